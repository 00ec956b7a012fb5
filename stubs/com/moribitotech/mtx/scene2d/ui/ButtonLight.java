package com.moribitotech.mtx.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.moribitotech.mtx.scene2d.models.EmptyActorLight;

/** Stand-in for the mtx toolkit: a button drawn from one region, with a toggle state. */
public class ButtonLight extends EmptyActorLight {
	private boolean isToggleActive;

	public ButtonLight(float width, float height, TextureRegion textureRegion, boolean DIPActive) {
		super(width, height, DIPActive);
		setTextureRegion(textureRegion, true);
	}

	public boolean isToggleActive() {
		return isToggleActive;
	}

	public void setToggleActive(boolean isToggleActive) {
		this.isToggleActive = isToggleActive;
	}
}
