package b.c.b.a.e.a;

import android.content.Context;

/**
 * Stand-in for the ad service's start-up (Google Mobile Ads, not served here), under the shortened
 * name the app calls. It records the app id and reaches no network.
 */
public class zx1 {
    private static final zx1 instance = new zx1();
    public String appId;

    public static zx1 a() {
        return instance;
    }

    public void a(Context context, String appId, Object settings) {
        this.appId = appId;
    }
}
