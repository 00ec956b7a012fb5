/*
 * Checks the main menu in the desktop window. Each play button opens its screen and sets the game
 * type, the social buttons reach the platform and click only while sound is on, and the back key
 * quits only after a delay.
 */
package com.game.checkers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.game.checkers.screens.GameScreen;
import com.game.checkers.screens.MainMenuScreen;
import com.game.checkers.screens.OptionScreen;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;

public class MainMenuTest extends WindowTest {
	@Before
	public void open() {
		start();
	}

	@Test
	public void eachButtonOpensItsScreenWithAClick() {
		window.tapOn(window.menuButton("btnOnePlayer"));
		window.gameScreen();
		assertEquals(Settings.GameType.ONE_PLAYER, Settings.gameType);
		window.answer("Ok");
		// Only the first game shows the tip, and after Ok it stays seen, so the two-player game
		// goes straight to Escape.
		window.pressKey(Keys.ESCAPE);
		window.answer("Yes");

		window.tapOn(window.menuButton("btnTwoPlayer"));
		window.gameScreen();
		assertEquals(Settings.GameType.TWO_PLAYER, Settings.gameType);
		window.pressKey(Keys.ESCAPE);
		window.answer("Yes");

		window.tapOn(window.menuButton("btnOptions"));
		window.waitForScreen(OptionScreen.class);
		// There are three clicks, one per menu button tapped; the dialog buttons and key presses
		// add none.
		assertEquals(3, window.clicks.get());
	}

	@Test
	public void facebookAndTwitterGoToTheListenerAndClickOnlyWhileSoundIsOn() {
		window.tapOn(window.menuButton("btnFacebook"));
		window.tapOn(window.menuButton("btnTwitter"));
		// The first recorded call comes from startup, so the two social calls sit at indexes 1 and
		// 2.
		assertEquals(Arrays.asList("openFacebook", "openTwitter"), window.calls.subList(1, 3));
		assertEquals(2, window.clicks.get());

		window.onGdx(() -> {
			com.moribitotech.mtx.managers.SettingsManager.setSound(false);
			return null;
		});
		window.tapOn(window.menuButton("btnFacebook"));
		assertEquals(2, window.clicks.get());
	}

	@Test
	public void backKeyExitsOnlyAfterHalfASecond() {
		window.waitFor("the menu", () -> window.game.getScreen() instanceof MainMenuScreen);
		// A back press just after the menu appears is ignored. Only the press 600 ms later quits,
		// and the app's exit is polled for up to 10 seconds.
		window.pressKey(Keys.ESCAPE);
		assertTrue(window.isRunning());
		window.waitForScreen(MainMenuScreen.class);
		GameWindow.sleep(600);
		window.pressKey(Keys.ESCAPE);
		for (int wait = 0; wait < 100 && window.isRunning(); wait++) {
			GameWindow.sleep(100);
		}
		assertFalse(window.isRunning());
	}
}

