package com.moribitotech.mtx.scene2d.effects;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * Stand-in for the mtx toolkit: press effects. SC_BTO scales to the given scale and back to the
 * original one (1); SC_BTN scales by the given factor and back to the scale held now. A group, when
 * given, receives the actor; removeActor takes it off its parent when the effect ends.
 */
public class EffectCreator {

	public static void create_SC_BTO(Actor actor, float scaleRatioX, float scaleRatioY, float duration,
			Group group, boolean removeActor) {
		run(actor, scaleRatioX, scaleRatioY, 1f, 1f, duration, group, removeActor);
	}

	public static void create_SC_BTN(Actor actor, float scaleRatioX, float scaleRatioY, float duration,
			Group group, boolean removeActor) {
		run(actor, actor.getScaleX() * scaleRatioX, actor.getScaleY() * scaleRatioY, actor.getScaleX(),
				actor.getScaleY(), duration, group, removeActor);
	}

	private static void run(Actor actor, float toX, float toY, float backX, float backY, float duration,
			Group group, boolean removeActor) {
		Action effect = Actions.sequence(Actions.scaleTo(toX, toY, duration),
				Actions.scaleTo(backX, backY, duration), removeActor ? Actions.removeActor() : Actions.delay(0));
		actor.addAction(effect);
		if (group != null) {
			group.addActor(actor);
		}
	}
}
