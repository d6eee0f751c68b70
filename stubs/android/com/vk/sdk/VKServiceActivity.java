// Stand-in for the VK login screen (VKServiceActivity of the VK SDK 1.x, not served; sign-in is not rebuilt):
// answers at once as the account userId (a random one per process unless set), with token "vk-token-<userId>" and
// e-mail "<userId>@vk.example"; outcome CANCEL answers RESULT_CANCELED, any other non-OK outcome an error.
package com.vk.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import java.util.Random;

public class VKServiceActivity extends Activity {
    public static final String OK = "ok";
    public static final String CANCEL = "cancel";
    static final String EXTRA_TOKEN = "vk_token";
    static final String EXTRA_USER_ID = "vk_user_id";
    static final String EXTRA_EMAIL = "vk_email";
    static final String EXTRA_ERROR = "vk_error";

    public static volatile String userId = String.valueOf(100000 + new Random().nextInt(900000000));
    public static volatile String outcome = OK;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String answer = outcome;
        if (OK.equals(answer)) {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_TOKEN, "vk-token-" + userId)
                    .putExtra(EXTRA_USER_ID, userId).putExtra(EXTRA_EMAIL, userId + "@vk.example"));
        } else if (!CANCEL.equals(answer)) {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_ERROR, answer));
        }
        finish();
    }
}
