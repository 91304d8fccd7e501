// Ad SDK stand-in: the splash ad shows a placeholder for "ad_unit_id", then finishes.
package com.bytedance.ad.sdk.mediation;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.msdk.api.TTBaseAd;

public class SplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(TTBaseAd.placeholder(this, getIntent().getStringExtra("ad_unit_id")));
        getWindow().getDecorView().postDelayed(this::finish, 3000);
    }
}
