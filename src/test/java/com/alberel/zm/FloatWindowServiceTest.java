/*
 * Drives FloatWindowService under Robolectric through its overlay view: each test creates a fresh
 * service, clicks tabs and row buttons, and then checks the config file, toasts, the clipboard and
 * the music player. A local StubServer, started once for the class, answers uploads and song
 * requests. Image picks go through ImagePickerProxyActivity, and the test feeds in the picker's
 * result. Rows are reached by adapter index, so the tests depend on the row order that onCreate
 * builds.
 */
package com.alberel.zm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FloatWindowServiceTest {

    private ServiceController<FloatWindowService> controller;
    private FloatWindowService service;

    @BeforeClass
    public static void server() throws Exception {
        // The local server that answers upload requests and the MusicView song requests.
        stubs.StubServer.startForTests();
    }

    @Before
    public void start() {
        // create() runs onCreate only, so the window is added and the car panel is shown.
        controller = Robolectric.buildService(FloatWindowService.class).create();
        service = controller.get();
    }

    private View row(int tab, int list, int index) {
        service.floatView.findViewById(tab).performClick();
        View root = service.floatView;
        // RecyclerView creates child views only during layout, so the tree is measured and laid
        // out at a tall fixed size. getChildAt(index) then matches the adapter position because
        // the list is unscrolled.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        return ((RecyclerView) root.findViewById(list)).getChildAt(index);
    }

    /** Binds every row of the list again, as scrolling a row out and back in does. */
    private View rebound(int tab, int list, int index) {
        ((RecyclerView) service.floatView.findViewById(list)).getAdapter().notifyDataSetChanged();
        return row(tab, list, index);
    }

    private String config() throws Exception {
        // Reads the whole file, so the assertions include each line's trailing newline.
        return new String(Files.readAllBytes(service.getConfigFile().toPath()), "UTF-8");
    }

    @Test
    public void carOkWritesSeekValueAndRewriteReplacesLine() throws Exception {
        View car = row(R.id.menu_car, R.id.recycler_car, 0);
        ((SeekBar) car.findViewById(R.id.seek_car)).setProgress(5);
        car.findViewById(R.id.btn_car_ok).performClick();
        ((SeekBar) car.findViewById(R.id.seek_car)).setProgress(7);
        car.findViewById(R.id.btn_car_ok).performClick();
        // Two OK presses leave a single line: the second write replaced the first.
        assertEquals("car_speed=7\n", config());
        car = rebound(R.id.menu_car, R.id.recycler_car, 0);
        assertEquals(7, ((SeekBar) car.findViewById(R.id.seek_car)).getProgress());
    }

    @Test
    public void weaponSkinDialogFillsNameAndIdThenOkWritesId() throws Exception {
        View weapon = row(R.id.menu_weapon, R.id.recycler_weapon, 1);
        // With an empty id, OK only shows a prompt toast; the later check of the whole file shows
        // that nothing was written.
        weapon.findViewById(R.id.btn_weapon_ok).performClick();
        assertEquals("请输入 M416 ID", ShadowToast.getTextOfLatestToast());

        weapon.findViewById(R.id.et_weapon_name_display).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        shadowOf(dialog).clickOnItem(0);
        assertEquals(SkinData.M416[0][0], ((TextView) weapon.findViewById(R.id.et_weapon_name_display)).getText().toString());
        weapon.findViewById(R.id.btn_weapon_ok).performClick();
        // The name view gets column 0 of the table and the id column 1, but only the id is written
        // to the file.
        assertEquals("m416=" + SkinData.M416[0][1] + "\n", config());
        weapon = rebound(R.id.menu_weapon, R.id.recycler_weapon, 1);
        assertEquals(SkinData.M416[0][1], ((TextView) weapon.findViewById(R.id.et_weapon_id)).getText().toString());
        assertEquals(SkinData.M416[0][0], ((TextView) weapon.findViewById(R.id.et_weapon_name_display)).getText().toString());
    }

    @Test
    public void otherRowsWriteSwitchSeekbarAndEditValues() throws Exception {
        View suit = row(R.id.menu_other, R.id.recycler_other, 1);
        suit.findViewById(R.id.btn_other_ok).performClick();
        assertEquals("请输入 SUIT", ShadowToast.getTextOfLatestToast());
        ((TextView) suit.findViewById(R.id.et_other_id)).setText("1400051");
        suit.findViewById(R.id.btn_other_ok).performClick();

        // Row 11 is the high_fps switch; one press stores 1.
        row(R.id.menu_other, R.id.recycler_other, 11).findViewById(R.id.btn_other_switch).performClick();
        View fov = row(R.id.menu_other, R.id.recycler_other, 12);
        ((SeekBar) fov.findViewById(R.id.seek_other)).setProgress(10);
        fov.findViewById(R.id.btn_other_ok).performClick();
        String cfg = config();
        // fov=90 is base 80 plus progress 10; cfg is passed as the message so a failure prints the
        // file.
        assertTrue(cfg, cfg.contains("suit=1400051\n") && cfg.contains("high_fps=1\n") && cfg.contains("fov=90\n"));
    }

    /** Presses the image row's pick button and answers the picker that the proxy it starts opens. */
    private void pick(int result, Uri uri) {
        row(R.id.menu_other, R.id.recycler_other, 13).findViewById(R.id.btn_other_pick).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ImagePickerProxyActivity.class.getName(), started.getComponent().getClassName());
        ImagePickerProxyActivity proxy = Robolectric.buildActivity(ImagePickerProxyActivity.class, started).setup().get();
        ShadowActivity.IntentForResult picker = shadowOf(proxy).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // A null uri sends a result with no data intent. In every case the proxy must finish
        // itself.
        shadowOf(proxy).receiveResult(picker.intent, result, uri == null ? null : new Intent().setData(uri));
        assertTrue(proxy.isFinishing());
    }

    private String shownUrl() {
        return ((TextView) row(R.id.menu_other, R.id.recycler_other, 13).findViewById(R.id.tv_other_url)).getText().toString();
    }

    private static Uri image(int size) throws Exception {
        // A zero-filled temporary file of the given size; only its size matters to the upload.
        File picked = File.createTempFile("logo", ".png");
        Files.write(picked.toPath(), new byte[size]);
        return Uri.fromFile(picked);
    }

    @Test
    public void pickedImageIsUploadedAndItsUrlShownStoredAndCopied() throws Exception {
        stubs.StubServer.uploadRequests.clear();
        pick(Activity.RESULT_OK, image(3));
        // The upload is asynchronous, so the test idles up to 100 times, about 5 s, until both the
        // stored URL and the prewarm's HEAD request have appeared.
        for (int i = 0; i < 100 && (service.getCurrentLogoUrl().isEmpty() || !stubs.StubServer.uploadRequests.contains("HEAD")); i++) {
            MusicViewTest.idle();
        }
        assertTrue(stubs.StubServer.uploadRequests.contains("HEAD"));
        String url = service.getCurrentLogoUrl();
        assertTrue(url, url.startsWith("http://127.0.0.1:18090/files/"));
        View logo = row(R.id.menu_other, R.id.recycler_other, 13);
        assertEquals(url, ((TextView) logo.findViewById(R.id.tv_other_url)).getText().toString());
        // The copy button puts the displayed URL on the clipboard.
        logo.findViewById(R.id.btn_copy_url).performClick();
        ClipboardManager clipboard = (ClipboardManager) service.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void cancelledUnreadableOrOversizedPickLeavesUrlUnset() throws Exception {
        // A fresh config has no logo line, so this captures the row's initial text for later
        // comparison.
        String shown = shownUrl();
        pick(Activity.RESULT_CANCELED, image(3));
        assertEquals(shown, shownUrl());

        // No such file exists, so opening the stream fails and the read-failure toast appears.
        pick(Activity.RESULT_OK, Uri.fromFile(new File("/no/such/image.png")));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("读取图片失败: "));

        stubs.StubServer.uploadRequests.clear();
        // One byte over 10 MiB: the size toast appears, no POST reaches the server, and the stored
        // URL stays empty.
        pick(Activity.RESULT_OK, image(10 * 1024 * 1024 + 1));
        assertEquals("图片超过 10MB，请压缩后重试", ShadowToast.getTextOfLatestToast());
        MusicViewTest.idle();
        assertFalse(stubs.StubServer.uploadRequests.contains("POST"));
        assertEquals("", service.getCurrentLogoUrl());
        assertEquals(shown, shownUrl());
    }

    @Test
    public void closeButtonPausesMusicAndEndsServiceWhoseDestroyRemovesWindow() throws Exception {
        service.floatView.findViewById(R.id.menu_music).performClick();
        MusicView music = (MusicView) ((ViewGroup) service.floatView.findViewById(R.id.music_holder)).getChildAt(0);
        MediaPlayer player = MusicViewTest.play(music, "晴天");
        assertTrue(player.isPlaying());
        assertTrue(service.floatView.isAttachedToWindow());

        service.floatView.findViewById(R.id.btn_close_float).performClick();
        assertFalse(player.isPlaying());
        // Robolectric records stopSelf but does not destroy the service, so destroy() is called to
        // run onDestroy.
        assertTrue(shadowOf(service).isStoppedBySelf());
        controller.destroy();
        assertFalse(service.floatView.isAttachedToWindow());
    }
}
