/*
 * Runs SplashActivity under Robolectric on a first start and answers the user-agreement dialog it
 * shows. Accepting records the agreement in AppDataRepository, starts LoginActivity and finishes
 * the splash. Declining finishes the splash without starting any screen.
 */
package com.lanmenex.smartlife.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.lanmenex.smartlife.data.repository.data.AppDataRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    /**
     * Drains the main looper first, so starts posted as messages have been recorded, then returns
     * the class name of the next started activity.
     */
    private String startedActivity() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstStartAsksForAgreementThenOpensLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // While the dialog is open nothing has been started; the app waits for the answer.
        assertNull(shadowOf(app).getNextStartedActivity());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets work posted by the click run before the agreement flag is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppDataRepository.isAgreeUserProtocol());
        assertEquals("com.lanmenex.smartlife.login.LoginActivity", startedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void disagreeingLeavesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        // Nothing is started on decline, so leaving the app means only finishing the splash.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
