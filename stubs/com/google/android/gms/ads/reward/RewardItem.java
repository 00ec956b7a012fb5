package com.google.android.gms.ads.reward;

/** Stand-in for the ad SDK: what a watched video gives. */
public interface RewardItem {
}
