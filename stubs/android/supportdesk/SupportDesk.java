// Stand-in for the support-desk service (help centre, the user's requests, a new request), which is not rebuilt
// here: it records the identity and each screen the app asks for (readable back through OPENED), and opens nothing.
package supportdesk;

import android.app.Activity;
import android.content.Context;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SupportDesk {
    public enum Screen { HELP_CENTER, REQUESTS, NEW_REQUEST }

    public static final List<Screen> OPENED = new CopyOnWriteArrayList<>();
    public static volatile Context appContext;
    public static volatile String userName;
    public static volatile String userId;
    public static volatile String userEmail;

    private SupportDesk() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void setIdentity(String name, String id, String email) {
        userName = name;
        userId = id;
        userEmail = email;
    }

    public static void show(Activity activity, Screen screen) {
        OPENED.add(screen);
    }
}
