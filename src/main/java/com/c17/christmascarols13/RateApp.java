/*
 * Shows a start screen that loops a background tune, loads a banner ad, runs a falling leaf and
 * snow animation, and links to store pages. A flag in the "MyPref" shared preferences records
 * whether the user accepted the rating prompt. showRateDialog's OK button writes the flag and
 * onBackPressed reads it, so back presses show the prompt until OK has been chosen once. The
 * player field is shared by the lifecycle callbacks and the dialog, which pause, stop, resume and
 * finally release it. Every use is null-checked because MediaPlayer.create returns null when it
 * fails.
 */
package com.c17.christmascarols13;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.waynell.library.DropAnimationView;

public class RateApp extends Activity {
    /**
     * Created in onCreate and released in onDestroy; it stays null when creation failed, which is
     * why each use is guarded.
     */
    public MediaPlayer player;
    public DropAnimationView dropView;
    public Button startButton, rateButton;
    public ImageView rangoliImage, diwaliImage;
    //creating variables for shared preference and saved value.
    public SharedPreferences preferences;
    /**
     * Obtained once in onCreate, so onCreate must have run before the dialog's OK handler writes
     * through it.
     */
    public SharedPreferences.Editor editor;
    /**
     * Holds the flag last read in onBackPressed; the only value this class ever writes is
     * "DataSaved".
     */
    public String savedValue;

    //Build Dialog

    public void showRateDialog() {
        // The dialog is cancelable, so dismissing it without a button writes no flag, and the next
        // back press shows it again.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Rate US");
        builder.setMessage("If you liked the app, Please take a moment to rate it.\nThanks for your support.");
        builder.setCancelable(true)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {
                        // Storing the flag makes later back presses close the screen directly;
                        // commit writes synchronously, so the value is saved before the store page
                        // opens.
                        editor.putString("key_name", "DataSaved");
                        editor.commit();
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.c17.christmascarols13")));
                    }
                })
                .setNegativeButton("Remind Me Later", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {
                        // Closes the screen without storing the flag, so the prompt returns on a
                        // later visit; stop runs only if the music is still playing at this point.
                        finish();
                        if (player != null && player.isPlaying()) {
                            player.stop();
                        }
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /************ Start Back Press Overriding *********************************/

    @Override
    public void onBackPressed() {

        // There are three outcomes: with no flag, the prompt is shown and the music paused; with
        // "DataSaved", the screen closes; any other stored value makes the back press do nothing.
        if (preferences.contains("key_name")) {
            savedValue = preferences.getString("key_name", null);
            if (savedValue.equals("DataSaved")) {
                finish();
                if (player != null && player.isPlaying()) {
                    player.stop();
                }
            }
        } else {
            showRateDialog();
            if (player != null && player.isPlaying()) {
                // Pausing rather than stopping keeps the prepared player, so a later start call
                // continues the same track.
                player.pause();
            }
        }

    }

    /************ End Back Press Overriding *********************************/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rateapp);

        // The rating flag lives in the "MyPref" file.
        preferences = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        editor = preferences.edit();

        final AdView adView = findViewById(R.id.adView1);
        final AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);



        Log.d("ADDVERTISEMENT", "***********::::::::::::::::::::::::::::::::::::::::::::::" + adRequest);



        // create prepares the player synchronously; on failure it is null, the setup below is
        // skipped, and the screen stays silent.
        player = MediaPlayer.create(this,R.raw.jinglebellsdance);
        if(player!=null)
        {
            AudioManager audio = (AudioManager) this.getSystemService(AUDIO_SERVICE);
            // Sets the device's music stream to volume index 8 with no flags, which changes the
            // system level for every app; the player then uses half of its own gain, 0.5 on each
            // channel.
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, 8, 0);
            float maxSystemVolume = 1.0F;
            player.setVolume(maxSystemVolume / 2, maxSystemVolume / 2);
            // Looping keeps the tune going until a pause, stop or release.
            player.setLooping(true);
            player.start();
        }

        startButton = findViewById(R.id.startbutton);

        startButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                // Opens the carol list; this screen stays underneath, and its music is paused by
                // onPause.
                startActivity(new Intent(RateApp.this, RecyclerView_Activity.class));
            }
        });


        //rating button
        rateButton = findViewById(R.id.ratebutton);

        rateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.c17.christmascarols13")));
            }
        });


        /* image button */

        rangoliImage = findViewById(R.id.rangoli);

        rangoliImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.rudyapps.Englishkidoo")));
            }
        });

        /* image button */

        diwaliImage = findViewById(R.id.diwali);

        diwaliImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.bestappsworld.crackeggs9")));
            }
        });



        //snow fall animation
        dropView = findViewById(R.id.drop_animation_view);

        //set your own bitmap drawable or not!
        dropView.setDrawables(R.drawable.redleaf_a,
                R.drawable.yellowleaf_a,
                R.drawable.greenleaf_b,
                R.drawable.bluesnow1,
                R.drawable.silversno1,
                R.drawable.silversnow2,
                R.drawable.greenleaf_a,
                R.drawable.brownsnow1,
                R.drawable.goldensnow1
        );

        // The drop view falls through the drawables listed above; the large size is set after the
        // animation has already started.
        dropView.startAnimation();
        dropView.setLargeSize(2);

    }

    @Override
    public void onPause() {
        super.onPause();

        // Pauses when the screen leaves the foreground; onResume restarts the player if it is not
        // playing.
        if (player != null && player.isPlaying()) {

            player.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null && !player.isPlaying()) {
            player.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops playback once the screen is no longer visible.
        if (player != null && player.isPlaying()) {
            player.stop();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops if still playing, then frees the player's resources; the field keeps the released
        // object afterwards.
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
        }
    }
}
