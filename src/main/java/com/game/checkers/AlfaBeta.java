package com.game.checkers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Negamax alpha-beta search over a shared Board, applying each move in place and undoing it
 * afterwards, so the board must be unchanged when a call returns.
 */
public class AlfaBeta implements Algorithm {

	Move bestMove;
	final int INFINITY = 100000;
	/**
	 * Search depth in plies; the root is recognised by depth == maxDepth, so maxDepth must not change
	 * during a search.
	 */
	int maxDepth = 6;
	/**
	 * Time budget in milliseconds; once exceeded, every deeper node returns its static evaluation
	 * instead of expanding.
	 */
	final long MAX_TIME = 10000;
	long startTime = 0;

	Board board;

	public AlfaBeta(Board board) {
		this.board = board;

		/* GAME COMPLEXITY / DIFFICULTY */
		if(Settings.level == Settings.Level.BEGINNER){
			maxDepth = 4;

		}else if (Settings.level == Settings.Level.INTERMEDIATE){
			maxDepth = 7;

			// Without forced or long jumps the evaluation also counts legal moves for both sides,
			// which costs more per leaf, so the depth is lowered.
			if(!Settings.forceJump && !Settings.longMove){
				maxDepth = 4;
			}
		}else{
			maxDepth = 8;

			if(!Settings.forceJump && !Settings.longMove){
				maxDepth = 5;
			}
		}
	}

	// Calls the recursive alphabeta algorithm
	public Move getMove(boolean isMax) {

		startTime = System.currentTimeMillis();
		// The score is discarded; only bestMove, set at the root, is used. bestMove keeps its previous
		// value if the root has no moves.
		alfaBeta(isMax, -INFINITY, INFINITY, maxDepth);
		return bestMove;
	}

	// Searches recursively for the best move
	private int alfaBeta(boolean isMax, int alpha, int beta, int depth) {

		// With no legal moves, -INFINITY is returned, which the parent negates to +INFINITY as a
		// win for the mover.
		int best = -INFINITY;
		ArrayList<Move> moves;

		long elapsedTime = System.currentTimeMillis() - startTime;

		// Stop at depth 0, at game over, or when the time limit is exceeded.
		if (depth == 0 || board.isGameOver(isMax) || elapsedTime > MAX_TIME) {
			
			return evaluate(isMax);
		}

		Turn turn;

		// The maximiser plays PLAYER_2.
		if (isMax)
			turn = Turn.PLAYER_2;
		else
			turn = Turn.PLAYER_1;

		moves = board.getLegalMoves(turn);

		if (depth == maxDepth) {
			// Shuffling only the root varies the choice among equally scored moves, because only a
			// strictly better score replaces bestMove.
			Collections.shuffle(moves, new Random());
		}

		if (moves != null) {
			// Stops once best reaches beta, because the opponent would never allow this line.
			while (moves.size() > 0 && best < beta) {

				Move m = moves.remove(0);

				// Perform the move
				m.perform(board.pieces);

				ArrayList<Move> listOfJump = new ArrayList<Move>();

				// Perform jump recursively and save them in listOfJump
				if (m.isJump) {
					listOfJump = performJump(turn, m, listOfJump);
				}

				// next one is our opponent's move. His beta is our best.
				if (best > alpha) {
					alpha = best;
				}

				// Recursive call
				int est = -alfaBeta(!isMax, -beta, -alpha, depth - 1);

				// Undo all jumps
				if (listOfJump.size() > 0) {
					// The root move keeps its jump chain so the caller can replay the whole
					// multi-jump.
					if (depth == maxDepth)
						m.listOfJump = listOfJump;
					undoJump(listOfJump);
				}

				// The first move is undone only after its follow-up jumps are undone, in reverse
				// order, to restore the board exactly.
				m.undo(board.pieces);

				// for root (depth == maxDepth) save the information to be required
				// from the outside.
				if (est > best) {
					best = est;
					if (depth == maxDepth)
						bestMove = m;
				}

			}
		}

		return best;
	}

	/**
	 * Undo runs last to first, because each jump was performed on the board left by the one before
	 * it.
	 */
	private void undoJump(ArrayList<Move> listOfJump) {
		for (int i = listOfJump.size() - 1; i >= 0; i--) {
			Move m = listOfJump.get(i);
			m.undo(board.pieces);
		}
	}

	/**
	 * Extends a jump by one random follow-up jump at a time until none remain, performing each and
	 * appending it to listOfJump.
	 */
	private ArrayList<Move> performJump(Turn turn, Move m,
			ArrayList<Move> listOfJump) {
		Move nextMove = null;

		ArrayList<Move> nextJump = board.getLegalJumpsFrom(turn, m);

		if (nextJump != null && nextJump.size() != 0) {

			// Perform all the possible jump
			if (nextJump.size() == 1) {
				nextMove = nextJump.get(0);
			} else {
				// Choose random move if multiple jump available.
				while (nextJump.size() > 0) {
					nextMove = nextJump
							.remove((int) (Math.random() * nextJump.size()));
					if (nextMove.isJump)
						break;
				}
			}

			nextMove.perform(board.pieces);

			listOfJump.add(nextMove);

			performJump(turn, nextMove, listOfJump);
		}

		return listOfJump;
	}

	private int evaluate(boolean isMax) {
		int player1 = 0;
		int player2 = 0;
		int w1 = 0;
		int w2 = 0;
		int p = 5;
		int w = 1;

		for (int r = 0; r < board.ROWS; r++) {
			for (int c = 0; c < board.COLS; c++) {

				PieceType pieceType = board.pieces[r][c];

				if (pieceType == null)
					continue;

				p = 5;
				switch (pieceType) {
				case PLAYER_1_NORMAL:
					// Column COLS-2 is one step from PLAYER_1's promotion column. For PLAYER_2,
					// column 1 is one step from promotion.
					if (c == board.COLS - 2) { // If one of it's piece
												// almost in King-Able
												// territory, different
												// weight will assign.
						p = 7;
					}
					player1 += p * w;
					break;

				case PLAYER_1_KING:
					// A king counts 10, against 5 or 7 for a normal piece.
					player1 += 10;
					break;

				case PLAYER_2_NORMAL:
					if (c == 1) {
						p = 7;
					}
					player2 += p * w;
					break;

				case PLAYER_2_KING:
					player2 += 10;
					break;
				}
			}
		}

		if (!Settings.forceJump && !Settings.longMove) {

			ArrayList<Move> moves = board.getLegalMoves(Turn.PLAYER_1);
			if (moves != null) {
				w1 = moves.size();
			}

			moves = board.getLegalMoves(Turn.PLAYER_2);
			if (moves != null) {
				w2 = moves.size();
			}
		}

		int score;

		// The score is taken from the side to move, as negamax requires. Modes other than STANDARD
		// invert the material goal.
		if (isMax) {
			if (Settings.mode == Settings.Mode.STANDARD)
				score = (player2 - player1) + (w2 - w1);
			else
				score = (player1 - player2) + (w1 - w2);
		} else {
			if (Settings.mode == Settings.Mode.STANDARD)
				score = (player1 - player2) + (w1 - w2);
			else
				score = (player2 - player1) + (w2 - w1);
		}

		return score;
	}
}
