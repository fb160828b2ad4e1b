/*
 * Runs a dice-rolling screen: a tap on the start image drops one to five die images at
 * non-overlapping random spots inside a frame, spins and slides each into place, and shows the sum
 * of their points once the first spin ends. Each roll is copied into a history whose length is
 * capped by a user-set limit of two to ten, and reaching the cap wipes the history before the next
 * roll. Rolls are counted in preferences under the key DateUtils.getCurrentDay() returns. Past
 * fifteen rolls a dialog replaces the roll unless MyApplication.good is set. The frame's size,
 * measured after layout, bounds every placement.
 */
package com.daltaren.v2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltaren.DialogUtil;
import com.daltaren.R;
import com.daltaren.adapter.TouziRecordAdapter;
import com.daltaren.tt.MyApplication;
import com.daltaren.tt.SetActivity;
import com.daltaren.util.DateUtils;
import com.daltaren.util.PreferencesUtils;
import com.daltaren.util.ViewHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * describe: 掷点
 */
public class TouziFragment extends Fragment implements View.OnClickListener {


    private final int type = 2;
    private TextView tv_result;
    private FrameLayout rl_random;
    private TextView tv_num;
    private RecyclerView rlv_content;
    private TextView tv_num_record;
    private TextView tv_cyrs;
    private TextView tv_restart;
    private ImageView iv_start;
    /**
     * Measured frame width in pixels. It stays zero until the post in initView runs after layout,
     * and createXY draws x positions from it.
     */
    private int widthParent;
    /**
     * Die size in pixels, used for the child layout params, the overlap rectangles and the
     * placement bounds.
     */
    private int viewWidth;

    private int heightParent;
    private int viewHeight;
    /**
     * Dice now on the board. Placement tests new spots against it, and the point total is read
     * from it.
     */
    public List<Touzi> randomViewList = new ArrayList<>();
    /**
     * One copied list per roll, passed to the record adapter.
     */
    public List<List<Touzi>> randomList = new ArrayList<>();
    private TouziRecordAdapter recordAdapter;


    /**
     * Roll count loaded from preferences and saved back after each roll; it is compared against 15
     * before a roll is allowed.
     */
    private int count = 0;
    private ImageView iv_record;
    private FrameLayout ll_record;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_touzi, container, false);
    }

    /**
     * Returns null before the fragment's view exists or after it is gone, so callers must run only
     * while the view is alive.
     */
    protected <T extends View> T find(int id) {
        if (getView() == null) {
            return null;
        }
        return getView().findViewById(id);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Loaded here and again in initView, so the value is re-read whenever the view is rebuilt.
        count = PreferencesUtils.getInt(getContext(), DateUtils.getCurrentDay(), 0);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }


    protected void initView() {
        count = PreferencesUtils.getInt(getContext(), DateUtils.getCurrentDay(), 0);

        //掷点结果
        tv_result = find(R.id.tv_result);
        //随机图片处理父布局
        rl_random = find(R.id.rl_random);
        //骰子数量
        tv_num = find(R.id.tv_num);


        //掷点记录
        rlv_content = find(R.id.rlv_content);
        // Rolls are listed top to bottom by the record adapter, which uses the item_touzi_layout
        // row.
        rlv_content.setLayoutManager(new LinearLayoutManager(getContext()));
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
        iv_record.setVisibility(View.VISIBLE);
        find(R.id.iv_sz).setOnClickListener(this);

        //延时300ms 放开开始按钮点击事件
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                iv_start = find(R.id.iv_start);


                iv_start.setOnClickListener(TouziFragment.this);
            }

        }, 300);


        //获取父布局的宽高
        rl_random.post(new Runnable() {
            @Override
            public void run() {
                //父布局的宽高
                widthParent = rl_random.getWidth();
                heightParent = rl_random.getHeight();

                //子view的宽高
                viewWidth = ViewHelper.dip2px(getContext(), 50);
                viewHeight = ViewHelper.dip2px(getContext(), 50);
            }
        });

        // Overrides the VISIBLE set above, so restart stays hidden until the first roll.
        tv_restart.setVisibility(View.INVISIBLE);
    }


    private Touzi initImgView() {
        ImageView child = new ImageView(getContext());
        //设置子view的宽高
        child.setLayoutParams(new FrameLayout.LayoutParams(viewWidth, viewHeight));

        //子view的点数 赋值 1-6
        int end = 6;
        int start = 1;
        // nextInt(6) gives 0 to 5, so adding 1 yields a point value of 1 to 6.
        int randomIndex = new Random().nextInt(end - start + 1) + start;
        // Picks one of two image sets: 0 uses the plain drawables and 1 the underscore-suffixed
        // ones. The choice is kept in the Touzi along with the points.
        int bg = new Random().nextInt(2);
        if (bg == 0) {
            if (randomIndex == 1) {
                child.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.ic_touzi1));
            } else if (randomIndex == 2) {
                child.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.ic_touzi2));
            } else if (randomIndex == 3) {
                child.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.ic_touzi3));

            } else if (randomIndex == 4) {
                child.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.ic_touzi4));

            } else if (randomIndex == 5) {
                child.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.ic_touzi5));

            } else if (randomIndex == 6) {
                child.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.ic_touzi6));
            }
        } else {
            if (randomIndex == 1) {
                child.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.ic_touzi1_));
            } else if (randomIndex == 2) {
                child.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.ic_touzi2_));
            } else if (randomIndex == 3) {
                child.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.ic_touzi3_));

            } else if (randomIndex == 4) {
                child.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.ic_touzi4_));

            } else if (randomIndex == 5) {
                child.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.ic_touzi5_));

            } else if (randomIndex == 6) {
                child.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.ic_touzi6_));
            }
        }


        return new Touzi(child, bg, randomIndex);
    }

    /**
     * 在随机的 x,y 处添加 view，随机的 view 不能有重合
     *
     * @param touzi Touzi
     */
    public void addViewAtRandomXY(Touzi touzi) {

        if (touzi == null) {
            return;
        }
        // Removing the die first keeps it from being tested against its own old spot and from
        // appearing twice once it is re-added.
        randomViewList.remove(touzi);


        //获取一个随机的 x,y
        int attempts = 0; //尝试创建不冲突的 x,y 的次数
        // Allows up to 100 tries. If every candidate overlaps a placed die, this die is never
        // added to the frame or to randomViewList, so it is neither shown nor counted in the sum.
        while (attempts < 100) {
            //计算随机的 x,y，随机的 view 不能有重合
            int[] xy = createXY(viewWidth, viewHeight);
            if (randomViewList.size() == 0) {
                addViewAndSetXY(touzi, xy[0], xy[1]);
                break;
            } else {
                boolean isIntersected = false;
                for (Touzi placed : randomViewList) {
                    int x = (int) placed.getImageView().getX();
                    int y = (int) placed.getImageView().getY();

                    //判断当前子view与以前子view是否有重合
                    Rect rect1 = new Rect(x, y, x + viewWidth, y + viewHeight);

                    Rect rect2 = new Rect(xy[0], xy[1], xy[0] + viewWidth, xy[1] + viewHeight);

                    if (Rect.intersects(rect1, rect2)) {
                        isIntersected = true;
                        break;
                    }
                }

                if (!isIntersected) {
                    addViewAndSetXY(touzi, xy[0], xy[1]);
                    break;
                }
            }

            attempts++;
        }
    }

    /**
     * 计算随机生成的 XY
     */
    private int[] createXY(int width, int height) {
        int[] xy = new int[]{0, 0};

        int w = widthParent;

        int h = heightParent;

        // x is bounded by the height argument and y by the width; the two are equal here. For a
        // 900 px wide frame and a 150 px die, x falls in 0 to 749, keeping the die inside. A bound
        // of zero or less makes nextInt throw IllegalArgumentException.
        int x = new Random().nextInt(w - height);

        int y = new Random().nextInt(h - width);

        xy[0] = x;

        xy[1] = y;

        return xy;
    }


    public void addViewAndSetXY(Touzi touzi, int x, int y) {

        // A view that already has a parent makes addView throw IllegalStateException, so the die
        // is detached before being re-added.
        rl_random.removeView(touzi.getImageView());

        // The 600 ms spin outlasts the 500 ms slides, so the listener on this animator fires only
        // after the die has come to rest.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(touzi.getImageView(), "rotation", 0f, 360f);

        ObjectAnimator animator2 = ObjectAnimator.ofFloat(touzi.getImageView(), "translationX", 0, x);

        ObjectAnimator animator3 = ObjectAnimator.ofFloat(touzi.getImageView(), "translationY", 0, y);

        // 设置动画持续时间
        animator1.setDuration(600); // 动画时长 600 毫秒

        animator2.setDuration(500); // 动画时长 500 毫秒

        animator3.setDuration(500); // 动画时长 500 毫秒

        // 创建动画集合
        AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.playTogether(animator1, animator2, animator3);

        // 启动动画
        animatorSet.start();

        // The child sits at the frame's top-left, so setX(x) equals a translationX of x, and the
        // slide ends exactly where this puts the die.
        touzi.getImageView().setX(x);
        touzi.getImageView().setY(y);

        rl_random.addView(touzi.getImageView());


        // Each die gets this listener. The first to finish while start is disabled totals the
        // points and counts the roll, then re-enables start so later dice skip the block. All dice
        // join randomViewList in the click loop before any animation ends, so the sum covers the
        // whole roll.
        animator1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                if (!iv_start.isEnabled()) {
                    int sum = 0;
                    for (Touzi die : randomViewList) {
                        sum += die.getImgType();
                    }

                    tv_result.setText("点数：" + sum);

                    // Saved at once so the fifteen-roll check survives a restart of the screen.
                    count++;
                    PreferencesUtils.putInt(getContext(), DateUtils.getCurrentDay(), count);

                }

                iv_start.setEnabled(true);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });


        // Guards against a duplicate entry when the same die is placed again.
        if (!randomViewList.contains(touzi)) {
            randomViewList.add(touzi);
        }
    }


    /**
     * Number of dice per roll, kept between 1 and 5 by the arrow handlers.
     */
    private int touziNum = 1;
    /**
     * History length limit, kept between 2 and 10 by the record arrow handlers.
     */
    private int cyrs = 2;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back2:
                ll_record.setVisibility(View.GONE);
                iv_record.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_record:
                iv_record.setVisibility(View.GONE);
                ll_record.setVisibility(View.VISIBLE);
                break;

            // Changing the die count empties the board but keeps the history and the result text.
            case R.id.iv_left:

                rl_random.removeAllViews();
                randomViewList.clear();

                tv_restart.setVisibility(View.INVISIBLE);

                if (touziNum > 1) {
                    touziNum -= 1;
                }


                tv_num.setText("" + touziNum);

                break;

            case R.id.iv_right:

                rl_random.removeAllViews();
                randomViewList.clear();

                tv_restart.setVisibility(View.INVISIBLE);


                if (touziNum < 5) {
                    touziNum = touziNum + 1;
                }


                tv_num.setText("" + touziNum);

                break;

            // Changing the limit discards the whole history, and the counter label is reset to 0.
            case R.id.iv_left_record:

                if (cyrs > 2) {
                    cyrs = cyrs - 1;
                }


                tv_num_record.setText("" + cyrs);

                randomList.clear();
                recordAdapter.getData().clear();
                recordAdapter.notifyDataSetChanged();

                tv_cyrs.setText("当前历史：" + 0);

                break;

            case R.id.iv_right_record:
                if (cyrs < 10) {
                    cyrs = cyrs + 1;
                }


                tv_num_record.setText("" + cyrs);

                randomList.clear();
                recordAdapter.getData().clear();
                recordAdapter.notifyDataSetChanged();

                tv_cyrs.setText("当前历史：" + 0);

                break;


            case R.id.iv_start:
                // Rolls are allowed only while fewer than fifteen have been counted, unless
                // MyApplication.good is set.
                if (MyApplication.good || count < 15) {


                    // With room left, the roll is appended; otherwise the history is wiped first.
                    // Example: with a limit of 2 and two entries, the third tap clears the history
                    // and starts a new one.
                    if (recordAdapter.getData().size() < cyrs) {
                        // Disabling blocks double taps, and it is also the flag the spin listener
                        // checks before totalling.
                        iv_start.setEnabled(false);

                        rl_random.removeAllViews();
                        randomViewList.clear();
                        for (int i = 0; i < touziNum; i++) {
                            Touzi imgView = initImgView();
                            addViewAtRandomXY(imgView);
                        }


                        // A copy is stored so the randomViewList.clear() of the next roll leaves
                        // this snapshot intact.
                        randomList.add(new ArrayList<>(randomViewList));
                        recordAdapter.addData(randomList);
                    } else {

                        recordAdapter.getData().clear();
                        randomList.clear();

                        iv_start.setEnabled(false);

                        rl_random.removeAllViews();
                        randomViewList.clear();
                        for (int i = 0; i < touziNum; i++) {
                            Touzi imgView = initImgView();
                            addViewAtRandomXY(imgView);
                        }


                        randomList.add(new ArrayList<>(randomViewList));
                        recordAdapter.addData(randomList);
                    }


                    tv_cyrs.setText("当前历史：" + recordAdapter.getData().size());

                    tv_restart.setVisibility(View.VISIBLE);
                } else {
                    DialogUtil.show(getActivity(), 1);
                }
                break;


            // Resets the result text, the board and the history, and hides itself until the next
            // roll.
            case R.id.tv_restart:

                tv_result.setText("点数：--");

                rl_random.removeAllViews();
                randomList.clear();


                recordAdapter.getData().clear();
                recordAdapter.notifyDataSetChanged();
                tv_cyrs.setText("当前历史：" + 0);

                tv_restart.setVisibility(View.INVISIBLE);
                break;

            // Opens SetActivity through an explicit intent.
            case R.id.iv_sz:
                Intent intent = new Intent();
                startActivity(intent.setClass(requireContext(), SetActivity.class));
                break;
        }
    }

}
