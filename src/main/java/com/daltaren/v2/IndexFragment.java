/*
 * The layout is inflated in onCreateView, the five entries get this fragment as their click
 * listener once the view exists, and onClick maps the tapped view's id to a game activity and
 * starts it.
 */
package com.daltaren.v2;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.daltaren.R;
import com.daltaren.tt.ChouqianActivity;
import com.daltaren.tt.ChuangGuanActivity;
import com.daltaren.tt.CoinActivity;
import com.daltaren.tt.KTCCActivity;
import com.daltaren.tt.TouziActivity;

/**
 * describe: 游戏列表，每一项打开一个游戏
 */
public class IndexFragment extends Fragment implements View.OnClickListener {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_index, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are set here because the entry views exist only after inflation; a recreated
        // view gets them again.
        view.findViewById(R.id.tv_touzi).setOnClickListener(this);
        view.findViewById(R.id.tv_coin).setOnClickListener(this);
        view.findViewById(R.id.tv_chouqian).setOnClickListener(this);
        view.findViewById(R.id.tv_chuangguan).setOnClickListener(this);
        view.findViewById(R.id.tv_ktcc).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Class<?> game;
        switch (v.getId()) {
            case R.id.tv_touzi:
                game = TouziActivity.class;
                break;
            case R.id.tv_coin:
                game = CoinActivity.class;
                break;
            case R.id.tv_chouqian:
                game = ChouqianActivity.class;
                break;
            case R.id.tv_chuangguan:
                game = ChuangGuanActivity.class;
                break;
            // Any id without its own case, tv_ktcc included, opens KTCCActivity, so a new entry
            // wired above needs its own case here.
            default:
                game = KTCCActivity.class;
                break;
        }
        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // the click arrives.
        startActivity(new Intent().setClass(requireContext(), game));
    }
}
