package com.moribitotech.mtx.managers;

/** Stand-in for the mtx toolkit: gives the game's audio manager. */
public class MusicManager {
	private final AudioManager audioManager = new AudioManager();

	public AudioManager getAudioManager() {
		return audioManager;
	}
}
