package com.daltaren.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltaren.R;
import com.daltaren.entity.ChuangGuanModel;

/**
 * Binds ChuangGuanModel rows using the layout id given to the constructor: the card shows its type
 * (0 face down, 1 safe, 2 losing) and the picked card carries a mark.
 */
public class CGAdapter extends BaseQuickAdapter<ChuangGuanModel, BaseViewHolder> {

    public CGAdapter(int layoutId){
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChuangGuanModel item) {
        ImageView imageView=helper.getView(R.id.iv_card);
        ImageView shadow=helper.getView(R.id.iv_shadow);
        imageView.setImageResource(item.getType()==1?R.mipmap.ic_card_safe:item.getType()==2?R.mipmap.ic_card_bomb:R.mipmap.ic_card_back);
        shadow.setVisibility(item.getCheck()==1?View.VISIBLE:View.GONE);
    }


}
