package com.google.android.gms.ads;

/** Stand-in for the ad SDK, which no registry here serves: a banner size. */
public class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();
}
