/*
 * Holds no game logic; it shows its layout, and the back icon finishes the activity and returns to
 * the previous screen.
 */
package com.daltaren.tt;

import com.daltaren.R;

/**
 * The rules of the level game.
 */
public class ChuanggGuanGuizeActivity extends BaseActivity {

    @Override
    protected void initView() {
        super.initView();
        find(R.id.iv_back).setOnClickListener(v -> finish());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chuangguan_guize;
    }
}
