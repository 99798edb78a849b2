/*
 * Shows one story's text and plays its audio track through the PlayAudio service, with a seek bar,
 * a pause/play button, font size buttons and banner and interstitial ads. onCreate reads the story
 * number, title and text from the launching intent and binds the service. One second later it sets
 * the text and calls playStoryTrack, which maps the story number to startPlayback. startPlayback
 * starts the service with that index and begins a 100 ms polling loop that copies position and
 * duration into the seek bar and labels. The static fields audioService, isPlaybackRequested,
 * isPaused, pausePlayButton and interstitialAd are shared with PlayAudio's completion callback.
 * Stopping goes through stopStoryAudio and stopPlayback, and onDestroy also clears both handlers
 * and the phone listener.
 */
package com.c17.christmascarols13;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.concurrent.TimeUnit;

public class MainActivity extends AppCompatActivity implements
        NumberPicker.OnValueChangeListener,
        SeekBar.OnSeekBarChangeListener,
        View.OnScrollChangeListener {
    /**
     * Runs the one-second delayed load posted in onCreate. onDestroy removes its pending
     * callbacks.
     */
    public final Handler uiHandler = new Handler();
    public TextView storyTextView, durationTextView, positionTextView;
    public Button decreaseFontButton;
    public Button increaseFontButton;
    public Typeface storyFont;
    /**
     * Set by serviceConnection when the bind completes, and cleared on disconnect and in
     * stopPlayback. It is static so that pauseAndShowAd and PlayAudio's completion callback can
     * reach it. Every caller checks it for null first.
     */
    public static PlayAudio audioService;
    /**
     * Size in sp used by the font buttons. The text first gets a pixel size from a dimension
     * resource, so the first press switches from that size to 26 or 30 sp.
     */
    public int fontSize = 28;
    /**
     * Comes from the "storynumber" extra and is 0 when the extra is missing. It selects the track
     * in playStoryTrack and in stopStoryAudio.
     */
    public int storyNumber;
    /**
     * Becomes true as soon as bindService is requested, not when the connection arrives. It tells
     * unbindAudioService whether an unbind is still owed.
     */
    public boolean isBound = false;
    public SeekBar seekBar;
    public Handler progressHandler = new Handler();
    public static Button pausePlayButton;
    /**
     * True from startPlayback until stopPlayback. It gates ads, resuming in onRestart and
     * onResume, and the stop on back, home and destroy.
     */
    public static boolean isPlaybackRequested = false;
    public ProgressBar progressBar;
    /**
     * The user's pause state. The completion callback in PlayAudio also sets it, so audio does not
     * come back until the button is tapped.
     */
    public static boolean isPaused = false;
    public double currentPositionMs = 0.0;
    public double durationMs = 0.0;
    public int scrollPosition;
    public ScrollView scrollView;
    public static InterstitialAd interstitialAd;
    public PhoneStateListener phoneListener;

    /**
     * Re-posts itself every 100 ms whether or not the service is present. It keeps running until
     * stopPlayback or onDestroy removes progressHandler's callbacks.
     */
    public Runnable progressUpdater = new Runnable() {
        public void run() {
            if (audioService != null) {
                // Reads positions only while PlayAudio appears among the running services, so a
                // bound but stopped service is not polled.
                if (isServiceRunning(PlayAudio.class)) {
                    currentPositionMs = audioService.getCurrentPosition();
                    durationMs = audioService.getDuration();
                    // Shows the current position as whole minutes and the seconds left over,
                    // padded to two digits. For example, 125000 ms gives 2 minutes and 125 - 120 =
                    // 5 seconds, shown as "2:05 /".
                    durationTextView.setText(String.format("%d:%02d /",
                            TimeUnit.MILLISECONDS.toMinutes((long) currentPositionMs),
                            TimeUnit.MILLISECONDS.toSeconds((long) currentPositionMs) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) currentPositionMs))));
                    // This label gets the total length, formatted the same way. For example,
                    // 200000 ms shows as "3:20".
                    positionTextView.setText(String.format("%d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes((long) durationMs),
                            TimeUnit.MILLISECONDS.toSeconds((long) durationMs) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) durationMs))));
                    // The seek bar works in milliseconds, so its progress can go straight to seek.
                    // These programmatic updates reach onProgressChanged with fromUser false, so
                    // they cause no seek.
                    seekBar.setMax((int) durationMs);
                    seekBar.setProgress((int) currentPositionMs);
                    scrollPosition = scrollView.getScrollY();
                }
            }
            progressHandler.postDelayed(this, 100);
        }

    };
    /**
     * The binder is cast to PlayBinder and its service is used directly. This works only because
     * the service runs in this app's process.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            PlayAudio.PlayBinder binder = (PlayAudio.PlayBinder) service;
            audioService = binder.service;
            Log.d("ServiceCon*******", "  : ");
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // Nulling the reference makes every guarded call in this class skip the service until
            // it binds again.
            audioService = null;
        }
    };

    /**
     * Static so PlayAudio's completion callback can call it. It acts only while playback is
     * requested and the interstitial is loaded, and it pauses audio before showing it.
     */
    public static void pauseAndShowAd() {
        if (audioService != null && isPlaybackRequested) {
            if (interstitialAd != null && interstitialAd.isLoaded()) {

                // isPaused is left unchanged. When this screen returns to the front, onResume's
                // check still lets resumePlayback run.
                audioService.pausePlayback();
                interstitialAd.show();
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);

        // Initialises the mobile ads library before the banner and interstitial requests below.
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Intent i = getIntent();
        storyNumber = i.getIntExtra("storynumber", 0);
        String title = i.getStringExtra("chapter");
        final String longText = i.getStringExtra("longString");
        progressBar = findViewById(R.id.progressBar2);

        getSharedPreferences("MyPrefs", MODE_PRIVATE);

        // Binding with BIND_AUTO_CREATE creates the service if needed. audioService arrives
        // asynchronously, so it can still be null for the first clicks.
        bindAudioService();

        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        scrollView = findViewById(R.id.scrollView1);
        scrollView.setOnScrollChangeListener(this);

        durationTextView = findViewById(R.id.textView2);
        positionTextView = findViewById(R.id.textView3);

        AdView mAdView = findViewById(R.id.adView1);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // A new interstitial replaces the static one each time this screen is created.
        interstitialAd = new InterstitialAd(this);

        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        loadInterstitialAd();
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

                // Requests the next ad after each close. Without this, isLoaded would stay false
                // and pauseAndShowAd would show no further ads.
                loadInterstitialAd();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdLoaded() {

            }
        });

        decreaseFontButton = findViewById(R.id.fntminus);

        // Both font buttons do nothing but show a message when there is no network.
        decreaseFontButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (NetworkHelper.isConnected(MainActivity.this)) {
                    // The size stops at 2 sp so the text stays visible. Unlike the increase
                    // button, this one does not call pauseAndShowAd.
                    if (fontSize > 2) {
                        fontSize = fontSize - 2;
                    }
                    storyTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);

                } else {

                    NetworkHelper.showMessage(MainActivity.this, getResources().getString(R.string.network_error));
                }


            }
        });

        increaseFontButton = findViewById(R.id.fntplus);

        increaseFontButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (NetworkHelper.isConnected(MainActivity.this)){
                    // There is no upper limit here. Each press adds 2 sp and may also show an
                    // interstitial.
                    fontSize = fontSize + 2;
                    storyTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
                    pauseAndShowAd();
                } else {

                    NetworkHelper.showMessage(MainActivity.this, getResources().getString(R.string.network_error));

                }

            }
        });


        // Static so that PlayAudio's completion callback can switch it to the play icon. The icon
        // shows the action the next tap will take.
        pausePlayButton = findViewById(R.id.pausePlay);
        pausePlayButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (isPaused) {

                    // With no service bound yet, the tap does nothing and isPaused keeps its
                    // value.
                    if (audioService != null) {
                        isPaused = false;
                        audioService.resumePlayback();
                        pausePlayButton.setBackgroundResource(android.R.drawable.ic_media_pause);
                        // If an interstitial is loaded, pauseAndShowAd pauses the audio that was
                        // just resumed and shows the ad.
                        pauseAndShowAd();

                    }

                } else {
                    if (audioService != null) {
                        isPaused = true;
                        audioService.pausePlayback();
                        pausePlayButton.setBackgroundResource(android.R.drawable.ic_media_play);

                    }
                }

            }

        });


        storyTextView = findViewById(R.id.textView1);

        storyFont = Typeface.createFromAsset(getAssets(), "fonts/comicsans.ttf");
        storyTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen.textsize));

        storyTextView.setTypeface(storyFont);

        progressBar.setVisibility(View.VISIBLE);

        // Touches stay blocked until the delayed load below has run.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // Text and playback start one second later. Without a network, the text is never set and no
        // audio starts, but the progress bar is still hidden.
        uiHandler.postDelayed(new Runnable() {
            public void run() {
                if (NetworkHelper.isConnected(MainActivity.this)) {

                    storyTextView.setText(longText);

                    // startPlayback starts the service by intent, so it works even if the bind
                    // requested above has not connected yet.
                    playStoryTrack();

                } else {

                    NetworkHelper.showMessage(MainActivity.this, getResources().getString(R.string.network_error));
                }

                progressBar.setVisibility(View.GONE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

            }
        }, 1000);

        // getDimension returns pixels already scaled for density, so the size is set in pixels.
        storyTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen.textsize));

        // The listener registered here is removed again in onDestroy.
        registerPhoneListener();
        getSupportActionBar().setTitle(title);
    }

    /**
     * Requests a new interstitial. It is called once at creation and again after each ad closes.
     */
    public final void loadInterstitialAd() {
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("Yout Device Hash");
        AdRequest adRequest = builder.build();

        interstitialAd.loadAd(adRequest);
        Log.i("Device", "requestNewInterstitial: B3EEABB8EE11C2BE770B684D95219ECB");
    }

    /**
     * Scans ActivityManager's running services, with no limit on the count, and compares class
     * names. It returns false when the list is empty. On newer Android versions only the app's own
     * services are listed, which still includes PlayAudio.
     */
    public final boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices
                (Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * onRestart is followed by onResume, so resumePlayback can run twice. The second call does
     * nothing while the player is already playing. Neither call resumes audio the user paused.
     */
    @Override
    public void onRestart() {
        if (audioService != null) {
            if (isServiceRunning(PlayAudio.class)) {
                if (isPlaybackRequested && !isPaused) {

                    audioService.resumePlayback();

                }
            }
        }
        super.onRestart();

    }

    @Override
    public void onResume() {
        super.onResume();
        if (audioService != null) {
            if (isServiceRunning(PlayAudio.class)) {
                // Pauses from ads, phone calls and menu actions leave isPaused false, so audio
                // stopped that way resumes here.
                if (isPlaybackRequested && !isPaused) {

                    audioService.resumePlayback();

                }
            }
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        Intent i;
        // Share, rate and more apps pause the audio first without setting isPaused, so onResume
        // restarts it when the user comes back.
        switch (item.getItemId()) {

            // Opens a chooser to send a plain-text message with the app's store link.
            case R.id.share:
                if (audioService != null) {
                    if (isPlaybackRequested) {
                        audioService.pausePlayback();
                    }
                }
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_text));
                String app_link = "https://play.google.com/store/apps/details?id=com.c17.christmascarols13";
                shareIntent.putExtra(Intent.EXTRA_TEXT, app_link);
                startActivity(Intent.createChooser(shareIntent, "Share via"));
                return true;

            case R.id.rate:
                if (audioService != null) {
                    if (isPlaybackRequested) {
                        audioService.pausePlayback();
                    }
                }
                i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.c17.christmascarols13"));
                startActivity(i);
                return true;

            case R.id.more:
                if (audioService != null) {
                    if (isPlaybackRequested) {
                        audioService.pausePlayback();
                    }
                }
                i = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.more_apps)));
                startActivity(i);
                return true;
            // The up arrow stops the track only when playback was requested, then closes the
            // screen either way.
            case android.R.id.home:

                if (audioService != null && isPlaybackRequested) {
                    stopStoryAudio();
                    finish();

                }
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onValueChange(NumberPicker view, int oldVal, int newVal) {
        // Only logs the new value.
        Log.i("value is", "" + newVal);

    }

    /**
     * Called from onCreate and again from each startPlayback, using the same connection object.
     */
    public void bindAudioService() {
        Intent intent = new Intent(this, PlayAudio.class);
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        isBound = true;
    }

    /**
     * Because of the flag, a second call does nothing. For example, stopPlayback unbinds and then
     * onDestroy skips its own unbind.
     */
    public void unbindAudioService() {
        if (isBound) {
            unbindService(serviceConnection);
            isBound = false;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar arg0) {


    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        Log.d("DEBUG", "Progress is: " + progress);

        // Only changes made by the user seek. The reset to 0 with no service, and the updates from
        // progressUpdater, pass fromUser false.
        try {
            if (audioService != null) {
                if (fromUser) {
                    audioService.seek(progress);
                }
            } else if (audioService == null) {
                Toast.makeText(getApplicationContext(), "Media is not running",
                        Toast.LENGTH_SHORT).show();
                seekBar.setProgress(0);
            }

        } catch (Exception e) {

            Log.e("seek bar", "" + e);
            // Nothing in this class turns the bar back on, so after any failed seek it stays
            // disabled for the rest of this screen's life.
            seekBar.setEnabled(false);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {


    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // The order matters. The track is stopped first, then both handlers are cleared so that no
        // queued runnable touches the destroyed views. The service is unbound only if stopPlayback
        // has not already done it, and finally call-state listening stops.
        if (audioService != null && isPlaybackRequested) {

            stopStoryAudio();
        }
        uiHandler.removeCallbacksAndMessages(null);
        progressHandler.removeCallbacksAndMessages(null);
        unbindAudioService();
        ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE))
                .listen(phoneListener, PhoneStateListener.LISTEN_NONE);

    }

    @Override
    public void onBackPressed() {
        // With playback requested, an interstitial may be shown, and then the track is stopped and
        // the screen closed. Otherwise the screen just closes.
        if (audioService != null && isPlaybackRequested) {
            pauseAndShowAd();
            stopStoryAudio();
            finish();

        }
        finish();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    public void playStoryTrack() {

        // Numbers 0 to 9 and 11 to 14 are passed through as the same track index. Any other number
        // starts nothing.
        switch (storyNumber) {
            case 0:
                startPlayback(0);
                break;
            case 1:

                startPlayback(1);
                break;
            case 2:

                startPlayback(2);
                break;
            case 3:

                startPlayback(3);
                break;
            case 4:

                startPlayback(4);
                break;
            case 5:

                startPlayback(5);
                break;
            case 6:

                startPlayback(6);
                break;
            case 7:
                startPlayback(7);

                break;
            case 8:

                startPlayback(8);

                break;
            case 9:

                startPlayback(9);

                break;
            case 10:
                // Story 10 opens the app's store page and hides the player controls. No audio
                // starts, so isPlaybackRequested stays false.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.c17.christmascarols13")));
                pausePlayButton.setVisibility(View.INVISIBLE);
                seekBar.setVisibility(View.INVISIBLE);
                durationTextView.setVisibility(View.INVISIBLE);
                positionTextView.setVisibility(View.INVISIBLE);

                break;
            case 11:

                startPlayback(11);
                break;
            case 12:
                startPlayback(12);
                break;
            case 13:
                startPlayback(13);
                break;
            case 14:
                startPlayback(14);
                break;


        }

    }

    public void stopStoryAudio() {

        // Covers 0 to 18. The index only travels in the stop intent's extra, and numbers above 18
        // stop nothing.
        switch (storyNumber) {
            case 0:
                stopPlayback(0);
                break;
            case 1:
                stopPlayback(1);
                break;
            case 2:
                stopPlayback(2);
                break;
            case 3:
                stopPlayback(3);
                break;
            case 4:
                stopPlayback(4);
                break;
            case 5:
                stopPlayback(5);
                break;
            case 6:
                stopPlayback(6);
                break;
            case 7:
                stopPlayback(7);
                break;
            case 8:
                stopPlayback(8);
                break;
            case 9:
                stopPlayback(9);
                break;
            case 10:
                stopPlayback(10);
                break;
            case 11:
                stopPlayback(11);
                break;
            case 12:
                stopPlayback(12);
                break;
            case 13:
                stopPlayback(13);
                break;
            case 14:
                stopPlayback(14);
                break;
            case 15:
                stopPlayback(15);
                break;
            case 16:
                stopPlayback(16);
                break;
            case 17:
                stopPlayback(17);
                break;
            case 18:
                stopPlayback(18);
                break;
        }
    }



    /**
     * The parameter shadows the storyNumber field. The index goes to the service as the "mediaint"
     * extra, and polling begins 100 ms later.
     */
    public void startPlayback(int storyNumber) {

        isPlaybackRequested = true;
        Intent intent = new Intent(MainActivity.this, PlayAudio.class);
        intent.putExtra("mediaint", storyNumber);
        bindAudioService();
        startService(intent);
        progressHandler.postDelayed(progressUpdater, 100);

    }

    /**
     * The flag is cleared even when the service is not running or not yet bound. In that case
     * nothing else happens here, and polling ends in onDestroy.
     */
    public void stopPlayback(int storyNumber) {
        isPlaybackRequested = false;
        if (isServiceRunning(PlayAudio.class)) {
            if (audioService != null) {

                // The player is released before the service is stopped. audioService is then
                // nulled, so later guarded calls skip it.
                audioService.stopPlayer();
                audioService = null;
                progressHandler.removeCallbacksAndMessages(null);
                Intent stopSvc = new Intent(MainActivity.this, PlayAudio.class);
                stopSvc.putExtra("mediaint", storyNumber);
                // A bound service is destroyed only once it is both unbound and stopped, so the
                // unbind comes before stopService.
                unbindAudioService();
                stopService(stopSvc);
            }
        }
    }



    /**
     * Pauses on ringing or an active call, and resumes on idle whenever a player exists and the
     * user has not paused it. isPlaybackRequested is not checked. onDestroy stops the listening.
     */
    public void registerPhoneListener() {
        // used the android.telephony package here
        TelephonyManager telephonyManager = (TelephonyManager)
                getSystemService(Context.TELEPHONY_SERVICE);
        phoneListener = new PhoneStateListener() {

            public void onCallStateChanged(int state, String incomingNumber) {

                if (state == TelephonyManager.CALL_STATE_RINGING) { // Phone is ringing

                    if (audioService != null) { // Media Player exist
                        if (audioService.getMediaPlayer() != null) { // Media Player is not null

                            audioService.pausePlayback();
                        }

                    }

                }
                if (state == TelephonyManager.CALL_STATE_OFFHOOK) { // Phone is on call (active call)
                    if (audioService != null) {
                        if (audioService.getMediaPlayer() != null) {
                            audioService.pausePlayback();
                        }

                    }

                }

                if (state == TelephonyManager.CALL_STATE_IDLE) { // No call from Both ends
                    if (audioService != null) {
                        // Checking isPaused makes a pause the user chose survive a phone call.
                        if (audioService.getMediaPlayer() != null && !isPaused) {

                            audioService.resumePlayback();
                        }
                    }
                }
            }


        };
        // listen for phone call state changes
        telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY,
                               int oldScrollX, int oldScrollY) {
        // canScrollVertically(1) returns false at the bottom edge. Every scroll event there tries
        // an ad, but a new ad loads only after the previous one closes, so at most one shows per
        // load.
        if (!scrollView.canScrollVertically(1)) {// 1 for down

            if (NetworkHelper.isConnected(MainActivity.this)) {
                Log.d("SCROLL", "onScrollChange:  BOTTTOM");
                pauseAndShowAd();

            } else {
                NetworkHelper.showMessage(MainActivity.this, getResources().getString(R.string.network_error));
            }


        }

        // At the top edge, nothing happens beyond logging or the network message.
        if (!scrollView.canScrollVertically(-1)) {
            // -1 for up
            if (NetworkHelper.isConnected(MainActivity.this)) {
                Log.d("SCROLL", "onScrollChange: TOP");

            } else {
                NetworkHelper.showMessage(MainActivity.this, getResources().getString(R.string.network_error));
            }

        }
    }

}
