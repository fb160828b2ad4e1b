/*
 * Walks the picture-word quiz: the first picture and its tip dialog, a right answer moving on to
 * the next picture with the input cleared, previous and next wrapping around five pictures, and
 * that blank input opens nothing while a wrong word opens the retry dialog and keeps the picture.
 */
package com.daltaren.tt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.daltaren.R;
import com.daltaren.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 12: the picture-word quiz.
 */
@RunWith(RobolectricTestRunner.class)
public class KTCCActivityTest {

    private final KTCCActivity activity = Robolectric.buildActivity(KTCCActivity.class).setup().get();
    private final EditText word = activity.findViewById(R.id.et_word);

    private int picture() {
        return shadowOf(((ImageView) activity.findViewById(R.id.iv_img)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Types the text and taps send, then lets any dialog appear.
     */
    private void send(String text) {
        word.setText(text);
        activity.findViewById(R.id.et_send).performClick();
        Screens.idle(100);
    }

    @Test
    public void rightWordMovesOnToTheNextPicture() {
        assertEquals(R.mipmap.ktcc_1, picture());
        activity.findViewById(R.id.iv_tips).performClick();
        assertEquals("一种红色的水果", Screens.dialogMessage());
        Screens.answer(AlertDialog.BUTTON_POSITIVE);

        send("苹果");
        assertEquals("答案：苹果", Screens.dialogMessage());
        Screens.answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(R.mipmap.ktcc_2, picture());
        assertEquals("", word.getText().toString());

        // From picture 2, back twice reaches 1 and then wraps to 5; next from 5 wraps to 1.
        activity.findViewById(R.id.tv_last).performClick();
        activity.findViewById(R.id.tv_last).performClick();
        assertEquals(R.mipmap.ktcc_5, picture());
        activity.findViewById(R.id.tv_next).performClick();
        assertEquals(R.mipmap.ktcc_1, picture());
    }

    @Test
    public void wrongWordSaysSoAndBlankSaysNothing() {
        // A single space counts as no answer, so no dialog opens.
        send(" ");
        assertNull(Screens.dialog());
        send("香蕉");
        assertEquals("再想想吧", Screens.dialogMessage());
        assertEquals(R.mipmap.ktcc_1, picture());
    }
}
