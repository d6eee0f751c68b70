// Stand-in for GoogleAuthUtil of Google sign-in (play-services-auth, not served; sign-in is not rebuilt): gives the
// token "google-token-<userId>" for an account of the sign-in stand-in (e-mail "<userId>@gmail.example").
package com.google.android.gms.auth;

import android.accounts.Account;
import android.content.Context;

public final class GoogleAuthUtil {
    private GoogleAuthUtil() {
    }

    public static String getToken(Context context, Account account, String scope) {
        if (account == null || account.name.indexOf('@') <= 0) return null;
        return "google-token-" + account.name.substring(0, account.name.indexOf('@'));
    }
}
