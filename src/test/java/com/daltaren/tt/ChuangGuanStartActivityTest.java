/*
 * Drives the level game through its card grid: pick chooses a face-down card by reading the
 * adapter's data and the activity's mList, and the tests check card states, drawn images, dialogs
 * and how many cards each level deals. Card type 0 is face down, 1 a revealed safe card and 2 a
 * revealed losing card. The tests read cgAdapter and mList directly, so those members must stay
 * visible to this package.
 */
package com.daltaren.tt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltaren.R;
import com.daltaren.Screens;
import com.daltaren.entity.ChuangGuanModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Jobs 10 and 11: the level game and its rules.
 */
@RunWith(RobolectricTestRunner.class)
public class ChuangGuanStartActivityTest {

    private final ChuangGuanStartActivity activity = Robolectric.buildActivity(ChuangGuanStartActivity.class).setup().get();
    private final RecyclerView grid = activity.findViewById(R.id.rlv_content);

    private List<ChuangGuanModel> cards() {
        return activity.cgAdapter.getData();
    }

    /**
     * Taps the first face-down card that is safe, or losing, and returns its position.
     */
    private int pick(boolean safe) {
        // The short idle lets a board dealt by the last answer settle before its data is read.
        Screens.idle(100);
        for (int i = 0; i < cards().size(); i++) {
            if (cards().get(i).getType() == 0 && losing(cards().get(i)) != safe) {
                grid.findViewHolderForAdapterPosition(i).itemView.performClick();
                Screens.idle(100);
                return i;
            }
        }
        throw new AssertionError("no such card");
    }

    /**
     * A card loses when its lucky number is in the activity's mList.
     */
    private boolean losing(ChuangGuanModel card) {
        return activity.mList.contains(card.getLuckyNo());
    }

    /**
     * Resource id the card image was created from, read through Robolectric's drawable shadow.
     */
    private int shown(int position) {
        ImageView card = grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_card);
        return shadowOf(card.getDrawable()).getCreatedFromResId();
    }

    private void assertDealt(int count) {
        assertEquals(count, cards().size());
        for (ChuangGuanModel card : cards()) {
            assertEquals(0, card.getType());
        }
    }

    @Test
    public void safePicksRevealTheBoardAndLeadThroughAllLevels() {
        // Level 1 has 4 columns and 20 face-down cards; one safe pick reveals every card, losing
        // ones as bombs, shades the picked card, and the pass dialog comes only after about a
        // second.
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertDealt(20);
        int picked = pick(true);
        for (int i = 0; i < cards().size(); i++) {
            ChuangGuanModel card = cards().get(i);
            assertEquals(losing(card) ? 2 : 1, card.getType());
            assertEquals(losing(card) ? R.mipmap.ic_card_bomb : R.mipmap.ic_card_safe, shown(i));
        }
        assertEquals(View.VISIBLE, grid.findViewHolderForAdapterPosition(picked).itemView.findViewById(R.id.iv_shadow).getVisibility());
        assertNull(Screens.dialog());
        Screens.idle(1000);
        assertEquals("下一关：第 2 关", Screens.dialogMessage());
        Screens.answer(AlertDialog.BUTTON_POSITIVE);
        // The next level deals 19 fresh cards, back side up.
        assertDealt(19);
        assertEquals(R.mipmap.ic_card_back, shown(0));

        // Level n deals 21 − n cards down to 2 at level 19, then one more per level back up to 20
        // at level 37; for example, passing level 18 expects 20 − 18 = 2 cards, and passing level
        // 19 expects 19 − 16 = 3.
        for (int level = 2; level < 37; level++) {
            pick(true);
            Screens.idle(1000);
            Screens.answer(AlertDialog.BUTTON_POSITIVE);
            assertDealt(level < 19 ? 20 - level : level - 16);
        }
        // Clearing level 37 shows the final dialog without the one-second wait, and its button
        // deals level 1's 20 cards again.
        pick(true);
        assertEquals("你已经闯过了全部关卡！", Screens.dialogMessage());
        Screens.answer(AlertDialog.BUTTON_POSITIVE);
        assertDealt(20);
    }

    @Test
    public void losingPickMarksTheCardAndOffersContinueOrRestart() {
        // A losing pick marks the card type 2 with the bomb image and the shade and shows the lose
        // dialog at once; back presses on the activity or the dialog must close neither.
        int picked = pick(false);
        assertEquals(2, cards().get(picked).getType());
        assertEquals(R.mipmap.ic_card_bomb, shown(picked));
        assertEquals(View.VISIBLE, grid.findViewHolderForAdapterPosition(picked).itemView.findViewById(R.id.iv_shadow).getVisibility());
        assertEquals("你翻到了炸弹", Screens.dialogMessage());
        activity.onBackPressed();
        Screens.dialog().onBackPressed();
        assertFalse(activity.isFinishing());
        assertNotNull(Screens.dialog());

        // Continue keeps the same 20-card board with the losing card still revealed; later, a
        // losing pick followed by restart deals 20 face-down cards again.
        Screens.answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(20, cards().size());
        assertEquals(2, cards().get(picked).getType());
        pick(true);
        Screens.idle(1000);
        Screens.answer(AlertDialog.BUTTON_POSITIVE);

        pick(false);
        Screens.answer(AlertDialog.BUTTON_NEGATIVE);
        assertDealt(20);
    }

    @Test
    public void rulesOpenFromTheGame() {
        // Covers the path from the game's entry screen to the board and on to the rules, and that
        // the rules screen's back icon finishes it.
        ChuangGuanActivity entry = Robolectric.buildActivity(ChuangGuanActivity.class).setup().get();
        entry.findViewById(R.id.tv_start).performClick();
        assertEquals(ChuangGuanStartActivity.class.getName(), Screens.started(entry));
        activity.findViewById(R.id.tv_gz).performClick();
        assertEquals(ChuanggGuanGuizeActivity.class.getName(), Screens.started(activity));

        ChuanggGuanGuizeActivity rules = Robolectric.buildActivity(ChuanggGuanGuizeActivity.class).setup().get();
        rules.findViewById(R.id.iv_back).performClick();
        assertTrue(rules.isFinishing());
    }
}
