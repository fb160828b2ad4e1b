/*
 * Draws through the start button and reads the result dialog, and edits entries in the editor
 * dialog before drawing again.
 */
package com.daltaren.tt;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.daltaren.R;
import com.daltaren.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

/**
 * Job 9: the lottery.
 */
@RunWith(RobolectricTestRunner.class)
public class ChouqianActivityTest {

    private final ChouqianActivity activity = Robolectric.buildActivity(ChouqianActivity.class).setup().get();

    /**
     * One draw: tap start, wait 1700 ms for the result dialog, read its message, then close it.
     */
    private String draw() {
        activity.findViewById(R.id.iv_start).performClick();
        Screens.idle(1700);
        String result = Screens.dialogMessage();
        Screens.answer(AlertDialog.BUTTON_POSITIVE);
        return result;
    }

    @Test
    public void everyEntryCanBeDrawn() {
        Set<String> drawn = new HashSet<>();
        for (int i = 0; i < 30; i++) {
            drawn.add(draw());
        }
        // The results must be exactly the two default entries, so each must come up in 30 draws
        // and nothing else may.
        assertEquals(Set.of("唱一首歌", "讲个笑话"), drawn);
    }

    @Test
    public void editedEntriesAreDrawnAndTheLastOneStays() {
        activity.findViewById(R.id.tv_modify).performClick();
        Screens.idle(100);
        AlertDialog editor = Screens.dialog();
        RecyclerView rows = editor.findViewById(R.id.rlv_content);
        EditText input = editor.findViewById(R.id.et_txt);
        // The blank input is refused, so only the new entry joins the two defaults, making 3.
        input.setText("  ");
        editor.findViewById(R.id.tv_add).performClick();
        input.setText("跳个舞");
        editor.findViewById(R.id.tv_add).performClick();
        Screens.idle(100);
        assertEquals(3, rows.getAdapter().getItemCount());

        // Each tap removes the first row; the 500 ms wait lets the rows update so getChildAt(0) is
        // the new first row. The third tap is refused, leaving only the added entry, which the
        // draw must then return.
        for (int i = 0; i < 3; i++) {
            rows.getChildAt(0).findViewById(R.id.iv_add).performClick();
            Screens.idle(500);
        }
        assertEquals(1, rows.getAdapter().getItemCount());
        Screens.answer(AlertDialog.BUTTON_POSITIVE);

        assertEquals("跳个舞", draw());
    }
}
