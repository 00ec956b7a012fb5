package com.moribitotech.mtx.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.moribitotech.mtx.asset.AbstractAssets;
import com.moribitotech.mtx.managers.MusicManager;
import com.moribitotech.mtx.screen.AbstractScreen;

/** Stand-in for the mtx toolkit: a libGDX Game with its assets, audio and screen transitions. */
public abstract class AbstractGame extends Game {
	private AbstractAssets assets;
	private final MusicManager musicManager = new MusicManager();

	public AbstractAssets getAssets() {
		return assets;
	}

	public void setAssets(AbstractAssets assets) {
		this.assets = assets;
	}

	public MusicManager getMusicManager() {
		return musicManager;
	}

	/**
	 * Runs actionCurrent on the current screen's stage; when it ends, shows next, whose stage then
	 * takes the input, and runs actionNext on it. With disposeCurrent the left screen is disposed
	 * after the switch.
	 */
	public void setScreenWithTransition(final AbstractScreen current, Action actionCurrent,
			final AbstractScreen next, final Action actionNext, final boolean disposeCurrent) {
		current.getStage().addAction(Actions.sequence(actionCurrent, Actions.run(new Runnable() {
			@Override
			public void run() {
				setScreen(next);
				next.getStage().addAction(actionNext);
				if (disposeCurrent) {
					Gdx.app.postRunnable(new Runnable() {
						@Override
						public void run() {
							current.dispose();
						}
					});
				}
			}
		})));
	}
}
