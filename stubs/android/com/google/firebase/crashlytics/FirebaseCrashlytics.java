// Stand-in for Firebase Crashlytics (not served here): records log lines, exceptions and the user id it is given,
// readable back through LOG, EXCEPTIONS and userId; nothing is sent anywhere.
package com.google.firebase.crashlytics;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FirebaseCrashlytics {
    public static final List<String> LOG = new CopyOnWriteArrayList<>();
    public static final List<Throwable> EXCEPTIONS = new CopyOnWriteArrayList<>();
    public static volatile String userId;

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        LOG.add(message);
    }

    public void recordException(Throwable throwable) {
        EXCEPTIONS.add(throwable);
    }

    public void setUserId(String identifier) {
        userId = identifier;
    }
}
