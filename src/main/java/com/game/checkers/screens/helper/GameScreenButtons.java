/*
 * Builds the in-game button bar and enforces the per-level undo allowance for single-player games.
 * The bar has back, reset, sound and an undo button with a badge showing how many undos remain.
 * setUpButtons runs from the constructor and adds one table to the game screen's stage. An undo
 * click first spends any extra undos granted through setExtraUndo, then the level allowance
 * tracked by undoCount; once both are spent in a one-player game, the click offers a rewarded
 * video instead of undoing. Back and reset each open a yes/no confirmation built fresh on every
 * click.
 */
package com.game.checkers.screens.helper;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.game.checkers.CheckersGame;
import com.game.checkers.Settings;
import com.game.checkers.assets.Assets;
import com.game.checkers.interfaces.RewardedAdsListener;
import com.game.checkers.managers.EffectManager;
import com.game.checkers.models.UndoCounter;
import com.game.checkers.screens.GameScreen;
import com.game.checkers.screens.MainMenuScreen;
import com.moribitotech.mtx.managers.SettingsManager;
import com.moribitotech.mtx.scene2d.ui.ButtonLight;
import com.moribitotech.mtx.screen.AbstractScreen;
import com.moribitotech.mtx.settings.AppSettings;
import com.moribitotech.mtx.utils.UtilsOrigin;

public class GameScreenButtons implements RewardedAdsListener {

    private GameScreen gameScreen;
    /**
     * Badge over the undo button; every path that changes undoCount or extraUndo rewrites its
     * number.
     */
    UndoCounter undoCounter;
    /**
     * Undos taken from the level allowance since the last reset; in one-player, beginner allows
     * three, intermediate one and expert none.
     */
    int undoCount = 0;
    /**
     * Bonus undos from setExtraUndo; they are spent before the level allowance and
     * resetUndoCounter does not clear them.
     */
    int extraUndo = 0;

    public GameScreenButtons(GameScreen gameScreen){
        this.gameScreen = gameScreen;
        setUpButtons();
    }

    /**
     * Each call builds new actors, replaces undoCounter and adds another table to the stage.
     */
    public void setUpButtons(){
        ButtonLight btnBack = new ButtonLight(64f,64f,Assets.mBack,true);
        btnBack.addListener(new ClickListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The scale effect plays on press; returning the superclass result keeps the
                // listener tracking the touch so clicked can still fire on release.
                EffectManager.runScaleButtonEffect(btnBack);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Marks the game screen while the abandon prompt is open; result clears it for
                // either answer.
                gameScreen.isDialogOpened = true;
                Label contentLbl = new Label( "Do you want to\n"+
                        "abandon current match?", Assets.skin);
                contentLbl.setFontScale(AppSettings.getWorldSizeRatio());
                contentLbl.setAlignment(Align.center);

                // Dialog size is fixed through the preferred-size overrides in world ratios, e.g.
                // an X ratio of 2 gives a width of 640.
                Dialog dialog = new Dialog("",Assets.skin,"dialog"){
                    @Override
                    public float getPrefWidth() {
                        return 320f * AppSettings.getWorldPositionXRatio();
                    }

                    @Override
                    public float getPrefHeight() {
                        return 200f * AppSettings.getWorldPositionYRatio();
                    }

                    @Override
                    protected void result(Object object) {
                        gameScreen.isDialogOpened = false;
                        // The result is the Boolean registered with whichever button or key closed
                        // the dialog; Yes and Enter give true, No and Escape give false.
                        if((boolean)object){
                            AbstractScreen mainMenuScreen = new MainMenuScreen(gameScreen.getGame(),"MainMenu");
                            // The new screen's stage is made fully transparent first, so its 0.5 s
                            // fade-in starts from nothing while the game screen fades out over 0.5
                            // s.
                            mainMenuScreen.getStage().addAction(Actions.fadeOut(0));
                            Action actionCurrent = Actions.fadeOut(0.5f);
                            Action actionNext = Actions.fadeIn(0.5f);
                            gameScreen.getGame().setScreenWithTransition(gameScreen, actionCurrent, mainMenuScreen, actionNext, true);
                        }
                    }
                };
                dialog.getButtonTable().defaults().width(75f * AppSettings.getWorldPositionXRatio());
                dialog.getButtonTable().defaults().height(40f * AppSettings.getWorldPositionYRatio());
                dialog.padTop(15f * AppSettings.getWorldSizeRatio()).padBottom(25f * AppSettings.getWorldSizeRatio());
                dialog.getContentTable().add(contentLbl).width(300f * AppSettings.getWorldSizeRatio()).row();
                dialog.getButtonTable().padTop(5f *AppSettings.getWorldSizeRatio());
                TextButton yesButton = new TextButton("Yes", Assets.skin);
                yesButton.getLabel().setFontScale(AppSettings.getWorldSizeRatio());
                dialog.button(yesButton, true); //sends "true" as the result
                TextButton noButton = new TextButton("No", Assets.skin);
                noButton.getLabel().setFontScale(AppSettings.getWorldSizeRatio());
                dialog.button(noButton, false); //sends "false" as the result
                dialog.key(Input.Keys.ENTER, true)
                        .key(Input.Keys.ESCAPE, false);
                dialog.invalidateHierarchy();
                dialog.invalidate();
                dialog.layout();
                dialog.show(gameScreen.getStage());
                // The click sound plays when the prompt opens, not when it is answered.
                gameScreen.getGame().getMusicManager().getAudioManager().playSound(Assets.clickFx,1);
            }
        });

        undoCounter = new UndoCounter(26f,26f);
        // Starting allowance shown on the badge: 0 for expert, 1 for intermediate, 3 for any other
        // level, the same mapping resetUndoCounter uses.
        if(Settings.level == Settings.Level.EXPERT)
            undoCounter.setLblCount(0);
        else if(Settings.level == Settings.Level.INTERMEDIATE)
            undoCounter.setLblCount(1);
        else
            undoCounter.setLblCount(3);

        ButtonLight btnUndo = new ButtonLight(64f,64f,Assets.mUndo,true);
        btnUndo.addListener(new ClickListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                EffectManager.runScaleButtonEffect(btnUndo);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Extra undos are checked first and only in one-player games; e.g. with 3 extra,
                // three clicks undo and show 2, 1, 0 without touching undoCount.
                if(extraUndo > 0 && Settings.gameType == Settings.GameType.ONE_PLAYER){
                    extraUndo--;
                    undoCounter.setLblCount(extraUndo);
                }
                else if(Settings.level == Settings.Level.EXPERT && Settings.gameType == Settings.GameType.ONE_PLAYER){
                    showWatchVideoAdsDialog();
                    return;
                }else if(Settings.level == Settings.Level.INTERMEDIATE && Settings.gameType == Settings.GameType.ONE_PLAYER && undoCount > 0) {
                    showWatchVideoAdsDialog();
                    return;
                }else if(Settings.level == Settings.Level.BEGINNER && Settings.gameType == Settings.GameType.ONE_PLAYER && undoCount > 2){
                    showWatchVideoAdsDialog();
                    return;
                }else{
                    // Every two-player click reaches this branch for any level, as does a
                    // one-player click with allowance left. Beginner after its first undo shows 3
                    // - 1 = 2; expert leaves the badge unchanged here.
                    undoCount++;
                    if(Settings.level == Settings.Level.BEGINNER)
                        undoCounter.setLblCount(3 - undoCount);
                    else if(Settings.level == Settings.Level.INTERMEDIATE)
                        undoCounter.setLblCount(1 - undoCount);
                }

                // Both the extra-undo path and the allowance path end in the same undo call and
                // click sound.
                gameScreen.getGameListener().undo();
                gameScreen.getGame().getMusicManager().getAudioManager().playSound(Assets.clickFx,1);
            }
        });

        final ButtonLight btnSound = new ButtonLight(64f,64f,Assets.mSoundOn,true);
        // Toggle state and icon start from the global sound setting so the button matches it on
        // entry.
        btnSound.setToggleActive(Settings.soundEnabled);
        if(btnSound.isToggleActive())
            btnSound.setTextureRegion(Assets.mSoundOn,true);
        else
            btnSound.setTextureRegion(Assets.mSoundOff,true);
        btnSound.addListener(new ClickListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                EffectManager.runScaleButtonEffect(btnSound);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Flips the global flag, persists it through SettingsManager, then syncs the
                // button's toggle state and icon to the new value.
                Settings.soundEnabled = !Settings.soundEnabled;
                SettingsManager.setSound(Settings.soundEnabled);
                btnSound.setToggleActive(Settings.soundEnabled);
                if(btnSound.isToggleActive())
                    btnSound.setTextureRegion(Assets.mSoundOn,true);
                else
                    btnSound.setTextureRegion(Assets.mSoundOff,true);
                gameScreen.getGame().getMusicManager().getAudioManager().playSound(Assets.clickFx,1);
            }
        });

        final ButtonLight btnReset = new ButtonLight(64f,64f,Assets.mReset,true);
        btnReset.addListener(new ClickListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                EffectManager.runScaleButtonEffect(btnReset);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                Label contentLbl = new Label( "Do you want to\n"+
                        "reset current match?", Assets.skin);
                contentLbl.setWrap(true);
                contentLbl.setFontScale(AppSettings.getWorldSizeRatio());
                contentLbl.setAlignment(Align.center);

                Dialog dialog = new Dialog("",Assets.skin,"dialog"){
                    @Override
                    public float getPrefWidth() {
                        return 320f * AppSettings.getWorldPositionXRatio();
                    }

                    @Override
                    public float getPrefHeight() {
                        return 200f * AppSettings.getWorldPositionYRatio();
                    }

                    @Override
                    protected void result(Object object) {
                        // Yes or Enter restores the undo allowance at once and schedules the piece
                        // sprite update for 0.3 s later on a libGDX Timer.
                        if((boolean)object){
                            resetUndoCounter();
                            float delay = 0.3f;
                            Timer.schedule(new Timer.Task() {
                                @Override
                                public void run() {
                                    gameScreen.getGameListener().updatePieceSpriteAfterReset();
                                }
                            },delay);
                        }
                    }
                };
                dialog.getButtonTable().defaults().width(75f * AppSettings.getWorldPositionXRatio());
                dialog.getButtonTable().defaults().height(40f * AppSettings.getWorldPositionYRatio());
                dialog.padTop(15f * AppSettings.getWorldSizeRatio()).padBottom(25f * AppSettings.getWorldSizeRatio());
                dialog.getContentTable().add(contentLbl).width(300f * AppSettings.getWorldSizeRatio()).row();
                dialog.getButtonTable().padTop(5f *AppSettings.getWorldSizeRatio());
                TextButton yesButton = new TextButton("Yes", Assets.skin);
                yesButton.getLabel().setFontScale(AppSettings.getWorldSizeRatio());
                dialog.button(yesButton, true); //sends "true" as the result
                TextButton noButton = new TextButton("No", Assets.skin);
                noButton.getLabel().setFontScale(AppSettings.getWorldSizeRatio());
                dialog.button(noButton, false); //sends "false" as the result
                dialog.key(Input.Keys.ENTER, true)
                        .key(Input.Keys.ESCAPE, false);
                dialog.invalidateHierarchy();
                dialog.invalidate();
                dialog.layout();
                dialog.show(gameScreen.getStage());
                gameScreen.getGame().getMusicManager().getAudioManager().playSound(Assets.clickFx,1);
            }
        });

        // Origins are centered before scaling, so each button shrinks to 0.8 around its middle
        // rather than its bottom-left corner.
        UtilsOrigin.setActorsOrigin(UtilsOrigin.Origin.CENTER,btnBack,btnUndo,btnSound,btnReset);
        btnBack.setScale(0.8f);
        btnUndo.setScale(0.8f);

        Group group = new Group();
        // The group takes the undo button's size and the badge sits in its top-right corner; e.g.
        // a 64×64 button with a 26×26 badge puts the badge at (38, 38).
        group.setSize(btnUndo.getWidth(),btnUndo.getHeight());
        undoCounter.setPosition(group.getWidth() - undoCounter.getWidth(),
                group.getHeight() - undoCounter.getHeight());
        // The undo button is added first so the badge draws on top of it.
        group.addActor(btnUndo);
        group.addActor(undoCounter);

        btnSound.setScale(0.8f);
        btnReset.setScale(0.8f);
        Table tableButton = new Table();
        tableButton.add(btnBack);
        tableButton.add(btnReset);
        // The group stands in for the undo button so the badge stays with it; the row order is
        // back, reset, undo, sound.
        tableButton.add(group);
        tableButton.add(btnSound);
        // Places the table at the horizontal center of SCREEN_W, 120 times the size ratio up from
        // the bottom.
        tableButton.setPosition(AppSettings.SCREEN_W / 2f, 120f * AppSettings.getWorldSizeRatio());
        gameScreen.getStage().addActor(tableButton);
    }

    private void showWatchVideoAdsDialog(){
        // The offer appears only when the listener reports a loaded video ad; otherwise a blocked
        // undo click does nothing visible.
        if(((CheckersGame)gameScreen.getGame()).getAndroidListener().isVideoAdsLoaded()){
            Dialog dialog = new Dialog("",Assets.skin,"dialog"){
                @Override
                public float getPrefWidth() {
                    return 300f * AppSettings.getWorldPositionXRatio();
                }

                @Override
                public float getPrefHeight() {
                    return 180f * AppSettings.getWorldPositionYRatio();
                }

                @Override
                protected void result(Object object) {
                    // Ok only asks for the ad to be shown; no undos are granted here, they arrive
                    // only through setExtraUndo.
                    if((boolean)object){
                        ((CheckersGame)gameScreen.getGame()).getAndroidListener().showVideoAds();
                    }
                }
            };
            dialog.getButtonTable().defaults().width(75f * AppSettings.getWorldPositionXRatio());
            dialog.getButtonTable().defaults().height(40f * AppSettings.getWorldPositionYRatio());
            dialog.padTop(15f * AppSettings.getWorldSizeRatio()).padBottom(20f * AppSettings.getWorldSizeRatio());

            Label lbl = new Label("Watch video ads and get\nthree extra undo !",Assets.skin);
            lbl.setAlignment(Align.center);

            dialog.getContentTable().add(lbl).align(Align.center).width(280f * AppSettings.getWorldSizeRatio()).row();
            dialog.getButtonTable().padTop(5f*AppSettings.getWorldSizeRatio()).padBottom(5f * AppSettings.getWorldSizeRatio());
            TextButton okButton = new TextButton("Ok", Assets.skin);
            okButton.getLabel().setFontScale(AppSettings.getWorldSizeRatio());
            dialog.button(okButton, true); //sends "true" as the result

            TextButton noButton = new TextButton("No", Assets.skin);
            noButton.getLabel().setFontScale(AppSettings.getWorldSizeRatio());
            dialog.button(noButton, false); //sends "false" as the result
            dialog.invalidateHierarchy();
            dialog.invalidate();
            dialog.layout();
            dialog.show(gameScreen.getStage());
        }
    }

    /**
     * Hides only the badge; the undo button and its allowance checks keep working.
     */
    public void disableUndoCounter(){
        undoCounter.setVisible(false);
    }

    /**
     * Restores the level allowance and badge for a new match; extraUndo is untouched, so leftover
     * bonus undos are still spent first even though the badge now shows the level allowance.
     */
    public void resetUndoCounter(){
        undoCount = 0;
        if(Settings.level == Settings.Level.EXPERT)
            undoCounter.setLblCount(0);
        else if(Settings.level == Settings.Level.INTERMEDIATE)
            undoCounter.setLblCount(1);
        else
            undoCounter.setLblCount(3);
    }

    /**
     * Callback from RewardedAdsListener; it replaces rather than adds to the remaining extra
     * undos, e.g. 2 left then a call with 3 leaves 3, and shows that number on the badge.
     */
    @Override
    public void setExtraUndo(int extraUndo) {
        this.extraUndo = extraUndo;
        undoCounter.setLblCount(extraUndo);
    }
}
