/*
 * Tests ApiHelper's static wrappers for permissions, notification channels and receiver
 * registration against a real activity under Robolectric, reading the results back through
 * Robolectric's shadows. JUnit 4 makes a new test instance for each method, so every test gets its
 * own freshly built activity from the field initializer.
 */
package com.veldetra.plugins.sms;

import static android.Manifest.permission.RECEIVE_SMS;
import static android.Manifest.permission.SEND_SMS;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ApiHelperTest {
    /**
     * setup() runs the activity through create, start and resume, so it is in a resumed state
     * before any test uses it.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void checksAPermission() {
        // Robolectric denies every permission until one is granted on the application's shadow, so
        // the first check must come back denied.
        assertEquals(PERMISSION_DENIED, ApiHelper.checkPermission(activity, SEND_SMS));
        shadowOf(activity.getApplication()).grantPermissions(SEND_SMS);
        assertEquals(PERMISSION_GRANTED, ApiHelper.checkPermission(activity, SEND_SMS));
    }

    @Test
    public void asksForPermissions() {
        // No dialog is shown here: the shadow only records the request, so the test can check that
        // the array order and request code 42 arrive unchanged.
        ApiHelper.requestPermissions(activity, new String[] {SEND_SMS, RECEIVE_SMS}, 42);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[] {SEND_SMS, RECEIVE_SMS}, request.requestedPermissions);
        assertEquals(42, request.requestCode);
    }

    @Test
    public void makesANotificationChannel() {
        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        // The channel is read back from the manager rather than inspected directly, which shows
        // that the name and importance given to the helper were kept once it was registered.
        manager.createNotificationChannel(
                ApiHelper.newNotificationChannel("sms", "Messages", NotificationManager.IMPORTANCE_HIGH));
        NotificationChannel channel = manager.getNotificationChannel("sms");
        assertEquals("Messages", channel.getName());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
    }

    @Test
    public void listensForBroadcasts() {
        List<String> heard = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getAction());
            }
        };
        // No sticky intent matches SMS_SENT yet, so the registration returns null.
        assertNull(ApiHelper.registerReceiver(activity, receiver, new IntentFilter("SMS_SENT"),
                Context.RECEIVER_NOT_EXPORTED));
        activity.sendBroadcast(new Intent("SMS_SENT"));
        activity.sendBroadcast(new Intent("SMS_DELIVERED"));
        // Broadcasts are delivered on the main looper, so it must be idled first; otherwise heard
        // is still empty. SMS_DELIVERED is not in the filter and is dropped.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("SMS_SENT"), heard);

        // The sticky broadcast is sent before the second registration, so that registration
        // returns the last matching sticky intent at once.
        activity.sendStickyBroadcast(new Intent("SMS_STICKY"));
        Intent sticky = ApiHelper.registerReceiver(activity, receiver, new IntentFilter("SMS_STICKY"),
                Context.RECEIVER_NOT_EXPORTED);
        assertEquals("SMS_STICKY", sticky.getAction());
    }
}
