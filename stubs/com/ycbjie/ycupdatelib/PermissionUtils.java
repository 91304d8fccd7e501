// Update library stand-in: checks and asks for permissions (a headless fragment gets the answer).
package com.ycbjie.ycupdatelib;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.Arrays;

public final class PermissionUtils {
    private static Activity sActivity;
    private final String[] permissions;
    private SimpleCallback callback;

    private PermissionUtils(String[] permissions) { this.permissions = permissions; }
    public static void init(Activity activity) { sActivity = activity; }
    public static PermissionUtils permission(String... permissions) { return new PermissionUtils(permissions); }

    public static boolean isGranted(String... permissions) {
        return Arrays.stream(permissions).allMatch(p -> ContextCompat.checkSelfPermission(sActivity, p) == PackageManager.PERMISSION_GRANTED);
    }

    public PermissionUtils callback(SimpleCallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        Request request = new Request();
        request.utils = this;
        ((FragmentActivity) sActivity).getSupportFragmentManager().beginTransaction().add(request, null).commitNow();
    }

    public static void openAppSettings() {
        sActivity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", sActivity.getPackageName(), null)));
    }

    public interface SimpleCallback {
        void onGranted();
        void onDenied();
    }

    public static class Request extends Fragment {
        PermissionUtils utils;

        @Override
        public void onCreate(Bundle state) {
            super.onCreate(state);
            requestPermissions(utils.permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
            if (results.length > 0 && Arrays.stream(results).allMatch(r -> r == PackageManager.PERMISSION_GRANTED)) utils.callback.onGranted();
            else utils.callback.onDenied();
        }
    }
}
