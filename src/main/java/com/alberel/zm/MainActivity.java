/*
 * The launcher screen: shows the execution mode, switches the app's language (saved, then the
 * activity is recreated in it), asks for the audio read permission and starts the floating window
 * once overlays are allowed.
 */
package com.alberel.zm;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class MainActivity extends Activity {

    /**
     * Request code passed along with the audio permission request.
     */
    private static final int REQ_AUDIO = 1;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Because of this wrapping, recreate() after a language choice reloads every string in the
        // new language.
        super.attachBaseContext(LanguageManager.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ((TextView) findViewById(R.id.tv_terminal)).setText(ExecMode.name(ExecMode.get(this)));
        Button lang = findViewById(R.id.btn_language);
        // The index selects the short label, for example 中, EN or 日, shown on the language button.
        lang.setText(LanguageManager.SHORT_LABELS[LanguageManager.getShortLabelIndex(this)]);
        lang.setOnClickListener(new LanguageClickListener());
        findViewById(R.id.btn_float).setOnClickListener(new FloatClickListener());
        // MusicView lists local songs from MediaStore, which needs the audio read permission.
        String audio = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_AUDIO
                : Manifest.permission.READ_EXTERNAL_STORAGE;
        // Asks only while the permission is missing, so a grant is not requested again on later
        // starts.
        if (checkSelfPermission(audio) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{audio}, REQ_AUDIO);
        }
    }

    class LanguageClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
        @Override
        public void onClick(View v) {
            new AlertDialog.Builder(MainActivity.this)
                    .setTitle(R.string.select_language)
                    .setItems(LanguageManager.DISPLAY_NAMES, this)
                    .show();
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // which indexes SUPPORTED_CODES in the same order as DISPLAY_NAMES. The choice is
            // saved first, so that recreate then runs attachBaseContext with it.
            LanguageManager.setLanguage(MainActivity.this, LanguageManager.SUPPORTED_CODES[which]);
            recreate();
        }
    }

    class FloatClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Without the overlay permission, this opens the system settings page for this package
            // and returns; the user has to press the button again after granting it.
            if (!Settings.canDrawOverlays(MainActivity.this)) {
                startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName())));
                return;
            }
            // The service adds its overlay window in its own onCreate.
            startService(new Intent(MainActivity.this, FloatWindowService.class));
        }
    }
}
