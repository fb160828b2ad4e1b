package com.daltaren.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltaren.R;
import com.daltaren.entity.ChuangGuanModel;

/**
 * Binds ChuangGuanModel rows using the layout id given to the constructor; the item's fields are
 * not read here.
 */
public class CGAdapter extends BaseQuickAdapter<ChuangGuanModel, BaseViewHolder> {

    public CGAdapter(int laoutId){
        super(laoutId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChuangGuanModel item) {
        ImageView imageView=helper.getView(R.id.iv_card);
        ImageView image2=helper.getView(R.id.iv_shadow);

    }


}
