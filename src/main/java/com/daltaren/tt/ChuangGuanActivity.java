/*
 * Entry screen for the level game: back finishes, the rules button opens ChuanggGuanGuizeActivity
 * and the start button opens ChuangGuanStartActivity; it keeps no state.
 */
package com.daltaren.tt;

import android.content.Intent;
import android.view.View;

import com.daltaren.R;

public class ChuangGuanActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Only wires the three click targets to onClick; the layout is already set by BaseActivity
     * before this runs.
     */
    @Override
    protected void initView() {
        super.initView();


        find(R.id.iv_back).setOnClickListener(this);
        find(R.id.tv_gz).setOnClickListener(this);
        find(R.id.tv_start).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_gz:
                startActivity(new Intent().setClass(context, ChuanggGuanGuizeActivity.class));
                break;
            case R.id.tv_start:
                startActivity(new Intent().setClass(context, ChuangGuanStartActivity.class));
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chuangguan;
    }

}
