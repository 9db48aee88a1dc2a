/*
 * Drives the account screens under Robolectric the way a user reaches them, from the login screen
 * to settings. Each test registers a fresh account, signs in and opens the "me" tab. The helpers
 * settings and accountSecurity chain those steps, and each returns the screen the next step acts
 * on. Every new screen is taken from the intent the last click started (nextStarted) and opened
 * from it. Each test uses its own account number, so no two tests register the same account. After
 * each test, every screen opened through AppDriver is closed.
 */
package com.lanmenex.smartlife.user;

import static com.lanmenex.smartlife.family.HomeDriver.detail;
import static com.lanmenex.smartlife.family.HomeDriver.edit;
import static com.lanmenex.smartlife.family.HomeDriver.until;
import static com.lanmenex.smartlife.login.AppDriver.MAIN;
import static com.lanmenex.smartlife.login.AppDriver.click;
import static com.lanmenex.smartlife.login.AppDriver.codeThenPassword;
import static com.lanmenex.smartlife.login.AppDriver.logIn;
import static com.lanmenex.smartlife.login.AppDriver.nextStarted;
import static com.lanmenex.smartlife.login.AppDriver.open;
import static com.lanmenex.smartlife.login.AppDriver.register;
import static com.lanmenex.smartlife.login.AppDriver.resume;
import static com.lanmenex.smartlife.login.AppDriver.startApp;
import static com.lanmenex.smartlife.login.AppDriver.startAtLogin;
import static com.lanmenex.smartlife.login.AppDriver.text;
import static com.lanmenex.smartlife.login.AppDriver.toast;
import static com.lanmenex.smartlife.login.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.test.core.app.ApplicationProvider;

import com.lanmenex.smartlife.common.utils.AppLanguageUtils;
import com.lanmenex.smartlife.common.utils.AppLanguageUtils.LangMode;
import com.lanmenex.smartlife.login.AppDriver;
import com.lanmenex.smartlife.login.LoginActivity;
import com.lanmenex.smartlife.login.RegisterOrForgetActivity;
import com.lanmenex.smartlife.main.MainActivity;
import com.lanmenex.smartlife.main.webview.WCloudWebviewActivity;
import com.lanmenex.smartlife.sdk.WCloudSessionManager;
import com.lanmenex.smartlife.sdk.WCloudSystemSettings;
import com.lanmenex.smartlife.sdk.cloud.CloudStore;
import com.lanmenex.smartlife.user.center.UserCenterActivity;
import com.lanmenex.smartlife.user.modify.UserModifyPasswordActivity;
import com.lanmenex.smartlife.user.settings.UserAccountDeleteActivity;
import com.lanmenex.smartlife.user.settings.UserAccountSecurityActivity;
import com.lanmenex.smartlife.user.settings.UserSettingsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The account jobs as a user reaches them: from the app's start, signed in, the "me" tab, settings.
 */
@RunWith(RobolectricTestRunner.class)
public class UserAccountJobsTest {
    /**
     * Runs after every test, so screens opened in one test are not still open when the next one
     * starts.
     */
    @After
    public void closeScreens() {
        AppDriver.closeAll();
    }

    /**
     * The application context, used to resolve expected strings, read assets and reach the content
     * resolver's shadow.
     */
    private final Context context = ApplicationProvider.getApplicationContext();

    /**
     * Registers the account, logs in, switches to the "me" tab and opens settings. The
     * account-name check confirms the tab shows the account just signed in before the settings row
     * is tapped.
     */
    private static UserSettingsActivity settings(String account, String password) {
        LoginActivity login = startAtLogin();
        register(login, account, password);
        MainActivity main = open(logIn(login, account, password), MainActivity.class);
        click(main, R.id.main_tab_mine);
        assertEquals(account, text(main, R.id.user_account_name));
        click(main, R.id.user_settings);
        return open(nextStarted(), UserSettingsActivity.class);
    }

    /**
     * Goes one step past settings, to the account-security screen opened from its row.
     */
    private static UserAccountSecurityActivity accountSecurity(String account, String password) {
        click(settings(account, password), R.id.btn_account_security);
        return open(nextStarted(), UserAccountSecurityActivity.class);
    }

    @Test
    public void deletedAccountIsGoneAndTheAppReturnsToLogin() {
        // Deleting goes through security, then the delete notice, then the register/forget flow,
        // which asks for a verification code.
        click(accountSecurity("13900000701", "abc701"), R.id.account_delete);
        UserAccountDeleteActivity notice = open(nextStarted(), UserAccountDeleteActivity.class);
        click(notice, R.id.tv_delete_account);
        RegisterOrForgetActivity flow = open(nextStarted(), RegisterOrForgetActivity.class);

        // The cloud store keeps the last code it issued for each number, so the test reads it back
        // the way a user would read it from a message.
        type(flow, R.id.code_edit, CloudStore.get().lastCode("13900000701"));
        click(flow, R.id.btn_next);
        assertEquals(context.getString(R.string.login_account_delete_success), toast());
        // After the success toast, the flow starts the login screen with reLogin set to true and
        // finishes itself.
        Intent next = nextStarted();
        assertTrue(next.getBooleanExtra("reLogin", false));
        LoginActivity login = open(next, LoginActivity.class);
        assertTrue(flow.isFinishing());

        // The deleted account can no longer log in: logIn yields no intent, and the toast shows
        // common_error_20301.
        assertNull(logIn(login, "13900000701", "abc701"));
        assertEquals(context.getString(R.string.common_error_20301), toast());
    }

    @Test
    public void changedPasswordLogsIn() {
        UserAccountSecurityActivity security = accountSecurity("13900000801", "abc801");
        click(security, R.id.btn_modify_password);
        UserModifyPasswordActivity modify = open(nextStarted(), UserModifyPasswordActivity.class);
        // The old password "abc800" does not match the registered "abc801", so the toast shows
        // common_error_20302 and the screen stays open. Only the old password is retyped; the new
        // one is still in its field.
        type(modify, R.id.et_old_password, "abc800");
        type(modify, R.id.et_new_password, "new801");
        click(modify, R.id.btn_confirm);
        assertEquals(context.getString(R.string.common_error_20302), toast());
        assertFalse(modify.isFinishing());
        type(modify, R.id.et_old_password, "abc801");
        click(modify, R.id.btn_confirm);
        assertTrue(modify.isFinishing());

        // the other way: a code on the register screen's modify type
        click(security, R.id.btn_modify_password);
        // The second route opens the modify screen again and leaves it by the "modify by code"
        // link, which opens the register screen in its modify mode.
        click(open(nextStarted(), UserModifyPasswordActivity.class), R.id.tv_modify_by_code);
        RegisterOrForgetActivity flow = open(nextStarted(), RegisterOrForgetActivity.class);
        // The account field is prefilled with the signed-in number in 3-4-4 groups: "13900000801"
        // shows as "139 0000 0801".
        assertEquals("139 0000 0801", text(flow, R.id.account_edit));
        click(flow, R.id.btn_next);
        // This route sets "code801" as the password, replacing the "new801" set a moment before.
        codeThenPassword(flow, "13900000801", "code801");

        // signing in again
        LoginActivity login = open(new Intent(context, LoginActivity.class), LoginActivity.class);
        // Only the latest password works: "new801" yields no intent, and "code801" leads to the
        // main screen.
        assertNull(logIn(login, "13900000801", "new801"));
        assertEquals(MAIN, logIn(login, "13900000801", "code801").getComponent().getClassName());
    }

    @Test
    public void loggingOutLeavesForLoginAndTheAppStartsThere() {
        UserSettingsActivity settings = settings("13900000901", "abc901");
        // Logging out starts the login screen with reLogin set and finishes settings. The app's
        // start then goes to login rather than main.
        click(settings, R.id.user_logout);
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("reLogin", false));
        assertTrue(settings.isFinishing());

        assertEquals(LoginActivity.class.getName(), startApp().getComponent().getClassName());
    }

    @Test
    public void languageChoiceIsKeptAndFollowedAndTheDocumentsOpen() throws IOException {
        UserSettingsActivity settings = settings("13900000601", "abc601");
        click(settings, R.id.lang_choose);
        AlertDialog languages = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog has one row per LangMode, and a row's position is its mode's ordinal. English
        // is checked before any choice is made.
        assertEquals(LangMode.values().length, languages.getListView().getCount());
        assertEquals(LangMode.ENGLISH.ordinal(), languages.getListView().getCheckedItemPosition());
        // Picking Simplified Chinese closes the dialog and sets both the app's language mode and
        // the SDK session's language type to ZH.
        shadowOf(languages).clickOnItem(LangMode.SIMPLIFIED_CHINESE.ordinal());
        assertFalse(languages.isShowing());
        assertEquals(LangMode.SIMPLIFIED_CHINESE, AppLanguageUtils.getCurrentLangMode());
        assertEquals(WCloudSystemSettings.LanguageType.ZH, WCloudSessionManager.sharedInstance().systemSettings.languageType);
        // Reopening the dialog shows the kept choice checked.
        click(settings, R.id.lang_choose);
        assertEquals(LangMode.SIMPLIFIED_CHINESE.ordinal(), ShadowAlertDialog.getLatestAlertDialog().getListView().getCheckedItemPosition());

        // Each document row opens the web-view screen on a bundled asset page.
        click(settings, R.id.user_agreement);
        assertDocument(R.string.user_agreement, "User agreement");
        click(settings, R.id.private_privacy);
        assertDocument(R.string.user_privacy, "Privacy policy");
    }

    /**
     * Opens the web screen the last click started and checks its title. It then reads the asset
     * the web view loaded and checks the page has the expected h1 heading.
     */
    private void assertDocument(int title, String heading) throws IOException {
        WCloudWebviewActivity page = open(nextStarted(), WCloudWebviewActivity.class);
        assertEquals(context.getString(title), page.getTitle().toString());
        // The WebView is the first child of the wv_content container.
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.wv_content)).getChildAt(0);
        String url = shadowOf(web).getLastLoadedUrl();
        try (InputStream document = context.getAssets().open(url.substring("file:///android_asset/".length()))) {
            assertTrue(new String(document.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>" + heading + "</h1>"));
        }
    }

    @Test
    public void userCentreRowsShowTheNewNicknameAndThePickedAvatar() {
        // The nickname is changed from the user centre, which opens from the "me" tab's header.
        LoginActivity login = startAtLogin();
        register(login, "13900000611", "abc611");
        MainActivity main = open(logIn(login, "13900000611", "abc611"), MainActivity.class);
        click(main, R.id.main_tab_mine);
        click(main, R.id.user_header_content);
        UserCenterActivity centre = open(nextStarted(), UserCenterActivity.class);
        click(centre, R.id.user_nick);
        // edit enters "Lan" in the nickname editor, and until waits until the nickname row's
        // detail shows it.
        edit(centre, "Lan");
        until(() -> "Lan".equals(detail(centre, R.id.user_nick)));

        // a red picture, picked in the system's picker
        Bitmap red = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        // A 64x64 bitmap is filled red and encoded as PNG. Its bytes are registered at a media
        // content URI, so opening that URI through the resolver returns them.
        red.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picture = Uri.parse("content://media/external/images/media/611");
        shadowOf(context.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        // Tapping the avatar row starts an ACTION_PICK intent. The result handed back carries the
        // registered URI as its data.
        click(centre, R.id.user_header);
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(centre).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        ViewGroup avatarRow = centre.findViewById(R.id.user_header);
        // Once it has loaded, the picked picture shows in the avatar row's third child (index 2).
        until(() -> isRed(avatarRow.getChildAt(2)));

        // After the centre closes and main resumes, the "me" tab shows the new nickname and the
        // new avatar.
        centre.finish();
        resume(main);
        assertEquals("Lan", text(main, R.id.user_nick_name));
        until(() -> isRed(main.findViewById(R.id.user_header)));
    }

    /** Whether the image view shows a red picture. */
    private static boolean isRed(View view) {
        Drawable shown = ((ImageView) view).getDrawable();
        // Samples pixel (4, 4). A drawable that is not a BitmapDrawable counts as pixel 0, so it
        // never reads as red.
        int pixel = shown instanceof BitmapDrawable ? ((BitmapDrawable) shown).getBitmap().getPixel(4, 4) : 0;
        // Pure red (255, 0, 0) passes these bounds, while black or a transparent 0 fails on the
        // red channel.
        return Color.red(pixel) > 200 && Color.green(pixel) < 60 && Color.blue(pixel) < 60;
    }
}
