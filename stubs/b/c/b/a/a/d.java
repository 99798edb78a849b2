package b.c.b.a.a;

/**
 * Stand-in for the ad service's request (Google Mobile Ads, not served here), under the shortened
 * name the app calls; AdRequest is the same request under its public name. It reaches no network.
 */
public class d {
    /** The request as an interstitial's load takes it. */
    public final d a = this;

    /** The request's builder. */
    public static class a_2 {
        /** Names a test device; the stand-in serves no real ads to any device. */
        public a_2 a(String testDevice) {
            return this;
        }

        public d a() {
            return new d();
        }
    }
}
