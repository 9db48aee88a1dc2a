/*
 * Drives the single-login flow from a signed-in main screen, with a sign-in of the same account
 * recorded on the cloud side. The test checks that the warning dialog is the only screen started,
 * that its positive button opens login and finishes the dialog, and that a fresh app start also
 * lands on login.
 */
package com.lanmenex.smartlife.main;

import static com.lanmenex.smartlife.family.HomeDriver.signIn;
import static com.lanmenex.smartlife.login.AppDriver.nextStarted;
import static com.lanmenex.smartlife.login.AppDriver.open;
import static com.lanmenex.smartlife.login.AppDriver.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.lanmenex.smartlife.login.AppDriver;
import com.lanmenex.smartlife.login.LoginActivity;
import com.lanmenex.smartlife.sdk.cloud.CloudStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The account signs in on another phone: this one is told once, and logs in again from scratch.
 */
@RunWith(RobolectricTestRunner.class)
public class SingleLoginJobsTest {
    /**
     * JUnit runs this after each test, closing the screens the driver opened.
     */
    @After
    public void closeScreens() {
        AppDriver.closeAll();
    }

    @Test
    public void signInElsewhereEndsThisSessionAndLogsInAgain() {
        open(signIn("13900610001"), MainActivity.class);
        CloudStore.get().signInElsewhere("13900610001");
        SingleLoginDialogActivity dialog = open(nextStarted(), SingleLoginDialogActivity.class);
        // A null here proves the warning dialog is the only screen started, so the user is told
        // once.
        assertNull(nextStarted());

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button leads to login, the first step of logging in again.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(dialog.isFinishing());
        // the saved login is gone: the next start asks for it
        assertEquals(LoginActivity.class.getName(), startApp().getComponent().getClassName());
    }
}
