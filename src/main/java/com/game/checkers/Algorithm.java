/*
 * Contract for a move-picking strategy; isMax selects the side to search.
 */
package com.game.checkers;

public interface Algorithm {

	Move getMove(boolean isMax);
}
