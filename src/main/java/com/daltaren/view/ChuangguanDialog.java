package com.daltaren.view;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * The level game's dialog after a pick. Mode 1: the level is passed and cards is the next level;
 * suc() goes on to it. Mode 2: a losing card was picked; suc() goes on with the same board. In
 * both, fail() starts again from level 1. It closes only through its buttons.
 */
public class ChuangguanDialog extends AlertDialog {

    public ChuangguanDialog(Context context, int mode, int cards, Confirm confirm) {
        super(context);
        if (mode == 1) {
            setTitle("恭喜过关");
            setMessage("下一关：第 " + cards + " 关");
            setButton(BUTTON_POSITIVE, "下一关", (dialog, which) -> confirm.suc());
        } else {
            setTitle("很遗憾");
            setMessage("你翻到了炸弹");
            setButton(BUTTON_POSITIVE, "继续", (dialog, which) -> confirm.suc());
        }
        setButton(BUTTON_NEGATIVE, "重新开始", (dialog, which) -> confirm.fail());
        setCancelable(false);
    }

    public interface Confirm {
        void suc();

        void fail();
    }
}
