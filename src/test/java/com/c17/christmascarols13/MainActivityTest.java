/*
 * End-to-end tests of the carol screen MainActivity with a real, bound PlayAudio service. They
 * cover the text, font and title after the 1 s load, playback of the raw track and its progress
 * labels, the pause-play button, the seek bar, phone calls, the menu and teardown. Each test opens
 * a carol through AppTestBase, then drives the screen by clicks, lifecycle steps and shadowed
 * system services. Position 3 is used for most checks; its track is a05 and its title is Mary Had
 * A Baby. Position 10 is the rating entry.
 */
package com.c17.christmascarols13;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class MainActivityTest extends AppTestBase {

    PlayAudio service() {
        // The service of the most recent showCarol or openCarol call.
        return serviceController.get();
    }

    int icon(MainActivity screen) {
        // Reads the drawable resource the button's background was created from, which tells the
        // play icon from the pause icon.
        return shadowOf(screen.pausePlayButton.getBackground()).getCreatedFromResId();
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void showsTheCarolTextInItsFontAfterASecond() {
        MainActivity screen = openCarol(3).get();
        // Text size is read in pixels, so this value holds for the xhdpi qualifier set on this
        // test.
        assertEquals(20f, screen.storyTextView.getTextSize(), 0.01f);
        assertEquals("Mary Had A Baby. Sing along with the music.", screen.storyTextView.getText().toString());
        // The font is checked by the asset path it was created from.
        assertEquals("fonts/comicsans.ttf", shadowOf(screen.storyTextView.getTypeface()).getFontDescription().getFamilyName());
        assertEquals("Mary Had A Baby", screen.getSupportActionBar().getTitle());
        // The spinner must be hidden once the load has finished.
        assertEquals(View.GONE, screen.progressBar.getVisibility());
    }

    @Test
    public void withoutANetworkNoTextIsSetAndTheErrorShows() {
        switchNetworkOff();
        MainActivity screen = openCarol(3).get();
        // openCarol still lets the 1 s load run, so these checks see the screen after the network
        // check failed.
        assertEquals("", screen.storyTextView.getText().toString());
        assertEquals(screen.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.progressBar.getVisibility());
        // No start intent carried mediaint, so the service never received a command and never made
        // a player.
        assertNull(serviceController.get().player);
    }

    @Test
    public void playsTheCarolsTrackThroughTheServiceAndFollowsIt() {
        MainActivity screen = openCarol(3).get();
        MediaPlayer player = service().player;
        // The expected source is the app's raw-resource URI, built from the package name and the
        // numeric id of R.raw.a05.
        assertEquals(DataSource.toDataSource("android.resource://com.c17.christmascarols13/" + R.raw.a05),
                shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
        // Identity, not equality: the activity must hold the very instance the host bound.
        assertTrue(MainActivity.audioService == service());
        Intent broadcast = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("MY_ACTION", broadcast.getAction());
        // The first broadcast carries the 5000 ms duration set in setUpHost under NUMBER.
        assertEquals(5000, broadcast.getIntExtra("NUMBER", 0));
        assertEquals(300, broadcast.getIntExtra("currPosition", 0));

        // After 2100 ms the elapsed time rounds down to 0:02, and the 5000 ms total shows as 0:05.
        // The seek bar counts milliseconds up to the duration, and the bar's progress is at least
        // 2000.
        idle(2100);
        assertEquals("0:02 /", screen.durationTextView.getText().toString());
        assertEquals("0:05", screen.positionTextView.getText().toString());
        assertEquals(5000, screen.seekBar.getMax());
        assertTrue(screen.seekBar.getProgress() >= 2000);
    }

    @Test
    public void theRatingEntryOpensTheStoreAndHidesThePlayer() {
        // Position 10 is the rating entry, which opens the store page instead of playing a track.
        MainActivity screen = openCarol(10).get();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(RateAppTest.STORE + "com.c17.christmascarols13", store.getDataString());
        assertEquals(View.INVISIBLE, screen.pausePlayButton.getVisibility());
        assertEquals(View.INVISIBLE, screen.seekBar.getVisibility());
        assertNull(service().player);

        // Neither a fresh start for entry 10 nor a start with a null intent and start id 2 may
        // create a player.
        serviceController.withIntent(new Intent(app, PlayAudio.class).putExtra("mediaint", 10)).startCommand(0, 1);
        service().onStartCommand(null, 0, 2);
        assertNull(service().player);
    }

    @Test
    public void pausePlayTogglesAndTheTrackEndGoesBackToTheStart() {
        ActivityController<MainActivity> controller = openCarol(3);
        MainActivity screen = controller.get();
        MediaPlayer player = service().player;
        // One second of playback comes first, so the pause lands mid-track.
        idle(1000);
        screen.pausePlayButton.performClick();
        assertFalse(player.isPlaying());
        assertEquals(android.R.drawable.ic_media_play, icon(screen));
        // A full trip to the background and back must not restart a track the user paused.
        controller.pause().stop().restart().resume();
        assertFalse(player.isPlaying());
        screen.pausePlayButton.performClick();
        // Play shows the interstitial over the screen, which resumes when the ad closes.
        controller.pause().resume();
        assertTrue(player.isPlaying());
        assertEquals(android.R.drawable.ic_media_pause, icon(screen));

        // 5000 ms is more than the rest of the track, so completion runs: the track rewinds to 0
        // and the screen is marked paused.
        idle(5000);
        assertTrue(MainActivity.isPaused);
        assertEquals(android.R.drawable.ic_media_play, icon(screen));
        assertEquals(0, player.getCurrentPosition());
        assertFalse(player.isPlaying());

        // No interstitial is ready this time, so the first press plays the track from its start.
        MainActivity.interstitialAd.loaded = false;
        screen.pausePlayButton.performClick();
        idle(0);
        assertTrue(player.isPlaying());
        // A position under 1000 ms proves playback restarted from 0 instead of resuming near the
        // end.
        assertTrue(player.getCurrentPosition() < 1000);
    }

    @Test
    public void draggingTheSeekBarSeeksAndWithoutTheServiceItSaysSo() {
        MainActivity screen = openCarol(3).get();
        // fromUser true is what makes the screen seek; 3000 ms lies inside the 5000 ms track.
        screen.onProgressChanged(screen.seekBar, 3000, true);
        idle(0);
        assertTrue(service().player.getCurrentPosition() >= 3000);
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // A seek made while a ringing call has paused the track still lands. Once the call is
        // idle, playback resumes near 1000 ms rather than past 3000 ms.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        screen.onProgressChanged(screen.seekBar, 1000, true);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        idle(0);
        assertTrue(service().player.getCurrentPosition() < 2000);

        // Dropping the connection leaves the screen without a service, so the next user seek has
        // nothing to reach.
        screen.serviceConnection.onServiceDisconnected(new ComponentName(app, PlayAudio.class));
        // The bar is moved first, so that its reset to 0 below can be seen.
        screen.seekBar.setProgress(1500);
        screen.onProgressChanged(screen.seekBar, 1500, true);
        assertEquals("Media is not running", ShadowToast.getTextOfLatestToast());
        assertEquals(0, screen.seekBar.getProgress());
    }

    @Test
    public void fontButtonsChangeTheSizeByTwoOnlyWithANetwork() {
        MainActivity screen = openCarol(3).get();
        // Each press changes the size by 2 px: minus gives 26 and plus brings it back to 28. This
        // test has no xhdpi qualifier, so the values differ from those in the first test.
        screen.decreaseFontButton.performClick();
        assertEquals(26f, screen.storyTextView.getTextSize(), 0.01f);
        screen.increaseFontButton.performClick();
        assertEquals(28f, screen.storyTextView.getTextSize(), 0.01f);

        // Offline, both buttons leave the size at 28 and show the network error instead.
        switchNetworkOff();
        screen.increaseFontButton.performClick();
        screen.decreaseFontButton.performClick();
        assertEquals(28f, screen.storyTextView.getTextSize(), 0.01f);
        assertEquals(screen.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fontPlusPausesTheTrackForTheInterstitialWhichLoadsAgain() {
        MainActivity screen = openCarol(3).get();
        // The stub keeps the unit id it was given, so it can be compared with the string resource.
        assertEquals(screen.getString(R.string.interstitial_full_screen), MainActivity.interstitialAd.adUnitId);
        assertTrue(MainActivity.interstitialAd.isLoaded());
        // The stub's show closes the ad at once and clears loaded. Seeing it loaded again
        // afterwards means the screen's close listener requested a new ad.
        screen.increaseFontButton.performClick();
        assertFalse(service().player.isPlaying());
        assertTrue(MainActivity.interstitialAd.isLoaded());
    }

    @Test
    public void aPhoneCallPausesTheTrackUntilIdle() {
        ActivityController<MainActivity> controller = openCarol(3);
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // The shadow delivers each call state to the listener the screen registered: ringing and
        // off-hook pause the track, and idle resumes it.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertFalse(service().player.isPlaying());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertTrue(service().player.isPlaying());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        assertFalse(service().player.isPlaying());

        // A pause the user makes during a call holds, so the end of the call does not resume the
        // track.
        controller.get().pausePlayButton.performClick();
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertFalse(service().player.isPlaying());
        // Destroying the screen must unregister its phone listener, which leaves LISTEN_NONE.
        controller.pause().stop().destroy();
        assertEquals(PhoneStateListener.LISTEN_NONE, shadowOf(phone).getEventFlags());
    }

    @Test
    public void menuPausesBeforeLeavingAndUpStopsTheTrackAndCloses() {
        ActivityController<MainActivity> controller = openCarol(3);
        MainActivity screen = controller.get();
        MediaPlayer player = service().player;
        // Share pauses the track before the chooser opens, because the user is leaving the screen.
        shadowOf(screen).clickMenuItem(R.id.share);
        assertFalse(player.isPlaying());
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(screen).getNextStartedActivity().getAction());
        shadowOf(screen).clickMenuItem(R.id.more);
        assertEquals(screen.getString(R.string.more_apps), shadowOf(screen).getNextStartedActivity().getDataString());

        // Up ends playback entirely, unlike share: the player is released and the static reference
        // cleared, so no later screen sees a stale service.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertNull(MainActivity.audioService);
    }

    @Test
    public void backAndClosingTheScreenStopTheTrack() {
        MainActivity screen = openCarol(3).get();
        MediaPlayer player = service().player;
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());

        // Each openCarol builds a new service, so the player is read again for the new carol.
        ActivityController<MainActivity> again = openCarol(4);
        player = service().player;
        // Plain destruction without back must also release the player.
        again.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());

        ActivityController<MainActivity> unbound = openCarol(5);
        screen = unbound.get();
        // Even when the service is gone first, destruction must remove the progress updates posted
        // on progressHandler.
        screen.serviceConnection.onServiceDisconnected(new ComponentName(app, PlayAudio.class));
        unbound.pause().stop().destroy();
        assertFalse(screen.progressHandler.hasCallbacks(screen.progressUpdater));

        // showCarol stops before the 1 s load. Destroying the screen then and letting the delay
        // pass must leave no playback request behind.
        ActivityController<MainActivity> early = showCarol(6);
        early.pause().stop().destroy();
        idle(1000);
        assertFalse(MainActivity.isPlaybackRequested);
    }

    @Test
    public void aPlayerErrorIsToldAndThePlayerReleased() {
        openCarol(3);
        MediaPlayer player = service().player;
        // An unknown error reported through the error listener must raise a toast, release the
        // player to END and drop the service's reference to it.
        shadowOf(player).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertEquals("music player failed", ShadowToast.getTextOfLatestToast());
        assertNull(service().player);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
