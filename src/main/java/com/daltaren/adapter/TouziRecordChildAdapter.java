/*
 * Shows one die per row. Each bound item is a list of Touzi, and the row at position p draws the
 * p-th Touzi of that list into iv_touzi. imgYs chooses between the plain and the
 * underscore-suffixed picture sets, and imgType picks the face within the set.
 */
package com.daltaren.adapter;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltaren.R;
import com.daltaren.v2.Touzi;

import java.util.List;

public class TouziRecordChildAdapter extends BaseQuickAdapter<List<Touzi>, BaseViewHolder> {

    public TouziRecordChildAdapter(int layoutId){
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder helper, List<Touzi> item) {
            // The item list must hold at least position+1 entries, or get throws
            // IndexOutOfBoundsException; the Touzi shown depends on where the row sits, not on
            // which list is bound.
            ImageView imageView=helper.getView(R.id.iv_touzi);
                // imgYs 0 uses ic_touziN and any other value uses ic_touziN_, with N equal to
                // imgType; for example, imgYs 0 and imgType 6 give ic_touzi6.
                if(item.get(helper.getLayoutPosition()).getImgYs()==0){
                    // An imgType outside 1 to 6 sets nothing, so a recycled holder keeps the image
                    // of the row it last showed.
                    if(item.get(helper.getLayoutPosition()).getImgType()==1){
                        imageView.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.ic_touzi1));

                    }else  if(item.get(helper.getLayoutPosition()).getImgType()==2){
                        imageView.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.ic_touzi2));

                    }else  if(item.get(helper.getLayoutPosition()).getImgType()==3){
                        imageView.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.ic_touzi3));

                    }else  if(item.get(helper.getLayoutPosition()).getImgType()==4){
                        imageView.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.ic_touzi4));

                    }else  if(item.get(helper.getLayoutPosition()).getImgType()==5){
                        imageView.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.ic_touzi5));

                    }else  if(item.get(helper.getLayoutPosition()).getImgType()==6){
                        imageView.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.ic_touzi6));

                    }
                }else{
                    // Same face mapping as the branch above, drawn from the underscore-suffixed
                    // drawables.
                    if(item.get(helper.getLayoutPosition()).getImgType()==1){
                        imageView.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.ic_touzi1_));

                    }else  if(item.get(helper.getLayoutPosition()).getImgType()==2){
                        imageView.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.ic_touzi2_));

                    }else  if(item.get(helper.getLayoutPosition()).getImgType()==3){
                        imageView.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.ic_touzi3_));

                    }else  if(item.get(helper.getLayoutPosition()).getImgType()==4){
                        imageView.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.ic_touzi4_));

                    }else  if(item.get(helper.getLayoutPosition()).getImgType()==5){
                        imageView.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.ic_touzi5_));

                    }else  if(item.get(helper.getLayoutPosition()).getImgType()==6){
                        imageView.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.ic_touzi6_));

                    }
                }
    }


}
