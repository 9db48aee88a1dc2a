/*
 * Checks DeviceRepository against CloudStore and the app's Room database. Before each test, a
 * phone number is registered with its code, logged in and given a house with two rooms. bindPlug
 * pairs a cloud Wi-Fi plug through the repository, and insertLamp writes a Bluetooth lamp straight
 * into Room. Repository callbacks are collected into lists that settle waits on, while sdk makes
 * one SDK call and waits for its answer. ShadowRoomManager records which device ids reach the
 * cloud's room update.
 */
package com.lanmenex.smartlife.data.repository.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.database.dao.DeviceDao;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.data.database.entity.RoomDetail;
import com.lanmenex.smartlife.data.repository.device.source.DeviceDataSourceImpl;
import com.lanmenex.smartlife.sdk.ArgLoginManager;
import com.lanmenex.smartlife.sdk.WCloudRegisterManager;
import com.lanmenex.smartlife.sdk.cloud.CloudStore;
import com.lanmenex.smartlife.sdk.device.WCloudDeviceRegistration;
import com.lanmenex.smartlife.sdk.device.entity.WCloudCreateDevice;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDevice;
import com.lanmenex.smartlife.sdk.device.entity.WCloudParingToken;
import com.lanmenex.smartlife.sdk.family.WCloudHouseManager;
import com.lanmenex.smartlife.sdk.family.WCloudRoomManager;
import com.lanmenex.smartlife.sdk.family.entity.ArgHouseInfo;
import com.lanmenex.smartlife.sdk.family.entity.WCloudRoomInfoList;
import com.lanmenex.smartlife.sdk.login.ArgAuthorization;
import com.lanmenex.smartlife.sdk.login.ArgPhoneAuthProvider;
import com.lanmenex.smartlife.sdk.network.WCloudHTTPError;
import com.lanmenex.smartlife.sdk.network.callback.AuthProviderListener;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

/**
 * The shadow replaces WCloudRoomManager.updateDeviceRoom for every test in this class, recording
 * the ids before delegating.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceRepositoryTest.ShadowRoomManager.class)
public class DeviceRepositoryTest {

    private DeviceDao mDao;
    private DeviceRepository mRepository;
    private int mHouseId;
    private String mTag;

    @Before
    public void signInWithAHouse() {
        Application app = ApplicationProvider.getApplicationContext();
        mDao = AppDatabase.getInstance(app).deviceDao();
        mRepository = new DeviceRepository(new DeviceDataSourceImpl(app), AppDatabase.getInstance(app));
        // Resetting the cloud store and the shadow's static list keeps accounts, houses and
        // recorded ids of an earlier test out of this one.
        CloudStore.get().reset();
        ShadowRoomManager.sent.clear();
        // Room rows outlive the test: device ids are fresh each time.
        mTag = String.valueOf(System.nanoTime());
        String phone = "13800000001";
        WCloudRegisterManager register = new WCloudRegisterManager();
        this.<Object>sdk(cb -> register.fetchRegisterCode(phone, "86", null, cb));
        // lastCode reads the code the previous request produced for this phone, so
        // fetchRegisterCode must run first.
        this.<Object>sdk(cb -> register.registerNewer(CloudStore.get().lastCode(phone), phone, "secret1", null, cb));
        this.<ArgAuthorization>sdk(cb -> ArgLoginManager.initialize()
                .login(new ArgPhoneAuthProvider(phone, "secret1", null), cb));
        // Creating the house with "Living Room" and "Bedroom" gives the rooms that devices are
        // moved between; only the new house id is kept.
        mHouseId = this.<ArgHouseInfo>sdk(cb -> WCloudHouseManager.initialize()
                .createNewHouse("Home", "", Arrays.asList("Living Room", "Bedroom"), cb)).getHouseId();
    }

    @Test
    public void modifyDeviceRoomMovesCloudDeviceInCloudAndBleDeviceOnlyLocally() {
        DeviceDetail plug = bindPlug();
        DeviceDetail lamp = insertLamp();
        // The room list's second entry is taken as the bedroom; its id and name become the target
        // RoomDetail in the same house.
        WCloudRoomInfoList.WCloudRoomInfo bedroom = snapshot().getRoomList().get(1);
        RoomDetail room = new RoomDetail();
        room.setRoomId(bedroom.getId());
        room.setName(bedroom.getName());
        room.setHouseId(mHouseId);

        List<ViewState<Object>> states = new ArrayList<>();
        // The lamp comes first in the list, yet only the plug is a cloud device, so the cloud call
        // must carry just the plug's id while the lamp changes only its Room row.
        mRepository.modifyDeviceRoom(Arrays.asList(lamp, plug), room, states::add);
        settle(states);

        // The cloud's second room now lists the plug first, Room holds the lamp under the bedroom
        // id, and the shadow saw one call with the plug's id alone.
        assertEquals(plug.getDeviceId(), snapshot().getRoomList().get(1).getDeviceList().get(0).getDeviceId());
        assertEquals(bedroom.getId(), mDao.getDeviceById(lamp.getDeviceId()).getRoomId());
        assertEquals(Collections.singletonList(plug.getDeviceId()), ShadowRoomManager.sent);
    }

    @Test
    public void unbindingCloudDeviceGivesPlainSuccessData() {
        DeviceDetail plug = bindPlug();

        // The success payload is not itself a ViewState, and the device's Room row is gone after
        // unbinding.
        assertFalse(successData(plug) instanceof ViewState);
        assertNull(mDao.getDeviceById(plug.getDeviceId()));
    }

    @Test
    public void unbindingBleDeviceGivesPlainSuccessData() {
        DeviceDetail lamp = insertLamp();

        assertFalse(successData(lamp) instanceof ViewState);
        assertNull(mDao.getDeviceById(lamp.getDeviceId()));
    }

    private Object successData(DeviceDetail detail) {
        List<ViewState<Object>> states = new ArrayList<>();
        mRepository.unbindDevice(detail, states::add);
        settle(states);
        // One-element arrays let the lambda write results; if the first state does not run its
        // success consumer, success[0] stays false and the assertion fails.
        Object[] data = {null};
        boolean[] success = {false};
        states.get(0).onSuccess(o -> {
            success[0] = true;
            data[0] = o;
        });
        assertTrue(success[0]);
        return data[0];
    }

    /** A Wi-Fi plug paired the app's way: pairing token, the device joins, bind through the repository. */
    private DeviceDetail bindPlug() {
        WCloudDeviceRegistration registration = new WCloudDeviceRegistration();
        // The pairing token comes first: deviceJoined reports the device under it, and the bind
        // request below carries the same token.
        WCloudParingToken token = this.<WCloudParingToken>sdk(cb -> registration.fetchDeviceParingToken("wplug01", "1", "", cb));
        String deviceId = "plug-" + mTag;
        CloudStore.get().deviceJoined(token.getToken(), deviceId, "AA:BB:CC:00:00:01", "192.168.1.20");
        WCloudCreateDevice create = new WCloudCreateDevice();
        create.setToken(token.getToken());
        create.setDevice_id(deviceId);
        create.setProduct_key("wplug01");
        create.setHouse_id(mHouseId);
        List<ViewState<WCloudDevice>> states = new ArrayList<>();
        mRepository.bindDevice(create, states::add);
        settle(states);
        // The Room row the bind stored; null here means the bind left no row.
        return mDao.getDeviceById(deviceId);
    }

    /** A Bluetooth lamp as the app keeps it: a "local_ble" row only in Room. */
    private DeviceDetail insertLamp() {
        DeviceDetail lamp = new DeviceDetail();
        lamp.setDeviceId("lamp-" + mTag);
        lamp.setDeviceType("local_ble");
        lamp.setProductKey("blelamp01");
        lamp.setName("Bluetooth Lamp");
        lamp.setHouseId(mHouseId);
        lamp.setRoomId(-1);
        // The lamp exists only in Room; it is read back so the caller gets the row as stored.
        mDao.insertDevice(lamp);
        return mDao.getDeviceById(lamp.getDeviceId());
    }

    private WCloudRoomInfoList snapshot() {
        // Reads the cloud's rooms of the house together with their device lists; the house id goes
        // as a string.
        return sdk(cb -> WCloudRoomManager.initialize().fetchHouseRoomListAndDeives(String.valueOf(mHouseId), cb));
    }

    /** Lets the Rx io thread, the cloud thread and the main looper run until a result came. */
    private static void settle(List<?> results) {
        // Runs up to 200 rounds; each waits for the cloud to be idle, drains the main looper and,
        // while still empty, sleeps 10 ms, giving at most about 2 s of sleep. If nothing arrives
        // it just returns, and the caller's get(0) then fails.
        for (int i = 0; i < 200 && results.isEmpty(); i++) {
            CloudStore.get().awaitIdle();
            shadowOf(Looper.getMainLooper()).idle();
            if (results.isEmpty()) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
    }

    /** One SDK call, answered before this returns; a cloud error fails the test. */
    @SuppressWarnings("unchecked")
    private <T> T sdk(Consumer<AuthProviderListener<T>> call) {
        // answer[0] holds the data and answer[1] the error; when neither callback ran by the time
        // the cloud is idle, null is returned.
        Object[] answer = {null, null};
        call.accept(new AuthProviderListener<T>() {
            @Override
            public void argHttpSuccessCallback(T data) {
                answer[0] = data;
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError error) {
                answer[1] = error;
            }
        });
        CloudStore.get().awaitIdle();
        if (answer[1] != null) {
            throw new AssertionError("cloud refused: " + answer[1]);
        }
        return (T) answer[0];
    }

    /** Records the device ids the app asks the cloud to move, then lets the cloud move them. */
    @Implements(WCloudRoomManager.class)
    public static class ShadowRoomManager {
        static final List<String> sent = new ArrayList<>();

        @RealObject
        private WCloudRoomManager mReal;

        @Implementation
        protected void updateDeviceRoom(String deviceIds, int roomId, WCloudHttpCallback<Object> callback) {
            sent.add(deviceIds);
            // The @Direct reflector calls the real WCloudRoomManager method; calling
            // mReal.updateDeviceRoom plainly would land in this shadow again.
            reflector(RoomManagerReflector.class, mReal).updateDeviceRoom(deviceIds, roomId, callback);
        }

        @ForType(WCloudRoomManager.class)
        interface RoomManagerReflector {
            @Direct
            void updateDeviceRoom(String deviceIds, int roomId, WCloudHttpCallback<Object> callback);
        }
    }
}
