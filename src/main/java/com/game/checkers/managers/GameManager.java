/*
 * Sets up the playing field and answers game events for the game screen. The constructor builds a
 * World actor holding a WorldGameLayer, both sized to the screen, and adds it to the stage. Reset,
 * undo and thinking queries are passed straight to that layer. showDialog builds the match-end or
 * leave dialog, and the player's answer either schedules a board reset or fades back to the main
 * menu. Several callbacks of the listener and manager contracts have empty bodies here.
 */
package com.game.checkers.managers;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.game.checkers.CheckersGame;
import com.game.checkers.DialogType;
import com.game.checkers.Move;
import com.game.checkers.PieceSprite;
import com.game.checkers.assets.Assets;
import com.game.checkers.interfaces.GameListener;
import com.game.checkers.models.EmojiAnimator;
import com.game.checkers.screens.GameScreen;
import com.game.checkers.screens.MainMenuScreen;
import com.game.checkers.world.World;
import com.game.checkers.world.WorldGameLayer;
import com.moribitotech.mtx.game.AbstractGameManager;
import com.moribitotech.mtx.interfaces.IGameManager;
import com.moribitotech.mtx.screen.AbstractScreen;
import com.moribitotech.mtx.settings.AppSettings;

public class GameManager extends AbstractGameManager implements IGameManager, GameListener {

	private World world;
	private WorldGameLayer gameWorld; 
	/**
	 * Set when showDialog opens a dialog and cleared when that dialog reports a result.
	 */
	public boolean isDialogOpened;

	public GameManager(Stage stage, GameScreen screen) {
		super(stage, screen);
		// setUpWorld runs here so that gameWorld exists before any forwarded call such as undo or
		// isThinking.
		setUpWorld();
	}

	public void setUpData() {
	}

	public void setUpPreManagers() {
	}

	public void setUpPostManagers() {
	}

	public void setUpWorld() {
		world = new World(this, 0, 0, AppSettings.SCREEN_W, AppSettings.SCREEN_H);
		
		gameWorld = new WorldGameLayer(this, 0, 0, AppSettings.SCREEN_W, AppSettings.SCREEN_H);
		
		// The game layer is a child of world, so it is drawn and hit-tested within world's bounds.
		world.addActor(gameWorld);
		getStage().addActor(world);
	}

	@Override
	public void startLevel(int level) {

	}

	@Override
	public void checkGameCondition() {
	}

	@Override
	public void update(float delta) {
	}

	public void saveGame() {

	}

	@Override
	public void cpuMove(Move cpuMove) {

	}

	@Override
	public void updatePieceSpriteAfterMove(PieceSprite pieceSpr, int row, int col) {
		
	}

	@Override
	public void updatePieceSpriteAfterUndo(PieceSprite pieceSpr, int row, int col) {
		
	}

	@Override
	public void updatePieceSpriteAfterSeized(PieceSprite pieceSpr, int row, int col) {
		
	}

	@Override
	public void updatePieceSpriteAfterReset() {
		gameWorld.updatePieceSpriteAfterReset();
	}
	
	public boolean undo() {
		return gameWorld.undo();
	}

	@Override
	public void addAnimation(Image animImage) {

	}

	@Override
	public void showDialog(DialogType type) {
		isDialogOpened = true;
		
		// This text stays for any type not matched below, such as LEFT or DISCONNECT, and those
		// types get no emoji.
		Label label = new Label("Do you want to\n abandon current match?" , Assets.skin);
		EmojiAnimator anim = null;
		
		switch(type) {
		case YOU_WIN:
			anim = new EmojiAnimator(Assets.winEmoji);
			label.setText("You Win!\nDo you want to rematch?");
			break;
		case YOU_LOSE:
			anim = new EmojiAnimator(Assets.loseEmoji);
			label.setText("You Lose!\nDo you want to rematch?");
			break;
		case PLAYER1_WIN:
			anim = new EmojiAnimator(Assets.winEmoji);
			label.setText("Player 1 Win!\nDo you want to rematch?");
			break;
		case PLAYER2_WIN:
			anim = new EmojiAnimator(Assets.winEmoji);
			label.setText("Player 2 Win!\nDo you want to rematch?");
			break;
		case ABANDON:
			anim = new EmojiAnimator(Assets.loseEmoji);
			label.setText("Not enough player!\nLeaving the match.");
			break;
		default:
			break;
		}
		// Wrapping, together with the fixed 300-unit cell width set later, keeps long messages
		// inside the dialog.
		label.setWrap(true);
		label.setFontScale(AppSettings.getWorldSizeRatio());
		label.setAlignment(Align.center);
		
		Dialog dialog = new Dialog("", Assets.skin, "dialog"){
			@Override
			public float getPrefWidth() {
				// The preferred size scales with the screen ratios; with an x ratio of 1.5, the
				// dialog asks for 540 units of width.
				return 360*AppSettings.getWorldPositionXRatio();
			}
			
			@Override
			public float getPrefHeight() {
				return 240*AppSettings.getWorldPositionYRatio();
			}
			
			@Override
			protected void result(Object object) {
				isDialogOpened = false;
				// object is the Boolean given to button or key below: true for Yes or Enter, false
				// for No, Ok or Escape.
				boolean youWantRematch = (Boolean) object;
				if(youWantRematch) {
					((GameScreen)getScreen()).resetUndoCounter();
					// The reset runs 0.3 seconds later on the Timer rather than inside this
					// callback.
					float delay = .3f;
					Timer.schedule(new Timer.Task() {
						@Override
						public void run() {
							updatePieceSpriteAfterReset();
						}
					}, delay);
				} else {
					
					// Disabling touch on the root blocks further input on this screen while it
					// fades out.
					getStage().getRoot().setTouchable(Touchable.disabled);
					AbstractScreen mainMenuScreen = new MainMenuScreen(getScreen().getGame(), "MainMenu");
					// The new screen starts fully transparent, so its 0.5-second fade-in begins
					// from invisible.
					mainMenuScreen.getStage().addAction(Actions.fadeOut(0));
					
					Action actionCurrent = Actions.fadeOut(.5f);
					Action actionNext = Actions.fadeIn(.5f);
					getScreen().getGame().setScreenWithTransition(getScreen(), actionCurrent, 
							mainMenuScreen, actionNext, true);
					
					((CheckersGame)getScreen().getGame()).getAndroidListener().showInterstitial(1);
				}
			}	
		};
		// These defaults apply only to buttons added afterward, so they must be set before button
		// is called.
		dialog.getButtonTable().defaults().width(75*AppSettings.getWorldPositionXRatio());
		dialog.getButtonTable().defaults().height(40*AppSettings.getWorldPositionYRatio());
		
		dialog.padTop(20*AppSettings.getWorldSizeRatio()).padBottom(20*AppSettings.getWorldSizeRatio());
		// anim is null only for types that fell through to default, and those show the label
		// alone.
		if(anim != null) {
			dialog.getContentTable().add(anim).size(72*AppSettings.getWorldSizeRatio(), 72*AppSettings.getWorldSizeRatio()).row();
		}
		dialog.getContentTable().add(label).width(300*AppSettings.getWorldSizeRatio()).row();
		dialog.getButtonTable().padTop(5*AppSettings.getWorldSizeRatio()).padBottom(10*AppSettings.getWorldSizeRatio());
		
		TextButton yesButton = new TextButton("Yes", Assets.skin);
		yesButton.getLabel().setFontScale(AppSettings.getWorldSizeRatio());
		// Leave-type dialogs get no Yes button, so their only button is Ok.
		if(type != DialogType.LEFT && type != DialogType.ABANDON && type != DialogType.DISCONNECT) {
			dialog.button(yesButton, true);
		}
		TextButton noButton = null;
		if(type == DialogType.LEFT || type == DialogType.ABANDON || type == DialogType.DISCONNECT) {
			noButton = new TextButton("Ok", Assets.skin);
		} else {
			noButton = new TextButton("No", Assets.skin);
		}
		noButton.getLabel().setFontScale(AppSettings.getWorldSizeRatio());
		dialog.button(noButton, false);
		
		// Enter acts as Yes and Escape as No; on dialogs that show only Ok, Enter leaves as Ok does.
		dialog.key(Keys.ENTER, type != DialogType.LEFT && type != DialogType.ABANDON && type != DialogType.DISCONNECT).key(Keys.ESCAPE, false);
		// Invalidating and laying out forces the scaled sizes to be recomputed before the dialog
		// is shown.
		dialog.invalidateHierarchy();
		dialog.invalidate();
		dialog.layout();
		
		dialog.show(getStage());
	}

	@Override
	public boolean isThinking() {
		// Delegates to the game layer, which relies on setUpWorld having run.
		return gameWorld.isThinking();
	}
}
