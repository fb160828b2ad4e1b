/*
 * Opens the home screen and switches between its two ViewPager2 pages with the two tab icons,
 * checking the page index and the status bar colour each time. On the second page each game entry
 * must start its own screen.
 */
package com.daltaren.v2;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import androidx.viewpager2.widget.ViewPager2;

import com.daltaren.R;
import com.daltaren.Screens;
import com.daltaren.tt.ChouqianActivity;
import com.daltaren.tt.ChuangGuanActivity;
import com.daltaren.tt.CoinActivity;
import com.daltaren.tt.KTCCActivity;
import com.daltaren.tt.TouziActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs 2 and 6: the home screen's two tabs and the game list.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    @Test
    public void tabsSwitchPagesAndEachGameOpens() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        Screens.idle(100);
        ViewPager2 pager = activity.findViewById(R.id.viewpager);
        assertEquals(0, pager.getCurrentItem());
        // The first page colours the status bar #B18860, and the second page turns it white.
        assertEquals(Color.parseColor("#B18860"), activity.getWindow().getStatusBarColor());

        activity.findViewById(R.id.ic_baseline_crop_square).performClick();
        Screens.idle(100);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(Color.WHITE, activity.getWindow().getStatusBarColor());

        // entries and games are paired by index, so both arrays must keep the same length and
        // order; each click must start the class at the same index.
        int[] entries = {R.id.tv_touzi, R.id.tv_coin, R.id.tv_chouqian, R.id.tv_chuangguan, R.id.tv_ktcc};
        Class<?>[] games = {TouziActivity.class, CoinActivity.class, ChouqianActivity.class, ChuangGuanActivity.class, KTCCActivity.class};
        for (int i = 0; i < entries.length; i++) {
            activity.findViewById(entries[i]).performClick();
            assertEquals(games[i].getName(), Screens.started(activity));
        }

        // The category icon returns to page 0.
        activity.findViewById(R.id.ic_baseline_category).performClick();
        Screens.idle(100);
        assertEquals(0, pager.getCurrentItem());
    }
}
