/*
 * Runs the app under Robolectric as a user would: it builds MainActivity with overlays allowed,
 * presses the floating-window button, creates the service from the intent that click started, and
 * prints the visible view tree of both screens. It checks nothing; its output is an indented list
 * of view class names, with the text of each TextView.
 */
package com.alberel.zm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

/** Starts the app in Robolectric the way a user does and prints what its windows show. */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() {
        // Without this, the click opens the overlay settings page instead, and no service intent
        // is recorded.
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        print(main.getWindow().getDecorView(), "");
        main.findViewById(R.id.btn_float).performClick();
        Application app = RuntimeEnvironment.getApplication();
        Intent started = shadowOf(app).getNextStartedService();
        FloatWindowService service = Robolectric.buildService(FloatWindowService.class, started).create().get();
        print(service.floatView, "");
    }

    private static void print(View v, String indent) {
        // Hidden subtrees are skipped, so of the service's panels only the shown car list is
        // printed.
        if (v.getVisibility() != View.VISIBLE) return;
        System.out.println(indent + v.getClass().getSimpleName()
                + (v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : ""));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }
}
