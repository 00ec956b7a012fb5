/*
 * Holds the game options as static fields that other code reads directly; Move and BoardEight
 * check longMove, isPolishCheckers, mode and boardSize each time they run. load pulls every option
 * from stored preferences through SettingsManager, and save writes them back under the same keys.
 * The key strings in the two methods must therefore stay identical.
 */
package com.game.checkers;

import com.moribitotech.mtx.managers.SettingsManager;

public class Settings {
	public enum GameType { ONE_PLAYER, TWO_PLAYER };
	public enum Level { BEGINNER, INTERMEDIATE, EXPERT };
	public enum Mode { STANDARD, GIVEAWAY };
	public enum BoardSize { EIGHT };
	
	public static GameType gameType = GameType.ONE_PLAYER;
	public static boolean soundEnabled = true;
	public static boolean forceJump = true;
	public static boolean longMove = true;
	public static boolean backwardMove = false;
	public static boolean isPolishCheckers = true;
	public static boolean playerFirst = true;
	
	public static Level level = Level.INTERMEDIATE;
	public static Mode mode = Mode.STANDARD;
	public static BoardSize boardSize = BoardSize.EIGHT;
	
	public static void load() {
		//read settings such as level, forceJump etc. from storage
		soundEnabled = SettingsManager.getBooleanPrefValue("soundenabled", true);
		forceJump = SettingsManager.getBooleanPrefValue("forcejump", true);
		longMove = SettingsManager.getBooleanPrefValue("longmove", true);
		// backwardMove is kept under the key "backwardjump", and save uses that same key.
		backwardMove = SettingsManager.getBooleanPrefValue("backwardjump", false);
		isPolishCheckers = SettingsManager.getBooleanPrefValue("polishcheckers", true);
		playerFirst = SettingsManager.getBooleanPrefValue("playerfirst", true);
		// Enum options are stored as their constant names and read back with valueOf, which throws
		// IllegalArgumentException if the stored text is not a constant name. The current value,
		// such as INTERMEDIATE for level, is passed as the default.
		level = Level.valueOf(SettingsManager.getStringPrefValue("level", level.toString()));
		mode = Mode.valueOf(SettingsManager.getStringPrefValue("mode", mode.toString()));
		boardSize = BoardSize.valueOf(SettingsManager.getStringPrefValue("boardsize", boardSize.toString()));
	}
	
	public static void save() {
		SettingsManager.setBooleanPrefValue("soundenabled", soundEnabled);
		SettingsManager.setBooleanPrefValue("forcejump", forceJump);
		SettingsManager.setBooleanPrefValue("longmove", longMove);
		SettingsManager.setBooleanPrefValue("backwardjump", backwardMove);
		SettingsManager.setBooleanPrefValue("polishcheckers", isPolishCheckers);
		SettingsManager.setBooleanPrefValue("playerfirst", playerFirst);
		SettingsManager.setStringPrefValue("level", level.toString());
		SettingsManager.setStringPrefValue("mode", mode.toString());
		SettingsManager.setStringPrefValue("boardsize", boardSize.toString());
	}
}
