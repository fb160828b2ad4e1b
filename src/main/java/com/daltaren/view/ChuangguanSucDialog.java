package com.daltaren.view;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Shown when every level is cleared; its button starts the game again.
 */
public class ChuangguanSucDialog extends AlertDialog {

    public ChuangguanSucDialog(Context context, Confirm confirm) {
        super(context);
        setTitle("恭喜通关");
        setMessage("你已经闯过了全部关卡！");
        setButton(BUTTON_POSITIVE, "再来一次", (dialog, which) -> confirm.suc());
        setCancelable(false);
    }

    public interface Confirm {
        void suc();
    }
}
