package com.moribitotech.mtx.scene2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Stand-in for the mtx toolkit: an actor that draws its texture region, with its colour, scale and
 * rotation, while the region is active.
 */
public abstract class AbstractActorLight extends Actor {
	private TextureRegion textureRegion;
	private boolean isTextureRegionActive;

	public AbstractActorLight(float width, float height) {
		setSize(width, height);
	}

	public AbstractActorLight(TextureRegion textureRegion, boolean isTextureRegionActive, float posX,
			float posY, float width, float height) {
		setBounds(posX, posY, width, height);
		setTextureRegion(textureRegion, isTextureRegionActive);
	}

	public void setTextureRegion(TextureRegion textureRegion, boolean isTextureRegionActive) {
		this.textureRegion = textureRegion;
		this.isTextureRegionActive = isTextureRegionActive;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (isTextureRegionActive && textureRegion != null) {
			Color color = getColor();
			batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
			batch.draw(textureRegion, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
					getScaleX(), getScaleY(), getRotation());
		}
	}
}
