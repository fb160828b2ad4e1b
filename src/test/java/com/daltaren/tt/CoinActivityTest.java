/*
 * Checks the coin screen against the daily counter stored under today's date plus "coin": a flip
 * must add to exactly one tally, show the matching face and count once for the day, reset clears
 * only the tallies, and a stored count of 15 blocks the next flip with the limit dialog.
 */
package com.daltaren.tt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltaren.R;
import com.daltaren.Screens;
import com.daltaren.util.DateUtils;
import com.daltaren.util.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Job 8: the coin flip.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final String key = DateUtils.getCurrentDay() + "coin";

    private static String text(CoinActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void flipAddsToOneTallyAfterTheAnimation() {
        CoinActivity activity = Robolectric.buildActivity(CoinActivity.class).setup().get();
        // The first tap starts the GIF; the second comes while it plays, and a total of 1 after
        // 1300 ms shows that it adds no second flip.
        activity.findViewById(R.id.start).performClick();
        assertTrue(((GifImageView) activity.findViewById(R.id.iv_coin)).getDrawable() instanceof GifDrawable);
        activity.findViewById(R.id.start).performClick();
        Screens.idle(1300);

        int heads = Integer.parseInt(text(activity, R.id.s0));
        int tails = Integer.parseInt(text(activity, R.id.s1));
        assertEquals(1, heads + tails);
        int face = shadowOf(((ImageView) activity.findViewById(R.id.start)).getDrawable()).getCreatedFromResId();
        // The face left on the start view must match the tally that rose: icon_zm for s0, icon_fm
        // for s1.
        assertEquals(heads == 1 ? R.mipmap.icon_zm : R.mipmap.icon_fm, face);
        assertEquals(1, PreferencesUtils.getInt(context, key, 0));

        // Restart zeroes both tallies but leaves the day's stored count at 1.
        activity.findViewById(R.id.restart).performClick();
        assertEquals("0", text(activity, R.id.s0));
        assertEquals("0", text(activity, R.id.s1));
        assertEquals(1, PreferencesUtils.getInt(context, key, 0));
    }

    @Test
    public void sixteenthFlipOfTheDayShowsTheLimitDialog() {
        // Fifteen flips are already stored for today, so the next tap must show the limit dialog,
        // start no GIF and change neither the tallies nor the count.
        PreferencesUtils.putInt(context, key, 15);
        CoinActivity activity = Robolectric.buildActivity(CoinActivity.class).setup().get();
        activity.findViewById(R.id.start).performClick();
        Screens.idle(1300);

        assertNotNull(Screens.dialog());
        assertFalse(((GifImageView) activity.findViewById(R.id.iv_coin)).getDrawable() instanceof GifDrawable);
        assertEquals("0", text(activity, R.id.s0));
        assertEquals("0", text(activity, R.id.s1));
        assertEquals(15, PreferencesUtils.getInt(context, key, 0));
    }
}
