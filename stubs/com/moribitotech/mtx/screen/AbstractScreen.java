package com.moribitotech.mtx.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.moribitotech.mtx.game.AbstractGame;
import com.moribitotech.mtx.settings.AppSettings;

/**
 * Stand-in for the mtx toolkit: a screen with its own stage laid out in real screen pixels, a
 * clear colour, an optional full-screen background, and the back key (Android's BACK, Escape on
 * the desktop) handed to keyBackPressed while it is active.
 */
public abstract class AbstractScreen implements Screen {
	private final AbstractGame game;
	private final String screenName;
	private final Stage stage;
	private float red, green, blue, alpha = 1f;
	private boolean backButtonActive;
	private float secondsTime;

	public AbstractScreen(AbstractGame game, String screenName) {
		this.game = game;
		this.screenName = screenName;
		stage = new Stage(new StretchViewport(AppSettings.SCREEN_W, AppSettings.SCREEN_H)) {
			@Override
			public boolean keyDown(int keyCode) {
				// After the stage's own keys: a dialog that closes on Escape does so a frame later,
				// so here it still counts as open and the key is not taken twice.
				boolean handled = super.keyDown(keyCode);
				if (backButtonActive && (keyCode == Keys.BACK || keyCode == Keys.ESCAPE)) {
					keyBackPressed();
				}
				return handled;
			}
		};
	}

	public AbstractGame getGame() {
		return game;
	}

	public Stage getStage() {
		return stage;
	}

	public void setOpenGLClearColor(float r, float g, float b, float a) {
		red = r;
		green = g;
		blue = b;
		alpha = a;
	}

	/** Drawn full screen behind every other actor of the stage. */
	public void setBackgroundTexture(TextureRegion textureRegion) {
		Image background = new Image(textureRegion);
		background.setSize(stage.getWidth(), stage.getHeight());
		background.setTouchable(Touchable.disabled);
		stage.getRoot().addActorAt(0, background);
	}

	public void setBackButtonActive(boolean active) {
		backButtonActive = active;
		Gdx.input.setCatchKey(Keys.BACK, active);
	}

	public void keyBackPressed() {
	}

	/** Seconds since the screen was shown. */
	public float getSecondsTime() {
		return secondsTime;
	}

	@Override
	public void show() {
		secondsTime = 0;
		Gdx.input.setInputProcessor(stage);
	}

	@Override
	public void render(float delta) {
		secondsTime += delta;
		Gdx.gl.glClearColor(red, green, blue, alpha);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act(delta);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void dispose() {
		stage.dispose();
	}

	@Override
	public String toString() {
		return screenName;
	}
}
