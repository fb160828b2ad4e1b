/*
 * One click handler serves both views: the back icon finishes the screen and the privacy entry
 * opens WebViewActivity on the bundled policy page.
 */
package com.daltaren.tt;

import android.content.Intent;
import android.view.View;

import com.daltaren.R;

public class SetActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The privacy policy ships with the app as an asset page.
     */
    public static final String PRIVACY_URL = "file:///android_asset/privacy.html";

    @Override
    protected void initView() {
        super.initView();
        find(R.id.iv_back).setOnClickListener(this);
        find(R.id.tv_privacy).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A view that reaches this handler without a matching case is ignored.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_privacy:
                // The page address travels in the extra named "url".
                startActivity(new Intent(context, WebViewActivity.class).putExtra("url", PRIVACY_URL));
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }
}
