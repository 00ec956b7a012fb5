package com.appbrain;

import android.content.Context;

/** Stand-in for the AppBrain ad SDK: an interstitial that is never loaded, so none is shown. */
public class InterstitialBuilder {
	private AdId adId;

	public static InterstitialBuilder create() {
		return new InterstitialBuilder();
	}

	public InterstitialBuilder setAdId(AdId adId) {
		this.adId = adId;
		return this;
	}

	public InterstitialBuilder preload(Context context) {
		return this;
	}

	/** Answers whether an ad was shown: never, as this stand-in loads none. */
	public boolean maybeShow(Context context) {
		return false;
	}
}
