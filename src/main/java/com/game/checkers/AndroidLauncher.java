/*
 * Hosts the libGDX checkers game in an Android activity and serves the game's platform requests
 * through AndroidListener: ads, links and toasts. onCreate builds the game view with a banner
 * pinned at the bottom, preloads an interstitial from each of two ad libraries and starts loading
 * a rewarded video. The rewarded-video callbacks keep the isLoaded flag current and reload after a
 * close. A granted reward calls back into the game with extra undos. Methods that touch views or
 * show ads post their work with runOnUiThread, so they can be called from any thread.
 */
package com.game.checkers;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.appbrain.AdId;
import com.appbrain.AppBrain;
import com.appbrain.InterstitialBuilder;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.game.checkers.interfaces.AndroidListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class AndroidLauncher extends AndroidApplication implements AndroidListener, RewardedVideoAdListener {
	
	private AdView adView; // banner ads
	private InterstitialAd interstitial; // interstitial ads
	private InterstitialBuilder interstitialBuilder; // interstitial
	
	private RewardedVideoAd mAd; // video ads
	/**
	 * Set by the load callback and cleared on close, reward, leaving the app and load failure;
	 * read by isVideoAdsLoaded.
	 */
	private boolean isLoaded; // return true if video ads loaded

	CheckersGame game;
	/**
	 * Lets source 0 show an interstitial at most once per activity; any successful show sets it,
	 * so a show from another source also blocks later source-0 requests.
	 */
	boolean isAlreadyShownOnce = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		AppBrain.addTestDevice("bd98333eb9f86043");
		super.onCreate(savedInstanceState);
		AppBrain.init(this);
		// Preloads the startup interstitial so showMaybeInterstitial can use it later.
		interstitialBuilder = InterstitialBuilder.create()
				.setAdId(AdId.STARTUP).preload(this);
		
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();

		// Passing this activity gives the game its AndroidListener for ads, links and toasts.
		game = new CheckersGame(this);

		View gameView = initializeForView(game, config);

		RelativeLayout layout = new RelativeLayout(this);

		// Window features must be requested before setContentView, which runs further down.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		adView = new AdView(this);

		// The game view and banner share one RelativeLayout, which then becomes the content view.
		if (adView != null) {

			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdUnitId(getResources().getString(
					R.string.admob_banner_id));

			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).
					addTestDevice("43A4B5615225397C65ED741279DEEE19").
					addTestDevice("6546F61C580157E3B7EEA407D54476DA").
					addTestDevice("193A21B81EBB75632656A6452CEFF0FC").
					addTestDevice("2FEB7ED21A79A814E87D9217925DD314").
					build();

			adView.loadAd(adRequest);
			layout.addView(gameView);
			// WRAP_CONTENT with bottom and centre-horizontal rules places the banner at the bottom
			// centre, drawn over the game view because it is added after it.
			RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
			adView.setLayoutParams(params1);
			layout.addView(adView);
			
			setContentView(layout);
		}

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getResources().getString(R.string.admob_interstitial_id));

		AdRequest interstitialAdRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).
				addTestDevice("43A4B5615225397C65ED741279DEEE19").
				addTestDevice("6546F61C580157E3B7EEA407D54476DA").
				addTestDevice("193A21B81EBB75632656A6452CEFF0FC").
				addTestDevice("2FEB7ED21A79A814E87D9217925DD314")
				.build();
		interstitial.loadAd(interstitialAdRequest);
		// Loading again on close keeps a fresh interstitial ready for the next showInterstitial
		// call.
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				interstitial.loadAd(interstitialAdRequest);
			}
		});


		mAd = MobileAds.getRewardedVideoAdInstance(this);
		mAd.setRewardedVideoAdListener(this);
		loadRewardedVideoAd();
	}

	private void loadRewardedVideoAd() {
		// Skips the request when a video is already loaded.
		if (!mAd.isLoaded()) {
			mAd.loadAd(getResources().getString(R.string.admob_videoAds_id), new AdRequest.Builder()
					.addTestDevice("43A4B5615225397C65ED741279DEEE19").build());
		}
	}

	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Releases the banner and video ad before the activity is torn down.
		if (adView != null) {
			adView.destroy();
		}
		if (mAd != null) {
			mAd.destroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// The activity resumes first, then the ads; onPause pauses the ads before the activity in
		// the reverse order.
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
		if (mAd != null) {
			mAd.resume();
		}

	}

	@Override
	protected void onPause() {
		if (adView != null) {
			adView.pause();
		}
		if (mAd != null) {
			mAd.pause();
		}

		super.onPause();
	}

	@Override
	public void showInterstitial(final int source) {
		runOnUiThread(new Runnable() {
			public void run() {
				switch (source) {
				case 0: {
					if (!isAlreadyShownOnce) {
						if (interstitial != null && interstitial.isLoaded()) {
							interstitial.show();
							isAlreadyShownOnce = true;
						}
					}
					break;
				}
				case 1: {
					if (interstitial != null && interstitial.isLoaded()) {
						interstitial.show();
						isAlreadyShownOnce = true;
					}
					break;
				}
				default: {
					if (interstitial != null && interstitial.isLoaded()) {
						interstitial.show();
						isAlreadyShownOnce = true;
					}
					break;
				}
				}
			}
		});

	}
	@Override
	public boolean showMaybeInterstitial() {
		// Delegates to the preloaded startup interstitial and returns the library's result.
		return interstitialBuilder.maybeShow(this);
	}

	@Override
	public void showVideoAds() {
		runOnUiThread(new Runnable() {
			public void run() {
				if (mAd.isLoaded()) {
					mAd.show();
				}
			}
		});
	}

	@Override
	public boolean isVideoAdsLoaded() {
		// Reports the flag maintained by the callbacks rather than asking mAd.
		return isLoaded;
	}

	@Override
	public void openUri(String uri) {
		Uri myUri = Uri.parse(uri);
		Intent intent = new Intent(Intent.ACTION_VIEW, myUri);
		startActivity(intent);
	}

	@Override
	public void makeToast(final String msg, final int length) {
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(getApplicationContext(), msg, length).show();
			}
		});
	}

	@Override
	public void openFacebook() {
		// getPackageInfo throws when the app is not installed, and the catch then falls back to
		// the web page.
		try {
			getPackageManager().getPackageInfo("com.facebook.katana", 0);
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri
					.parse("fb://page/" + getResources().getString(R.string.fb_page_id)));
			startActivity(intent);

		} catch (Exception e) {
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://www.facebook.com/" + getResources().getString(R.string.fb_page_name)));
			startActivity(intent);
		}
	}

	@Override
	public void openTwitter() {
		// Tries the app's own URI scheme first; if startActivity throws because nothing handles
		// it, the catch opens the web profile.
		try {

			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("twitter://user?screen_name=" + getResources().getString(R.string.twitter_id)));
			startActivity(intent);

		} catch (Exception e) {
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://twitter.com/#!/" + getResources().getString(R.string.twitter_id)));
			startActivity(intent);
		}

	}

	@Override
	public void onRewardedVideoAdLoaded() {
		isLoaded = true;
	}

	@Override
	public void onRewardedVideoAdOpened() {
	}

	@Override
	public void onRewardedVideoStarted() {
	}

	@Override
	public void onRewardedVideoAdClosed() {
		// Reloads after closing so another video can be offered; isLoaded stays false until the
		// load callback fires.
		isLoaded = false;
		loadRewardedVideoAd();
	}

	@Override
	public void onRewarded(RewardItem rewardItem) {
		// Grants three extra undos through the game and shows the player a short toast.
		isLoaded = false;
		game.setExtraUndo(3);
		makeToast("You have earned 3 extra undo!", Toast.LENGTH_SHORT);

	}

	@Override
	public void onRewardedVideoAdLeftApplication() {
		isLoaded = false;
	}

	@Override
	public void onRewardedVideoAdFailedToLoad(int i) {
		// The error code is ignored; the next load attempt comes only after a close.
		isLoaded = false;
	}
}
