// Stand-in for the Facebook login screen (FacebookActivity of the Facebook login SDK, not served; sign-in is not
// rebuilt): answers at once as the account userId (a random one per process unless set), with token
// "fb-token-<userId>"; outcome CANCEL answers RESULT_CANCELED, any other non-OK outcome an error with that text.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import java.util.UUID;

public class FacebookActivity extends Activity {
    public static final String OK = "ok";
    public static final String CANCEL = "cancel";
    public static final String EXTRA_TOKEN = "fb_token";
    public static final String EXTRA_USER_ID = "fb_user_id";
    public static final String EXTRA_ERROR = "fb_error";

    public static volatile String userId = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
    public static volatile String outcome = OK;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String answer = outcome;
        if (OK.equals(answer)) {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_TOKEN, "fb-token-" + userId).putExtra(EXTRA_USER_ID, userId));
        } else if (!CANCEL.equals(answer)) {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_ERROR, answer));
        }
        finish();
    }
}
