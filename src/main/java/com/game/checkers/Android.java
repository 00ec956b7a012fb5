package com.game.checkers;

import com.game.checkers.interfaces.GameListener;

public class Android extends Thread {

	Board board; // board code
	GameListener gameListener; // interface for callback to launcher.

	// constructor
	public Android(GameListener gameListener, Board board) {
		this.board = board;

		this.gameListener = gameListener;
	}

	@Override
	public void run() {
		// The search mutates its board, so it runs on a copy and the live board is not touched
		// mid-search.
		Board newBoard = board.copyBoard(board);

		// return best move from AI
		Move bestMove = new AlfaBeta(newBoard).getMove(true);

		// make move, unless a reset interrupted this search
		if (bestMove != null && gameListener.isThinking() && !isInterrupted()) {
			board.makeMove(bestMove, false);
			gameListener.cpuMove(bestMove);
		}
	}
}
