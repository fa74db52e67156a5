/*
 * Stateless static wrappers that forward to Android API 26 calls (permission checks and requests,
 * notification channels, receiver registration with flags), so callers keep those calls in one
 * place behind a single SDK-level guard.
 */
package com.veldetra.plugins.sms;

import android.app.NotificationChannel;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Lint makes callers check Build.VERSION.SDK_INT against O before calling any member here.
 */
@RequiresApi(Build.VERSION_CODES.O)
public final class ApiHelper {

    public static int checkPermission(@NonNull final AppCompatActivity activity,
                                      @NonNull final String permission) {
        // Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
        return activity.checkSelfPermission(permission);
    }

    @NonNull
    public static NotificationChannel newNotificationChannel(
            @NonNull final String id,
            @Nullable final CharSequence name,
            final int importance
    ) {
        // The channel has no effect until it is passed to
        // NotificationManager.createNotificationChannel.
        return new NotificationChannel(id, name, importance);
    }

    @Nullable
    public static Intent registerReceiver(@NonNull final AppCompatActivity activity,
                                          @NonNull final BroadcastReceiver broadcastReceiver,
                                          @NonNull final IntentFilter intentFilter,
                                          final int flags) {
        // Returns the current sticky broadcast that matches the filter, or null if there is none.
        return activity.registerReceiver(broadcastReceiver, intentFilter, flags);
    }

    // Intentionally empty.
    public static void doNothing() {}

    public static void requestPermissions(@NonNull final AppCompatActivity activity,
                                          @NonNull final String[] requestedPermissions,
                                          final int requestCode) {
        // The result arrives later in the activity's onRequestPermissionsResult, carrying this
        // requestCode.
        activity.requestPermissions(requestedPermissions, requestCode);
    }
}
