/*
 * Drives a camera's screens end to end under Robolectric: the home row, live view and its
 * controls, sleep and wake, alarms, and cloud playback. It checks the effects in CloudStore and
 * MediaControl. homeWithCamera signs in and binds the camera, and openCamera opens the home, taps
 * the camera row and opens the screen from the started intent. camera chains the two; the sleep
 * test calls them apart so it can report sleep first. Numeric status values come back from
 * CloudStore as doubles, so they are compared as 2.0 or Double.valueOf.
 */
package com.lanmenex.smartlife.device.video;

import static android.os.Looper.getMainLooper;
import static com.lanmenex.smartlife.family.HomeDriver.bind;
import static com.lanmenex.smartlife.family.HomeDriver.call;
import static com.lanmenex.smartlife.family.HomeDriver.confirm;
import static com.lanmenex.smartlife.family.HomeDriver.find;
import static com.lanmenex.smartlife.family.HomeDriver.house;
import static com.lanmenex.smartlife.family.HomeDriver.rooms;
import static com.lanmenex.smartlife.family.HomeDriver.row;
import static com.lanmenex.smartlife.family.HomeDriver.signIn;
import static com.lanmenex.smartlife.family.HomeDriver.tap;
import static com.lanmenex.smartlife.family.HomeDriver.text;
import static com.lanmenex.smartlife.family.HomeDriver.until;
import static com.lanmenex.smartlife.login.AppDriver.click;
import static com.lanmenex.smartlife.login.AppDriver.idle;
import static com.lanmenex.smartlife.login.AppDriver.nextStarted;
import static com.lanmenex.smartlife.login.AppDriver.open;
import static com.lanmenex.smartlife.login.AppDriver.pullUp;
import static com.lanmenex.smartlife.login.AppDriver.text;
import static com.lanmenex.smartlife.login.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.hjq.bar.TitleBar;
import com.lanmenex.smartlife.common.widget.videoview.VideoView;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.device.setting.DeviceCameraSettingActivity;
import com.lanmenex.smartlife.login.AppDriver;
import com.lanmenex.smartlife.main.MainActivity;
import com.lanmenex.smartlife.sdk.cloud.CloudStore;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDevice;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;
import com.worthcloud.avlib.basemedia.MediaControl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * A camera from the home's device list: live view and its controls, waking it, its alarms and its
 * cloud recordings.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraJobsTest {
    @After
    public void closeScreens() {
        // Closes the screens after each test so none carry over to the next.
        AppDriver.closeAll();
    }

    /** Signs in to a new house whose first room has the camera "Front Cam"; returns the home asked for. */
    private static Intent homeWithCamera(String account, String id) {
        // Only the home's intent is kept here; the home itself opens later in openCamera.
        Intent home = signIn(account);
        int houseId = house("Cam House");
        bind("ipcam01", houseId, rooms(houseId).get(0).getId(), id, "Front Cam");
        return home;
    }

    /** Opens the home and taps the camera's row: its camera screen. */
    private static CameraActivity openCamera(Intent home, String id) {
        MainActivity main = open(home, MainActivity.class);
        until(() -> find(main, "Front Cam") != null);
        row(main, "Front Cam").performClick();
        Intent camera = nextStarted();
        // The tapped row must pass the camera's id to the camera screen.
        assertEquals(id, camera.getStringExtra("deviceId"));
        return open(camera, CameraActivity.class);
    }

    private static CameraActivity camera(String account, String id) {
        return openCamera(homeWithCamera(account, id), id);
    }

    @Test
    public void liveViewPlaysAndItsControlsWorkTheCamera() {
        String id = "cam-140001";
        CameraActivity cam = camera("13900140001", id);
        VideoView video = cam.findViewById(R.id.video_view);
        // Live view starts playing by itself and opens in SD.
        until(() -> video.videoPlayer.getIsPlaying());
        assertEquals("SD", text(video, R.id.tv_quality));

        // Tapping the quality label switches it to HD and writes resolution 2 into the device
        // status.
        video.findViewById(R.id.tv_quality).performClick();
        until(() -> "HD".equals(text(video, R.id.tv_quality)));
        assertEquals(2.0, CloudStore.get().deviceStatus(id).get("resolution"));
        // in and out of full screen through the player's own toggle: the normal layout is back
        video.changeScreen();
        video.changeScreen();
        assertTrue(video.findViewById(R.id.tv_quality).isShown() && ((TitleBar) cam.findViewById(R.id.tool_bar)).getTitleView().isShown());

        // with the sound off, talking asks to turn it on first
        video.findViewById(R.id.iv_sound_turn).performClick();
        // The sound button mutes the stream for this device id.
        assertTrue(MediaControl.getInstance().isMute(id));
        tap(cam, "Tap to talk");
        // Talking while muted raises a dialog; confirming it starts intercom and turns the sound
        // back on.
        confirm(cam);
        until(() -> MediaControl.getInstance().isIntercom(id) && find(cam, "Tap to stop talking") != null);
        assertFalse(MediaControl.getInstance().isMute(id));
        tap(cam, "Tap to stop talking");
        until(() -> !MediaControl.getInstance().isIntercom(id));

        click(cam, R.id.rl_pan);
        tap(cam, "Up");
        // Pressing Up on the pan pad is checked by the ptz_control value it writes.
        until(() -> Double.valueOf(3).equals(CloudStore.get().deviceStatus(id).get("ptz_control")));

        click(cam, R.id.rl_record);
        tap(cam, "Tap to record");
        // The main looper is advanced by three seconds, so the record timer reads 00:00:03 with no
        // real waiting.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("00:00:03", text(cam, R.id.tv_record_time));
        tap(cam, "Tap to stop recording");
        until(() -> toast() != null && toast().startsWith("Video saved: "));
        // The toast ends with the saved file's path, which must exist as a file.
        assertTrue(new File(toast().substring("Video saved: ".length())).isFile());

        ((TitleBar) cam.findViewById(R.id.tool_bar)).getRightView().performClick();
        Intent settings = nextStarted();
        assertEquals(DeviceCameraSettingActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(id, settings.getStringExtra("deviceId"));
        assertEquals(CloudStore.get().currentUid(), settings.getStringExtra("userId"));
    }

    @Test
    public void aCameraFallingAsleepShowsSoAndATapWakesIt() {
        String id = "cam-140011";
        Intent home = homeWithCamera("13900140011", id);
        // asleep when the screen opens: the screen passes over that first report
        sleep(id, 1);
        CameraActivity cam = openCamera(home, id);
        VideoView video = cam.findViewById(R.id.video_view);
        until(() -> video.findViewById(R.id.tv_quality).isShown());
        // it wakes and reports its quality in the same message
        CloudStore.get().updateDeviceStatus(id, Map.<String, Object>of("device_sleep", 0, "resolution", 2));
        // The player plays only after the wake message and shows the quality that came with it, 2
        // as HD.
        until(() -> video.videoPlayer.getIsPlaying());
        assertEquals("HD", text(video, R.id.tv_quality));

        sleep(id, 1);
        // This second sleep report, with the screen already open, shows the asleep notice.
        until(() -> find(cam, "The camera is asleep") != null);
        tap(cam, "Tap to wake it");
        until(() -> find(cam, "The camera is asleep") == null);
        // Waking writes 0 to device_sleep, and playback carries on.
        assertEquals(0.0, CloudStore.get().deviceStatus(id).get("device_sleep"));
        assertTrue(video.videoPlayer.getIsPlaying());
    }

    /** The camera reports whether it sleeps. */
    private static void sleep(String id, int asleep) {
        // The value goes into the device status as given, 1 for asleep and 0 for awake.
        CloudStore.get().updateDeviceStatus(id, Collections.singletonMap("device_sleep", asleep));
    }

    @Test
    public void alarmsListPageByPageFilterByKindAndPlay() {
        String id = "cam-140021";
        CameraActivity cam = camera("13900140021", id);
        // raised at noon today, so they fall on the day the list opens on whenever the test runs
        Calendar noon = Calendar.getInstance();
        noon.set(Calendar.HOUR_OF_DAY, 12);
        // The clock is pinned only while the alarms are raised and is reset in finally, so a
        // failing raise cannot leave it pinned.
        CloudStore.get().setClock(noon::getTimeInMillis);
        try {
            // Kinds alternate, starting with movement at even i, so of the 25 alarms 13 are
            // movement and 12 are sound.
            for (int i = 0; i < 25; i++) {
                CloudStore.get().raiseDeviceEvent(id, i % 2 == 0 ? "movement_detect" : "voice_detect", "Alarm " + i,
                        "https://clips.example/" + i + ".mp4", null);
            }
        } finally {
            CloudStore.get().setClock(null);
        }
        click(cam, R.id.rl_warn);
        CameraWarnActivity warn = open(nextStarted(), CameraWarnActivity.class);
        RecyclerView list = warn.findViewById(R.id.rv_warn_list);
        // The first page holds 20 rows, while the count label already shows all 25.
        until(() -> list.getAdapter().getItemCount() == 20);
        assertEquals("25 alarms", text(warn, R.id.tv_note_count));

        list.scrollToPosition(19);
        idle();
        // Pulling up at the end of the list loads the last 5.
        pullUp(warn.findViewById(R.id.refresh_layout));
        until(() -> list.getAdapter().getItemCount() == 25);
        // the last alarm plays, then the list is filtered down to fewer rows than that
        list.scrollToPosition(24);
        idle();
        // The last row, at position 24, is clicked to play its clip before the list is filtered.
        list.findViewHolderForAdapterPosition(24).itemView.performClick();
        idle();

        click(warn, R.id.ll_notes);
        Application app = ApplicationProvider.getApplicationContext();
        // the list is scrolled while the cloud has not answered yet
        CountDownLatch answer = AppDriver.hold();
        row(shadowOf(app).getLatestPopupWindow().getContentView(), "Sound").performClick();
        list.scrollBy(0, -5000);
        answer.countDown();
        // Only the 12 sound alarms from the loop remain.
        until(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("12 alarms", text(warn, R.id.tv_note_count));

        View play = warn.findViewById(R.id.iv_play_button);
        row(list, "Sound").performClick();
        // Playing a row hides the play button until the clip ends.
        assertEquals(View.GONE, play.getVisibility());
        assertTrue(((VideoView) warn.findViewById(R.id.video_view)).videoPlayer.getIsPlaying());
        // the clip plays to its end
        until(() -> play.getVisibility() == View.VISIBLE);
        VideoView video = warn.findViewById(R.id.video_view);
        video.changeScreen();
        video.changeScreen();
        // After full screen and back, the function bar and the title are shown again.
        assertTrue(video.findViewById(R.id.rl_function_container).isShown() && ((TitleBar) warn.findViewById(R.id.tool_bar)).getTitleView().isShown());
    }

    @Test
    public void playbackShowsTheCloudRecordingsAndPlaysOne() {
        String id = "cam-140031";
        CameraActivity cam = camera("13900140031", id);
        Map<String, Object> cloud = new HashMap<>();
        cloud.put("device_id", id);
        // Cloud storage is opened through the SDK for thirty days from now, then a crying alarm
        // with a clip is raised.
        cloud.put("expires", System.currentTimeMillis() + Duration.ofDays(30).toMillis());
        call((WCloudHttpCallback<Object> cb) -> new WCloudDevice().openCameraCloud(cloud, cb));
        CloudStore.get().raiseDeviceEvent(id, "cry_detect", "Crying", "https://clips.example/cry.mp4", null);

        click(cam, R.id.rl_playback);
        CameraPlayBackActivity playback = open(nextStarted(), CameraPlayBackActivity.class);
        // The memory card tab shows first and holds no recordings.
        assertNotNull(find(playback, "No recordings on the memory card"));
        click(playback, R.id.tv_cloud_tab);
        until(() -> find(playback, "Crying") != null);
        // The cloud tab lists exactly the one crying alarm.
        assertEquals(1, ((RecyclerView) playback.findViewById(R.id.rv_cloud_list)).getAdapter().getItemCount());

        row(playback, "Crying").performClick();
        // Tapping the recording starts the player at once.
        assertTrue(((VideoView) playback.findViewById(R.id.video_view)).videoPlayer.getIsPlaying());
        // the clip plays to its end without a load error
        until(() -> !((VideoView) playback.findViewById(R.id.video_view)).videoPlayer.getIsPlaying());
        assertNull(find(playback, "The video could not be loaded"));
    }
}
