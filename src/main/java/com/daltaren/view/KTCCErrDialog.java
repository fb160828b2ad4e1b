/*
 * Tells the player the answer was wrong; its one button has no listener and only closes it.
 */
package com.daltaren.view;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class KTCCErrDialog extends AlertDialog {

    public KTCCErrDialog(Context context) {
        super(context);
        setTitle("答错了");
        setMessage("再想想吧");
        setButton(BUTTON_POSITIVE, "再试试", (OnClickListener) null);
    }
}
