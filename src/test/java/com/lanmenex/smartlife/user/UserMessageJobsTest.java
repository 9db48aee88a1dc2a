/*
 * Drives the message centre, its settings and the voice-skill screens under Robolectric, each test
 * with a freshly signed-in account. Homes, devices, scenes and device events are created in the
 * cloud store, through SDK calls made via HomeDriver or through CloudStore methods, before the
 * screens open. Screens are reached by a tapped notice or by ARouter routes. Several tests take a
 * latch from AppDriver.hold, act on the screen while a cloud request is pending, then count the
 * latch down and idle. This checks how the screens handle answers that come late or in a given
 * order. One test builds the message centre through an ActivityController kept in centre, which
 * closeScreens tears down itself.
 */
package com.lanmenex.smartlife.user;

import static com.lanmenex.smartlife.login.AppDriver.click;
import static com.lanmenex.smartlife.login.AppDriver.hold;
import static com.lanmenex.smartlife.login.AppDriver.idle;
import static com.lanmenex.smartlife.login.AppDriver.logIn;
import static com.lanmenex.smartlife.login.AppDriver.nextStarted;
import static com.lanmenex.smartlife.login.AppDriver.open;
import static com.lanmenex.smartlife.login.AppDriver.pullUp;
import static com.lanmenex.smartlife.login.AppDriver.register;
import static com.lanmenex.smartlife.login.AppDriver.resume;
import static com.lanmenex.smartlife.login.AppDriver.startAtLogin;
import static com.lanmenex.smartlife.login.AppDriver.text;
import static com.lanmenex.smartlife.login.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanmenex.smartlife.common.widget.videoview.VideoView;
import com.lanmenex.smartlife.family.HomeDriver;
import com.lanmenex.smartlife.login.AppDriver;
import com.lanmenex.smartlife.login.LoginActivity;
import com.lanmenex.smartlife.main.MainActivity;
import com.lanmenex.smartlife.sdk.cloud.CloudCall;
import com.lanmenex.smartlife.sdk.cloud.CloudStore;
import com.lanmenex.smartlife.sdk.device.WCloudDeviceRegistration;
import com.lanmenex.smartlife.sdk.device.entity.WCloudCreateDevice;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDevice;
import com.lanmenex.smartlife.sdk.device.entity.WCloudParingToken;
import com.lanmenex.smartlife.sdk.family.WCloudHouseManager;
import com.lanmenex.smartlife.sdk.family.entity.ArgHouseInfo;
import com.lanmenex.smartlife.sdk.scene.WCloudSceneManager;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneAction;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneCreateInfo;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneInfo;
import com.lanmenex.smartlife.user.message.UserCameraWarnPlayActivity;
import com.lanmenex.smartlife.user.message.UserMessageCenterActivity;
import com.lanmenex.smartlife.user.message.UserMessageCenterSettingsActivity;
import com.lanmenex.smartlife.user.message.fragment.UserCameraMessageFragment;
import com.lanmenex.smartlife.user.voiceskill.ThirdPartVoiceSkillActivity;
import com.lanmenex.smartlife.user.voiceskill.alexa.AlexaAccountLinkActivity;
import com.lanmenex.smartlife.user.voiceskill.alexa.AlexaAuthActivity;
import com.lanmenex.smartlife.user.voiceskill.alexa.AlexaLoginActivity;
import com.lanmenex.smartlife.user.voiceskill.google.GoogleAuthActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The message centre, the voice-skill list and its account-linking screens, signed in. The message centre opens from a tapped
 * notice (the first test goes that way; the others ask for it, and for its settings, which its title
 * bar opens, by their routes); no built screen leads to the voice skills, so they are asked for by
 * their route, as a device panel does.
 */
@RunWith(RobolectricTestRunner.class)
public class UserMessageJobsTest {
    /** A message centre opened here, not by AppDriver (it is recreated, or opens while the cloud is held). */
    private ActivityController<UserMessageCenterActivity> centre;

    /**
     * The controller-built centre is taken through pause, stop and destroy here, since it was not
     * opened through AppDriver. The other screens are then closed by closeAll.
     */
    @After
    public void closeScreens() {
        // JUnit makes a new instance per test, so centre is null except in the test that builds
        // it.
        if (centre != null) {
            centre.pause().stop().destroy();
        }
        AppDriver.closeAll();
    }

    /** The web page a voice skill's guide opens in. */
    private static final String GUIDE_PAGE = "com.lanmenex.smartlife.main.webview.WCloudWebviewActivity";

    /**
     * Registers the account with the fixed password "abc123", logs in and opens main, leaving the
     * user signed in for the routes that follow.
     */
    private static void signIn(String account) {
        LoginActivity login = startAtLogin();
        register(login, account, "abc123");
        open(logIn(login, account, "abc123"), MainActivity.class);
    }

    /**
     * Navigates to an ARouter path, then opens the activity the router started as the given screen
     * type.
     */
    private static <T extends Activity> T route(String path, Class<T> screen) {
        ARouter.getInstance().build(path).navigation();
        return open(nextStarted(), screen);
    }

    @Test
    public void deviceEventAndSceneRunShowInTheirTabs() {
        signIn("13900001001");
        // a camera in a new home, and a scene that puts it to sleep, run once
        int houseId = HomeDriver.<ArgHouseInfo>call(cb -> WCloudHouseManager.initialize()
                .createNewHouse("Home", "", Collections.singletonList("Hall"), cb)).getHouseId();
        // Binds the camera the way pairing does. A pairing token is fetched, the store is told a
        // device joined with that token, and bindDevice links it to the new home under the name
        // the list shows later.
        WCloudDeviceRegistration registration = new WCloudDeviceRegistration();
        String token = HomeDriver.<WCloudParingToken>call(cb -> registration.fetchDeviceParingToken("ipcam01", "6", "", cb)).getToken();
        CloudStore.get().deviceJoined(token, "cam-1001", "AA:BB:CC:00:10:01", "192.168.1.31");
        WCloudCreateDevice create = new WCloudCreateDevice();
        create.setToken(token);
        create.setDevice_id("cam-1001");
        create.setName("Hall camera");
        create.setHouse_id(houseId);
        HomeDriver.<WCloudDevice>call(cb -> registration.bindDevice(create, cb));
        // The scene's single action sets the camera's device_sleep property to "1".
        WCloudSceneAction action = new WCloudSceneAction();
        action.setDevice_id("cam-1001");
        action.setProduct_key("ipcam01");
        action.setProperty_name("device_sleep");
        action.setProperty_value("1");
        WCloudSceneCreateInfo scene = new WCloudSceneCreateInfo();
        scene.setHouse_id(houseId);
        scene.setScene_name("Good night");
        scene.setType(1);
        scene.setEnable(1);
        scene.setAction_list(Collections.singletonList(action));
        // The motion event with a clip is raised before the scene is created and run. The scene's
        // notice is therefore the last notification, and it is the one openLastNotification taps.
        CloudStore.get().raiseDeviceEvent("cam-1001", "movement_detect", "Motion detected", "https://clips.example/1.mp4", null);
        Object created = HomeDriver.call(cb -> WCloudSceneManager.initialize().createScene(scene, cb));
        // The created scene is cast to WCloudSceneInfo to get the task id that executeScene runs.
        HomeDriver.call(cb -> WCloudSceneManager.initialize().executeScene(((WCloudSceneInfo) created).getTask_id(), cb));

        // the user taps the scene's notice
        assertTrue(CloudStore.get().openLastNotification());
        // The tapped notice opens the message centre. Its other-messages list shows the scene
        // first, and the camera tab shows the motion event under the bound device name.
        UserMessageCenterActivity center = open(nextStarted(), UserMessageCenterActivity.class);
        assertEquals("Good night", firstRowText(center, R.id.rv_other_message_list, R.id.tv_message_type));
        click(center, R.id.btn_camera_message);
        assertEquals("Hall camera", firstRowText(center, R.id.rv_camera_message_list, R.id.tv_device_name));
        assertEquals("Motion detected", firstRowText(center, R.id.rv_camera_message_list, R.id.tv_message_text));
    }

    @Test
    public void pushSwitchReadsBackFromTheCloud() {
        signIn("13900001101");
        UserMessageCenterSettingsActivity settings = route("/user/message_center/settings", UserMessageCenterSettingsActivity.class);
        // A switch's state is read from the drawable resource its background was built from. It
        // starts on, and after one tap it is off once the main looper has idled.
        assertEquals(R.mipmap.ic_common_list_item_on, switchArt(settings, R.id.notice_push));
        switchOf(settings, R.id.notice_push).performClick();
        idle();
        assertEquals(R.mipmap.ic_common_list_item_off, switchArt(settings, R.id.notice_push));

        // A new screen built from the same intent loads its states again. The notice switch stays
        // off and the warning switch stays on.
        UserMessageCenterSettingsActivity again = open(settings.getIntent(), UserMessageCenterSettingsActivity.class);
        assertEquals(R.mipmap.ic_common_list_item_off, switchArt(again, R.id.notice_push));
        assertEquals(R.mipmap.ic_common_list_item_on, switchArt(again, R.id.warn_push));
    }

    @Test
    public void voiceSkillListShowsTheCatalogue() {
        signIn("13900001201");
        ThirdPartVoiceSkillActivity skills = route("/user/voiceskill", ThirdPartVoiceSkillActivity.class);
        assertEquals(skills.getString(R.string.third_part_voice_skill), skills.getTitle());
        RecyclerView list = skills.findViewById(R.id.list);
        // The catalogue has two rows: Alexa at position 0 and Google at position 1.
        assertEquals(2, list.getChildCount());

        // the linking service answers "not linked": Alexa offers to link, Google's consent fails
        list.getChildAt(0).performClick();
        AlexaAuthActivity alexa = open(nextStarted(), AlexaAuthActivity.class);
        // Idling lets the link-status answer ("not linked") arrive before the button text is read.
        // The button then offers to link.
        idle();
        assertEquals(alexa.getString(R.string.alexa_link_text), text(alexa, R.id.btn_lwa));
        click(alexa, R.id.review_guide);
        // The skill's guide opens in the web-view screen.
        assertEquals(GUIDE_PAGE, nextStarted().getComponent().getClassName());
        list.getChildAt(1).performClick();
        GoogleAuthActivity google = open(nextStarted(), GoogleAuthActivity.class);
        click(google, R.id.btn_active);
        // Activating Google fails with the common_error_10003 toast, and the screen stays open.
        // until polls until that toast shows.
        HomeDriver.until(() -> google.getString(R.string.common_error_10003).equals(toast()));
        assertFalse(google.isFinishing());
    }

    @Test
    public void cameraAlarmClipPlaysFromTheMessageCentre() {
        signIn("13900001301");
        // HomeDriver.house creates the home, and the camera is bound to its first room.
        int houseId = HomeDriver.house("Home");
        HomeDriver.bind("ipcam01", houseId, HomeDriver.rooms(houseId).get(0).getId(), "cam-1301", "Hall camera");
        // A sound event without a clip is raised first, then a motion event with a clip.
        CloudStore.get().raiseDeviceEvent("cam-1301", "voice_detect", "Sound detected", null, null);
        CloudStore.get().raiseDeviceEvent("cam-1301", "movement_detect", "Motion detected", "https://clips.example/2.mp4", null);
        UserMessageCenterActivity center = route("/user/message_center", UserMessageCenterActivity.class);
        click(center, R.id.btn_camera_message);

        // Tapping the motion row opens the alarm player for its clip.
        HomeDriver.row(center, "Motion detected").performClick();
        UserCameraWarnPlayActivity play = open(nextStarted(), UserCameraWarnPlayActivity.class);
        View button = play.findViewById(R.id.iv_play_button);
        // the clip plays to its end; the play button plays it again, and leaving the screen stops it
        HomeDriver.until(() -> button.getVisibility() == View.VISIBLE);
        button.performClick();
        // The VideoView is the play button's grandparent.
        VideoView video = (VideoView) button.getParent().getParent();
        assertTrue(video.videoPlayer.getIsPlaying());
        assertEquals(View.GONE, button.getVisibility());
        // After resume(play), playback has stopped and the button is visible again, as after
        // leaving the screen.
        resume(play);
        assertFalse(video.videoPlayer.getIsPlaying());
        assertEquals(View.VISIBLE, button.getVisibility());

        // an alarm without a clip shows the load error
        HomeDriver.row(center, "Sound detected").performClick();
        // The sound message has no clip, so the player shows video_loading_fail instead.
        UserCameraWarnPlayActivity none = open(nextStarted(), UserCameraWarnPlayActivity.class);
        HomeDriver.until(() -> HomeDriver.find(none, none.getString(R.string.video_loading_fail)) != null);
    }

    @Test
    public void alexaLinkOpensTheWebLoginAndTheLinkIsRefused() {
        signIn("13900001401");
        ThirdPartVoiceSkillActivity skills = route("/user/voiceskill", ThirdPartVoiceSkillActivity.class);
        ((RecyclerView) skills.findViewById(R.id.list)).getChildAt(0).performClick();
        AlexaAuthActivity alexa = open(nextStarted(), AlexaAuthActivity.class);
        // Tapping the LWA button starts the web login screen.
        click(alexa, R.id.btn_lwa);
        Intent login = nextStarted();
        AlexaLoginActivity web = open(login, AlexaLoginActivity.class);

        // the web login redirects to the app's address with its code, which the page hands on; the
        // link is refused and the failure shows
        WebView page = (WebView) ((ViewGroup) web.findViewById(R.id.wv_content)).getChildAt(0);
        // The WebView's client is handed a main-frame redirect to the app's address carrying
        // code=amazon-code. The client then finishes the login page and starts the link page.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                redirect("https://app.vendor.example/triple/alexa?code=amazon-code"));
        assertTrue(web.isFinishing());
        AlexaAccountLinkActivity link = open(nextStarted(), AlexaAccountLinkActivity.class);
        // the link page links with that code (refused here, it shows the failure a missing code shows)
        assertEquals("amazon-code", link.code);
        HomeDriver.until(() -> HomeDriver.find(link, link.getString(R.string.alexa_link_failed)) != null);
        // A refused link leaves the page open, showing alexa_link_failed.
        assertFalse(link.isFinishing());
        // the skill's guide came along from the status screen
        click(link, R.id.review_guide);
        // The guide opens in the web-view screen from the link page too.
        assertEquals(GUIDE_PAGE, nextStarted().getComponent().getClassName());
    }

    @Test
    public void deviceFilterShowsOnceLoadedAndAPageAskedBeforeTheDeviceChangedIsDropped() throws InterruptedException {
        signIn("13900001501");
        int houseId = HomeDriver.house("Home");
        int roomId = HomeDriver.rooms(houseId).get(0).getId();
        HomeDriver.bind("ipcam01", houseId, roomId, "cam-1501", "Hall camera");
        HomeDriver.bind("ipcam01", houseId, roomId, "cam-1502", "Door camera");
        // Twenty-one hall-camera messages and one door-camera message are raised. After filtering,
        // only the door camera's single message should be left.
        for (int i = 0; i < 21; i++) {
            CloudStore.get().raiseDeviceEvent("cam-1501", "movement_detect", "Motion detected", null, null);
        }
        CloudStore.get().raiseDeviceEvent("cam-1502", "voice_detect", "Sound detected", null, null);
        UserMessageCenterActivity center = route("/user/message_center", UserMessageCenterActivity.class);

        // the device label is tapped before the first page is in; once it is, the filter shows
        CountDownLatch answer = hold();
        // With the latch up, the camera tab and the device label are tapped before the first page
        // answers. Idling the main looper between the taps lets the tab switch be handled first.
        center.findViewById(R.id.btn_camera_message).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        center.findViewById(R.id.tv_device).performClick();
        // Releasing the latch and idling lets the first page arrive. A second tap on the device
        // label then shows the device popup.
        answer.countDown();
        idle();
        click(center, R.id.tv_device);
        PopupWindow devices = latestPopup();
        assertTrue(devices.isShowing());

        // the next page is asked for and the door camera picked before the cloud answers, while the
        // list is scrolled; the page comes in first: only the door camera's message shows
        RecyclerView list = center.findViewById(R.id.rv_camera_message_list);
        // Scrolling to row 19 and idling brings the list near its end before it is pulled up.
        list.scrollToPosition(19);
        idle();
        answer = hold();
        pullUp((View) list.getParent());
        // The task posted through CloudCall after the page request is awaited for up to 10
        // seconds. This lets the page's answer through before the pick's answer, which a second
        // latch still holds.
        CountDownLatch pageAnswered = new CountDownLatch(1);
        CloudCall.post(pageAnswered::countDown);
        CountDownLatch picked = hold();
        HomeDriver.row(devices.getContentView(), "Door camera").performClick();
        // The list is scrolled back up while both requests are pending.
        list.scrollBy(0, -5000);
        answer.countDown();
        assertTrue(pageAnswered.await(10, TimeUnit.SECONDS));
        // The page answer is handled on the main looper before the pick's latch is released.
        shadowOf(Looper.getMainLooper()).idle();
        picked.countDown();
        idle();
        // The page asked before the device changed is dropped. The list holds only the door
        // camera's single message.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Sound detected", firstRowText(center, R.id.rv_camera_message_list, R.id.tv_message_text));
    }

    @Test
    public void anotherDayListsItsOwnCameras() {
        signIn("13900001601");
        int houseId = HomeDriver.house("Home");
        int roomId = HomeDriver.rooms(houseId).get(0).getId();
        HomeDriver.bind("ipcam01", houseId, roomId, "cam-1601", "Hall camera");
        HomeDriver.bind("ipcam01", houseId, roomId, "cam-1602", "Door camera");
        // the 15th of last month saw the hall camera only; today both, the hall one often
        Calendar earlier = Calendar.getInstance();
        // Sets noon on the 15th of last month. For example, if today is 3 March, this gives 15
        // February at 12:00.
        earlier.add(Calendar.MONTH, -1);
        earlier.set(Calendar.DAY_OF_MONTH, 15);
        earlier.set(Calendar.HOUR_OF_DAY, 12);
        // The store's clock returns that time for one event, then null restores the current time
        // for the later events.
        CloudStore.get().setClock(earlier::getTimeInMillis);
        CloudStore.get().raiseDeviceEvent("cam-1601", "movement_detect", "Motion last month", null, null);
        CloudStore.get().setClock(null);
        // Today's events are 20 for the hall camera and 1 for the door camera.
        for (int i = 0; i < 20; i++) {
            CloudStore.get().raiseDeviceEvent("cam-1601", "movement_detect", "Motion detected", null, null);
        }
        CloudStore.get().raiseDeviceEvent("cam-1602", "voice_detect", "Sound detected", null, null);
        UserMessageCenterActivity center = route("/user/message_center", UserMessageCenterActivity.class);
        click(center, R.id.btn_camera_message);
        click(center, R.id.tv_device);
        // Today's device filter lists the door camera. The popup is dismissed before the date is
        // changed.
        assertNotNull(HomeDriver.find(latestPopup().getContentView(), "Door camera"));
        latestPopup().dismiss();

        // that day is picked, and the list scrolled before the cloud answers (the other tab has a
        // date label too)
        ((View) center.findViewById(R.id.tv_device).getParent()).findViewById(R.id.tv_time).performClick();
        idle();
        View calendar = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // "Previous" moves the calendar to last month, and idling lets it redraw before the day
        // cell is looked up.
        calendar.findViewById(R.id.common_tv_calendar_previous).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = center.findViewById(R.id.rv_camera_message_list);
        // The latch holds the answer for the picked day while the list is scrolled down.
        CountDownLatch answer = hold();
        HomeDriver.row(calendar, "15").performClick();
        list.scrollBy(0, 5000);
        answer.countDown();
        idle();
        // Once it is answered, the list shows last month's single message. The device filter then
        // lists only the hall camera.
        assertEquals("Motion last month", firstRowText(center, R.id.rv_camera_message_list, R.id.tv_message_text));
        click(center, R.id.tv_device);
        assertNotNull(HomeDriver.find(latestPopup().getContentView(), "Hall camera"));
        assertNull(HomeDriver.find(latestPopup().getContentView(), "Door camera"));
    }

    @Test
    public void typeFilterShowsOnceLoadedAndTabsKeepOneScreenEachAfterARecreate() {
        signIn("13900001701");
        // The routed intent is taken but not opened, so that a Robolectric controller can build
        // the centre and later recreate it.
        ARouter.getInstance().build("/user/message_center").navigation();
        Intent intent = nextStarted();
        // the type label is tapped before the first page is in; once it is, the filter shows
        CountDownLatch answer = hold();
        // setup creates, starts and resumes the centre while the latch holds the first page. The
        // tap on tv_type therefore comes before any data.
        centre = Robolectric.buildActivity(UserMessageCenterActivity.class, intent).setup();
        centre.get().findViewById(R.id.tv_type).performClick();
        answer.countDown();
        idle();
        // Once the page is in, a second tap shows the type popup, which includes the "all types"
        // entry.
        click(centre.get(), R.id.tv_type);
        PopupWindow types = latestPopup();
        assertTrue(types.isShowing());
        assertNotNull(HomeDriver.find(types.getContentView(), centre.get().getString(R.string.user_message_center_all_type_text)));
        types.dismiss();

        // after a recreate (e.g. the screen turned), the camera tab hides the one other tab
        centre.recreate();
        // Idling after the recreate lets the rebuilt screen settle before the camera tab is
        // tapped.
        idle();
        click(centre.get(), R.id.btn_camera_message);
        // Every fragment the manager holds is checked. Each camera-message fragment is shown, each
        // other fragment is hidden, and exactly one fragment is shown in all.
        int shown = 0;
        for (Fragment fragment : centre.get().getSupportFragmentManager().getFragments()) {
            shown += fragment.isHidden() ? 0 : 1;
            assertEquals(fragment instanceof UserCameraMessageFragment, !fragment.isHidden());
        }
        assertEquals(1, shown);
    }

    private static PopupWindow latestPopup() {
        // The latest popup window the application's shadow recorded.
        return shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
    }

    /** The web page's main-frame request to load that address. */
    private static WebResourceRequest redirect(String url) {
        // A GET request marked as a main-frame redirect, with no gesture and no headers, for the
        // given URL.
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return true;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    private static String firstRowText(Activity screen, int list, int id) {
        // Reads a view's text in the first laid-out row of the list. It throws if the list has no
        // rows laid out.
        RecyclerView rows = screen.findViewById(list);
        return ((TextView) rows.getChildAt(0).findViewById(id)).getText().toString();
    }

    /** The switch the screen puts in the row, in place of its detail text. */
    private static View switchOf(Activity screen, int row) {
        ViewGroup item = screen.findViewById(row);
        // The switch is the sibling just after the row's detail text, so indexOfChild plus 1 picks
        // it.
        return item.getChildAt(item.indexOfChild(item.findViewById(R.id.common_tv_item_detail)) + 1);
    }

    private static int switchArt(Activity screen, int row) {
        // The drawable shadow gives the resource id the switch's background was created from, such
        // as ic_common_list_item_on.
        return shadowOf(switchOf(screen, row).getBackground()).getCreatedFromResId();
    }
}
