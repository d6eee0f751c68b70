// Stand-in for SafetyNetApi of play-services-safetynet (not served): holds the reCAPTCHA answer type.
package com.google.android.gms.safetynet;

public interface SafetyNetApi {
    final class RecaptchaTokenResponse {
        private final String tokenResult;

        RecaptchaTokenResponse(String tokenResult) {
            this.tokenResult = tokenResult;
        }

        public String getTokenResult() {
            return tokenResult;
        }
    }
}
