package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/** Stand-in for the ad SDK: hands out a rewarded video ad that never loads by itself. */
public class MobileAds {

	/**
	 * A new ad per call, unlike the SDK's singleton; loadAd loads nothing and isLoaded stays
	 * false.
	 */
	public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
		return new RewardedVideoAd() {
			private RewardedVideoAdListener listener;
			private String adUnitId;

			@Override
			public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
				this.listener = listener;
			}

			@Override
			public RewardedVideoAdListener getRewardedVideoAdListener() {
				return listener;
			}

			@Override
			public void loadAd(String adUnitId, AdRequest request) {
				this.adUnitId = adUnitId;
			}

			@Override
			public String getAdUnitId() {
				return adUnitId;
			}

			@Override
			public boolean isLoaded() {
				return false;
			}

			@Override
			public void show() {
			}

			@Override
			public void pause() {
			}

			@Override
			public void resume() {
			}

			@Override
			public void destroy() {
			}
		};
	}
}
