/*
 * Walks through the app's first screens under Robolectric. It resolves the launcher activity,
 * builds each screen through its full start-up, and prints the visible texts of its views and of
 * any dialog showing. It taps the positive button of an AlertDialog and follows the next activity
 * that was started. The walk ends after five screens or when a screen starts nothing.
 */
package com.lanmenex.smartlife;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app under Robolectric as a phone would (the launcher activity of the manifest, through
 * the real Application) and prints each screen it shows and the screen it goes on to.
 * Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The first activity in this package that answers the launcher intent; an empty match list
        // throws here.
        ResolveInfo info = app.getPackageManager().queryIntentActivities(launcher, 0).get(0);
        Intent intent = launcher.setClassName(app, info.activityInfo.name);
        for (int screen = 0; intent != null && screen < 5; screen++) {
            // setup() takes the activity through create, start, resume and visible; idling the
            // main looper afterwards runs work the screen posted during start-up.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Screen: " + activity.getClass().getName());
            print(activity.getWindow().getDecorView(), "  ");
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("  Dialog:");
                print(dialog.getWindow().getDecorView(), "    ");
                if (dialog instanceof AlertDialog) {
                    // A first start asks for the user protocol: agree, as a user would, and go on.
                    Button agree = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
                    System.out.println("Taps: " + agree.getText());
                    agree.performClick();
                    shadowOf(Looper.getMainLooper()).idle();
                }
                // Resetting keeps the same dialog from being reported again as the latest one on
                // the next screen.
                ShadowDialog.reset();
            }
            // getNextStartedActivity removes the intent it returns, so each started screen is
            // followed once.
            intent = shadowOf(app).getNextStartedActivity();
            if (intent != null) System.out.println("Goes to: " + intent.getComponent().getClassName());
        }
    }

    private static void print(View view, String indent) {
        // A hidden view stops the walk for its whole subtree. A TextView prints its text, or its
        // hint in parentheses when the text is empty. Every view prints at the same indent, giving
        // a flat list.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                System.out.println(indent + view.getClass().getSimpleName() + ": " + text.getText());
            } else if (text.getHint() != null) {
                System.out.println(indent + view.getClass().getSimpleName() + ": (" + text.getHint() + ")");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent);
        }
    }
}
