/*
 * Hosts the level-game fragment in the content view of a plain AppCompatActivity, checks that it
 * deals 20 items, flips one with a click, then destroys the host and checks that no dialog appears
 * after the delayed work has run.
 */
package com.daltaren.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.daltaren.R;
import com.daltaren.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Job 10: the level game as a fragment, in the container of a screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ChuangGuanFragmentTest {

    @Test
    public void dealsInAContainerAndLeavingDuringThePauseShowsNoDialog() {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        ChuangGuanFragment fragment = new ChuangGuanFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        Screens.idle(100);
        assertEquals(20, fragment.cgAdapter.getData().size());

        // Avoids the cell whose mList value is 0: if position 0 holds 0 the test clicks position
        // 1, otherwise position 0.
        int safe = fragment.mList.get(0) == 0 ? 1 : 0;
        RecyclerView grid = host.get().findViewById(R.id.rlv_content);
        grid.findViewHolderForAdapterPosition(safe).itemView.performClick();
        assertEquals(1, fragment.cgAdapter.getData().get(safe).getType());
        // The host is torn down first and then the looper runs for 1000, so a dialog scheduled by
        // the game must not show once its screen is gone.
        host.pause().stop().destroy();
        Screens.idle(1000);
        assertNull(Screens.dialog());
    }
}
