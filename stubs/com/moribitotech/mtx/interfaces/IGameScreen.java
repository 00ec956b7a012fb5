package com.moribitotech.mtx.interfaces;

/** Stand-in for the mtx toolkit: a game screen's set-up steps. */
public interface IGameScreen {
	void setUpGameManager();

	void setUpGameMenu();
}
