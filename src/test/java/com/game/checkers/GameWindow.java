/*
 * Runs the real game in a libGDX LWJGL3 desktop application on its own thread and gives tests a
 * way to drive and inspect it. Game state is touched through onGdx, which runs a job on the gdx
 * thread and waits up to 20 seconds for the answer. waitFor repeats such checks every 50 ms for up
 * to 30 seconds. Input goes straight into the screen's input processor at layout coordinates, with
 * y flipped for the screen. The class also serves as the game's AndroidListener: it records each
 * platform call as text and counts click and move sounds through proxy sounds.
 */
package com.game.checkers;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.game.checkers.assets.Assets;
import com.game.checkers.screens.GameScreen;
import com.game.checkers.screens.MainMenuScreen;
import com.game.checkers.world.WorldGameLayer;
import com.game.checkers.desktop.DesktopLauncher;
import com.game.checkers.interfaces.AndroidListener;
import com.moribitotech.mtx.screen.AbstractScreen;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;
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
	/**
	 * Calls are appended on the gdx thread while tests read them from their own thread, which is
	 * why this list is copy-on-write.
	 */
	public final List<String> calls = new CopyOnWriteArrayList<>();
	/**
	 * This is what isVideoAdsLoaded answers. It is volatile because the test thread sets it and
	 * the gdx thread reads it.
	 */
	public volatile boolean videoAdsLoaded;
	/**
	 * These count plays of the click and move sounds, through the proxies installed once the game
	 * has started.
	 */
	public final AtomicInteger clicks = new AtomicInteger();
	public final AtomicInteger moves = new AtomicInteger();
	public final CheckersGame game = new CheckersGame(this);
	private final Thread thread;

	public GameWindow(File prefsDir) {
		// The static settings are reset for every window, so one test's choices do not carry into
		// the next.
		Lwjgl3ApplicationConfiguration config = DesktopLauncher.createConfiguration();
		config.setPreferencesConfig(prefsDir.getAbsolutePath(), Files.FileType.Absolute);
		Settings.gameType = Settings.GameType.ONE_PLAYER;
		Settings.level = Settings.Level.INTERMEDIATE;
		Settings.mode = Settings.Mode.STANDARD;
		Settings.playerFirst = true;
		// Gdx.app is cleared so the loop below waits for this application to set it, not for an
		// earlier window's.
		Gdx.app = null;
		// The Lwjgl3Application constructor runs the game loop and returns only when the app
		// exits, so it needs a thread of its own.
		thread = new Thread(() -> new Lwjgl3Application(game, config), "gdx");
		thread.start();
		// Allows up to 30 seconds for Gdx.app to appear. If it never does, the first onGdx call
		// fails when it tries to post.
		long end = System.currentTimeMillis() + 30000;
		while (Gdx.app == null && System.currentTimeMillis() < end) {
			sleep(20);
		}
		waitFor("the game to start", () -> game.getScreen() != null);
		// The counting sounds replace the asset sounds only after create has run and a screen is
		// set.
		onGdx(() -> {
			Assets.clickFx = counting(clicks);
			Assets.moveFx = counting(moves);
			return null;
		});
	}

	/** A sound that counts how often it is played. */
	private static Sound counting(AtomicInteger plays) {
		// The handler answers every Sound method. It counts calls to play, returns 1 as the sound
		// id for methods returning long, and null for all others.
		return (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[] {Sound.class},
				(proxy, method, args) -> {
					if (method.getName().equals("play")) {
						plays.incrementAndGet();
					}
					return method.getReturnType() == long.class ? 1L : null;
				});
	}

	public <T> T onGdx(Callable<T> job) {
		// When already on the gdx thread, the job runs at once. Posting it and waiting would block
		// the very thread that has to run it.
		if (Thread.currentThread() == thread) {
			try {
				return job.call();
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		}
		// A job's failure travels back through the future. Like a timeout, it reaches the caller
		// as an AssertionError.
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
		// The condition is evaluated on the gdx thread on every round.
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
		// A screen counts as ready only when its root is fully opaque and has no actions left, so
		// taps do not land during the fade-in.
		waitFor(type.getSimpleName(), () -> type.isInstance(game.getScreen())
				&& ((AbstractScreen) game.getScreen()).getStage().getRoot().getColor().a == 1f
				&& !((AbstractScreen) game.getScreen()).getStage().getRoot().hasActions());
		return onGdx(() -> (S) game.getScreen());
	}

	public Stage stage() {
		return onGdx(() -> ((AbstractScreen) game.getScreen()).getStage());
	}

	public void tap(float x, float y) {
		// A tap is a slide that starts and ends at the same point: down, a drag in place, then up.
		slide(x, y, x, y);
	}

	public void slide(float fromX, float fromY, float toX, float toY) {
		// Layout y grows upward but input y grows downward from the top, so y is flipped against
		// the height of 800; x passes through unchanged.
		onGdx(() -> Gdx.input.getInputProcessor().touchDown((int) fromX, (int) (800 - fromY), 0, 0));
		onGdx(() -> Gdx.input.getInputProcessor().touchDragged((int) toX, (int) (800 - toY), 0));
		onGdx(() -> Gdx.input.getInputProcessor().touchUp((int) toX, (int) (800 - toY), 0, 0));
	}

	/** Taps the middle of the actor, where a person would. */
	public void tapOn(Actor actor) {
		// The centre is taken in stage coordinates, which these helpers treat as layout
		// coordinates.
		Vector2 centre = onGdx(() -> actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
		tap(centre.x, centre.y);
	}

	/** Slides a piece from one square (row along x, column along y) to another. */
	public void slidePiece(int fromRow, int fromCol, int toRow, int toCol) {
		slide(squareX(fromRow), squareY(fromCol), squareX(toRow), squareY(toCol));
	}

	private static float squareX(int row) {
		// Gives the centre of a square: 25 to the board's edge, 435 across 8 squares, plus 24. For
		// row 3 that is 25 + 163.125 + 24 = 212.125.
		return 25 + row * 435 / 8f + 24;
	}

	private static float squareY(int col) {
		// Works the same way for columns, with 194 to the board's edge and 431 over 8 squares.
		// Column 7 gives 194 + 377.125 + 24 = 595.125.
		return 194 + col * 431 / 8f + 24;
	}

	/** The dialog on top of the stage, or null. */
	public Dialog dialog() {
		// The last Dialog among the stage's top-level actors is the one drawn on top. Calling
		// stage() inside works because onGdx runs nested jobs directly on the gdx thread.
		return onGdx(() -> {
			Dialog top = null;
			for (Actor actor : stage().getActors()) {
				top = actor instanceof Dialog ? (Dialog) actor : top;
			}
			return top;
		});
	}

	/** Waits for a dialog and gives the text of its labels. */
	public String dialogText() {
		// Waits until a dialog exists and its show animation has finished.
		waitFor("a dialog", () -> dialog() != null && !dialog().hasActions());
		return onGdx(() -> {
			StringBuilder text = new StringBuilder();
			for (Actor actor : dialog().getContentTable().getChildren()) {
				if (actor instanceof Label) {
					text.append(((Label) actor).getText());
				}
			}
			return text.toString();
		});
	}

	/** Taps the dialog's button with this word, and waits until the dialog has gone. */
	public void answer(String word) {
		// Reading the text first waits for the dialog to be fully shown before its buttons are
		// searched.
		dialogText();
		Dialog dialog = dialog();
		Actor button = onGdx(() -> {
			for (Actor actor : dialog.getButtonTable().getChildren()) {
				if (actor instanceof TextButton && ((TextButton) actor).getText().toString().equals(word)) {
					return actor;
				}
			}
			throw new AssertionError("no button " + word);
		});
		tapOn(button);
		// A dialog whose stage is null has been removed, which marks the end of its hide.
		waitFor("the dialog to close", () -> dialog.getStage() == null);
	}

	/** A button of the main menu, once the menu is shown. */
	public Actor menuButton(String name) {
		return field(waitForScreen(MainMenuScreen.class).getMainMenuScreenButtons(), name);
	}

	public Group undoCounter() {
		// Reaches the badge group through private fields of the current screen, so it fails unless
		// a game screen is showing.
		return field(field(game.getScreen(), "gameScreenButtons"), "undoCounter");
	}

	/** The number on the undo button's badge. */
	public String badge() {
		return onGdx(() -> GameWindow.<Label>field(undoCounter(), "lblCount").getText().toString());
	}

	public GameScreen gameScreen() {
		return waitForScreen(GameScreen.class);
	}

	public WorldGameLayer layer() {
		return onGdx(() -> field(((GameScreen) game.getScreen()).gameManager, "gameWorld"));
	}

	public Board board() {
		return onGdx(() -> field(layer(), "board"));
	}

	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) {
		// Walks up the class chain so fields declared in a superclass are found too. The lowest
		// class that declares the name wins.
		for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return (T) field.get(owner);
			} catch (NoSuchFieldException e) {
				// declared higher up
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name);
	}

	/** Waits until no piece slides, the computer has answered, and the board takes a touch. */
	public void waitForTurn(Turn turn) {
		gameScreen();
		// Ready means it is this player's turn, no piece is moving, the computer is not thinking
		// and the layer has no actions left.
		waitFor("turn of " + turn, () -> {
			WorldGameLayer layer = layer();
			return field(layer, "turn") == turn && !(boolean) field(layer, "isMoving") && !layer.isThinking()
					&& !layer.hasActions();
		});
	}

	/** Counts the pieces of one type on the board and the visible sprites that show them. */
	public String pieces(PieceType type) {
		// Both counts are put into one string, so a mismatch between the board model and the
		// visible sprites shows in the failure message.
		return onGdx(() -> {
			int onBoard = 0;
			for (PieceType[] row : board().pieces) {
				for (PieceType piece : row) {
					onBoard += piece == type ? 1 : 0;
				}
			}
			int shown = 0;
			for (PieceSprite sprite : this.<java.util.ArrayList<PieceSprite>>field(layer(), "pieceSprites")) {
				shown += sprite.isVisible() && sprite.getPieceType() == type ? 1 : 0;
			}
			return onBoard + " on board, " + shown + " shown";
		});
	}

	public void pressKey(int keyCode) {
		// The non-short-circuit | makes keyUp run even when keyDown reports the key as handled.
		onGdx(() -> Gdx.input.getInputProcessor().keyDown(keyCode) | Gdx.input.getInputProcessor().keyUp(keyCode));
	}

	public boolean isRunning() {
		return thread.isAlive();
	}

	public void close() {
		// exit asks the loop to stop, and join then waits up to 20 seconds for the thread to end.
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

	/**
	 * These platform calls only record themselves in calls; none of them opens a link, a toast or
	 * an ad.
	 */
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
		// Always answers false, after recording the call that the startup test waits for.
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
