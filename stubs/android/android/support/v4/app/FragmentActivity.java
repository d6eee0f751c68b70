/*
 * Stand-in for the support library's android.support.v4.app.FragmentActivity, which zxing-android-embedded
 * 3.6.0 (built against the support library) names in IntentIntegrator; on a device the build's Jetifier maps
 * it to androidx.fragment.app.FragmentActivity.
 */
package android.support.v4.app;

public class FragmentActivity extends androidx.fragment.app.FragmentActivity {
}
