/*
 * Lists what a piece action can be: a move, an undo, a seizure, or NULL.
 */
package com.game.checkers;

public enum MoveAction {
	MOVE,
	UNDO,
	SEIZED,
	NULL
}
