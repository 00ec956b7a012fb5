/*
 * Holds a checkers position as a grid of PieceType values, together with its screen geometry, move
 * history and a cached array of legal moves. getLegalMoves, or getLegalJumpsFrom after a jump,
 * fills legalMoves. checkMove, getMove, isMove and getJumpMoves only read that cache, so
 * generation for the side to move must run before those lookups. makeMove applies a move and
 * records it. undo pops the history and reverses one move at a time, raising a flag when the
 * previous jump belongs to the same chain. Subclasses implement createBoard and getPositionValue.
 */
package com.game.checkers;

import com.moribitotech.mtx.settings.AppSettings;

import java.util.ArrayList;

public abstract class Board{

	/**
	 * Set by every makeMove call, whether forward or undo. While it is non-null, selectPiece pins
	 * the selection to its destination square.
	 */
	public Move currentMove;
	public Move currentUndoMove;
	/**
	 * Cache replaced wholesale by getLegalMoves and getLegalJumpsFrom whenever they find at least
	 * one move.
	 */
	public Move[] legalMoves;
	// Length and width parameters
	public int COLS = 8;     
	/**
	 * Rows run along the screen x axis and columns along y. That is why SQUARE_SIZE_X divides by
	 * ROWS and getX takes a row.
	 */
	public int ROWS = 8;

	/**
	 * Fixed margins scaled by the AppSettings world ratios, so the board keeps the same
	 * proportions at any resolution.
	 */
	public float MARGIN_X_LEFT  = 25 * AppSettings.getWorldPositionXRatio();
	public float MARGIN_X_RIGHT = 20 * AppSettings.getWorldPositionXRatio();
	public float MARGIN_Y_BOTTOM= 194 * AppSettings.getWorldPositionYRatio();
	public float MARGIN_Y_TOP   = 175 * AppSettings.getWorldPositionYRatio();
    
	/**
	 * Instance initializers run in textual order. These sizes must stay below the margins, and the
	 * square sizes below them, or they would read 0.
	 */
	public float BOARD_SIZE_X	= AppSettings.SCREEN_W - MARGIN_X_LEFT - MARGIN_X_RIGHT; 
	public float BOARD_SIZE_Y	= AppSettings.SCREEN_H - MARGIN_Y_BOTTOM - MARGIN_Y_TOP;
	
	public float SQUARE_SIZE_X 	= BOARD_SIZE_X / ROWS; 
	public float SQUARE_SIZE_Y 	= BOARD_SIZE_Y / COLS; 
	
	public boolean gameOver = false; 
    public boolean hasPieceSelected = false;
   
    /**
     * All start at -1, which lies outside the grid.
     */
    public int startedRow 	= -1;
    public int startedCol 	= -1; 
    public int targetedRow 	= -1;
    public int targetedCol 	= -1;
	public int selectedRow 	= -1; 
	public int selectedCol 	= -1;
	/**
	 * Set by undo when the move just reversed and the one now on top of the history are both jumps
	 * with the same eatenPiece. The caller can then undo again to unwind the chain.
	 */
	public boolean isUndoAgain; 
	
    public PieceType[][] pieces;
    /**
     * Only forward makeMove calls append here. undo removes from the end, so the list acts as a
     * stack.
     */
    public ArrayList<Move> moveHistory = new ArrayList<Move>(); 
        
	/**
	 * Looks for a cached legal move from the selected square to (row, col) and performs the first
	 * match. It returns false, with the board untouched, when legalMoves is null or no move
	 * matches.
	 */
	public boolean checkMove(int row, int col){
		boolean isLegalMove = false;
		if(legalMoves != null){
			for(int i = 0; i < legalMoves.length; i++){
				if(legalMoves[i].fromRow == selectedRow && legalMoves[i].fromCol == selectedCol && 
				   legalMoves[i].toRow == row && legalMoves[i].toCol == col){
					makeMove(legalMoves[i], false);
					isLegalMove = true;
					break;
				}
			}
		}
		return isLegalMove;
	}
	
	/**
	 * A forward move is pushed to history before it is performed. An undo is only reversed on the
	 * grid and is not pushed again. In both cases the selection flag is cleared.
	 */
	public void makeMove(Move move, boolean isUndo){
		currentMove = move; 
		if(isUndo == false){
			moveHistory.add(move);
			move.perform(pieces);
		}else{
			move.undo(pieces);	
		}
		
		hasPieceSelected = false;
	}
	
	/**
	 * Returns false only when the history is empty.
	 */
	public boolean undo(Turn turn){ 
		isUndoAgain = false; 
		boolean isUndo = true; 
		int size = moveHistory.size();
		if(size > 0){
			Move move = moveHistory.remove(size - 1);
			move.isUndo = true;
			
			// A jump is linked to the one below it only if both are jumps; a plain move never sets
			// isUndoAgain.
			if(move.isJump){
				size = moveHistory.size();
				if(size > 0){
					Move nextUndoMove = moveHistory.get(size - 1);
					if(nextUndoMove.isJump){
						if(nextUndoMove.eatenPiece == move.eatenPiece ){
							isUndoAgain = true;
						} 
					} 
				} 
			} 
			
			// Passing true keeps the popped move out of moveHistory, so repeated undos walk
			// steadily back through the game.
			makeMove(move, true);
			currentUndoMove = move; 
			
		}else{
			isUndo = false; 
		}
		return isUndo;
	}

	 /**
	  * Out-of-range squares give PieceType.NULL instead of throwing, so neighbour probes can step
	  * past the edge.
	  */
	 public PieceType pieceAt(int row, int col)
	 {
	 	if (row >= 0 && row <= ROWS - 1 && col >= 0 && col <= COLS - 1)
	 	{
	 		return pieces[row][col];
	 	}
	 	else
	 	{
	 		return PieceType.NULL;
	 	}
	 }
	    
    /**
     * While currentMove is non-null the arguments are ignored and the piece on the last move's
     * destination is selected.
     */
    public void selectPiece(int row, int col) 
    {	
    	if (currentMove == null){
    		selectedRow = row;
    		selectedCol = col;
    	}else {
    		selectedRow = currentMove.toRow;
    		selectedCol = currentMove.toCol;
    	} 
    	hasPieceSelected = true;
    }
    
	/**
	 * isMax true tests PLAYER_2, false tests PLAYER_1. Calling getLegalMoves also overwrites the
	 * legalMoves cache as a side effect.
	 */
	boolean isGameOver(boolean isMax) 
	{
		ArrayList<Move> moves = getLegalMoves((isMax) ?  Turn.PLAYER_2 : Turn.PLAYER_1);
		
		if (moves == null) // no moves can be generated for the given player
		{
			gameOver = true;
		}
		else
		{
			gameOver = false;
		}
		return gameOver;
	}
	
	/**
	 * Builds a new outer array and new rows, so later writes to the copy's squares do not touch
	 * this grid.
	 */
	PieceType[][] copyBoard() 
	{
		PieceType[][] copy = new PieceType[ROWS][COLS]; 		 
		for (int r = 0; r < COLS; r++)
		{
			for (int c = 0; c < ROWS; c++)
			{
				copy[r][c] = pieces[r][c]; 
			}
		}
		return copy;
	}

	/**
	 * Only the grid is carried over, copied from this board into a fresh BoardEight; its other
	 * state keeps the constructor's values.
	 */
	Board copyBoard(Board game) 
	{
		Board copy = new BoardEight(); 
		PieceType[][] copyPieces = new PieceType[ROWS][COLS];
		for (int r = 0; r < COLS; r++)
		{
			for (int c = 0; c < ROWS; c++)
			{
				copyPieces[r][c] = pieces[r][c]; 
			}
		} 
		
		copy.pieces = copyPieces; 
		
		return copy;
	}
	
	/**
	 * SQUARE_SIZE_X equals BOARD_SIZE_X / ROWS, so this is floor((x - left margin) / square
	 * width). A touch 1.5 squares right of the margin gives row 1, and a touch left of the margin
	 * gives a negative row.
	 */
	public int getRow(double touchX)		{ 
			return (int) Math.floor((touchX - MARGIN_X_LEFT) / BOARD_SIZE_X * ROWS); 
	}
	/**
	 * Gives floor((y + bottom margin) / square height) - (ROWS - 1). With ROWS 8, a sum of 9.5
	 * square heights gives 9 - 7 = 2.
	 */
	public int getCol(double touchY)		{ 
			return (int) Math.floor((touchY + MARGIN_Y_BOTTOM) / BOARD_SIZE_Y * COLS) - (ROWS - 1); 
	}
	
	/**
	 * Converts a distance to a whole number of squares, with no margin offset.
	 */
	public int getRowCol(double d){
		return (int)Math.floor(d / BOARD_SIZE_X * ROWS);
	}
	
	/**
	 * Return the lower-left screen corner of a square. getRow(getX(r)) gives back r.
	 */
	public float getX(int row) 			{ return row * SQUARE_SIZE_X + MARGIN_X_LEFT; } 
	public float getY(int col) 			{ return col * SQUARE_SIZE_Y + MARGIN_Y_BOTTOM; }
	
	abstract public void createBoard();

	abstract public int getPositionValue(int row, int col);
	
	/**
	 * Returns null, and sets gameOver, when the player has no move at all.
	 */
	public ArrayList<Move> getLegalMoves(Turn turn) 
	{
		PieceType player = null, playerKing = null;

		if (turn == Turn.PLAYER_1)
		{
			player = PieceType.PLAYER_1_NORMAL;
			playerKing = PieceType.PLAYER_1_KING;
		}
		else
		{
			player = PieceType.PLAYER_2_NORMAL;
			playerKing = PieceType.PLAYER_2_KING;
		}

		ArrayList<Move> moves = new ArrayList<>();

		for (int r = 0; r < ROWS; r++)
		{
			for (int c = 0; c < COLS; c++)
			{
				// Short jumps are tried on all four diagonals for every piece of the player;
				// canJump applies the direction rules.
				if (pieces[r][c] == player || pieces[r][c] == playerKing)
				{
					// check jump possibilities
					if (canJump(turn, r, c, r + 1, c + 1, r + 2, c + 2))
					{
						moves.add(new Move(r, c, r + 2, c + 2, true));
					}

					if (canJump(turn, r, c, r - 1, c + 1, r - 2, c + 2))
					{
						moves.add(new Move(r, c, r - 2, c + 2, true));
					}

					if (canJump(turn, r, c, r + 1,c - 1, r + 2, c - 2))
					{
						moves.add(new Move(r, c, r + 2, c - 2, true));
					}

					if (canJump(turn, r, c, r - 1, c - 1, r - 2, c - 2))
					{
						moves.add(new Move(r, c, r - 2, c - 2, true));
					}
				}
			}
		}

		// A king scans each diagonal outward. It passes empty squares and stops at its own piece.
		// Past the first other piece, every empty square up to the next occupied one becomes a
		// jump landing. The scan then ends whether or not any landing was found.
		if (Settings.longMove)
		{
			//check long jump for kings

			for (int r = 0; r < ROWS; r++)
			{
				for (int c = 0; c < COLS; c++)
				{
					if (pieces[r][c] == playerKing)
					{
						int i = r + 1;
						int j = c + 1;

						while (i < ROWS && j < COLS)
						{
							// The post-increment leaves i, j one step past the square just tested,
							// hence the i - 1, j - 1 reads that follow.
							if (pieces[i++][j++] == PieceType.EMPTY_SQUARE)
							{
								continue;
							}
							else
							{
								if (pieces[i - 1][j - 1] == player || pieces[i - 1][j - 1] == playerKing)
								{
									break;
								}
							}

							// check for lands position

							while (i < ROWS && j < COLS)
							{
								if (pieces[i++][j++] != PieceType.EMPTY_SQUARE)
								{
									break;
								}
								else
								{
									moves.add(new Move(r, c, i - 1, j - 1, true));
								}
							}  break;
						}

						//check for upper left

						i = r + 1;
						j = c - 1;

						while (i < ROWS && j >= 0)
						{
							if (pieces[i++][j--] == PieceType.EMPTY_SQUARE)
							{
								continue;
							}
							else
							{
								if (pieces[i - 1][j + 1] == player || pieces[i - 1][j + 1] == playerKing)
								    break;
							}

							//check for lands position

							while (i < ROWS && j >= 0)
							{
								if (pieces[i++][j--] != PieceType.EMPTY_SQUARE)
									break;
								else
									moves.add(new Move(r, c, i - 1, j + 1, true));
							} break;
						}

						// check for lower left

						i = r - 1;
						j = c - 1;

						while (i >= 0 && j >= 0)
						{
							if (pieces[i--][j--] == PieceType.EMPTY_SQUARE)
							{	
							   continue;
							}
							else
							{
								if (pieces[i + 1][j + 1] == player || pieces[i + 1][j + 1] == playerKing)
								    break;
							}

							//check for lands positions

							while (i >= 0 && j >= 0)
							{
								if (pieces[i--][j--] != PieceType.EMPTY_SQUARE)
									break;
								else
									moves.add(new Move(r, c, i + 1, j + 1, true));
							} break;
						}

						//check for upper right

						i = r - 1;
						j = c + 1;

						while (i >= 0 && j < COLS)
						{
							if (pieces[i--][j++] == PieceType.EMPTY_SQUARE)
								continue;
							else
							{
								if (pieces[i + 1][j - 1] == player || pieces[i + 1][j - 1] == playerKing)
									break;
							}

							// check for lands positions

							while (i >= 0 && j < COLS)
							{
								if (pieces[i--][j++] != PieceType.EMPTY_SQUARE)
									break;
								else
									moves.add(new Move(r, c, i + 1, j - 1, true));
							} 
							break;
						}
					}
				}
			}
		       
		}
		
		// forceJump

		if ( moves.size() == 0 || !(Settings.forceJump))
		{
			// Plain moves are generated only when no jump was found or Settings.forceJump is off.
			// When capture is forced and a jump exists, only jumps are returned.
			for (int r = 0; r < ROWS; r++)
			{
				for (int c = 0; c < COLS; c++)
				{
					if (pieces[r][c] == player || pieces[r][c] == playerKing)
					{
						if (canMove(turn, r, c, r + 1, c + 1))
							moves.add(new Move(r, c, r + 1, c + 1, false));

						if (canMove(turn, r, c, r - 1, c + 1))
							moves.add(new Move(r, c, r - 1, c + 1, false));

						if (canMove(turn, r, c, r + 1, c - 1))
							moves.add(new Move(r, c, r + 1, c - 1, false));

						if (canMove(turn, r, c, r - 1, c - 1))
							moves.add(new Move(r, c, r - 1, c - 1, false));

					}
				}
			}

			//for the long move case

			if (Settings.longMove)
			{
				// Flying moves let a king slide to every empty square along each diagonal until
				// the first occupied square.
				for (int r = 0; r < ROWS; r++)
				{
					for (int c = 0; c < COLS; c++)
					{
						if (pieces[r][c] == playerKing)
						{
							int i = r + 1;
							int j = c + 1;

							while ( i < ROWS && j < COLS)
							{
								if (pieces[i++][j++] != PieceType.EMPTY_SQUARE)
								  break;
								else
								   moves.add(new Move(r,c,i - 1,j - 1,false));
							}

							//check for lower left

							i = r + 1;
							j = c - 1;

							while (i < ROWS && j >= 0)
							{
								if (pieces[i++][j--] != PieceType.EMPTY_SQUARE)
								   break;
								else
									moves.add(new Move(r, c, i - 1,j + 1,false));
							}

							// check for upper left

							i = r - 1;
							j = c - 1;

							while (i >= 0 && j >= 0)
							{
								if (pieces[i--][j--] != PieceType.EMPTY_SQUARE)
								     break;
								else
									moves.add(new Move(r, c, i + 1, j + 1, false));
							}

							// check for upper right

							i = r - 1;
							j = c + 1;

							while ( i >= 0 && j < COLS)
							{
								if (pieces[i--][j++] != PieceType.EMPTY_SQUARE)
									break;
								else
									moves.add(new Move(r, c, i + 1, j - 1, false));  
							}
						}
					}
				}
			}
		}

		// The cache is replaced only when moves were found; checkMove, getMove, isMove and
		// getJumpMoves read it.
		if (moves.size() == 0)
		{
			gameOver = true;
			moves = null;
		}
		else
		{
			int size = moves.size(); 
			legalMoves = new Move[size];
			for(int i = 0; i < size; i++){
				legalMoves[i] = moves.get(i);
			}
		}
		
		return moves;
	}
	
	/**
	 * Finds follow-up jumps for the piece standing on m's destination and narrows legalMoves to
	 * them. It returns null, without touching gameOver, when there are none.
	 */
	public ArrayList<Move> getLegalJumpsFrom(Turn turn, Move m) {
		
		PieceType player = null, playerKing = null; 

		if (turn == Turn.PLAYER_1){
			player = PieceType.PLAYER_1_NORMAL;
			playerKing = PieceType.PLAYER_1_KING;
		}else{
			player = PieceType.PLAYER_2_NORMAL;
			playerKing = PieceType.PLAYER_2_KING;
		}
		
		// diagonal the piece came from; it is not searched for long jumps
		int direction = 0;
		// For example, a jump from (2,2) to (5,5) raises both row and column, giving direction 2,
		// so the (-1,-1) scan back toward (2,2) is skipped.
		if(m.toRow > m.fromRow)
			if(m.toCol > m.fromCol)
				direction = 2;
			else
				direction = 3;
		else
			if(m.toCol < m.fromCol)
				direction = 0;
			else
				direction = 1;

		int r = m.toRow;
		int c = m.toCol;
		
		ArrayList<Move> moves = new ArrayList<>();
		
		// No short jumps are found if the destination square does not hold one of turn's pieces.
		if(pieces[r][c] == player || pieces[r][c] == playerKing){

			if (canJump(turn, r, c, r + 1, c + 1, r + 2, c + 2))
				moves.add(new Move(r, c, r + 2, c + 2, true));
	
			if (canJump(turn, r, c, r - 1, c + 1, r - 2, c + 2))
				moves.add(new Move(r, c, r - 2, c + 2, true));
	
			if (canJump(turn, r, c, r + 1, c - 1, r + 2, c - 2))
				moves.add(new Move(r, c, r + 2, c - 2, true));
	
			if (canJump(turn, r, c, r - 1, c - 1, r - 2, c - 2)) 
				moves.add(new Move(r, c, r - 2, c - 2, true));
		}

		// Uses the same scan as the long jumps in getLegalMoves, but without the diagonal chosen
		// above.
		if(Settings.longMove){
			// down-right check
			if(pieces[r][c] == playerKing){
			
				int i, j;

				if(direction != 0){
					i = r + 1; j = c + 1;

					while (i < ROWS && j < COLS){
						if (pieces[i++][j++] != PieceType.EMPTY_SQUARE){

							if(pieces[i-1][j-1] == player || pieces[i-1][j-1] == playerKing)
								break;
							else{
								while(i < ROWS && j < COLS){
									if(pieces[i++][j++] != PieceType.EMPTY_SQUARE){ 
										break;
									}else
										moves.add(new Move(r,c,i-1,j-1,true));
								} break;
							} 
						}
					}
				}

				// down-left check
				if(direction != 1){
					i = r + 1; j = c - 1;

					while (i < ROWS && j >= 0){
						if (pieces[i++][j--] != PieceType.EMPTY_SQUARE){

							if(pieces[i-1][j+1] == player || pieces[i-1][j+1] == playerKing)
								break;
							else{
								while(i < ROWS && j >= 0){
									if(pieces[i++][j--] != PieceType.EMPTY_SQUARE){ 
										break;
									}else
										moves.add(new Move(r,c,i-1,j+1,true));
								} break;
							} 
						}
					}
				}

				// up-left check
				if(direction != 2){
					i = r - 1; j = c - 1;

					while (i >= 0 && j >= 0){
						if (pieces[i--][j--] != PieceType.EMPTY_SQUARE){

							if(pieces[i+1][j+1] == player || pieces[i+1][j+1] == playerKing)
								break;
							else{
								while(i >= 0 && j >= 0){
									if(pieces[i--][j--] != PieceType.EMPTY_SQUARE){ 
										break;
									}else
										moves.add(new Move(r,c,i+1,j+1,true));
								} break;
							} 
						}
					}
				}

				//up-right check
				if(direction != 3){
					i = r - 1; j = c + 1;

					while (i >= 0 && j < COLS){
						if (pieces[i--][j++] != PieceType.EMPTY_SQUARE){

							if(pieces[i+1][j-1] == player || pieces[i+1][j-1] == playerKing)
								break;
							else{
								while(i >= 0 && j < COLS){
									if(pieces[i--][j++] != PieceType.EMPTY_SQUARE){ 
										break;
									}else
										moves.add(new Move(r,c,i+1,j-1,true));
								} break;
							} 
						}
					}
				}
			}
		}
		
		if (moves.size() == 0)
		{	
			moves = null;
		}
		else
		{
			int size = moves.size(); 
			legalMoves = new Move[size];
			for(int i = 0; i < size; i++){
				legalMoves[i] = moves.get(i);
			}
		} 
		
		return moves;
	}
	 
	/**
	 * The middle square needs no bounds check: it lies between an in-grid origin and an in-grid
	 * landing.
	 */
	private boolean canJump(Turn player, int r1, int c1, int r2, int c2, int r3, int c3){
		boolean canJump = false;
		if (r3 >= 0 && r3 < ROWS && c3 >= 0 && c3 < COLS && pieces[r3][c3] == PieceType.EMPTY_SQUARE){
			if (player == Turn.PLAYER_1){
				// A normal PLAYER_1 piece may jump only toward higher columns unless
				// Settings.backwardMove is on, and a normal PLAYER_2 piece only toward lower ones.
				// Kings ignore this rule.
				if ((Settings.backwardMove || pieces[r1][c1] != PieceType.PLAYER_1_NORMAL || c3 >= c1) && (pieces[r2][c2] == PieceType.PLAYER_2_NORMAL || pieces[r2][c2] == PieceType.PLAYER_2_KING)){
					canJump = true;
				}
			}else{
				if ((Settings.backwardMove || pieces[r1][c1] != PieceType.PLAYER_2_NORMAL || c3 <= c1) && (pieces[r2][c2] == PieceType.PLAYER_1_NORMAL || pieces[r2][c2] == PieceType.PLAYER_1_KING)){
					canJump = true;
				}
			}
		} 
		return canJump;
	}
	
	/**
	 * Same direction rule as canJump, but with no backwardMove exception, so normal pieces never
	 * step backward.
	 */
	private boolean canMove(Turn player, int r1, int c1, int r2, int c2){
		boolean canMove = false;
		if (r2 >= 0 && r2 < ROWS && c2 >= 0 && c2 < COLS && pieces[r2][c2] == PieceType.EMPTY_SQUARE){
			if (player == Turn.PLAYER_1){
				if (pieces[r1][c1] != PieceType.PLAYER_1_NORMAL || c2 >= c1){
					canMove = true;
				}
			}else{
				if (pieces[r1][c1] != PieceType.PLAYER_2_NORMAL || c2 <= c1){
					canMove = true;
				}
			}
		} 
		return canMove;
	}

	/**
	 * Counts squares holding exactly this piece type.
	 */
	int getTotalPiece(PieceType piece){
		int total = 0;
		for(int r = 0; r < ROWS; r++){
			for(int c = 0; c < COLS; c++){
				if(pieces[r][c] == piece)
					total ++;
			}
		}
		return total;
	}
	
	/**
	 * Returns the first cached move matching both ends, or null when none matches or no cache
	 * exists.
	 */
	public Move getMove(int fr, int fc, int tr, int tc){
		Move m = null;
		if(legalMoves != null){
			for(int i = 0; i < legalMoves.length; i++){
				if(legalMoves[i].fromRow == fr && legalMoves[i].fromCol == fc && 
					legalMoves[i].toRow   == tr && legalMoves[i].toCol == tc){
					m = legalMoves[i];
					break;
				}
			}
		}
		return m;
	}
	
	/**
	 * Tells whether any cached move starts at (fr, fc).
	 */
	public boolean isMove(int fr, int fc){
		boolean hasLegal = false;
		if(legalMoves != null){
			for(int i = 0; i < legalMoves.length; i++){
				if(legalMoves[i].fromRow == fr && legalMoves[i].fromCol == fc ){
					hasLegal = true;
					break;
				}
			}
		}
		return hasLegal;
	}

	/**
	 * Returns an empty list, never null, when the cache is null or holds no jumps.
	 */
	public ArrayList<Move> getJumpMoves(){
		ArrayList<Move> listOfJumpMove = new ArrayList<>();
		if(legalMoves != null){
			for(int i = 0; i < legalMoves.length; i++){
				if(legalMoves[i].isJump){
					listOfJumpMove.add(legalMoves[i]);
				}
			}
		}
		return listOfJumpMove;
	}
	
	
	
	
}
