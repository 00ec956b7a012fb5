package com.appbrain;

import android.content.Context;

/** Stand-in for the AppBrain ad SDK, which no registry here serves: set-up calls that do nothing. */
public class AppBrain {

	public static void addTestDevice(String deviceId) {
	}

	public static void init(Context context) {
	}
}
