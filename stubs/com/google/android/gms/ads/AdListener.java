/*
 * Ad callbacks, each empty until overridden.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's listener (Google Mobile Ads, not served here): told when an ad
 * closed, failed to load or loaded.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
