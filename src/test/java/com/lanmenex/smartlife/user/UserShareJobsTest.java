/*
 * Checks device sharing end to end. Three accounts are set up, one of them shares a plug and a
 * group with the first, and the first then logs in and shares its own plug with the other two. The
 * test opens the share list from the me tab, checks each row's text, removes recipients in the
 * detail screen (one of them already removed in the cloud), then gives back the shared group.
 * Order matters because the sharing requests name no sender and act for the account signed in at
 * that moment.
 */
package com.lanmenex.smartlife.user;

import static com.lanmenex.smartlife.family.HomeDriver.bindPlug;
import static com.lanmenex.smartlife.family.HomeDriver.call;
import static com.lanmenex.smartlife.family.HomeDriver.confirm;
import static com.lanmenex.smartlife.family.HomeDriver.find;
import static com.lanmenex.smartlife.family.HomeDriver.house;
import static com.lanmenex.smartlife.family.HomeDriver.rooms;
import static com.lanmenex.smartlife.family.HomeDriver.row;
import static com.lanmenex.smartlife.family.HomeDriver.signIn;
import static com.lanmenex.smartlife.family.HomeDriver.until;
import static com.lanmenex.smartlife.login.AppDriver.click;
import static com.lanmenex.smartlife.login.AppDriver.idle;
import static com.lanmenex.smartlife.login.AppDriver.logIn;
import static com.lanmenex.smartlife.login.AppDriver.nextStarted;
import static com.lanmenex.smartlife.login.AppDriver.open;
import static com.lanmenex.smartlife.login.AppDriver.register;
import static com.lanmenex.smartlife.login.AppDriver.resume;
import static com.lanmenex.smartlife.login.AppDriver.startAtLogin;
import static com.lanmenex.smartlife.login.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.lanmenex.smartlife.login.AppDriver;
import com.lanmenex.smartlife.login.LoginActivity;
import com.lanmenex.smartlife.main.MainActivity;
import com.lanmenex.smartlife.sdk.cloud.CloudStore;
import com.lanmenex.smartlife.sdk.device.WCloudGroupManager;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDevice;
import com.lanmenex.smartlife.sdk.device.entity.WCloudGroupInfo;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;
import com.lanmenex.smartlife.sdk.share.WCloudShareManager;
import com.lanmenex.smartlife.sdk.user.WCloudUserManager;
import com.lanmenex.smartlife.sdk.user.WCloudUserShareAndAcceptPlus;
import com.lanmenex.smartlife.user.share.UserShareActivity;
import com.lanmenex.smartlife.user.share.UserShareDeviceDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * Device sharing from the "me" tab: what the user shares and with whom, and what is shared with
 * the user.
 */
@RunWith(RobolectricTestRunner.class)
public class UserShareJobsTest {
    @After
    public void closeScreens() {
        // Runs after each test so that screens left open do not carry into the next test.
        AppDriver.closeAll();
    }

    /**
     * Used to build intents and to format the expected row strings from resources.
     */
    private final Context context = ApplicationProvider.getApplicationContext();

    private static void share(String deviceId, String account) {
        // The sender is not passed, so whichever account signIn or logIn last set is the one
        // sharing.
        call((WCloudHttpCallback<Object> cb) -> new WCloudShareManager().shareDevice(deviceId, account, cb));
    }

    /** A new house with a plug of that id and name; returns the house. */
    private static int plug(String deviceId, String name) {
        // Each call makes another house with the same name, so the two calls in the test give two
        // houses.
        int houseId = house("Share House");
        // Binds into the house's first room, so it expects house to create at least one room.
        bindPlug(houseId, rooms(houseId).get(0).getId(), deviceId, name);
        return houseId;
    }

    /** Taps the row and confirms the removal. */
    private static void remove(FragmentActivity screen, String row) {
        row(screen, row).performClick();
        // Waits here so the dialog opened by the tap exists before confirm looks for it.
        idle();
        confirm(screen);
        // Lets the removal's effects settle before the caller checks the screen.
        idle();
    }

    @Test
    public void sharesShowWithTheirUsersAndAreRemoved() {
        LoginActivity login = startAtLogin();
        register(login, "13900310001", "abc123");
        register(login, "13900310003", "abc123");
        // another user shares a plug with this one
        signIn("13900310002");
        // The house id is kept because the group below must be created in this house.
        int houseId = plug("plug-310002", "Hall Lamp");
        share("plug-310002", "13900310001");
        // Only the id is set; it is all the group request needs to pick the plug.
        WCloudDevice lamp = new WCloudDevice();
        lamp.setDeviceId("plug-310002");
        int groupId = call((WCloudHttpCallback<WCloudGroupInfo> cb) -> new WCloudGroupManager()
                .createGroup(houseId, "Hall Lights", Collections.singletonList(lamp), cb)).getGroupId();
        // Unlike shareDevice, shareGroup takes the account first and the id second.
        call((WCloudHttpCallback<Object> cb) -> new WCloudShareManager().shareGroup("13900310001", groupId, cb));
        login = open(new Intent(context, LoginActivity.class), LoginActivity.class);
        Intent main = logIn(login, "13900310001", "abc123");
        // The user's own plug goes to two accounts, so its row should count 2 users.
        plug("plug-310001", "Desk Lamp");
        share("plug-310001", "13900310002");
        share("plug-310001", "13900310003");

        MainActivity home = open(main, MainActivity.class);
        click(home, R.id.main_tab_mine);
        click(home, R.id.user_shared);
        UserShareActivity shares = open(nextStarted(), UserShareActivity.class);
        // The list fills after the screen opens, so the test waits for the row before checking it.
        until(() -> find(shares, "Desk Lamp") != null);
        assertNotNull(find(row(shares, "Desk Lamp"), context.getString(R.string.user_share_users, 2)));
        assertNotNull(find(row(shares, "Hall Lamp"), context.getString(R.string.user_share_from, "13900310002")));

        row(shares, "Desk Lamp").performClick();
        UserShareDeviceDetailActivity detail = open(nextStarted(), UserShareDeviceDetailActivity.class);
        assertNotNull(find(detail, "13900310002"));
        // a share that already ended elsewhere: the cloud's error shows and the row stays
        call((WCloudHttpCallback<Object> cb) -> new WCloudUserManager().deleteShareDevice("13900310003", "plug-310001", cb));
        remove(detail, "13900310003");
        // The cloud's refusal reaches the user as the common_error_20501 text.
        assertEquals(context.getString(R.string.common_error_20501), toast());
        assertNotNull(find(detail, "13900310003"));
        remove(detail, "13900310002");
        assertNull(find(detail, "13900310002"));
        // With both recipients removed, the store should see the plug on a single topic only.
        assertEquals(1, CloudStore.get().topicsSeeing("plug-310001").size());

        // shared with nobody now, the device leaves the list
        resume(shares);
        until(() -> find(shares, "Desk Lamp") == null);
        // a group shared with the user is given back; the device shared alone stays
        assertNotNull(find(row(shares, "Hall Lights"), context.getString(R.string.user_share_from, "13900310002")));
        // This gives back the whole group. Hall Lamp was also shared on its own, so its row must
        // survive.
        remove(shares, "Hall Lights");
        until(() -> find(shares, "Hall Lights") == null);
        assertNotNull(find(shares, "Hall Lamp"));
        // One accepted device is left: the Hall Lamp that was shared alone.
        assertEquals(1, call((WCloudHttpCallback<WCloudUserShareAndAcceptPlus> cb) ->
                new WCloudUserManager().fetchMyShareAndAcceptDevices(cb)).getAccept_list().size());
    }
}
