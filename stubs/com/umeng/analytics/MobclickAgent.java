package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Umeng analytics service, which cannot be reached here: once started, it
 * writes the page and session events that the app reports to the log.
 */
public class MobclickAgent {

    private static boolean started;

    public static void init(Context context) {
        started = true;
    }

    public static void onPageStart(String page) {
        report("onPageStart " + page);
    }

    public static void onPageEnd(String page) {
        report("onPageEnd " + page);
    }

    public static void onResume(Context context) {
        report("onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        report("onPause " + context.getClass().getSimpleName());
    }

    private static void report(String event) {
        if (started) {
            Log.d("MobclickAgent", event);
        }
    }
}
