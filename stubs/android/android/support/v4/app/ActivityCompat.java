/*
 * Stand-in for the support library's android.support.v4.app.ActivityCompat, called by zxing-android-embedded
 * 3.6.0's CaptureManager (camera permission); forwards to androidx.core.app.ActivityCompat, as the build's
 * Jetifier does on a device.
 */
package android.support.v4.app;

import android.app.Activity;

public class ActivityCompat {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        androidx.core.app.ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
