package com.moribitotech.mtx.scene2d;

import com.badlogic.gdx.scenes.scene2d.Group;

/** Stand-in for the mtx toolkit: a group that spans a world area. */
public abstract class AbstractWorldScene2d extends Group {

	public AbstractWorldScene2d(float posX, float posY, float worldWidth, float worldHeight) {
		setBounds(posX, posY, worldWidth, worldHeight);
	}
}
