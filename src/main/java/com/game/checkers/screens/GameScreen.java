/*
 * The in-match screen. On construction it creates the GameManager on this screen's stage and marks
 * it running, builds the on-screen buttons, and registers them as the rewarded-ads listener. Until
 * the player confirms it, a tip dialog is shown on each new GameScreen. Each render draws through
 * the superclass and then advances the manager by the frame delta. The back key opens a confirm
 * dialog that fades back to the main menu, and this screen's flag together with the manager's own
 * flag keeps a second dialog from opening.
 */
package com.game.checkers.screens;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.game.checkers.CheckersGame;
import com.game.checkers.assets.Assets;
import com.game.checkers.interfaces.GameListener;
import com.game.checkers.managers.GameManager;
import com.game.checkers.screens.helper.GameScreenButtons;
import com.moribitotech.mtx.game.AbstractGame;
import com.moribitotech.mtx.game.GameState;
import com.moribitotech.mtx.interfaces.IGameScreen;
import com.moribitotech.mtx.managers.SettingsManager;
import com.moribitotech.mtx.screen.AbstractScreen;
import com.moribitotech.mtx.settings.AppSettings;

/**
 * Game screen to play with other player or PC
 */

public class GameScreen extends AbstractScreen implements IGameScreen {
    /**
     * Set true when the abandon dialog is shown, and cleared in its result callback whichever
     * answer is chosen.
     */
    public boolean isDialogOpened = false;
    GameScreenButtons gameScreenButtons;
    public GameManager gameManager;

    /**
     * Constructor for game screen with the game and the screen name.
     *
     * @param game       game
     * @param screenName screen name
     */
    public GameScreen(AbstractGame game, String screenName) {
        super(game, screenName);
        setOpenGLClearColor(0.1f, 0.1f, 0.1f, 1.0f);

        // setUpGameMenu must run before the listener registration below, because it is what
        // assigns gameScreenButtons; otherwise null would be registered.
        setUpGameManager();

        setUpGameMenu();

        setBackButtonActive(true);

        ((CheckersGame) game).setRewardedAdsListener(gameScreenButtons);

        // The tip keeps returning on each new GameScreen until its Ok button sets the first-launch
        // flag.
        if(!SettingsManager.isFirstLaunchDone())
            showTipDialog();
    }

    @Override
    public void keyBackPressed() {
        super.keyBackPressed();

        // Both this screen's flag and the manager's flag must be clear, so the abandon dialog
        // never stacks on another open dialog.
        if(!isDialogOpened && !gameManager.isDialogOpened) {
            // A back press acts only once getSecondsTime exceeds 0.5 seconds; earlier presses do
            // nothing here.
            if (getSecondsTime() > 0.5f) {
                isDialogOpened = true;
                Label labelQuestion = new Label("Do you want to\nabandon current match?", Assets.skin);
                labelQuestion.setFontScale(AppSettings.getWorldSizeRatio());
                labelQuestion.setAlignment(Align.center);

                Dialog dialog = new Dialog("", Assets.skin, "dialog") {
                    @Override
                    public float getPrefWidth() {
                        // The preferred size scales 320 x 200 base units by the position ratios,
                        // so at an X ratio of 2 the dialog is 640 wide.
                        return 320 * AppSettings.getWorldPositionXRatio();
                    }

                    @Override
                    public float getPrefHeight() {
                        return 200 * AppSettings.getWorldPositionYRatio();
                    }

                    @Override
                    protected void result(Object object) {
                        isDialogOpened = false;
                        // The value given to button or key arrives here: true from Yes or Enter,
                        // false from No or Escape. Only true leaves the match.
                        if ((boolean) object) {
                            AbstractScreen screen = new MainMenuScreen(getGame(), "MainMenu");
                            // The new screen's stage starts at zero alpha, so its 0.5 second
                            // fade-in reveals it while this screen fades out over 0.5 seconds.
                            screen.getStage().addAction(Actions.fadeOut(0.0f));
                            Action actionCurrent = Actions.fadeOut(0.5f);
                            Action actionNext = Actions.fadeIn(0.5f);
                            getGame().setScreenWithTransition(GameScreen.this, actionCurrent, screen, actionNext, true);
                        }
                    }
                };

                // Button cells default to 75 x 40 base units, scaled separately on each axis.
                dialog.getButtonTable().defaults().width(75 * AppSettings.getWorldPositionXRatio());
                dialog.getButtonTable().defaults().height(40 * AppSettings.getWorldPositionYRatio());

                dialog.padTop(15 * AppSettings.getWorldSizeRatio())
                        .padBottom(25 * AppSettings.getWorldSizeRatio());
                dialog.getContentTable().add(labelQuestion).width(300 * AppSettings.getWorldSizeRatio()).row();

                dialog.getButtonTable().padTop(5 * AppSettings.getWorldSizeRatio());
                TextButton yesButton = new TextButton("Yes", Assets.skin);
                yesButton.getLabel().setFontScale(AppSettings.getWorldSizeRatio());
                dialog.button(yesButton, true);
                TextButton noButton = new TextButton("No", Assets.skin);
                noButton.getLabel().setFontScale(AppSettings.getWorldSizeRatio());
                dialog.button(noButton, false);

                // These keyboard shortcuts give the same results as the Yes and No buttons.
                dialog.key(Input.Keys.ENTER, true).key(Input.Keys.ESCAPE, false);

                // The layout is recomputed before show so the overridden preferred sizes and
                // scaled paddings take effect.
                dialog.invalidateHierarchy();
                dialog.invalidate();
                dialog.layout();

                dialog.show(getStage());
            }
        }
    }

    /**
     * Information dialog on first app launch
     */
    private void showTipDialog(){
        Dialog dialog = new Dialog("", Assets.skin, "dialog") {
            @Override
            public float getPrefWidth() {
                return 320 * AppSettings.getWorldPositionXRatio();
            }

            @Override
            public float getPrefHeight() {
                return 220 * AppSettings.getWorldPositionYRatio();
            }

            @Override
            protected void result(Object object) {
                // The first-launch flag is set only from the Ok button's true value.
                if ((boolean) object) {
                   SettingsManager.setFirstLaunchDone(true);
                }
            }
        };

        dialog.getButtonTable().defaults().width(100 * AppSettings.getWorldPositionXRatio());
        dialog.getButtonTable().defaults().height(40 * AppSettings.getWorldPositionYRatio());

        dialog.padTop(25 * AppSettings.getWorldSizeRatio())
                .padBottom(25 * AppSettings.getWorldSizeRatio());

        Image img = new Image(Assets.mTipImage);
        img.setSize(200 * AppSettings.getWorldSizeRatio(), 120 * AppSettings.getWorldSizeRatio());

        dialog.getContentTable().add(img).align(Align.center).row();

        Label lbl = new Label("Slide diagonally to move!", Assets.skin);
        lbl.setAlignment(Align.center);

        dialog.getContentTable().add(lbl).align(Align.center).width(320 * AppSettings.getWorldSizeRatio()).row();

        dialog.getButtonTable().padTop(5 * AppSettings.getWorldSizeRatio());
        TextButton okButton = new TextButton("Ok", Assets.skin);
        okButton.getLabel().setFontScale(AppSettings.getWorldSizeRatio());
        dialog.button(okButton, true);

        dialog.invalidateHierarchy();
        dialog.invalidate();
        dialog.layout();

        dialog.show(getStage());
    }

    @Override
    public void render(float delta) {
        super.render(delta);

        // The manager is advanced after the superclass render, using the same delta.
        if (gameManager != null) {
            gameManager.update(delta);
        }
    }

    @Override
    public void setUpGameManager() {
        gameManager = new GameManager(getStage(), this);
        gameManager.setGameState(GameState.GAME_RUNNING);
    }

    @Override
    public void setUpGameMenu() {
        gameScreenButtons = new GameScreenButtons(this);
    }

    /**
     * Exposes the manager through the GameListener type it is assigned to.
     */
    public GameListener getGameListener() {
        return gameManager;
    }

    /**
     * Delegates to the buttons helper, so setUpGameMenu must already have run.
     */
    public void resetUndoCounter() {
        gameScreenButtons.resetUndoCounter();
    }
}
