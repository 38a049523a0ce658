/*
 * Activity that opens the system image picker when first created, passes the chosen Uri to
 * the service in sTarget, then finishes. sTarget must be set before launch; when it is null, the
 * pick is dropped.
 */
package com.alberel.zm;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class ImagePickerProxyActivity extends Activity {

    /**
     * Request code that matches the picker result in onActivityResult.
     */
    private static final int REQ_PICK = 0x9101;

    /**
     * 供悬浮窗设置回调目标，用于拿到用户选中的图片 Uri
     */
    public static FloatWindowService sTarget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 直接弹出图片选择器
        // A proxy recreated with saved state still waits on the first picker.
        if (savedInstanceState == null) try {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.setType("image/*");
            i.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(i, REQ_PICK);
        } catch (Throwable t) {
            t.printStackTrace();
            // Finishing when the picker can't start (e.g. no app handles GET_CONTENT) keeps an
            // empty activity from staying open.
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_PICK && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            if (sTarget != null && uri != null) {
                sTarget.onImagePickedFromProxy(uri);
            }
        }
        // Runs for cancel and failure as well, so the proxy always closes.
        finish();
    }
}
