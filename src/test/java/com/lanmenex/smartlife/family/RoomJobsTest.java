package com.lanmenex.smartlife.family;

import static com.lanmenex.smartlife.family.HomeDriver.bindPlug;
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
import static com.lanmenex.smartlife.login.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.lanmenex.smartlife.common.widget.CommonListItemView;
import com.lanmenex.smartlife.family.room.detail.RoomDetailActivity;
import com.lanmenex.smartlife.family.room.setting.RoomManagerActivity;
import com.lanmenex.smartlife.login.AppDriver;
import com.lanmenex.smartlife.main.MainActivity;
import com.lanmenex.smartlife.sdk.cloud.CloudStore;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDevice;
import com.lanmenex.smartlife.sdk.family.entity.WCloudRoomInfoList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Rooms from the home's rooms tab: a room's devices, and room management.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomJobsTest {
    @After
    public void closeScreens() {
        AppDriver.closeAll();
    }

    private final Context context = ApplicationProvider.getApplicationContext();
    private int houseId;

    /** Signs in to a house with "Desk Lamp" in the living room and "Fan" in the bedroom; shows the rooms tab. */
    private MainActivity roomsTab(String account, String lampId, String fanId) {
        Intent intent = signIn(account);
        houseId = house("Home " + account);
        List<WCloudRoomInfoList.WCloudRoomInfo> rooms = rooms(houseId);
        bindPlug(houseId, rooms.get(0).getId(), lampId, "Desk Lamp");
        bindPlug(houseId, rooms.get(1).getId(), fanId, "Fan");
        MainActivity main = open(intent, MainActivity.class);
        until(() -> find(main, "Desk Lamp") != null);
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).view.performClick();
        until(() -> find(main, "Living Room") != null);
        return main;
    }

    @Test
    public void roomDetailShowsTheRoomsDevicesAndSwitchesThem() {
        MainActivity main = roomsTab("13900002801", "plug-2801", "plug-2802");
        row(main, "Living Room").performClick();
        RoomDetailActivity room = open(nextStarted(), RoomDetailActivity.class);
        until(() -> find(room, "Desk Lamp") != null);
        assertEquals("Living Room", text(room.getWindow().getDecorView(), R.id.room_name));
        assertEquals(null, find(room, "Fan"));

        row(room, "Desk Lamp").findViewById(R.id.btn_switch).performClick();
        until(() -> Double.valueOf(1).equals(CloudStore.get().deviceStatus("plug-2801").get("power_switch")));
        until(() -> row(room, "Desk Lamp").findViewById(R.id.btn_switch).isSelected());
        assertEquals(context.getString(R.string.online), text(row(room, "Desk Lamp"), R.id.online_status));

        RecyclerView rooms = (RecyclerView) row(main, "Living Room").getParent();
        rooms.scrollToPosition(rooms.getAdapter().getItemCount() - 1);
        until(() -> find(main, "Kitchen") != null);
        row(main, "Kitchen").performClick();
        RoomDetailActivity kitchen = open(nextStarted(), RoomDetailActivity.class);
        until(() -> find(kitchen, context.getString(R.string.room_detail_empty)) != null);
    }

    @Test
    public void roomDetailFollowsAPushedStatusOnItsOwn() {
        roomsTab("13900002851", "plug-2851", "plug-2852");
        int livingRoom = rooms(houseId).get(0).getId();
        // the home, which keeps the cache in step too, is gone
        AppDriver.closeAll();
        ARouter.getInstance().build("/room/detail").withInt("id", livingRoom).withBoolean("isMaster", true).navigation();
        RoomDetailActivity room = open(nextStarted(), RoomDetailActivity.class);
        until(() -> find(room, "Desk Lamp") != null);
        assertFalse(row(room, "Desk Lamp").findViewById(R.id.btn_switch).isSelected());

        CloudStore.get().updateDeviceStatus("plug-2851", Collections.singletonMap("power_switch", 1));
        until(() -> row(room, "Desk Lamp").findViewById(R.id.btn_switch).isSelected());
        CloudStore.get().setDeviceOnline("plug-2851", false);
        until(() -> context.getString(R.string.offline).equals(text(row(room, "Desk Lamp"), R.id.online_status)));
    }

    @Test
    public void aRoomsDeviceStripScrollsSidewaysAndATapOnItOpensTheRoom() {
        Intent intent = signIn("13900002871");
        houseId = house("Home 2871");
        for (int i = 0; i < 12; i++) {
            bindPlug(houseId, rooms(houseId).get(0).getId(), "plug-2871-" + i, "Lamp " + i);
        }
        MainActivity main = open(intent, MainActivity.class);
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).view.performClick();
        // all twelve are in the room's strip (the devices tab shows only a few rows, in no set order)
        until(() -> ((RecyclerView) row(main, "Living Room").findViewById(android.R.id.list)).getAdapter().getItemCount() == 12);
        RecyclerView strip = row(main, "Living Room").findViewById(android.R.id.list);
        assertTrue(strip.canScrollHorizontally(1));

        float x = strip.getWidth() - 10f;
        touch(strip, MotionEvent.ACTION_DOWN, x);
        for (int i = 1; i <= 10; i++) {
            touch(strip, MotionEvent.ACTION_MOVE, x - 20 * i);
        }
        touch(strip, MotionEvent.ACTION_UP, x - 200);
        assertTrue(strip.canScrollHorizontally(-1));
        assertNull(nextStarted());

        touch(strip, MotionEvent.ACTION_DOWN, x);
        touch(strip, MotionEvent.ACTION_UP, x);
        open(nextStarted(), RoomDetailActivity.class);
    }

    /** A finger on the view's middle line, at x. */
    private static void touch(View view, int action, float x) {
        AppDriver.touch(view, action, x, view.getHeight() / 2f);
        idle();
    }

    @Test
    public void roomManagementRenamesARoomAndMovesADeviceIntoIt() {
        MainActivity main = roomsTab("13900002901", "plug-2901", "plug-2902");
        tap(main, context.getString(R.string.room_manager_title));
        RoomManagerActivity manager = open(nextStarted(), RoomManagerActivity.class);
        until(() -> find(manager, "Living Room") != null);
        row(manager, "Living Room").performClick();

        until(() -> find(manager, "Fan") != null);
        CommonListItemView name = manager.findViewById(R.id.room_setting_name);
        assertEquals("Living Room", name.getDetailText());
        name.performClick();
        edit(manager, "Lounge");
        until(() -> "Lounge".equals(name.getDetailText()));

        row(manager, "Fan").performClick();
        until(() -> "Lounge".equals(cloudRoomOf("plug-2902")));

        // the home's rooms tab follows
        until(() -> find(main, "Lounge") != null);
        until(() -> "2 devices".equals(text(row(main, "Lounge"), android.R.id.summary)));
        assertNotNull(find(main, "Bedroom"));
        assertEquals("0 devices", text(row(main, "Bedroom"), android.R.id.summary));
    }

    @Test
    public void roomManagementAddsOrdersAndDeletesRooms() {
        MainActivity main = roomsTab("13900002951", "plug-2951", "plug-2952");
        tap(main, context.getString(R.string.room_manager_title));
        RoomManagerActivity manager = open(nextStarted(), RoomManagerActivity.class);
        until(() -> find(manager, "Living Room") != null);

        tap(manager, context.getString(R.string.room_add));
        edit(manager, "");
        assertEquals(context.getString(R.string.room_name_input_hint), toast());
        tap(manager, context.getString(R.string.room_add));
        edit(manager, "Study");
        until(() -> find(manager, "Study") != null);

        row(manager, "Study").findViewById(R.id.room_up).performClick();
        until(() -> Arrays.asList("Living Room", "Bedroom", "Study", "Kitchen").equals(cloudRooms()));
        until(() -> Arrays.asList("Living Room", "Bedroom", "Study", "Kitchen", context.getString(R.string.room_add))
                .equals(titles((RecyclerView) row(manager, "Study").getParent())));

        row(manager, "Bedroom").findViewById(R.id.room_delete).performClick();
        idle();
        confirm(manager);
        until(() -> Arrays.asList("Living Room", "Study", "Kitchen").equals(cloudRooms()));
        assertNull(cloudRoomOf("plug-2952"));
        until(() -> find(manager, "Bedroom") == null && find(main, "Bedroom") == null);
        assertEquals("1 device", text(row(main, "Living Room"), android.R.id.summary));
    }

    private List<String> cloudRooms() {
        List<String> names = new ArrayList<>();
        for (WCloudRoomInfoList.WCloudRoomInfo room : rooms(houseId)) {
            names.add(room.getName());
        }
        return names;
    }

    /** The titles the list's rows show, top to bottom. */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(text(list.getChildAt(i), android.R.id.title));
        }
        return titles;
    }

    /** The name of the room the cloud has the device in. */
    private String cloudRoomOf(String deviceId) {
        for (WCloudRoomInfoList.WCloudRoomInfo room : rooms(houseId)) {
            for (WCloudDevice device : room.getDeviceList()) {
                if (deviceId.equals(device.getDeviceId())) {
                    return room.getName();
                }
            }
        }
        return null;
    }
}
