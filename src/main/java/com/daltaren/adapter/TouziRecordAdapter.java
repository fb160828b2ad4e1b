/*
 * Renders numbered rows of dice pictures. Each bound item is a list of lists of Touzi, and the row
 * at position p reads the p-th inner list from it. For every Touzi in that list it inflates one
 * item_touzi2 view into ll_content, picking the picture from imgYs and imgType. Two digit images
 * then show the row number. The adapter keeps no state of its own beyond the base adapter's
 * context.
 */
package com.daltaren.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltaren.R;
import com.daltaren.v2.Touzi;

import java.util.List;

public class TouziRecordAdapter extends BaseQuickAdapter<List<List<Touzi>>, BaseViewHolder> {

    public TouziRecordAdapter(int layoutId){
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder helper, List<List<Touzi>> list) {
        ImageView tensDigit=helper.getView(R.id.iv_img1);
        ImageView unitsDigit=helper.getView(R.id.iv_img2);

        LinearLayout layout=helper.getView(R.id.ll_content);
        // Holders are recycled, so the dice views added for an earlier row are cleared first;
        // without this, each rebind would append more dice after the old ones.
        layout.removeAllViews();
        // The item must hold at least position+1 inner lists, or get throws
        // IndexOutOfBoundsException; an empty inner list leaves ll_content with no dice.
        for (int i=0;i<list.get(helper.getLayoutPosition()).size();i++){
            // A fresh view is inflated with no parent and added below, so its image starts from
            // whatever item_touzi2 declares.
            View view= View.inflate(mContext,R.layout.item_touzi2,null);
            ImageView imageView=view.findViewById(R.id.iv_touzi);
                // imgYs 0 picks the plain ic_touziN pictures and any other value picks the
                // ic_touziN_ ones, with N equal to imgType; for example, imgYs 1 and imgType 4
                // give ic_touzi4_.
                if(list.get(helper.getLayoutPosition()).get(i).getImgYs()==0){
                    // An imgType outside 1 to 6 matches no branch, so that die keeps the image
                    // from the freshly inflated layout.
                    if(list.get(helper.getLayoutPosition()).get(i).getImgType()==1){
                        imageView.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.ic_touzi1));

                    }else  if(list.get(helper.getLayoutPosition()).get(i).getImgType()==2){
                        imageView.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.ic_touzi2));

                    }else  if(list.get(helper.getLayoutPosition()).get(i).getImgType()==3){
                        imageView.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.ic_touzi3));

                    }else  if(list.get(helper.getLayoutPosition()).get(i).getImgType()==4){
                        imageView.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.ic_touzi4));

                    }else  if(list.get(helper.getLayoutPosition()).get(i).getImgType()==5){
                        imageView.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.ic_touzi5));

                    }else  if(list.get(helper.getLayoutPosition()).get(i).getImgType()==6){
                        imageView.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.ic_touzi6));

                    }
                }else{
                    // Same face mapping as the branch above, drawn from the underscore-suffixed
                    // set.
                    if(list.get(helper.getLayoutPosition()).get(i).getImgType()==1){
                        imageView.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.ic_touzi1_));

                    }else  if(list.get(helper.getLayoutPosition()).get(i).getImgType()==2){
                        imageView.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.ic_touzi2_));

                    }else  if(list.get(helper.getLayoutPosition()).get(i).getImgType()==3){
                        imageView.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.ic_touzi3_));

                    }else  if(list.get(helper.getLayoutPosition()).get(i).getImgType()==4){
                        imageView.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.ic_touzi4_));

                    }else  if(list.get(helper.getLayoutPosition()).get(i).getImgType()==5){
                        imageView.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.ic_touzi5_));

                    }else  if(list.get(helper.getLayoutPosition()).get(i).getImgType()==6){
                        imageView.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.ic_touzi6_));

                    }
                }


            // Views are added in list order, so the Touzi at index 0 appears first in ll_content.
            layout.addView(view);
        }

        // Shows position+1 as two images, tensDigit and unitsDigit. Position 0 gives icon_0 and
        // icon_1, and position 9 gives icon_1 and icon_0.
        // Positions 10 and above match no case, so both images keep whatever this recycled holder
        // showed before.
        switch (helper.getLayoutPosition()){
            case 0:
                tensDigit.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.icon_0));
                unitsDigit.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.icon_1));
                break;
            case 1:
                tensDigit.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.icon_0));
                unitsDigit.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.icon_2));

                break;
            case 2:
                tensDigit.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.icon_0));
                unitsDigit.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.icon_3));

                break;
            case 3:
                tensDigit.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.icon_0));
                unitsDigit.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.icon_4));

                break;
            case 4:
                tensDigit.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.icon_0));
                unitsDigit.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.icon_5));

                break;
            case 5:
                tensDigit.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.icon_0));
                unitsDigit.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.icon_6));

                break;
            case 6:
                tensDigit.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.icon_0));
                unitsDigit.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.icon_7));

                break;
            case 7:
                tensDigit.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.icon_0));
                unitsDigit.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.icon_8));

                break;
            case 8:
                tensDigit.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.icon_0));
                unitsDigit.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.icon_9));

                break;
            case 9:
                tensDigit.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.icon_1));
                unitsDigit.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.icon_0));

                break;

        }




    }


}
