/*
 * Draws one checker piece as a scene2d actor and animates its changes. It keeps the piece's grid
 * row, column and type, and switches between two textures: index [0][0] for normal pieces and
 * [0][1] for kings. When the type changes it plays a short scale animation. The position, cell and
 * type given at construction are kept so that revert can slide the piece back and restore its
 * look.
 */
package com.game.checkers;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.checkers.interfaces.GameListener;
import com.moribitotech.mtx.scene2d.AbstractActorLight;
import com.moribitotech.mtx.settings.AppSettings;

public class PieceSprite extends AbstractActorLight {
	private int col;
	private int row;
	
	//is used to undo
	private int default_row;
	private int default_col;
	private float default_posX;
	private float default_posY;
	private PieceType default_pieceType;
	
	private TextureRegion[][] textureRegions;
	private PieceType pieceType;
	private MoveAction action = MoveAction.MOVE;
	private Actions move;
	private GameListener scene;

	public PieceSprite(GameListener scene, int row, int col, float pX, float pY, PieceType pieceType,
                       TextureRegion[][] textureRegions) {
		// The sprite is 48 units square, scaled by AppSettings.getWorldSizeRatio, and starts with
		// the normal-piece texture whatever pieceType is passed.
		super(textureRegions[0][0], true, pX, pY, 48*AppSettings.getWorldSizeRatio(), 48*AppSettings.getWorldSizeRatio());
		this.textureRegions = textureRegions;
		this.pieceType = pieceType;
		this.default_row = row;
		this.default_col = col;
		this.default_posX = pX;
		this.default_posY = pY;
		this.default_pieceType = pieceType;
		this.scene = scene;
	}
	
	public void setRow(int row) {
		this.row = row;
	}
	
	public int getRow() {
		return row;
	}
	
	public void setCol(int col) {
		this.col = col;
	}
	
	public int getCol() {
		return col;
	}
	
	public void setPieceType(PieceType type) {
		// Setting the same type again, or EMPTY_SQUARE, does nothing. Otherwise the sprite jumps
		// to scale 1.2 and shrinks to 1.0 over 0.3 seconds while its texture is swapped.
		if(type != this.pieceType && type != PieceType.EMPTY_SQUARE) {
			this.pieceType = type;
			//from scale 1.2f back to 1.0f
	        setScale(getFromScale());
			addAction(Actions.scaleTo(getToScale(), getToScale(), 0.3f)); //scale down
			if (type == PieceType.PLAYER_1_NORMAL ||
					type == PieceType.PLAYER_2_NORMAL) {
				this.setTextureRegion(this.textureRegions[0][0], true);
			} else {
				this.setTextureRegion(this.textureRegions[0][1], true);
			}
		}
	}
	
	public PieceType getPieceType() {
		return pieceType;
	}

    public float getToScale() {
        return 1f;
    }

	public float getFromScale() {
        return 1.2f;
	}

    public float getFromScaleCPU() {
        return 1.1f;
    }

	public void revert() {
		// A slide or scaling still under way, and what it would do on arrival, belongs to the old
		// game.
		clearActions();
		setScale(getToScale());
		// This must be computed before row and col are overwritten below, since it is given both
		// the current cell and the starting cell.
		float dt = Utility.getMotionDuration(row,default_row,col,default_col);
		
		row = default_row;
		col = default_col;
		
		pieceType = default_pieceType;
		if (pieceType == PieceType.PLAYER_1_NORMAL ||
				pieceType == PieceType.PLAYER_2_NORMAL) {
			this.setTextureRegion(this.textureRegions[0][0], true);
		} else {
			this.setTextureRegion(this.textureRegions[0][1], true);
		}
		// Shows the sprite again in case it was hidden during the game.
		setVisible(true);
		
		addAction(Actions.moveTo(default_posX, default_posY, dt, Interpolation.sineOut));
	}
}
