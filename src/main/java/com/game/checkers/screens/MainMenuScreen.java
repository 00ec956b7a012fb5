package com.game.checkers.screens;

import com.badlogic.gdx.Gdx;
import com.game.checkers.assets.Assets;
import com.game.checkers.screens.helper.MainMenuScreenButtons;
import com.moribitotech.mtx.game.AbstractGame;
import com.moribitotech.mtx.interfaces.IScreen;
import com.moribitotech.mtx.screen.AbstractScreen;

/**
 * Main menu screen and show the buttons
 */

public class MainMenuScreen extends AbstractScreen implements IScreen {
    private MainMenuScreenButtons mainMenuScreenButtons;

    /**
     * Constructor for main menu screen with the game and the screen name.
     *
     * @param game game
     * @param screenName screen name
     */
    public MainMenuScreen(AbstractGame game, String screenName) {
        super(game, screenName);

        setUpScreenElements();

        setUpMenu();

        setBackButtonActive(true);
    }

    @Override
    public void setUpScreenElements() {
        setOpenGLClearColor(0.1f,0.1f,0.1f,1.0f);

        // The background comes from the shared assets, so the loading screen must have finished
        // loading them first.
        setBackgroundTexture(Assets.mMainmenu);
    }

    @Override
    public void setUpMenu() {
        mainMenuScreenButtons = new MainMenuScreenButtons(this);
    }

    /**
     * Get main menu buttons
     * @return main menu
     */
    public MainMenuScreenButtons getMainMenuScreenButtons() {
        return mainMenuScreenButtons;
    }

    @Override
    public void keyBackPressed() {
        super.keyBackPressed();
        // Back within the first half second is ignored so a press from the previous screen does
        // not close the app; after that, back exits straight away with no confirmation.
        if(getSecondsTime() > 0.5f) {
            Gdx.app.exit();
        }
    }
}
