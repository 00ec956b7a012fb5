/*
 * Lets a reward flow hand the game a count of extra undos through a single callback.
 */
package com.game.checkers.interfaces;

public interface RewardedAdsListener {
	
	public void setExtraUndo(int extraUndo);
	
}
