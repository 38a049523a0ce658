/*
 * Shows the floating overlay window: a row of tab buttons over the car, weapon and other lists
 * and the music player, and a close button that pauses the music and ends the service. The
 * adapters call back here to pick a skin from a SkinData table, to write a value to the config
 * file (plain key=value lines, one per key) and to upload a picked image, whose returned URL is
 * stored under the logo key.
 */
package com.alberel.zm;

import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Each service instance owns one overlay window, which it adds in onCreate and removes in
 * onDestroy; the list adapters reach back into it through the public fields and methods below.
 */
public class FloatWindowService extends Service {

    /**
     * The file lives in the app's files directory and is always read and rewritten whole, one
     * key=value line per key.
     */
    static final String CONFIG_FILE = "zm_config.txt";
    static final String KEY_LOGO = "logo_url";

    /**
     * onCreate passes each name both as written and lowercased; in the tests the M416 row writes
     * under the key m416 and lists SkinData.M416, so a name needs a SkinData field spelled the
     * same way for its picker to show anything.
     */
    private static final String[] GUNS = {"M416", "AKM", "M16A4", "MK47", "G36C", "GROZA", "SCAR", "AUG",
            "M762", "QBZ", "FAMAS", "ASM", "ACE32", "MIHUAN", "UMP", "UZI", "VECTOR", "THOMPSON", "BIZON",
            "MP5K", "JS9", "P90", "MK14", "K98", "M24", "AWM", "SKS", "VSS", "MINI14", "WIN94", "QBU", "SLR",
            "MOSIN", "AMR", "MK12", "M1GARAND", "DSR", "S12K", "S686", "S1897", "DBS", "M1014", "NS2000",
            "MG3", "M249", "DP28", "PAN", "MACHETE", "DAGGER"};
    private static final String[] GEAR = {"HELMET1", "HELMET2", "HELMET3", "ARMOR", "BAG1", "BAG2", "BAG3", "TRAIL"};
    private static final String[] OUTFITS = {"SUIT", "HAIR", "FACE", "MASK", "GLOVE", "PANTS", "SHOES", "PARACHUTE", "FLY"};

    // 选择皮肤后回填的目标控件与皮肤表名，由各列表行在弹窗前设置
    public TextView targetNameEt;
    /**
     * Either target may be null; SkinClickListener then fills only the other one.
     */
    public EditText targetIdEt;
    /**
     * Must be the name of a public static String[][] field of SkinData, because
     * showSkinSelectDialog reads it by reflection; any other value, including null, ends in the
     * no-data toast.
     */
    public String currentSkinType;

    /**
     * Package-visible so tests can click into the overlay; it is created with no parent because
     * the WindowManager is its only container.
     */
    View floatView;
    private WindowManager windowManager;
    private OtherAdapter otherAdapter;
    /**
     * Kept so the upload callback can put the returned URL into this row.
     */
    private OtherItem logoItem;
    /**
     * Indexed in the same order as the tab ids in onCreate; showPanel keeps exactly one of them
     * visible.
     */
    private View[] panels;
    private MusicView musicView;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context makes the overlay's strings follow the language chosen in
        // MainActivity, which is why the tab labels change after a language switch.
        super.attachBaseContext(LanguageManager.wrap(newBase));
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only ever started, never bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        floatView = LayoutInflater.from(this).inflate(R.layout.float_window, null);

        List<CarItem> cars = new ArrayList<>();
        cars.add(new CarItem("车辆速度", "car_speed", 0));
        cars.add(new CarItem("车辆耐久", "car_health", 0));
        cars.add(new CarItem("车辆油量", "car_fuel", 0));

        List<WeaponItem> weapons = new ArrayList<>();
        // A one-argument item is a header row, so the first weapon row sits at index 1, the index
        // the tests use for M416.
        weapons.add(new WeaponItem("枪械"));
        for (String name : GUNS) weapons.add(new WeaponItem(name, "", name.toLowerCase(), name));
        weapons.add(new WeaponItem("装备"));
        for (String name : GEAR) weapons.add(new WeaponItem(name, "", name.toLowerCase(), name));

        // The tests reach rows by index, so this order matters: 0 header, 1 to 9 the outfits, 10
        // header, 11 high_fps switch, 12 fov, 13 logo picker, 14 current icon.
        List<OtherItem> others = new ArrayList<>();
        others.add(new OtherItem("外观"));
        for (String name : OUTFITS) {
            OtherItem item = new OtherItem(name, OtherItem.TYPE_EDIT);
            item.key = name.toLowerCase();
            item.skinType = name;
            others.add(item);
        }
        others.add(new OtherItem("设置"));
        OtherItem fps = new OtherItem("高帧率", OtherItem.TYPE_SWITCH);
        fps.key = "high_fps";
        others.add(fps);
        OtherItem fov = new OtherItem("视野", OtherItem.TYPE_SEEKBAR);
        fov.key = "fov";
        // A bar progress of 10 writes fov=90 in the tests, so the stored value is this base plus
        // the progress.
        fov.baseVal = 80;
        fov.max = 40;
        others.add(fov);
        logoItem = new OtherItem("自定义图标", OtherItem.TYPE_IMAGE_PICKER);
        // Shares KEY_LOGO with getCurrentLogoUrl and the upload callback, so all three use the
        // same config line.
        logoItem.key = KEY_LOGO;
        others.add(logoItem);
        others.add(new OtherItem("当前图标", OtherItem.TYPE_IMAGE_ONLY));

        otherAdapter = new OtherAdapter(this, others);
        otherAdapter.setImagePickerListener(new PickerListener());
        setList(R.id.recycler_car, new CarAdapter(this, cars));
        setList(R.id.recycler_weapon, new WeaponAdapter(this, weapons));
        setList(R.id.recycler_other, otherAdapter);
        // Built in code rather than inflated; its holder doubles as the fourth panel.
        musicView = new MusicView(this, null);
        ((FrameLayout) floatView.findViewById(R.id.music_holder)).addView(musicView);
        floatView.findViewById(R.id.btn_close_float).setOnClickListener(new CloseClickListener());

        // tabs[i] shows panelIds[i], so both arrays must keep the same length and order.
        int[] tabs = {R.id.menu_car, R.id.menu_weapon, R.id.menu_other, R.id.menu_music};
        int[] panelIds = {R.id.recycler_car, R.id.recycler_weapon, R.id.recycler_other, R.id.music_holder};
        panels = new View[panelIds.length];
        for (int i = 0; i < tabs.length; i++) {
            panels[i] = floatView.findViewById(panelIds[i]);
            floatView.findViewById(tabs[i]).setOnClickListener(new TabClickListener(i));
        }
        // Starts on the car panel so that only one panel is visible when the window first appears.
        showPanel(0);

        // A wrap-content window; FLAG_NOT_TOUCH_MODAL passes touches outside it to whatever lies
        // below, and TYPE_APPLICATION_OVERLAY needs the draw-over-apps permission that
        // MainActivity checks before it starts the service.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSLUCENT);
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowManager.addView(floatView, lp);
    }

    @Override
    public void onDestroy() {
        // windowManager is assigned last in onCreate, so if onCreate failed earlier the removal is
        // skipped.
        if (windowManager != null && floatView != null) windowManager.removeView(floatView);
        // Cleared only when it still points at this service, so the picker proxy is left holding
        // no destroyed instance.
        if (ImagePickerProxyActivity.sTarget == this) ImagePickerProxyActivity.sTarget = null;
        super.onDestroy();
    }

    private void setList(int id, RecyclerView.Adapter<?> adapter) {
        RecyclerView rv = floatView.findViewById(id);
        // A RecyclerView lays out no rows until it has a layout manager.
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
    }

    private void showPanel(int index) {
        for (int i = 0; i < panels.length; i++) {
            // GONE rather than INVISIBLE, so hidden panels take no space in the wrap-content
            // window.
            panels[i].setVisibility(i == index ? View.VISIBLE : View.GONE);
        }
    }

    class TabClickListener implements View.OnClickListener {
        private final int index;

        TabClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            showPanel(index);
        }
    }

    class CloseClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // onDestroy only removes the window, so playback has to be paused here before the
            // service stops.
            musicView.pausePlayback();
            stopSelf();
        }
    }

    class PickerListener implements OtherAdapter.ImagePickerListener {
        @Override
        public void onPickImage(View itemView, ImageView target) {
            // The proxy activity delivers the picked Uri back through this static reference, so it
            // has to be set before the activity starts.
            ImagePickerProxyActivity.sTarget = FloatWindowService.this;
            // Called before the user has picked anything, so this work overlaps the time spent in
            // the picker.
            UploadHelper.prewarmUploadHost();
            Intent i = new Intent(FloatWindowService.this, ImagePickerProxyActivity.class);
            // Needed because a service context has no task to start the activity in.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        }

        @Override
        public void onPreviewImage(String url) {
            // 适配器不调用预览
        }
    }

    /**
     * Lists the SkinData table named by currentSkinType; a tap fills the target name and id views.
     */
    public void showSkinSelectDialog() {
        final String[][] table;
        try {
            // getField only finds public fields; a null name, a missing field or a field of
            // another type all end up in the catch.
            table = (String[][]) SkinData.class.getField(currentSkinType).get(null);
        } catch (Exception e) {
            showToast("没有皮肤数据: " + currentSkinType);
            return;
        }
        // Each table row is {name, id}: the dialog lists column 0 and SkinClickListener copies
        // columns 0 and 1. An empty table gives an empty dialog.
        String[] names = new String[table.length];
        for (int i = 0; i < table.length; i++) names[i] = table[i][0];
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(currentSkinType)
                .setItems(names, new SkinClickListener(table))
                .create();
        // A dialog shown from a service has no activity window to attach to, so it needs the
        // overlay window type.
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        dialog.show();
    }

    class SkinClickListener implements DialogInterface.OnClickListener {
        /**
         * Captured when the dialog is built, so which indexes the same rows that were listed.
         */
        private final String[][] table;

        SkinClickListener(String[][] table) {
            this.table = table;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (targetNameEt != null) targetNameEt.setText(table[which][0]);
            if (targetIdEt != null) targetIdEt.setText(table[which][1]);
        }
    }

    File getConfigFile() {
        return new File(getFilesDir(), CONFIG_FILE);
    }

    private List<String> readConfigLines() {
        try {
            File f = getConfigFile();
            // Copied into an ArrayList so writeConfigToFile can add to it; a missing file and a
            // read error both give an empty list.
            return f.exists() ? new ArrayList<>(Files.readAllLines(f.toPath(), StandardCharsets.UTF_8)) : new ArrayList<String>();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * Stores value under key: the key's line is replaced, or a new line is added.
     */
    public void writeConfigToFile(String key, String value) {
        List<String> lines = readConfigLines();
        // Example: writing car_speed with 7 builds car_speed=7. That replaces an earlier
        // car_speed=5, and Files.write ends every line with a separator, giving the car_speed=7\n
        // that the test reads back.
        String line = key + "=" + value;
        boolean replaced = false;
        for (int i = 0; i < lines.size(); i++) {
            // The prefix includes '=', so the key fov does not match a line such as fov2=1. Every
            // matching line is replaced, not only the first one.
            if (lines.get(i).startsWith(key + "=")) {
                lines.set(i, line);
                replaced = true;
            }
        }
        if (!replaced) lines.add(line);
        try {
            Files.write(getConfigFile().toPath(), lines, StandardCharsets.UTF_8);
            showToast("已修改: " + line);
        } catch (Exception e) {
            showToast("写入失败: " + e.getMessage());
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public String getCurrentLogoUrl() {
        for (String line : readConfigLines()) {
            if (line.startsWith(KEY_LOGO + "=")) return line.substring(KEY_LOGO.length() + 1);
        }
        return "";
    }

    /**
     * Copies the picked image to a cache file and uploads it; the returned URL goes to the image
     * row and the config file.
     */
    public void onImagePickedFromProxy(Uri uri) {
        // A fixed cache name, so each pick overwrites the previous copy before it is uploaded.
        File file = new File(getCacheDir(), "picked_image");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            // Copies the stream in 8 KiB chunks until read returns -1 at end of stream.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        } catch (Exception e) {
            showToast("读取图片失败: " + e.getMessage());
            // A stream that cannot be opened or read ends here with a toast, and nothing is
            // uploaded.
            return;
        }
        UploadHelper.uploadImage(file, new LogoUploadCallback());
    }

    class LogoUploadCallback implements UploadHelper.UploadCallback {
        @Override
        public void onSuccess(String url) {
            // The row shows the URL through displayName; the config line is written next, and the
            // adapter refresh makes the row's URL text appear.
            logoItem.displayName = url;
            writeConfigToFile(KEY_LOGO, url);
            otherAdapter.notifyDataSetChanged();
        }

        @Override
        public void onFailure(String error) {
            // The error text is shown as it is; the row and the stored logo URL keep their old
            // values.
            showToast(error);
        }
    }
}
