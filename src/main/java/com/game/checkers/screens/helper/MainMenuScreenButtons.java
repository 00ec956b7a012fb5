/*
 * Builds the main menu's button table and wires up what each button does. The constructor stores
 * the owning MainMenuScreen and calls setUpButtons, which creates five ButtonLight actors, centers
 * their origins, attaches listeners through setUpButtonListeners, lays the buttons out in a
 * two-column table and adds that table to the screen's stage. Each listener plays a press effect
 * on touch down. On click, the three large buttons switch screens with a half-second fade, the two
 * small ones call out through the game's Android listener, and all five play the click sound. The
 * game-type buttons write the static Settings.gameType, which is shared with the rest of the game.
 */
package com.game.checkers.screens.helper;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.game.checkers.CheckersGame;
import com.game.checkers.Settings;
import com.game.checkers.assets.Assets;
import com.game.checkers.managers.EffectManager;
import com.game.checkers.screens.GameScreen;
import com.game.checkers.screens.MainMenuScreen;
import com.game.checkers.screens.OptionScreen;
import com.moribitotech.mtx.scene2d.ui.ButtonLight;
import com.moribitotech.mtx.settings.AppSettings;
import com.moribitotech.mtx.utils.UtilsOrigin;

public class MainMenuScreenButtons {

    /**
     * Owner screen; it supplies the stage the table is added to and the game used for screen
     * changes, sound and the Android listener.
     */
    private MainMenuScreen mainMenuScreen;

    // Buttons
    private ButtonLight btnOnePlayer;
    private ButtonLight btnTwoPlayer;
    private ButtonLight btnOptions;
    private ButtonLight btnFacebook;
    private ButtonLight btnTwitter;

    /**
     * The whole layout is built here, so the stage already holds the button table once
     * construction returns.
     */
    public MainMenuScreenButtons(MainMenuScreen mainMenuScreen) {

        // Local Vars
        this.mainMenuScreen = mainMenuScreen;

        // ------------------------------------------------------------
        // --
        // - Build the Screen
        // --
        // ------------------------------------------------------------

        setUpButtons();
    }

    /**
     * Each call makes new buttons and adds another table to the stage, so calling it again after
     * construction would leave two stacked menus. The order of steps matters: setUpButtonListeners
     * reads the button fields, so it must run after they are assigned.
     */
    public void setUpButtons() {

        // ------------------------------------------------------------
        // --
        // - Setup the buttons
        // --
        // ------------------------------------------------------------

        // Table
        Table tableButtons = new Table();

        // Buttons
        btnOnePlayer = new ButtonLight(252, 94, Assets.mOneplayer_button, true);
        // The base sizes passed here (252 by 94, and 56 by 56 below) are the same numbers the
        // table cells scale further down.
        btnTwoPlayer = new ButtonLight(252, 94, Assets.mTwoplayer_button, true);

        btnOptions = new ButtonLight(252, 94, Assets.mOptions_button, true);

        btnFacebook = new ButtonLight(56, 56, Assets.mFb_button, true);
        btnTwitter = new ButtonLight(56, 56, Assets.mTwitter_button, true);

        // Buttons Origin
        UtilsOrigin.setActorsOrigin(UtilsOrigin.Origin.CENTER, btnOnePlayer, btnTwoPlayer, btnOptions, btnFacebook,
                btnTwitter);

        // Setup Button Listeners
        setUpButtonListeners();

        // Add Buttons to Table
        tableButtons.add(btnOnePlayer)
                .size(252 * AppSettings.getWorldSizeRatio(), 94 * AppSettings.getWorldSizeRatio())
                .pad(5 * AppSettings.getWorldPositionXRatio()).colspan(2).row();
        // Each large button spans both columns and ends its own row; with a world size ratio of
        // 1.5, a cell becomes 252 * 1.5 by 94 * 1.5, that is 378 by 141.
        tableButtons.add(btnTwoPlayer)
                .size(252 * AppSettings.getWorldSizeRatio(), 94 * AppSettings.getWorldSizeRatio())
                .pad(5 * AppSettings.getWorldPositionXRatio()).colspan(2).row();

        // The extra bottom pad (35 scaled by the X ratio) separates the three large buttons from
        // the small pair beneath them.
        tableButtons.add(btnOptions)
                .size(252 * AppSettings.getWorldSizeRatio(), 94 * AppSettings.getWorldSizeRatio())
                .pad(5 * AppSettings.getWorldPositionXRatio()).colspan(2)
                .padBottom(35f * AppSettings.getWorldPositionXRatio())
                .row();

        // The two small buttons share the last row, one per column; right and left alignment push
        // them toward each other so they sit side by side near the middle.
        tableButtons.add(btnFacebook)
                .size(56 * AppSettings.getWorldSizeRatio(), 56 * AppSettings.getWorldSizeRatio())
                .pad(5 * AppSettings.getWorldPositionXRatio())
                .align(Align.right);
        tableButtons.add(btnTwitter)
                .size(56 * AppSettings.getWorldSizeRatio(), 56 * AppSettings.getWorldSizeRatio())
                .pad(5 * AppSettings.getWorldPositionXRatio())
                .align(Align.left)
                .row();

        // Set Table Position
        tableButtons.setPosition(240f * AppSettings.getWorldPositionXRatio(),
                (320f * AppSettings.getWorldPositionYRatio()), Align.center);

        // Add Buttons Table to scene
        mainMenuScreen.getStage().addActor(tableButtons);
    }

    /**
     * Must run only after setUpButtons has created all five buttons, because each anonymous
     * listener reads a button field when it plays the press effect.
     */
    private void setUpButtonListeners() {

        // ------------------------------------------------------------
        // --
        // - setUpButtonListeners
        // --
        // ------------------------------------------------------------

        // ------------------------------------------------------------
        // - OnePlayer Button Listener
        // ------------------------------------------------------------
        btnOnePlayer.addListener(new ClickListener() {
            // Plays the press effect, then returns the superclass result so that ClickListener
            // still records the press and can fire clicked on release.
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Check EffectManager
                EffectManager.runGeneralButtonEffect(btnOnePlayer);
                // Return Super;
                return super.touchDown(event, x, y, pointer, button);
            }

            // The game type is written before the GameScreen is constructed, so the value is
            // already in place for anything the new screen reads while it is built.
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Start the Game
                Settings.gameType = Settings.GameType.ONE_PLAYER;
                // Each click builds a fresh GameScreen; the transition fades this screen out over
                // 0.5 seconds and the new one in over 0.5 seconds.
                GameScreen gameScreen = new GameScreen(mainMenuScreen.getGame(), "GameScreen");
                // Run a Scene transition to Game Screen
                mainMenuScreen.getGame().setScreenWithTransition(mainMenuScreen, Actions.fadeOut(.5f), gameScreen,
                        Actions.fadeIn(.5f), true);
                // Play Click Fx
                mainMenuScreen.getGame().getMusicManager().getAudioManager().playSound(Assets.clickFx, 1f);
            }
        });

        // ------------------------------------------------------------
        // - TwoPlayer Button Listener
        // ------------------------------------------------------------
        btnTwoPlayer.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Check EffectManager
                EffectManager.runGeneralButtonEffect(btnTwoPlayer);
                // Return Super;
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Start the Game
                Settings.gameType = Settings.GameType.TWO_PLAYER;
                // Same path as the one-player button; only the TWO_PLAYER game type differs.
                GameScreen gameScreen = new GameScreen(mainMenuScreen.getGame(), "GameScreen");
                // Run a Scene transition to Game Screen
                mainMenuScreen.getGame().setScreenWithTransition(mainMenuScreen, Actions.fadeOut(.5f), gameScreen,
                        Actions.fadeIn(.5f), true);

                // Play Click Fx
                mainMenuScreen.getGame().getMusicManager().getAudioManager().playSound(Assets.clickFx, 1f);
            }
        });

        // ------------------------------------------------------------
        // - Option Button Listener
        // ------------------------------------------------------------
        btnOptions.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Check EffectManager
                EffectManager.runGeneralButtonEffect(btnOptions);
                // Return Super;
                return super.touchDown(event, x, y, pointer, button);
            }

            // Opens options through the same fade transition and leaves Settings.gameType
            // untouched.
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Open the Options
                OptionScreen optionScreen = new OptionScreen(mainMenuScreen.getGame(), "OptionScreen");
                // Run a Scene transition to Option Screen
                mainMenuScreen.getGame().setScreenWithTransition(mainMenuScreen, Actions.fadeOut(.5f), optionScreen,
                        Actions.fadeIn(.5f), true);

                // Play Click Fx
                mainMenuScreen.getGame().getMusicManager().getAudioManager().playSound(Assets.clickFx, 1f);
            }
        });

        // ------------------------------------------------------------
        // - FB Button Listener
        // ------------------------------------------------------------
        btnFacebook.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Check EffectManager
                EffectManager.runGeneralButtonEffect(btnFacebook);
                // Return Super;
                return super.touchDown(event, x, y, pointer, button);
            }

            // The cast requires the game to be a CheckersGame; any other game object makes it
            // throw ClassCastException. No screen change happens here, only the call through the
            // Android listener and the click sound.
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Open Facebook
                ((CheckersGame) mainMenuScreen.getGame()).getAndroidListener().openFacebook();
                // Play Click Fx
                mainMenuScreen.getGame().getMusicManager().getAudioManager().playSound(Assets.clickFx, 1f);
            }
        });

        // ------------------------------------------------------------
        // - Twitter Button Listener
        // ------------------------------------------------------------
        btnTwitter.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Check EffectManager
                EffectManager.runGeneralButtonEffect(btnTwitter);
                // Return Super;
                return super.touchDown(event, x, y, pointer, button);
            }

            // Same as the button above, but calls openTwitter on the Android listener.
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Open Twitter
                ((CheckersGame) mainMenuScreen.getGame()).getAndroidListener().openTwitter();
                // Play Click Fx
                mainMenuScreen.getGame().getMusicManager().getAudioManager().playSound(Assets.clickFx, 1f);
            }
        });
    }
}
