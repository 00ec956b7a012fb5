/*
 * The options screen. The constructor sets a dark clear color and the options background, then
 * builds the option buttons. The back key fades back to a new main menu screen.
 */
package com.game.checkers.screens;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.checkers.assets.Assets;
import com.game.checkers.screens.helper.OptionScreenButtons;
import com.moribitotech.mtx.game.AbstractGame;
import com.moribitotech.mtx.interfaces.IScreen;
import com.moribitotech.mtx.screen.AbstractScreen;

public class OptionScreen extends AbstractScreen implements IScreen {
    public OptionScreen(AbstractGame game, String screenName) {
        super(game, screenName);

        setUpScreenElements();

        setUpMenu();

        setBackButtonActive(true);
    }

    @Override
    public void keyBackPressed() {
        super.keyBackPressed();

        // Back presses within the first 0.5 seconds do nothing. After that, this screen fades out
        // over 0.5 seconds while the new main menu, starting at zero alpha, fades in over 0.5
        // seconds.
        if(getSecondsTime() > 0.5f) {
            AbstractScreen screen = new MainMenuScreen(getGame(), "MainMenu");
            screen.getStage().addAction(Actions.fadeOut(0.0f));
            Action actionCurrent = Actions.fadeOut(0.5f);
            Action actionNext = Actions.fadeIn(0.5f);
            getGame().setScreenWithTransition(this, actionCurrent, screen, actionNext, true);
        }
    }

    @Override
    public void setUpScreenElements() {
        setOpenGLClearColor(0.1f,0.1f,0.1f,1.0f);

        setBackgroundTexture(Assets.mOptions);
    }

    @Override
    public void setUpMenu() {
        // The helper is created for its constructor's effect; no reference to it is kept here.
        new OptionScreenButtons(this);
    }
}
