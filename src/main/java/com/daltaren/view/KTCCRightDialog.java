package com.daltaren.view;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.daltaren.entity.KTCCModel;

/**
 * Says the answer is right; its button hands on to the listener and closes.
 */
public class KTCCRightDialog extends AlertDialog {

    public KTCCRightDialog(Context context, KTCCModel model, View.OnClickListener listener) {
        super(context);
        setTitle("答对了！");
        setMessage("答案：" + model.getWord());
        setButton(BUTTON_POSITIVE, "下一题", (dialog, which) -> listener.onClick(getButton(which)));
    }
}
