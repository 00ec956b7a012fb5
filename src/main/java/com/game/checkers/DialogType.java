/*
 * Lists the kinds of dialog the game can show: win and loss results, new-game, abandon, left and
 * disconnect notices, plus NULL.
 */
package com.game.checkers;

public enum DialogType {
	YOU_WIN,
	YOU_LOSE,
	PLAYER1_WIN,
	PLAYER2_WIN,
	NEW_GAME,
	ABANDON,
	LEFT,
	DISCONNECT,
	NULL
}
