package com.game.checkers;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the phone's GPU: Robolectric has no EGL, so libGDX's OpenGL ES 2.0 check answers
 * yes and AndroidLauncher.onCreate runs its own code to the end.
 */
@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {

	@Implementation
	protected boolean checkGL20() {
		// Always true, so no GL context is needed under Robolectric.
		return true;
	}
}
