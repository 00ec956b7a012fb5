/*
 * Checks the game rules on an 8x8 board set up square by square, and reads legal moves as
 * "row,col>row,col" strings with an x for a capture. Each test starts from the rules set in
 * standardRules and flips single Settings flags to show their effect. In these positions player 1
 * men step toward higher columns and are crowned on column 7, and player 2 men head toward column
 * 0. Moves, undo and the AlfaBeta search all run on the same Board objects.
 */
package com.game.checkers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The rules in Board, Move and AlfaBeta that play rests on, on positions set up square by square. */
public class RulesTest {
	private static final PieceType E = PieceType.EMPTY_SQUARE, P1 = PieceType.PLAYER_1_NORMAL,
			P2 = PieceType.PLAYER_2_NORMAL, K1 = PieceType.PLAYER_1_KING;

	@Before
	public void standardRules() {
		Settings.mode = Settings.Mode.STANDARD;
		Settings.level = Settings.Level.INTERMEDIATE;
		Settings.forceJump = true;
		Settings.longMove = true;
		Settings.backwardMove = false;
		Settings.isPolishCheckers = true;
	}

	/** An empty board with the given pieces: type, row, column, type, row, column... */
	private static Board board(Object... placed) {
		Board board = new BoardEight();
		for (PieceType[] row : board.pieces) {
			// Clears the start position, so only the listed pieces stand.
			java.util.Arrays.fill(row, E);
		}
		for (int i = 0; i < placed.length; i += 3) {
			// Each triple is piece, row, column; the row and column arrive boxed and are cast back
			// to int.
			board.pieces[(int) placed[i + 1]][(int) placed[i + 2]] = (PieceType) placed[i];
		}
		return board;
	}

	private static List<String> moves(Board board, Turn turn) {
		List<String> moves = new ArrayList<>();
		ArrayList<Move> legal = board.getLegalMoves(turn);
		// A null list, meaning no legal move, becomes an empty list.
		if (legal != null) {
			for (Move move : legal) {
				moves.add(move.fromRow + "," + move.fromCol + ">" + move.toRow + "," + move.toCol + (move.isJump ? "x" : ""));
			}
		}
		return moves;
	}

	@Test
	public void forceJumpLeavesOnlyTheCapturesAndNoMoveMeansGameOver() {
		Board board = board(P1, 2, 2, P2, 3, 3, P1, 6, 0);
		// With force jump on, the capture is the only move, although the man at 6,0 could step.
		assertEquals(List.of("2,2>4,4x"), moves(board, Turn.PLAYER_1));
		Settings.forceJump = false;
		// Captures come first in the list, then the plain steps.
		assertEquals(List.of("2,2>4,4x", "2,2>1,3", "6,0>7,1", "6,0>5,1"), moves(board, Turn.PLAYER_1));

		Board blocked = board(P2, 0, 0);
		// A lone player 2 man on column 0 has nowhere to step, so getLegalMoves gives null and the
		// game counts as over.
		assertNull(blocked.getLegalMoves(Turn.PLAYER_2));
		assertTrue(blocked.isGameOver(true));
	}

	@Test
	public void menMoveForwardAndCaptureBackwardOnlyWithBackwardJump() {
		Board board = board(P1, 3, 3, P2, 2, 2);
		assertEquals(List.of("3,3>4,4", "3,3>2,4"), moves(board, Turn.PLAYER_1));
		// For player 2, going from column 2 to column 4 is backward, so that capture is missing.
		assertFalse(moves(board, Turn.PLAYER_2).contains("2,2>4,4x"));
		Settings.backwardMove = true;
		// With backward jump on, player 1 captures toward column 1, and with force jump on that
		// capture is its only move.
		assertEquals(List.of("3,3>1,1x"), moves(board, Turn.PLAYER_1));
		assertEquals(List.of("2,2>4,4x"), moves(board, Turn.PLAYER_2));
	}

	@Test
	public void kingsFlyAndCaptureFromAfarOnlyWithLongMove() {
		Board board = board(K1, 0, 0, P2, 3, 3);
		// The king may land on any empty square past the captured man, 4,4 through 7,7; plain
		// moves drop out because force jump is on.
		assertEquals(List.of("0,0>4,4x", "0,0>5,5x", "0,0>6,6x", "0,0>7,7x"), moves(board, Turn.PLAYER_1));
		Move flight = board.getMove(0, 0, 5, 5);
		board.makeMove(flight, false);
		assertEquals(E, board.pieceAt(3, 3));
		assertEquals(K1, board.pieceAt(5, 5));
		// undo brings back both the king and the man it captured.
		assertTrue(board.undo(Turn.PLAYER_1));
		assertEquals(P2, board.pieceAt(3, 3));
		assertEquals(K1, board.pieceAt(0, 0));

		Settings.longMove = false;
		// Without long move the king only steps one square, and from the corner 1,1 is the only
		// square it can reach.
		assertEquals(List.of("0,0>1,1"), moves(board, Turn.PLAYER_1));
	}

	@Test
	public void menAreCrownedOnTheFarSideButNotByACaptureUnderPolishRules() {
		Board board = board(P1, 2, 6, P2, 5, 6, P1, 6, 5);
		Settings.forceJump = false;
		board.getLegalMoves(Turn.PLAYER_1);
		board.makeMove(board.getMove(2, 6, 3, 7), false);
		assertEquals(K1, board.pieceAt(3, 7));
		board.undo(Turn.PLAYER_1);
		assertEquals(P1, board.pieceAt(2, 6));

		Move capture = new Move(6, 5, 4, 7, true);
		// Under Polish rules, a man that reaches column 7 by a capture stays a man.
		board.makeMove(capture, false);
		assertEquals(P1, board.pieceAt(4, 7));
		board.undo(Turn.PLAYER_1);
		Settings.isPolishCheckers = false;
		// Without Polish rules the same capture crowns it, and the man on 5,6 is removed.
		board.makeMove(new Move(6, 5, 4, 7, true), false);
		assertEquals(K1, board.pieceAt(4, 7));
		assertEquals(E, board.pieceAt(5, 6));

		Board black = board(P2, 1, 1);
		black.makeMove(new Move(1, 1, 0, 0, false), false);
		// Player 2 is crowned on column 0.
		assertEquals(PieceType.PLAYER_2_KING, black.pieceAt(0, 0));
	}

	@Test
	public void aJumpGoesOnFromWhereItLandsAndIsTakenBackAsOneTurn() {
		Board board = board(P1, 0, 0, P2, 1, 1, P2, 3, 3);
		board.getLegalMoves(Turn.PLAYER_1);
		Move first = board.getMove(0, 0, 2, 2);
		board.makeMove(first, false);
		// After the first jump, the chain goes on from the landing square 2,2, over 3,3 to 4,4.
		ArrayList<Move> next = board.getLegalJumpsFrom(Turn.PLAYER_1, first);
		assertEquals(1, next.size());
		board.makeMove(next.get(0), false);
		assertEquals(P1, board.pieceAt(4, 4));
		// null marks the end of the chain.
		assertNull(board.getLegalJumpsFrom(Turn.PLAYER_1, next.get(0)));

		assertTrue(board.undo(Turn.PLAYER_1));
		// The first undo takes back only the second jump and sets isUndoAgain; the second undo
		// restores the start of the turn.
		assertTrue(board.isUndoAgain);
		assertTrue(board.undo(Turn.PLAYER_1));
		assertFalse(board.isUndoAgain);
		assertEquals(P1, board.pieceAt(0, 0));
		assertEquals(P2, board.pieceAt(1, 1));
		assertEquals(P2, board.pieceAt(3, 3));
		// With nothing left to take back, undo answers false.
		assertFalse(board.undo(Turn.PLAYER_1));
	}

	@Test
	public void theComputerSearchesByLevelAndTakesTheWholeChain() {
		// Depth by level with force jump and long move on: intermediate 7, beginner 4, expert 8;
		// turning both off takes expert from 8 down to 5.
		assertEquals(7, new AlfaBeta(board()).maxDepth);
		Settings.level = Settings.Level.BEGINNER;
		assertEquals(4, new AlfaBeta(board()).maxDepth);
		Settings.level = Settings.Level.EXPERT;
		assertEquals(8, new AlfaBeta(board()).maxDepth);
		Settings.forceJump = false;
		Settings.longMove = false;
		assertEquals(5, new AlfaBeta(board()).maxDepth);

		Settings.level = Settings.Level.BEGINNER;
		Settings.forceJump = true;
		Board board = board(P2, 5, 5, P1, 4, 4, P1, 2, 2, P1, 7, 1);
		// Player 2's best move is the double capture; the first jump is the move itself and the
		// rest sits in listOfJump.
		Move best = new AlfaBeta(board).getMove(true);
		assertNotNull(best);
		assertEquals("from:(5,5) to:(3,3)", best.toString());
		assertEquals("[from:(3,3) to:(1,1)]", best.listOfJump.toString());
		// The search leaves the board as it found it.
		assertEquals(P2, board.pieceAt(5, 5));
		assertEquals(P1, board.pieceAt(4, 4));
		assertEquals(P1, board.pieceAt(2, 2));
	}

	@Test
	public void onlyAManOneStepFromTheCrownWeighsMore() {
		// Scanned after the man that reaches column 1, the other pieces keep their own weight.
		Board board = board(P2, 1, 2, P2, 5, 5, P1, 6, 0, P1, 6, 2, P1, 7, 1);
		AlfaBeta search = new AlfaBeta(board);
		// Depth 1 scores only the position after one move, so the choice rests on the piece
		// weights alone.
		search.maxDepth = 1;
		Move best = search.getMove(true);
		assertEquals(1, best.fromRow);
		assertEquals(1, best.toCol);
	}

	@Test
	public void aSlideTakesLongerTheFurtherItGoes() {
		// Going by these asserts, the time grows in step with the distance (five squares take five
		// times one square) and is the same in either direction; the arguments 2,2,3,3 give no
		// motion at all.
		assertEquals(0f, Utility.getMotionDuration(2, 2, 3, 3), 0f);
		assertTrue(Utility.getMotionDuration(0, 1, 0, 1) > 0f);
		assertEquals(Utility.getMotionDuration(0, 1, 0, 1) * 5, Utility.getMotionDuration(0, 5, 0, 5), 1e-6f);
		assertEquals(Utility.getMotionDuration(0, 3, 7, 4), Utility.getMotionDuration(3, 0, 4, 7), 0f);
	}
}
