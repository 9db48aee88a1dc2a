package com.lanmenex.smartlife.user;

import static com.lanmenex.smartlife.login.AppDriver.MAIN;
import static com.lanmenex.smartlife.login.AppDriver.click;
import static com.lanmenex.smartlife.login.AppDriver.codeThenPassword;
import static com.lanmenex.smartlife.login.AppDriver.logIn;
import static com.lanmenex.smartlife.login.AppDriver.nextStarted;
import static com.lanmenex.smartlife.login.AppDriver.open;
import static com.lanmenex.smartlife.login.AppDriver.register;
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
import com.lanmenex.smartlife.user.modify.UserModifyPasswordActivity;
import com.lanmenex.smartlife.user.settings.UserAccountDeleteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The "user" route group is not registered yet (most of its screens are missing), so the two
 * screens are opened directly, as ARouter would open them (neither route has extras).
 */
@RunWith(RobolectricTestRunner.class)
public class UserAccountJobsTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    private static void signIn(String account, String password) {
        LoginActivity login = startAtLogin();
        register(login, account, password);
        assertEquals(MAIN, logIn(login, account, password).getComponent().getClassName());
    }

    @Test
    public void deletedAccountIsGoneAndTheAppReturnsToLogin() {
        signIn("13900000701", "abc701");
        UserAccountDeleteActivity notice = open(new Intent(context, UserAccountDeleteActivity.class), UserAccountDeleteActivity.class);
        click(notice, R.id.tv_delete_account);
        RegisterOrForgetActivity flow = open(nextStarted(), RegisterOrForgetActivity.class);

        type(flow, R.id.code_edit, com.lanmenex.smartlife.sdk.cloud.CloudStore.get().lastCode("13900000701"));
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
        signIn("13900000801", "abc801");
        UserModifyPasswordActivity modify = open(new Intent(context, UserModifyPasswordActivity.class), UserModifyPasswordActivity.class);
        type(modify, R.id.et_old_password, "abc800");
        type(modify, R.id.et_new_password, "new801");
        click(modify, R.id.btn_confirm);
        assertEquals(context.getString(R.string.common_error_20302), toast());
        assertFalse(modify.isFinishing());
        type(modify, R.id.et_old_password, "abc801");
        click(modify, R.id.btn_confirm);
        assertTrue(modify.isFinishing());

        // the other way: a code on the register screen's modify type
        modify = open(new Intent(context, UserModifyPasswordActivity.class), UserModifyPasswordActivity.class);
        click(modify, R.id.tv_modify_by_code);
        RegisterOrForgetActivity flow = open(nextStarted(), RegisterOrForgetActivity.class);
        assertEquals("139 0000 0801", text(flow, R.id.account_edit));
        click(flow, R.id.btn_next);
        codeThenPassword(flow, "13900000801", "code801");

        // signing in again
        LoginActivity login = open(new Intent(context, LoginActivity.class), LoginActivity.class);
        assertNull(logIn(login, "13900000801", "new801"));
        assertEquals(MAIN, logIn(login, "13900000801", "code801").getComponent().getClassName());
    }
}
