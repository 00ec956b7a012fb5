package com.game.checkers.interfaces;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.checkers.DialogType;
import com.game.checkers.Move;
import com.game.checkers.PieceSprite;

/**
 * Callbacks from the board logic to the screen layer that owns the piece sprites and dialogs.
 */
public interface GameListener {
	
	/** Moves computer's choice */
	public void cpuMove(Move cpuMove);
	
	/** Updates a move on the board and listeners additional works */
	public void updatePieceSpriteAfterMove(PieceSprite pieceSpr, int row, int col);
	
	/** Updates a move on the board without listeners works  */
	public void updatePieceSpriteAfterUndo(PieceSprite pieceSpr, int row, int col);
	
	/** Updates seized pieces on board */
	public void updatePieceSpriteAfterSeized(PieceSprite pieceSpr, int row, int col);
	
	/** Updates all pieces on board before start a new game */
	public void updatePieceSpriteAfterReset();
	
	/** Runs undo action and listener additional works */
	public boolean undo();
	
	/** Adds an animated image */
	public void addAnimation(Image animImage);
	
	/** Shows a compatible dialog like rematch*/
	public void showDialog(DialogType type);
	
	/** Is computer thinking */
	public boolean isThinking();
}
