/*
 * Drives the real options screen in a desktop window and checks both the in-memory Settings and
 * what is written to preferences. openOptions opens the screen from the main menu, actors walks
 * the stage on the libGDX thread, boxes keeps its check boxes in layout order, checked turns them
 * into an x/- string and tapBox taps one by index. showing finds the button or image that draws a
 * given texture region. A test that sets Settings calls start first, since openOptions starts a
 * window only when none is open.
 */
package com.game.checkers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.checkers.assets.Assets;
import com.game.checkers.screens.MainMenuScreen;
import com.game.checkers.screens.OptionScreen;
import com.moribitotech.mtx.managers.SettingsManager;
import com.moribitotech.mtx.scene2d.ui.ButtonLight;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class OptionsTest extends WindowTest {
	/**
	 * Indexes into the list from boxes(), in screen order: two modes, three levels, three rules
	 * and two first-move choices, ten boxes in all.
	 */
	private static final int STANDARD = 0, GIVEAWAY = 1, EASY = 2, NORMAL = 3, HARD = 4, FORCE_JUMP = 5,
			LONG_MOVE = 6, BACKWARD_JUMP = 7, PLAYER_FIRST = 8, ANDROID_FIRST = 9;

	private void openOptions() {
		if (window == null) {
			start();
		}
		window.tapOn(window.menuButton("btnOptions"));
		window.waitForScreen(OptionScreen.class);
	}

	/** Every actor of the screen, depth first, in the order the options table lays them out. */
	private List<Actor> actors() {
		// The tree is walked inside onGdx, which hands back the list built there.
		return window.onGdx(() -> {
			List<Actor> all = new ArrayList<>();
			collect(window.stage().getRoot(), all);
			return all;
		});
	}

	private static void collect(Actor actor, List<Actor> all) {
		all.add(actor);
		if (actor instanceof Group) {
			for (Actor child : ((Group) actor).getChildren()) {
				collect(child, all);
			}
		}
	}

	private List<CheckBox> boxes() {
		List<CheckBox> boxes = new ArrayList<>();
		for (Actor actor : actors()) {
			if (actor instanceof CheckBox) {
				boxes.add((CheckBox) actor);
			}
		}
		return boxes;
	}

	/**
	 * One character per box, x for checked and - for not, so "x--x-xx-x-" reads as standard,
	 * normal, force jump, long move and player first.
	 */
	private String checked() {
		StringBuilder marks = new StringBuilder();
		for (CheckBox box : boxes()) {
			marks.append(box.isChecked() ? 'x' : '-');
		}
		return marks.toString();
	}

	private void tapBox(int index) {
		window.tapOn(boxes().get(index));
	}

	/**
	 * Matches by identity (==) on the region: a ButtonLight through its private textureRegion
	 * field, an Image through its TextureRegionDrawable; the first match in depth-first order
	 * wins, and null comes back when none draws the region.
	 */
	private Actor showing(Object region) {
		for (Actor actor : actors()) {
			if (actor instanceof ButtonLight && GameWindow.field(actor, "textureRegion") == region
					|| actor instanceof Image && ((Image) actor).getDrawable() instanceof TextureRegionDrawable
							&& ((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion() == region) {
				return actor;
			}
		}
		return null;
	}

	@Test
	public void theBoxesShowTheCurrentSettings() {
		start();
		Settings.mode = Settings.Mode.GIVEAWAY;
		Settings.level = Settings.Level.EXPERT;
		Settings.longMove = false;
		Settings.backwardMove = true;
		Settings.playerFirst = false;
		openOptions();
		// EXPERT shows on the HARD box; giveaway, force jump, backward jump and android first are
		// checked and long move is not.
		assertEquals("-x--xx-x-x", checked());
	}

	@Test
	public void choicesExcludeEachOtherAndGiveawayKeepsForceJump() {
		openOptions();
		// The defaults on a fresh preference folder.
		assertEquals("x--x-xx-x-", checked());
		tapBox(GIVEAWAY);
		// In giveaway mode tapping force jump leaves it on and shows a toast instead of switching
		// it off.
		tapBox(FORCE_JUMP);
		assertEquals(Settings.Mode.GIVEAWAY, Settings.mode);
		assertTrue(Settings.forceJump);
		assertTrue(window.calls.contains("toast Force Jump is compulsory in Giveaway mode."));
		assertEquals("-x-x-xx-x-", checked());

		// Back in standard mode, force jump can be switched off again.
		tapBox(STANDARD);
		tapBox(FORCE_JUMP);
		assertFalse(Settings.forceJump);
		tapBox(EASY);
		assertEquals(Settings.Level.BEGINNER, Settings.level);
		tapBox(HARD);
		assertEquals(Settings.Level.EXPERT, Settings.level);
		// The backward jump box sets both backwardMove and isPolishCheckers, and a second tap
		// clears both.
		tapBox(BACKWARD_JUMP);
		assertTrue(Settings.backwardMove && Settings.isPolishCheckers);
		tapBox(BACKWARD_JUMP);
		assertFalse(Settings.backwardMove || Settings.isPolishCheckers);
		tapBox(ANDROID_FIRST);
		assertFalse(Settings.playerFirst);
		// A second tap on the checked first-move box leaves it checked, so the two boxes act as
		// one choice.
		tapBox(ANDROID_FIRST);
		assertEquals("x---x-x--x", checked());
		tapBox(PLAYER_FIRST);
		assertTrue(Settings.playerFirst);
		assertEquals("x---x-x-x-", checked());
	}

	@Test
	public void theInfoIconSlidesTheHelpUpAndCloseSlidesItAway() {
		openOptions();
		window.tapOn(showing(Assets.mInfoButton));
		window.waitFor("the close button", () -> showing(Assets.mCloseButton) != null);
		StringBuilder text = new StringBuilder();
		for (Actor actor : actors()) {
			if (actor instanceof Label) {
				text.append(((Label) actor).getText()).append('|');
			}
		}
		for (String title : new String[] {"Game Mode", "Board Size", "Game Level", "Game Rule", "First Move"}) {
			assertTrue(title, text.indexOf("|" + title + "|") >= 0);
		}
		// The third actor on the stage is taken as the help panel; at y 0 it has finished sliding
		// up.
		Actor panel = window.onGdx(() -> showing(Assets.mInfoButton).getStage().getActors().get(2));
		assertEquals(0f, panel.getY(), 0f);

		window.tapOn(showing(Assets.mCloseButton));
		// The close button goes at once, while the panel only leaves the stage when its slide-out
		// ends, hence the wait.
		assertNull(showing(Assets.mCloseButton));
		window.waitFor("the panel to leave", () -> panel.getStage() == null);
	}

	@Test
	public void menuSavesTheOptionsAndTheBackKeyDoesNot() {
		openOptions();
		tapBox(HARD);
		window.tapOn(showing(Assets.mMenu_button));
		window.waitForScreen(MainMenuScreen.class);
		// Leaving by the menu button writes the level to preferences under its enum name.
		assertEquals("EXPERT", window.onGdx(() -> SettingsManager.getStringPrefValue("level", "")));

		openOptions();
		tapBox(EASY);
		GameWindow.sleep(600);
		// The back key returns to the menu without saving, so the stored level stays EXPERT
		// although EASY was tapped.
		window.pressKey(Keys.ESCAPE);
		window.waitForScreen(MainMenuScreen.class);
		assertEquals("EXPERT", window.onGdx(() -> SettingsManager.getStringPrefValue("level", "")));
	}

	@Test
	public void savedChoicesAreReadAtTheNextStartAndTakeEffect() {
		openOptions();
		tapBox(EASY);
		tapBox(BACKWARD_JUMP);
		tapBox(ANDROID_FIRST);
		window.tapOn(showing(Assets.mMenu_button));
		window.waitForScreen(MainMenuScreen.class);
		window.close();
		// Reset after closing, so a true backwardMove after the restart can only come from the
		// saved preferences.
		Settings.backwardMove = false;

		start();
		assertEquals(Settings.Level.BEGINNER, Settings.level);
		assertTrue(Settings.backwardMove);
		assertFalse(Settings.playerFirst);
		// BEGINNER gives a search depth of 4 with force jump and long move on, as RulesTest also
		// shows.
		assertEquals(4, new AlfaBeta(new BoardEight()).maxDepth);

		window.tapOn(window.menuButton("btnOnePlayer"));
		window.answer("Ok");
		window.waitForTurn(Turn.PLAYER_1);
		// With android first, the computer has already made one move by the time it is the
		// player's turn.
		assertEquals(1, (int) window.onGdx(() -> window.board().moveHistory.size()));
		assertEquals("3", window.badge());
	}
}
