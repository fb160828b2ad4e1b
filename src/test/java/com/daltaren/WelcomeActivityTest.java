/*
 * Each test starts the launcher activity from the real launch intent, then checks the consent
 * dialog, the stored consent flag, which activity opens next and whether the welcome screen
 * finishes. Robolectric gives each test a fresh application, so the consent flag is empty unless a
 * test stores it first.
 */
package com.daltaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.daltaren.util.PreferencesUtils;
import com.daltaren.v2.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Job 1: the app as the launcher starts it, through the manifest's launcher intent.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Resolves the launcher class from the package manager's launch intent instead of naming it,
     * so the tests follow whichever activity the manifest marks as the launcher.
     */
    private Activity launch() throws ClassNotFoundException {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, intent).setup();
        // Runs work posted to the main looper during setup, so a dialog shown that way is on
        // screen before the first assertion.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @Test
    public void agreeingStoresConsentAndOpensHome() throws Exception {
        Activity welcome = launch();
        assertNotNull(Screens.dialog());

        // Agreeing must store "1" under isPrivate, start IndexActivity and finish the welcome
        // screen; the extra 300 ms lets delayed steps run.
        Screens.answer(AlertDialog.BUTTON_POSITIVE);
        Screens.idle(300);

        assertEquals("1", PreferencesUtils.getString(context, PreferencesUtils.isPrivate, ""));
        assertEquals(IndexActivity.class.getName(), Screens.started(welcome));
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void refusingClosesWithoutConsent() throws Exception {
        Activity welcome = launch();

        // Refusing must leave the flag empty, start nothing and still finish the welcome screen.
        Screens.answer(AlertDialog.BUTTON_NEGATIVE);
        Screens.idle(300);

        assertEquals("", PreferencesUtils.getString(context, PreferencesUtils.isPrivate, ""));
        assertNull(Screens.started(welcome));
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void laterLaunchOpensHomeAfterOneSecondWithoutDialog() throws Exception {
        // With consent already stored the dialog is skipped and nothing starts at first; only
        // after 1200 ms, past the one-second wait, does home open and the welcome screen finish.
        PreferencesUtils.putString(context, PreferencesUtils.isPrivate, "1");
        Activity welcome = launch();
        assertNull(Screens.dialog());
        assertNull(Screens.started(welcome));
        assertFalse(welcome.isFinishing());

        Screens.idle(1200);

        assertEquals(IndexActivity.class.getName(), Screens.started(welcome));
        assertTrue(welcome.isFinishing());
    }
}
