/*
 * Base for the screens: onCreate stores the activity in context, sets the layout id the subclass
 * returns from getLayoutId, then calls the initView hook, where subclasses look up views with
 * find.
 */
package com.daltaren.tt;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {
    public BaseActivity context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
        initView();
    }

    protected void initView() {
    }

    protected <T extends View> T find(int resId) {
        return super.findViewById(resId);
    }

    /**
     * return layoutResID
     */
    protected abstract int getLayoutId();

}
