/*
 * Base for the Robolectric tests of the app's screens. Each test starts with MainActivity's
 * statics reset and a host whose tracks all last 5 s. showCarol wires a freshly created PlayAudio
 * in as the bound service, opens the list and taps a row, then builds MainActivity from the intent
 * the list started. openCarol goes further: it lets the 1 s load run, feeds the service the start
 * intent that carries mediaint, and lists the service as running. Each call replaces
 * serviceController, so tests always see the service of the latest carol opened.
 */
package com.c17.christmascarols13;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.time.Duration;
import java.util.Collections;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's part, done in the device's place: media info for the raw tracks, PlayAudio's binder
 * for bindService, the service's start and its place among the running services.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    public final Application app = RuntimeEnvironment.getApplication();
    public ServiceController<PlayAudio> serviceController;

    @Before
    public void setUpHost() {
        // Every data source reports a duration of 5000 ms and a preparation delay of 0 ms; the
        // tests' 5000 and 0:05 values come from this.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        // These statics outlive each test's activity, so they are reset here to keep one test's
        // playback state out of the next.
        MainActivity.audioService = null;
        MainActivity.isPlaybackRequested = false;
        MainActivity.isPaused = false;
        // The device has been up a while, so the list's 2 s tap guard starts open.
        idle(2000);
    }

    public static void idle(long millis) {
        // Runs the main-looper tasks that fall due as the clock advances by millis; idle(0) runs
        // only the tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public void switchNetworkOff() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Taps a row of the list screen, as a user does. */
    public static void tapRow(RecyclerView_Activity list, int position) {
        // The row must be scrolled into view and laid out before a holder exists for it; otherwise
        // findViewHolderForAdapterPosition gives null.
        list.recyclerView.scrollToPosition(position);
        idle(0);
        list.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Shows the carol screen by tapping its row on the list, before its 1 s load. */
    public ActivityController<MainActivity> showCarol(int position) {
        serviceController = Robolectric.buildService(PlayAudio.class).create();
        // bindService hands over this binder directly, so the activity binds to the same service
        // instance the tests inspect.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, PlayAudio.class), serviceController.get().onBind(null));
        RecyclerView_Activity list = Robolectric.buildActivity(RecyclerView_Activity.class).setup().get();
        tapRow(list, position);
        // Building the activity from the list's real intent gives it the same extras a user's tap
        // would send.
        return Robolectric.buildActivity(MainActivity.class, shadowOf(list).getNextStartedActivity()).setup();
    }

    /** Opens the carol screen, then lets the 1 s load run. */
    public ActivityController<MainActivity> openCarol(int position) {
        ActivityController<MainActivity> controller = showCarol(position);
        idle(1000);
        Intent started;
        // Skips started-service intents that lack the mediaint extra. The loop ends on the first
        // intent that has it, or when none are left.
        do {
            started = shadowOf(app).getNextStartedService();
        } while (started != null && !started.hasExtra("mediaint"));
        // When no such intent was started, the service gets no start command and stays off the
        // running list.
        if (started != null) {
            // Flags 0 and start id 1, as for a first start.
            serviceController.withIntent(started).startCommand(0, 1);
            ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
            running.service = new ComponentName(app, PlayAudio.class);
            // Code that asks the activity manager for running services will now find PlayAudio.
            shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                    .setServices(Collections.singletonList(running));
        }
        return controller;
    }
}
