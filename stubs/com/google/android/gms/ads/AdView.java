package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad SDK's banner: a real, empty view. It never loads or shows an ad; it only
 * counts the requests.
 */
public class AdView extends View {
	private AdSize adSize;
	private String adUnitId;
	private int loadCount;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	public void loadAd(AdRequest request) {
		// Only counts; the SDK fetches an ad.
		loadCount++;
	}

	/** How many ads were requested. */
	public int getLoadCount() {
		return loadCount;
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
