// Stand-in for FacebookSdk of the Facebook login SDK (not served; sign-in is not rebuilt): knows the request code
// its login screen stand-in (FacebookActivity) answers to.
package com.facebook;

public final class FacebookSdk {
    public static final int LOGIN_REQUEST_CODE = 0xFACE;

    private FacebookSdk() {
    }

    public static boolean isFacebookRequestCode(int requestCode) {
        return requestCode == LOGIN_REQUEST_CODE;
    }
}
