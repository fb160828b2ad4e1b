/*
 * Opens the home screen, finds its TouziFragment, and works the dice tab through clicks on its
 * views. The tests check dice placement and sum, the daily roll counter kept in preferences, the
 * history panel and its rows, hosting in any activity, the daily limit dialog, and the path from
 * settings to the privacy page.
 */
package com.daltaren.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.daltaren.R;
import com.daltaren.Screens;
import com.daltaren.tt.SetActivity;
import com.daltaren.tt.WebViewActivity;
import com.daltaren.util.DateUtils;
import com.daltaren.util.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Jobs 3, 4 and 5: the dice tab of the home screen, on Robolectric's default (smallest) screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TouziFragmentTest {

    /**
     * Preferences are read and written through the application context, the same store the
     * fragment uses for its daily count.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private IndexActivity activity;
    private TouziFragment fragment;

    /**
     * Builds the home screen and waits 400 for its pages; if several TouziFragment instances exist
     * the last one wins, and if none exists fragment stays null.
     */
    private void open() {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        Screens.idle(400);
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page instanceof TouziFragment) {
                fragment = (TouziFragment) page;
            }
        }
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * The wait of 700 lets a roll finish before the board, result and history are read.
     */
    private void roll() {
        click(R.id.iv_start);
        Screens.idle(700);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void rollPlacesDiceApartAndShowsTheirSum() {
        open();
        // Together with the count check below, the two clicks leave three dice on the board.
        click(R.id.iv_right);
        click(R.id.iv_right);
        roll();

        FrameLayout board = activity.findViewById(R.id.rl_random);
        assertEquals(3, board.getChildCount());
        int sum = 0;
        for (int i = 0; i < board.getChildCount(); i++) {
            View die = board.getChildAt(i);
            // Each die must lie fully inside the board's bounds.
            assertTrue(die.getX() >= 0 && die.getX() + die.getWidth() <= board.getWidth());
            assertTrue(die.getY() >= 0 && die.getY() + die.getHeight() <= board.getHeight());
            // Positions are truncated to int, and each die is compared only with the dice before
            // it, so each pair is checked once; Rect.intersects is strict, so dice that only share
            // an edge still pass.
            Rect own = new Rect((int) die.getX(), (int) die.getY(), (int) die.getX() + die.getWidth(), (int) die.getY() + die.getHeight());
            for (int j = 0; j < i; j++) {
                View other = board.getChildAt(j);
                assertFalse(Rect.intersects(own, new Rect((int) other.getX(), (int) other.getY(),
                        (int) other.getX() + other.getWidth(), (int) other.getY() + other.getHeight())));
            }
            // Child i is the view of randomViewList entry i, and the result shows the sum of their
            // image types: types 2, 5 and 6 give "点数：13".
            sum += fragment.randomViewList.get(i).getImgType();
            assertEquals(die, fragment.randomViewList.get(i).getImageView());
        }
        assertEquals("点数：" + sum, text(R.id.tv_result));
        // Robolectric starts each test with empty preferences, so one roll makes today's count 1.
        assertEquals(1, PreferencesUtils.getInt(context, DateUtils.getCurrentDay(), 0));

        // Restart clears the result, the board and the history list.
        click(R.id.tv_restart);
        assertEquals("点数：--", text(R.id.tv_result));
        assertEquals(0, board.getChildCount());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rlv_content)).getAdapter().getItemCount());
        assertEquals("当前历史：0", text(R.id.tv_cyrs));
    }

    @Test
    public void eachHistoryRowShowsItsOwnRollUntilTheHistoryStartsOver() {
        open();
        click(R.id.iv_record);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_record).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_record).getVisibility());

        click(R.id.iv_right);
        click(R.id.iv_right);
        roll();
        // List.copyOf takes a fixed snapshot, so later rolls cannot change what this roll is
        // compared with.
        List<Touzi> first = List.copyOf(fragment.randomViewList);
        // One iv_left click lowers the count to two dice, and the history keeps both rolls.
        click(R.id.iv_left);
        roll();
        assertEquals("当前历史：2", text(R.id.tv_cyrs));
        assertRows(first, List.copyOf(fragment.randomViewList));

        // After iv_right and one more roll, the history holds only that latest roll.
        click(R.id.iv_right);
        roll();
        assertEquals("当前历史：1", text(R.id.tv_cyrs));
        assertRows(List.copyOf(fragment.randomViewList));

        // iv_right_record shows 3 in the record panel and empties the history.
        click(R.id.iv_right_record);
        assertEquals("3", text(R.id.tv_num_record));
        assertEquals("当前历史：0", text(R.id.tv_cyrs));
        assertRows();

        click(R.id.iv_back2);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_record).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_record).getVisibility());
    }

    /**
     * The history shows its header and one row per roll, numbered from 01, each with that roll's
     * dice; the first row shows whole as it opens, each later one once the list is scrolled to it.
     */
    @SafeVarargs
    private void assertRows(List<Touzi>... rolls) {
        RecyclerView rows = activity.findViewById(R.id.rlv_content);
        // Lets the RecyclerView lay out its rows after the adapter changed.
        Screens.idle(100);
        // The number of rolls passed must equal the row count, so passing none checks that the
        // history is empty.
        assertEquals(rolls.length, rows.getAdapter().getItemCount());
        for (int id : new int[]{R.id.tv_cyrs, R.id.iv_left_record, R.id.tv_num_record, R.id.iv_right_record, R.id.iv_back2}) {
            assertShownWhole(activity.findViewById(id));
        }
        for (int n = 0; n < rolls.length; n++) {
            if (n > 0) {
                // Later rows may lie below the edge of the small default screen, so each is
                // scrolled into view before it is checked.
                rows.scrollToPosition(n);
                Screens.idle(100);
            }
            // A row that is not laid out gives a null holder here, and the test then fails with a
            // NullPointerException.
            View row = rows.findViewHolderForAdapterPosition(n).itemView;
            assertShownWhole(row);
            LinearLayout dice = row.findViewById(R.id.ll_content);
            assertEquals(rolls[n].size(), dice.getChildCount());
            assertNotNull(((ImageView) row.findViewById(R.id.iv_img2)).getDrawable());
            List<List<Touzi>> history = fragment.randomList;
            // List equality compares the stored roll with the snapshot element by element, in roll
            // order.
            assertEquals(rolls[n], history.get(n));
        }
    }

    /**
     * getGlobalVisibleRect returns false for a view with nothing on screen; any clipping shrinks
     * the rect, so equal width and height mean the view is shown whole.
     */
    private static void assertShownWhole(View view) {
        Rect shown = new Rect();
        assertTrue(view.getGlobalVisibleRect(shown));
        assertEquals(view.getHeight(), shown.height());
        assertEquals(view.getWidth(), shown.width());
    }

    /**
     * The fragment must build its board even when hosted outside IndexActivity.
     */
    @Test
    public void showsInTheContainerOfAnyScreen() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TouziFragment()).commitNow();
        assertNotNull(host.findViewById(R.id.rl_random));
    }

    @Test
    public void sixteenthRollOfTheDayShowsTheLimitDialog() {
        // With today's count set to 14, the next roll makes it 15 without a dialog; the roll after
        // that is the sixteenth and must open the dialog, leave the board empty and keep the
        // result at "点数：--".
        PreferencesUtils.putInt(context, DateUtils.getCurrentDay(), 14);
        open();
        roll();
        assertNull(Screens.dialog());
        assertEquals(15, PreferencesUtils.getInt(context, DateUtils.getCurrentDay(), 0));

        click(R.id.tv_restart);
        roll();
        assertNotNull(Screens.dialog());
        assertEquals(0, ((FrameLayout) activity.findViewById(R.id.rl_random)).getChildCount());
        assertEquals("点数：--", text(R.id.tv_result));
    }

    /**
     * Settings are reached from iv_sz; a separately built SetActivity then starts WebViewActivity
     * from its privacy entry.
     */
    @Test
    public void settingsOpenThePrivacyPolicyPage() {
        open();
        click(R.id.iv_sz);
        assertEquals(SetActivity.class.getName(), Screens.started(activity));

        SetActivity settings = Robolectric.buildActivity(SetActivity.class).setup().get();
        settings.findViewById(R.id.tv_privacy).performClick();
        assertEquals(WebViewActivity.class.getName(), Screens.started(settings));
    }
}
