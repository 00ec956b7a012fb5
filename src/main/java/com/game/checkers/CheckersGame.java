package com.game.checkers;

import com.badlogic.gdx.Gdx;
import com.game.checkers.assets.Assets;
import com.game.checkers.interfaces.AndroidListener;
import com.game.checkers.interfaces.RewardedAdsListener;
import com.game.checkers.screens.LoadingScreen;
import com.moribitotech.mtx.game.AbstractGame;
import com.moribitotech.mtx.settings.AppSettings;

/**
 * The game: sized to the real screen, it reads the saved options, loads the assets and opens on
 * the loading screen. The platform's services come in through the AndroidListener.
 */
public class CheckersGame extends AbstractGame {
	private final AndroidListener androidListener;
	private RewardedAdsListener rewardedAdsListener;

	public CheckersGame(AndroidListener androidListener) {
		this.androidListener = androidListener;
	}

	@Override
	public void create() {
		// The size is stored before the options, assets and first screen are set up.
		AppSettings.SCREEN_W = Gdx.graphics.getWidth();
		AppSettings.SCREEN_H = Gdx.graphics.getHeight();

		Settings.load();

		Assets assets = new Assets();
		setAssets(assets);
		assets.loadAll();

		setScreen(new LoadingScreen(this, "LoadingScreen"));
	}

	public AndroidListener getAndroidListener() {
		return androidListener;
	}

	public void setRewardedAdsListener(RewardedAdsListener rewardedAdsListener) {
		this.rewardedAdsListener = rewardedAdsListener;
	}

	/** Hands the extra undos on to the game screen, on the game's thread. */
	public void setExtraUndo(final int extraUndo) {
		// This can be called from any thread, so the hand-over is posted to the game thread. Any
		// listener set by then receives it.
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				// With no listener set when the runnable runs, the undos are dropped.
				if (rewardedAdsListener != null) {
					rewardedAdsListener.setExtraUndo(extraUndo);
				}
			}
		});
	}
}
