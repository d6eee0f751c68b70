// Stand-in for GoogleSignIn of play-services-auth (not served; sign-in is not rebuilt): reads the answer of the
// sign-in screen stand-in into a Task of the served GoogleSignInAccount, or of an ApiException with its status code.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;

public final class GoogleSignIn {
    static volatile GoogleSignInAccount lastAccount;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context.getApplicationContext());
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || !data.hasExtra(SignInHubActivity.EXTRA_ID)) {
            int status = data == null ? CommonStatusCodes.INTERNAL_ERROR
                    : data.getIntExtra(SignInHubActivity.EXTRA_STATUS, CommonStatusCodes.INTERNAL_ERROR);
            return Tasks.forException(new ApiException(new Status(status)));
        }
        String email = data.getStringExtra(SignInHubActivity.EXTRA_EMAIL);
        // the served account's own (package) constructor: version, id, id token, e-mail, display name, photo,
        // server auth code, expiry, obfuscated id, scopes, given and family name
        lastAccount = new GoogleSignInAccount(3, data.getStringExtra(SignInHubActivity.EXTRA_ID), null, email, email,
                null, null, Long.MAX_VALUE / 1000, "", new ArrayList<>(), null, null);
        return Tasks.forResult(lastAccount);
    }
}
