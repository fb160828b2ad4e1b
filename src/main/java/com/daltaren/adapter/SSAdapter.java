/*
 * Binds ChuangGuanModel rows to the layout id given to the constructor; convert only looks up the
 * iv_card image, so each row shows that layout as inflated.
 */
package com.daltaren.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltaren.R;
import com.daltaren.entity.ChuangGuanModel;

public class SSAdapter extends BaseQuickAdapter<ChuangGuanModel, BaseViewHolder> {

    public SSAdapter(int layoutId){
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChuangGuanModel item) {
        ImageView imageView=helper.getView(R.id.iv_card);

    }


}
