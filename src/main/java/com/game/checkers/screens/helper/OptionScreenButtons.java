/*
 * Builds the options screen. It is a table of check boxes and labels that read and write the
 * static game Settings, a header whose info image opens the credit dialog, and a menu button that
 * saves and returns to the main menu. The constructor stores the OptionScreen and calls
 * setUpButtons, which sets each box from the current Settings and attaches a click listener that
 * writes any change straight back. Several listeners keep groups consistent by hand: the mode and
 * level boxes act as radio groups, giveaway mode forces the force-jump rule on, and the two
 * first-move boxes swap together. Settings.save() runs only when the menu button is clicked.
 */
package com.game.checkers.screens.helper;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.game.checkers.CheckersGame;
import com.game.checkers.Settings;
import com.game.checkers.assets.Assets;
import com.game.checkers.managers.EffectManager;
import com.game.checkers.screens.MainMenuScreen;
import com.game.checkers.screens.OptionScreen;
import com.moribitotech.mtx.scene2d.ui.ButtonLight;
import com.moribitotech.mtx.screen.AbstractScreen;
import com.moribitotech.mtx.settings.AppSettings;
import com.moribitotech.mtx.utils.UtilsOrigin;

public class OptionScreenButtons {

    /**
     * Owner screen; it gives the stage the table goes on and the game used for the toast, the
     * screen change and the click sound.
     */
    private OptionScreen optionScreen;
    /**
     * Created at the start of setUpButtons, before the info image's listener that shows it is
     * attached.
     */
    private CreditDialog credit;

    /**
     * Construction builds the whole options layout and adds it to the stage.
     */
    public OptionScreenButtons(OptionScreen optionScreen) {

        // Local Vars
        this.optionScreen = optionScreen;

        // ------------------------------------------------------------
        // --
        // - Build the Screen
        // --
        // ------------------------------------------------------------

        setUpButtons();
    }

    /**
     * Each call creates a new dialog, new widgets and another table on the stage, so it is meant
     * to run once. The widgets are local finals because the anonymous listeners capture them, and
     * several listeners change boxes other than their own.
     */
    public void setUpButtons() {

        // ------------------------------------------------------------
        // --
        // - setUpButtons
        // --
        // ------------------------------------------------------------

        // Credit Dialog
        credit = new CreditDialog(optionScreen);

        // Table
        Table tableButtons = new Table();

        // ------------------------------------------------------------
        // - Buttons
        // ------------------------------------------------------------

        final CheckBox standardCheckBox = new CheckBox("", Assets.skin);
        final CheckBox giveawayCheckBox = new CheckBox("", Assets.skin);
        final CheckBox easyCheckBox = new CheckBox("", Assets.skin);
        final CheckBox normalCheckBox = new CheckBox("", Assets.skin);
        final CheckBox hardCheckBox = new CheckBox("", Assets.skin);
        final CheckBox forceJumpCheckBox = new CheckBox("", Assets.skin);
        final CheckBox longMoveCheckBox = new CheckBox("", Assets.skin);
        final CheckBox backwardMoveCheckBox = new CheckBox("", Assets.skin);

        // Standard and giveaway act as a radio pair: each click listener keeps its own box checked
        // and clears the other by hand.
        standardCheckBox.setChecked(Settings.mode == Settings.Mode.STANDARD);
        // libGDX's Button flips a check box on click before this later-added listener runs. So
        // clicking an already checked Standard box first unchecks it, and setChecked(true) then
        // puts it back. Calling setChecked does not fire a click, so the boxes do not retrigger
        // each other's listeners.
        standardCheckBox.addListener(new ClickListener() {

            public void clicked(InputEvent event, float x, float y) {
                Settings.mode = Settings.Mode.STANDARD;
                standardCheckBox.setChecked(true);
                giveawayCheckBox.setChecked(false);
            }
        });

        giveawayCheckBox.setChecked(Settings.mode == Settings.Mode.GIVEAWAY);
        giveawayCheckBox.addListener(new ClickListener() {

            public void clicked(InputEvent event, float x, float y) {
                Settings.mode = Settings.Mode.GIVEAWAY;
                // Giveaway also forces the force-jump rule on and checks its box, because the
                // force-jump listener refuses to turn the rule off while in this mode. Switching
                // back to Standard does not clear it.
                Settings.forceJump = true;
                forceJumpCheckBox.setChecked(true);
                giveawayCheckBox.setChecked(true);
                standardCheckBox.setChecked(false);
            }
        });

        // The three level boxes act as a radio group; each listener keeps its own box checked and
        // clears the other two.
        easyCheckBox.setChecked(Settings.level == Settings.Level.BEGINNER);
        // Clicking the already checked Easy box unchecks it through the Button's own toggle, and
        // this listener then rechecks it; Normal and Hard work the same way.
        easyCheckBox.addListener(new ClickListener() {

            public void clicked(InputEvent event, float x, float y) {
                Settings.level = Settings.Level.BEGINNER;
                easyCheckBox.setChecked(true);
                normalCheckBox.setChecked(false);
                hardCheckBox.setChecked(false);
            }
        });

        normalCheckBox.setChecked(Settings.level == Settings.Level.INTERMEDIATE);
        normalCheckBox.addListener(new ClickListener() {

            public void clicked(InputEvent event, float x, float y) {
                Settings.level = Settings.Level.INTERMEDIATE;
                normalCheckBox.setChecked(true);
                easyCheckBox.setChecked(false);
                hardCheckBox.setChecked(false);
            }
        });

        // All three initial states come from Settings.level, so if the level matches none of them,
        // every level box starts unchecked until one is clicked.
        hardCheckBox.setChecked(Settings.level == Settings.Level.EXPERT);
        hardCheckBox.addListener(new ClickListener() {

            public void clicked(InputEvent event, float x, float y) {
                Settings.level = Settings.Level.EXPERT;
                hardCheckBox.setChecked(true);
                normalCheckBox.setChecked(false);
                easyCheckBox.setChecked(false);
            }
        });

        forceJumpCheckBox.setChecked(Settings.forceJump);
        forceJumpCheckBox.addListener(new ClickListener() {

            public void clicked(InputEvent event, float x, float y) {

                // In giveaway mode, the click has already unchecked the box, so a toast explains
                // the rule and both the setting and the box are set back to true. In any other
                // mode, the setting simply follows the box's new state.
                if (Settings.mode == Settings.Mode.GIVEAWAY) {
                    ((CheckersGame) optionScreen.getGame()).getAndroidListener().makeToast("Force Jump is compulsory in Giveaway mode.",
                            0);
                    Settings.forceJump = true;
                    forceJumpCheckBox.setChecked(true);
                } else {
                    Settings.forceJump = forceJumpCheckBox.isChecked();
                }
            }
        });

        longMoveCheckBox.setChecked(Settings.longMove);
        longMoveCheckBox.addListener(new ClickListener() {

            public void clicked(InputEvent event, float x, float y) {
                // Reads isChecked after the Button's own toggle, so the setting takes the box's
                // new state.
                Settings.longMove = longMoveCheckBox.isChecked();
            }
        });

        backwardMoveCheckBox.setChecked(Settings.backwardMove);
        backwardMoveCheckBox.addListener(new ClickListener() {

            public void clicked(InputEvent event, float x, float y) {
                Settings.backwardMove = backwardMoveCheckBox.isChecked();
                // One box drives two settings: a single click sets both backwardMove and
                // isPolishCheckers to the same value.
                Settings.isPolishCheckers = backwardMoveCheckBox.isChecked();
            }
        });

        final CheckBox playerFirstCheckBox = new CheckBox("", Assets.skin);
        playerFirstCheckBox.setChecked(Settings.playerFirst);

        final CheckBox androidFirstCheckBox = new CheckBox("", Assets.skin);
        // The two first-move boxes start as opposites of Settings.playerFirst, so exactly one of
        // them is checked.
        androidFirstCheckBox.setChecked(!Settings.playerFirst);

        // A disabled Button skips its own click toggle, so these boxes change only through the
        // manual toggle() calls in the listeners below, which flip both boxes together.
        playerFirstCheckBox.setDisabled(true);
        androidFirstCheckBox.setDisabled(true);

        playerFirstCheckBox.addListener(new ClickListener() {

            public void clicked(InputEvent event, float x, float y) {

                // Acts only when this box is unchecked: it checks itself, copies that into
                // Settings.playerFirst and unchecks the partner. Clicking the side that is already
                // chosen changes nothing.
                if (!playerFirstCheckBox.isChecked()) {
                    playerFirstCheckBox.toggle();
                    Settings.playerFirst = playerFirstCheckBox.isChecked();
                    androidFirstCheckBox.toggle();
                }
            }
        });

        androidFirstCheckBox.addListener(new ClickListener() {

            public void clicked(InputEvent event, float x, float y) {

                if (!androidFirstCheckBox.isChecked()) {
                    androidFirstCheckBox.toggle();
                    // Settings.playerFirst is the inverse of this box, so choosing this side
                    // stores false.
                    Settings.playerFirst = !androidFirstCheckBox.isChecked();
                    playerFirstCheckBox.toggle();
                }
            }
        });

        // Labels
        Label.LabelStyle style = new Label.LabelStyle(Assets.font, null);
        Label optionsText = new Label("OPTIONS  ", style);
        Label modeText = new Label("Mode:", style);
        Label standardModeText = new Label("Standard", style);
        Label giveawayModeText = new Label("Giveaway", style);
        Label levelText = new Label("Level:", style);
        Label easyLevelText = new Label("Easy", style);
        Label normalLevelText = new Label("Normal", style);
        Label hardLevelText = new Label("Hard", style);
        Label firstMoveText = new Label("First Move?", style);
        Label rulesText = new Label("Rule:", style);
        Label forceJumpText = new Label("Force Jump", style);
        Label longMoveText = new Label("Long Move", style);
        Label backwardMoveText = new Label("Backward Jump", style);

        optionsText.setColor(Color.WHITE);
        modeText.setColor(Color.WHITE);
        standardModeText.setColor(Color.WHITE);
        giveawayModeText.setColor(Color.WHITE);
        levelText.setColor(Color.WHITE);
        easyLevelText.setColor(Color.WHITE);
        normalLevelText.setColor(Color.WHITE);
        hardLevelText.setColor(Color.WHITE);
        firstMoveText.setColor(Color.WHITE);
        forceJumpText.setColor(Color.WHITE);
        longMoveText.setColor(Color.WHITE);
        backwardMoveText.setColor(Color.WHITE);
        rulesText.setColor(Color.WHITE);

        // Header
        Table header = new Table();
        // - Button Info
        Image info = new Image(Assets.mInfoButton);
        // Shows the dialog created at the start of this method; unlike the menu button, this image
        // plays no press effect or click sound.
        info.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                credit.showCreditDialog();
            }
        });

        header.add(optionsText);
        // The 32 by 32 base size scales separately on each axis: with an X ratio of 2 and a Y
        // ratio of 1.5, it becomes 64 by 48.
        header.add(info)
                .size(32 * AppSettings.getWorldPositionXRatio(), 32 * AppSettings.getWorldPositionYRatio());

        // Add Buttons to Table
        // - row 1
        tableButtons.add(header).pad(20 * AppSettings.getWorldSizeRatio()).colspan(2).row();
        // - row 2
        tableButtons.add(modeText).colspan(2).row();
        // - row 3
        Table modeTable = new Table();
        // The main table has two columns, and full-width rows span both. The mode, level and
        // first-move groups go in nested tables so that their extra cells do not reshape those two
        // columns.
        modeTable.add(standardCheckBox)
                .size(36 * AppSettings.getWorldPositionXRatio(), 36 * AppSettings.getWorldPositionYRatio())
                .pad(5 * AppSettings.getWorldSizeRatio()).align(Align.right);
        modeTable.add(standardModeText).pad(5 * AppSettings.getWorldSizeRatio()).align(Align.left);
        modeTable.add(giveawayCheckBox)
                .size(36 * AppSettings.getWorldPositionXRatio(), 36 * AppSettings.getWorldPositionYRatio())
                .pad(5 * AppSettings.getWorldSizeRatio()).align(Align.right);
        modeTable.add(giveawayModeText).pad(5 * AppSettings.getWorldSizeRatio()).align(Align.left);
        tableButtons.add(modeTable).colspan(2).row();
        // - row 4
        tableButtons.add(levelText).colspan(2).padTop(15 * AppSettings.getWorldSizeRatio()).row();
        // - row 5
        Table levelTable = new Table();
        // Box and label pairs alternate across six cells in one row, each box right-aligned and
        // each label left-aligned, so every label sits next to its own box.
        levelTable.add(easyCheckBox)
                .size(36 * AppSettings.getWorldPositionXRatio(), 36 * AppSettings.getWorldPositionYRatio())
                .pad(5 * AppSettings.getWorldSizeRatio()).align(Align.right);
        levelTable.add(easyLevelText).pad(5 * AppSettings.getWorldSizeRatio()).align(Align.left);
        levelTable.add(normalCheckBox)
                .size(36 * AppSettings.getWorldPositionXRatio(), 36 * AppSettings.getWorldPositionYRatio())
                .pad(5 * AppSettings.getWorldSizeRatio()).align(Align.right);
        levelTable.add(normalLevelText).pad(5 * AppSettings.getWorldSizeRatio()).align(Align.left);
        levelTable.add(hardCheckBox)
                .size(36 * AppSettings.getWorldPositionXRatio(), 36 * AppSettings.getWorldPositionYRatio())
                .pad(5 * AppSettings.getWorldSizeRatio()).align(Align.right);
        levelTable.add(hardLevelText).pad(5 * AppSettings.getWorldSizeRatio()).align(Align.left);
        tableButtons.add(levelTable).colspan(2).row();
        // - row 6
        tableButtons.add(rulesText).colspan(2).padTop(15 * AppSettings.getWorldSizeRatio()).row();
        // - row 7
        tableButtons.add(forceJumpCheckBox)
                .size(36 * AppSettings.getWorldPositionXRatio(), 36 * AppSettings.getWorldPositionYRatio())
                .pad(5 * AppSettings.getWorldSizeRatio()).align(Align.right);
        // Each rule row uses both main columns: the box is right-aligned in the first and its
        // label left-aligned in the second, and row() closes the pair.
        tableButtons.add(forceJumpText).pad(5 * AppSettings.getWorldSizeRatio()).align(Align.left).row();
        //-- row 8
        tableButtons.add(longMoveCheckBox)
                .size(36 * AppSettings.getWorldPositionXRatio(), 36 * AppSettings.getWorldPositionYRatio())
                .pad(5 * AppSettings.getWorldSizeRatio()).align(Align.right);
        tableButtons.add(longMoveText).pad(5 * AppSettings.getWorldSizeRatio()).align(Align.left).row();
        //-- row 9
        tableButtons.add(backwardMoveCheckBox)
                .size(36 * AppSettings.getWorldPositionXRatio(), 36 * AppSettings.getWorldPositionYRatio())
                .padTop(5 * AppSettings.getWorldSizeRatio())
                .padLeft(5 * AppSettings.getWorldSizeRatio())
                .padRight(5 * AppSettings.getWorldSizeRatio())
                .padBottom(15 * AppSettings.getWorldSizeRatio())
                .align(Align.right);
        // Both cells of the last rule row carry a bottom pad of 15 (scaled), which spaces the
        // rules from the first-move heading.
        tableButtons.add(backwardMoveText)
                .pad(5 * AppSettings.getWorldSizeRatio())
                .padBottom(15 * AppSettings.getWorldSizeRatio())
                .align(Align.left)
                .row();
        // - row 10
        tableButtons.add(firstMoveText).colspan(2).row();
        // - row 11
        Table whofirstTable = new Table();
        // Four cells in one row (player box, player image, Android image, Android box) place each
        // box on the outside, next to its own image.
        whofirstTable.add(playerFirstCheckBox)
                .size(36 * AppSettings.getWorldPositionXRatio(), 36 * AppSettings.getWorldPositionYRatio())
                .pad(5 * AppSettings.getWorldSizeRatio()).align(Align.right);
        Image playerFirst = new Image(Assets.playerFirst);
        Image androidFirst = new Image(Assets.androidFirst);
        whofirstTable.add(playerFirst)
                .size(64 * AppSettings.getWorldPositionXRatio(), 64 * AppSettings.getWorldPositionYRatio())
                .pad(5 * AppSettings.getWorldSizeRatio()).align(Align.left);
        whofirstTable.add(androidFirst)
                .size(64 * AppSettings.getWorldPositionXRatio(), 64 * AppSettings.getWorldPositionYRatio())
                .pad(5 * AppSettings.getWorldSizeRatio()).align(Align.right);
        whofirstTable.add(androidFirstCheckBox)
                .size(36 * AppSettings.getWorldPositionXRatio(), 36 * AppSettings.getWorldPositionYRatio())
                .pad(5 * AppSettings.getWorldSizeRatio()).align(Align.left).row();
        tableButtons.add(whofirstTable).colspan(2).row();

        // - Button Menu
        final ButtonLight btnMenu = new ButtonLight(150, 56, Assets.mMenu_button, true);

        // Buttons Origin
        UtilsOrigin.setActorsOrigin(UtilsOrigin.Origin.CENTER, btnMenu);

        // - Button Menu Listener
        btnMenu.addListener(new ClickListener() {

            // Plays the press effect and returns the ClickListener result, so the press is tracked
            // and clicked can fire on release.
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Check EffectManager
                EffectManager.runGeneralButtonEffect(btnMenu);
                return super.touchDown(event, x, y, pointer, button);
            }

            public void clicked(InputEvent event, float x, float y) {
                // This is the only Settings.save() call in the class; every change made above sits
                // in the static Settings fields until the menu button is clicked.
                Settings.save();
                AbstractScreen mainMenuScreen = new MainMenuScreen(optionScreen.getGame(), "MainMenu");

                // A zero-length fade sets the new menu's stage to zero alpha, so it comes into
                // view only through the 0.5 second fade-in of the transition.
                mainMenuScreen.getStage().addAction(Actions.fadeOut(0f));
                Action actionCurrent = Actions.fadeOut(.5f);
                Action actionNext = Actions.fadeIn(.5f);

                optionScreen.getGame().setScreenWithTransition(optionScreen, actionCurrent, mainMenuScreen, actionNext,
                        true);

                // Play Click Fx
                optionScreen.getGame().getMusicManager().getAudioManager().playSound(Assets.clickFx, 1f);
            }
        });

        // Menu
        tableButtons.add(btnMenu).pad(10 * AppSettings.getWorldSizeRatio()).colspan(2).center();

        // Set Table Position
        tableButtons.setPosition(240f * AppSettings.getWorldPositionXRatio(),
                410f * AppSettings.getWorldPositionYRatio(), Align.center);

        // Add Buttons Table to scene
        optionScreen.getStage().addActor(tableButtons);
    }
}
