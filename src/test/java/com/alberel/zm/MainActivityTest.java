/*
 * Checks MainActivity under Robolectric: its labels, the audio permission request, the language
 * choice, and the float button, which either opens the overlay settings or starts
 * FloatWindowService. A language choice has to change the activity after recreate, the tab labels
 * of a newly created service, and an activity built afterwards, so the choice is stored rather
 * than kept in the instance.
 */
package com.alberel.zm;

import static org.junit.Assert.assertArrayEquals;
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
        // The default language shows the short label 中.
        assertEquals("中", ((Button) main.findViewById(R.id.btn_language)).getText().toString());
        assertEquals("悬浮窗", ((Button) main.findViewById(R.id.btn_float)).getText().toString());
        // The test SDK is at least TIRAMISU, so the media audio permission is the one requested.
        assertArrayEquals(new String[]{"android.permission.READ_MEDIA_AUDIO"},
                shadowOf(main).getLastRequestedPermission().requestedPermissions);

        main = choose(controller, 1);
        assertEquals("EN", ((Button) main.findViewById(R.id.btn_language)).getText().toString());
        assertEquals("Floating window", ((Button) main.findViewById(R.id.btn_float)).getText().toString());
        // A service created after the switch shows English tabs, because its context is wrapped
        // with the same saved language.
        assertEquals("Vehicles", tab(R.id.menu_car));

        // With overlays refused, only the settings intent is started and no service intent is
        // recorded.
        ShadowSettings.setCanDrawOverlays(false);
        main.findViewById(R.id.btn_float).performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(main).getNextStartedActivity().getAction());
        assertNull(shadowOf(main).getNextStartedService());
        ShadowSettings.setCanDrawOverlays(true);
        main.findViewById(R.id.btn_float).performClick();
        assertEquals(FloatWindowService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
    }

    private static MainActivity choose(ActivityController<MainActivity> controller, int language) {
        controller.get().findViewById(R.id.btn_language).performClick();
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(language);
        // recreate() replaces the activity, so callers must use the returned instance and not the
        // old one.
        return controller.recreate().get();
    }

    private static String tab(int id) {
        // Each call creates a separate service, which adds its own overlay window.
        FloatWindowService window = Robolectric.setupService(FloatWindowService.class);
        return ((Button) window.floatView.findViewById(id)).getText().toString();
    }

    @Test
    public void japaneseShowsOnMainScreenAndFloatWindowAndStaysAfterANewStart() {
        MainActivity main = choose(Robolectric.buildActivity(MainActivity.class).setup(), 2);
        // The dialog was opened before the switch, so its title is still in Chinese.
        assertEquals("选择语言", shadowOf(ShadowAlertDialog.getLatestDialog()).getTitle().toString());
        assertEquals("フローティングウィンドウ", ((Button) main.findViewById(R.id.btn_float)).getText().toString());
        assertEquals("音楽", tab(R.id.menu_music));

        // A newly built activity reads the saved language, so the choice outlasts the recreated
        // instance.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("日", ((Button) main.findViewById(R.id.btn_language)).getText().toString());
        assertEquals("フローティングウィンドウ", ((Button) main.findViewById(R.id.btn_float)).getText().toString());
    }
}
