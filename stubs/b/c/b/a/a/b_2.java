package b.c.b.a.a;

/**
 * Stand-in for the ad service's listener (Google Mobile Ads, not served here), under the shortened
 * name the app calls: a() the ad was closed, a(int) it failed to load, d() it loaded.
 */
public interface b_2 {
    void a();

    void a(int errorCode);

    void d();
}
