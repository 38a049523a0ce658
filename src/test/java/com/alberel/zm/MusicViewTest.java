package com.alberel.zm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MusicViewTest {

    @BeforeClass
    public static void server() throws Exception {
        stubs.StubServer.startForTests();
    }

    private static View find(View v, Class<?> type, String text) {
        if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void searchListsMatchingSongsAndRefusesShortQuery() throws Exception {
        MusicView view = new MusicView(RuntimeEnvironment.getApplication(), null);
        EditText query = (EditText) find(view, EditText.class, null);
        View search = find(view, TextView.class, "搜索");

        query.setText("a ");
        search.performClick();
        assertEquals("至少输入2个字符", ShadowToast.getTextOfLatestToast());

        query.setText("周杰伦");
        search.performClick();
        for (int i = 0; i < 100 && !ShadowToast.getTextOfLatestToast().startsWith("找到"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("找到 2 首", ShadowToast.getTextOfLatestToast());
    }
}
