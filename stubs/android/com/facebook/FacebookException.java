// Stand-in for FacebookException of the Facebook login SDK (not served): a failed Facebook sign-in.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
