package com.lanmenex.smartlife.family;

import static com.lanmenex.smartlife.login.AppDriver.click;
import static com.lanmenex.smartlife.login.AppDriver.idle;
import static com.lanmenex.smartlife.login.AppDriver.logIn;
import static com.lanmenex.smartlife.login.AppDriver.nextStarted;
import static com.lanmenex.smartlife.login.AppDriver.open;
import static com.lanmenex.smartlife.login.AppDriver.register;
import static com.lanmenex.smartlife.login.AppDriver.startAtLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenex.smartlife.common.widget.CommonListItemView;
import com.lanmenex.smartlife.common.widget.dialog.CommonEditDialog;
import com.lanmenex.smartlife.common.widget.dialog.MessageDialog;
import com.lanmenex.smartlife.device.list.DeviceListActivity;
import com.lanmenex.smartlife.login.LoginActivity;
import com.lanmenex.smartlife.main.MainActivity;
import com.lanmenex.smartlife.sdk.cloud.CloudStore;
import com.lanmenex.smartlife.sdk.device.WCloudDeviceRegistration;
import com.lanmenex.smartlife.sdk.device.entity.WCloudCreateDevice;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDevice;
import com.lanmenex.smartlife.sdk.device.entity.WCloudParingToken;
import com.lanmenex.smartlife.sdk.family.WCloudHouseManager;
import com.lanmenex.smartlife.sdk.family.WCloudRoomManager;
import com.lanmenex.smartlife.sdk.family.entity.ArgHouseInfo;
import com.lanmenex.smartlife.sdk.family.entity.WCloudRoomInfoList;
import com.lanmenex.smartlife.sdk.network.WCloudHTTPError;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * What the home tests need around the app: an account signed in, a house and devices made in the
 * cloud as the SDK makes them (a device joins with a pairing token and is bound), and ways to find
 * what the screens show.
 */
public final class HomeDriver {
    private HomeDriver() {
    }

    /** Registers and signs in; returns the main screen asked for, not opened yet. */
    public static Intent signIn(String account) {
        LoginActivity login = startAtLogin();
        register(login, account, "abc123");
        return logIn(login, account, "abc123");
    }

    /** Signs in to a new house "name" and opens the home once it shows the house. */
    public static MainActivity openHome(String account, String name) {
        Intent intent = signIn(account);
        house(name);
        MainActivity main = open(intent, MainActivity.class);
        until(() -> name.equals(text(main.getWindow().getDecorView(), R.id.family_name)));
        return main;
    }

    /** The home's "add device" button, then the product picked from the catalogue; returns the screen it asks for. */
    public static Intent addDevice(MainActivity main, String product) {
        click(main, R.id.btn_add);
        DeviceListActivity list = open(nextStarted(), DeviceListActivity.class);
        until(() -> find(list, product) != null);
        row(list, product).performClick();
        return nextStarted();
    }

    /** The signed-in user's new house, with the cloud's default rooms. */
    public static int house(String name) {
        return call((WCloudHttpCallback<ArgHouseInfo> cb) ->
                WCloudHouseManager.initialize().createNewHouse(name, "", cb)).getHouseId();
    }

    public static List<WCloudRoomInfoList.WCloudRoomInfo> rooms(int houseId) {
        return call((WCloudHttpCallback<WCloudRoomInfoList> cb) ->
                WCloudRoomManager.initialize().fetchHouseRoomListAndDeives("" + houseId, cb)).getRoomList();
    }

    /** A plug joins the cloud and is bound into the room. */
    public static void bindPlug(int houseId, int roomId, String deviceId, String name) {
        bind("wplug01", houseId, roomId, deviceId, name);
    }

    /** A device of the product joins the cloud and is bound into the room. */
    public static void bind(String productKey, int houseId, int roomId, String deviceId, String name) {
        WCloudDeviceRegistration registration = new WCloudDeviceRegistration();
        WCloudParingToken token = call((WCloudHttpCallback<WCloudParingToken> cb) ->
                registration.fetchDeviceParingToken(productKey, "1", null, cb));
        CloudStore.get().deviceJoined(token.getToken(), deviceId, "AA:BB:CC:00:00:01", "192.168.1.20");
        WCloudCreateDevice device = new WCloudCreateDevice();
        device.setToken(token.getToken());
        device.setDevice_id(deviceId);
        device.setHouse_id(houseId);
        device.setRoom_id(roomId);
        device.setName(name);
        call((WCloudHttpCallback<WCloudDevice> cb) -> registration.bindDevice(device, cb));
    }

    public static <T> T call(Consumer<WCloudHttpCallback<T>> request) {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<String> error = new AtomicReference<>();
        request.accept(new WCloudHttpCallback<T>() {
            @Override
            public void argHttpSuccessCallback(T data) {
                result.set(data);
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError e) {
                error.set(e.getErrorMsg());
            }
        });
        CloudStore.get().awaitIdle();
        if (error.get() != null) {
            fail(error.get());
        }
        return result.get();
    }

    /** Lets the app run until the check holds (device pushes come on the MQTT thread); 5 s at most. */
    public static void until(BooleanSupplier check) {
        AssertionError last = new AssertionError("timed out");
        for (int i = 0; i < 50; i++) {
            idle();
            try {
                if (check.getAsBoolean()) {
                    return;
                }
            } catch (AssertionError e) {
                // e.g. a row not shown yet
                last = e;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw last;
    }

    /** The shown text view with exactly that text in the activity, or null. */
    public static TextView find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    public static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The list row showing that text. */
    public static View row(View root, String text) {
        View view = find(root, text);
        assertNotNull("no row " + text, view);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    public static View row(Activity activity, String text) {
        return row(activity.getWindow().getDecorView(), text);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Types the text into the edit dialog showing on the activity and confirms it. */
    public static void edit(FragmentActivity activity, String text) {
        idle();
        View dialog = dialog(activity, CommonEditDialog.class);
        ((EditText) dialog.findViewById(R.id.common_et_dialog_content)).setText(text);
        dialog.findViewById(R.id.common_tv_dialog_confirm).performClick();
        idle();
    }

    /** Taps the view showing that text (e.g. a title bar action). */
    public static void tap(Activity activity, String text) {
        View view = find(activity, text);
        assertNotNull("nothing shows " + text, view);
        view.performClick();
        idle();
    }

    /** Confirms the message dialog showing on the activity. */
    public static void confirm(FragmentActivity activity) {
        dialog(activity, MessageDialog.class).findViewById(R.id.common_tv_dialog_confirm).performClick();
    }

    /** Long-presses the home's row of that name; returns the screen it asks for, checked to be that device's. */
    public static Intent longPress(Activity home, String name, String deviceId) {
        row(home, name).performLongClick();
        Intent intent = nextStarted();
        assertEquals(deviceId, intent.getStringExtra("deviceId"));
        return intent;
    }

    /** Taps a settings screen's share row, then a way in the share-mode dialog; returns the screen asked for. */
    public static Intent shareBy(FragmentActivity settings, int shareRow, int way) {
        click(settings, shareRow);
        DialogFragment ways = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("deviceShareMode");
        ways.requireDialog().findViewById(way).performClick();
        return nextStarted();
    }

    /** The detail text of a settings row. */
    public static String detail(Activity activity, int row) {
        return ((CommonListItemView) activity.findViewById(row)).getDetailText();
    }

    /** The view of the dialog showing on the activity. */
    public static View dialog(FragmentActivity activity, Class<? extends DialogFragment> type) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
        assertNotNull("no dialog " + type.getSimpleName(), dialog);
        return dialog.requireDialog().getWindow().getDecorView();
    }
}
