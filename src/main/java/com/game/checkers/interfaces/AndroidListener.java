package com.game.checkers.interfaces;

/**
 * Native-platform services the shared game code calls for links, toasts and ads.
 */
public interface AndroidListener {
	
	/** Opens an URI on the native platform
	 * @param uri
	 */
	public void openUri(String uri);
	
	/** Makes a toast message on the native platform
	 * @param msg: Toast Message
	 * @param msToast: toast duration type
	 */
	public void makeToast(String msg, int msToast);
	
	/** Shows an interstitial according to the type
	 * @param time
	 */
	public void showInterstitial(int time);
	
	/** Shows maybe interstitial */
	public boolean showMaybeInterstitial();
	
	/** Opens facebook */
	public void openFacebook();
	
	/** Opens twitter */
	public void openTwitter();
	
	/** Shows rewarded video ads */
	public void showVideoAds();
	
	/** Checks that video ads(rewards) are loaded */
	public boolean isVideoAdsLoaded();
}
