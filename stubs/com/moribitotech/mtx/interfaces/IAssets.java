package com.moribitotech.mtx.interfaces;

/** Stand-in for the mtx toolkit: the loading steps of a game's assets. */
public interface IAssets {
	void loadAll();

	void loadImages();

	void loadFonts();

	void loadAnimations();

	void loadSkin();

	void loadTextureAtlas();

	void loadSoundsAndMusics();
}
