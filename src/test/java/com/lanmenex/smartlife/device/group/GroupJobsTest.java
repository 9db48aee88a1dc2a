/*
 * Drives the device-group screens end to end under Robolectric, seeding the cloud through the
 * SDK's group manager and checking both the screens and the cloud after each step. Each test signs
 * in to a new house, binds plugs or a camera into its first room, opens the home and waits for a
 * name to show. From there it reaches a device's group list through a long-press and its settings,
 * or a group's settings through a long-press on the group's row. The fields houseId, plugs and
 * home are filled by signInWithPlugs and home and read by group, groupsOfDevice and groupSettings,
 * so those two must run first. Cloud reads go through call, which hands each SDK request a
 * callback and returns what that callback received.
 */
package com.lanmenex.smartlife.device.group;

import static com.lanmenex.smartlife.family.HomeDriver.bind;
import static com.lanmenex.smartlife.family.HomeDriver.bindPlug;
import static com.lanmenex.smartlife.family.HomeDriver.call;
import static com.lanmenex.smartlife.family.HomeDriver.confirm;
import static com.lanmenex.smartlife.family.HomeDriver.detail;
import static com.lanmenex.smartlife.family.HomeDriver.dialog;
import static com.lanmenex.smartlife.family.HomeDriver.edit;
import static com.lanmenex.smartlife.family.HomeDriver.find;
import static com.lanmenex.smartlife.family.HomeDriver.house;
import static com.lanmenex.smartlife.family.HomeDriver.longPress;
import static com.lanmenex.smartlife.family.HomeDriver.rooms;
import static com.lanmenex.smartlife.family.HomeDriver.row;
import static com.lanmenex.smartlife.family.HomeDriver.shareBy;
import static com.lanmenex.smartlife.family.HomeDriver.signIn;
import static com.lanmenex.smartlife.family.HomeDriver.tap;
import static com.lanmenex.smartlife.family.HomeDriver.text;
import static com.lanmenex.smartlife.family.HomeDriver.until;
import static com.lanmenex.smartlife.login.AppDriver.click;
import static com.lanmenex.smartlife.login.AppDriver.idle;
import static com.lanmenex.smartlife.login.AppDriver.nextStarted;
import static com.lanmenex.smartlife.login.AppDriver.open;
import static com.lanmenex.smartlife.login.AppDriver.text;
import static com.lanmenex.smartlife.login.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;


import com.lanmenex.smartlife.common.widget.dialog.BottomMenuDialog;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.device.setting.DeviceSettingActivity;
import com.lanmenex.smartlife.device.setting.DeviceShareCodeActivity;
import com.lanmenex.smartlife.login.AppDriver;
import com.lanmenex.smartlife.main.MainActivity;
import com.lanmenex.smartlife.sdk.cloud.CloudStore;
import com.lanmenex.smartlife.sdk.device.WCloudGroupManager;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDevice;
import com.lanmenex.smartlife.sdk.device.entity.WCloudGroupDevice;
import com.lanmenex.smartlife.sdk.device.entity.WCloudGroupInfo;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Device groups from the app's start: signed in to a house with plugs, a plug's settings list its
 * groups, make and leave them; a group's settings rename, share, edit and dissolve it.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupJobsTest {
    /**
     * Runs after every test so the screens one test opened are closed through AppDriver before the
     * next test starts.
     */
    @After
    public void closeScreens() {
        AppDriver.closeAll();
    }

    /**
     * Id of the house the current test made; group hands it to createGroup, so it must be set
     * before any group is made.
     */
    private int houseId;
    /**
     * Device ids of the bound plugs in binding order. JUnit builds a new instance for each test,
     * so the list starts empty and plugs.get(0) is the first name passed.
     */
    private final List<String> plugs = new ArrayList<>();

    /** Signs in to a new house with plugs of those names in its first room (ids in plugs). */
    private Intent signInWithPlugs(String account, String... names) {
        Intent main = signIn(account);
        houseId = house("Group House");
        // Every plug goes into the first room the house lists; the picker test expects that room's
        // name, Living Room, as a row summary.
        int roomId = rooms(houseId).get(0).getId();
        for (String name : names) {
            // The id is built from the account and the list size read before the add. For two
            // names the ids end in -0 and -1, so each id's suffix matches its index.
            plugs.add("plug-" + account + "-" + plugs.size());
            // Binds the id just added, read back as the last element.
            bindPlug(houseId, roomId, plugs.get(plugs.size() - 1), name);
        }
        return main;
    }

    private MainActivity home;

    /** Opens the home; its refresh puts the house's devices and groups in the app's cache. */
    private MainActivity home(Intent main, String shows) {
        // Kept in the field so groupsOfDevice and groupSettings can long-press rows on it.
        home = open(main, MainActivity.class);
        // Waiting for a shown name makes sure the home's list has loaded before any row is looked
        // up.
        until(() -> find(home, shows) != null);
        return home;
    }

    /** A group made in the cloud as the SDK makes it. */
    private int group(String name, String... deviceIds) {
        // Only the device id is set on each WCloudDevice passed to createGroup.
        List<WCloudDevice> devices = new ArrayList<>();
        for (String id : deviceIds) {
            WCloudDevice device = new WCloudDevice();
            device.setDeviceId(id);
            devices.add(device);
        }
        // Returns the id of the group the cloud created, taken from the WCloudGroupInfo the
        // callback received.
        return call((WCloudHttpCallback<WCloudGroupInfo> cb) ->
                new WCloudGroupManager().createGroup(houseId, name, devices, cb)).getGroupId();
    }

    private static List<WCloudGroupInfo> groupsOf(String deviceId) {
        // Groups the cloud lists for a device; the tests expect an empty list once the device
        // belongs to no group.
        return call((WCloudHttpCallback<List<WCloudGroupInfo>> cb) -> new WCloudGroupManager().fetchDeviceInGroups(deviceId, cb));
    }

    private static List<WCloudGroupDevice> members(int groupId) {
        // Members of a group as the cloud reports them; the tests compare only the size.
        return call((WCloudHttpCallback<WCloudGroupInfo> cb) -> new WCloudGroupManager().fetchGroupDevices(groupId, cb)).getDevices();
    }

    /** The device's settings, from a long-press on its home row, then its groups. */
    private GroupManagerActivity groupsOfDevice(String deviceId, String name) {
        // longPress gets the row's shown name and the device id and returns the intent that opens
        // the device settings.
        DeviceSettingActivity setting = open(longPress(home, name, deviceId), DeviceSettingActivity.class);
        until(() -> find(setting, name) != null);
        // The group entry starts the manager, which is then opened from the next started intent.
        click(setting, R.id.device_setting_group);
        return open(nextStarted(), GroupManagerActivity.class);
    }

    /** The group's settings, from a long-press on its home row. */
    private GroupSettingActivity groupSettings(int groupId, String name) {
        // Group ids are ints, but longPress takes the id as text, so it is turned into a string.
        GroupSettingActivity settings = open(longPress(home, name, "" + groupId), GroupSettingActivity.class);
        // Waits until the name field holds the group name, so the screen has loaded before callers
        // click.
        until(() -> name.equals(detail(settings, R.id.device_group_name)));
        return settings;
    }

    /** The group picker the manager's "Create" opens, once its devices show. */
    private static GroupActivity create(GroupManagerActivity manager, String shows) {
        // The label is read from resources, so the tap matches whatever language the app shows.
        tap(manager, manager.getString(R.string.family_menu_create));
        GroupActivity select = open(nextStarted(), GroupActivity.class);
        // Waits until the given row shows, so the device list has loaded before rows are checked.
        until(() -> find(select, shows) != null);
        return select;
    }

    @Test
    public void aPlugWithoutGroupsMakesOneOfPickedPlugs() {
        MainActivity main = home(signInWithPlugs("13900130001", "Desk Lamp", "Floor Lamp"), "Floor Lamp");
        GroupManagerActivity manager = groupsOfDevice(plugs.get(1), "Floor Lamp");
        // A plug in no group shows the device_not_group text in its manager.
        assertNotNull(find(manager, manager.getString(R.string.device_not_group)));

        GroupActivity select = create(manager, "Desk Lamp");
        assertNotNull(find(select, select.getString(R.string.device_select)));
        assertEquals("Living Room", text(row(select, "Desk Lamp"), android.R.id.summary));
        // The picker opens with the plug it came from already selected and the other plug not.
        assertTrue(row(select, "Floor Lamp").isSelected());
        assertFalse(row(select, "Desk Lamp").isSelected());
        // Select all marks every row. Cancel then clears them all, the starting plug included, so
        // with nothing picked the create button is disabled.
        tap(select, select.getString(R.string.action_select_all));
        assertTrue(row(select, "Desk Lamp").isSelected() && row(select, "Floor Lamp").isSelected());
        tap(select, select.getString(R.string.cancel));
        assertFalse(row(select, "Floor Lamp").isSelected());
        assertFalse(select.findViewById(R.id.btn_create).isEnabled());

        // Each click is followed by idle so the selection has settled before the next click and
        // the label check.
        row(select, "Desk Lamp").performClick();
        idle();
        row(select, "Floor Lamp").performClick();
        idle();
        assertEquals(select.getString(R.string.device_create_group), text(select, R.id.btn_create));
        // Create asks for a name. Entering it makes the group, after which both the picker and the
        // manager finish.
        click(select, R.id.btn_create);
        edit(select, "Lamps");

        assertTrue(select.isFinishing());
        assertTrue(manager.isFinishing());
        // Checked in the cloud: the first plug's first group is the new one, named Lamps, with
        // both plugs as members.
        WCloudGroupInfo lamps = groupsOf(plugs.get(0)).get(0);
        assertEquals("Lamps", lamps.getGroupName());
        assertEquals(2, members(lamps.getGroupId()).size());
        // The home shows the new group without being reopened.
        until(() -> find(main, "Lamps") != null);
    }

    @Test
    public void aGroupsSwitchOnTheHomeSwitchesItsMembers() {
        Intent intent = signInWithPlugs("13900130006", "Desk Lamp", "Floor Lamp");
        // The group is made in the cloud before the home opens, so the home's first load already
        // lists it.
        group("Lamps", plugs.get(0), plugs.get(1));
        MainActivity main = home(intent, "Lamps");
        // The group's switch is tapped only once it is shown.
        until(() -> row(main, "Lamps").findViewById(R.id.btn_switch).isShown());

        row(main, "Lamps").findViewById(R.id.btn_switch).performClick();
        // The group row and both member rows must all show as on.
        for (String name : new String[]{"Lamps", "Desk Lamp", "Floor Lamp"}) {
            until(() -> row(main, name).findViewById(R.id.btn_switch).isSelected());
        }
        // The store holds the switch value as a Double, so 1 is compared as Double.valueOf(1); an
        // Integer would not be equal to it.
        assertEquals(Double.valueOf(1), CloudStore.get().deviceStatus(plugs.get(1)).get("power_switch"));
    }

    @Test
    public void aCameraCannotBeGrouped() {
        Intent intent = signIn("13900130005");
        houseId = house("Camera House");
        String camera = "cam-13900130005";
        // A camera is bound with bind and its own product key, not with bindPlug.
        bind("ipcam01", houseId, rooms(houseId).get(0).getId(), camera, "Door Camera");
        home(intent, "Door Camera");

        // The camera takes the same path as a plug, from settings through the manager to the
        // picker.
        GroupActivity select = create(groupsOfDevice(camera, "Door Camera"), "Door Camera");
        click(select, R.id.btn_create);
        edit(select, "Cameras");
        // Making the group fails: the error toast shows, the picker stays open and the cloud lists
        // no group for the camera.
        assertEquals(select.getString(R.string.common_error_10001), toast());
        assertFalse(select.isFinishing());
        assertTrue(groupsOf(camera).isEmpty());
    }

    @Test
    public void aPlugLeavesItsGroup() {
        Intent intent = signInWithPlugs("13900130002", "Desk Lamp", "Floor Lamp");
        int lamps = group("Lamps", plugs.get(0), plugs.get(1));
        home(intent, "Lamps");
        GroupManagerActivity manager = groupsOfDevice(plugs.get(0), "Desk Lamp");
        until(() -> find(manager, "Lamps") != null);

        // Each group row has its own exit button; confirm answers the dialog that the button
        // raises.
        row(manager, "Lamps").findViewById(R.id.btn_exit).performClick();
        idle();
        confirm(manager);
        until(() -> find(manager, "Lamps") == null);
        // With its only group gone, the manager falls back to the device_not_group text.
        assertNotNull(find(manager, manager.getString(R.string.device_not_group)));
        assertTrue(groupsOf(plugs.get(0)).isEmpty());
        // Only the plug that left is removed, so the group keeps its other member, 2 going to 1.
        assertEquals(1, members(lamps).size());
    }

    @Test
    public void theOwnerAddsADeviceToTheGroup() {
        Intent intent = signInWithPlugs("13900130003", "Desk Lamp", "Floor Lamp", "Fan");
        int lamps = group("Lamps", plugs.get(0), plugs.get(1));
        home(intent, "Lamps");
        GroupSettingActivity settings = groupSettings(lamps, "Lamps");

        // The device entry opens the same picker in edit mode: current members are preselected and
        // the button reads save.
        click(settings, R.id.device_group_device);
        GroupActivity select = open(nextStarted(), GroupActivity.class);
        until(() -> find(select, "Fan") != null);
        assertTrue(row(select, "Desk Lamp").isSelected());
        assertTrue(row(select, "Floor Lamp").isSelected());
        assertFalse(row(select, "Fan").isSelected());
        assertEquals(select.getString(R.string.common_save), text(select, R.id.btn_create));

        row(select, "Fan").performClick();
        // Adding Fan and saving finishes the picker with a save toast. Members go from 2 to 3, and
        // the settings still open show 3 devices.
        click(select, R.id.btn_create);
        until(select::isFinishing);
        assertEquals(select.getString(R.string.save_success), toast());
        assertEquals(3, members(lamps).size());
        assertEquals("3 devices", detail(settings, R.id.device_group_device));
    }

    @Test
    public void theOwnerRenamesSharesAndDissolvesTheGroup() {
        Intent intent = signInWithPlugs("13900130004", "Desk Lamp", "Floor Lamp");
        int lamps = group("Lamps", plugs.get(0), plugs.get(1));
        MainActivity main = home(intent, "Lamps");
        GroupSettingActivity settings = groupSettings(lamps, "Lamps");
        // Waits for the member count so the settings have fully loaded before the rename.
        until(() -> "2 devices".equals(detail(settings, R.id.device_group_device)));

        click(settings, R.id.device_group_name);
        // The new name must reach the settings, the home and the cloud.
        edit(settings, "Lights");
        until(() -> "Lights".equals(detail(settings, R.id.device_group_name)) && find(main, "Lights") != null);
        assertEquals("Lights", groupsOf(plugs.get(0)).get(0).getGroupName());

        // shareBy opens the share entry and picks the code mode. The intent it returns targets the
        // share-code screen with the group id as deviceId and isGroup set to true.
        Intent share = shareBy(settings, R.id.device_share_group, R.id.tv_share_mode_code);
        assertEquals(DeviceShareCodeActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("" + lamps, share.getStringExtra("deviceId"));
        assertTrue(share.getBooleanExtra("isGroup", false));

        click(settings, R.id.tv_group_delete);
        // Dissolve sits in a bottom menu. Picking it finishes the settings, leaves the plug in no
        // group and removes the row from the home.
        find(dialog(settings, BottomMenuDialog.class), settings.getString(R.string.device_action_dissolve)).performClick();
        until(settings::isFinishing);
        assertTrue(groupsOf(plugs.get(0)).isEmpty());
        until(() -> find(main, "Lights") == null);
    }
}
