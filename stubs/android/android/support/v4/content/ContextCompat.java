/*
 * Stand-in for the support library's android.support.v4.content.ContextCompat, called by zxing-android-embedded
 * 3.6.0's CaptureManager (camera permission); forwards to androidx.core.content.ContextCompat, as the build's
 * Jetifier does on a device.
 */
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {
    public static int checkSelfPermission(Context context, String permission) {
        return androidx.core.content.ContextCompat.checkSelfPermission(context, permission);
    }
}
