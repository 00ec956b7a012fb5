package com.appbrain;

/** Stand-in for the AppBrain ad SDK: where an ad is placed. */
public enum AdId {
	STARTUP
}
