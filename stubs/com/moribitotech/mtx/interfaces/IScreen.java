package com.moribitotech.mtx.interfaces;

/** Stand-in for the mtx toolkit: a menu screen's set-up steps. */
public interface IScreen {
	void setUpScreenElements();

	void setUpMenu();
}
