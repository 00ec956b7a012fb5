package com.moribitotech.mtx.managers;

import com.badlogic.gdx.audio.Sound;

/** Stand-in for the mtx toolkit: plays a sound only while sound is switched on. */
public class AudioManager {

	public void playSound(Sound sound, float volume) {
		if (sound != null && SettingsManager.isSound()) {
			sound.play(volume);
		}
	}
}
