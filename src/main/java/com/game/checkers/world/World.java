/*
 * Builds the screen-sized world for the game as a box of the given position and size. Its first
 * child is the board image, stretched to fill the whole world.
 */
package com.game.checkers.world;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.checkers.assets.Assets;
import com.game.checkers.managers.GameManager;
import com.moribitotech.mtx.scene2d.AbstractWorldScene2d;

/**
 * The screen-sized world that holds the game layer, over the board image.
 */
public class World extends AbstractWorldScene2d {
	GameManager gameManager;

	public World(GameManager gameManager, float x, float y, float worldWidth, float worldHeight) {
		super(x, y, worldWidth, worldHeight);
		this.gameManager = gameManager;

		Image board = new Image(Assets.mGameboard_8);
		board.setSize(worldWidth, worldHeight);
		// With touch disabled the image never takes a hit, so touches go on to the other actors in
		// the world.
		board.setTouchable(Touchable.disabled);
		addActor(board);
	}
}
