/*
 * Puts the drawn text in the message; the only button has no listener, so tapping it just closes
 * the dialog.
 */
package com.daltaren.view;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Shows the entry that the lottery drew.
 */
public class ChouqianResultDialog extends AlertDialog {

    public ChouqianResultDialog(Context context, String result) {
        super(context);
        setTitle("抽签结果");
        setMessage(result);
        setButton(BUTTON_POSITIVE, "好的", (OnClickListener) null);
    }
}
