package com.daltaren.view;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks for consent to the privacy policy on first launch; it closes only through its buttons.
 */
public class PrivatePolicyDialog extends AlertDialog {

    private Click click;

    public PrivatePolicyDialog(Context context) {
        super(context);
        setTitle("隐私政策");
        setMessage("欢迎使用派对游戏！本应用只在本机保存你的设置和每日使用次数；同意后，我们会统计页面访问情况，用于改进应用。"
                + "完整的《隐私政策》可在“设置”中查看。点击“同意”即表示你已阅读并同意。");
        setCancelable(false);
        setButton(BUTTON_POSITIVE, "同意", (dialog, which) -> click.ok());
        setButton(BUTTON_NEGATIVE, "不同意", (dialog, which) -> click.cancel());
    }

    public void setClick(Click click) {
        this.click = click;
    }

    public interface Click {
        void ok();

        void cancel();
    }
}
