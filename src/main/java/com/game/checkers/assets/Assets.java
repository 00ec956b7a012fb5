/*
 * Loads the game's images, atlas regions, font, skin, animations and sounds into public static
 * fields that other code reads directly. loadAll sets the order: it first drops the cached skin
 * and atlas references, then loads the full-screen images, the atlas-backed buttons and pieces,
 * the font, the emoji animations, the skin and finally the sounds. The atlas and skin are static
 * caches built on first request, so all the region loaders in one load pass share a single atlas.
 */
package com.game.checkers.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.moribitotech.mtx.asset.AbstractAssets;
import com.moribitotech.mtx.interfaces.IAssets;
import com.moribitotech.mtx.settings.AppSettings;

public class Assets extends AbstractAssets implements IAssets {

	/**
	 * Shared cache read through getAtlas; a null value means it is rebuilt on the next lookup.
	 */
	public static TextureAtlas imageAtlas;
	public static Skin skin;

	/** Main menu loadings */
	public static TextureRegion mMainmenu, mGameboard_8, mOptions;
	public static TextureRegion mInfoButton;
	public static TextureRegion mOneplayer_button;
	public static TextureRegion mStart_button, mMenu_button, mCloseButton;
	public static TextureRegion mTwoplayer_button;
	public static TextureRegion mOptions_button; 
	public static TextureRegion mFb_button, mTwitter_button;
	public static TextureRegion mUndo, mReset, mSoundOn, mSoundOff, mBack; 
	public static TextureRegion mTipImage, mUndoCounterBack;
	public static TextureRegion playerFirst, androidFirst;
	
	/** Piece loadings */
	public static TextureRegion[][] piece_red;
	public static TextureRegion[][] piece_green;
	
	/** Animation loadings */
	public static Animation<TextureRegion> winEmoji, loseEmoji;
	public static TextureRegion[][] player_back;
	public static TextureRegion[][] players; 
	
	/** Font loadings */
	public static BitmapFont font;

	/** Sound loadings */
	public static Sound moveFx;
	public static Sound clickFx;
	public static Sound chatFx;

	/**
	 * Package-private path, resolved against the app's internal files.
	 */
	final static String FILE_IMAGE_ATLAS = "gfx/atlas.pack";
	private final static String FILE_UI_SKIN = "skin/uiskin.json";

	public static Texture loadTexture(String file) {
		return new Texture(Gdx.files.internal(file));
	}

	/**
	 * Lazily builds the atlas on first use, so every region lookup after releaseResources reads a
	 * fresh atlas.
	 */
	public static TextureAtlas getAtlas() {
		if (imageAtlas == null)
			imageAtlas = new TextureAtlas(Gdx.files.internal(FILE_IMAGE_ATLAS));
		return imageAtlas;
	}

	/**
	 * Builds the skin without the linear filter and font scale that loadSkin applies. If this runs
	 * first after a release, loadSkin later finds a non-null skin and skips both steps.
	 */
	public Skin getSkin() {
		if (skin == null) {
			FileHandle skinFile = Gdx.files.internal(FILE_UI_SKIN);
			skin = new Skin(skinFile);
		}
		return skin;
	}

	@Override
	public void loadAll() {
		releaseResources();
		loadImages();
		loadButtons();
		loadFonts();
		loadAnimations();
		// loadSkin only builds a skin when the field is null, so it depends on releaseResources
		// having cleared it.
		loadSkin();
		loadSoundsAndMusics();
	}

	/** Drops references to loaded assets so they get reloaded */
	private static void releaseResources() {
		skin = null;
		imageAtlas = null;
	}

	@Override
	public void loadImages() {
		// Each background takes the top-left 480 by 800 pixels of its texture as a region.
		mMainmenu = new TextureRegion(loadTexture("gfx/main-menu.jpg"), 0, 0, 480, 800);
		mGameboard_8 = new TextureRegion(loadTexture("gfx/board-8.jpg"), 0, 0, 480, 800);
		mOptions = new TextureRegion(loadTexture("gfx/options.jpg"), 0, 0, 480, 800);
		
		// It is important to set filter of all images to Linear for clearer looking.
		mMainmenu.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		mOptions.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		mGameboard_8.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	}

	public void loadButtons() {
		mOneplayer_button = getAtlas().findRegion("one-player-button");
		mTwoplayer_button = getAtlas().findRegion("two-player-button");
		mOptions_button = getAtlas().findRegion("options-button");

		mFb_button = getAtlas().findRegion("small-button-facebook");
		mTwitter_button = getAtlas().findRegion("small-button-twitter");
		
		mStart_button = getAtlas().findRegion("start-button");
		mMenu_button = getAtlas().findRegion("menu-button");
		
		mTipImage = getAtlas().findRegion("tip");
		mUndoCounterBack = getAtlas().findRegion("count-back");
		mBack = getAtlas().findRegion("misc-back");
		mUndo = getAtlas().findRegion("misc-undo");
		mReset = getAtlas().findRegion("misc-reset");
		
		// split cuts the region into 64 by 64 tiles in rows. Row 0 holds "on" at column 0 and
		// "off" at column 1, so the region must be at least 128 pixels wide.
		TextureRegion[][] soundTexture = getAtlas().findRegion("misc-sound").split(64, 64);
		mSoundOn = soundTexture[0][0];
		mSoundOff = soundTexture [0][1];
		
		// The piece sheets are split into 48 by 48 tiles; for example, a 96 by 48 region gives one
		// row of two tiles.
		piece_green = getAtlas().findRegion("piece_red").split(48, 48);
		piece_red = getAtlas().findRegion("piece_green").split(48, 48);
		
		TextureRegion[][] whofirstTexture = getAtlas().findRegion("who-first-two").split(64, 64);
		playerFirst = whofirstTexture[0][0];
		androidFirst = whofirstTexture[0][1];
		
		mInfoButton = getAtlas().findRegion("info-button");
		mCloseButton = getAtlas().findRegion("close");
		
		// player_back uses 100 by 100 tiles while players uses 64 by 64, so the two grids are
		// indexed differently.
		player_back = getAtlas().findRegion("player-back").split(100, 100);
		players = getAtlas().findRegion("players").split(64, 64);
	}

	@Override
	public void loadFonts() {
		// false means the font's glyphs are not flipped on the y axis.
		font = new BitmapFont(Gdx.files.internal("font/JackStory.fnt"), false);
		font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	}

	@Override
	public void loadAnimations() {
		TextureRegion winTxt = getAtlas().findRegion("win");
		TextureRegion[] keyFrames = new TextureRegion[3];
		for (int i = 0; i < 3; i++) {
			// Frame i starts at width/3*i. For a 192-pixel-wide region the frames sit at x 0, 64
			// and 128, and integer division drops any leftover columns.
			keyFrames[i] = new TextureRegion(winTxt, (winTxt.getRegionWidth()/3)*i, 0, 
					winTxt.getRegionWidth()/3, winTxt.getRegionHeight());
		}
		// 3 frames at 0.4 seconds each make a 1.2-second cycle.
		winEmoji = new Animation(0.4f, keyFrames);
		
		winTxt = getAtlas().findRegion("lose");
		keyFrames = new TextureRegion[6];
		for (int i = 0; i < 6; i++) {
			keyFrames[i] = new TextureRegion(winTxt, (winTxt.getRegionWidth()/6)*i, 0, 
					winTxt.getRegionWidth()/6, winTxt.getRegionHeight());
		}
		// 6 frames at 0.3 seconds each make a 1.8-second cycle. The variable winTxt is reused here
		// to hold the lose region.
		loseEmoji = new Animation(0.3f, keyFrames);
	}

	@Override
	public void loadSkin() {
		if (skin == null) {
			FileHandle skinFile = Gdx.files.internal(FILE_UI_SKIN);
			skin = new Skin(skinFile);
			// Linear filtering and scaling by the world size ratio are applied once, at the moment
			// the skin is created.
			skin.getFont("default-font").getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			skin.getFont("default-font").getData().setScale(AppSettings.getWorldSizeRatio());
		}
	}

	@Override
	public void loadTextureAtlas() {
	}

	@Override
	public void loadSoundsAndMusics() {
		// Each effect is loaded as a libGDX Sound, which is held fully in memory for playback.
		FileHandle moveFxFile = Gdx.files.internal("mfx/move.mp3");
		moveFx = Gdx.audio.newSound(moveFxFile);
		
		FileHandle clickFxFile = Gdx.files.internal("mfx/click.mp3");
		clickFx = Gdx.audio.newSound(clickFxFile);
		
		FileHandle chatFxFile = Gdx.files.internal("mfx/chat.wav");
		chatFx = Gdx.audio.newSound(chatFxFile);
		
	}
}
