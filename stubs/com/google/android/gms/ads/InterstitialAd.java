package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad SDK's interstitial. It loads nothing by itself: isLoaded stays false until a
 * test delivers the SDK's loaded callback with onLoaded. show() counts and closes the ad again.
 */
public class InterstitialAd {
	private String adUnitId;
	private AdListener adListener;
	private int loadCount;
	private boolean loaded;
	private int shownCount;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		loadCount++;
	}

	/** How many ads were requested. */
	public int getLoadCount() {
		return loadCount;
	}

	public boolean isLoaded() {
		return loaded;
	}

	/** The SDK's callback when a requested ad has arrived; only a test calls it. */
	public void onLoaded() {
		loaded = true;
		if (adListener != null) {
			adListener.onAdLoaded();
		}
	}

	/** Shows the loaded ad, which the user then closes. */
	public void show() {
		// Unlike the SDK, shows nothing: closes at once, firing onAdClosed.
		if (loaded) {
			loaded = false;
			shownCount++;
			if (adListener != null) {
				adListener.onAdClosed();
			}
		}
	}

	public int getShownCount() {
		return shownCount;
	}
}
