package com.moribitotech.mtx.interfaces;

/** Stand-in for the mtx toolkit: what a game manager answers. */
public interface IGameManager {
	void startLevel(int level);

	void checkGameCondition();

	void update(float delta);
}
