package b.c.b.a.a;

import android.content.Context;

/**
 * Stand-in for the ad service's interstitial (Google Mobile Ads, not served here), under the
 * shortened name the app calls. It shows no real ad: after a load it is loaded, and showing it
 * closes it at once.
 */
public class h {
    public String adUnitId;
    public b_2 listener;
    public final Ad a_5 = new Ad();

    public h(Context context) {
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    /** The ad behind the interstitial: a(request) loads it, b() tells if it is loaded, c() shows it. */
    public class Ad {
        public boolean loaded;

        public void a(d request) {
            loaded = true;
            if (listener != null) {
                listener.d();
            }
        }

        public boolean b() {
            return loaded;
        }

        public void c() {
            if (loaded) {
                loaded = false;
                if (listener != null) {
                    listener.a();
                }
            }
        }
    }
}
