// Stand-in for VKSdk of the VK SDK 1.x (not served; sign-in is not rebuilt): login starts the login screen
// stand-in (VKServiceActivity) for a result; onActivityResult turns that result into a VKAccessToken, a
// VK_CANCELED error or an API error for the callback, and ignores request codes not its own.
package com.vk.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import com.vk.sdk.api.VKError;

public final class VKSdk {
    public static final int LOGIN_REQUEST_CODE = 10485;

    private static volatile Context context;
    private static volatile VKAccessToken current;

    private VKSdk() {
    }

    public static void initialize(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static void login(Activity activity, String... scope) {
        if (context == null) throw new IllegalStateException("VKSdk.initialize was not called");
        activity.startActivityForResult(new Intent(activity, VKServiceActivity.class), LOGIN_REQUEST_CODE);
    }

    public static void logout() {
        current = null;
    }

    public static boolean onActivityResult(int requestCode, int resultCode, Intent data, VKCallback<VKAccessToken> callback) {
        if (requestCode != LOGIN_REQUEST_CODE) return false;
        if (resultCode != Activity.RESULT_OK || data == null) {
            callback.onError(new VKError(VKError.VK_CANCELED));
        } else if (data.hasExtra(VKServiceActivity.EXTRA_ERROR)) {
            VKError error = new VKError(VKError.VK_API_ERROR);
            error.errorMessage = data.getStringExtra(VKServiceActivity.EXTRA_ERROR);
            callback.onError(error);
        } else {
            VKAccessToken token = new VKAccessToken();
            token.accessToken = data.getStringExtra(VKServiceActivity.EXTRA_TOKEN);
            token.userId = data.getStringExtra(VKServiceActivity.EXTRA_USER_ID);
            token.email = data.getStringExtra(VKServiceActivity.EXTRA_EMAIL);
            current = token;
            callback.onResult(token);
        }
        return true;
    }
}
