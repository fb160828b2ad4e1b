/*
 * Picture-guessing quiz over a fixed list of five entries, each holding a picture, an answer and a
 * hint. questionIndex selects the current entry, and setData shows its picture and empties the
 * input. The previous and next buttons and a correct answer move the index, wrapping at both ends.
 * A submitted answer must equal the stored word and opens KTCCRightDialog or KTCCErrDialog.
 */
package com.daltaren.tt;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.daltaren.R;
import com.daltaren.entity.KTCCModel;
import com.daltaren.view.KTCCErrDialog;
import com.daltaren.view.KTCCRightDialog;
import com.daltaren.view.KTCCTipsDialog;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class KTCCActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_img;
    private EditText et_word;
    private List<KTCCModel> ktList;
    /**
     * Kept in 0..ktList.size()-1 by the wrap checks after each step.
     */
    private int questionIndex = 0;

    @Override
    protected void initView() {
        super.initView();


        find(R.id.iv_back).setOnClickListener(this);
        find(R.id.iv_tips).setOnClickListener(this);
        find(R.id.et_send).setOnClickListener(this);
        find(R.id.tv_last).setOnClickListener(this);
        find(R.id.tv_next).setOnClickListener(this);

        iv_img = find(R.id.iv_img);
        et_word = find(R.id.et_word);

        ktList = new ArrayList<>();
        ktList.add(new KTCCModel(R.mipmap.ktcc_1, "苹果", "一种红色的水果"));
        ktList.add(new KTCCModel(R.mipmap.ktcc_2, "月亮", "晚上挂在天上"));
        ktList.add(new KTCCModel(R.mipmap.ktcc_3, "西瓜", "夏天解渴的大水果"));
        ktList.add(new KTCCModel(R.mipmap.ktcc_4, "大海", "一望无际的蓝色"));
        ktList.add(new KTCCModel(R.mipmap.ktcc_5, "橘子", "剥开皮分成一瓣一瓣"));
        setData(0);


        ImmersionBar.with(this)
                .statusBarColor("#47EFB2")
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * The parameter shadows the field; callers pass the field after updating it.
     */
    private void setData(int questionIndex) {
        et_word.getText().clear();
        Drawable drawable = ContextCompat.getDrawable(context, ktList.get(questionIndex).getRes());
        iv_img.setImageDrawable(drawable);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_tips:
                // Shows the hint of the entry currently displayed.
                new KTCCTipsDialog(context, ktList.get(questionIndex).getTips()).show();
                break;
            case R.id.et_send:
                // Blank or whitespace-only input is ignored without any dialog.
                if (TextUtils.isEmpty(et_word.getText().toString().trim())) {
                    return;
                }
                // Compares the untrimmed text, so surrounding spaces make an otherwise matching
                // answer go to the error dialog.
                if (et_word.getText().toString().equals(ktList.get(questionIndex).getWord())) {
                    // The index advances only when this listener is called, e.g. from index 4 it
                    // wraps to 0; until then the same question stays.
                    new KTCCRightDialog(context, ktList.get(questionIndex), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            questionIndex++;
                            if (questionIndex > ktList.size() - 1) {
                                questionIndex = 0;
                            }
                            setData(questionIndex);
                        }
                    }).show();
                } else {
                    new KTCCErrDialog(context).show();
                }
                break;
            case R.id.tv_last:
                // Stepping back from index 0 wraps to 4, the last of the five entries.
                questionIndex--;
                if (questionIndex < 0) {
                    questionIndex = ktList.size() - 1;
                }
                setData(questionIndex);
                break;
            case R.id.tv_next:
                questionIndex++;
                if (questionIndex > ktList.size() - 1) {
                    questionIndex = 0;
                }
                setData(questionIndex);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ktcc;
    }
}
