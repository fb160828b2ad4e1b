/*
 * Runs a multi-player dice roll screen. The start button drops one to five dice images at random,
 * non-overlapping spots in a container, and each roll is kept as a snapshot in a history list
 * shown by a RecyclerView. initView wires the buttons and defers reading the container size, which
 * createXY needs before any roll. A roll goes from onClick through initImgView for each die, then
 * addViewAtRandomXY, then addViewAndSetXY, and these share randomViewList as the set of dice
 * placed this roll. The history is bounded by the player count cyrs: once the adapter holds that
 * many entries, the next roll clears it first.
 */
package com.daltaren.tt;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltaren.R;
import com.daltaren.adapter.TouziRecordAdapter;
import com.daltaren.util.ViewHelper;
import com.daltaren.v2.Touzi;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TouziActivity extends BaseActivity implements View.OnClickListener {

    private FrameLayout rl_random;
    private TextView tv_num;
    private FrameLayout ll_record;

    private RecyclerView rlv_content;
    private TouziRecordAdapter recordAdapter;

    private ImageView iv_record;
    private TextView tv_num_record;
    private TextView tv_cyrs;

    private ImageView iv_start;
    private TextView tv_restart;

    /**
     * Container size in pixels. Both stay 0 until the runnable posted in initView has run.
     */
    private int widthParent;
    private int heightParent;
    /**
     * Die size in pixels, 50dp each way, also set in that posted runnable.
     */
    private int viewWidth;
    private int viewHeight;

    private final int type = 2;
    /**
     * Dice per roll, kept in 1..5 by the arrow buttons. cyrs is the player count, kept in 2..10,
     * and bounds the history length.
     */
    private int touziNum = 1;
    private int cyrs = 2;

    /**
     * Dice placed in the current roll. It is used for the overlap checks and cleared before each
     * roll.
     */
    public List<Touzi> randomViewList = new ArrayList<>();
    /**
     * History of rolls. Each entry is a copy of randomViewList taken after that roll.
     */
    public List<List<Touzi>> randomList = new ArrayList<>();

    @Override
    protected void initView() {
        super.initView();

        rl_random = find(R.id.rl_random);
        tv_num = find(R.id.tv_num);

        rlv_content = find(R.id.rlv_content);
        rlv_content.setLayoutManager(new LinearLayoutManager(context));
        recordAdapter = new TouziRecordAdapter(R.layout.item_touzi_layout);
        rlv_content.setAdapter(recordAdapter);
        find(R.id.iv_left).setOnClickListener(this);
        find(R.id.iv_right).setOnClickListener(this);
        find(R.id.iv_left_record).setOnClickListener(this);
        find(R.id.iv_right_record).setOnClickListener(this);
        find(R.id.iv_back2).setOnClickListener(this);

        tv_num_record = find(R.id.tv_num_record);
        iv_record = find(R.id.iv_record);
        iv_record.setOnClickListener(this);
        ll_record = find(R.id.ll_record);
        tv_cyrs = find(R.id.tv_cyrs);
        tv_restart = find(R.id.tv_restart);
        tv_restart.setOnClickListener(this);

        tv_restart.setVisibility(View.VISIBLE);
        ll_record.setVisibility(View.VISIBLE);
        iv_record.setVisibility(View.GONE);

        TextView tv_title = find(R.id.tv_title);
        tv_title.setText("多人模式");
        find(R.id.iv_back).setOnClickListener(this);

        // iv_start is looked up and wired only after 300 ms, so it is null until then and taps on
        // it before then do nothing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                iv_start = find(R.id.iv_start);
                iv_start.setOnClickListener(TouziActivity.this);
            }
        }, 300);

        // Posted so the sizes are read after the container has been laid out. Read directly in
        // initView, getWidth and getHeight would still be 0, and createXY would then pass a
        // negative bound to nextInt.
        rl_random.post(new Runnable() {
            @Override
            public void run() {
                widthParent = rl_random.getWidth();
                heightParent = rl_random.getHeight();

                viewWidth = ViewHelper.dip2px(context,50);
                viewHeight = ViewHelper.dip2px(context,50);
            }
        });
    }

    /**
     * Builds one die from a random face point 1..6 and a random side flag 0 or 1. Flag 0 picks the
     * ic_touziN image and flag 1 the ic_touziN_ image for the same point. The view is sized
     * viewWidth by viewHeight for the FrameLayout.
     */
    private Touzi initImgView() {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(viewWidth, viewHeight));
        int point = new Random().nextInt(6) + 1;
        int backOrFront = new Random().nextInt(2);
        if (backOrFront == 0) {
            if (point == 1) {
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_touzi1));
            } else if (point == 2) {
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_touzi2));
            } else if (point == 3) {
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_touzi3));
            } else if (point == 4) {
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_touzi4));
            } else if (point == 5) {
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_touzi5));
            } else if (point == 6) {
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_touzi6));
            }
        } else {
            if (point == 1) {
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_touzi1_));
            } else if (point == 2) {
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_touzi2_));
            } else if (point == 3) {
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_touzi3_));
            } else if (point == 4) {
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_touzi4_));
            } else if (point == 5) {
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_touzi5_));
            } else if (point == 6) {
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_touzi6_));
            }
        }

        return new Touzi(imageView, backOrFront, point);
    }


    /**
     * Tries up to 100 random positions and places the die at the first one whose square does not
     * intersect any die already in randomViewList. If every attempt overlaps, the die is added
     * neither to the container nor to the list. Removing v first keeps it from being compared
     * against its own old position.
     */
    public void addViewAtRandomXY(Touzi v) {
        if (v == null) return;

        randomViewList.remove(v);
        for (int i = 0; i < 100; i++) {
            int[] xy = createXY(viewWidth, viewHeight);
            // With nothing placed yet, the first candidate is accepted without checks.
            if (randomViewList.size() != 0) {
                boolean coincide = false;
                for (Touzi view : randomViewList) {
                    // getX and getY include the translation, so they match where addViewAndSetXY
                    // put the earlier dice.
                    int vx = (int) view.getImageView().getX();
                    int vy = (int) view.getImageView().getY();
                    Rect otherRect = new Rect(vx, vy, vx + viewWidth, vy + viewHeight);
                    Rect currentRect = new Rect(xy[0], xy[1], xy[0] + viewWidth, xy[1] + viewHeight);
                    if (Rect.intersects(otherRect, currentRect)) {
                        coincide = true;
                        break;
                    }
                }
                if (!coincide) {
                    addViewAndSetXY(v, xy[0], xy[1]);
                    return;
                }
            } else {
                addViewAndSetXY(v, xy[0], xy[1]);
                return;
            }
        }
    }

    /**
     * 随机算出x,y坐标，不能超出正方形的容器
     */
    private int[] createXY(int w, int h) {
        // Each bound leaves room for a full die. For example, a 300 px container with 150 px dice
        // gives x in 0..149. The bound must be positive, or nextInt throws
        // IllegalArgumentException.
        int ww = widthParent;
        int hh = heightParent;
        int[] xy = new int[]{0, 0};
        xy[0] = new Random().nextInt(ww - h);
        xy[1] = new Random().nextInt(hh - w);
        return xy;
    }

    /**
     * 添加View并移动到指定坐标
     */
    public void addViewAndSetXY(Touzi v, int x, int y) {
        // Detaching first lets the same ImageView be added again below, because addView throws for
        // a view that already has a parent.
        rl_random.removeView(v.getImageView());
        // The die spins 0 to 360 degrees over 600 ms while sliding from the container origin to
        // (x, y) over 500 ms, with all three animators started together.
        ObjectAnimator animRotate = ObjectAnimator.ofFloat(v.getImageView(), "rotation", 0.0f, 360f);
        ObjectAnimator animTranslateX = ObjectAnimator.ofFloat(v.getImageView(), "translationX", 0.0f, x);
        ObjectAnimator animTranslateY = ObjectAnimator.ofFloat(v.getImageView(), "translationY", 0.0f, y);
        animRotate.setDuration(600);
        animTranslateX.setDuration(500);
        animTranslateY.setDuration(500);
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(animRotate, animTranslateX, animTranslateY);
        animSet.start();

        // setX and setY fix the final position at once, so the overlap checks for later dice in
        // the same roll, which run before any animation frame, already see this die where it ends
        // up.
        v.getImageView().setX(x);
        v.getImageView().setY(y);
        rl_random.addView(v.getImageView());

        // The listener sits on the rotation, the longest of the three animators, so the start
        // button comes back only when a die has finished spinning.
        animRotate.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                iv_start.setEnabled(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // Guarded so that a die already in the list is not added twice.
        if(!randomViewList.contains(v)) randomViewList.add(v);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_left:
                // The arrows clamp the dice count to 1..5 and refresh the label even when a limit
                // is hit.
                if (touziNum > 1) {
                    touziNum = touziNum - 1;
                }
                tv_num.setText("" + touziNum);
                break;
            case R.id.iv_right:
                if (touziNum < 5) {
                    touziNum = touziNum + 1;
                }
                tv_num.setText("" + touziNum);
                break;
            case R.id.iv_left_record:
                // Changing the player count, clamped to 2..10, also clears the stored rolls and
                // the adapter and resets the history counter to 0.
                if (cyrs > 2) {
                    cyrs = cyrs - 1;
                }
                tv_num_record.setText("" + cyrs);

                randomList.clear();
                recordAdapter.getData().clear();
                recordAdapter.notifyDataSetChanged();
                tv_cyrs.setText("当前历史：0");
                break;
            case R.id.iv_right_record:
                if (cyrs < 10) {
                    cyrs = cyrs + 1;
                }
                tv_num_record.setText("" + cyrs);

                randomList.clear();
                recordAdapter.getData().clear();
                recordAdapter.notifyDataSetChanged();
                tv_cyrs.setText("当前历史：0");
                break;
            case R.id.iv_back2:
                ll_record.setVisibility(View.GONE);
                iv_record.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_record:
                iv_record.setVisibility(View.GONE);
                ll_record.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_start:
                // While the adapter holds fewer than cyrs rolls, a new roll is appended. For
                // example, with cyrs = 2 the first two rolls build the history, and the third
                // takes the else branch, which clears it before rolling.
                if (recordAdapter.getData().size() < cyrs) {
                    // Stays disabled until a die's rotation ends, so a new roll cannot start while
                    // the previous one is animating.
                    iv_start.setEnabled(false);
                    rl_random.removeAllViews();
                    randomViewList.clear();

                    for (int i = 0; i < touziNum; i++) {
                        addViewAtRandomXY(initImgView());
                    }

                    // A copy is stored because randomViewList is cleared at the start of the next
                    // roll.
                    randomList.add(new ArrayList<>(randomViewList));
                    recordAdapter.addData(randomList);
                } else {
                    recordAdapter.getData().clear();
                    randomList.clear();

                    iv_start.setEnabled(false);
                    rl_random.removeAllViews();
                    randomViewList.clear();

                    for (int i = 0; i < touziNum; i++) {
                        addViewAtRandomXY(initImgView());
                    }

                    randomList.add(new ArrayList<>(randomViewList));
                    recordAdapter.addData(randomList);
                }

                // The counter shows the adapter's entry count after the roll.
                tv_cyrs.setText("当前历史：" + recordAdapter.getData().size());
                break;
            case R.id.tv_restart:
                // Restart clears the dice on screen and the history. It leaves randomViewList as
                // is, and the next roll clears it.
                rl_random.removeAllViews();
                randomList.clear();
                recordAdapter.getData().clear();
                recordAdapter.notifyDataSetChanged();
                tv_cyrs.setText("当前历史：0");
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_touzi;
    }
}
