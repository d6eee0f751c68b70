// Stand-in for SafetyNet of play-services-safetynet (not served; the reCAPTCHA service is not rebuilt): gives the
// client that answers reCAPTCHA requests.
package com.google.android.gms.safetynet;

import android.app.Activity;

public final class SafetyNet {
    private SafetyNet() {
    }

    public static SafetyNetClient getClient(Activity activity) {
        return new SafetyNetClient();
    }
}
