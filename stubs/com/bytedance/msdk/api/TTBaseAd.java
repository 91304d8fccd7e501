// Ad SDK stand-in: its ads load on the main thread and show a placeholder with the word AD.
package com.bytedance.msdk.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.util.List;

public abstract class TTBaseAd {
    protected final Activity activity;
    protected final String adUnitId;
    protected boolean ready;

    protected TTBaseAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public boolean isReady() { return ready; }
    public int getAdNetworkPlatformId() { return 0; } // no ad network behind the stand-in
    public String getAdNetworkRitId() { return adUnitId; }
    public String getPreEcpm() { return "0"; }
    public List<String> getAdLoadInfoList() { return List.of(); }
    public void destroy() { ready = false; }

    /**
     * Every load succeeds on the next main-looper turn without any request, unlike the SDK, whose
     * loads can fail with an AdError.
     */
    protected void load(Runnable callbacks) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            callbacks.run();
        });
    }

    public static TextView placeholder(Context context, String adUnitId) {
        TextView view = new TextView(context);
        view.setText("AD\n" + adUnitId);
        view.setGravity(android.view.Gravity.CENTER);
        view.setTextColor(0xFFFFFFFF);
        view.setBackgroundColor(0xFFE65100);
        view.setPadding(0, 48, 0, 48);
        return view;
    }

    // full-screen ads: a dialog that only Close closes
    protected void showDialog(Activity activity, Runnable onClick, Runnable onClose) {
        ready = false;
        TextView ad = placeholder(activity, adUnitId);
        ad.setOnClickListener(v -> onClick.run());
        new AlertDialog.Builder(activity).setView(ad).setCancelable(false).setPositiveButton("Close", null)
                .setOnDismissListener(d -> onClose.run()).show();
    }
}
