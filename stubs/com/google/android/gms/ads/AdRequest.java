package com.google.android.gms.ads;

import b.c.b.a.a.d;

/**
 * Stand-in for the ad service's request (Google Mobile Ads, not served here) under its public name.
 */
public class AdRequest extends d {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
