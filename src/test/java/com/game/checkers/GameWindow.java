package com.game.checkers;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.game.checkers.desktop.DesktopLauncher;
import com.game.checkers.interfaces.AndroidListener;
import com.moribitotech.mtx.screen.AbstractScreen;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The real CheckersGame in the desktop window (under Xvfb), driven by taps and slides at layout
 * coordinates (origin bottom left, 480x800) through the screen's input, as a person's would be.
 */
public class GameWindow implements AndroidListener {
	public final List<String> calls = new CopyOnWriteArrayList<>();
	public volatile boolean videoAdsLoaded;
	public final CheckersGame game = new CheckersGame(this);
	private final Thread thread;

	public GameWindow(File prefsDir) {
		Lwjgl3ApplicationConfiguration config = DesktopLauncher.createConfiguration();
		config.setPreferencesConfig(prefsDir.getAbsolutePath(), Files.FileType.Absolute);
		Gdx.app = null;
		thread = new Thread(() -> new Lwjgl3Application(game, config), "gdx");
		thread.start();
		long end = System.currentTimeMillis() + 30000;
		while (Gdx.app == null && System.currentTimeMillis() < end) {
			sleep(20);
		}
		waitFor("the game to start", () -> game.getScreen() != null);
	}

	public <T> T onGdx(Callable<T> job) {
		CompletableFuture<T> result = new CompletableFuture<>();
		Gdx.app.postRunnable(() -> {
			try {
				result.complete(job.call());
			} catch (Throwable e) {
				result.completeExceptionally(e);
			}
		});
		try {
			return result.get(20, TimeUnit.SECONDS);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	public void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 30000;
		while (!onGdx(condition::getAsBoolean)) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			sleep(50);
		}
	}

	/** Waits until the given kind of screen is shown and its fade-in has ended. */
	@SuppressWarnings("unchecked")
	public <S extends AbstractScreen> S waitForScreen(Class<S> type) {
		waitFor(type.getSimpleName(), () -> type.isInstance(game.getScreen())
				&& ((AbstractScreen) game.getScreen()).getStage().getRoot().getColor().a == 1f
				&& !((AbstractScreen) game.getScreen()).getStage().getRoot().hasActions());
		return onGdx(() -> (S) game.getScreen());
	}

	public Stage stage() {
		return onGdx(() -> ((AbstractScreen) game.getScreen()).getStage());
	}

	public void tap(float x, float y) {
		slide(x, y, x, y);
	}

	public void slide(float fromX, float fromY, float toX, float toY) {
		onGdx(() -> Gdx.input.getInputProcessor().touchDown((int) fromX, (int) (800 - fromY), 0, 0));
		onGdx(() -> Gdx.input.getInputProcessor().touchDragged((int) toX, (int) (800 - toY), 0));
		onGdx(() -> Gdx.input.getInputProcessor().touchUp((int) toX, (int) (800 - toY), 0, 0));
	}

	public void pressKey(int keyCode) {
		onGdx(() -> Gdx.input.getInputProcessor().keyDown(keyCode));
		onGdx(() -> Gdx.input.getInputProcessor().keyUp(keyCode));
	}

	public boolean isRunning() {
		return thread.isAlive();
	}

	public void close() {
		if (thread.isAlive()) {
			Gdx.app.exit();
		}
		try {
			thread.join(20000);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	public static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	@Override
	public void openUri(String uri) {
		calls.add("openUri " + uri);
	}

	@Override
	public void makeToast(String msg, int msToast) {
		calls.add("toast " + msg);
	}

	@Override
	public void showInterstitial(int source) {
		calls.add("showInterstitial " + source);
	}

	@Override
	public boolean showMaybeInterstitial() {
		calls.add("showMaybeInterstitial");
		return false;
	}

	@Override
	public void openFacebook() {
		calls.add("openFacebook");
	}

	@Override
	public void openTwitter() {
		calls.add("openTwitter");
	}

	@Override
	public void showVideoAds() {
		calls.add("showVideoAds");
	}

	@Override
	public boolean isVideoAdsLoaded() {
		return videoAdsLoaded;
	}
}
