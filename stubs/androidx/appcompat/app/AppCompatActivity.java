// Stand-in for AndroidX AppCompat's AppCompatActivity, which no reachable registry serves: a plain
// Activity, since every member that this project and Cordova call on it is an Activity's.
package androidx.appcompat.app;

/**
 * Adds nothing to Activity, unlike AndroidX's class, which extends FragmentActivity and adds an
 * AppCompat delegate.
 */
public class AppCompatActivity extends android.app.Activity {
}
