package com.game.checkers;

import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/** A test of the game in its desktop window, with preferences of its own. */
public abstract class WindowTest {
	/**
	 * A new folder per test, deleted after it, so saved options never carry over to the next test.
	 */
	@Rule
	public TemporaryFolder prefs = new TemporaryFolder();
	protected GameWindow window;

	/** Starts the game anew on the same preferences, as a person starting it again would. */
	protected GameWindow start() {
		window = new GameWindow(prefs.getRoot());
		return window;
	}

	@After
	public void close() {
		// window is null when a test never started the game.
		if (window != null) {
			window.close();
		}
	}
}
