package com.zentafen.fruits;

import android.app.Activity;

/**
 * 信息流广告
 */
public class FeedManager {
    public Activity activity;

    public void Init(Activity act)
    {
        this.activity = act;
    }

    public void LoadFeedAd()
    {
    }

    public void Destroy()
    {
    }
}
