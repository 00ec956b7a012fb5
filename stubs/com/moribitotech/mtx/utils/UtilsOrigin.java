package com.moribitotech.mtx.utils;

import com.badlogic.gdx.scenes.scene2d.Actor;

/** Stand-in for the mtx toolkit: sets an actor's origin for scaling and rotation. */
public class UtilsOrigin {
	public enum Origin {
		CENTER
	}

	public static void setActorOrigin(Actor actor, Origin origin) {
		if (origin == Origin.CENTER) {
			actor.setOrigin(actor.getWidth() / 2f, actor.getHeight() / 2f);
		}
	}

	public static void setActorsOrigin(Origin origin, Actor... actors) {
		for (Actor actor : actors) {
			setActorOrigin(actor, origin);
		}
	}
}
