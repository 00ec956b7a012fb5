package com.game.checkers;

public class Utility {
	private static final float SECONDS_PER_SQUARE = 0.15f;

	/**
	 * Slide time of a piece from (fromRow, fromCol) to (toRow, toCol), growing with the number of
	 * squares travelled along the longer axis.
	 */
	public static float getMotionDuration(int fromRow, int toRow, int fromCol, int toCol) {
		// From (2, 3) to (5, 4) is max(3, 1) = 3 squares, so 0.45 s. A piece that doesn't move
		// gets 0.
		int squares = Math.max(Math.abs(toRow - fromRow), Math.abs(toCol - fromCol));
		return squares * SECONDS_PER_SQUARE;
	}
}
