/*
 * Runs an on-screen checkers match: it builds piece sprites from a Board, turns touches on an
 * invisible board-sized actor into selections and moves, and animates each move before bringing
 * the sprites back in line with the board. The flow is touchDown selecting a piece, then touchUp
 * validating the drop and animating it, and the animation's end calling
 * updatePieceSpriteAfterMove, which either continues a capture chain or calls changeTurn. In
 * one-player mode changeTurn starts an Android search for PLAYER_2, and cpuMove animates the move
 * it hands back. Undo and reset reuse the same sprites, moving captured ones between two lists.
 * The shared flags turn, isMoving and board.currentMove decide which of these steps may run at any
 * moment.
 */
package com.game.checkers.world;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.game.checkers.Android;
import com.game.checkers.Board;
import com.game.checkers.BoardEight;
import com.game.checkers.CheckersGame;
import com.game.checkers.DialogType;
import com.game.checkers.Move;
import com.game.checkers.PieceSprite;
import com.game.checkers.PieceType;
import com.game.checkers.Settings;
import com.game.checkers.Turn;
import com.game.checkers.Utility;
import com.game.checkers.assets.Assets;
import com.game.checkers.interfaces.GameListener;
import com.game.checkers.managers.GameManager;
import com.game.checkers.models.PlayerTurn;
import com.moribitotech.mtx.scene2d.AbstractWorldScene2d;
import com.moribitotech.mtx.settings.AppSettings;
import com.moribitotech.mtx.utils.UtilsOrigin;

import java.util.ArrayList;

public class WorldGameLayer extends AbstractWorldScene2d implements
		GameListener {
	/**
	 * Board model for the match; pieceAt, currentMove and legalMoves are read and reset directly
	 * from this layer.
	 */
	private Board board;
	/**
	 * Sprites currently shown on the board; getPieceSprite searches only this list, and only its
	 * visible entries.
	 */
	private ArrayList<PieceSprite> pieceSprites;
	/**
	 * Captured sprites, hidden rather than discarded so that undo and reset can bring them back.
	 */
	private ArrayList<PieceSprite> diedPieceSprites;

	/**
	 * Side to move; it is flipped only by changeTurn, by the undo path for the computer, and by
	 * reset.
	 */
	private Turn turn;

	/**
	 * Sprite the human last selected; it keeps its old value when a lookup finds no sprite at the
	 * touched cell.
	 */
	private PieceSprite selectedPiece;

	private boolean isGameStarted = false;

	/**
	 * Raised while a computer move or undo animation runs, and lowered again once the turn passes.
	 */
	private boolean isUndoNotAllowed = false;

	GameManager gameManager;
	/**
	 * True from the moment a move or undo animation is queued until its completion action runs;
	 * touches and undo are refused meanwhile.
	 */
	private boolean isMoving = false;
	private boolean isDialogShow = false;

	private boolean isGameOver = false;

	private PlayerTurn playerOne;

	private PlayerTurn playerTwo;

	/**
	 * Touch area
	 */
	Actor touchArea;

	/**
	 * True from the start of a computer search until cpuMove receives its result.
	 */
	boolean isThinking = false;

	/**
	 * The computer's search last started; reset interrupts it so its move is dropped.
	 */
	private Android android;

	public WorldGameLayer(GameManager gameMan, float x, float y,
			float worldWidth, float worldHeight) {
		super(x, y, worldWidth, worldHeight);

		// turn must be set before updateReady runs at the end of the constructor, because that
		// method reads it.
		turn = Settings.playerFirst ? Turn.PLAYER_1 : Turn.PLAYER_2;

		this.gameManager = gameMan;

		setupBoard();

		setupHeader();

		// Either computes the first player's legal moves or schedules the computer's opening move.
		updateReady(false);
	}

	/**
	 * Setup the header with both players' pieces, turn indicators and "vs"
	 */
	private void setupHeader() {
		Table first = new Table();

		// The two indicators get opposite flags from Settings.playerFirst, just as changeTurn and
		// reset later pass them opposite values.
		playerOne = new PlayerTurn(80, 80, true, Settings.playerFirst);

		playerTwo = new PlayerTurn(80, 80, false, !Settings.playerFirst);

		Image p1 = new Image(Assets.piece_red[0][0]);

		Image p2 = new Image(Assets.piece_green[0][0]);

		Label vs = new Label("vs", Assets.skin);

		UtilsOrigin.setActorsOrigin(UtilsOrigin.Origin.CENTER, p1, p2, vs);

		// Every size is multiplied by the world size ratio, so the header scales with the screen.
		first.add(p1).size(40 * AppSettings.getWorldSizeRatio(),
				40 * AppSettings.getWorldSizeRatio()).center();
		first.add(playerOne).size(80 * AppSettings.getWorldSizeRatio(),
				80 * AppSettings.getWorldSizeRatio()).center();

		first.add(vs).align(Align.center)
				.pad(5 * AppSettings.getWorldSizeRatio());

		first.add(playerTwo).size(80 * AppSettings.getWorldSizeRatio(),
				80 * AppSettings.getWorldSizeRatio()).center();
		first.add(p2).size(40 * AppSettings.getWorldSizeRatio(),
				40 * AppSettings.getWorldSizeRatio()).center();

		// The table's position is the horizontal screen centre, 100 scaled units below the top
		// edge.
		first.setPosition(AppSettings.SCREEN_W / 2.0f,
				AppSettings.SCREEN_H - 100 * AppSettings.getWorldSizeRatio());

		addActor(first);
	}

	/**
	 * The selection is marked by scaling it to getFromScale; the caller is responsible for scaling
	 * the previous selection back to getToScale first.
	 */
	private void setSelectedPiece(int r, int c) {
		PieceSprite old = getPieceSprite(r, c);
		if (old != null) {
			selectedPiece = old;
			selectedPiece.setScale(selectedPiece.getFromScale());
		}
	}

	/**
	 * Linear scan that returns the first visible sprite on the cell, or null when there is none.
	 */
	private PieceSprite getPieceSprite(int r, int c) {
		PieceSprite pc = null;
		for (int i = 0; i < pieceSprites.size(); i++) {
			pc = pieceSprites.get(i);
			if (pc.isVisible() && pc.getRow() == r && pc.getCol() == c) {
				return pc;
			}
		}
		return null;
	}

	/**
	 * Matches on piece type only, so undo revives any captured sprite of that type, not
	 * necessarily the one taken on that cell.
	 */
	private PieceSprite getDiedPieceSprite(PieceType pieceType) {
		PieceSprite pc = null;
		for (int i = 0; i < diedPieceSprites.size(); i++) {
			pc = diedPieceSprites.get(i);
			if (pc.getPieceType() == pieceType) {
				return pc;
			}
		}
		return null;
	}

	void setupBoard() {
		if (Settings.boardSize == Settings.BoardSize.EIGHT) {
			board = new BoardEight();
		}

		pieceSprites = new ArrayList<PieceSprite>();
		diedPieceSprites = new ArrayList<PieceSprite>();

		// Only PLAYER_1_NORMAL (red) and PLAYER_2_NORMAL (green) cells get sprites; every other
		// value, including empty squares, is skipped.
		for (int r = 0; r < board.ROWS; r++) {
			for (int c = 0; c < board.COLS; c++) {
				PieceType type = board.pieceAt(r, c);
				PieceSprite pieceImg = null;
				switch (type) {
				case PLAYER_1_NORMAL:

					// The row feeds board.getX and the column feeds board.getY, which matches the
					// touch code's getRowCol(x) for the row and getRowCol(y) for the column.
					pieceImg = new PieceSprite(this, r, c, board.getX(r),
							board.getY(c), type, Assets.piece_red);

					UtilsOrigin.setActorOrigin(pieceImg, UtilsOrigin.Origin.CENTER);

					pieceImg.setRow(r);
					pieceImg.setCol(c);

					addActor(pieceImg);

					pieceSprites.add(pieceImg);

					break;

				case PLAYER_2_NORMAL:
					pieceImg = new PieceSprite(this, r, c, board.getX(r),
							board.getY(c), type, Assets.piece_green);

					UtilsOrigin.setActorOrigin(pieceImg, UtilsOrigin.Origin.CENTER);

					pieceImg.setRow(r);
					pieceImg.setCol(c);

					addActor(pieceImg);

					pieceSprites.add(pieceImg);
					break;
				default:
					break;
				}
			}
		}

		// This plain actor receives every board touch, so sprites never need listeners of their
		// own.
		touchArea = new Actor();
		touchArea.setSize(board.BOARD_SIZE_X * AppSettings.getWorldSizeRatio(),
				board.BOARD_SIZE_Y * AppSettings.getWorldSizeRatio());
		touchArea.setPosition(
				20.0f * AppSettings.getWorldPositionXRatio(),
				189.0f * AppSettings.getWorldPositionYRatio());

		touchArea.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, final float x, final float y, int pointer, int button) {

				// Returning false while an animation runs, or on the computer's turn, means touchUp is
				// never delivered for this touch, so no second move can start meanwhile.
				if (isMoving || (Settings.gameType == Settings.GameType.ONE_PLAYER && turn == Turn.PLAYER_2)) {
					return false;
				}

				// The same mapping as the sprite layout: the x coordinate gives the row and the y
				// coordinate gives the column.
				final int row = board.getRowCol(x);
				final int col = board.getRowCol(y);
				final PieceType pieceType = board.pieceAt(row, col);

				// Returning true on an empty or off-board cell keeps the touch alive, so touchUp
				// receives the drop onto a destination square.
				if (pieceType == PieceType.EMPTY_SQUARE
						|| pieceType == PieceType.NULL || isMoving) {
					return true;
				}

				// When the last capture left a further jump pending, the player can't pick another
				// piece. The stuck piece shakes +5, -10, +5 scaled units over 0.1 s each, repeated
				// twice, which is 0.6 s with no net displacement.
				if (!isJumpCompleted()) {
					selectedPiece.setScale(selectedPiece.getFromScale());

					selectedPiece
							.addAction(Actions.repeat(
									2,
									Actions.sequence(Actions.moveBy(
											5 * AppSettings.getWorldSizeRatio(),
											0, .1f),
											Actions.moveBy(
													-10 * AppSettings
															.getWorldSizeRatio(),
													0, .1f),
											Actions.moveBy(
													5 * AppSettings
															.getWorldSizeRatio(),
													0, .1f))));

					((CheckersGame) gameManager.getScreen().getGame())
							.getAndroidListener().makeToast(
									"You must complete the jump !", 0);
					return true;
				}

				// The previous selection is shrunk back before the board and the sprite are
				// switched to the new piece.
				if (board.isMove(row, col)) {
					if (selectedPiece != null) {
						selectedPiece.setScale(selectedPiece.getToScale());
					}
					board.selectPiece(row, col);
					setSelectedPiece(row, col);

					return true;
				} else {
					// The piece can't move here. Under forced capture, every sprite that owns a
					// jump shakes, and returning false cancels the touch so touchUp never fires.
					ArrayList<Move> jumpMoves = board.getJumpMoves();
					
					if (Settings.forceJump) {

						if (!jumpMoves.isEmpty()) {
							((CheckersGame) gameManager.getScreen().getGame())
									.getAndroidListener().makeToast(
											"Force Jump is enabled! You must capture.", 0);
						}
						for (int i = 0; i < jumpMoves.size(); i++) {
							Move m = jumpMoves.get(i);
							PieceSprite p = getPieceSprite(m.fromRow, m.fromCol);
							if (p != null) {
								p.addAction(Actions.repeat(
										2,
										Actions.sequence(Actions.moveBy(
												5 * AppSettings
														.getWorldSizeRatio(), 0,
												.1f),
												Actions.moveBy(
														-10 * AppSettings
																.getWorldSizeRatio(),
														0, .1f),
												Actions.moveBy(5 * AppSettings
														.getWorldSizeRatio(),
														0, .1f))));
							}

						}
					}
					
					return false;
				}
			};

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				super.touchUp(event, x, y, pointer, button);

				final int row = board.getRowCol(x);
				final int col = board.getRowCol(y);
				final PieceType pieceType = board.pieceAt(row, col);

				// A move happens only when the finger is lifted over an empty square while a piece
				// is selected; checkMove must succeed first, and currentMove is read straight
				// after it.
				if (pieceType == PieceType.EMPTY_SQUARE) {
					if (board.hasPieceSelected) {

						if (board.checkMove(row, col)) {
							if (!isGameStarted) {
								isGameStarted = true;
							}

							// A z-index of 500 draws the travelling piece over the others; it
							// drops back to 0 when the move lands.
							selectedPiece.setZIndex(500);

							selectedPiece.setScale(selectedPiece
									.getFromScaleCPU());

							float dt = Utility.getMotionDuration(
									board.currentMove.fromRow,
									board.currentMove.toRow,
									board.currentMove.fromCol,
									board.currentMove.toCol);

							// Unlike cpuMove, the row and column are stored only after the slide
							// ends. The inline Action returns true, so it runs only once.
							selectedPiece.addAction(Actions.sequence(
									Actions.moveTo(board.getX(row),
											board.getY(col), dt,
											Interpolation.sineOut),
									new Action() {
										@Override
										public boolean act(float delta) {
											isMoving = false;
											selectedPiece.setZIndex(0);

											selectedPiece
													.setScale(selectedPiece
															.getToScale());
											selectedPiece.setRow(row);
											selectedPiece.setCol(col);
											updatePieceSpriteAfterMove(
													selectedPiece, row, col);
											// Play move SFX
											gameManager
													.getScreen()
													.getGame()
													.getMusicManager()
													.getAudioManager()
													.playSound(Assets.moveFx,
															1);
											return true;
										}
									}));

							// isMoving is set after the action is queued, but actions only advance
							// during act, so the completion step always runs after this flag is
							// already true.
							isMoving = true;

						} else {
							((CheckersGame) gameManager.getScreen().getGame())
									.getAndroidListener().makeToast(
											"Opps! " + "illegal move!", 0);
						}
					}
				}
			}
		});

		touchArea.setZIndex(1000);

		addActor(touchArea);
	}

	/**
	 * The move has already been applied to the board by the caller; this method only animates the
	 * matching sprite and then hands over to updatePieceSpriteAfterMove.
	 */
	@Override
	public void cpuMove(final Move bestMove) {
		isThinking = false;

		final PieceSprite pieceSprite = getPieceSprite(bestMove.fromRow,
				bestMove.fromCol);

		if (pieceSprite != null) {

			isUndoNotAllowed = true;
			// Row and column are updated before the animation, so later lookups find the sprite at
			// its destination while it is still moving.
			pieceSprite.setRow(bestMove.toRow);
			pieceSprite.setCol(bestMove.toCol);

			pieceSprite.setZIndex(500);

			pieceSprite.setScale(pieceSprite.getFromScaleCPU());

			float dt = Utility.getMotionDuration(bestMove.fromRow,
					bestMove.toRow, bestMove.fromCol, bestMove.toCol);

			pieceSprite.addAction(Actions.sequence(Actions.moveTo(
					board.getX(bestMove.toRow), board.getY(bestMove.toCol), dt,
					Interpolation.sineOut), Actions.after(new Action() {
				@Override
				public boolean act(float delta) {
					isMoving = false;

					pieceSprite.setScale(pieceSprite.getToScale());

					updatePieceSpriteAfterMove(pieceSprite, bestMove.toRow,
							bestMove.toCol);

					// Play move SFX
					gameManager.getScreen().getGame().getMusicManager()
							.getAudioManager().playSound(Assets.moveFx, 1);

					return true;
				}

			})));

			isMoving = true;
		}
	}

	private void changeTurn() {

		// Passing from PLAYER_1 to PLAYER_2 in one-player mode starts a new computer search; every
		// other case only recomputes legal moves.
		if (turn == Turn.PLAYER_1) {
			turn = Turn.PLAYER_2;

			if (Settings.gameType == Settings.GameType.ONE_PLAYER) {
				isThinking = true;
				android = new Android(this, board);
				android.start();

				if (!isGameStarted) {
					isGameStarted = true;
				}
			} else if (Settings.gameType == Settings.GameType.TWO_PLAYER) {
				board.getLegalMoves(turn);
			} else {
				board.getLegalMoves(turn);
			}
		} else {
			turn = Turn.PLAYER_1;
			if (Settings.gameType == Settings.GameType.ONE_PLAYER) {
				board.getLegalMoves(turn);
			} else if (Settings.gameType == Settings.GameType.TWO_PLAYER) {
				board.getLegalMoves(turn);
			}
		}

		playerOne.changeTurn(turn == Turn.PLAYER_1);
		playerTwo.changeTurn(turn != Turn.PLAYER_1);

		// Clearing currentMove stops isHadAnotherJump from treating the previous player's jump as
		// pending.
		board.currentMove = null;

		// A null result means the side now to move has no legal move. The game-over dialog is
		// scheduled 0.3 s later, judged on that side in updateGameOver.
		ArrayList<Move> legalMoves = board.getLegalMoves(turn);

		if (legalMoves == null) {
			float delay = 0.3f;
			Timer.schedule(new Timer.Task() {
				@Override
				public void run() {
					isGameOver = true;
					updateGameOver();
				}
			}, delay);
		}

	}

	@Override
	public void updatePieceSpriteAfterMove(PieceSprite pieceSprite, int row,
			int col) {

		// The type is refreshed from the board first, so a promotion made by the move shows on the
		// sprite.
		pieceSprite.setPieceType(board.pieceAt(row, col));

		// A visible sprite on a cell the board now holds as empty was captured, so it is hidden
		// and moved to the captured list.
		for (int i = 0; i < board.ROWS; i++) {
			for (int j = 0; j < board.COLS; j++) {
				PieceType pieceType = board.pieceAt(i, j);

				if (pieceType == PieceType.EMPTY_SQUARE) {
					PieceSprite p = getPieceSprite(i, j);
					if (p != null) {
						p.setVisible(false);

						pieceSprites.remove(p);
						diedPieceSprites.add(p);
					}
				}
			}
		}

		// True when a PLAYER_2 piece moved outside two-player mode, meaning the computer must
		// continue any capture chain by itself.
		boolean isAutoMove = (pieceSprite.getPieceType() == PieceType.PLAYER_2_NORMAL || pieceSprite
				.getPieceType() == PieceType.PLAYER_2_KING)
				&& Settings.gameType != Settings.GameType.TWO_PLAYER;

		isMoving = false;

		// The turn passes only when no further jump is pending; otherwise the same side keeps
		// moving.
		if (!isHadAnotherJump(row, col, isAutoMove)) {

			/**
			 * Update the piece
			 */
			if (Settings.isPolishCheckers) {
				// isHadAnotherJump may just have promoted the piece in board.pieces, so the type
				// is read again.
				if (pieceSprite != null) {
					pieceSprite.setPieceType(board.pieceAt(row, col));
				}
			}

			changeTurn();

			isUndoNotAllowed = false;
		}
	}

	private boolean isHadAnotherJump(int row, int col, boolean isAutoMove) {
		boolean hadJump = false;

		// Only a fresh jump counts; a move that has just crowned a piece or that comes from undo
		// never continues a chain.
		if (board.currentMove != null && board.currentMove.isJump
				&& !board.currentMove.isJustKing && !board.currentMove.isUndo) {

			final ArrayList<Move> moves = board.getLegalJumpsFrom(turn,
					board.currentMove);

			// A null result means the chain has ended.
			if (moves == null) {

				if (Settings.isPolishCheckers) {
					// Promotion
					if (col == 0 && board.pieces[row][col] == PieceType.PLAYER_2_NORMAL) {
						board.pieces[row][col] = PieceType.PLAYER_2_KING;
						board.currentMove.isJustKing = true;
					}

					boolean blackReachEnd = (Settings.boardSize == Settings.BoardSize.EIGHT && col == 7)
							|| (Settings.boardSize != Settings.BoardSize.EIGHT && col == 9);
					if (blackReachEnd && board.pieces[row][col] == PieceType.PLAYER_1_NORMAL) {
						board.pieces[row][col] = PieceType.PLAYER_1_KING;
						board.currentMove.isJustKing = true;
					}
				}
			} else {
				// For a human, the first continuation's piece is reselected on the board, and its
				// sprite is found at the landing cell.
				if (!isAutoMove) {
					Move m = moves.get(0);
					board.selectPiece(m.fromRow, m.fromCol);
					setSelectedPiece(row, col);
				} else if (Settings.gameType == Settings.GameType.ONE_PLAYER) {

					// If the computer's move carries a planned chain, the next step is removed
					// from that list and the rest is passed on with it; otherwise the first legal
					// jump is taken. Either way it is applied and animated after 0.2 s.
					if (!board.currentMove.listOfJump.isEmpty()) {
						addAction(Actions.sequence(Actions.delay(0.2f),
								Actions.after(new Action() {
									@Override
									public boolean act(float delta) {

										final Move m = board.currentMove.listOfJump
												.remove(0);
										m.listOfJump = board.currentMove.listOfJump;

										board.makeMove(m, false);
										cpuMove(m);

										return true;
									}

								})));
					} else {

						addAction(Actions.sequence(Actions.delay(0.2f),
								Actions.after(new Action() {
									@Override
									public boolean act(float delta) {

										final Move m = moves.get(0);

										board.makeMove(m, false);
										cpuMove(m);

										return true;
									}

								})));

					}
				}

				// Returning true keeps the turn with the same side.
				hadJump = true;
			}
		}
		return hadJump;
	}

	private void updateReady(boolean isOnlineReady) {
		// When the human opens, or in two-player mode, only the legal moves are needed; otherwise
		// the computer's search starts after 0.5 s.
		if (Settings.playerFirst
				|| Settings.gameType == Settings.GameType.TWO_PLAYER) {
			board.getLegalMoves(turn);
		} else {

			float delay = 0.5f;
			addAction(Actions.sequence(Actions.delay(delay),
					Actions.after(new Action() {
						@Override
						public boolean act(float delta) {

							isThinking = true;
							android = new Android(WorldGameLayer.this,
									board);
							android.start();

							if (!isGameStarted) {
								isGameStarted = true;
							}

							return true;
						}

					})));
		}
	}

	@Override
	public void updatePieceSpriteAfterUndo(PieceSprite pieceSprite, int row,
			int col) {

		// Mirrors the capture scan: each occupied cell with no visible sprite gets a captured
		// sprite of the same type, placed at once without animation.
		pieceSprite.setPieceType(board.pieceAt(row, col));

		for (int i = 0; i < board.ROWS; i++) {
			for (int j = 0; j < board.COLS; j++) {
				PieceType pieceType = board.pieceAt(i, j);

				if (pieceType != PieceType.EMPTY_SQUARE
						&& pieceType != PieceType.NULL) {

					PieceSprite p = getPieceSprite(i, j);
					if (p == null) {
						p = getDiedPieceSprite(pieceType);

						if (p != null) {
							p.setRow(i);
							p.setCol(j);
							p.setPosition(board.getX(i), board.getY(j));
							p.setVisible(true);

							diedPieceSprites.remove(p);

							pieceSprites.add(p);
						}
					}

				}
			}
		}

		// The board asks for another step back, which runs after 0.2 s.
		if (board.isUndoAgain) {

			float delay = 0.2f;
			addAction(Actions.sequence(Actions.delay(delay),
					Actions.after(new Action() {
						@Override
						public boolean act(float delta) {

							undo();

							return true;
						}

					})));
		}

		else if (Settings.gameType == Settings.GameType.ONE_PLAYER
				&& turn == Turn.PLAYER_1) {
			// In one-player mode with PLAYER_1 to move, turn is set to PLAYER_2 so the next undo
			// can take back the other side's move as well.
			turn = Turn.PLAYER_2;

			float delay = 0.2f;
			addAction(Actions.sequence(Actions.delay(delay),
					Actions.after(new Action() {
						@Override
						public boolean act(float delta) {

							// If that second undo fails, turn is set back to PLAYER_1, and
							// changeTurn then hands the move to PLAYER_2, starting a fresh
							// computer search.
							if (!undo()) {
								turn = Turn.PLAYER_1;
								changeTurn();

								isUndoNotAllowed = false;
								isMoving = false;
							}

							return true;
						}

					})));
		} else {
			changeTurn();
			isUndoNotAllowed = false;
			isMoving = false;
		}
	}

	@Override
	public void updatePieceSpriteAfterSeized(PieceSprite pieceSprite, int row,
			int col) {

	}

	/**
	 * Puts the board, the sprites and the turn indicators back to the opening position, dropping the
	 * computer's running search and every queued move. If the CPU opens, its first move is started
	 * after a 1 second delay.
	 */
	@Override
	public void updatePieceSpriteAfterReset() {
		isThinking = false;
		if (android != null) {
			android.interrupt();
		}
		// Removes this layer's own pending actions, such as delayed computer moves and chained
		// undos, so none of them fires after the reset.
		clearActions();

		isGameOver = false;
		isMoving = false;
		isGameStarted = false;

		// The move state is cleared before createBoard rebuilds the pieces.
		board.currentMove = null;
		board.legalMoves = null;

		board.createBoard();

		if (selectedPiece != null) {
			selectedPiece.setScale(selectedPiece.getToScale());
		}

		for (int i = 0; i < pieceSprites.size(); i++) {
			PieceSprite p = pieceSprites.get(i);
			p.revert();
		}

		// Captured sprites are reverted and returned to the live list, so the sprites built in
		// setupBoard are all reused.
		for (int i = 0; i < diedPieceSprites.size(); i++) {
			PieceSprite p = diedPieceSprites.get(i);
			p.revert();

			pieceSprites.add(p);
		}

		diedPieceSprites.clear();

		if (Settings.playerFirst) {
			turn = Turn.PLAYER_1;
		} else {
			turn = Turn.PLAYER_2;
		}

		playerOne.changeTurn(Settings.playerFirst);
		playerTwo.changeTurn(!Settings.playerFirst);

		float delay = 1.0f;
		addAction(Actions.sequence(Actions.delay(delay),
				Actions.after(new Action() {
					@Override
					public boolean act(float delta) {
						updateReady(true);
						return true;
					}

				})));
	}

	@Override
	public boolean undo() {
		boolean undone = false;

		// Nothing is undone while an animation runs. board.undo works out the board side of the
		// undo and exposes the move to reverse as currentUndoMove.
		if (!isMoving && board.undo(turn)) {
			if (board.currentUndoMove != null) {
				final PieceSprite pieceSprite = getPieceSprite(
						board.currentUndoMove.toRow, board.currentUndoMove.toCol);

				if (pieceSprite != null) {
					float dt = Utility.getMotionDuration(
							board.currentUndoMove.fromRow,
							board.currentUndoMove.toRow,
							board.currentUndoMove.fromCol,
							board.currentUndoMove.toCol);

					// Row and column are restored before the slide, so lookups already find the
					// sprite on its original cell.
					pieceSprite.setRow(board.currentUndoMove.fromRow);
					pieceSprite.setCol(board.currentUndoMove.fromCol);

					pieceSprite.addAction(Actions.sequence(Actions.moveTo(
							board.getX(board.currentUndoMove.fromRow),
							board.getY(board.currentUndoMove.fromCol), dt,
							Interpolation.sineOut), Actions.after(new Action() {
						@Override
						public boolean act(float delta) {
							isMoving = false;
							// currentUndoMove is read when the slide ends, not when it was queued.
							updatePieceSpriteAfterUndo(pieceSprite,
									board.currentUndoMove.fromRow,
									board.currentUndoMove.fromCol);

							return true;
						}

					})));

					isUndoNotAllowed = true;
					isMoving = true;

				}

				// The result is true whenever the board undid a move, even if no sprite was found
				// to animate.
				undone = true;
			}
		}

		return undone;
	}

	private void updateGameOver() {
		// turn is the side left without moves. In STANDARD mode that side loses, and in any other
		// mode it wins; for example, one-player with PLAYER_1 stuck in STANDARD shows YOU_LOSE.
		if (turn == Turn.PLAYER_1) {
			if (Settings.gameType == Settings.GameType.ONE_PLAYER) {

				if (Settings.mode == Settings.Mode.STANDARD) {
					showDialog(DialogType.YOU_LOSE);
				} else {
					showDialog(DialogType.YOU_WIN);
				}

			} else {

				if (Settings.mode == Settings.Mode.STANDARD) {
					showDialog(DialogType.PLAYER2_WIN);
				} else {
					showDialog(DialogType.PLAYER1_WIN);
				}
			}
		} else {
			if (Settings.gameType == Settings.GameType.ONE_PLAYER) {

				if (Settings.mode == Settings.Mode.STANDARD) {
					showDialog(DialogType.YOU_WIN);
				} else {
					showDialog(DialogType.YOU_LOSE);
				}
			} else {
				if (Settings.mode == Settings.Mode.STANDARD) {
					showDialog(DialogType.PLAYER1_WIN);
				} else {
					showDialog(DialogType.PLAYER2_WIN);
				}
			}
		}
	}

	@Override
	public void showDialog(DialogType dialogType) {
		this.gameManager.showDialog(dialogType);
	}

	@Override
	public boolean isThinking() {
		return isThinking;
	}

	@Override
	public void addAnimation(Image animatedImg) {
		addActor(animatedImg);
	}

	/**
	 * True when nothing is selected or no jump is pending. isHadAnotherJump is called with
	 * isAutoMove false here, so a pending jump also reselects the piece as a side effect.
	 */
	private boolean isJumpCompleted() {
		return selectedPiece == null
				|| !isHadAnotherJump(selectedPiece.getRow(),
						selectedPiece.getCol(), false);
	}
}
