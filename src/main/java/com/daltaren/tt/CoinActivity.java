/*
 * Coin-toss screen. Each allowed press of start picks a side with Random.nextBoolean, plays that
 * side's GIF once and, 1200 ms later, updates that side's tally, the start button image and a
 * per-day toss count saved in preferences. canClick blocks new tosses until that delayed update
 * runs. When MyApplication.good is false, tosses are refused through DialogUtil.show once 15 are
 * stored for the day.
 */
package com.daltaren.tt;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltaren.DialogUtil;
import com.daltaren.R;
import com.daltaren.util.DateUtils;
import com.daltaren.util.PreferencesUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.Random;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class CoinActivity extends BaseActivity implements View.OnClickListener {


    private GifImageView imageView;

    private TextView tv_s0, tv_s1;
    private ImageView start;
    /**
     * Toss count read from and written to a preferences key built from DateUtils.getCurrentDay()
     * plus "coin".
     */
    private int count = 0;
    /**
     * Tallies for this screen only; restart zeroes them but leaves count untouched.
     */
    private int s0 = 0;
    private int s1 = 0;
    private boolean canClick = true;

    @Override
    protected void initView() {
        super.initView();

        find(R.id.iv_back).setOnClickListener(this);
        find(R.id.start).setOnClickListener(this);
        TextView restart = find(R.id.restart);
        restart.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        restart.setOnClickListener(this);
        tv_s0 = find(R.id.s0);
        tv_s1 = find(R.id.s1);

        imageView = find(R.id.iv_coin);
        start = find(R.id.start);

        count = PreferencesUtils.getInt(this, DateUtils.getCurrentDay() + "coin", 0);

        ImmersionBar.with(this)
                .statusBarColor("#FCF0E0")
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.restart:
                tv_s0.setText("0");
                tv_s1.setText("0");
                s0 = 0;
                s1 = 0;
                break;
            case R.id.start:
                if (canClick) {
                    // A refused toss returns before canClick is cleared, so the button stays
                    // usable.
                    if (!MyApplication.good && count >= 15) {
                        DialogUtil.show(this, 2);
                        return;
                    } else {
                        if (new Random().nextBoolean()) {
                            s0++;
                            // The tally is incremented at once but shown only after the 1200 ms
                            // delay, while the GIF plays.
                            tv_s0.postDelayed(() -> {
                                canClick = true;
                                tv_s0.setText(String.valueOf(s0));
                                start.setImageResource(R.mipmap.icon_zm);
                                count++;
                                PreferencesUtils.putInt(this, DateUtils.getCurrentDay() + "coin", count);
                            }, 1200);
                            imageView.setImageResource(R.mipmap.s0);
                            // The GIF resource is loaded as a GifDrawable, so it can be limited to
                            // a single loop instead of repeating.
                            GifDrawable gifDrawable = (GifDrawable) imageView.getDrawable();
                            gifDrawable.setLoopCount(1);
                        } else {
                            s1++;
                            tv_s1.postDelayed(() -> {
                                canClick = true;

                                tv_s1.setText(String.valueOf(s1));
                                start.setImageResource(R.mipmap.icon_fm);
                                count++;

                                PreferencesUtils.putInt(this, DateUtils.getCurrentDay() + "coin", count);

                            }, 1200);

                            imageView.setImageResource(R.mipmap.s1);
                            GifDrawable gifDrawable = (GifDrawable) imageView.getDrawable();
                            gifDrawable.setLoopCount(1);
                        }
                    }

                }
                // Reached by every start press that was not refused, including presses while a
                // toss is pending, so canClick stays false until the delayed update sets it back.
                canClick = false;
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_coin;
    }
}
