package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad SDK's banner: a real, empty view. It never loads or shows an ad; it only
 * keeps the last request.
 */
public class AdView extends View {
	private AdSize adSize;
	private String adUnitId;
	private AdRequest lastRequest;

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
		lastRequest = request;
	}

	public AdRequest getLastRequest() {
		return lastRequest;
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
