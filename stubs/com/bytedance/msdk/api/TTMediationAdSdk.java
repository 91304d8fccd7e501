// Ad SDK stand-in: initialising "loads the config" on the main thread and tells the waiting callbacks.
package com.bytedance.msdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

public class TTMediationAdSdk {
    private static final List<TTSettingConfigCallback> callbacks = new ArrayList<>();
    private static boolean configLoaded;

    /**
     * appId is ignored, and the config counts as loaded on the next main-looper turn, unlike the
     * SDK, which fetches its config over the network.
     */
    public static void initialize(Context context, String appId) {
        new Handler(Looper.getMainLooper()).post(() -> {
            configLoaded = true;
            List<TTSettingConfigCallback> waiting = new ArrayList<>(callbacks);
            callbacks.clear();
            waiting.forEach(TTSettingConfigCallback::configLoad);
        });
    }

    public static boolean configLoadSuccess() { return configLoaded; }
    public static void registerConfigCallback(TTSettingConfigCallback callback) { callbacks.add(callback); }
    public static void unregisterConfigCallback(TTSettingConfigCallback callback) { callbacks.remove(callback); }

    public static void requestPermissionIfNecessary(Context context) {
        String[] missing = Stream.of("android.permission.READ_PHONE_STATE", "android.permission.ACCESS_COARSE_LOCATION")
                .filter(p -> context.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED).toArray(String[]::new);
        if (missing.length > 0) ((Activity) context).requestPermissions(missing, 0);
    }
}
