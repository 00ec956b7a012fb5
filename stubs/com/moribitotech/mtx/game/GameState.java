package com.moribitotech.mtx.game;

/** Stand-in for the mtx toolkit: the state a game manager is in. */
public enum GameState {
	GAME_RUNNING
}
