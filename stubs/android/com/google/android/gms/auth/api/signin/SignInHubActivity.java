// Stand-in for the Google sign-in screen (SignInHubActivity of play-services-auth, not served; sign-in is not
// rebuilt): answers at once as the account userId (a random one per process unless set), e-mail
// "<userId>@gmail.example"; outcome CANCEL answers RESULT_CANCELED, an integer outcome that status code as an error.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import java.util.Random;

public class SignInHubActivity extends Activity {
    public static final String OK = "ok";
    public static final String CANCEL = "cancel";
    static final String EXTRA_ID = "google_id";
    static final String EXTRA_EMAIL = "google_email";
    static final String EXTRA_STATUS = "google_status";

    public static volatile String userId = String.valueOf(100000000000L + new Random().nextInt(Integer.MAX_VALUE));
    public static volatile String outcome = OK;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String answer = outcome;
        if (OK.equals(answer)) {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_ID, userId).putExtra(EXTRA_EMAIL, userId + "@gmail.example"));
        } else if (!CANCEL.equals(answer)) {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_STATUS, Integer.parseInt(answer)));
        }
        finish();
    }
}
