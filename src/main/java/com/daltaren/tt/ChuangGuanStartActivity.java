/*
 * Runs a level-based tile grid. startGame builds the tiles for the current level and hides a set
 * of numbers in mList, and the item-click listener judges one pick per round against that set. The
 * isClick latch blocks further picks until a dialog callback releases it, and those callbacks
 * either build the next level, leave the board as is, or reset cards to 1 and rebuild.
 * chuangguanDialog is non-null while a round dialog is pending, which onBackPressed uses to
 * swallow the back key.
 */
package com.daltaren.tt;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.animation.ScaleInAnimation;
import com.daltaren.R;
import com.daltaren.adapter.CGAdapter;
import com.daltaren.entity.ChuangGuanModel;
import com.daltaren.view.ChuangguanDialog;
import com.daltaren.view.ChuangguanSucDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ChuangGuanStartActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView rlv_content;
    CGAdapter cgAdapter;
    /**
     * Current level, starting at 1; reaching 38 after a pick that misses mList ends the run with
     * the success dialog.
     */
    int cards = 1;

    @Override
    protected void initView() {
        super.initView();


        find(R.id.iv_back).setOnClickListener(this);
        find(R.id.tv_gz).setOnClickListener(this);
        rlv_content = find(R.id.rlv_content);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        rlv_content.setLayoutManager(gridLayoutManager);
        cgAdapter = new CGAdapter(R.layout.item_cg_layout);
        // The scale-in animation plays every time an item is bound, not only the first time.
        cgAdapter.openLoadAnimation(new ScaleInAnimation());
        cgAdapter.isFirstOnly(false);
        rlv_content.setAdapter(cgAdapter);
        cgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tiles whose type is no longer 0 have already been revealed and ignore clicks.
                if(cgAdapter.getData().get(position).getType()!=0){
                    return;
                }
                // Lets through only one pick per round; isClick is cleared only by a dialog
                // callback or at setup.
                if (!isClick) {
                    isClick=true;
                    for (int i = 0; i < mList.size(); i++) {
                        // The clicked tile's lucky number is in mList: mark it checked with type 2
                        // and open dialog mode 2, whose suc keeps the board and level while fail
                        // restarts from level 1.
                        if (mList.get(i) == cgAdapter.getData().get(position).getLuckyNo()) {
                            cgAdapter.getData().get(position).setCheck(1);
                            cgAdapter.getData().get(position).setType(2);
                            cgAdapter.notifyItemChanged(position);

                            if (isFinishing() || isDestroyed()) {
                                return;
                            } else {
                                chuangguanDialog = new ChuangguanDialog(context, 2, cards, new ChuangguanDialog.Confirm() {
                                    @Override
                                    public void suc() {
                                        chuangguanDialog=null;
                                        isClick=false;
                                    }

                                    @Override
                                    public void fail() {
                                        isClick=false;
                                        cards = 1;
                                        startGame(cards);
                                        chuangguanDialog=null;
                                    }
                                });
                                chuangguanDialog.show();
                            }
                            return;
                        }
                    }
                    // The pick missed every number in mList: reveal the whole board, type 2 for
                    // tiles whose lucky number is in mList and type 1 for the rest, then move up a
                    // level.
                    cgAdapter.getData().get(position).setType(1);
                    cgAdapter.getData().get(position).setCheck(1);
                    for (int i = 0; i < cgAdapter.getData().size(); i++) {
                        cgAdapter.getData().get(i).setType(1);
                        for (int j = 0; j < mList.size(); j++) {
                            if (cgAdapter.getData().get(i).getLuckyNo() == mList.get(j)) {
                                cgAdapter.getData().get(i).setType(2);
                            }
                        }
                    }
                    cgAdapter.notifyDataSetChanged();
                    cards = cards + 1;
                    // cards reaches 38 only by advancing from level 37, whose grid has 20 tiles
                    // with 19 numbers in mList.
                    if (cards == 38) {
                        ChuangguanSucDialog chuangguanSucDialog = new ChuangguanSucDialog(context, new ChuangguanSucDialog.Confirm() {
                            @Override
                            public void suc() {
                                isClick=false;
                                cards = 1;
                                startGame(cards);
                            }
                        });
                        chuangguanSucDialog.show();
                    } else {
                        // The one-second delay keeps the revealed board visible before the level
                        // dialog; mode 1's suc builds the next level with the already incremented
                        // cards, while fail restarts from level 1.
                        new Handler().postDelayed(() -> {
                            if (isFinishing() || isDestroyed()) {
                                return;
                            } else {
                                chuangguanDialog = new ChuangguanDialog(context, 1, cards, new ChuangguanDialog.Confirm() {
                                    @Override
                                    public void suc() {
                                        isClick=false;

                                        startGame(cards);
                                        chuangguanDialog=null;
                                    }

                                    @Override
                                    public void fail() {
                                        isClick=false;

                                        cards = 1;
                                        startGame(cards);
                                        chuangguanDialog=null;

                                    }
                                });
                                chuangguanDialog.show();
                            }

                        }, 1000);
                    }
                }
            }
        });
        // Builds level 1 and opens the board for picks.
        startGame(cards);
        isClick=false;
    }

    /**
     * Pending round dialog; set when shown and cleared in its callbacks.
     */
    ChuangguanDialog chuangguanDialog;

    /**
     * Numbers hidden for the current level; reused and cleared by each startGame.
     */
    List<Integer> mList;

    /**
     * Clears the grid and draws this level's hidden numbers. Up to level 19 there are 21 - cards
     * tiles and one number in 0..20-cards, e.g. level 1 gives 20 tiles and level 19 gives 2. From
     * level 20 there are cards - 17 tiles and cards - 18 distinct numbers in 0..cards-18, e.g.
     * level 20 gives 3 tiles with 2 hidden, and level 37 gives 20 tiles with 19 hidden, leaving
     * exactly one tile outside mList.
     */
    void startGame(int cards) {
        Random mRandom = new Random();
        int num = 0;
        cgAdapter.getData().clear();
        cgAdapter.notifyDataSetChanged();
        if (mList == null) {
            mList = new ArrayList<>();
        } else {
            mList.clear();
        }
        if (cards <= 19) {
            mList.add(mRandom.nextInt(21 - cards));
        } else {
            // Draws repeat until enough distinct values are collected; the range holds one more
            // value than the count needed, so the loop ends once all but one value are taken.
            while (mList.size() < (cards - 18)) {
                num = mRandom.nextInt(cards - 17);
                if (!mList.contains(num)) {
                    mList.add(num);
                }
            }
        }

        // Each tile i is added and then replaced at the same index, with the second constructor
        // argument set to 1 when i is in mList.
        if (cards <= 19) {
            for (int i = 0; i < 21 - cards; i++) {
                cgAdapter.addData(new ChuangGuanModel(0, 0, i, 0, 0));
                for (int j = 0; j < mList.size(); j++) {
                    if (mList.get(j) == i) {
                        cgAdapter.getData().set(i, new ChuangGuanModel(0, 1, i, 0, 0));
                    } else {
                        cgAdapter.getData().set(i, new ChuangGuanModel(0, 0, i, 0, 0));
                    }
                }
            }

        } else {
            for (int i = 0; i < cards - 17; i++) {
                cgAdapter.addData(new ChuangGuanModel(0, 0, i, 0, 0));
                // The break keeps a match from being overwritten by the later, non-matching
                // entries of mList.
                for (int j = 0; j < mList.size(); j++) {
                    if (mList.get(j) == i) {
                        cgAdapter.getData().set(i, new ChuangGuanModel(0, 1, i, 0, 0));
                        break;
                    } else {
                        cgAdapter.getData().set(i, new ChuangGuanModel(0, 0, i, 0, 0));
                    }
                }
            }
        }


    }

    //是否可以点击
    boolean isClick=false;

    @Override
    public void onBackPressed() {
        // Back is ignored while a round dialog is pending; the on-screen back button still calls
        // finish.
        if(chuangguanDialog!=null){
            return;
        }
        super.onBackPressed();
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
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chuangguan_start;
    }

}
