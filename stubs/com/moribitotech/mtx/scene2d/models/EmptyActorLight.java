package com.moribitotech.mtx.scene2d.models;

import com.moribitotech.mtx.scene2d.AbstractActorLight;
import com.moribitotech.mtx.settings.AppSettings;

/**
 * Stand-in for the mtx toolkit: an actor with no region until one is set. With DIPActive its size
 * is given in 480x800 layout units and scaled to the screen.
 */
public class EmptyActorLight extends AbstractActorLight {

	public EmptyActorLight(float width, float height, boolean DIPActive) {
		super(DIPActive ? width * AppSettings.getWorldSizeRatio() : width,
				DIPActive ? height * AppSettings.getWorldSizeRatio() : height);
	}
}
