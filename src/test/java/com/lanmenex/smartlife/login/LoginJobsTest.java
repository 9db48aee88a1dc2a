/*
 * Robolectric tests that drive the login screens through AppDriver's static helpers and check the
 * toasts, texts and started Intents the user would see. A test starts at LoginActivity, usually
 * registers an account, then logs in or opens the register, forgot-password, country or server
 * screens. Each of those screens is built from the Intent that the previous one started
 * (nextStarted), and its result is handed back with returnResult or resume. Verification codes are
 * read from CloudStore.get().lastCode, and each test uses its own phone numbers.
 */
package com.lanmenex.smartlife.login;

import static com.lanmenex.smartlife.login.AppDriver.MAIN;
import static com.lanmenex.smartlife.login.AppDriver.click;
import static com.lanmenex.smartlife.login.AppDriver.codeThenPassword;
import static com.lanmenex.smartlife.login.AppDriver.logIn;
import static com.lanmenex.smartlife.login.AppDriver.nextStarted;
import static com.lanmenex.smartlife.login.AppDriver.open;
import static com.lanmenex.smartlife.login.AppDriver.openAccountFlow;
import static com.lanmenex.smartlife.login.AppDriver.register;
import static com.lanmenex.smartlife.login.AppDriver.resume;
import static com.lanmenex.smartlife.login.AppDriver.returnResult;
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.lanmenex.smartlife.data.repository.data.AppDataRepository;
import com.lanmenex.smartlife.login.country.ChooseCountryActivity;
import com.lanmenex.smartlife.login.server.ChooseServerActivity;
import com.lanmenex.smartlife.sdk.WCloudSessionManager;
import com.lanmenex.smartlife.sdk.cloud.CloudStore;
import com.lanmenex.smartlife.sdk.WCloudSystemSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    /**
     * Runs after every test, so AppDriver closes the screens a test opened before the next test
     * starts.
     */
    @After
    public void closeScreens() {
        AppDriver.closeAll();
    }

    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void signedOutStartShowsLoginAndSavedLoginStartsAtMain() {
        LoginActivity login = startAtLogin();
        register(login, "13900000101", "abc123");
        // logIn returns the Intent that the login screen started, or null when the login is
        // refused; on success that Intent targets MAIN and the login screen finishes itself.
        assertEquals(MAIN, logIn(login, "13900000101", "abc123").getComponent().getClassName());
        assertTrue(login.isFinishing());

        // A fresh app start after a successful login skips the login screen, so the login must
        // have been saved.
        assertEquals(MAIN, startApp().getComponent().getClassName());
    }

    @Test
    public void logInShowsEachErrorThenAsksForMain() {
        LoginActivity login = startAtLogin();
        // A signed-out start shows China as the server, which the register test relies on for its
        // +86 dialling code.
        assertEquals("China", text(login, R.id.tv_current_server));
        register(login, "13900000201", "abc123");

        // Each refused login returns null and leaves a toast; empty fields are refused first.
        assertNull(logIn(login, "", ""));
        assertEquals(context.getString(R.string.login_account_password_empty), toast());
        // The account exists, yet "123456" gets the password-rule tip rather than the
        // wrong-password error.
        assertNull(logIn(login, "13900000201", "123456"));
        assertEquals(context.getString(R.string.login_password_set_tips), toast());
        // A password that keeps the rule but doesn't match gets common_error_20302; the same error
        // is the check in the reset test.
        assertNull(logIn(login, "13900000201", "abc124"));
        assertEquals(context.getString(R.string.common_error_20302), toast());
        assertEquals(MAIN, logIn(login, "13900000201", "abc123").getComponent().getClassName());
    }

    @Test
    public void registerMakesAnAccountThatLogsIn() {
        LoginActivity login = startAtLogin();
        register(login, "13900000301", "pass301");
        // A second registration in the same screen must not stop the first account from logging
        // in.
        register(login, "13900000302", "pass302");
        assertEquals(MAIN, logIn(login, "13900000301", "pass301").getComponent().getClassName());
    }

    @Test
    public void forgottenPasswordIsResetByCode() {
        LoginActivity login = startAtLogin();
        register(login, "13900000401", "old401");

        RegisterOrForgetActivity flow = openAccountFlow(login, R.id.btn_forget_password);
        assertEquals(context.getString(R.string.login_forget_password), text(flow, R.id.title_tips));
        // The number comes prefilled in the flow, shown in 3-4-4 digit groups: 13900000401 becomes
        // "139 0000 0401".
        assertEquals("139 0000 0401", text(flow, R.id.account_edit));
        click(flow, R.id.btn_next);
        codeThenPassword(flow, "13900000401", "new401");
        // The flow's result goes back to the login screen before the next login attempts.
        returnResult(login, flow);

        // After the reset, the old password is refused with the wrong-password error.
        assertNull(logIn(login, "13900000401", "old401"));
        assertEquals(context.getString(R.string.common_error_20302), toast());
        assertEquals(MAIN, logIn(login, "13900000401", "new401").getComponent().getClassName());
    }

    @Test
    public void resetPasswordThatBreaksTheRuleShowsTheRule() {
        LoginActivity login = startAtLogin();
        register(login, "13900000501", "old501");
        RegisterOrForgetActivity flow = openAccountFlow(login, R.id.btn_forget_password);
        click(flow, R.id.btn_next);
        // The code sent for this number is taken from CloudStore, as if the user had read it.
        type(flow, R.id.code_edit, CloudStore.get().lastCode("13900000501"));
        click(flow, R.id.btn_next);
        // "shorty" is refused with the password-rule tip, and the flow stays open rather than
        // finishing.
        type(flow, R.id.password_edit, "shorty");
        click(flow, R.id.btn_finish);
        assertEquals(context.getString(R.string.login_password_set_tips), toast());
        assertFalse(flow.isFinishing());
    }

    @Test
    public void registerTakesTheLoginDiallingCodeAndRefusesAShortChinaNumber() {
        RegisterOrForgetActivity flow = openAccountFlow(startAtLogin(), R.id.btn_register);
        // Register takes its dialling code from the login screen's China server.
        assertEquals("+86", text(flow, R.id.btn_country));
        // Seven digits are refused as a China mobile number before any code is sent, so CloudStore
        // holds no code for it.
        type(flow, R.id.account_edit, "1395553");
        click(flow, R.id.btn_next);
        assertEquals(context.getString(R.string.login_phone_tips), toast());
        assertNull(CloudStore.get().lastCode("1395553"));
    }

    @Test
    public void leavingRegisterBeforeTheCodeIsSentBreaksNothing() {
        LoginActivity login = startAtLogin();
        click(login, R.id.btn_register);
        // The register screen is built from the Intent the login screen started; setup takes it
        // through create, start and resume.
        ActivityController<RegisterOrForgetActivity> flow = Robolectric.buildActivity(RegisterOrForgetActivity.class, nextStarted()).setup();
        type(flow.get(), R.id.account_edit, "13900000601");
        // the cloud answers only after the user has left the screen
        CountDownLatch answer = AppDriver.hold();
        flow.get().findViewById(R.id.btn_next).performClick();
        // The screen is destroyed while the code request is still waiting.
        flow.pause().stop().destroy();
        answer.countDown();
        // idle runs the work that was queued once the answer came through.
        AppDriver.idle();
        // The late answer must not log a throwable under the WCloud tag.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("WCloud")) {
            assertNull(item.throwable);
        }
    }

    @Test
    public void chosenCountryCodeComesBackToRegister() throws InterruptedException {
        LoginActivity login = startAtLogin();
        RegisterOrForgetActivity flow = openAccountFlow(login, R.id.btn_register);
        click(flow, R.id.btn_country);
        ChooseCountryActivity countries = open(nextStarted(), ChooseCountryActivity.class);

        // hot entries first, then the rest sorted and sectioned by their (pinyin) names
        RecyclerView list = countries.findViewById(R.id.list);
        // Polls at most 100 times at 20 ms, about two seconds, until the list has rows.
        for (int i = 0; i < 100 && list.getChildCount() == 0; i++) {
            Thread.sleep(20); // the asset is read on an io thread
            AppDriver.idle();
        }
        StringBuilder shown = new StringBuilder();
        View china = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView header = row.findViewById(R.id.tv_header);
            String name = ((TextView) row.findViewById(R.id.tv_name)).getText().toString();
            // A visible section header is written before its row as "header:"; every name is
            // followed by a comma.
            shown.append(header.getVisibility() == View.VISIBLE ? header.getText() + ":" : "").append(name).append(',');
            // Keeps the first row named China, which is clicked below.
            china = china == null && name.equals("China") ? row : china;
        }
        // The list's children are only the rows it has laid out, so the shown rows stop at Canada.
        assertEquals("热门:China,United States,A:Australia,C:Canada,", shown.toString());
        ViewGroup index = countries.findViewById(R.id.slide_bar);
        StringBuilder letters = new StringBuilder();
        for (int i = 0; i < index.getChildCount(); i++) {
            letters.append(((TextView) index.getChildAt(i)).getText());
        }
        // The index bar lists the hot section and then one letter for each section, including
        // sections not laid out above.
        assertEquals("热门ACFGIJSU", letters.toString());

        // Picking a row finishes the country screen; its result then goes back to the register
        // flow.
        china.performClick();
        assertTrue(countries.isFinishing());
        returnResult(flow, countries);
        assertEquals("+86", text(flow, R.id.btn_country));
    }

    @Test
    public void chosenServerIsSavedAndShownOnLogin() {
        LoginActivity login = startAtLogin();
        click(login, R.id.tv_current_server);
        ChooseServerActivity servers = open(nextStarted(), ChooseServerActivity.class);
        RecyclerView list = servers.findViewById(R.id.list);
        // The server list has three rows, and Europe is the third.
        assertEquals(3, list.getChildCount());
        View europe = list.getChildAt(2);
        assertEquals("Europe", ((TextView) europe.findViewById(R.id.tv_server_name)).getText().toString());
        europe.performClick();
        assertTrue(servers.isFinishing());
        // Resuming the login screen shows the server that was just chosen.
        resume(login);

        assertEquals("Europe", text(login, R.id.tv_current_server));
        // The choice is kept in two places: the saved server location and the session's system
        // settings.
        assertEquals(WCloudSystemSettings.ServiceLocation.EU.getValue(), AppDataRepository.getServerLocation());
        assertEquals(WCloudSystemSettings.ServiceLocation.EU,
                WCloudSessionManager.sharedInstance().getSystemSettings().serviceLocation);
    }
}
