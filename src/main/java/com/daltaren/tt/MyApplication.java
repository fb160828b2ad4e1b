package com.daltaren.tt;

import android.app.Application;
import android.content.Context;

import com.daltaren.util.PreferencesUtils;
import com.umeng.analytics.MobclickAgent;

public class MyApplication extends Application {

    /**
     * Lifts the daily limits of the dice and the coin.
     */
    public static boolean good = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // Analytics start only after the privacy policy is agreed to; on the first start
        // WelcomeActivity calls init once the user agrees.
        if (!PreferencesUtils.getString(this, PreferencesUtils.isPrivate, "").isEmpty()) {
            init(this);
        }
    }

    public static void init(Context context) {
        MobclickAgent.init(context);
    }
}
