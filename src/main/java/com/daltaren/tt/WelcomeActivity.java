/*
 * Launch screen that leads to IndexActivity. On first run it shows a privacy policy dialog and
 * waits for the user's choice; otherwise it moves on after one second. Accepting stores the
 * isPrivate preference as "1", initializes MyApplication and opens IndexActivity, while cancelling
 * closes the screen. Both dialog choices and the timed path end through finishSelf, which finishes
 * 200 ms later.
 */
package com.daltaren.tt;

import android.content.Intent;
import android.os.Handler;

import com.daltaren.R;
import com.daltaren.util.PreferencesUtils;
import com.daltaren.v2.IndexActivity;
import com.daltaren.view.PrivatePolicyDialog;

public class WelcomeActivity extends BaseActivity {

    private PrivatePolicyDialog dialog;

    @Override
    protected void initView() {
        super.initView();
        // When an existing task was brought to the front, the screen closes at once instead of
        // running the welcome flow again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // An empty stored value means the dialog has not been accepted yet. Any non-empty value
        // skips it.
        if (PreferencesUtils.getString(context,PreferencesUtils.isPrivate,"").isEmpty()) {
            showPrivate();
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(context, IndexActivity.class);
                    startActivity(intent);
                    finishSelf();
                }
            }, 1000);
        }
    }

    private void showPrivate() {
        dialog = new PrivatePolicyDialog(context);
        dialog.setClick(new PrivatePolicyDialog.Click() {
            @Override
            public void ok() {
                PreferencesUtils.putString(context,PreferencesUtils.isPrivate,"1");
                dialog.dismiss();
                // This path reaches MyApplication.init only after the user accepts.
                MyApplication.init(getApplicationContext());

                Intent intent = new Intent(context, IndexActivity.class);
                startActivity(intent);
                finishSelf();
            }

            @Override
            public void cancel() {
                dialog.dismiss();
                finishSelf();
            }
        });
        dialog.show();
    }

    public void finishSelf() {
        // The finish runs 200 ms after the call, so IndexActivity has already been started or the
        // dialog dismissed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 200);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }
}
