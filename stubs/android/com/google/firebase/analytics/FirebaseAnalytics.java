// Stand-in for Firebase Analytics (not served here): records the events and user properties it is given, readable
// back through EVENTS and USER_PROPERTIES; nothing is sent anywhere.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FirebaseAnalytics {
    public static final class Event {
        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }

    public static final List<Event> EVENTS = new CopyOnWriteArrayList<>();
    public static final Map<String, String> USER_PROPERTIES = new ConcurrentHashMap<>();

    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
        EVENTS.add(new Event(name, params));
    }

    public void setUserProperty(String name, String value) {
        if (value == null) USER_PROPERTIES.remove(name);
        else USER_PROPERTIES.put(name, value);
    }
}
