package com.alberel.zm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.provider.Settings;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsModeSwitchesLanguageAndStartsFloatWindow() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertEquals("未知", ((TextView) main.findViewById(R.id.tv_terminal)).getText().toString());
        assertEquals("中", ((Button) main.findViewById(R.id.btn_language)).getText().toString());

        main.findViewById(R.id.btn_language).performClick();
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
        main = controller.recreate().get();
        assertEquals("EN", ((Button) main.findViewById(R.id.btn_language)).getText().toString());
        assertEquals("en", main.getResources().getConfiguration().getLocales().get(0).getLanguage());

        ShadowSettings.setCanDrawOverlays(false);
        main.findViewById(R.id.btn_float).performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(main).getNextStartedActivity().getAction());
        assertNull(shadowOf(main).getNextStartedService());
        ShadowSettings.setCanDrawOverlays(true);
        main.findViewById(R.id.btn_float).performClick();
        assertEquals(FloatWindowService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
    }
}
