package com.moribitotech.mtx.asset;

import com.badlogic.gdx.assets.AssetManager;

/** Stand-in for the mtx toolkit: holds the asset manager that screens poll while loading. */
public abstract class AbstractAssets {
	private final AssetManager assetManager = new AssetManager();

	public AssetManager getAssetManager() {
		return assetManager;
	}
}
