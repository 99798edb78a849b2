/*
 * Tests the RateApp start screen. On open it plays looping music, requests a banner ad and shows
 * falling drops. Its start, rate and promo buttons open the carol list or store pages. Back brings
 * up a rating dialog, and the answer is stored in MyPref. Each test opens a fresh RateApp once
 * through the full setup lifecycle; after that the music follows pause, resume and destroy.
 */
package com.c17.christmascarols13;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;

public class RateAppTest extends AppTestBase {
    /**
     * Store page prefix, to which a package id is appended; MainActivityTest and
     * RecyclerViewActivityTest use it too.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=";

    /**
     * JUnit makes a new test instance for each test, so every test gets its own controller and
     * screen.
     */
    ActivityController<RateApp> controller = Robolectric.buildActivity(RateApp.class);

    RateApp open() {
        return controller.setup().get();
    }

    String nextUrl(RateApp screen) {
        // Consumes the next started activity, so successive calls check successive launches in
        // order.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void opensWithLoopingMusicBannerAndDropsThatFollowTheLifecycle() {
        RateApp screen = open();
        assertTrue(screen.player.isPlaying());
        assertTrue(screen.player.isLooping());
        assertNotNull(((AdView) screen.findViewById(R.id.adView1)).request);
        // A real 320 x 480 bitmap gives the view something to draw into; the shadow canvas records
        // the drawables drawn, by resource name.
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
        screen.dropView.draw(canvas);
        String drawn = shadowOf(canvas).getDescription();
        assertTrue(drawn.contains("drawable/redleaf_a") && drawn.contains("drawable/goldensnow1"));

        // The music pauses and resumes with the screen, and destroying the screen releases the
        // player to END.
        controller.pause();
        assertFalse(screen.player.isPlaying());
        controller.resume();
        assertTrue(screen.player.isPlaying());
        MediaPlayer player = screen.player;
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void withATrackThatCannotBeReadTheScreenStillOpensAndCloses() {
        // Robolectric throws this IOException when the track's data source is set, as it would for
        // a track that cannot be read.
        ShadowMediaPlayer.addException(DataSource.toDataSource(
                "android.resource://com.c17.christmascarols13/" + R.raw.jinglebellsdance), new IOException());
        RateApp screen = open();
        // With the failed load there is no player, yet back, the dialog and teardown must all run
        // without one.
        assertNull(screen.player);
        screen.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        controller.pause().stop().destroy();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void startButtonOpensTheCarolList() {
        RateApp screen = open();
        screen.startButton.performClick();
        assertEquals(RecyclerView_Activity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateButtonAndPromoImagesOpenTheirStorePages() {
        RateApp screen = open();
        // Each tap starts one VIEW intent, and nextUrl reads them back in the order they were
        // started.
        screen.rateButton.performClick();
        assertEquals(STORE + "com.c17.christmascarols13", nextUrl(screen));
        screen.rangoliImage.performClick();
        assertEquals(STORE + "com.rudyapps.Englishkidoo", nextUrl(screen));
        screen.diwaliImage.performClick();
        assertEquals(STORE + "com.bestappsworld.crackeggs9", nextUrl(screen));
    }

    @Test
    public void backAsksForARatingAndOkStoresItAndOpensTheStore() {
        RateApp screen = open();
        // Back on a screen not yet rated shows the dialog and pauses the music instead of
        // finishing.
        screen.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(screen.player.isPlaying());
        assertFalse(screen.isFinishing());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click queued on the main looper before anything is checked.
        idle(0);
        assertEquals("DataSaved", screen.getSharedPreferences("MyPref", 0).getString("key_name", null));
        assertEquals(STORE + "com.c17.christmascarols13", nextUrl(screen));
    }

    @Test
    public void remindMeLaterClosesTheScreen() {
        RateApp screen = open();
        screen.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertTrue(screen.isFinishing());
        // Later stores nothing, so the dialog comes up again on a later back.
        assertFalse(screen.getSharedPreferences("MyPref", 0).contains("key_name"));
    }

    @Test
    public void onceRatedBackClosesTheScreenAndStopsTheMusic() {
        SharedPreferences preferences = app.getSharedPreferences("MyPref", 0);
        // commit writes synchronously, so the screen sees the stored rating as it opens.
        preferences.edit().putString("key_name", "DataSaved").commit();
        RateApp screen = open();
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        // Once the app is rated, back stops the music (STOPPED, not released) and finishes without
        // a dialog.
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(screen.player).getState());
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }
}
