/*
 * Shows the given tip text as the message; its single button has no listener and only closes it.
 */
package com.daltaren.view;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class KTCCTipsDialog extends AlertDialog {

    public KTCCTipsDialog(Context context, String tips) {
        super(context);
        setTitle("提示");
        setMessage(tips);
        setButton(BUTTON_POSITIVE, "知道了", (OnClickListener) null);
    }
}
