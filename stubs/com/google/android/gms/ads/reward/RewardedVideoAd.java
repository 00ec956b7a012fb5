package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

/** Stand-in for the ad SDK: a rewarded video ad. */
public interface RewardedVideoAd {
	void setRewardedVideoAdListener(RewardedVideoAdListener listener);

	RewardedVideoAdListener getRewardedVideoAdListener();

	void loadAd(String adUnitId, AdRequest request);

	String getAdUnitId();

	boolean isLoaded();

	void show();

	void pause();

	void resume();

	void destroy();
}
