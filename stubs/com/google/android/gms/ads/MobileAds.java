/*
 * Only stores appId, while the real initialize starts the SDK.
 */
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad service's start-up (Google Mobile Ads, not served here). It records the app
 * id and reaches no network.
 */
public class MobileAds {
    public static String appId;

    public static void initialize(Context context, String appId) {
        MobileAds.appId = appId;
    }
}
