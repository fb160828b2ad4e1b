/*
 * Writes debug messages under one tag; a null message is logged as "null".
 */
package com.daltaren.util;

import android.util.Log;

public class LogUtils {

    public static void showLog(String msg) {
        Log.d("daltaren", String.valueOf(msg));
    }
}
