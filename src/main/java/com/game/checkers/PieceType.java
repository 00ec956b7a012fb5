/*
 * Tells what occupies a board square: nothing, a normal piece or a king of either player, or NULL.
 */
package com.game.checkers;

public enum PieceType {
    EMPTY_SQUARE,
    PLAYER_1_NORMAL,
    PLAYER_2_NORMAL,
    PLAYER_1_KING,
    PLAYER_2_KING,
    NULL
}
