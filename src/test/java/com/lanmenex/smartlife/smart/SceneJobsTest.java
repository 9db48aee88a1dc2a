/*
 * Drives the Smart tab and its scene editors through the app's own screens, with CloudStore acting
 * as the cloud. smartTab is the shared setup: it signs in, creates the house and the plug, creates
 * any given scenes directly through the SDK, waits for the plug row to show online and switches to
 * the tab. The plug field is read by scene, so tests that pass prebuilt scenes set plug first.
 * pickRule and setTimer walk the chained rule screens and pass each result back to the editor with
 * receiveResult. The checks read scenes back from the cloud through cloudScene and the detail
 * request.
 */
package com.lanmenex.smartlife.smart;

import static com.lanmenex.smartlife.family.HomeDriver.bindPlug;
import static com.lanmenex.smartlife.family.HomeDriver.call;
import static com.lanmenex.smartlife.family.HomeDriver.confirm;
import static com.lanmenex.smartlife.family.HomeDriver.edit;
import static com.lanmenex.smartlife.family.HomeDriver.find;
import static com.lanmenex.smartlife.family.HomeDriver.house;
import static com.lanmenex.smartlife.family.HomeDriver.rooms;
import static com.lanmenex.smartlife.family.HomeDriver.row;
import static com.lanmenex.smartlife.family.HomeDriver.signIn;
import static com.lanmenex.smartlife.family.HomeDriver.tap;
import static com.lanmenex.smartlife.family.HomeDriver.text;
import static com.lanmenex.smartlife.family.HomeDriver.until;
import static com.lanmenex.smartlife.login.AppDriver.idle;
import static com.lanmenex.smartlife.login.AppDriver.nextStarted;
import static com.lanmenex.smartlife.login.AppDriver.open;
import static com.lanmenex.smartlife.login.AppDriver.resume;
import static com.lanmenex.smartlife.login.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TimePicker;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;

import com.lanmenex.smartlife.login.AppDriver;
import com.lanmenex.smartlife.main.MainActivity;
import com.lanmenex.smartlife.sdk.cloud.CloudStore;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;
import com.lanmenex.smartlife.sdk.scene.WCloudSceneManager;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneAction;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneCondtion;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneCreateInfo;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneDetailInfo;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneInfo;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneListInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Collections;

/**
 * The Smart tab from the app's start: signed in to a house with a plug "Desk Lamp", the tab lists
 * the house's scenes, runs and toggles them, and its editors make and delete scenes.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneJobsTest {
    @After
    public void closeScreens() {
        AppDriver.closeAll();
    }

    /**
     * The current test's house, set by smartTab or by the test itself; it scopes the cloud scene
     * lookups.
     */
    private int houseId;
    /**
     * Device id of the plug, written by scene into actions and conditions, so it must be set
     * before scene is called; tests set it by hand to the same plug- prefix plus account that
     * smartTab assigns later.
     */
    private String plug;

    /** Signs in, makes the house and its plug, adds the scenes and opens the Smart tab. */
    private MainActivity smartTab(String account, WCloudSceneCreateInfo... scenes) {
        Intent main = signIn(account);
        houseId = house("Scene House");
        plug = "plug-" + account;
        bindPlug(houseId, rooms(houseId).get(0).getId(), plug, "Desk Lamp");
        for (WCloudSceneCreateInfo scene : scenes) {
            // Scenes are built before the house exists, so the house id is filled in here just
            // before each one is created.
            scene.setHouse_id(houseId);
            call((WCloudHttpCallback<Object> cb) -> WCloudSceneManager.initialize().createScene(scene, cb));
        }
        MainActivity activity = open(main, MainActivity.class);
        until(() -> find(activity, "Desk Lamp") != null);
        // the plug reports itself off, so the app's cache has it online
        CloudStore.get().updateDeviceStatus(plug, Collections.singletonMap("power_switch", 0));
        // Waits for the row to read online, so the plug's status has reached the app before the
        // scene list is used.
        until(() -> activity.getString(R.string.online).equals(text(row(activity, "Desk Lamp"), R.id.online_status)));
        activity.findViewById(R.id.main_tab_smart).performClick();
        idle();
        return activity;
    }

    /** A manual scene setting the plug's power, or an automation setting its countdown when it is on. */
    private WCloudSceneCreateInfo scene(String name, int type, String value) {
        WCloudSceneCreateInfo info = new WCloudSceneCreateInfo();
        info.setScene_name(name);
        info.setType(type);
        WCloudSceneAction action = new WCloudSceneAction();
        action.setDevice_id(plug);
        // Type 2 acts on countdown and type 1 on power_switch; for example scene("Night Guard", 2,
        // "60") sets the countdown to 60.
        action.setProperty_name(type == 2 ? "countdown" : "power_switch");
        action.setProperty_value(value);
        info.setAction_list(Collections.singletonList(action));
        // Only type 2 gets a condition: one condition of type 1 on the same plug, matching
        // power_switch eq 1.
        if (type == 2) {
            WCloudSceneCondtion condition = new WCloudSceneCondtion();
            condition.setType(1);
            condition.setDevice_id(plug);
            condition.setProperty_name("power_switch");
            condition.setMatch_rule("eq");
            condition.setProperty_value("1");
            info.setCondition_list(Collections.singletonList(condition));
        }
        return info;
    }

    /**
     * Lists the house's scenes from the cloud and returns the first with that name, or null when
     * none has it, which is how deletion is checked.
     */
    private WCloudSceneInfo cloudScene(String name) {
        WCloudSceneListInfo list = call((WCloudHttpCallback<WCloudSceneListInfo> cb) ->
                WCloudSceneManager.initialize().fetchSceneList("" + houseId, cb));
        for (WCloudSceneInfo info : list.getScene_list()) {
            if (name.equals(info.getScene_name())) {
                return info;
            }
        }
        return null;
    }

    private Object power() {
        return CloudStore.get().deviceStatus(plug).get("power_switch");
    }

    /**
     * Picks the device's function and value on the screens the editor opens; their rule goes back
     * to the editor (forwarded past the list screen, as the system does).
     */
    private void pickRule(Activity editor, int addId, Class<? extends Activity> listScreen, int row, String feature, int value) {
        editor.findViewById(addId).performClick();
        // The request intent is kept because the final result must be delivered to the editor
        // against this same request.
        Intent request = nextStarted();
        Activity list = open(request, listScreen);
        ListView rows = list.findViewById(R.id.scene_rows);
        // Clicking the given row of the list opens the device's features screen.
        rows.performItemClick(rows.getChildAt(row), row, row);
        Activity features = open(nextStarted(), SceneDeviceFeaturesActivity.class);
        until(() -> find(features, feature) != null);
        row(features, feature).performClick();
        idle();
        // The feature row opens a dialog of values, and clickOnItem picks by index; with Power,
        // index 1 gives the editor's Power: On.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(value);
        idle();
        assertTrue(features.isFinishing());
        // The features screen's result goes straight to the editor, past the list screen, as a
        // forwarded result would.
        shadowOf(editor).receiveResult(request, shadowOf(features).getResultCode(), shadowOf(features).getResultIntent());
        idle();
    }

    /**
     * A condition of type 2 with only a cron expression set, which the editor shows as a timer row
     * such as 22:00.
     */
    private static WCloudSceneCondtion timer(String cron) {
        WCloudSceneCondtion condition = new WCloudSceneCondtion();
        condition.setType(2);
        condition.setCron(cron);
        return condition;
    }

    /** Sets the time and ticks the days on the timer screen asked for, saves, and hands the result to the editor. */
    private static void setTimer(Activity editor, Intent request, Intent timerIntent, int hour, int minute, int... days) {
        SceneTimerActivity timer = open(timerIntent, SceneTimerActivity.class);
        TimePicker time = timer.findViewById(R.id.scene_timer_time);
        time.setCurrentHour(hour);
        time.setCurrentMinute(minute);
        // getWeekdays is indexed from 1 for Sunday, so day d ticks entry d+1; days 1 and 5 tick
        // Monday and Friday, as cron weekday numbers count from 0 for Sunday.
        for (int day : days) {
            ((CheckBox) find(timer, new DateFormatSymbols().getWeekdays()[day + 1])).setChecked(true);
        }
        tap(timer, timer.getString(R.string.scene_save));
        assertTrue(timer.isFinishing());
        // The timer's result is handed to the editor under the request it gave.
        shadowOf(editor).receiveResult(request, shadowOf(timer).getResultCode(), shadowOf(timer).getResultIntent());
        idle();
    }

    /** Picks an option of the add-scene sheet. */
    private void option(MainActivity main, int text) {
        main.findViewById(R.id.scene_add).performClick();
        idle();
        // The add button shows a dialog fragment tagged addScene; the option is found by its text
        // in that fragment's dialog window, not in the activity.
        DialogFragment sheet = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("addScene");
        find(sheet.requireDialog().getWindow().getDecorView(), main.getString(text)).performClick();
        idle();
    }

    @Test
    public void listShowsTheHouseScenesAndRunsAManualScene() {
        plug = "plug-13900008101";
        MainActivity main = smartTab("13900008101", scene("Lights On", 1, "1"), scene("Night Guard", 2, "60"));
        until(() -> find(main, "Lights On") != null);
        // Automations are on the second tab only.
        assertNull(find(main, "Night Guard"));

        // The plug starts at 0.0, as reported in smartTab, so the change to 1 below comes from
        // running the scene.
        assertEquals(0.0, power());
        row(main, "Lights On").findViewById(R.id.iv_scene_execute).performClick();
        until(() -> Double.valueOf(1).equals(power()));
    }

    @Test
    public void offlineWarningListsTheDevicesOfTheSceneRun() {
        Intent intent = signIn("13900008109");
        houseId = house("Scene House");
        int roomId = rooms(houseId).get(0).getId();
        // two plugs gone offline, and a scene for each
        for (String name : new String[]{"Desk Lamp", "Hall Lamp"}) {
            // Each pass sets plug from the name's hashCode, so scene points that scene at the plug
            // just bound.
            plug = "plug-" + name.hashCode();
            bindPlug(houseId, roomId, plug, name);
            CloudStore.get().setDeviceOnline(plug, false);
            WCloudSceneCreateInfo info = scene(name + " On", 1, "1");
            info.setHouse_id(houseId);
            call((WCloudHttpCallback<Object> cb) -> WCloudSceneManager.initialize().createScene(info, cb));
        }
        MainActivity main = open(intent, MainActivity.class);
        // Waits for the last plug to show offline on the home, so the app has the offline state
        // before the scenes run.
        until(() -> main.getString(R.string.offline).equals(text(row(main, "Hall Lamp"), R.id.online_status)));
        main.findViewById(R.id.main_tab_smart).performClick();
        until(() -> find(main, "Hall Lamp On") != null);

        for (String name : new String[]{"Desk Lamp", "Hall Lamp"}) {
            row(main, name + " On").findViewById(R.id.iv_scene_execute).performClick();
            idle();
            AlertDialog warning = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            // The warning lists offline devices as text split by " · ", and the part before it
            // must name the scene's own plug.
            assertEquals(name, warning.getListView().getAdapter().getItem(0).toString().split(" · ")[0]);
            // Dismissing the warning lets the next run's warning become the latest dialog.
            warning.dismiss();
        }
    }

    @Test
    public void automationSwitchEnablesAndDisablesIt() {
        plug = "plug-13900008102";
        MainActivity main = smartTab("13900008102", scene("Night Guard", 2, "60"));
        ((com.google.android.material.tabs.TabLayout) main.findViewById(R.id.tb_scene)).getTabAt(1).select();
        until(() -> find(main, "Night Guard") != null);
        SwitchCompat enable = row(main, "Night Guard").findViewById(R.id.switch_enable);
        assertTrue(enable.isChecked());

        enable.performClick();
        idle();
        // Turning the switch off stores enable 2 in the cloud and turning it back on stores 1, the
        // value a new automation starts with.
        assertEquals(2, cloudScene("Night Guard").getEnable());
        enable.performClick();
        idle();
        assertEquals(1, cloudScene("Night Guard").getEnable());
    }

    @Test
    public void createsAManualSceneWithADeviceAction() {
        MainActivity main = smartTab("13900008103");
        option(main, R.string.scene_manual_title);
        SceneManualEditActivity editor = open(nextStarted(), SceneManualEditActivity.class);

        editor.findViewById(R.id.cl_scene_name).performClick();
        // edit enters the scene name after the name row has been tapped.
        edit(editor, "Morning");
        pickRule(editor, R.id.tv_add_task, SceneTaskSettingActivity.class, 0, "Power", 1);
        // The chosen rule shows in the editor as Power: On before saving.
        assertNotNull(find(editor, "Power: On"));
        tap(editor, editor.getString(R.string.scene_save));

        assertTrue(editor.isFinishing());
        // The saved scene is read back by the task id found in the house's scene list.
        WCloudSceneDetailInfo detail = call((WCloudHttpCallback<WCloudSceneDetailInfo> cb) ->
                WCloudSceneManager.initialize().fetchSceneDetailInfo(cloudScene("Morning").getTask_id(), cb));
        assertEquals(1, detail.getType());
        assertEquals("power_switch", detail.getAction_list().get(0).getProperty_name());
        assertEquals("1", detail.getAction_list().get(0).getProperty_value());
    }

    @Test
    public void createsAnAutomationWithAConditionAndAnAction() {
        MainActivity main = smartTab("13900008104");
        option(main, R.string.scene_auto_title);
        SceneAutoEditActivity editor = open(nextStarted(), SceneAutoEditActivity.class);

        editor.findViewById(R.id.cl_scene_name).performClick();
        edit(editor, "Auto Off");
        // Row 0 is the timer; the plug follows.
        pickRule(editor, R.id.tv_add_condition, SceneConditionSettingActivity.class, 1, "Power", 1);
        pickRule(editor, R.id.tv_add_task, SceneTaskSettingActivity.class, 0, "Power", 0);
        tap(editor, editor.getString(R.string.scene_save));

        assertTrue(editor.isFinishing());
        WCloudSceneInfo created = cloudScene("Auto Off");
        // A saved automation is stored as type 2 and starts enabled.
        assertEquals(2, created.getType());
        assertEquals(1, created.getEnable());
        WCloudSceneDetailInfo detail = call((WCloudHttpCallback<WCloudSceneDetailInfo> cb) ->
                WCloudSceneManager.initialize().fetchSceneDetailInfo(created.getTask_id(), cb));
        assertEquals("1", detail.getCondition_list().get(0).getProperty_value());
        assertEquals("0", detail.getAction_list().get(0).getProperty_value());
    }

    @Test
    public void deletesAScene() {
        plug = "plug-13900008105";
        MainActivity main = smartTab("13900008105", scene("Old Scene", 1, "1"));
        until(() -> find(main, "Old Scene") != null);
        row(main, "Old Scene").performClick();
        SceneManualEditActivity editor = open(nextStarted(), SceneManualEditActivity.class);
        until(() -> find(editor, "Old Scene") != null);

        editor.findViewById(R.id.tv_scene_delete).performClick();
        idle();
        // Deleting finishes the editor after a single idle, with no confirm step, and the scene is
        // then missing from the cloud list.
        assertTrue(editor.isFinishing());
        assertNull(cloudScene("Old Scene"));
    }

    @Test
    public void automationGetsATimerCondition() {
        MainActivity main = smartTab("13900008106");
        option(main, R.string.scene_auto_title);
        SceneAutoEditActivity editor = open(nextStarted(), SceneAutoEditActivity.class);
        editor.findViewById(R.id.cl_scene_name).performClick();
        edit(editor, "Weekday Lamp");

        editor.findViewById(R.id.tv_add_condition).performClick();
        Intent request = nextStarted();
        ListView rows = open(request, SceneConditionSettingActivity.class).findViewById(R.id.scene_rows);
        // Row 0 of the condition list is the timer, which opens the timer screen rather than the
        // features screen.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        // 7:30 on days 1 and 5 is saved as the cron checked below.
        setTimer(editor, request, nextStarted(), 7, 30, 1, 5);
        assertNotNull(find(editor, "07:30"));
        pickRule(editor, R.id.tv_add_task, SceneTaskSettingActivity.class, 0, "Power", 1);
        tap(editor, editor.getString(R.string.scene_save));

        assertTrue(editor.isFinishing());
        WCloudSceneDetailInfo detail = call((WCloudHttpCallback<WCloudSceneDetailInfo> cb) ->
                WCloudSceneManager.initialize().fetchSceneDetailInfo(cloudScene("Weekday Lamp").getTask_id(), cb));
        // The cron fields are minute, hour, day of month, month and weekday, so 7:30 on days 1 and
        // 5 becomes 30 7 * * 1,5.
        assertEquals("30 7 * * 1,5", detail.getCondition_list().get(0).getCron());
    }

    @Test
    public void editorChangesATimerAndRemovesRows() {
        plug = "plug-13900008107";
        WCloudSceneCreateInfo automation = scene("Night Guard", 2, "60");
        // Adds a daily 22:00 timer after the device condition, making it the second condition;
        // that is why the timer request carries position 1.
        automation.setCondition_list(Arrays.asList(automation.getCondition_list().get(0), timer("0 22 * * *")));
        MainActivity main = smartTab("13900008107", automation);
        ((com.google.android.material.tabs.TabLayout) main.findViewById(R.id.tb_scene)).getTabAt(1).select();
        until(() -> find(main, "Night Guard") != null);
        row(main, "Night Guard").performClick();
        SceneAutoEditActivity editor = open(nextStarted(), SceneAutoEditActivity.class);
        until(() -> find(editor, "22:00") != null);

        // the timer row opens the timer screen on itself; its new time replaces it
        row(editor, "22:00").performClick();
        Intent request = nextStarted();
        assertEquals(1, request.getIntExtra("position", -1));
        // Here the request itself opens the timer screen, since the timer row starts it directly.
        setTimer(editor, request, request, 23, 15);
        assertNull(find(editor, "22:00"));
        assertNotNull(find(editor, "23:15"));
        // the device condition is removed after the confirm
        row(editor, "Power:=1").performLongClick();
        idle();
        // A long press only asks for confirmation; the row goes away once confirm is done.
        confirm(editor);
        idle();
        assertNull(find(editor, "Power:=1"));
        // without its action the cloud refuses the scene and the editor stays
        row(editor, "Countdown:60").performLongClick();
        idle();
        confirm(editor);
        tap(editor, editor.getString(R.string.scene_save));
        assertEquals("invalid parameter: a scene needs an action", toast());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void recommendedSceneIsSetUpInItsEditor() {
        MainActivity main = smartTab("13900008108");
        // The tab lists recommendations such as All off, though smartTab created no scenes here.
        until(() -> find(main, "All off") != null);
        row(main, "All off").performClick();
        SceneRecommendPageActivity page = open(nextStarted(), SceneRecommendPageActivity.class);
        assertNotNull(find(page, "Turn off every plug in the home with one tap."));

        tap(page, page.getString(R.string.scene_recommend_setup));
        Intent request = nextStarted();
        SceneManualEditActivity editor = open(request, SceneManualEditActivity.class);
        until(() -> find(editor, "All off") != null);
        pickRule(editor, R.id.tv_add_task, SceneTaskSettingActivity.class, 0, "Power", 0);
        tap(editor, editor.getString(R.string.scene_save));
        // The editor's result code goes back to the recommendation page without data, and the page
        // then finishes.
        shadowOf(page).receiveResult(request, shadowOf(editor).getResultCode(), null);
        assertTrue(page.isFinishing());

        resume(main);
        // After main resumes, the test waits until All off shows a visible execute button, meaning
        // the saved manual scene is now listed.
        until(() -> row(main, "All off").findViewById(R.id.iv_scene_execute).isShown());
        // an automation recommendation is set up in the automation editor
        ((com.google.android.material.tabs.TabLayout) main.findViewById(R.id.tb_scene)).getTabAt(1).select();
        until(() -> find(main, "Good night") != null);
        row(main, "Good night").performClick();
        tap(open(nextStarted(), SceneRecommendPageActivity.class), page.getString(R.string.scene_recommend_setup));
        // For the automation recommendation only the class of the started editor is checked.
        assertEquals(SceneAutoEditActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
