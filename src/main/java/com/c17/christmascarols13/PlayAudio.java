/*
 * Plays one bundled audio track in a service that is both started and bound, owning a single
 * MediaPlayer. onStartCommand maps the "mediaint" extra to a raw resource, creates the player,
 * sets completion and error handling and volume, starts playing and broadcasts the duration and
 * position. MainActivity controls it through PlayBinder with seek, pausePlayback, resumePlayback
 * and stopPlayer, and polls getCurrentPosition and getDuration. resumePosition and isCompleted
 * carry state between pause, completion and resume. The completion listener writes MainActivity's
 * static fields directly.
 */
package com.c17.christmascarols13;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

public class PlayAudio extends Service implements MediaPlayer.OnErrorListener {

    public static final String TAG = null;
    /**
     * Hands local callers a direct reference to this service through PlayBinder.
     */
    public final IBinder binder = new PlayBinder();
    public MediaPlayer player;
    public int mediaIndex;
    /**
     * Replayed by resumePlayback. pausePlayback and seek set it, and it goes back to 0 when a track
     * starts or ends.
     */
    public int resumePosition = 0;
    /**
     * Set when a track finishes online. While it is true, pausePlayback does nothing, and
     * resumePlayback clears it.
     */
    public Boolean isCompleted = false;


    public PlayAudio() {
        Log.d("PlayAudio*********", "  : ");
    }


    public MediaPlayer getMediaPlayer() {
        return player;


    }

    /**
     * Storing the target means a resume after seeking while paused starts there. For example,
     * seeking to 60000 ms while paused makes the next resumePlayback start at one minute.
     */
    public void seek(int position) {
        player.seekTo(position);
        resumePosition = position;

    }


    public double getCurrentPosition() {

        return player.getCurrentPosition();


    }

    public double getDuration() {

        return player.getDuration();
    }

    /**
     * Pauses only while the player is playing and the track is not marked complete, and records
     * where it stopped so resumePlayback can continue from there.
     */
    public void pausePlayback() {


        if (player.isPlaying() && !isCompleted) {
            player.pause();
            resumePosition = player.getCurrentPosition();


        }


    }


    /**
     * Plays from resumePosition, which is 0 after a track ends, and clears isCompleted.
     */
    public void resumePlayback() {

        if (!player.isPlaying()) {
            player.seekTo(resumePosition);
            player.start();


        }
        if (isCompleted) {
            isCompleted = false;

        }


    }

    /**
     * The null check means a second call, or a call after onError, does nothing.
     */
    public void stopPlayer() {

        if (player != null) {
            player.stop();
            player.release();
            player = null;


        }
    }


    @Override
    public IBinder onBind(Intent arg0) {

        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "Service Started!");


    }

    @Override
    public void onDestroy() {
        super.onDestroy();


        // Clears the player even if stop or release throws, so that it is not used again.
        if (player != null) {
            try {
                player.stop();
                player.release();
            } finally {
                player = null;
            }
        }

    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {

        Toast.makeText(this, "music player failed", Toast.LENGTH_SHORT).show();
        // Releases the failed player and nulls it, so MainActivity's getMediaPlayer checks see no
        // player.
        if (player != null) {
            try {
                player.stop();
                player.release();
            } finally {
                player = null;
            }
        }
        return false;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart brings no intent, so there is no track to play.
        if (intent == null) {
            return START_STICKY;
        }
        Bundle extras = intent.getExtras();
        // The extra is the int index put there by startPlayback.
        mediaIndex = (Integer) extras.get("mediaint");


        Log.d("PlayAudio****PlayAudio", "  : " + mediaIndex);

        // Index 10, or any index with no branch, leaves player as it was. With no player there is
        // nothing to play.
        if (mediaIndex == 0) {
            player = MediaPlayer.create(PlayAudio.this, R.raw.a01);

        } else if (mediaIndex == 1) {
            player = MediaPlayer.create(PlayAudio.this, R.raw.a03);
        } else if (mediaIndex == 2) {
            player = MediaPlayer.create(PlayAudio.this, R.raw.a04);
        } else if (mediaIndex == 3) {
            player = MediaPlayer.create(PlayAudio.this, R.raw.a05);
        } else if (mediaIndex == 4) {
            player = MediaPlayer.create(PlayAudio.this, R.raw.a07);
        } else if (mediaIndex == 5) {
            player = MediaPlayer.create(PlayAudio.this, R.raw.a08);
        } else if (mediaIndex == 6) {
            player = MediaPlayer.create(PlayAudio.this, R.raw.a11);
        } else if (mediaIndex == 7) {
            player = MediaPlayer.create(PlayAudio.this, R.raw.a12);
        } else if (mediaIndex == 8) {
            player = MediaPlayer.create(PlayAudio.this, R.raw.a161);
        } else if (mediaIndex == 9) {
            player = MediaPlayer.create(PlayAudio.this, R.raw.a22);
        } else if (mediaIndex == 11) {
            player = MediaPlayer.create(PlayAudio.this, R.raw.a24);
        } else if (mediaIndex == 12) {
            player = MediaPlayer.create(PlayAudio.this, R.raw.a17);
        } else if (mediaIndex == 13) {
            player = MediaPlayer.create(PlayAudio.this, R.raw.a28);
        } else if (mediaIndex == 14) {
            player = MediaPlayer.create(PlayAudio.this, R.raw.donmoenthankyoulord);
        }
        if (player == null) {
            return START_STICKY;
        }
        // A new track always starts from the beginning.
        resumePosition = 0;


        // When online, the listener marks the track complete, shows the play icon, sets isPaused
        // and rewinds, then may show an interstitial. When offline, it only rewinds, sets isPaused
        // and shows the play icon, and leaves isCompleted false.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

                resumePosition = 0;
                if (mp != null && NetworkHelper.isConnected(getApplicationContext())) {
                    isCompleted = true;
                    MainActivity.pausePlayButton.setBackgroundResource(android.R.drawable.ic_media_play);
                    MainActivity.isPaused = true;
                    pausePlayback();
                    player.seekTo(0);
                    MainActivity.pauseAndShowAd();

                } else {
                    player.seekTo(0);
                    MainActivity.isPaused = true;
                    MainActivity.pausePlayButton.setBackgroundResource(android.R.drawable.ic_media_play);

                }

            }
        });

        player.setOnErrorListener(this);

        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Sets the device's music stream to level 8 with no flags, then plays at half volume on
        // both channels.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                8, 0);

        player.setVolume(0.5f, 0.5f);

        // This replaces the listener set just above. It delegates to onError but returns true, so
        // MediaPlayer treats the error as handled and does not go on to call the completion
        // listener.
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer player, int what, int extra) {
                PlayAudio.this.onError(PlayAudio.this.player, what, extra);
                return true;
            }
        });

        player.start();

        int duration = player.getDuration();
        int position = player.getCurrentPosition();
        // Broadcasts the track length as "NUMBER" and the start position plus 300 ms as
        // "currPosition" under the "MY_ACTION" action.
        Intent intent2 = new Intent("MY_ACTION");
        Bundle bundle2 = new Bundle();
        bundle2.putInt("NUMBER", duration);
        bundle2.putInt("currPosition", position + 300);
        intent2.putExtras(bundle2);
        sendBroadcast(intent2);

        return START_STICKY;
    }

    /**
     * Returned from onBind, so that a bound caller can take the service instance from its field.
     */
    public class PlayBinder extends Binder {

        // Instance of the service
        public final PlayAudio service = PlayAudio.this;

    }


}
