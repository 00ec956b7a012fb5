/*
 * Runs the Android activity under Robolectric and checks what it sets up and how it answers the
 * game's calls. It checks the game view with the banner at the bottom, the three ad units and
 * their requests, and the Facebook and Twitter links. It also checks URI opening, toasts, when an
 * interstitial shows, and how the rewarded-video callbacks move the loaded flag and grant extra
 * undos. Private fields of the launcher are read by reflection, and the ad objects report load and
 * show counts that the assertions depend on.
 */
package com.game.checkers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.ComponentName;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/**
 * Instrumenting the libGDX Android backend package lets the listed shadows, ShadowAndroidGraphics
 * among them, apply to its classes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class AndroidLauncherTest {
	private AndroidLauncher launcher;

	@Before
	public void start() {
		// setup() takes the activity through create, start and resume, so every test begins with
		// the game view laid out and the ads already requested.
		launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
	}

	/**
	 * Reads a private field of the launcher by name. The type comes from the caller's assignment,
	 * so a wrong type fails with a ClassCastException where it is used.
	 */
	private <T> T field(String name) throws Exception {
		Field field = AndroidLauncher.class.getDeclaredField(name);
		field.setAccessible(true);
		@SuppressWarnings("unchecked")
		T value = (T) field.get(launcher);
		return value;
	}

	@Test
	public void startLaysOutTheGameWithTheBannerBelowAndRequestsEveryAd() throws Exception {
		// The children are in order: the game view at index 0, under the banner at index 1, whose
		// layout rule pins it to the parent's bottom.
		RelativeLayout layout = (RelativeLayout) shadowOf(launcher).getContentView();
		assertEquals(2, layout.getChildCount());
		View gameView = layout.getChildAt(0);
		AdView banner = (AdView) layout.getChildAt(1);
		assertFalse(gameView instanceof AdView);
		int[] rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertEquals(launcher.getString(R.string.admob_banner_id), banner.getAdUnitId());
		// Every ad is requested exactly once during startup.
		assertEquals(1, banner.getLoadCount());

		InterstitialAd interstitial = field("interstitial");
		assertEquals(launcher.getString(R.string.admob_interstitial_id), interstitial.getAdUnitId());
		assertEquals(1, interstitial.getLoadCount());
		RewardedVideoAd video = field("mAd");
		assertEquals(launcher.getString(R.string.admob_videoAds_id), video.getAdUnitId());
		// The launcher itself listens to the rewarded video, so the last test can drive those
		// callbacks by calling them on the launcher directly.
		assertSame(launcher, video.getRewardedVideoAdListener());

		assertSame(launcher, launcher.game.getAndroidListener());
	}

	/**
	 * Takes the next activity the launcher started, checks it is a VIEW intent and returns its
	 * data URI. If nothing was started, the intent is null and the call fails.
	 */
	private String nextStartedUri() {
		Intent intent = shadowOf(launcher).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}

	@Test
	public void facebookOpensTheAppPageWhenTheAppIsInstalledElseTheWebPage() {
		// With no Facebook app installed the web page opens. Installing a package named
		// com.facebook.katana switches the link to the app's page scheme.
		launcher.openFacebook();
		assertEquals("https://www.facebook.com/" + launcher.getString(R.string.fb_page_name), nextStartedUri());

		PackageInfo facebook = new PackageInfo();
		facebook.packageName = "com.facebook.katana";
		shadowOf(launcher.getPackageManager()).installPackage(facebook);
		launcher.openFacebook();
		assertEquals("fb://page/" + launcher.getString(R.string.fb_page_id), nextStartedUri());
	}

	@Test
	public void twitterOpensTheAppWhenOneTakesItElseTheWebPage() throws Exception {
		// With activity checking on, an intent that no activity resolves fails to start, so a
		// browser for https is registered first. The twitter scheme resolves only once the second
		// activity claims it.
		shadowOf(launcher.getApplication()).checkActivities(true);
		ComponentName browser = new ComponentName("org.browser", "org.browser.Browser");
		shadowOf(launcher.getPackageManager()).addActivityIfNotPresent(browser);
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addCategory(Intent.CATEGORY_DEFAULT);
		web.addDataScheme("https");
		shadowOf(launcher.getPackageManager()).addIntentFilterForActivity(browser, web);

		launcher.openTwitter();
		assertEquals("https://twitter.com/#!/" + launcher.getString(R.string.twitter_id), nextStartedUri());

		ComponentName app = new ComponentName("org.twitter", "org.twitter.App");
		shadowOf(launcher.getPackageManager()).addActivityIfNotPresent(app);
		IntentFilter scheme = new IntentFilter(Intent.ACTION_VIEW);
		scheme.addCategory(Intent.CATEGORY_DEFAULT);
		scheme.addDataScheme("twitter");
		shadowOf(launcher.getPackageManager()).addIntentFilterForActivity(app, scheme);
		launcher.openTwitter();
		assertEquals("twitter://user?screen_name=" + launcher.getString(R.string.twitter_id), nextStartedUri());
	}

	@Test
	public void openUriOpensTheAddressAndMakeToastShowsTheText() {
		launcher.openUri("https://example.org/help");
		assertEquals("https://example.org/help", nextStartedUri());
		// The duration is passed as 0 and only the text is checked.
		launcher.makeToast("Opps! illegal move!", 0);
		assertEquals("Opps! illegal move!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void interstitialFromSourceZeroShowsOncePerRunOthersWhenLoaded() throws Exception {
		InterstitialAd interstitial = field("interstitial");
		// Source 0 shows at most once per run and only after a load. Trace: nothing loaded gives 0
		// shown; after a load, source 0 gives 1 and a new load starts; a second source-0 call
		// stays at 1; source 1 gives 2; after another load, source 2 gives 3.
		launcher.showInterstitial(0);
		assertEquals("nothing loaded, nothing shown", 0, interstitial.getShownCount());

		interstitial.onLoaded();
		launcher.showInterstitial(0);
		assertEquals(1, interstitial.getShownCount());
		assertEquals("closing it loads the next", 2, interstitial.getLoadCount());

		interstitial.onLoaded();
		launcher.showInterstitial(0);
		assertEquals(1, interstitial.getShownCount());
		launcher.showInterstitial(1);
		assertEquals(2, interstitial.getShownCount());
		interstitial.onLoaded();
		launcher.showInterstitial(2);
		assertEquals(3, interstitial.getShownCount());

		assertFalse(launcher.showMaybeInterstitial());
	}

	@Test
	public void rewardedVideoStateFollowsTheCallbacksAndTheRewardGivesThreeUndos() {
		// A one-element array lets the lambda store the count it receives.
		int[] extraUndo = {0};
		launcher.game.setRewardedAdsListener(count -> extraUndo[0] = count);

		// Only the loaded callback sets the flag. Closing, a failed load, leaving the app and the
		// reward each clear it again.
		assertFalse(launcher.isVideoAdsLoaded());
		launcher.onRewardedVideoAdLoaded();
		assertTrue(launcher.isVideoAdsLoaded());
		launcher.onRewardedVideoAdClosed();
		assertFalse(launcher.isVideoAdsLoaded());
		launcher.onRewardedVideoAdLoaded();
		launcher.onRewardedVideoAdFailedToLoad(3);
		assertFalse(launcher.isVideoAdsLoaded());
		launcher.onRewardedVideoAdLoaded();
		launcher.onRewardedVideoAdLeftApplication();
		assertFalse(launcher.isVideoAdsLoaded());

		launcher.onRewardedVideoAdLoaded();
		launcher.onRewarded(null);
		assertFalse(launcher.isVideoAdsLoaded());
		// The undos reach the game through Gdx.app.postRunnable, which only queues the work here.
		// Running the queued runnables delivers the 3 to the listener.
		for (Runnable onGameThread : launcher.getRunnables()) {
			onGameThread.run();
		}
		assertEquals(3, extraUndo[0]);
		assertEquals("You have earned 3 extra undo!", ShadowToast.getTextOfLatestToast());
	}
}
