/*
 * addTestDevice drops its id, while the real builder records it.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's request (Google Mobile Ads, not served here). It reaches no
 * network.
 */
public class AdRequest {

    public static class Builder {
        /** Names a test device; the stand-in serves no real ads to any device. */
        public Builder addTestDevice(String testDevice) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
