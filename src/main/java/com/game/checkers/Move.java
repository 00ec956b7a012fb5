/*
 * Records one move between board squares and applies it to, or reverts it on, a PieceType grid
 * indexed [row][col]. perform moves the piece, removes any captured piece and may crown the mover,
 * storing the captured square, its type and a crowning flag in this object's fields. undo reads
 * those fields to put the board back, so it must run on the same grid after perform. The capture
 * and crowning rules follow static switches in Settings, which are read at call time.
 */
package com.game.checkers;

import java.util.ArrayList;
import java.util.List;

public class Move {
	/**
	 * Set by perform when this move crowned the piece; undo uses it to demote the piece and then
	 * clears it.
	 */
	public boolean isJustKing = false;
	public boolean isUndo = false;
	public ArrayList<Move> listOfJump = new ArrayList<Move>();
    public int fromRow, fromCol, toRow, toCol;
    public boolean isJump;
    /**
     * Square and type of the piece captured by perform, kept so undo can put it back; undo resets
     * eatenPiece to null.
     */
    int jumpRow, jumpCol;
    PieceType eatenPiece;
    List<EatenPiece> eatenPieces;
	
    /**
     * Set the from row, from col, to row, and to col
     */
    public Move(int fRow, int fCol, int tRow, int tCol) {
        fromRow = fRow;
        fromCol = fCol;
        toRow = tRow;
        toCol = tCol;
        eatenPieces = new ArrayList<EatenPiece>();
    }

    /**
     * Same as the four-argument form but presets isJump; perform still sets it to true when it
     * finds a capture.
     */
    public Move(int fRow, int fCol, int tRow, int tCol, boolean isJump) {
        fromRow = fRow;
        fromCol = fCol;
        toRow = tRow;
        toCol = tCol;
        this.isJump = isJump;
    }

    /**
     * Move the piece on the board
     */
    void perform(PieceType[][] pieces) {
		//normal move
		pieces[toRow][toCol] = pieces[fromRow][fromCol];
		// The origin must be emptied before the long-move scan, because the scan starts on the
		// origin square and would otherwise capture the moving piece itself.
		pieces[fromRow][fromCol] = PieceType.EMPTY_SQUARE;

		//kings may move several squares along a diagonal; the first occupied square is eaten
		if(Settings.longMove && pieces[toRow][toCol] != PieceType.PLAYER_1_NORMAL &&
				pieces[toRow][toCol] != PieceType.PLAYER_2_NORMAL) {
			// This branch covers any piece that is not a normal man while long moves are on. A
			// slide of two or more rows walks the diagonal from the origin toward the destination,
			// without reaching it, and captures the first occupied square. A slide with nothing in
			// between leaves isJump as it was and eatenPiece unset.
			if (fromRow-toRow >= 2 || fromRow-toRow <= -2) {
	            if(fromRow > toRow && fromCol > toCol) {
	            	for (int x=fromRow, y=fromCol; x>toRow&&y>toCol; x--, y--){
	            		if(pieces[x][y] != PieceType.EMPTY_SQUARE){
	            			jumpRow = x;
	            			jumpCol = y;
	            			isJump = true;
	            			eatenPiece = pieces[x][y];
	            			pieces[x][y] = PieceType.EMPTY_SQUARE; 
	            			break;
	            		} 
	            	}
	            }
	            else if(fromRow > toRow && fromCol < toCol) {
	            	for (int x=fromRow, y=fromCol; x>toRow&&y<toCol; x--, y++){
	            		if(pieces[x][y] != PieceType.EMPTY_SQUARE){
	            			jumpRow = x;
	            			jumpCol = y;
	            			isJump = true;
	            			eatenPiece = pieces[x][y];
	            			pieces[x][y] = PieceType.EMPTY_SQUARE;
	            			break;
	            		} 
	            	}
	            }
	            else if(fromRow < toRow && fromCol < toCol) {
	            	for (int x=fromRow, y=fromCol; x<toRow&&y<toCol; x++, y++){
	            		if(pieces[x][y] != PieceType.EMPTY_SQUARE){
	            			jumpRow = x;
	            			jumpCol = y;
	            			isJump = true;
	            			eatenPiece = pieces[x][y];
	            			pieces[x][y] = PieceType.EMPTY_SQUARE;
	            			break;
	            		} 
	            	}
	            }
	            else if(fromRow < toRow && fromCol > toCol) {
	            	for (int x=fromRow, y=fromCol; x<toRow&&y>toCol; x++, y--){
	            		if(pieces[x][y] != PieceType.EMPTY_SQUARE){
	            			jumpRow = x;
	            			jumpCol = y;
	            			isJump = true;
	            			eatenPiece = pieces[x][y];
	            			pieces[x][y] = PieceType.EMPTY_SQUARE;
	            			break;
	            		} 
	            	}
	            }
	        }
		} else { //this eats the opponent piece
	        // Men, or any piece when long moves are off, capture only by a two-row jump, and the
	        // captured square is the midpoint: from (2,3) to (4,5) removes (3,4). A one-row step
	        // captures nothing.
	        if (fromRow-toRow == 2 || fromRow-toRow == -2) {
	            jumpRow = (fromRow+toRow)/2;
	            jumpCol = (fromCol+toCol)/2;
	            eatenPiece = pieces[jumpRow][jumpCol];
	            pieces[jumpRow][jumpCol] = PieceType.EMPTY_SQUARE;
	            isJump = true;
	        }
		}
        // Player 2 is crowned on reaching column 0 and player 1 on the last column. Under Polish
        // rules a capturing move does not crown, so a man that lands there by jumping stays a man.
        if (toCol == 0 &&
                pieces[toRow][toCol] == PieceType.PLAYER_2_NORMAL &&
                (!Settings.isPolishCheckers || !isJump)) {
        	pieces[toRow][toCol] = PieceType.PLAYER_2_KING;
        	isJustKing = true;
        }
        
        // Last column index: 7 for the eight-wide board, 9 otherwise.
        int lastCol = Settings.boardSize == Settings.BoardSize.EIGHT ? 7 : 9;
        if (toCol == lastCol &&
                pieces[toRow][toCol] == PieceType.PLAYER_1_NORMAL &&
                (!Settings.isPolishCheckers || !isJump)) {
        	pieces[toRow][toCol] = PieceType.PLAYER_1_KING;
        	isJustKing = true;
        }
	}

	/**
	 * Reverses perform on the same grid: brings the piece back, restores the captured piece from
	 * jumpRow, jumpCol and eatenPiece, then demotes a piece that this move crowned.
	 */
	void undo(PieceType[][] pieces) {
		//move the piece back
		pieces[fromRow][fromCol] = pieces[toRow][toCol];
		pieces[toRow][toCol] = PieceType.EMPTY_SQUARE;
		
		// The king test runs before demotion, so a piece crowned by this move takes this branch;
		// for a two-row jump it still restores the midpoint stored by perform. The null check
		// skips king slides that captured nothing.
		if(Settings.longMove && pieces[fromRow][fromCol] != PieceType.PLAYER_1_NORMAL &&
				pieces[fromRow][fromCol] != PieceType.PLAYER_2_NORMAL) {
			//add the eaten piece
			if ((fromRow-toRow >= 2 || fromRow-toRow <= -2) && eatenPiece != null) {
				pieces[jumpRow][jumpCol] = eatenPiece;
				eatenPiece = null;
				isJump = false;
			}
		} else { //add the eaten piece
			if (fromRow-toRow == 2 || fromRow-toRow == -2) {
				pieces[jumpRow][jumpCol] = eatenPiece;
				eatenPiece = null;
				isJump = false;
			}
		}
		
		// Crowning happened on the destination column, so toCol decides which side to demote,
		// while the piece now sits on the origin square.
		if(isJustKing) { //un-king it after undo
			isJustKing = false;
	        if (toCol == 0 &&
	                pieces[fromRow][fromCol] == PieceType.PLAYER_2_KING) {
	        	pieces[fromRow][fromCol] = PieceType.PLAYER_2_NORMAL;
	        }
	        
	        int lastCol = Settings.boardSize == Settings.BoardSize.EIGHT ? 7 : 9;
	        if (toCol == lastCol &&
	                pieces[fromRow][fromCol] == PieceType.PLAYER_1_KING) {
	        	pieces[fromRow][fromCol] = PieceType.PLAYER_1_NORMAL;
	        }
		}
	}
	
	/**
	 * Gives for example "from:(2,3) to:(4,5)".
	 */
	@Override
	public String toString() {
		return "from:"+"("+fromRow+","+fromCol+")"+" to:"+"("+toRow+","+toCol+")";
	}
	
	/**
	 * Holds one captured square and its piece type; restore writes the type back and clear empties
	 * the square, both on the grid passed in.
	 */
	class EatenPiece {
		int row;
		int col;
		PieceType type;
		EatenPiece(int row, int col, PieceType type) {
			this.row = row;
			this.col = col;
			this.type = type;
		}
		
		void restore(PieceType[][] pieces) {
			pieces[row][col] = type;
		}
		
		void clear(PieceType[][] pieces) {
			pieces[row][col] = PieceType.EMPTY_SQUARE;
		}
	}
}
