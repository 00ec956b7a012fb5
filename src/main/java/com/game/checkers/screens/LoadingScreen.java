/*
 * A startup splash that shows a centered logo from a splash atlas on a white background while the
 * game's asset manager loads. Each render polls the asset manager. Once loading is done and the
 * minimum loading time has passed, it fades to a new main menu screen and schedules an
 * interstitial request 0.6 seconds later. The atlas is released in dispose.
 */
package com.game.checkers.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.game.checkers.CheckersGame;
import com.moribitotech.mtx.game.AbstractGame;
import com.moribitotech.mtx.scene2d.models.EmptyActorLight;
import com.moribitotech.mtx.screen.AbstractScreen;
import com.moribitotech.mtx.screen.AbstractScreenLoading;
import com.moribitotech.mtx.utils.UtilsOrigin;

/**
 * Loading screen
 */

public class LoadingScreen extends AbstractScreenLoading {
    // Loading image
    private EmptyActorLight loadingImage;
    // Splash atlas, freed when the screen is disposed
    private TextureAtlas atlas;
    /**
     * Latches the transition so the main menu screen and the timer task are created only once,
     * even though the load checks stay true on later frames.
     */
    private boolean isNextScreenSet = false;

    /**
     * Constructor for loading screen with the game and the screen name.
     *
     * @param game       game
     * @param screenName screen name
     */
    public LoadingScreen(AbstractGame game, String screenName) {
        super(game, screenName);

        setBackButtonActive(true);
    }

    /**
     * Shows the centered logo while the assets are loading.
     */
    @Override
    public void setUpLoading() {
        setOpenGLClearColor(1.0f, 1.0f, 1.0f, 1.0f);
        atlas = new TextureAtlas(Gdx.files.internal("gfx/splash.pack"));
        TextureRegion trLoadingText = atlas.findRegion("logo");

        // The logo actor has a 400 x 120 base size and a center origin, and is centered by a
        // fill-parent table.
        loadingImage = new EmptyActorLight(400, 120, true);
        loadingImage.setTextureRegion(trLoadingText, true);
        UtilsOrigin.setActorOrigin(loadingImage, UtilsOrigin.Origin.CENTER);

        Table table = new Table();
        table.setFillParent(true);

        table.add(loadingImage).align(Align.center);
        getStage().addActor(table);

        // Minimum loading time of 0.5 seconds
        setLoadingTime(0.5f);
    }

    @Override
    public void render(float delta) {
        super.render(delta);

        // Check if we have loaded all assets
        if (getGame().getAssets().getAssetManager().update() == true && getSecondsTime() > getLoadingTime() && !isNextScreenSet) {
            AbstractScreen screen = new MainMenuScreen(getGame(), "MainMenu");
            screen.getStage().addAction(Actions.fadeOut(0.0f));
            Action actionCurrent = Actions.fadeOut(0.5f);
            Action actionNext = Actions.fadeIn(0.5f);
            getGame().setScreenWithTransition(this, actionCurrent, screen, actionNext, true);

            // The interstitial request runs on the Timer 0.6 seconds after the transition starts,
            // a little longer than the 0.5 second fade-out.
            Timer.schedule(new Timer.Task() {
                @Override
                public void run() {
                    ((CheckersGame) getGame()).getAndroidListener().showMaybeInterstitial();
                }
            }, 0.6f);
            isNextScreenSet = true;
        }
    }

    @Override
    public void keyBackPressed() {
        super.keyBackPressed();
    }

    @Override
    public void dispose() {
        super.dispose();
        // The splash atlas is freed after the superclass dispose; setUpLoading must have run, or
        // atlas is still null.
        atlas.dispose();
    }
}
