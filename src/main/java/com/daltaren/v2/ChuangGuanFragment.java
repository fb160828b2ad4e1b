/*
 * Runs a level-based card-picking game on a four-column grid. startGame builds the board for the
 * level held in cards and records a set of picked card indices in mList. The item click listener
 * set up in initView compares the tapped card with mList, then either ends the round or raises
 * cards and rebuilds the board through a dialog callback. The fields cards, mList, isClick and
 * chuangguanDialog are shared by the click handler, the delayed runnable and the dialog callbacks.
 * initView must run before startGame, because startGame fills the adapter that initView creates.
 */
package com.daltaren.v2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.animation.ScaleInAnimation;
import com.daltaren.R;
import com.daltaren.adapter.CGAdapter;
import com.daltaren.entity.ChuangGuanModel;
import com.daltaren.tt.ChuanggGuanGuizeActivity;
import com.daltaren.view.ChuangguanDialog;
import com.daltaren.view.ChuangguanSucDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ChuangGuanFragment  extends Fragment implements View.OnClickListener {

    CGAdapter cgAdapter;

    /**
     * Current level, starting at 1. It rises by one for each tap on a card outside mList and drops
     * back to 1 in every fail callback.
     */
    int cards = 1;

    /**
     * Card indices picked by startGame. The list is created on the first call and cleared, not
     * replaced, on later calls.
     */
    List<Integer> mList ;

    ChuangguanDialog chuangguanDialog;

    /**
     * Set by an accepted tap and cleared by the dialog callbacks, so other taps are ignored while
     * a result is pending.
     */
    boolean isClick = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_chuangguan_start, container, false);

    }

    /**
     * Returns null before the view exists, so initView depends on being called from onViewCreated.
     */
    protected <T extends View> T find(int viewid) {
        if (getView() == null) {
            return null;
        }
        return getView().findViewById(viewid);
    }

    private RecyclerView rlv_content;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    protected void initView(){

        find(R.id.iv_back).setOnClickListener(this);
        find(R.id.tv_gz).setOnClickListener(this);

        rlv_content = find(R.id.rlv_content);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        rlv_content.setLayoutManager(layoutManager);
        cgAdapter = new CGAdapter(R.layout.item_cg_layout);
        cgAdapter.openLoadAnimation(new ScaleInAnimation());
        cgAdapter.isFirstOnly(false);
        rlv_content.setAdapter(cgAdapter);

        cgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Only cards still of type 0 take taps; revealed cards are set to 1 or 2 below.
                if(cgAdapter.getData().get(position).getType() != 0)return;

                if(!isClick){
                    isClick = true;
                }else{
                    return;
                }

                // The tapped card is one of the mList indices, so only it is marked type 2 and a
                // dialog built with 2 is shown. Its fail callback restarts at level 1, while suc
                // only re-enables taps and leaves the board unchanged.
                for(int i = 0;i< mList.size();i++){
                    if(mList.get(i) == cgAdapter.getData().get(position).getLuckyNo()){
                        cgAdapter.getData().get(position).setCheck(1);
                        cgAdapter.getData().get(position).setType(2);
                        cgAdapter.notifyItemChanged(position);

                        if(getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed())return;
                        chuangguanDialog = new ChuangguanDialog(getActivity(),2, cards,new ChuangguanDialog.Confirm() {
                            @Override
                            public void suc() {
                                chuangguanDialog = null;
                                isClick = false;
                            }

                            @Override
                            public void fail() {
                                isClick = false;
                                cards = 1;
                                startGame(cards);
                                chuangguanDialog = null;
                            }
                        });
                        chuangguanDialog.show();
                        return;
                    }
                }

                // The tapped card is outside mList: it is marked, and then the whole board is
                // revealed.
                cgAdapter.getData().get(position).setType(1);
                cgAdapter.getData().get(position).setCheck(1);

                // Every card becomes type 1 and each card whose number is in mList becomes type 2,
                // so all picked cards show at once.
                for(int i = 0; i< cgAdapter.getData().size();i++){
                    cgAdapter.getData().get(i).setType(1);
                    for(int j = 0; j< mList.size();j++){
                        if(mList.get(j) == cgAdapter.getData().get(i).getLuckyNo()){
                            cgAdapter.getData().get(i).setType(2);
                        }
                    }
                }

                cgAdapter.notifyDataSetChanged();
                cards +=1;

                // The board at level 37 has 20 cards. Winning it makes cards 38, which shows
                // ChuangguanSucDialog instead of building a level 38; that dialog's callback
                // restarts at 1.
                if(cards == 38){
                    new ChuangguanSucDialog(getActivity(), new ChuangguanSucDialog.Confirm() {
                        @Override
                        public void suc() {
                            isClick = false;
                            cards = 1;
                            startGame(cards);
                        }
                    }).show();
                    return;
                }

                // The delay lets the revealed board show before the dialog. The fragment may be
                // detached or the activity finish in the meantime, hence the check inside.
                new Handler().postDelayed(() -> {
                    if(getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed())return;
                    chuangguanDialog = new ChuangguanDialog(getActivity(),1, cards,new ChuangguanDialog.Confirm() {
                        @Override
                        public void suc() {
                            isClick = false;
                            // Builds the next level from cards, which was already incremented
                            // before the delay.
                            startGame(cards);
                            chuangguanDialog = null;
                        }

                        @Override
                        public void fail() {
                            isClick = false;
                            cards = 1;
                            startGame(cards);
                            chuangguanDialog = null;
                        }
                    });
                    chuangguanDialog.show();
                }, 1000);
            }
        });

        // The first board uses cards = 1, which gives 20 cards and one picked index.
        startGame(cards);
        isClick = false;
    }

    /**
     * Rebuilds the board for level cardX, clearing the adapter data and notifying it before any
     * cards are added.
     */
    final void startGame(int cardX){

       Random random = new Random();

        cgAdapter.getData().clear();
        cgAdapter.notifyDataSetChanged();

        if(mList == null){
            mList = new ArrayList<Integer>();
        }else{
            mList.clear();
        }

        // Pick the lucky card numbers for this level
        if(cardX <= 19){
            // Up to level 19 the board has 21 - cardX cards and exactly one of them is picked. For
            // example, level 1 gives 20 cards and level 19 gives 2.
            int randomNum = random.nextInt(21-cardX);
            mList.add(randomNum);
        }else{
            // From level 20 the board has cardX - 17 cards and cardX - 18 distinct indices are
            // drawn, retrying duplicates, so exactly one card stays unpicked. For example, level
            // 20 gives 3 cards with 2 picked.
            while (mList.size() < cardX-18) {
                int randomNum = random.nextInt(cardX-17);
                if(!mList.contains(randomNum)){
                    mList.add(randomNum);
                }
            }
        }


        if(cardX <= 19){
            // Card i gets i as its third constructor argument, and 1 as its second argument when i
            // is in mList, otherwise 0. There is only one mList entry here, so the single inner
            // pass decides the value.
            for(int i = 0;i<21-cardX;i++){
                cgAdapter.addData(new ChuangGuanModel(0,0,i,0,0));
                for(int j = 0;j<mList.size() ;j++){
                    if(mList.get(j) == i){
                        cgAdapter.getData().set(i,new ChuangGuanModel(0,1,i,0,0));
                    }else{
                        cgAdapter.getData().set(i,new ChuangGuanModel(0,0,i,0,0));
                    }
                }
            }
        }else{
            for(int i = 0; i< cardX-17;i++){
                cgAdapter.addData(new ChuangGuanModel(0,0,i,0,0));
                // The break keeps a matched card's 1 from being overwritten by 0 when later mList
                // entries don't match.
                for(int j = 0;j<mList.size() ;j++){
                    if(mList.get(j) == i){
                        cgAdapter.getData().set(i,new ChuangGuanModel(0,1,i,0,0));
                        break;
                    }else{
                        cgAdapter.getData().set(i,new ChuangGuanModel(0,0,i,0,0));
                    }
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        // iv_back finishes the host activity, and tv_gz opens ChuanggGuanGuizeActivity.
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;

            case R.id.tv_gz: {
                startActivity(new Intent()
                        .setClass(getContext(), ChuanggGuanGuizeActivity.class)
                );
            }
            break;
        }
    }
}
