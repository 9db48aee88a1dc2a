/*
 * Drives the home tab of the main screen under Robolectric, against the cloud that HomeDriver and
 * CloudStore fill directly. Each test signs in, makes houses and binds plugs in the cloud, opens
 * MainActivity, and waits with until() for the asynchronous loads to show. Device state is changed
 * on either side: by tapping a card's switch, then reading CloudStore, or by pushing status and
 * online changes into CloudStore, then reading the card. Other tests cover switching house,
 * weather after a simulated location, and the location permission request on Android 6.
 * closeScreens runs after every test.
 */
package com.lanmenex.smartlife.family;

import static com.lanmenex.smartlife.family.HomeDriver.bindPlug;
import static com.lanmenex.smartlife.family.HomeDriver.dialog;
import static com.lanmenex.smartlife.family.HomeDriver.find;
import static com.lanmenex.smartlife.family.HomeDriver.house;
import static com.lanmenex.smartlife.family.HomeDriver.rooms;
import static com.lanmenex.smartlife.family.HomeDriver.row;
import static com.lanmenex.smartlife.family.HomeDriver.signIn;
import static com.lanmenex.smartlife.family.HomeDriver.text;
import static com.lanmenex.smartlife.family.HomeDriver.until;
import static com.lanmenex.smartlife.login.AppDriver.click;
import static com.lanmenex.smartlife.login.AppDriver.idle;
import static com.lanmenex.smartlife.login.AppDriver.open;
import static com.lanmenex.smartlife.login.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.tabs.TabLayout;
import com.lanmenex.smartlife.common.widget.dialog.BottomListDialog;
import com.lanmenex.smartlife.family.main.FamilyMainViewModel;
import com.lanmenex.smartlife.login.AppDriver;
import com.lanmenex.smartlife.main.MainActivity;
import com.lanmenex.smartlife.sdk.cloud.CloudStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;

/**
 * The home tab from the app's start: signed in, the main screen shows the current house with its
 * devices and rooms, and follows the devices live.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * Runs after each test, so its screens are closed before the next test starts.
     */
    @After
    public void closeScreens() {
        AppDriver.closeAll();
    }

    /**
     * Used to read string resources, so that labels and toasts are compared with the app's own
     * texts.
     */
    private final Context context = ApplicationProvider.getApplicationContext();

    /** Signs in to a house "name" with a plug "Desk Lamp" (id deviceId) in its first room. */
    private static MainActivity home(String account, String name, String deviceId) {
        // The house and its plug are made after signing in but before the screen opens, so the
        // first load shows them.
        Intent main = signIn(account);
        int houseId = house(name);
        bindPlug(houseId, rooms(houseId).get(0).getId(), deviceId, "Desk Lamp");
        return shows(open(main, MainActivity.class), name);
    }

    /** Waits until the home shows the house (the cache answers on its own threads). */
    private static MainActivity shows(MainActivity main, String name) {
        // Both the header and the device card are waited for, since they can arrive separately.
        until(() -> name.equals(text(main.getWindow().getDecorView(), R.id.family_name)) && find(main, "Desk Lamp") != null);
        return main;
    }

    /**
     * The Desk Lamp's card, found as the list row that holds its name.
     */
    private static View card(MainActivity main) {
        return row(main, "Desk Lamp");
    }

    @Test
    public void homeShowsTheHouseWithItsDevicesAndRooms() {
        MainActivity main = home("13900002101", "Lake House", "plug-2101");
        assertEquals("Lake House", text(main.getWindow().getDecorView(), R.id.family_name));
        // A device card's summary shows its room. The plug went into the first room, which here is
        // Living Room.
        assertEquals("Living Room", text(card(main), android.R.id.summary));

        TabLayout tabs = main.findViewById(R.id.tab_layout);
        // The second tab is the rooms tab. Each room row shows its device count: 1 for the plug's
        // room, 0 for Bedroom.
        assertEquals(context.getResources().getStringArray(R.array.family_main_tab)[1], tabs.getTabAt(1).getText());
        tabs.getTabAt(1).view.performClick();
        until(() -> find(main, "Living Room") != null);
        assertEquals("1 device", text(row(main, "Living Room"), android.R.id.summary));
        assertEquals("0 devices", text(row(main, "Bedroom"), android.R.id.summary));
    }

    @Test
    public void switchOnACardSetsTheDeviceAndTheCardShowsThePushedState() {
        MainActivity main = home("13900002201", "Home 2201", "plug-2201");
        // The click goes to the cloud, which stores power_switch as the number 1, read back as a
        // Double. The card turns selected only from the pushed state, hence the two separate
        // waits.
        card(main).findViewById(R.id.btn_switch).performClick();
        until(() -> Double.valueOf(1).equals(CloudStore.get().deviceStatus("plug-2201").get("power_switch")));
        until(() -> card(main).findViewById(R.id.btn_switch).isSelected());
        assertEquals(context.getString(R.string.online), text(card(main), R.id.online_status));

        // A second click turns the switch off, giving 0 in the cloud and an unselected card.
        card(main).findViewById(R.id.btn_switch).performClick();
        until(() -> Double.valueOf(0).equals(CloudStore.get().deviceStatus("plug-2201").get("power_switch")));
        until(() -> !card(main).findViewById(R.id.btn_switch).isSelected());
    }

    @Test
    public void aDeviceGoingOfflineShowsOfflineAndCannotBeSwitched() {
        MainActivity main = home("13900002301", "Home 2301", "plug-2301");
        // the plug reports itself on, then drops off the network
        CloudStore.get().updateDeviceStatus("plug-2301", Collections.singletonMap("power_switch", 1));
        // The test waits for the online state to show before dropping the device, so that the
        // offline change shows as a transition.
        until(() -> context.getString(R.string.online).equals(text(card(main), R.id.online_status)));
        CloudStore.get().setDeviceOnline("plug-2301", false);
        until(() -> context.getString(R.string.offline).equals(text(card(main), R.id.online_status)));
        // An offline card shows its switch unselected, even though the cloud still holds
        // power_switch 1.
        assertFalse(card(main).findViewById(R.id.btn_switch).isSelected());

        // A click on an offline card only shows the offline tip. The cloud value stays 1.
        card(main).findViewById(R.id.btn_switch).performClick();
        idle();
        assertEquals(context.getString(R.string.device_offline_tips), toast());
        assertEquals(Double.valueOf(1), CloudStore.get().deviceStatus("plug-2301").get("power_switch"));
    }

    @Test
    public void afterSignInAndAfterASwitchTheCardsShowTheCloudsState() {
        Intent intent = signIn("13900002351");
        int first = house("Home 2351");
        bindPlug(first, rooms(first).get(0).getId(), "plug-2351", "Desk Lamp");
        // The first house's plug is on, so its card must show selected once the app has signed in.
        CloudStore.get().updateDeviceStatus("plug-2351", Collections.singletonMap("power_switch", 1));
        int second = house("Home 2352");
        bindPlug(second, rooms(second).get(0).getId(), "plug-2352", "Fan");
        CloudStore.get().setDeviceOnline("plug-2352", false);
        // An online plug of the second house whose switch shows once the property fetch landed: the
        // Fan reads "Offline" before it too.
        bindPlug(second, rooms(second).get(0).getId(), "plug-2353", "Heater");
        CloudStore.get().updateDeviceStatus("plug-2353", Collections.singletonMap("power_switch", 1));
        MainActivity main = shows(open(intent, MainActivity.class), "Home 2351");
        until(() -> card(main).findViewById(R.id.btn_switch).isSelected());
        assertEquals(context.getString(R.string.online), text(card(main), R.id.online_status));

        // Tapping the header opens the house list dialog, where the second house is picked.
        click(main, R.id.family_name);
        row(dialog(main, BottomListDialog.class), "Home 2352").performClick();
        until(() -> find(main, "Heater") != null && row(main, "Heater").findViewById(R.id.btn_switch).isSelected());
        // The Fan was set offline, so its card reads offline and a click on it only gives the
        // offline tip.
        assertEquals(context.getString(R.string.offline), text(row(main, "Fan"), R.id.online_status));
        row(main, "Fan").findViewById(R.id.btn_switch).performClick();
        idle();
        assertEquals(context.getString(R.string.device_offline_tips), toast());
    }

    @Test
    public void aStatusReplyThatComesAfterTheHomeClosedIsDropped() {
        MainActivity main = home("13900002471", "Home 2471", "plug-2471");
        // The view model is taken from the main screen, so the test can feed it a message after
        // that screen has closed.
        FamilyMainViewModel home = new ViewModelProvider(main).get(FamilyMainViewModel.class);
        AppDriver.closeAll();
        // the reply to a switch sent over MQTT, as its listener hands it on
        home.onMessage("{\"command\":300007,\"device_id\":\"plug-2471\",\"data\":{\"power_switch\":1}}");
        // Anything posted by the late reply runs here. The test passes as long as nothing throws.
        idle();
    }

    @Test
    public void weatherShowsForTheLocatedPlace() {
        Intent intent = signIn("13900002451");
        house("Weather Home");
        // Permissions are granted before the screen opens, so the home starts locating at once and
        // shows the loading text.
        shadowOf((Application) context).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = open(intent, MainActivity.class);
        View home = main.getWindow().getDecorView();
        assertEquals(context.getString(R.string.location_loading), text(home, R.id.city_info));

        // The simulated fix at 39.9, 116.4 must show as "Beijing-Beijing". The weather text must
        // end in the Celsius sign.
        Location beijing = new Location(LocationManager.GPS_PROVIDER);
        beijing.setLatitude(39.9);
        beijing.setLongitude(116.4);
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(beijing);
        until(() -> "Beijing-Beijing".equals(text(home, R.id.city_info)));
        assertTrue(text(home, R.id.weather_info).endsWith("℃"));
    }

    @Test
    public void onAnAndroid6PhoneTheHomeAsksForLocationBeforeLocating() {
        Intent intent = signIn("13900002461");
        house("Home 2461");
        // SDK_INT is a static field shared by every test in the process, so it is saved and put
        // back in the finally block.
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.M);
        try {
            MainActivity main = open(intent, MainActivity.class);
            // not locating before the permission is answered
            View home = main.getWindow().getDecorView();
            // On API 23 the home asks for location first instead of starting to locate, so the
            // loading text does not show yet.
            assertNotEquals(context.getString(R.string.location_loading), text(home, R.id.city_info));
            // A permission request was made, and it includes coarse location.
            assertNotNull(shadowOf(main).getLastRequestedPermission());
            assertTrue(Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions)
                    .contains(Manifest.permission.ACCESS_COARSE_LOCATION));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void switchingHouseShowsTheOtherHouse() {
        Intent intent = signIn("13900002401");
        house("First Home");
        int second = house("Second Home");
        // The plug goes into the second house's second room, so its card must later read Bedroom.
        bindPlug(second, rooms(second).get(1).getId(), "plug-2401", "Desk Lamp");
        MainActivity main = open(intent, MainActivity.class);
        until(() -> "First Home".equals(text(main.getWindow().getDecorView(), R.id.family_name)));

        click(main, R.id.family_name);
        View list = dialog(main, BottomListDialog.class);
        // The dialog marks the house being shown, here the first one created.
        assertTrue(row(list, "First Home").isSelected());
        row(list, "Second Home").performClick();
        until(() -> "Second Home".equals(text(main.getWindow().getDecorView(), R.id.family_name)) && find(main, "Desk Lamp") != null);
        assertEquals("Bedroom", text(card(main), android.R.id.summary));
    }
}
