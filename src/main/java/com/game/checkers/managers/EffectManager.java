/*
 * Gives buttons a press effect: each helper clears the actor's pending actions, then hands the
 * actor to EffectCreator with a 0.9 scale over 0.1 seconds.
 */
package com.game.checkers.managers;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.moribitotech.mtx.scene2d.effects.EffectCreator;

public class EffectManager {
	
	private static final float GENERAL_BUTTON_EFFECT_DURATION = .1f;
	private static final float GENERAL_BUTTON_SCALE = .9f;
	
	public static void runGeneralButtonEffect(Actor actor) {
		// Clearing first keeps a repeated tap from stacking a second effect on one that has not
		// finished.
		actor.clearActions();
		EffectCreator.create_SC_BTO(actor, GENERAL_BUTTON_SCALE,
				GENERAL_BUTTON_SCALE,
				GENERAL_BUTTON_EFFECT_DURATION, null, false);
	}
	
	public static void runScaleButtonEffect(Actor actor) {
		actor.clearActions();
		EffectCreator.create_SC_BTN(actor, GENERAL_BUTTON_SCALE,
				GENERAL_BUTTON_SCALE,
				GENERAL_BUTTON_EFFECT_DURATION, null, false);
	}
}
