/*
 * Foreground service that owns the playback notification. ACTION_UPDATE rebuilds the notification
 * from MusicNotificationHelper and enters or refreshes foreground with it. PLAY_PAUSE, PREV, NEXT
 * and MODE come from the notification buttons and go to the helper's dispatch methods, and STOP
 * leaves foreground and ends the service. Requests arrive as start commands, normally through
 * startOrUpdate and stopService, and START_NOT_STICKY keeps the system from restarting it after a
 * kill.
 */
package com.alberel.zm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.RequiresApi;

/**
 * 持有 zm_music_playback 渠道的持久通知，并在状态变化时更新通知内容。
 * 提供通知区的：上一首 / 播放暂停 / 下一首 / 模式 四个动作。
 */
public class MusicPlaybackService extends Service {
    public static final String CHANNEL_ID = "zm_music_playback";
    public static final String ACTION_UPDATE = "com.alberel.zm.music.UPDATE";
    public static final String ACTION_PLAY_PAUSE = "com.alberel.zm.music.PLAY_PAUSE";
    public static final String ACTION_PREV = "com.alberel.zm.music.PREV";
    public static final String ACTION_NEXT = "com.alberel.zm.music.NEXT";
    public static final String ACTION_MODE = "com.alberel.zm.music.MODE";
    public static final String ACTION_STOP = "com.alberel.zm.music.STOP";


    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            createChannel();
    }
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createChannel() {
        NotificationManager nm = getSystemService(NotificationManager.class);
        // Created only when absent, since Android keeps a channel's importance and sound once it
        // exists.
        if (nm != null && nm.getNotificationChannel(CHANNEL_ID) == null) {
            // Low importance with no sound or vibration, so frequent updates never alert.
            NotificationChannel ch = new NotificationChannel(CHANNEL_ID, "音乐播放", NotificationManager.IMPORTANCE_LOW);
            ch.setShowBadge(false);
            ch.setSound(null, null);
            ch.enableVibration(false);
            ch.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            nm.createNotificationChannel(ch);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without an intent there is no action to handle.
        if (intent == null) return START_NOT_STICKY;
        String action = intent.getAction();
        MusicNotificationHelper helper = MusicNotificationHelper.get(this);

        if (ACTION_UPDATE.equals(action)) {
            Notification n = helper.buildNotification();
            // On API 26+ buildNotification returns non-null, so startForegroundService is always
            // followed by startForeground here.
            if (n != null) {
                // API 29+ takes a foreground service type; media playback is declared.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    startForeground(MusicNotificationHelper.NOTIFICATION_ID, n, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
                else
                    startForeground(MusicNotificationHelper.NOTIFICATION_ID, n);
            }
        } else if (ACTION_PLAY_PAUSE.equals(action)) {
            helper.dispatchPlayPause();
        } else if (ACTION_PREV.equals(action)) {
            helper.dispatchPrev();
        } else if (ACTION_NEXT.equals(action)) {
            helper.dispatchNext();
        } else if (ACTION_MODE.equals(action)) {
            helper.dispatchMode();
        } else if (ACTION_STOP.equals(action)) {
            // Removes the notification along with foreground state before stopping.
            stopForeground(true);
            stopSelf();
        }
        return START_NOT_STICKY;
    }


    /**
     * Start-only service; binding is not supported.
     */
    @Override public IBinder onBind(Intent intent) { return null; }

    @Override
    public void onDestroy() {
        stopForeground(true);
        super.onDestroy();
    }

    /**
     * On API 26+ the service must be started with startForegroundService, paired with the
     * startForeground call in ACTION_UPDATE; start failures are only logged.
     */
    public static void startOrUpdate(Context ctx) {
        Intent i = new Intent(ctx, MusicPlaybackService.class);
        i.setAction(ACTION_UPDATE);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                ctx.startForegroundService(i);
            else ctx.startService(i);
        } catch (Throwable t) { t.printStackTrace(); }
    }

    /**
     * Sends STOP as a start command so the service drops its own foreground notification; if it
     * isn't running, this starts it only to stop it, and any start failure is just logged.
     */
    public static void stopService(Context ctx) {
        try {
            Intent i = new Intent(ctx, MusicPlaybackService.class);
            i.setAction(ACTION_STOP);
            ctx.startService(i);
        } catch (Throwable t) { t.printStackTrace(); }
    }
}
