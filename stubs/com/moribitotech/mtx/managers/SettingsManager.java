package com.moribitotech.mtx.managers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Stand-in for the mtx toolkit: values kept in libGDX Preferences, each one saved at once.
 */
public class SettingsManager {
	private static final String PREFS_NAME = "checkers";
	private static final String KEY_FIRST_LAUNCH_DONE = "firstlaunchdone";
	/** The same key the game's Settings reads, so the sound choice has one stored value. */
	private static final String KEY_SOUND = "soundenabled";

	private static Preferences getPrefs() {
		return Gdx.app.getPreferences(PREFS_NAME);
	}

	public static boolean getBooleanPrefValue(String key, boolean defValue) {
		return getPrefs().getBoolean(key, defValue);
	}

	public static void setBooleanPrefValue(String key, boolean value) {
		getPrefs().putBoolean(key, value).flush();
	}

	public static String getStringPrefValue(String key, String defValue) {
		return getPrefs().getString(key, defValue);
	}

	public static void setStringPrefValue(String key, String value) {
		getPrefs().putString(key, value).flush();
	}

	public static boolean isFirstLaunchDone() {
		return getBooleanPrefValue(KEY_FIRST_LAUNCH_DONE, false);
	}

	public static void setFirstLaunchDone(boolean done) {
		setBooleanPrefValue(KEY_FIRST_LAUNCH_DONE, done);
	}

	public static boolean isSound() {
		return getBooleanPrefValue(KEY_SOUND, true);
	}

	public static void setSound(boolean sound) {
		setBooleanPrefValue(KEY_SOUND, sound);
	}
}
