// Stand-in for FacebookCallback of the Facebook login SDK (not served): the outcome of a Facebook sign-in.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
