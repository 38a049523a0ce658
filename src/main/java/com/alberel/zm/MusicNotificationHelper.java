/*
 * Process-wide singleton that mirrors the player's state into a MediaSession and builds the
 * notification that MusicPlaybackService shows. The player reports title, artist, times, playing
 * flag, cover and mode through updatePlayback; the helper stores them, pushes them to the session,
 * then starts/updates or stops the service. Control input flows back: session transport callbacks
 * and the service's notification actions both reach the dispatch methods, which forward to the one
 * registered ControlCallback. buildNotification reads the stored fields, so it reflects the last
 * update.
 */
package com.alberel.zm;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadata;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Build;

@SuppressLint("NewApi")
public class MusicNotificationHelper {
    /**
     * Shared with the service's startForeground calls so each update replaces the same
     * notification.
     */
    public static final int NOTIFICATION_ID = 10086;
    /**
     * The helper only turns these into labels; changing the mode is left to the ControlCallback.
     */
    public static final int PLAY_MODE_LOOP = 0;
    public static final int PLAY_MODE_SINGLE = 1;
    public static final int PLAY_MODE_SHUFFLE = 2;
    /**
     * Created lazily in get under the class lock.
     */
    private static MusicNotificationHelper instance;

    private final Context appContext;
    private MediaSession mediaSession;

    private String title = "";
    private String artist = "";
    private long durationMs = 0;
    private long positionMs = 0;
    private boolean playing = false;
    private Bitmap cover;
    private int playMode = PLAY_MODE_LOOP;

    public interface ControlCallback {
        void onPlay();

        void onPause();

        void onPrev();

        void onNext();

        void onSeekTo(long posMs);

        void onStop();

        void onMode();
    }

    /**
     * Only one listener; setCallback replaces it, and while it is null every dispatch call does
     * nothing.
     */
    private ControlCallback callback;

    public static synchronized MusicNotificationHelper get(Context ctx) {
        // Keeps the application context so the singleton never retains an Activity or Service.
        if (instance == null) instance = new MusicNotificationHelper(ctx.getApplicationContext());
        return instance;
    }

    /**
     * Package-private; callers go through get so one session exists.
     */
    MusicNotificationHelper(Context ctx) {
        this.appContext = ctx;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) initMediaSession();
    }

    private void initMediaSession() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        try {
            mediaSession = new MediaSession(appContext, "zm-music-session");
            // Ensure the MediaSession receives our transport commands
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // These flags route media-button and transport commands to MediaSessionCallback.
                mediaSession.setFlags(MediaSession.FLAG_HANDLES_MEDIA_BUTTONS | MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS);
            }
            mediaSession.setCallback(new MediaSessionCallback());
            PlaybackState.Builder psb = new PlaybackState.Builder();
            // Starts paused at position 0 so the session has a valid state before the first
            // update.
            psb.setState(PlaybackState.STATE_PAUSED, 0, 1.0f);
            mediaSession.setPlaybackState(psb.build());
            mediaSession.setActive(true);
        } catch (Throwable t) {
            // On failure mediaSession stays null; later session updates and the MediaStyle are
            // then skipped, but notifications are still built.
            t.printStackTrace();
        }
    }

    public void setCallback(ControlCallback cb) {
        this.callback = cb;
    }

    // Dispatch helpers (also reached from the notification PendingIntents)
    public void dispatchPlay() {
        if (callback != null) callback.onPlay();
    }

    public void dispatchPause() {
        if (callback != null) callback.onPause();
    }

    /**
     * Chooses by the last reported playing flag: if updatePlayback last said playing=true, a tap
     * calls onPause.
     */
    public void dispatchPlayPause() {
        if (callback == null) return;
        if (playing) callback.onPause();
        else callback.onPlay();
    }

    public void dispatchPrev() {
        if (callback != null) callback.onPrev();
    }

    public void dispatchNext() {
        if (callback != null) callback.onNext();
    }

    public void dispatchSeekTo(long posMs) {
        if (callback != null) callback.onSeekTo(posMs);
    }

    public void dispatchStop() {
        if (callback != null) callback.onStop();
    }

    public void dispatchMode() {
        if (callback != null) callback.onMode();
    }

    /**
     * 外部状态更新时调用
     */
    public void updatePlayback(String title, String artist, long durationMs, long positionMs, boolean playing, Bitmap cover) {
        // Keeps the currently stored play mode.
        updatePlayback(title, artist, durationMs, positionMs, playing, cover, this.playMode);
    }

    public void updatePlayback(String title, String artist, long durationMs, long positionMs, boolean playing, Bitmap cover, int playMode) {
        // Null text is stored as empty so metadata and notification never receive null.
        this.title = title == null ? "" : title;
        this.artist = artist == null ? "" : artist;
        this.durationMs = durationMs;
        this.positionMs = positionMs;
        this.playing = playing;
        this.cover = cover;
        this.playMode = playMode;

        // Update MediaSession metadata & state (only from Lollipop)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && mediaSession != null) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    MediaMetadata.Builder mb = new MediaMetadata.Builder();
                    mb.putString(MediaMetadata.METADATA_KEY_TITLE, this.title);
                    mb.putString(MediaMetadata.METADATA_KEY_ARTIST, this.artist);
                    mb.putLong(MediaMetadata.METADATA_KEY_DURATION, this.durationMs);
                    if (cover != null) {
                        mb.putBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART, cover);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) mb.putBitmap(MediaMetadata.METADATA_KEY_ART, cover);
                    }
                    mediaSession.setMetadata(mb.build());
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The advertised actions tell controllers which buttons to show; each one
                    // arrives at MediaSessionCallback.
                    PlaybackState.Builder psb = new PlaybackState.Builder();
                    // Playback capabilities:
                    psb.setActions(PlaybackState.ACTION_PLAY
                            | PlaybackState.ACTION_PAUSE
                            | PlaybackState.ACTION_PLAY_PAUSE
                            | PlaybackState.ACTION_SKIP_TO_NEXT
                            | PlaybackState.ACTION_SKIP_TO_PREVIOUS
                            | PlaybackState.ACTION_SEEK_TO
                            | PlaybackState.ACTION_STOP);
                    int state = playing ? PlaybackState.STATE_PLAYING : PlaybackState.STATE_PAUSED;
                    // Speed 0 while paused stops controllers from extrapolating the position past
                    // positionMs.
                    psb.setState(state, positionMs, playing ? 1.0f : 0.0f);
                    mediaSession.setPlaybackState(psb.build());
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        // Persistent 通知由 MusicPlaybackService 维护；这里交给 Service 更新
        if (title != null && !title.isEmpty()) {
            // Tests the raw parameter: a null or empty title takes the stop branch instead,
            // removing the notification.
            MusicPlaybackService.startOrUpdate(appContext);
        } else {
            MusicPlaybackService.stopService(appContext);
        }
    }


    /**
     * Leaves the stored metadata untouched and does not notify the ControlCallback.
     */
    public void stop() {
        playing = false;
        MusicPlaybackService.stopService(appContext);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && mediaSession != null) {
            PlaybackState.Builder psb = new PlaybackState.Builder();
            psb.setState(PlaybackState.STATE_STOPPED, 0, 0.0f);
            try {
                mediaSession.setPlaybackState(psb.build());
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Unknown modes fall back to the list-loop label.
     */
    private String getModeLabel() {
        switch (playMode) {
            case PLAY_MODE_SINGLE:
                return "单曲循环";
            case PLAY_MODE_SHUFFLE:
                return "随机播放";
            case PLAY_MODE_LOOP:
            default:
                return "列表循环";
        }
    }

    @SuppressLint("MissingPermission")
    public Notification buildNotification() {
        // Below API 26 this returns null, and the service then skips startForeground.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return null;
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) builder = new Notification.Builder(appContext, MusicPlaybackService.CHANNEL_ID);
        else builder = new Notification.Builder(appContext);

        builder.setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle(title)
                .setContentText(artist);
        if (cover != null) builder.setLargeIcon(cover);
        
        // 锁屏可见
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(Notification.VISIBILITY_PUBLIC);
        }
        // Marked ongoing only while playing.
        builder.setOngoing(playing)
                .setShowWhen(false)
                .setOnlyAlertOnce(true)
                .setSubText("播放模式：" + getModeLabel());

        // Actions: Prev, Play/Pause, Next, Mode
        builder.addAction(android.R.drawable.ic_media_previous, "上一首", buildActionPi(MusicPlaybackService.ACTION_PREV, 1));
        // Action order fixes the indices used by setShowActionsInCompactView: 0 previous, 1
        // play/pause, 2 next, 3 mode; play and pause share request code 2 and only the icon and
        // label change.
        if (playing) {
            builder.addAction(android.R.drawable.ic_media_pause, "暂停", buildActionPi(MusicPlaybackService.ACTION_PLAY_PAUSE, 2));
        } else {
            builder.addAction(android.R.drawable.ic_media_play, "播放", buildActionPi(MusicPlaybackService.ACTION_PLAY_PAUSE, 2));
        }
        builder.addAction(android.R.drawable.ic_media_next, "下一首", buildActionPi(MusicPlaybackService.ACTION_NEXT, 3));
        builder.addAction(android.R.drawable.ic_menu_rotate, getModeLabel(), buildActionPi(MusicPlaybackService.ACTION_MODE, 4));

        // 点击通知内容：打开主界面
        Intent intent = new Intent(appContext, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_IMMUTABLE from API 23; UPDATE_CURRENT refreshes extras of an existing matching
        // PendingIntent.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE :
                PendingIntent.FLAG_UPDATE_CURRENT;
        builder.setContentIntent(PendingIntent.getActivity(appContext, 0, intent, flags));


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && mediaSession != null ) {
            // Use MediaStyle
            Notification.MediaStyle ms = new Notification.MediaStyle();
            ms.setMediaSession(mediaSession.getSessionToken());
            // The compact view shows previous, play/pause and next; mode appears only when
            // expanded.
            ms.setShowActionsInCompactView(0, 1, 2);
            builder.setStyle(ms);
        }

        return builder.build();
    }

    /**
     * Targets MusicPlaybackService with the given action; its onStartCommand turns the action into
     * the matching dispatch call.
     */
    private PendingIntent buildActionPi(String action, int req) {
        Intent i = new Intent(appContext, MusicPlaybackService.class);
        i.setAction(action);
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE :
                PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return PendingIntent.getService(appContext, req, i, flags);
        }
        return PendingIntent.getService(appContext, req, i, flags);
    }


    /**
     * Maps session transport callbacks onto the dispatch methods; there is no mode callback, so
     * mode changes come only from the notification action.
     */
    class MediaSessionCallback extends MediaSession.Callback {
        @Override
        public void onPlay() {
            dispatchPlay();
        }

        @Override
        public void onPause() {
            dispatchPause();
        }

        @Override
        public void onSkipToNext() {
            dispatchNext();
        }

        @Override
        public void onSkipToPrevious() {
            dispatchPrev();
        }

        @Override
        public void onSeekTo(long pos) {
            dispatchSeekTo(pos);
        }

        @Override
        public void onStop() {
            dispatchStop();
        }
    }
}
