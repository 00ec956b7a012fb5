package com.moribitotech.mtx.settings;

/**
 * Stand-in for the mtx toolkit, which no registry serves: written from its callers. The real
 * screen size and its ratios against the 480x800 layout the screens are designed for.
 */
public class AppSettings {
	public static final float WORLD_TARGET_WIDTH = 480f;
	public static final float WORLD_TARGET_HEIGHT = 800f;

	public static float SCREEN_W = WORLD_TARGET_WIDTH;
	public static float SCREEN_H = WORLD_TARGET_HEIGHT;

	public static float getWorldPositionXRatio() {
		return SCREEN_W / WORLD_TARGET_WIDTH;
	}

	public static float getWorldPositionYRatio() {
		return SCREEN_H / WORLD_TARGET_HEIGHT;
	}

	/** The smaller ratio, so a square stays square and fits both ways. */
	public static float getWorldSizeRatio() {
		return Math.min(getWorldPositionXRatio(), getWorldPositionYRatio());
	}
}
