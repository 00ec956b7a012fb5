package com.moribitotech.mtx.screen;

import com.moribitotech.mtx.game.AbstractGame;

/** Stand-in for the mtx toolkit: a screen that sets up its loading view when it is made. */
public abstract class AbstractScreenLoading extends AbstractScreen {
	private float loadingTime;

	public AbstractScreenLoading(AbstractGame game, String screenName) {
		super(game, screenName);
		setUpLoading();
	}

	public abstract void setUpLoading();

	public float getLoadingTime() {
		return loadingTime;
	}

	public void setLoadingTime(float loadingTime) {
		this.loadingTime = loadingTime;
	}
}
