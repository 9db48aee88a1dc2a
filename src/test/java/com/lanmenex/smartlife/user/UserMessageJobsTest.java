package com.lanmenex.smartlife.user;

import static com.lanmenex.smartlife.login.AppDriver.click;
import static com.lanmenex.smartlife.login.AppDriver.idle;
import static com.lanmenex.smartlife.login.AppDriver.logIn;
import static com.lanmenex.smartlife.login.AppDriver.nextStarted;
import static com.lanmenex.smartlife.login.AppDriver.open;
import static com.lanmenex.smartlife.login.AppDriver.register;
import static com.lanmenex.smartlife.login.AppDriver.resume;
import static com.lanmenex.smartlife.login.AppDriver.startAtLogin;
import static com.lanmenex.smartlife.login.AppDriver.text;
import static com.lanmenex.smartlife.login.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanmenex.smartlife.common.widget.videoview.VideoView;
import com.lanmenex.smartlife.family.HomeDriver;
import com.lanmenex.smartlife.login.AppDriver;
import com.lanmenex.smartlife.login.LoginActivity;
import com.lanmenex.smartlife.main.MainActivity;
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
import com.lanmenex.smartlife.user.voiceskill.ThirdPartVoiceSkillActivity;
import com.lanmenex.smartlife.user.voiceskill.alexa.AlexaAccountLinkActivity;
import com.lanmenex.smartlife.user.voiceskill.alexa.AlexaAuthActivity;
import com.lanmenex.smartlife.user.voiceskill.alexa.AlexaLoginActivity;
import com.lanmenex.smartlife.user.voiceskill.google.GoogleAuthActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Map;

/**
 * The message centre, the voice-skill list and its account-linking screens, signed in. The message centre opens from a tapped
 * notice (the first test goes that way; the others ask for it, and for its settings, which its title
 * bar opens, by their routes); no built screen leads to the voice skills, so they are asked for by
 * their route, as a device panel does.
 */
@RunWith(RobolectricTestRunner.class)
public class UserMessageJobsTest {
    @After
    public void closeScreens() {
        AppDriver.closeAll();
    }

    private static void signIn(String account) {
        LoginActivity login = startAtLogin();
        register(login, account, "abc123");
        open(logIn(login, account, "abc123"), MainActivity.class);
    }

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
        WCloudDeviceRegistration registration = new WCloudDeviceRegistration();
        String token = HomeDriver.<WCloudParingToken>call(cb -> registration.fetchDeviceParingToken("ipcam01", "6", "", cb)).getToken();
        CloudStore.get().deviceJoined(token, "cam-1001", "AA:BB:CC:00:10:01", "192.168.1.31");
        WCloudCreateDevice create = new WCloudCreateDevice();
        create.setToken(token);
        create.setDevice_id("cam-1001");
        create.setName("Hall camera");
        create.setHouse_id(houseId);
        HomeDriver.<WCloudDevice>call(cb -> registration.bindDevice(create, cb));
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
        CloudStore.get().raiseDeviceEvent("cam-1001", "movement_detect", "Motion detected", "https://clips.example/1.mp4", null);
        Object created = HomeDriver.call(cb -> WCloudSceneManager.initialize().createScene(scene, cb));
        HomeDriver.call(cb -> WCloudSceneManager.initialize().executeScene(((WCloudSceneInfo) created).getTask_id(), cb));

        // the user taps the scene's notice
        assertTrue(CloudStore.get().openLastNotification());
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
        assertEquals(R.mipmap.ic_common_list_item_on, switchArt(settings, R.id.notice_push));
        switchOf(settings, R.id.notice_push).performClick();
        idle();
        assertEquals(R.mipmap.ic_common_list_item_off, switchArt(settings, R.id.notice_push));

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
        assertEquals(2, list.getChildCount());

        // the linking service answers "not linked": Alexa offers to link, Google's consent fails
        list.getChildAt(0).performClick();
        AlexaAuthActivity alexa = open(nextStarted(), AlexaAuthActivity.class);
        idle();
        assertEquals(alexa.getString(R.string.alexa_link_text), text(alexa, R.id.btn_lwa));
        list.getChildAt(1).performClick();
        GoogleAuthActivity google = open(nextStarted(), GoogleAuthActivity.class);
        click(google, R.id.btn_active);
        HomeDriver.until(() -> google.getString(R.string.common_error_10003).equals(toast()));
        assertFalse(google.isFinishing());
    }

    @Test
    public void cameraAlarmClipPlaysFromTheMessageCentre() {
        signIn("13900001301");
        int houseId = HomeDriver.house("Home");
        HomeDriver.bind("ipcam01", houseId, HomeDriver.rooms(houseId).get(0).getId(), "cam-1301", "Hall camera");
        CloudStore.get().raiseDeviceEvent("cam-1301", "voice_detect", "Sound detected", null, null);
        CloudStore.get().raiseDeviceEvent("cam-1301", "movement_detect", "Motion detected", "https://clips.example/2.mp4", null);
        UserMessageCenterActivity center = route("/user/message_center", UserMessageCenterActivity.class);
        click(center, R.id.btn_camera_message);

        HomeDriver.row(center, "Motion detected").performClick();
        UserCameraWarnPlayActivity play = open(nextStarted(), UserCameraWarnPlayActivity.class);
        View button = play.findViewById(R.id.iv_play_button);
        // the clip plays to its end; the play button plays it again, and leaving the screen stops it
        HomeDriver.until(() -> button.getVisibility() == View.VISIBLE);
        button.performClick();
        VideoView video = (VideoView) button.getParent().getParent();
        assertTrue(video.videoPlayer.getIsPlaying());
        assertEquals(View.GONE, button.getVisibility());
        resume(play);
        assertFalse(video.videoPlayer.getIsPlaying());
        assertEquals(View.VISIBLE, button.getVisibility());

        // an alarm without a clip shows the load error
        HomeDriver.row(center, "Sound detected").performClick();
        UserCameraWarnPlayActivity none = open(nextStarted(), UserCameraWarnPlayActivity.class);
        HomeDriver.until(() -> HomeDriver.find(none, none.getString(R.string.video_loading_fail)) != null);
    }

    @Test
    public void alexaLinkOpensTheWebLoginAndTheLinkIsRefused() {
        signIn("13900001401");
        ThirdPartVoiceSkillActivity skills = route("/user/voiceskill", ThirdPartVoiceSkillActivity.class);
        ((RecyclerView) skills.findViewById(R.id.list)).getChildAt(0).performClick();
        AlexaAuthActivity alexa = open(nextStarted(), AlexaAuthActivity.class);
        click(alexa, R.id.btn_lwa);
        Intent login = nextStarted();
        AlexaLoginActivity web = open(login, AlexaLoginActivity.class);

        // the web login redirects to the app's address with its code, which the page hands on; the
        // link is refused and the failure shows
        WebView page = (WebView) ((ViewGroup) web.findViewById(R.id.wv_content)).getChildAt(0);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                redirect("https://app.vendor.example/triple/alexa?code=amazon-code"));
        assertTrue(web.isFinishing());
        AlexaAccountLinkActivity link = open(nextStarted(), AlexaAccountLinkActivity.class);
        HomeDriver.until(() -> HomeDriver.find(link, link.getString(R.string.alexa_link_failed)) != null);
        assertFalse(link.isFinishing());
    }

    /** The web page's main-frame request to load that address. */
    private static WebResourceRequest redirect(String url) {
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
        RecyclerView rows = screen.findViewById(list);
        return ((TextView) rows.getChildAt(0).findViewById(id)).getText().toString();
    }

    /** The switch the screen puts in the row, in place of its detail text. */
    private static View switchOf(Activity screen, int row) {
        ViewGroup item = screen.findViewById(row);
        return item.getChildAt(item.indexOfChild(item.findViewById(R.id.common_tv_item_detail)) + 1);
    }

    private static int switchArt(Activity screen, int row) {
        return shadowOf(switchOf(screen, row).getBackground()).getCreatedFromResId();
    }
}
