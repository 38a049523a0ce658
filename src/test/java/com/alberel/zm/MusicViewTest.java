/*
 * Exercises MusicView under Robolectric through its visible views. The tests cover online search
 * against the local StubServer, playback in the shadow MediaPlayer, notification actions sent
 * through MusicPlaybackService, seeking, play modes, favourites, and local songs from a content
 * provider registered under the media authority. Views are found by class and text rather than by
 * id, and a song's card is the grandparent of its title text. The helpers sleep and then idle the
 * main looper so that background work posted back to it can finish. FloatWindowServiceTest reuses
 * idle and play, so those two are package-visible.
 */
package com.alberel.zm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MusicViewTest {

    @BeforeClass
    public static void server() throws Exception {
        stubs.StubServer.startForTests();
    }

    /**
     * A song id and .mp3 are appended, so id 1001 plays from this prefix followed by 1001.mp3.
     */
    private static final String PLAY = "http://127.0.0.1:18090/play?id=";

    /** Stands in for the MediaStore audio table: rows in SQLite, queried with the caller's selection. */
    public static class MediaStoreStandIn extends ContentProvider {
        private SQLiteDatabase db;

        @Override public boolean onCreate() {
            // A null path gives an in-memory database, so each provider instance starts with an
            // empty table.
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE audio (title TEXT, artist TEXT, duration INTEGER, _data TEXT)");
            return true;
        }
        @Override public Cursor query(Uri u, String[] proj, String sel, String[] args, String order) {
            // The selection, arguments and order are passed on unchanged, so whatever filter
            // MusicView sends is applied by SQLite.
            return db.query("audio", proj, sel, args, null, null, order);
        }
        @Override public Uri insert(Uri u, ContentValues v) { db.insert("audio", null, v); return u; }
        @Override public String getType(Uri u) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    private static View find(View v, Class<?> type, String text) {
        // Depth-first search where the first hit wins; a null text matches any view of the type.
        // With a non-null text, the type must be a TextView.
        if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static ViewGroup card(View view, String title) {
        // Relies on the title sitting two levels below its card; a missing title throws a
        // NullPointerException here.
        return (ViewGroup) find(view, TextView.class, title).getParent().getParent();
    }

    static void idle() throws Exception {
        // The sleep gives background threads time to post their results, and idle() then runs them
        // on the main looper.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MediaPlayer player(MusicView view) throws Exception {
        // Read by reflection, so renaming the private mediaPlayer field breaks every test that
        // uses this.
        Field f = MusicView.class.getDeclaredField("mediaPlayer");
        f.setAccessible(true);
        return (MediaPlayer) f.get(view);
    }

    private static MusicView searched(String text) throws Exception {
        return search(new MusicView(RuntimeEnvironment.getApplication(), null), text);
    }

    private static MusicView search(MusicView view, String text) throws Exception {
        find(view, TextView.class, "在线").performClick();
        ((EditText) find(view, EditText.class, null)).setText(text);
        find(view, TextView.class, "搜索").performClick();
        // Waits while the latest toast is still the in-progress one, up to 100 rounds, until the
        // result toast replaces it.
        for (int i = 0; i < 100 && "搜索中...".equals(ShadowToast.getTextOfLatestToast()); i++) idle();
        return view;
    }

    /**
     * Gives the stand-in's two 周杰伦 songs a 200 s length for the shadow player, finds them in the
     * view's online tab and plays the one titled title; returns the view's player.
     */
    static MediaPlayer play(MusicView view, String title) throws Exception {
        for (String id : new String[] {"1001", "1002"}) {
            // The shadow player needs media info for each data source; 200 s here means a song
            // ends after 200 s of looper time.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(PLAY + id + ".mp3"), new ShadowMediaPlayer.MediaInfo(200000, 0));
        }
        card(search(view, "周杰伦"), title).performClick();
        idle();
        return player(view);
    }

    /** Runs the last start that playback sent MusicPlaybackService and returns its notification. */
    private static Notification notification() {
        Intent last = null;
        // Drains every started-service intent and keeps the last one; if none was started, last is
        // null and getAction throws.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) last = i;
        assertEquals(MusicPlaybackService.ACTION_UPDATE, last.getAction());
        MusicPlaybackService service = Robolectric.buildService(MusicPlaybackService.class, last).create().startCommand(0, 1).get();
        return shadowOf(service).getLastForegroundNotification();
    }

    private static void assertNotification(String subText, String... actions) {
        Notification n = notification();
        assertEquals("晴天", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("周杰伦", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(subText, n.extras.getCharSequence(Notification.EXTRA_SUB_TEXT).toString());
        // Actions are compared by position, and only as many as are given.
        for (int i = 0; i < actions.length; i++) assertEquals(actions[i], n.actions[i].title.toString());
    }

    @Test
    public void searchListsMatchingSongsAndRefusesShortQuery() throws Exception {
        // "a " has two characters but is refused, so the surrounding whitespace is not counted.
        MusicView view = searched("a ");
        assertEquals("至少输入2个字符", ShadowToast.getTextOfLatestToast());

        view = searched("周杰伦");
        // The server's catalogue gives two songs for 周杰伦, and Yesterday is not one of them.
        assertEquals("找到 2 首", ShadowToast.getTextOfLatestToast());
        assertNotNull(find(view, TextView.class, "稻香"));
        assertNull(find(view, TextView.class, "Yesterday"));
    }

    @Test
    public void onlineSongPlaysFromStandInAndNotificationActionsDriveIt() throws Exception {
        MediaPlayer player = play(new MusicView(RuntimeEnvironment.getApplication(), null), "晴天");
        assertTrue(player.isPlaying());
        assertEquals(DataSource.toDataSource(PLAY + "1001.mp3"), shadowOf(player).getDataSource());
        HttpURLConnection served = (HttpURLConnection) new URL(PLAY + "1001.mp3").openConnection();
        assertEquals(200, served.getResponseCode());
        // A new playback starts in list-loop mode.
        assertNotification("播放模式：列表循环", "上一首", "暂停", "下一首", "列表循环");

        Robolectric.buildService(MusicPlaybackService.class, new Intent(MusicPlaybackService.ACTION_MODE)).create().startCommand(0, 3);
        idle();
        assertNotification("播放模式：单曲循环", "上一首", "暂停", "下一首", "单曲循环");

        Robolectric.buildService(MusicPlaybackService.class, new Intent(MusicPlaybackService.ACTION_NEXT)).create().startCommand(0, 1);
        idle();
        // Next moves from 1001 to 1002 and keeps playing.
        assertEquals(DataSource.toDataSource(PLAY + "1002.mp3"), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());

        Robolectric.buildService(MusicPlaybackService.class, new Intent(MusicPlaybackService.ACTION_PLAY_PAUSE)).create().startCommand(0, 2);
        idle();
        assertFalse(player.isPlaying());
    }

    @Test
    public void atTheEndOfASongListLoopWrapsToTheFirstAndSingleLoopRestartsIt() throws Exception {
        MusicView view = new MusicView(RuntimeEnvironment.getApplication(), null);
        MediaPlayer player = play(view, "稻香");
        // 稻香 is 1002, the last of the two songs; 201 s passes its 200 s end, so list loop wraps to
        // 1001.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(201));
        assertEquals(DataSource.toDataSource(PLAY + "1001.mp3"), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());

        // Pressing the mode label switches to single loop; after 200 s the same song restarts from
        // under 2 s.
        find(view, TextView.class, "列表循环").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(200));
        assertEquals(DataSource.toDataSource(PLAY + "1001.mp3"), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
        assertTrue(player.getCurrentPosition() < 2000);
    }

    @Test
    public void draggingTheSeekBarToHalfSeeksToHalfTheSong() throws Exception {
        MusicView view = new MusicView(RuntimeEnvironment.getApplication(), null);
        MediaPlayer player = play(view, "晴天");
        SeekBar bar = (SeekBar) find(view, SeekBar.class, null);
        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 1000, 100);
        // The x coordinate of the middle of the track, inside the padding. The seek lands at half
        // of the catalogue's 269 s, 134500 ms, not half of the 200 s media info.
        float half = bar.getPaddingLeft() + (1000 - bar.getPaddingLeft() - bar.getPaddingRight()) / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, half, 50, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, half, 50, 0));
        idle();
        assertEquals(269000 / 2, player.getCurrentPosition()); // 晴天 is 269 s long in the catalogue
    }

    @Test
    public void aNewSearchLeavesThePlayingSongAndItsListInPlace() throws Exception {
        MusicView view = new MusicView(RuntimeEnvironment.getApplication(), null);
        MediaPlayer player = play(view, "晴天");
        search(view, "Beatles");
        // ❚❚ marks the playing card. Yesterday is unmarked after the new search, and next still
        // goes from 1001 to 1002, so the play list was kept.
        assertNull(find(view, TextView.class, "\u275a\u275a")); // Yesterday is not marked as playing
        Robolectric.buildService(MusicPlaybackService.class, new Intent(MusicPlaybackService.ACTION_NEXT)).create().startCommand(0, 1);
        idle();
        assertEquals(DataSource.toDataSource(PLAY + "1002.mp3"), shadowOf(player).getDataSource());
    }

    @Test
    public void removingAnEarlierFavouriteKeepsThePlayingOneMarked() throws Exception {
        MusicView view = new MusicView(RuntimeEnvironment.getApplication(), null);
        play(view, "晴天");
        // Child 3 of a card is its favourite toggle. Both songs are favourited, 稻香 is played from
        // the 收藏 tab, and then 晴天, which comes before it, is removed.
        card(view, "晴天").getChildAt(3).performClick();
        card(view, "稻香").getChildAt(3).performClick();
        find(view, TextView.class, "收藏").performClick();
        card(view, "稻香").performClick();
        idle();
        card(view, "晴天").getChildAt(3).performClick();
        assertNotNull(find(view, TextView.class, "\u275a\u275a")); // on 稻香, the one card left
    }

    @Test
    public void localSongsOverThirtySecondsAreListedOnceAndPlay() throws Exception {
        MediaStoreStandIn media = Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        // One row is a near-duplicate of Song A that differs in case, a leading space and 500 ms;
        // another is a 5 s ring. Only Song A should be listed.
        String[][] rows = {{"Song A", "X", "215400", "/music/a.mp3"}, {" song a", "x", "215900", "/backup/a.mp3"}, {"Ring", "X", "5000", "/music/ring.mp3"}};
        for (String[] r : rows) {
            ContentValues v = new ContentValues();
            v.put("title", r[0]);
            v.put("artist", r[1]);
            v.put("duration", Integer.parseInt(r[2]));
            v.put("_data", r[3]);
            media.insert(null, v);
        }
        // Lets the shadow player prepare the file path that the listed row plays.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/music/a.mp3"), new ShadowMediaPlayer.MediaInfo(215400, 0));
        MusicView view = new MusicView(RuntimeEnvironment.getApplication(), null);
        // The local list loads asynchronously, so this waits up to 100 rounds for Song A to
        // appear.
        for (int i = 0; i < 100 && find(view, TextView.class, "Song A") == null; i++) idle();

        assertNull(find(view, TextView.class, " song a"));
        assertNull(find(view, TextView.class, "Ring"));
        card(view, "Song A").performClick();
        idle();
        MediaPlayer player = player(view);
        assertTrue(player.isPlaying());
        assertEquals(DataSource.toDataSource("/music/a.mp3"), shadowOf(player).getDataSource());
    }

    @Test
    public void favouritesSurviveANewView() throws Exception {
        MusicView view = searched("周杰伦");
        card(view, "稻香").getChildAt(3).performClick();

        // A new view lists 稻香 under 收藏, so favourites are stored outside the view instance.
        MusicView again = new MusicView(RuntimeEnvironment.getApplication(), null);
        find(again, TextView.class, "收藏").performClick();
        assertNotNull(find(again, TextView.class, "稻香"));
        assertNull(find(again, TextView.class, "晴天"));
    }
}
