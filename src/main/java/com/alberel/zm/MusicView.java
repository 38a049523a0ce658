/*
 * Hosts a song list page and a player page in one FrameLayout and swaps them by visibility. Songs
 * come from three pools: a background MediaStore scan, an HTTP JSON search, and favorites
 * persisted in SharedPreferences. songList points at the pool of the active tab, while playingList
 * remembers the pool being played, so browsing another tab leaves playback alone. One MediaPlayer
 * plays either a local path or a URL built from a remote id, and its prepared, completion and
 * error callbacks refresh the player page, the list cards and a MusicNotificationHelper
 * notification. Worker threads scan, search and decode covers, then hand their results to a
 * main-looper Handler, which also runs a 500 ms position poll until the view is detached.
 */
package com.alberel.zm;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 音乐播放器主视图。
 */
public class MusicView extends FrameLayout {

    /**
     * Values for currentState, set by showListPage and showPlayerPage.
     */
    private static final int STATE_LIST = 0;
    private static final int STATE_PLAYER = 1;
    /** 列表循环模式 */
    private static final int MODE_LOOP = 0;
    /** 单曲循环模式 */
    private static final int MODE_SINGLE = 1;
    /** 随机播放模式 */
    private static final int MODE_SHUFFLE = 2;
    /** 网易云歌曲 ID 外链播放地址 */
    private static final String PLAY_API = System.getProperty("zm.playApi", "https://music.163.com/song/media/outer/url?id=");

    /**
     * The search task appends the URL-encoded query to this prefix, followed by a fixed type of 1,
     * offset 0 and a limit of 30 results.
     */
    private static final String SEARCH_API = System.getProperty("zm.searchApi", "https://music.163.com/api/search/get/web?s=");
    /**
     * Preference file and key for the pipe-wrapped favorite keys. Their values name stored data, so
     * changing them loses the saved favorites.
     */
    private static final String SP_FAV = "music_favorites";
    private static final String FAV_KEY = "list";
    /**
     * Preference file and key holding a JSON array of full song records for the favorites, so
     * entries can be rebuilt even when a song is in no scanned or searched pool.
     */
    private static final String SP_FAV_DATA = "music_favorites_data";
    private static final String FAV_DATA_KEY = "data";
    /**
     * Values for dataMode, which selects the visible tab. They share the numbers 0 to 2 with the
     * play-mode constants but are stored in a separate field and never compared with them.
     */
    private static final int MODE_LOCAL = 0;
    private static final int MODE_ONLINE = 1;
    private static final int MODE_FAVORITE = 2;
    /**
     * currentState gates whether the position poll and late cover loads may touch the player page
     * views.
     */
    private int currentState = STATE_LIST;
    private int dataMode = MODE_LOCAL;
    /** 播放模式：0=列表循环，1=单曲循环，2=随机播放 */
    private int playMode = MODE_LOOP;
    /**
     * Defaults with rounded corners, built once in initViews. Either can be null if the resource
     * conversion throws, so every use falls back to setImageResource.
     */
    private Bitmap defaultYybjBitmap;
    private Bitmap defaultYytpBitmap;
    private LinearLayout listContainer;
    private LinearLayout playerContainer;
    private LinearLayout listItemsContainer;
    private LinearLayout searchBar;
    private EditText etSearch;
    /**
     * The three pools are cleared and refilled in place and never replaced. This keeps songList
     * and playingList, which alias them by reference, valid across rescans and new searches, and
     * followPlayingSong keeps the playing index on the same song.
     */
    private List<Song> localSongs = new ArrayList<>();
    private List<Song> onlineSongs = new ArrayList<>();
    private List<Song> favoriteSongs = new ArrayList<>();
    /**
     * Starts on the local pool to match the initial dataMode and the local tab that
     * createTabButton highlights.
     */
    private List<Song> songList = localSongs;
    private ImageView ivBigCover;
    private TextView tvPlayerTitle;
    private TextView tvPlayerArtist;
    private TextView tvCurrentTime;
    private TextView tvTotalTime;
    private TextView btnPlayPause;
    private TextView btnMode;
    private SeekBar seekBar;
    // 音量调节
    private ImageView ivVolumeIcon;
    private SeekBar volumeBar;
    private AudioManager audioManager;
    /**
     * Set to null by onDetachedFromWindow after release. Every entry point checks for null before
     * calling it.
     */
    private MediaPlayer mediaPlayer;
    private MusicNotificationHelper notificationHelper;
    /**
     * Index into playingList, not songList. It is -1 until the first playSong call.
     */
    private int currentSongIndex = -1;
    /**
     * Kept in step with the player by hand after each start and pause. syncNotification also
     * overwrites it with mediaPlayer.isPlaying().
     */
    private boolean isPlaying = false;
    /**
     * Playback position in whole seconds. The poll writes it from the player, and a user drag on
     * the seek bar writes it from the bar's percentage.
     */
    private int currentSeconds = 0;
    /**
     * True while the finger is on the progress bar, so the poll does not move the thumb under the
     * user.
     */
    private boolean isUserDragging = false;
    /**
     * The pool the current song belongs to, or a copy of it once a refill has dropped that song.
     * updateListUI and the card click handler compare it to songList by reference to decide
     * whether the visible list is the one being played.
     */
    private List<Song> playingList = null;
    private Runnable progressRunnable;
    /**
     * Parallel lists filled by buildListUI: entry i in each one belongs to songList.get(i), and
     * all four are cleared together before each rebuild.
     */
    private List<LinearLayout> cardViews = new ArrayList<>();
    private List<TextView> cardTitles = new ArrayList<>();
    private List<TextView> cardStatuses = new ArrayList<>();
    private List<TextView> cardFavButtons = new ArrayList<>();
    /**
     * Bound to the main looper, so every runnable posted from a worker or a notification callback
     * runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private int COLOR_PRIMARY = Color.parseColor("#D86898");
    private final int COLOR_BG = Color.parseColor("#F5F7FA");
    /**
     * Opaque white, the background of the song cards.
     */
    private final int COLOR_CARD = Color.WHITE;
    private final int COLOR_TEXT_MAIN = Color.parseColor("#222222");
    private int COLOR_TEXT_SUB = Color.parseColor("#888888");
    private TextView tvLocalTab;
    private TextView tvOnlineTab;
    private TextView tvFavoriteTab;
    private final int COLOR_FAVORITE = Color.parseColor("#FFB300");

    public MusicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Created before initNotificationBridge, so notification commands that arrive early
        // already find a player. initViews must run before loadFavorites, because buildListUI
        // needs listItemsContainer. The scan then runs asynchronously and reloads favorites once
        // local songs exist.
        this.mediaPlayer = new MediaPlayer();
        initNotificationBridge();
        initViews();
        loadFavorites();
        scanLocalMusic();
    }

    /**
     * Runs on the "music-scan" thread and only reads the content resolver. Its sole contact with
     * shared state is the final post, which sends the result to the main thread.
     */
    class MediaScanTask implements Runnable {
        public void run() {
            List<Song> result = new ArrayList<>();
            Set<String> seen = new HashSet<>();
            try {
                Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                // _data is the MediaStore column holding the file path, which later becomes
                // Song.path and the local player source.
                String[] proj = {"title", "artist", "duration", "_data"};
                String selection = "duration > ?";
                // Duration is in milliseconds, so only tracks longer than 30 seconds are returned,
                // which drops short clips and notification sounds.
                String[] selectionArgs = {"30000"};
                Cursor cursor = getContext().getContentResolver().query(uri, proj, selection, selectionArgs, null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                        String artist = cursor.getString(cursor.getColumnIndexOrThrow("artist"));
                        int duration = cursor.getInt(cursor.getColumnIndexOrThrow("duration"));
                        String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                        // A blank or missing title is replaced with a fixed fallback string so the
                        // list and the dedup key always have text.
                        if (title == null || title.trim().isEmpty()) {
                            title = "\u672a\u77e5\u6b4c\u66f2";
                        }
                        // An artist reported as the literal "<unknown>", or missing, gets a fixed
                        // fallback string instead.
                        if (artist == null || artist.equals("<unknown>")) {
                            artist = "\u672a\u77e5\u6b4c\u624b";
                        }
                        // Builds a dedup key from the trimmed, lowercased title and artist plus
                        // whole seconds. For example, " Song A", "X" and 215400 ms give "song
                        // a|x|215", so copies of one track in two folders keep only the first row
                        // returned.
                        String uniq = title.trim().toLowerCase() + "|" + artist.trim().toLowerCase() + "|" + duration / 1000;
                        if (!seen.contains(uniq)) {
                            seen.add(uniq);
                            result.add(new Song(title, artist, duration / 1000, path));
                        }
                    }
                    cursor.close();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // Always posted, even when empty, so the local tab can show its empty message.
            handler.post(new ScanResultPoster(result));
        }

        class ScanResultPoster implements Runnable {
            private List<Song> songs;

            ScanResultPoster(List<Song> list) {
                this.songs = list;
            }

            /**
             * Runs on the main thread. The pool is refilled in place, loadFavorites then rebinds
             * favorite entries to the new local instances by key, and the list is rebuilt only if
             * the local tab is the visible one.
             */
            public void run() {
                List<Song> before = playingList == localSongs ? new ArrayList<>(localSongs) : null;
                localSongs.clear();
                localSongs.addAll(this.songs);
                followPlayingSong(localSongs, before);
                loadFavorites();
                if (dataMode == MODE_LOCAL) {
                    buildListUI();
                }
            }
        }
    }

    /**
     * 扫描本地音乐：在后台线程用 ContentResolver 查询 MediaStore，按标题/歌手/时长去重。
     */
    private void scanLocalMusic() {
        new Thread(new MediaScanTask(), "music-scan").start();
    }

    // ---------- 通知栏联动 ----------

    /**
     * 初始化通知栏桥接：把通知栏按钮/拖动 SeekBar 事件转给内部播放逻辑。
     */
    private void initNotificationBridge() {
        notificationHelper = MusicNotificationHelper.get(getContext());
        notificationHelper.setCallback(new NotificationCallbackBridge());
    }

    /**
     * Notification events may arrive on any thread. Each method only posts a task to the main
     * handler, and the task then drives the same methods the on-screen buttons use.
     */
    class NotificationCallbackBridge implements MusicNotificationHelper.ControlCallback {
        public void onPlay() {
            handler.post(new PlayCallbackTask());
        }

        class PlayCallbackTask implements Runnable {
            public void run() {
                // Toggles only when not already playing, so a repeated play command cannot pause
                // the music.
                if (!isPlaying) {
                    togglePlayPause();
                }
            }
        }

        public void onPause() {
            handler.post(new PauseCallbackTask());
        }

        class PauseCallbackTask implements Runnable {
            public void run() {
                // The mirror check: pause has an effect only while playing.
                if (isPlaying) {
                    togglePlayPause();
                }
            }
        }

        public void onPrev() {
            handler.post(new PrevCallbackTask());
        }

        class PrevCallbackTask implements Runnable {
            public void run() {
                playPrev();
            }
        }

        public void onNext() {
            handler.post(new NextCallbackTask());
        }

        class NextCallbackTask implements Runnable {
            public void run() {
                playNext();
            }
        }

        /**
         * The position arrives in milliseconds and is passed to the player unchanged, apart from
         * the narrowing cast to int.
         */
        public void onSeekTo(long positionMs) {
            handler.post(new SeekCallbackTask(positionMs));
        }

        class SeekCallbackTask implements Runnable {
            private long pos;

            SeekCallbackTask(long p) {
                this.pos = p;
            }

            public void run() {
                if (mediaPlayer != null) {
                    try {
                        // seekTo throws when the player is not prepared, for example after a
                        // failed load; the exception is swallowed and nothing else changes.
                        mediaPlayer.seekTo((int) this.pos);
                    } catch (Throwable e) {
                        // ignore
                    }
                }
            }
        }

        public void onStop() {
            handler.post(new StopCallbackTask());
        }

        /**
         * Pauses instead of calling MediaPlayer.stop, so the player stays prepared and a later
         * play resumes at the same position without preparing again.
         */
        class StopCallbackTask implements Runnable {
            public void run() {
                if (mediaPlayer != null) {
                    try {
                        mediaPlayer.pause();
                    } catch (Throwable e) {
                        // ignore
                    }
                }
                isPlaying = false;
                updatePlayerUI();
                updateListUI();
                syncNotification();
            }
        }

        /**
         * 通知栏按钮 -> 切换播放模式（列表循环 / 单曲循环 / 随机播放）
         */
        public void onMode() {
            // Routes to switchPlayMode on the main thread, the same path as the on-screen mode
            // button.
            handler.post(new ModeCallbackTask());
        }

        class ModeCallbackTask implements Runnable {
            public void run() {
                switchPlayMode();
            }
        }
    }

    /**
     * 把当前播放状态推给通知栏。
     */
    private void syncNotification() {
        // With no valid current song the notification is removed. Otherwise the duration comes
        // from totalSeconds (215 s becomes 215000 ms) and the position from the player. If reading
        // the player throws, the position falls back to 0 and the state to paused.
        if (notificationHelper == null) {
            return;
        }
        if (playingList == null || currentSongIndex < 0 || currentSongIndex >= playingList.size()) {
            notificationHelper.stop();
            return;
        }
        Song s = playingList.get(currentSongIndex);
        long durationMs = s.totalSeconds * 1000L;
        boolean playing = false;
        long posMs = 0L;
        if (mediaPlayer != null) {
            try {
                posMs = this.mediaPlayer.getCurrentPosition();
                playing = this.mediaPlayer.isPlaying();
            } catch (Throwable e) {
                // ignore
            }
        }
        // The player's real state overrides the cached flag, so every later UI refresh reflects
        // it.
        this.isPlaying = playing;
        notificationHelper.updatePlayback(s.title, s.artist, durationMs, posMs, playing, s.coverBitmap, playMode);
    }

    private void searchOnline(String keyword) {
        // The trimmed length must be at least 2: "a " is rejected, while " ab" is accepted and
        // sent untrimmed.
        if (keyword == null || keyword.trim().length() < 2) {
            Toast.makeText(getContext(), "\u81f3\u5c11\u8f93\u51652\u4e2a\u5b57\u7b26", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(getContext(), "\u641c\u7d22\u4e2d...", Toast.LENGTH_SHORT).show();
        // The network request runs on a named worker thread, and results or errors come back
        // through the handler.
        new Thread(new OnlineSearchTask(keyword), "music-search").start();
    }

    class OnlineSearchTask implements Runnable {
        private String keyword;

        OnlineSearchTask(String keyword) {
            this.keyword = keyword;
        }

        public void run() {
            HttpURLConnection c = null;
            try {
                // For the query "ab" this yields SEARCH_API +
                // "ab&type=1&offset=0&total=true&limit=30". URLEncoder turns spaces into "+" and
                // non-ASCII text into UTF-8 percent escapes.
                URL url = new URL(SEARCH_API + URLEncoder.encode(this.keyword, "UTF-8") + "&type=1&offset=0&total=true&limit=30");
                c = (HttpURLConnection) url.openConnection();
                c.setRequestMethod("GET");
                // Both connect and read are limited to 10 s. A timeout throws and is reported by
                // the catch block below.
                c.setConnectTimeout(10000);
                c.setReadTimeout(10000);
                c.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Safari/537.36");
                c.setRequestProperty("Referer", "https://music.163.com/");
                c.setRequestProperty("Accept", "application/json, text/plain, */*");
                // Any status other than 200 skips parsing and falls through to the error toast
                // carrying the numeric code.
                int code = c.getResponseCode();
                if (code == 200) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(c.getInputStream(), "UTF-8"));
                    StringBuilder sb = new StringBuilder();
                    // Reads line by line. Line breaks are dropped, which does not affect JSON
                    // parsing.
                    while (true) {
                        String line = br.readLine();
                        if (line == null) {
                            break;
                        }
                        sb.append(line);
                    }
                    br.close();
                    JSONObject jsonResponse = new JSONObject(sb.toString());
                    // The expected shape is result.songs[], with each entry holding id, name, an
                    // artists array and duration. A missing result and an empty songs array both
                    // produce the same no-results toast.
                    JSONObject result = jsonResponse.optJSONObject("result");
                    if (result == null) {
                        showError("\u65e0\u641c\u7d22\u7ed3\u679c");
                        return;
                    }
                    JSONArray songs = result.optJSONArray("songs");
                    if (songs == null || songs.length() == 0) {
                        showError("\u65e0\u641c\u7d22\u7ed3\u679c");
                        return;
                    }
                    List<Song> temp = new ArrayList<>();
                    for (int i = 0; i < songs.length(); i++) {
                        JSONObject j = songs.getJSONObject(i);
                        String id = j.optString("id");
                        String name = j.optString("name");
                        JSONArray artistsArray = j.optJSONArray("artists");
                        String artistName = "\u672a\u77e5\u6b4c\u624b";
                        if (artistsArray != null && artistsArray.length() > 0) {
                            // Only the first artist is kept. With no artists the fallback string
                            // set just above stays.
                            artistName = artistsArray.getJSONObject(0).optString("name");
                        }
                        // Converts the duration from milliseconds to seconds, with 0 when it is
                        // missing. A 0 is later filled from the player in PreparedListener.
                        int duration = j.optInt("duration", 0) / 1000;
                        // There is no file path, so uniqueKey takes the online_ plus id branch,
                        // and playSong builds the stream URL from onlineId.
                        Song song = new Song(name, artistName, duration, null);
                        song.onlineId = id;
                        temp.add(song);
                    }
                    // Results go to the main thread. The return skips the HTTP error toast below,
                    // and the finally block still disconnects.
                    handler.post(new OnlineSearchResultPoster(temp));
                    return;
                }
                showError("\u7f51\u7edc\u9519\u8bef " + code);
            } catch (Exception e) {
                e.printStackTrace();
                showError("\u641c\u7d22\u5931\u8d25: " + e.getMessage());
            } finally {
                if (c != null) {
                    try {
                        c.disconnect();
                    } catch (Throwable th) {
                    }
                }
            }
        }

        class OnlineSearchResultPoster implements Runnable {
            private List<Song> songs;

            OnlineSearchResultPoster(List<Song> list) {
                this.songs = list;
            }

            /**
             * Replaces the online pool in place, rebinds favorites to the new instances, rebuilds
             * the list only if the online tab is shown, and always toasts the count.
             */
            public void run() {
                List<Song> before = playingList == onlineSongs ? new ArrayList<>(onlineSongs) : null;
                onlineSongs.clear();
                onlineSongs.addAll(this.songs);
                followPlayingSong(onlineSongs, before);
                loadFavorites();
                if (dataMode == MODE_ONLINE) {
                    buildListUI();
                }
                Toast.makeText(getContext(), "\u627e\u5230 " + this.songs.size() + " \u9996", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Can be called from any thread, because the toast itself is posted to the main handler.
     */
    private void showError(String message) {
        handler.post(new ErrorToastTask(message));
    }

    class ErrorToastTask implements Runnable {
        private String message;

        ErrorToastTask(String message) {
            this.message = message;
        }

        public void run() {
            Toast.makeText(getContext(), this.message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Favorites are one string in which each key is wrapped in pipes. With
     * "|local_/a.mp3||online_5|" stored, the song keyed "online_5" matches "|online_5|". The
     * wrapping stops "online_5" from matching inside "online_55".
     */
    private boolean isFavorite(Song s) {
        if (s == null) {
            return false;
        }
        // Reads preferences on every call. buildListUI calls this twice per card.
        SharedPreferences p = getContext().getSharedPreferences(SP_FAV, Context.MODE_PRIVATE);
        String ids = p.getString(FAV_KEY, "");
        String keyWrap = "|" + s.uniqueKey() + "|";
        return ids.contains(keyWrap);
    }

    private void toggleFavorite(Song s) {
        if (s == null) {
            return;
        }
        SharedPreferences p = getContext().getSharedPreferences(SP_FAV, Context.MODE_PRIVATE);
        String ids = p.getString(FAV_KEY, "");
        String keyWrap = "|" + s.uniqueKey() + "|";
        // Removal replaces the wrapped key with a single pipe, so "|a||b|" without a becomes
        // "||b|", and "|b|" is still found. Adding appends "|key|" at the end.
        if (ids.contains(keyWrap)) {
            ids = ids.replace(keyWrap, "|");
            Toast.makeText(getContext(), "\u5df2\u53d6\u6d88\u6536\u85cf", Toast.LENGTH_SHORT).show();
        } else {
            ids = ids + keyWrap;
            Toast.makeText(getContext(), "\u5df2\u6536\u85cf", Toast.LENGTH_SHORT).show();
        }
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the calls below already read the new list.
        p.edit().putString(FAV_KEY, ids).apply();
        // The order matters: the key list is written first, saveFavoritesData then snapshots
        // records matching those keys, loadFavorites rebuilds favoriteSongs from that snapshot,
        // and only then are the stars redrawn.
        saveFavoritesData();
        loadFavorites();
        updateFavoriteIcons();
    }

    /**
     * Walks only as far as both songList and the card list reach, so a list that changed size
     * since the last build cannot index past either one.
     */
    private void updateFavoriteIcons() {
        if (songList == null || cardFavButtons == null) {
            return;
        }
        int i = 0;
        while (i < Math.min(songList.size(), cardFavButtons.size())) {
            Song s = songList.get(i);
            if (s != null) {
                TextView btn = cardFavButtons.get(i);
                if (btn != null) {
                    boolean fav = isFavorite(s);
                    btn.setText(fav ? "\u2605" : "\u2606");
                    btn.setTextColor(fav ? COLOR_FAVORITE : COLOR_TEXT_SUB);
                }
            }
            i++;
        }
    }

    /**
     * Rewrites the JSON snapshot from the current key list. Each key is matched against local,
     * online and then favorite songs, and the first instance wins, so newly scanned or searched
     * objects replace older stored copies.
     */
    private void saveFavoritesData() {
        try {
            Set<String> idSet = new HashSet<>();
            String idList = getContext().getSharedPreferences(SP_FAV, Context.MODE_PRIVATE).getString(FAV_KEY, "");
            if (!idList.isEmpty()) {
                // The pipe is escaped because split takes a regex. The empty pieces produced by
                // "||" and by the leading pipe are skipped.
                for (String s : idList.split("\\|")) {
                    if (s != null && !s.trim().isEmpty()) {
                        idSet.add(s.trim());
                    }
                }
            }
            JSONArray arr = new JSONArray();
            List<Song> searchPool = new ArrayList<>();
            searchPool.addAll(this.localSongs);
            searchPool.addAll(this.onlineSongs);
            searchPool.addAll(this.favoriteSongs);
            Set<String> added = new HashSet<>();
            for (Song song : searchPool) {
                if (song != null) {
                    String key = song.uniqueKey();
                    // The added set stores each favorite once even when it appears in several
                    // pools. A key with no matching song in any pool is left out of the JSON,
                    // although it stays in the key list.
                    if (idSet.contains(key) && !added.contains(key)) {
                        added.add(key);
                        JSONObject obj = new JSONObject();
                        // Null fields are stored as empty strings, which
                        // rebuildFavoritesFromStorage turns back into null.
                        obj.put("title", song.title == null ? "" : song.title);
                        obj.put("artist", song.artist == null ? "" : song.artist);
                        obj.put("totalSeconds", song.totalSeconds);
                        obj.put("path", song.path == null ? "" : song.path);
                        obj.put("onlineId", song.onlineId == null ? "" : song.onlineId);
                        arr.put(obj);
                    }
                }
            }
            getContext().getSharedPreferences(SP_FAV_DATA, Context.MODE_PRIVATE).edit().putString(FAV_DATA_KEY, arr.toString()).apply();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Clears favoriteSongs first, so a missing, empty or unparsable snapshot leaves it empty or
     * holding only the entries parsed before the error.
     */
    private void rebuildFavoritesFromStorage() {
        favoriteSongs.clear();
        try {
            String json = getContext().getSharedPreferences(SP_FAV_DATA, Context.MODE_PRIVATE).getString(FAV_DATA_KEY, "");
            if (json == null || json.isEmpty()) {
                return;
            }
            JSONArray arr = new JSONArray(json);
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.optJSONObject(i);
                if (obj != null) {
                    String path = null;
                    // The fallback strings apply only when a key is absent. Stored empty strings
                    // are read back as they are.
                    String title = obj.optString("title", "\u672a\u77e5\u6b4c\u66f2");
                    String artist = obj.optString("artist", "\u672a\u77e5\u6b4c\u624b");
                    int totalSeconds = obj.optInt("totalSeconds", 0);
                    String storedPath = obj.optString("path", "");
                    // Empty path and id are turned back into null so uniqueKey takes the same
                    // branch as the original song. For example, path "" with onlineId "5" gives
                    // the key "online_5".
                    if (storedPath != null && !storedPath.isEmpty()) {
                        path = storedPath;
                    }
                    String onlineId = obj.optString("onlineId", "");
                    Song song = new Song(title, artist, totalSeconds, path);
                    if (onlineId != null && !onlineId.isEmpty()) {
                        song.onlineId = onlineId;
                    }
                    favoriteSongs.add(song);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Favorites are rebuilt from the snapshot, and each one is swapped for the live local or
     * online instance with the same key. Favorites then share that instance's cover bitmap,
     * filled-in duration and identity for playingList comparisons. The snapshot is then re-saved,
     * and the list rebuilt if the favorites tab is shown.
     */
    private void loadFavorites() {
        List<Song> before = playingList == favoriteSongs ? new ArrayList<>(favoriteSongs) : null;
        rebuildFavoritesFromStorage();

        List<Song> internalFavs = new ArrayList<>();
        for (Song s : favoriteSongs) {
            Song found = findInPool(s);
            if (found != null) {
                s = found;
            }
            internalFavs.add(s);
        }
        favoriteSongs.clear();
        favoriteSongs.addAll(internalFavs);
        followPlayingSong(favoriteSongs, before);
        saveFavoritesData();
        if (dataMode == MODE_FAVORITE) {
            buildListUI();
        }
    }

    /**
     * Called after the playing pool is refilled in place, with a copy of it taken before. The
     * index follows the playing song's key into the refilled pool, where the playing instance
     * takes that entry's place; a song no longer in the pool keeps playing from the copy.
     */
    private void followPlayingSong(List<Song> pool, List<Song> before) {
        if (before == null || currentSongIndex < 0 || currentSongIndex >= before.size()) {
            return;
        }
        Song playing = before.get(currentSongIndex);
        String key = playing.uniqueKey();
        for (int i = 0; i < pool.size(); i++) {
            if (pool.get(i).uniqueKey().equals(key)) {
                pool.set(i, playing);
                currentSongIndex = i;
                return;
            }
        }
        playingList = before;
    }

    /**
     * A linear search of local songs first, then online songs, returning the first instance whose
     * key matches. Favorites are not searched, and a null argument returns null.
     */
    private Song findInPool(Song target) {
        if (target == null) {
            return null;
        }
        String uid = target.uniqueKey();
        for (Song s : this.localSongs) {
            if (s.uniqueKey().equals(uid)) {
                return s;
            }
        }

        for (Song s : this.onlineSongs) {
            if (s.uniqueKey().equals(uid)) {
                return s;
            }
        }

        return null;
    }

    /**
     * Called only on worker threads. It decodes the file's embedded picture at half resolution, so
     * 1000x1000 art becomes 500x500, a quarter of the pixels. A null path, missing art or any
     * exception returns null.
     */
    private Bitmap loadCover(String p) {
        if (p == null) {
            return null;
        }
        MediaMetadataRetriever m = new MediaMetadataRetriever();
        try {
            m.setDataSource(p);
            byte[] d = m.getEmbeddedPicture();
            if (d == null) {
                return null;
            }
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inSampleSize = 2;
            return BitmapFactory.decodeByteArray(d, 0, d.length, o);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                // Released in finally on every path, including the early return when there is no
                // embedded picture.
                m.release();
            } catch (Exception e2) {
            }
        }
    }

    private void initViews() {
        // Default bitmaps are rounded once here and reused for every card and for the player
        // cover.
        defaultYytpBitmap = getRoundCornerBitmapFromResource(R.drawable.yytp, 16);
        defaultYybjBitmap = getRoundCornerBitmapFromResource(R.drawable.yybj, 40);
        this.listContainer = new LinearLayout(getContext());
        this.listContainer.setOrientation(LinearLayout.VERTICAL);
        this.listContainer.setBackgroundColor(COLOR_BG);
        this.listContainer.setPadding(dpToPxInt(12), dpToPxInt(12), dpToPxInt(12), dpToPxInt(12));
        LinearLayout tabRow = new LinearLayout(getContext());
        tabRow.setOrientation(LinearLayout.HORIZONTAL);
        tabRow.setGravity(Gravity.CENTER);
        tabRow.setPadding(0, 0, 0, dpToPxInt(8));
        // Only the local tab starts highlighted, matching the initial dataMode. Later changes go
        // through updateTabStyle.
        this.tvLocalTab = createTabButton("\u672c\u5730", true);
        this.tvLocalTab.setOnClickListener(new LocalTabClickListener());
        this.tvOnlineTab = createTabButton("\u5728\u7ebf", false);
        this.tvOnlineTab.setOnClickListener(new OnlineTabClickListener());
        this.tvFavoriteTab = createTabButton("\u6536\u85cf", false);
        this.tvFavoriteTab.setOnClickListener(new FavoriteTabClickListener());
        tabRow.addView(this.tvLocalTab);
        tabRow.addView(this.tvOnlineTab);
        tabRow.addView(this.tvFavoriteTab);
        this.listContainer.addView(tabRow);
        this.searchBar = new LinearLayout(getContext());
        this.searchBar.setOrientation(LinearLayout.HORIZONTAL);
        this.searchBar.setGravity(Gravity.CENTER_VERTICAL);
        this.searchBar.setPadding(0, 0, 0, dpToPxInt(8));
        // Hidden until the online tab is chosen. The online tab listener is the only place that
        // makes it visible.
        this.searchBar.setVisibility(View.GONE);
        this.etSearch = new EditText(getContext());
        // Zero width with weight 1 lets the text field take whatever width the search button
        // leaves.
        LinearLayout.LayoutParams etP = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        this.etSearch.setLayoutParams(etP);
        this.etSearch.setHint("\u6b4c\u66f2/\u6b4c\u624b");
        this.etSearch.setTextSize(12.0f);
        this.etSearch.setBackground(createRoundRectDrawable(Color.WHITE, 16));
        this.etSearch.setPadding(dpToPxInt(10), dpToPxInt(6), dpToPxInt(10), dpToPxInt(6));
        this.searchBar.addView(this.etSearch);
        TextView btn = new TextView(getContext());
        btn.setText("\u641c\u7d22");
        btn.setTextSize(12.0f);
        btn.setTextColor(Color.WHITE);
        btn.setPadding(dpToPxInt(12), dpToPxInt(6), dpToPxInt(12), dpToPxInt(6));
        btn.setBackground(createRoundRectDrawable(COLOR_PRIMARY, 16));
        btn.setOnClickListener(new SearchClickListener());
        LinearLayout.LayoutParams btnP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        btnP.setMargins(dpToPxInt(6), 0, 0, 0);
        btn.setLayoutParams(btnP);
        this.searchBar.addView(btn);
        this.listContainer.addView(this.searchBar);
        ScrollView sc = new ScrollView(getContext());
        sc.setOverScrollMode(View.OVER_SCROLL_NEVER);
        this.listItemsContainer = new LinearLayout(getContext());
        this.listItemsContainer.setOrientation(LinearLayout.VERTICAL);
        sc.addView(this.listItemsContainer);
        this.listContainer.addView(sc);
        // The list page is added first and the player page second. Only one is visible at a time,
        // swapped by showListPage and showPlayerPage.
        addView(this.listContainer);
        this.playerContainer = new LinearLayout(getContext());
        this.playerContainer.setOrientation(LinearLayout.VERTICAL);
        this.playerContainer.setBackgroundColor(COLOR_BG);
        this.playerContainer.setPadding(dpToPxInt(12), dpToPxInt(12), dpToPxInt(12), dpToPxInt(12));
        this.playerContainer.setVisibility(View.GONE);
        TextView backBtn = new TextView(getContext());
        backBtn.setText("< \u8fd4\u56de");
        backBtn.setTextSize(13.0f);
        backBtn.setTextColor(COLOR_PRIMARY);
        backBtn.setPadding(0, 0, 0, dpToPxInt(8));
        backBtn.setOnClickListener(new BackToListClickListener());
        this.playerContainer.addView(backBtn);
        this.ivBigCover = new ImageView(getContext());
        this.ivBigCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Zero height with weight 1 makes the cover fill the vertical space left over after the
        // text rows and controls.
        LinearLayout.LayoutParams cp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f);
        cp.setMargins(0, dpToPxInt(6), 0, dpToPxInt(10));
        this.ivBigCover.setLayoutParams(cp);
        this.ivBigCover.setBackground(createRoundRectDrawable(COLOR_PRIMARY, 20));
        this.playerContainer.addView(this.ivBigCover);
        this.tvPlayerTitle = new TextView(getContext());
        this.tvPlayerTitle.setTextSize(16.0f);
        this.tvPlayerTitle.setTextColor(COLOR_TEXT_MAIN);
        this.tvPlayerTitle.setGravity(Gravity.CENTER);
        this.tvPlayerTitle.setMaxLines(1);
        this.tvPlayerTitle.setEllipsize(TextUtils.TruncateAt.END);
        this.tvPlayerTitle.getPaint().setFakeBoldText(true);
        this.playerContainer.addView(this.tvPlayerTitle);
        this.tvPlayerArtist = new TextView(getContext());
        this.tvPlayerArtist.setTextSize(12.0f);
        this.tvPlayerArtist.setTextColor(COLOR_TEXT_SUB);
        this.tvPlayerArtist.setGravity(Gravity.CENTER);
        this.tvPlayerArtist.setPadding(0, dpToPxInt(4), 0, dpToPxInt(12));
        this.playerContainer.addView(this.tvPlayerArtist);
        LinearLayout timeRow = new LinearLayout(getContext());
        timeRow.setOrientation(LinearLayout.HORIZONTAL);
        timeRow.setGravity(Gravity.CENTER_VERTICAL);
        this.tvCurrentTime = new TextView(getContext());
        this.tvCurrentTime.setText("00:00");
        this.tvCurrentTime.setTextSize(11.0f);
        this.tvCurrentTime.setTextColor(COLOR_TEXT_SUB);
        this.tvCurrentTime.setWidth(dpToPxInt(40));
        this.seekBar = new SeekBar(getContext());
        LinearLayout.LayoutParams sp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        this.seekBar.setLayoutParams(sp);
        // The bar works in percent of the song. ProgressSeekListener and the poll convert between
        // this 0 to 100 range and seconds using totalSeconds.
        this.seekBar.setMax(100);
        this.seekBar.setProgressTintList(ColorStateList.valueOf(COLOR_PRIMARY));
        this.seekBar.setThumbTintList(ColorStateList.valueOf(COLOR_PRIMARY));
        this.seekBar.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#E0E0E0")));
        this.tvTotalTime = new TextView(getContext());
        this.tvTotalTime.setText("00:00");
        this.tvTotalTime.setTextSize(11.0f);
        this.tvTotalTime.setTextColor(COLOR_TEXT_SUB);
        this.tvTotalTime.setWidth(dpToPxInt(40));
        this.tvTotalTime.setGravity(Gravity.RIGHT);
        timeRow.addView(this.tvCurrentTime);
        timeRow.addView(this.seekBar);
        timeRow.addView(this.tvTotalTime);
        this.playerContainer.addView(timeRow);

        // --- 音量调节 ---
        this.audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);

        LinearLayout volRow = new LinearLayout(getContext());
        volRow.setOrientation(LinearLayout.HORIZONTAL);
        volRow.setGravity(Gravity.CENTER_VERTICAL);
        volRow.setPadding(0, dpToPxInt(6), 0, dpToPxInt(2));

        this.ivVolumeIcon = new ImageView(getContext());
        this.ivVolumeIcon.setImageResource(android.R.drawable.ic_lock_silent_mode_off);
        this.ivVolumeIcon.setColorFilter(COLOR_TEXT_SUB);
        LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(dpToPxInt(20), dpToPxInt(20));
        this.ivVolumeIcon.setLayoutParams(iconLp);
        volRow.addView(this.ivVolumeIcon);

        this.volumeBar = new SeekBar(getContext());
        LinearLayout.LayoutParams volP = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        volP.setMargins(dpToPxInt(6), 0, dpToPxInt(6), 0);
        this.volumeBar.setLayoutParams(volP);

        this.volumeBar.setProgressTintList(ColorStateList.valueOf(COLOR_PRIMARY));
        this.volumeBar.setThumbTintList(ColorStateList.valueOf(COLOR_PRIMARY));
        this.volumeBar.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#E0E0E0")));
        // The volume bar's range equals the number of STREAM_MUSIC steps, so its progress is the
        // exact index passed to setStreamVolume. Without an audio service it only shows a 15-step
        // scale.
        if (audioManager != null) {
            int maxVol = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int curVol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            this.volumeBar.setMax(maxVol);
            this.volumeBar.setProgress(curVol);
        } else {
            this.volumeBar.setMax(15);
            this.volumeBar.setProgress(7);
        }
        // Attached after the initial setProgress, so setup neither writes the volume nor recolors
        // the icon.
        this.volumeBar.setOnSeekBarChangeListener(new VolumeChangeListener());
        volRow.addView(this.volumeBar);

        this.playerContainer.addView(volRow);

        this.seekBar.setOnSeekBarChangeListener(new ProgressSeekListener());
        LinearLayout ctrl = new LinearLayout(getContext());
        ctrl.setOrientation(LinearLayout.HORIZONTAL);
        ctrl.setGravity(Gravity.CENTER);
        ctrl.setPadding(0, dpToPxInt(10), 0, 0);
        // The label starts at the list-loop text, matching playMode's default. switchPlayMode is
        // the only place that changes it.
        this.btnMode = createFlatButton("\u5217\u8868\u5faa\u73af", 11, COLOR_PRIMARY);
        this.btnMode.setOnClickListener(new PlayModeClickListener());
        TextView prev = createFlatButton("\u4e0a\u4e00\u9996", 12, COLOR_TEXT_MAIN);
        prev.setOnClickListener(new PrevClickListener());
        // A white label on the rounded primary-colored background set next.
        this.btnPlayPause = createFlatButton("\u64ad\u653e", 14, Color.WHITE);
        this.btnPlayPause.setBackground(createRoundRectDrawable(COLOR_PRIMARY, 30));
        this.btnPlayPause.setPadding(dpToPxInt(16), dpToPxInt(6), dpToPxInt(16), dpToPxInt(6));
        LinearLayout.LayoutParams pp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        pp.setMargins(dpToPxInt(8), 0, dpToPxInt(8), 0);
        this.btnPlayPause.setLayoutParams(pp);
        this.btnPlayPause.setOnClickListener(new PlayPauseClickListener());
        TextView next = createFlatButton("\u4e0b\u4e00\u9996", 12, COLOR_TEXT_MAIN);
        next.setOnClickListener(new NextClickListener());
        ctrl.addView(this.btnMode);
        ctrl.addView(prev);
        ctrl.addView(this.btnPlayPause);
        ctrl.addView(next);
        this.playerContainer.addView(ctrl);
        addView(this.playerContainer);
        // The poll starts right away and reposts itself every 500 ms. onDetachedFromWindow removes
        // it.
        this.progressRunnable = new ProgressUpdateTask();
        this.handler.post(this.progressRunnable);
    }

    class LocalTabClickListener implements View.OnClickListener {
        public void onClick(View v) {
            // Tapping the tab that is already active does nothing. Switching repoints songList but
            // leaves playingList alone, so the current song keeps playing.
            if (dataMode != MODE_LOCAL) {
                dataMode = MODE_LOCAL;
                songList = localSongs;
                updateTabStyle();
                searchBar.setVisibility(View.GONE);
                buildListUI();
            }
        }
    }

    class OnlineTabClickListener implements View.OnClickListener {
        public void onClick(View v) {
            if (dataMode != MODE_ONLINE) {
                dataMode = MODE_ONLINE;
                songList = onlineSongs;
                updateTabStyle();
                // The online tab is the only one that shows the search bar.
                searchBar.setVisibility(View.VISIBLE);
                buildListUI();
            }
        }
    }

    class FavoriteTabClickListener implements View.OnClickListener {
        public void onClick(View v) {
            if (dataMode != MODE_FAVORITE) {
                dataMode = MODE_FAVORITE;
                // dataMode is already set here, so loadFavorites builds the list once from the
                // previous songList. The second buildListUI, after songList points to
                // favoriteSongs, produces the list that stays on screen.
                loadFavorites();
                songList = favoriteSongs;
                updateTabStyle();
                searchBar.setVisibility(View.GONE);
                buildListUI();
            }
        }
    }

    class SearchClickListener implements View.OnClickListener {
        public void onClick(View v) {
            searchOnline(etSearch.getText().toString());
        }
    }

    /**
     * Resets every tab to the inactive style, then highlights the one matching dataMode. An
     * unknown mode leaves all tabs inactive.
     */
    private void updateTabStyle() {
        if (this.tvLocalTab != null) {
            this.tvLocalTab.setBackground(createRoundRectDrawable(Color.WHITE, 16));
            this.tvLocalTab.setTextColor(COLOR_TEXT_SUB);
        }
        if (this.tvOnlineTab != null) {
            this.tvOnlineTab.setBackground(createRoundRectDrawable(Color.WHITE, 16));
            this.tvOnlineTab.setTextColor(COLOR_TEXT_SUB);
        }
        if (this.tvFavoriteTab != null) {
            this.tvFavoriteTab.setBackground(createRoundRectDrawable(Color.WHITE, 16));
            this.tvFavoriteTab.setTextColor(COLOR_TEXT_SUB);
        }
        TextView active = null;
        if (dataMode == MODE_LOCAL) {
            active = this.tvLocalTab;
        } else if (dataMode == MODE_ONLINE) {
            active = this.tvOnlineTab;
        } else if (dataMode == MODE_FAVORITE) {
            active = this.tvFavoriteTab;
        }
        if (active != null) {
            active.setBackground(createRoundRectDrawable(COLOR_PRIMARY, 16));
            active.setTextColor(Color.WHITE);
        }
    }

    private TextView createTabButton(String text, boolean active) {
        TextView t = new TextView(getContext());
        t.setText(text);
        t.setTextSize(12.0f);
        t.setPadding(dpToPxInt(14), dpToPxInt(6), dpToPxInt(14), dpToPxInt(6));
        if (active) {
            t.setBackground(createRoundRectDrawable(COLOR_PRIMARY, 16));
            t.setTextColor(Color.WHITE);
        } else {
            t.setBackground(createRoundRectDrawable(Color.WHITE, 16));
            t.setTextColor(COLOR_TEXT_SUB);
        }
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        p.setMargins(dpToPxInt(4), 0, dpToPxInt(4), 0);
        t.setLayoutParams(p);
        return t;
    }

    /**
     * Discards all cards and clears the parallel lists together, so their indices stay aligned
     * with songList. An empty list shows a message that depends on dataMode.
     */
    private void buildListUI() {
        this.listItemsContainer.removeAllViews();
        this.cardViews.clear();
        this.cardTitles.clear();
        this.cardStatuses.clear();
        this.cardFavButtons.clear();
        if (songList == null || songList.isEmpty()) {
            TextView e = new TextView(getContext());
            if (dataMode == MODE_LOCAL) {
                e.setText("\u6ca1\u6709\u627e\u5230\u97f3\u4e50\u6587\u4ef6");
            } else if (dataMode == MODE_ONLINE) {
                e.setText("\u8bf7\u70b9\u51fb\u4e0a\u65b9\u641c\u7d22");
            } else {
                e.setText("\u8fd8\u6ca1\u6709\u6536\u85cf");
            }
            e.setTextColor(COLOR_TEXT_SUB);
            e.setGravity(Gravity.CENTER);
            e.setPadding(0, dpToPxInt(40), 0, 0);
            e.setTextSize(12.0f);
            this.listItemsContainer.addView(e);
            return;
        }
        for (int i = 0; i < songList.size(); i++) {
            Song song = songList.get(i);
            LinearLayout card = new LinearLayout(getContext());
            card.setOrientation(LinearLayout.HORIZONTAL);
            card.setGravity(Gravity.CENTER_VERTICAL);
            card.setPadding(dpToPxInt(8), dpToPxInt(6), dpToPxInt(8), dpToPxInt(6));
            card.setBackground(createRoundRectDrawable(COLOR_CARD, 10));
            card.setElevation(2.0f);
            LinearLayout.LayoutParams cp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            cp.setMargins(0, 0, 0, dpToPxInt(6));
            card.setLayoutParams(cp);
            ImageView img = new ImageView(getContext());
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            img.setLayoutParams(new LinearLayout.LayoutParams(dpToPxInt(36), dpToPxInt(36)));
            img.setBackground(createRoundRectDrawable(COLOR_PRIMARY, 8));
            if (defaultYytpBitmap != null) {
                img.setImageBitmap(defaultYytpBitmap);
            } else {
                img.setImageResource(R.drawable.yytp);
            }
            // Only songs with a file path get a cover thread, one per card. Online results keep
            // the default image.
            if (song.path != null) {
                new Thread(new CoverLoadTask(song, img), "cover-load").start();
            }
            card.addView(img);
            LinearLayout textColumn = new LinearLayout(getContext());
            textColumn.setOrientation(LinearLayout.VERTICAL);
            textColumn.setPadding(dpToPxInt(8), 0, 0, 0);
            textColumn.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
            TextView title = new TextView(getContext());
            title.setText(song.title);
            title.setTextSize(12.0f);
            title.setTextColor(COLOR_TEXT_MAIN);
            title.getPaint().setFakeBoldText(true);
            title.setMaxLines(1);
            title.setEllipsize(TextUtils.TruncateAt.END);
            textColumn.addView(title);
            TextView artist = new TextView(getContext());
            // For artist "X" and 215 s this reads "X - 03:35". A duration of 0 shows only the
            // artist.
            artist.setText(song.artist + (song.totalSeconds > 0 ? " - " + formatTime(song.totalSeconds) : ""));
            artist.setTextSize(10.0f);
            artist.setTextColor(COLOR_TEXT_SUB);
            artist.setMaxLines(1);
            artist.setEllipsize(TextUtils.TruncateAt.END);
            textColumn.addView(artist);
            card.addView(textColumn);
            TextView st = new TextView(getContext());
            st.setText("\u25b6");
            st.setTextSize(12.0f);
            st.setTextColor(COLOR_PRIMARY);
            st.setPadding(dpToPxInt(6), 0, 0, 0);
            card.addView(st);
            TextView fb = new TextView(getContext());
            fb.setText(isFavorite(song) ? "\u2605" : "\u2606");
            fb.setTextSize(16.0f);
            fb.setTextColor(isFavorite(song) ? COLOR_FAVORITE : COLOR_TEXT_SUB);
            fb.setPadding(dpToPxInt(8), 0, dpToPxInt(4), 0);
            // The listener holds the Song itself rather than an index, so it still toggles the
            // right entry if the list changes.
            fb.setOnClickListener(new FavoriteToggleClickListener(song));
            card.addView(fb);
            this.cardViews.add(card);
            this.cardTitles.add(title);
            this.cardStatuses.add(st);
            this.cardFavButtons.add(fb);
            // The index is fixed when the card is built and resolved against songList when it is
            // tapped.
            card.setOnClickListener(new SongItemClickListener(i));
            this.listItemsContainer.addView(card);
        }
        // Re-applies the playing highlight, because freshly built cards all start in the idle
        // style.
        updateListUI();
    }

    /**
     * Decodes on a worker thread and applies the bitmap on the main thread. The ImageView may
     * belong to a list that was rebuilt in the meantime.
     */
    class CoverLoadTask implements Runnable {
        private ImageView i;
        private Song s;

        CoverLoadTask(Song song, ImageView img) {
            this.s = song;
            this.i = img;
        }

        public void run() {
            handler.post(new CoverApplyTask(loadCover(this.s.path), this.i, this.s));
        }

        class CoverApplyTask implements Runnable {
            private Bitmap bmp;
            private ImageView i;
            private Song s;

            CoverApplyTask(Bitmap bmp, ImageView img, Song song) {
                this.bmp = bmp;
                this.i = img;
                this.s = song;
            }

            public void run() {
                // A null bitmap keeps the default image. A decoded cover is also cached on the
                // Song, so the player page and the notification reuse it without decoding again.
                if (this.bmp != null) {
                    this.i.setImageBitmap(this.bmp);
                    this.s.coverBitmap = this.bmp;
                }
            }
        }
    }

    class FavoriteToggleClickListener implements View.OnClickListener {
        private Song s;

        FavoriteToggleClickListener(Song song) {
            this.s = song;
        }

        public void onClick(View v) {
            toggleFavorite(this.s);
        }
    }

    /**
     * The first tap on a card starts that song without changing pages. A tap on the song already
     * playing from the same list opens the player page. A paused current song is restarted from
     * the beginning.
     */
    class SongItemClickListener implements View.OnClickListener {
        private int idx;

        SongItemClickListener(int i) {
            this.idx = i;
        }

        public void onClick(View v) {
            if (songList == playingList && currentSongIndex == this.idx && isPlaying) {
                showPlayerPage();
            } else {
                playSong(songList, this.idx, true);
            }
        }
    }

    private void showListPage() {
        // Refreshes the card highlights, because play state may have changed while the player page
        // was showing.
        this.currentState = STATE_LIST;
        this.listContainer.setVisibility(View.VISIBLE);
        this.playerContainer.setVisibility(View.GONE);
        updateListUI();
    }

    private void showPlayerPage() {
        // Refreshes the player views from the current song before they become visible.
        this.currentState = STATE_PLAYER;
        this.listContainer.setVisibility(View.GONE);
        this.playerContainer.setVisibility(View.VISIBLE);
        updatePlayerUI();
    }

    /**
     * 播放指定歌曲（支持本地文件和在线 ID）。
     */
    private void playSong(List<Song> list, int index, boolean playNow) {
        // Returns without effect on an empty list, an out-of-range index or a released player.
        // Otherwise it resets the player and picks the source: onlineId "123" becomes PLAY_API +
        // "123.mp3", and without an id it uses the file path. Preparation is asynchronous, and the
        // listeners bound to this song finish the job.
        if (list == null || list.isEmpty() || this.mediaPlayer == null) {
            return;
        }
        if (index < 0 || index >= list.size()) {
            return;
        }
        // With playNow false and the same list and index, the stored position is kept. Every
        // caller in this class passes true, so each call resets currentSeconds to 0.
        if (this.playingList != list || this.currentSongIndex != index || playNow) {
            this.playingList = list;
            this.currentSongIndex = index;
            this.currentSeconds = 0;
        }
        Song song = this.playingList.get(this.currentSongIndex);
        try {
            // reset returns the player to the idle state, in which setDataSource is allowed,
            // whatever it was doing before.
            this.mediaPlayer.reset();
            String path = null;
            if (song.onlineId != null && !song.onlineId.isEmpty()) {
                path = PLAY_API + song.onlineId + ".mp3";
            } else {
                path = song.path;
            }
            // With neither an id nor a path, the player is left reset and idle and a toast is
            // shown. The isPlaying flag is not changed here.
            if (path == null || path.isEmpty()) {
                Toast.makeText(getContext(), "\u65e0\u6709\u6548\u64ad\u653e\u6e90", Toast.LENGTH_SHORT).show();
                return;
            }
            this.mediaPlayer.setDataSource(path);
            this.mediaPlayer.prepareAsync();
            // Each call installs a new prepared listener tied to this Song, so the duration
            // fill-in applies to the song being loaded.
            this.mediaPlayer.setOnPreparedListener(new PreparedListener(song));
            this.mediaPlayer.setOnCompletionListener(new CompletionListener());
            this.mediaPlayer.setOnErrorListener(new PlaybackErrorListener());
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getContext(), "\u64ad\u653e\u51fa\u9519: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    class PreparedListener implements MediaPlayer.OnPreparedListener {
        private Song s;

        PreparedListener(Song song) {
            this.s = song;
        }

        /**
         * Starts playback as soon as preparation finishes. A duration of 0 from the scan or the
         * search is filled from the player, so 183000 ms becomes 183 s. Then the page, the cards
         * and the notification are refreshed.
         */
        public void onPrepared(MediaPlayer mp) {
            mp.start();
            isPlaying = true;
            if (s.totalSeconds <= 0) {
                s.totalSeconds = mp.getDuration() / 1000;
            }
            updatePlayerUI();
            updateListUI();
            syncNotification();
        }
    }

    class CompletionListener implements MediaPlayer.OnCompletionListener {
        public void onCompletion(MediaPlayer mp) {
            // Single mode restarts the same track in place without preparing again. Every other
            // mode advances through playNext, which picks a random index in shuffle mode.
            if (playMode == MODE_SINGLE) {
                // 单曲循环：从头重播
                mp.seekTo(0);
                mp.start();
            } else {
                playNext();
            }
        }
    }

    class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // Returning true marks the error as handled, so MediaPlayer does not go on to call the
            // completion listener, and a failed track does not skip ahead on its own.
            Toast.makeText(getContext(), "\u64ad\u653e\u5931\u8d25\uff0c\u53ef\u80fd\u662f\u7248\u6743\u9650\u5236", Toast.LENGTH_SHORT).show();
            isPlaying = false;
            updatePlayerUI();
            updateListUI();
            syncNotification();
            return true;
        }
    }

    /**
     * With a current song it toggles according to the player's real state, not the cached flag.
     * Without one, it starts the first song of the visible list, and with an empty list it only
     * toasts.
     */
    private void togglePlayPause() {
        if (mediaPlayer == null) {
            return;
        }
        if (this.playingList != null && this.currentSongIndex >= 0 && !this.playingList.isEmpty()) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                isPlaying = false;
            } else {
                mediaPlayer.start();
                isPlaying = true;
            }
            updatePlayerUI();
            updateListUI();
            syncNotification();
        } else if (songList != null && !songList.isEmpty()) {
            playSong(songList, 0, true);
        } else {
            Toast.makeText(getContext(), "\u6682\u65e0\u53ef\u64ad\u653e\u7684\u6b4c\u66f2", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * List order wraps backwards: index 0 of 5 gives (0 - 1 + 5) % 5 = 4. Shuffle picks any index,
     * including the current one.
     */
    private void playPrev() {
        if (playingList == null || playingList.isEmpty()) {
            return;
        }
        if (playMode == MODE_SHUFFLE) {
            currentSongIndex = new java.util.Random().nextInt(playingList.size());
        } else {
            currentSongIndex = (currentSongIndex - 1 + playingList.size()) % playingList.size();
        }
        currentSeconds = 0;
        playSong(playingList, currentSongIndex, true);
    }

    /**
     * List order wraps forwards: index 4 of 5 gives 5 % 5 = 0. Shuffle picks uniformly and may
     * repeat the current song.
     */
    private void playNext() {
        if (playingList == null || playingList.isEmpty()) {
            return;
        }
        if (playMode == MODE_SHUFFLE) {
            currentSongIndex = new java.util.Random().nextInt(playingList.size());
        } else {
            currentSongIndex = (currentSongIndex + 1) % playingList.size();
        }
        currentSeconds = 0;
        playSong(playingList, currentSongIndex, true);
    }

    /**
     * Cycles 0, 1, 2 and back to 0. The button label and the toast come from the same switch, and
     * syncNotification sends the new mode to the notification as well.
     */
    private void switchPlayMode() {
        // 循环：列表循环 -> 单曲循环 -> 随机播放 -> 列表循环
        playMode = (playMode + 1) % 3;
        switch (playMode) {
            case MODE_LOOP:
                btnMode.setText("\u5217\u8868\u5faa\u73af");
                break;
            case MODE_SINGLE:
                btnMode.setText("\u5355\u66f2\u5faa\u73af");
                break;
            case MODE_SHUFFLE:
                btnMode.setText("\u968f\u673a\u64ad\u653e");
                break;
        }
        Toast.makeText(getContext(), "\u6a21\u5f0f: " + this.btnMode.getText(), Toast.LENGTH_SHORT).show();
        syncNotification();
    }

    private void updatePlayerUI() {
        // Without a valid current song, the placeholder texts and the default cover are shown.
        if (playingList != null && this.currentSongIndex >= 0 && this.currentSongIndex < playingList.size()) {
            Song s = playingList.get(this.currentSongIndex);
            if (s.coverBitmap != null) {
                ivBigCover.setImageBitmap(s.coverBitmap);
            } else {
                /*
                * 先显示默认图片，再在后台线程加载封面；
                * 加载完后，如果当前仍是这首歌，就调用 syncNotification，让通知栏拿到封面。
                * */
                if (defaultYybjBitmap != null) {
                    ivBigCover.setImageBitmap(defaultYybjBitmap);
                } else {
                    ivBigCover.setImageResource(R.drawable.yybj);
                }
                // Each refresh of a song without a cached cover starts another load thread. Songs
                // without a path, such as search results, keep the default image.
                if (s.path != null) {
                    new Thread(new NotificationCoverTask(s), "cover-load").start();
                }
            }
            tvPlayerTitle.setText(s.title);
            tvPlayerArtist.setText(s.artist);
            tvTotalTime.setText(formatTime(s.totalSeconds));
            tvCurrentTime.setText(formatTime(currentSeconds));
            btnPlayPause.setText(isPlaying ? "\u6682\u505c" : "\u64ad\u653e");
            // Skipped while the duration is unknown, which avoids dividing by zero. For example,
            // 90 of 215 s is 41.86 %, truncated to 41.
            if (s.totalSeconds > 0) {
                seekBar.setProgress((int) (100.0f * ((float) currentSeconds / s.totalSeconds)));
            }
        } else {
            tvPlayerTitle.setText("\u672a\u9009\u62e9\u6b4c\u66f2");
            tvPlayerArtist.setText("\u8bf7\u8fd4\u56de\u5217\u8868\u9009\u62e9");
            tvTotalTime.setText("00:00");
            tvCurrentTime.setText("00:00");
            btnPlayPause.setText("\u64ad\u653e");
            if (this.defaultYybjBitmap != null) {
                ivBigCover.setImageBitmap(this.defaultYybjBitmap);
            } else {
                ivBigCover.setImageResource(R.drawable.yybj);
            }
        }
    }

    /**
     * The worker thread posts only when a cover was found. The apply step caches the bitmap on the
     * Song, and it touches the big cover only if the player page is showing and this exact object
     * is still the current song.
     */
    class NotificationCoverTask implements Runnable {
        private final Song s;

        NotificationCoverTask(Song song) {
            this.s = song;
        }

        public void run() {
            Bitmap bmp = loadCover(this.s.path);
            if (bmp != null) {
                handler.post(new NotificationCoverApplyTask(this.s, bmp));
            }
        }

        class NotificationCoverApplyTask implements Runnable {
            private Song s;
            private Bitmap bmp;

            NotificationCoverApplyTask(Song song, Bitmap bitmap) {
                this.s = song;
                this.bmp = bitmap;
            }

            public void run() {
                s.coverBitmap = bmp;
                // 同步给播放页面
                if (currentState == STATE_PLAYER && playingList != null
                        && currentSongIndex >= 0 && currentSongIndex < playingList.size()
                        && playingList.get(currentSongIndex) == s) {
                    ivBigCover.setImageBitmap(bmp);
                }
                // 同步给通知栏
                if (playingList != null && currentSongIndex >= 0
                        && currentSongIndex < playingList.size()
                        && playingList.get(currentSongIndex) == s) {
                    // Refreshes the notification only when the song is still current, so a slow
                    // load for an earlier track cannot replace the notification's cover.
                    syncNotification();
                }
            }
        }
    }

    private void updateListUI() {
        if(songList == null) {
            return;
        }
        // Highlighting applies only when the visible list is the same object as the playing list.
        // The same index in another tab's pool is never marked.
        boolean sameList = songList == playingList;
        for (int i = 0; i < this.cardViews.size(); i++) {
            LinearLayout item = this.cardViews.get(i);
            TextView title = this.cardTitles.get(i);
            TextView status = this.cardStatuses.get(i);
            // Only a playing current song gets the tinted card and the pause glyph. A paused
            // current song looks the same as every other card.
            if (sameList && i == currentSongIndex && isPlaying) {
                item.setBackground(createRoundRectDrawable(Color.parseColor("#FCE4EC"), 10));
                title.setTextColor(COLOR_PRIMARY);
                status.setText("\u275a\u275a");
                status.setTextColor(COLOR_PRIMARY);
            } else if (sameList && i == currentSongIndex) {
                item.setBackground(createRoundRectDrawable(COLOR_CARD, 10));
                title.setTextColor(COLOR_TEXT_MAIN);
                status.setText("\u25b6");
                status.setTextColor(COLOR_TEXT_SUB);
            } else {
                item.setBackground(createRoundRectDrawable(COLOR_CARD, 10));
                title.setTextColor(COLOR_TEXT_MAIN);
                status.setText("\u25b6");
                status.setTextColor(COLOR_TEXT_SUB);
            }
        }
    }

    class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
        /**
         * Reacts only to user changes. It previews the target time without seeking: 50 % of a 200
         * s song shows 01:40.
         */
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser && playingList != null && !playingList.isEmpty() && currentSongIndex >= 0 && currentSongIndex < playingList.size()) {
                currentSeconds = (int) (progress / 100.0d * playingList.get(currentSongIndex).totalSeconds);
                tvCurrentTime.setText(formatTime(currentSeconds));
            }
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
            // Pauses the poll's updates so the thumb does not jump back while being dragged.
            isUserDragging = true;
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
            if (playingList != null && !playingList.isEmpty() && currentSongIndex >= 0 && currentSongIndex < playingList.size() && mediaPlayer != null) {
                // Seeks once when the finger is released, in milliseconds: 50 % of 200 s gives
                // 100000 ms.
                mediaPlayer.seekTo((int) (seekBar.getProgress() / 100.0d * playingList.get(currentSongIndex).totalSeconds * 1000.0d));
            }
            isUserDragging = false;
        }
    }

    /**
     * 音量调节监听：拖动/触摸实时设置系统媒体音量，并同步图标颜色
     */
    class VolumeChangeListener implements SeekBar.OnSeekBarChangeListener {
        /**
         * Only user drags change the system volume, and flags 0 show no system volume UI. The icon
         * is recolored on every change: grey at 0, primary color otherwise.
         */
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser && audioManager != null) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            }
            if (ivVolumeIcon != null) {
                ivVolumeIcon.setColorFilter(progress == 0 ? COLOR_TEXT_SUB : COLOR_PRIMARY);
            }
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    class PlayModeClickListener implements View.OnClickListener {
        public void onClick(View v) {
            switchPlayMode();
        }
    }

    class PrevClickListener implements View.OnClickListener {
        public void onClick(View v) {
            playPrev();
        }
    }

    class PlayPauseClickListener implements View.OnClickListener {
        public void onClick(View v) {
            togglePlayPause();
        }
    }

    class NextClickListener implements View.OnClickListener {
        public void onClick(View v) {
            playNext();
        }
    }

    class BackToListClickListener implements View.OnClickListener {
        public void onClick(View v) {
            showListPage();
        }
    }

    /**
     * Updates currentSeconds whenever the player is playing and no drag is in progress. The label
     * and bar change only while the player page is showing, and the task always reposts itself,
     * even when it skips.
     */
    class ProgressUpdateTask implements Runnable {
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying() && !isUserDragging && playingList != null && currentSongIndex >= 0 && currentSongIndex < playingList.size()) {
                currentSeconds = mediaPlayer.getCurrentPosition() / 1000;
                if (currentState == STATE_PLAYER) {
                    tvCurrentTime.setText(formatTime(currentSeconds));
                    Song c = playingList.get(currentSongIndex);
                    if (c.totalSeconds > 0) {
                        seekBar.setProgress((int) (100.0f * ((float) currentSeconds / c.totalSeconds)));
                    }
                }
            }
            handler.postDelayed(this, 500);
        }
    }

    /**
     * Minutes are not capped: 215 gives "03:35", 3700 gives "61:40", and a negative value shows
     * "00:00".
     */
    private String formatTime(int s) {
        if (s < 0) {
            s = 0;
        }
        return String.format("%02d:%02d", s / 60, s % 60);
    }

    private GradientDrawable createRoundRectDrawable(int color, int radiusDp) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        // The radius is given in dp and converted here, so corners look the same on every screen
        // density.
        d.setCornerRadius(dpToPx(radiusDp));
        return d;
    }

    private TextView createFlatButton(String text, int sizeSp, int color) {
        TextView b = new TextView(getContext());
        b.setText(text);
        b.setTextSize(sizeSp);
        b.setTextColor(color);
        b.setGravity(Gravity.CENTER);
        b.setPadding(dpToPxInt(6), dpToPxInt(4), dpToPxInt(6), dpToPxInt(4));
        // Removes the default press elevation animation, so these text buttons stay flat.
        b.setStateListAnimator(null);
        return b;
    }

    private float dpToPx(float dp) {
        return getContext().getResources().getDisplayMetrics().density * dp;
    }

    /**
     * Adds 0.5 to round to the nearest pixel: 7 dp at density 1.5 is 10.5, plus 0.5 gives 11.
     */
    private int dpToPxInt(int dp) {
        return (int) (getContext().getResources().getDisplayMetrics().density * dp + 0.5f);
    }

    private Bitmap getRoundCornerBitmapFromResource(int resId, int radiusDp) {
        try {
            // Any failure returns null, and callers then fall back to the plain resource.
            return getRoundCornerBitmap(drawableToBitmap(getResources().getDrawable(resId)), dpToPx(radiusDp));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private Bitmap drawableToBitmap(Drawable d) {
        // A BitmapDrawable's own bitmap is returned without copying. Any other drawable is drawn
        // onto a new bitmap, 500 px wide or high when it reports no size.
        if (d instanceof BitmapDrawable) {
            return ((BitmapDrawable) d).getBitmap();
        }
        int iw = d.getIntrinsicWidth();
        int ih = d.getIntrinsicHeight();
        Bitmap b = Bitmap.createBitmap(iw > 0 ? iw : 500, ih > 0 ? ih : 500, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        d.setBounds(0, 0, c.getWidth(), c.getHeight());
        d.draw(c);
        return b;
    }

    /**
     * Draws a white rounded rectangle and then the source with SRC_IN, which keeps the source
     * pixels only inside that shape, so the corners become transparent. The output matches the
     * input size.
     */
    private Bitmap getRoundCornerBitmap(Bitmap b, float r) {
        if (b == null) {
            return null;
        }
        int w = b.getWidth();
        int h = b.getHeight();
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas can = new Canvas(out);
        Paint pt = new Paint();
        Rect rect = new Rect(0, 0, w, h);
        RectF rf = new RectF(rect);
        pt.setAntiAlias(true);
        // Clears the new bitmap to fully transparent before the mask is drawn.
        can.drawARGB(0, 0, 0, 0);
        pt.setColor(Color.WHITE);
        can.drawRoundRect(rf, r, r, pt);
        pt.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        can.drawBitmap(b, rect, rect, pt);
        return out;
    }

    /**
     * 外部接口：暂停音乐播放。
     */
    public void pausePlayback() {
        // Acts only when the player is actually playing. Exceptions from a released or unprepared
        // player are swallowed.
        if (mediaPlayer == null) {
            return;
        }
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                isPlaying = false;
                updatePlayerUI();
                updateListUI();
                syncNotification();
            }
        } catch (Throwable t) {
            // ignore
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the position poll first. The callback is detached before the notification is
        // stopped, so later notification events no longer reach this view.
        this.handler.removeCallbacks(this.progressRunnable);
        if (this.notificationHelper != null) {
            this.notificationHelper.setCallback(null);
            this.notificationHelper.stop();
        }
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                // After release the field is set to null, so the null checks elsewhere turn later
                // calls into no-ops.
                mediaPlayer.release();
            } catch (Throwable t) {
                // ignore
            }
            mediaPlayer = null;
        }
    }

    /**
     * Mutable record shared by reference between pools, cards and listeners. totalSeconds can be
     * filled in after preparation, and coverBitmap caches the decoded art.
     */
    private static class Song {
        String artist;
        int totalSeconds;
        String title;
        String path;
        String onlineId;
        Bitmap coverBitmap;

        Song(String title, String artist, int totalSeconds, String path) {
            this.title = title;
            this.artist = artist;
            this.totalSeconds = totalSeconds;
            this.path = path;
        }

        /**
         * The priority is online id, then file path, then title and artist. For example,
         * "online_42", "local_/music/a.mp3" or "unknown_T_A". The favorites store this exact
         * format, so changing it disconnects saved favorites.
         */
        String uniqueKey() {
            if (onlineId != null && !onlineId.isEmpty()) {
                return "online_" + onlineId;
            }
            if (path != null && !path.isEmpty()) {
                return "local_" + path;
            }
            return "unknown_" + title + "_" + artist;
        }
    }
}
