/*
 * Shows one string per row in tv_txt1 and passes taps on that row's iv_add image to the Confrim
 * callback set through setConfrim, with the row's position; while no callback is set, taps do
 * nothing.
 */
package com.daltaren.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltaren.R;

public class ChouqianAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private ChouqianAdapter.Confrim confrim;
    public ChouqianAdapter(int layoutId){
        super(layoutId);
    }



    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView textView=helper.getView(R.id.tv_txt1);
        ImageView imageView=helper.getView(R.id.iv_add);
        textView.setText(item);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(confrim!=null){
                    // The position is read when the tap happens, not when the row was bound, so it
                    // still matches the row after rows above it have been removed.
                    confrim.del(helper.getLayoutPosition());
                }
            }
        });

    }
    public void setConfrim(Confrim confrim){
        this.confrim=confrim;
    }
    public interface Confrim{
        void del(int p);
    }
}
