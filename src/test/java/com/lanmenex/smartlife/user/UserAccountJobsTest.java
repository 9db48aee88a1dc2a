package com.lanmenex.smartlife.user;

import static com.lanmenex.smartlife.login.AppDriver.MAIN;
import static com.lanmenex.smartlife.login.AppDriver.click;
import static com.lanmenex.smartlife.login.AppDriver.codeThenPassword;
import static com.lanmenex.smartlife.login.AppDriver.logIn;
import static com.lanmenex.smartlife.login.AppDriver.nextStarted;
import static com.lanmenex.smartlife.login.AppDriver.open;
import static com.lanmenex.smartlife.login.AppDriver.register;
import static com.lanmenex.smartlife.login.AppDriver.startApp;
import static com.lanmenex.smartlife.login.AppDriver.startAtLogin;
import static com.lanmenex.smartlife.login.AppDriver.text;
import static com.lanmenex.smartlife.login.AppDriver.toast;
import static com.lanmenex.smartlife.login.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.lanmenex.smartlife.login.LoginActivity;
import com.lanmenex.smartlife.login.RegisterOrForgetActivity;
import com.lanmenex.smartlife.main.MainActivity;
import com.lanmenex.smartlife.sdk.cloud.CloudStore;
import com.lanmenex.smartlife.user.modify.UserModifyPasswordActivity;
import com.lanmenex.smartlife.user.settings.UserAccountDeleteActivity;
import com.lanmenex.smartlife.user.settings.UserAccountSecurityActivity;
import com.lanmenex.smartlife.user.settings.UserSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The account jobs as a user reaches them: from the app's start, signed in, the "me" tab, settings.
 */
@RunWith(RobolectricTestRunner.class)
public class UserAccountJobsTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    private static UserSettingsActivity settings(String account, String password) {
        LoginActivity login = startAtLogin();
        register(login, account, password);
        MainActivity main = open(logIn(login, account, password), MainActivity.class);
        click(main, R.id.main_tab_mine);
        assertEquals(account, text(main, R.id.user_account_name));
        click(main, R.id.user_settings);
        return open(nextStarted(), UserSettingsActivity.class);
    }

    private static UserAccountSecurityActivity accountSecurity(String account, String password) {
        click(settings(account, password), R.id.btn_account_security);
        return open(nextStarted(), UserAccountSecurityActivity.class);
    }

    @Test
    public void deletedAccountIsGoneAndTheAppReturnsToLogin() {
        click(accountSecurity("13900000701", "abc701"), R.id.account_delete);
        UserAccountDeleteActivity notice = open(nextStarted(), UserAccountDeleteActivity.class);
        click(notice, R.id.tv_delete_account);
        RegisterOrForgetActivity flow = open(nextStarted(), RegisterOrForgetActivity.class);

        type(flow, R.id.code_edit, CloudStore.get().lastCode("13900000701"));
        click(flow, R.id.btn_next);
        assertEquals(context.getString(R.string.login_account_delete_success), toast());
        Intent next = nextStarted();
        assertTrue(next.getBooleanExtra("reLogin", false));
        LoginActivity login = open(next, LoginActivity.class);
        assertTrue(flow.isFinishing());

        assertNull(logIn(login, "13900000701", "abc701"));
        assertEquals(context.getString(R.string.common_error_20301), toast());
    }

    @Test
    public void changedPasswordLogsIn() {
        UserAccountSecurityActivity security = accountSecurity("13900000801", "abc801");
        click(security, R.id.btn_modify_password);
        UserModifyPasswordActivity modify = open(nextStarted(), UserModifyPasswordActivity.class);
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
        click(open(nextStarted(), UserModifyPasswordActivity.class), R.id.tv_modify_by_code);
        RegisterOrForgetActivity flow = open(nextStarted(), RegisterOrForgetActivity.class);
        assertEquals("139 0000 0801", text(flow, R.id.account_edit));
        click(flow, R.id.btn_next);
        codeThenPassword(flow, "13900000801", "code801");

        // signing in again
        LoginActivity login = open(new Intent(context, LoginActivity.class), LoginActivity.class);
        assertNull(logIn(login, "13900000801", "new801"));
        assertEquals(MAIN, logIn(login, "13900000801", "code801").getComponent().getClassName());
    }

    @Test
    public void loggingOutLeavesForLoginAndTheAppStartsThere() {
        UserSettingsActivity settings = settings("13900000901", "abc901");
        click(settings, R.id.user_logout);
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("reLogin", false));
        assertTrue(settings.isFinishing());

        assertEquals(LoginActivity.class.getName(), startApp().getComponent().getClassName());
    }
}
