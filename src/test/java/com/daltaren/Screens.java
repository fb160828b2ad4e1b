/*
 * Each helper works through Robolectric shadows on the main looper or on the latest dialog; the
 * dialog helpers expect an AlertDialog to be on screen.
 */
package com.daltaren;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * What the tests do as a user: let time pass, read and answer the dialog on top.
 */
public class Screens {

    public static void idle(long millis) {
        // Advances the paused main looper's clock, running every task that falls due within that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static AlertDialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog has been made or the last one is no longer showing.
        return dialog != null && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    public static String dialogMessage() {
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }

    public static void answer(int button) {
        // Throws NullPointerException if no dialog is showing; the 100 ms idle runs the work the
        // click posts.
        dialog().getButton(button).performClick();
        idle(100);
    }

    public static String started(Activity activity) {
        // Takes the intent off Robolectric's queue, so a second call sees the next start or null.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
