/*
 * Plays whole games in the desktop window through taps and slides, then checks the rules and
 * screens they lead to. It covers moves, forced and double captures, crowning, the computer's
 * replies, reset during its move, win and lose dialogs in both modes, the undo allowance with the
 * video offer, the sound toggle and the leave dialogs. Helpers read the board, the layer and the
 * button bar through GameWindow's reflection. Squares are given as row then column, which
 * GameWindow turns into layout coordinates.
 */
package com.game.checkers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.game.checkers.assets.Assets;
import com.game.checkers.screens.GameScreen;
import com.moribitotech.mtx.scene2d.ui.ButtonLight;
import com.game.checkers.models.PlayerTurn;
import com.game.checkers.screens.MainMenuScreen;
import com.moribitotech.mtx.managers.SettingsManager;

import org.junit.Test;

import java.util.function.BooleanSupplier;

public class GamePlayTest extends WindowTest {

	/** Opens the game from the main menu with the tip already seen. */
	private void play(String menuButton) {
		// The first-launch flag is set before the menu tap, so the tip dialog does not open over
		// the board.
		start();
		window.onGdx(() -> {
			SettingsManager.setFirstLaunchDone(true);
			return null;
		});
		window.tapOn(window.menuButton(menuButton));
		window.gameScreen();
	}

	/**
	 * A player's marker counts as on when its turnOn group is attached to that PlayerTurn actor.
	 */
	private boolean onTurn(String player) {
		PlayerTurn turn = GameWindow.field(window.layer(), player);
		Group on = GameWindow.field(turn, "turnOn");
		return window.onGdx(() -> on.getParent() == turn);
	}

	private PieceType at(int row, int col) {
		return window.onGdx(() -> window.board().pieceAt(row, col));
	}

	private Actor undoButton() {
		// The undo button is the first child of the group that holds the badge.
		return window.onGdx(() -> window.undoCounter().getParent().getChildren().first());
	}

	/** The button bar: back, reset, undo with its badge, sound. */
	private Actor barButton(int index) {
		// Index 2 is the group holding the undo button and badge, which is why going up one more
		// parent from the badge reaches the bar.
		return window.onGdx(() -> window.undoCounter().getParent().getParent().getChildren().get(index));
	}

	private int movesMade() {
		// In one-player mode one undo removes the player's entry and the computer's reply
		// together, so the count drops by two.
		return window.onGdx(() -> window.board().moveHistory.size());
	}

	/** Takes every piece of player 2 off the board, as if all were captured. */
	private void clearPlayerTwo() {
		// Only the board array is edited, on the game thread. The tests follow it with a move,
		// after which both the board count and the visible sprites read 0.
		window.onGdx(() -> {
			PieceType[][] pieces = window.board().pieces;
			for (PieceType[] row : pieces) {
				for (int col = 0; col < row.length; col++) {
					if (row[col] == PieceType.PLAYER_2_NORMAL) {
						row[col] = PieceType.EMPTY_SQUARE;
					}
				}
			}
			return null;
		});
	}

	private Turn turn() {
		return GameWindow.field(window.layer(), "turn");
	}

	/** Runs the job on the game's thread when the actor next acts with the condition true. */
	private void whenActing(Actor actor, BooleanSupplier condition, Runnable job) {
		window.onGdx(() -> {
			actor.addAction(new Action() {
				@Override
				public boolean act(float delta) {
					if (condition.getAsBoolean()) {
						job.run();
						return true;
					}
					return false;
				}
			});
			return null;
		});
	}

	@Test
	public void openingPositionTurnMarkersAndTheTipUntilOk() {
		// On the first launch the tip is shown. After Ok and a fresh start, half a second passes
		// with no dialog.
		start();
		window.tapOn(window.menuButton("btnOnePlayer"));
		window.gameScreen();
		assertEquals("12 on board, 12 shown", window.pieces(PieceType.PLAYER_1_NORMAL));
		assertEquals("12 on board, 12 shown", window.pieces(PieceType.PLAYER_2_NORMAL));
		assertTrue(onTurn("playerOne"));
		assertFalse(onTurn("playerTwo"));
		assertEquals("Slide diagonally to move!", window.dialogText());
		window.answer("Ok");
		window.close();

		start();
		window.tapOn(window.menuButton("btnOnePlayer"));
		window.gameScreen();
		GameWindow.sleep(500);
		assertNull(window.dialog());
	}

	@Test
	public void twoPlayersSlideCaptureAndCompleteTheJumpThenUndoItAsOneTurn() {
		play("btnTwoPlayer");
		// Player 1 starts at columns 0 to 2 and moves toward higher columns; player 2 starts at
		// the top and moves down.
		window.slidePiece(0, 2, 1, 3);
		window.waitForTurn(Turn.PLAYER_2);
		assertEquals(PieceType.PLAYER_1_NORMAL, at(1, 3));
		assertEquals(PieceType.EMPTY_SQUARE, at(0, 2));
		assertEquals(1, window.moves.get());
		assertTrue(onTurn("playerTwo"));

		// This slide is not diagonal, so it is refused with a toast and player 2 keeps the turn.
		window.slidePiece(1, 5, 1, 4);
		assertTrue(window.calls.contains("toast Opps! illegal move!"));
		window.slidePiece(1, 5, 0, 4);
		window.waitForTurn(Turn.PLAYER_1);
		// These moves leave player 1's piece on (2, 4) in front of player 2's on (1, 5), with (3,
		// 3) empty behind it and (1, 1) vacated. That opens a double jump over (2, 4) and (2, 2).
		window.slidePiece(1, 1, 0, 2);
		window.waitForTurn(Turn.PLAYER_2);
		window.slidePiece(0, 6, 1, 5);
		window.waitForTurn(Turn.PLAYER_1);
		window.slidePiece(1, 3, 2, 4);
		window.waitForTurn(Turn.PLAYER_2);

		// Player 2 must capture: a piece that can't is refused and the capturing one shakes.
		window.tap(49 + 3 * 54.375f, 218 + 7 * 53.875f);
		assertTrue(window.calls.contains("toast Force Jump is enabled! You must capture."));
		assertTrue(window.onGdx(() -> window.layer().getChildren().select(a -> a instanceof PieceSprite
				&& ((PieceSprite) a).getRow() == 1 && ((PieceSprite) a).getCol() == 5).iterator().next().hasActions()));

		window.slidePiece(1, 5, 3, 3);
		// The turn does not pass between the two jumps, so waiting on isMoving alone marks the
		// first landing.
		window.waitFor("the first jump", () -> !(boolean) GameWindow.field(window.layer(), "isMoving"));
		assertEquals("11 on board, 11 shown", window.pieces(PieceType.PLAYER_1_NORMAL));
		// In the middle of a jump, touching any other piece is refused until the same piece jumps
		// again.
		window.tap(49 + 3 * 54.375f, 218 + 7 * 53.875f);
		assertTrue(window.calls.contains("toast You must complete the jump !"));
		window.slidePiece(3, 3, 1, 1);
		window.waitForTurn(Turn.PLAYER_1);
		assertEquals("10 on board, 10 shown", window.pieces(PieceType.PLAYER_1_NORMAL));

		// One undo takes back both jumps. Player 2 is to move again with its piece on (1, 5), and
		// both captured pieces are restored.
		window.tapOn(undoButton());
		window.waitForTurn(Turn.PLAYER_2);
		assertEquals("12 on board, 12 shown", window.pieces(PieceType.PLAYER_1_NORMAL));
		assertEquals(PieceType.PLAYER_2_NORMAL, at(1, 5));
		assertEquals(PieceType.EMPTY_SQUARE, at(1, 1));
	}

	@Test
	public void aPieceReachingTheFarSideIsCrowned() {
		play("btnTwoPlayer");
		// Each entry is fromRow, fromCol, toRow, toCol, with players alternating from player 1.
		// Player 1 jumps at plies 4 and 6 to reach (0, 6), then moves onto (1, 7) once ply 9 has
		// vacated it.
		int[][] plies = {{0, 2, 1, 3}, {1, 5, 2, 4}, {1, 1, 0, 2}, {2, 4, 3, 3}, {4, 2, 2, 4}, {0, 6, 1, 5},
				{2, 4, 0, 6}, {2, 6, 1, 5}, {0, 0, 1, 1}, {1, 7, 2, 6}, {0, 6, 1, 7}};
		for (int ply = 0; ply < plies.length; ply++) {
			int[] move = plies[ply];
			window.slidePiece(move[0], move[1], move[2], move[3]);
			// An even ply is player 1's move, so the next turn is player 2's, and an odd ply is
			// the reverse.
			window.waitForTurn(ply % 2 == 0 ? Turn.PLAYER_2 : Turn.PLAYER_1);
		}
		assertEquals(PieceType.PLAYER_1_KING, at(1, 7));
		assertEquals("1 on board, 1 shown", window.pieces(PieceType.PLAYER_1_KING));
	}

	@Test
	public void theComputerAnswersEachMoveAndOpensWhenChosen() {
		play("btnOnePlayer");
		window.slidePiece(0, 2, 1, 3);
		// As the piece lands the computer starts thinking; a slide of its piece then is refused.
		whenActing(GameWindow.field(window.layer(), "selectedPiece"), () -> turn() == Turn.PLAYER_2,
				() -> window.slidePiece(1, 5, 0, 4));
		window.waitForTurn(Turn.PLAYER_1);
		assertEquals(2, movesMade());
		assertEquals(2, window.moves.get());
		assertTrue(onTurn("playerOne"));

		// Leaving asks for confirmation. With playerFirst false, the computer opens the new game,
		// so one move is already made when player 1 gets the turn.
		window.pressKey(Keys.ESCAPE);
		window.answer("Yes");
		Settings.playerFirst = false;
		window.tapOn(window.menuButton("btnOnePlayer"));
		window.waitForTurn(Turn.PLAYER_1);
		assertEquals(1, movesMade());
		assertEquals("12 on board, 12 shown", window.pieces(PieceType.PLAYER_1_NORMAL));
	}

	@Test
	public void resetDropsTheComputersMoveUnderWay() {
		play("btnOnePlayer");
		window.slidePiece(0, 2, 1, 3);
		// Reset runs from the root's action on the first frame the computer's piece is moving. Its
		// reply must not reach the fresh board, so the history stays empty.
		whenActing(window.stage().getRoot(), () -> turn() == Turn.PLAYER_2
				&& (boolean) GameWindow.field(window.layer(), "isMoving"), () -> window.layer().updatePieceSpriteAfterReset());
		window.waitForTurn(Turn.PLAYER_1);
		assertEquals(0, movesMade());
		assertEquals("12 on board, 12 shown", window.pieces(PieceType.PLAYER_2_NORMAL));
	}

	@Test
	public void againstTheComputerTheDialogSaysWhoWonThenRematchOrLeave() {
		play("btnOnePlayer");
		window.slidePiece(0, 2, 1, 3);
		window.waitForTurn(Turn.PLAYER_1);
		// The single undo allowed at the start is spent here, which leaves the badge at 0.
		window.tapOn(undoButton());
		window.waitForTurn(Turn.PLAYER_1);
		assertEquals("0", window.badge());

		// With player 2's pieces gone, player 1's next move ends the game.
		clearPlayerTwo();
		window.slidePiece(0, 2, 1, 3);
		assertEquals("You Win!\nDo you want to rematch?", window.dialogText());
		assertEquals("0 on board, 0 shown", window.pieces(PieceType.PLAYER_2_NORMAL));
		window.answer("Yes");
		window.waitForTurn(Turn.PLAYER_1);
		assertEquals("12 on board, 12 shown", window.pieces(PieceType.PLAYER_2_NORMAL));
		assertEquals(0, movesMade());
		// A rematch gives back the allowance of one undo.
		assertEquals("1", window.badge());

		// In giveaway mode the same emptied position is reported as a loss for the player.
		Settings.mode = Settings.Mode.GIVEAWAY;
		clearPlayerTwo();
		window.slidePiece(0, 2, 1, 3);
		assertEquals("You Lose!\nDo you want to rematch?", window.dialogText());
		window.answer("No");
		window.waitForScreen(MainMenuScreen.class);
		// Declining the rematch returns to the menu and asks for an interstitial from source 1.
		assertTrue(window.calls.contains("showInterstitial 1"));
	}

	@Test
	public void betweenTwoPlayersTheDialogNamesTheWinner() {
		play("btnTwoPlayer");
		clearPlayerTwo();
		window.slidePiece(0, 2, 1, 3);
		assertEquals("Player 1 Win!\nDo you want to rematch?", window.dialogText());
		window.answer("Yes");
		window.waitForTurn(Turn.PLAYER_1);

		Settings.mode = Settings.Mode.GIVEAWAY;
		clearPlayerTwo();
		window.slidePiece(0, 2, 1, 3);
		assertEquals("Player 2 Win!\nDo you want to rematch?", window.dialogText());
	}

	@Test
	public void undoWithinTheAllowanceThenVideoAdsThenExtraUndos() {
		// One undo is allowed at the start. Once it is spent and no video is loaded, the undo tap
		// does nothing and both moves stay.
		play("btnOnePlayer");
		assertEquals("1", window.badge());
		window.slidePiece(0, 2, 1, 3);
		window.waitForTurn(Turn.PLAYER_1);
		window.tapOn(undoButton());
		window.waitForTurn(Turn.PLAYER_1);
		assertEquals(0, movesMade());
		assertEquals(PieceType.PLAYER_1_NORMAL, at(0, 2));
		assertEquals("0", window.badge());

		window.slidePiece(0, 2, 1, 3);
		window.waitForTurn(Turn.PLAYER_1);
		window.tapOn(undoButton());
		GameWindow.sleep(300);
		assertNull("no video loaded, no offer", window.dialog());
		assertEquals(2, movesMade());

		// With a video loaded, the same tap offers it instead, and Ok asks the platform to show
		// it.
		window.videoAdsLoaded = true;
		window.tapOn(undoButton());
		assertEquals("Watch video ads and get\nthree extra undo !", window.dialogText());
		window.answer("Ok");
		assertTrue(window.calls.contains("showVideoAds"));

		// The three undos arrive on the game thread. Spending one of them rolls back both moves
		// and leaves 2.
		window.game.setExtraUndo(3);
		window.waitFor("the extra undos", () -> window.badge().equals("3"));
		window.tapOn(undoButton());
		window.waitForTurn(Turn.PLAYER_1);
		assertEquals(0, movesMade());
		assertEquals("2", window.badge());
	}

	@Test
	public void resetSoundAndBackAskFirst() {
		play("btnTwoPlayer");
		window.slidePiece(0, 2, 1, 3);
		window.waitForTurn(Turn.PLAYER_2);
		// Bar index 1 is the reset button, which asks for confirmation before starting over.
		window.tapOn(barButton(1));
		assertEquals("Do you want to\nreset current match?", window.dialogText());
		window.answer("Yes");
		window.waitFor("the fresh board", () -> window.board().pieceAt(0, 2) == PieceType.PLAYER_1_NORMAL);
		window.waitForTurn(Turn.PLAYER_1);
		assertEquals("12 on board, 12 shown", window.pieces(PieceType.PLAYER_1_NORMAL));

		ButtonLight sound = (ButtonLight) barButton(3);
		// The counts are taken before muting. They show that neither clicks nor move sounds play
		// while sound is off, and that turning it back on plays exactly one click.
		int clicks = window.clicks.get();
		int moves = window.moves.get();
		window.tapOn(sound);
		assertFalse(Settings.soundEnabled);
		assertFalse(window.onGdx(() -> SettingsManager.isSound()));
		assertSame(Assets.mSoundOff, GameWindow.field(sound, "textureRegion"));
		window.tapOn(barButton(1));
		window.answer("No");
		window.slidePiece(0, 2, 1, 3);
		window.waitForTurn(Turn.PLAYER_2);
		assertEquals(clicks, window.clicks.get());
		assertEquals(moves, window.moves.get());
		window.tapOn(sound);
		assertTrue(Settings.soundEnabled);
		assertSame(Assets.mSoundOn, GameWindow.field(sound, "textureRegion"));
		assertEquals(clicks + 1, window.clicks.get());

		// Back asks before abandoning, and No keeps the game screen. After a pause, Escape raises
		// the leave dialog and Yes returns to the menu.
		window.tapOn(barButton(0));
		assertEquals("Do you want to\nabandon current match?", window.dialogText());
		window.answer("No");
		assertTrue(window.game.getScreen() instanceof GameScreen);
		GameWindow.sleep(600);
		window.pressKey(Keys.ESCAPE);
		window.answer("Yes");
		window.waitForScreen(MainMenuScreen.class);
	}
}
