package com.daltaren;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

public class DialogUtil {

    /**
     * The daily-limit dialog: type 1 for the dice, type 2 for the coin.
     */
    public static void show(Activity activity, int type) {
        new AlertDialog.Builder(activity)
                .setTitle("今日次数已用完")
                .setMessage(type == 1 ? "今天已经掷了 15 次骰子，明天再来吧" : "今天已经抛了 15 次硬币，明天再来吧")
                .setPositiveButton("知道了", null)
                .show();
    }
}
