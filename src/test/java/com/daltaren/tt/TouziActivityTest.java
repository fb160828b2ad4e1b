/*
 * After setup the screen must show its title and history panel; two rolls with iv_right tapped
 * between them must leave two dice on the board and two history rows, and a stored daily count of
 * 15 must raise no limit dialog.
 */
package com.daltaren.tt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltaren.R;
import com.daltaren.Screens;
import com.daltaren.util.DateUtils;
import com.daltaren.util.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 7: 多人模式, dice and history without the sum and the daily limit.
 */
@RunWith(RobolectricTestRunner.class)
public class TouziActivityTest {

    @Test
    public void rollsKeepTheirOwnRowsWithoutTheDailyLimit() {
        // Today's date key, without a suffix, is set to 15, so a daily limit would block the roll
        // if this mode applied one.
        PreferencesUtils.putInt(RuntimeEnvironment.getApplication(), DateUtils.getCurrentDay(), 15);
        TouziActivity activity = Robolectric.buildActivity(TouziActivity.class).setup().get();
        // Lets delayed start-up work run before the title and history panel are checked.
        Screens.idle(400);
        assertEquals("多人模式", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_record).getVisibility());

        activity.findViewById(R.id.iv_start).performClick();
        Screens.idle(700);
        // The second roll after iv_right uses two dice, so row n holds n + 1 dice, each row
        // matching its randomList entry.
        activity.findViewById(R.id.iv_right).performClick();
        activity.findViewById(R.id.iv_start).performClick();
        Screens.idle(700);

        assertNull(Screens.dialog());
        assertEquals(2, ((FrameLayout) activity.findViewById(R.id.rl_random)).getChildCount());
        assertEquals("当前历史：2", ((TextView) activity.findViewById(R.id.tv_cyrs)).getText().toString());
        RecyclerView rows = activity.findViewById(R.id.rlv_content);
        for (int n = 0; n < 2; n++) {
            assertEquals(activity.randomList.get(n).size(), ((LinearLayout) rows.getChildAt(n).findViewById(R.id.ll_content)).getChildCount());
            assertEquals(n + 1, activity.randomList.get(n).size());
        }
    }
}
