/*
 * Builds the starting layout for this board, filling the inherited pieces grid according to
 * Settings.mode, and gives every square the same position value.
 */
package com.game.checkers;

import java.util.ArrayList;

public class BoardEight extends Board {

	public BoardEight() {
		super();
		pieces = new PieceType[COLS][ROWS];
		createBoard();
	}
	
	@Override
	public void createBoard() {
		gameOver = false;
		hasPieceSelected = false;
		moveHistory = new ArrayList<Move>();
			
		if(Settings.mode == Settings.Mode.STANDARD ||
		Settings.mode == Settings.Mode.GIVEAWAY)
		{
			for (int y=0; y<ROWS; y++) {
				for (int x=0; x<COLS; x++) {
					// Only squares where x and y share parity hold pieces: columns below 3 go to
					// player 1, columns above 4 go to player 2, and the two middle columns stay
					// empty.
					if(x%2 == y%2) {
						if(x < 3) {
							pieces[y][x] = PieceType.PLAYER_1_NORMAL;
						} else if (x > 4) {
							pieces[y][x] = PieceType.PLAYER_2_NORMAL;
						} else {
							pieces[y][x] = PieceType.EMPTY_SQUARE;
						}
					} else {
						pieces[y][x] = PieceType.EMPTY_SQUARE;
					}
				}
			}
		}
	}

	@Override
	public int getPositionValue(int row, int col) {
		return 1;
	}
}
