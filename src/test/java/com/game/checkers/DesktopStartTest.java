/*
 * Starts the desktop game and checks the opening path. The loading screen comes first, then the
 * main menu with five light buttons inside its tables, and the startup interstitial is requested.
 */
package com.game.checkers;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.game.checkers.screens.LoadingScreen;
import com.game.checkers.screens.MainMenuScreen;
import com.moribitotech.mtx.scene2d.ui.ButtonLight;

import org.junit.Test;

public class DesktopStartTest extends WindowTest {

	@Test
	public void startShowsTheSplashThenTheMainMenuWithItsFiveButtons() throws Exception {
		start();
		window.waitFor("loading screen", () -> window.game.getScreen() instanceof LoadingScreen);
		MainMenuScreen menu = window.waitForScreen(MainMenuScreen.class);
		// Walks the stage on the game thread and counts ButtonLight children of top-level tables
		// only. Buttons placed anywhere else are not counted.
		int buttons = window.onGdx(() -> {
			int count = 0;
			for (Actor actor : menu.getStage().getActors()) {
				if (actor instanceof com.badlogic.gdx.scenes.scene2d.ui.Table) {
					for (Actor cell : ((com.badlogic.gdx.scenes.scene2d.ui.Table) actor).getChildren()) {
						count += cell instanceof ButtonLight ? 1 : 0;
					}
				}
			}
			return count;
		});
		assertEquals(5, buttons);
		window.waitFor("startup interstitial", () -> window.calls.contains("showMaybeInterstitial"));
	}
}
