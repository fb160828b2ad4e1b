/*
 * Lot-drawing screen. Tapping the cup rocks it with a rotation animation, and when that animation
 * ends one entry of mList is picked at random and shown in ChouqianResultDialog. mList starts with
 * two lots and is passed as the same object to ChouqianDialog from the modify link, so whatever
 * that dialog changes in it is what later draws pick from. The rules button shows a fixed
 * AlertDialog.
 */
package com.daltaren.tt;

import android.graphics.Paint;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.daltaren.R;
import com.daltaren.view.ChouqianDialog;
import com.daltaren.view.ChouqianResultDialog;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ChouqianActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_start;
    /**
     * Drawn from with nextInt(size), so it needs at least one entry; an empty list makes nextInt
     * throw IllegalArgumentException.
     */
    private List<String> mList;
    private TextView tv_modify;

    @Override
    protected void initView() {
        super.initView();
        iv_start = find(R.id.iv_start);


        find(R.id.iv_back).setOnClickListener(this);
        find(R.id.tv_gz).setOnClickListener(this);
        tv_modify = find(R.id.tv_modify);
        tv_modify.setOnClickListener(this);
        iv_start.setOnClickListener(this);

        tv_modify.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        mList = new ArrayList<>();
        mList.add("唱一首歌");
        mList.add("讲个笑话");



        ImmersionBar.with(this)
                .statusBarColor("#9A0307")     //状态栏颜色，不写默认透明色
                .statusBarDarkFont(true)   //状态栏字体是深色，不写默认为亮色
                .fitsSystemWindows(true)
                .init();

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_start:
                shakeAnimation();
                break;
            case R.id.tv_gz:
                new AlertDialog.Builder(context).setTitle("玩法")
                        .setMessage("点击签筒抽签，从签中随机抽出一条；点击“修改”可以添加或删除签。")
                        .setPositiveButton("知道了", null).show();
                break;
            case R.id.tv_modify:
                new ChouqianDialog(context,mList).show();
                break;
        }
    }


    /**
     * Rotates the cup up to 20 degrees either way around its centre: CycleInterpolator(2) turns
     * each 800 ms run into two full sine swings, and one repeat plays the run twice, about 1600 ms
     * in all.
     */
    private void shakeAnimation() {
        RotateAnimation rotate = new RotateAnimation(0, 20, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        rotate.setInterpolator(new CycleInterpolator(2f));
        rotate.setRepeatCount(1);
        rotate.setDuration(800);

        iv_start.startAnimation(rotate);
        // The listener only has to be attached before the animation ends, which is when the draw
        // happens.
        rotate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Skips the draw when the activity is finishing or destroyed, so no dialog is
                // attached to a closing window.
                if (isFinishing() || isDestroyed()) {
                    return;
                } else {
                    // Uniform pick over the current lots, e.g. with the two default entries the
                    // index is 0 or 1.
                    int count = new Random().nextInt(mList.size());
                    new ChouqianResultDialog(context, mList.get(count))
                            .show();
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chouqian;
    }
}
