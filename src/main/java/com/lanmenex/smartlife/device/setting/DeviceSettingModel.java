/*
 * Adapts device settings requests to three repositories built in the constructor, so the view
 * model talks to a single object. The constructor wires a device repository and a room repository,
 * each from its own remote data source plus the database from AppDatabase.getInstance, and a group
 * repository that gets only a database-backed data source. Every public method forwards its
 * arguments to one repository and passes the caller's callback or the returned LiveData straight
 * through. Only the current-house room query and the property fetch add anything: the house id
 * taken from the BaseFamilyModel base class at call time.
 */
package com.lanmenex.smartlife.device.setting;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.lanmenex.smartlife.common.mvvm.model.BaseFamilyModel;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.data.database.entity.RoomAndDeviceList;
import com.lanmenex.smartlife.data.database.entity.RoomDetail;
import com.lanmenex.smartlife.data.repository.device.DeviceRepository;
import com.lanmenex.smartlife.data.repository.device.source.DeviceDataSourceImpl;
import com.lanmenex.smartlife.data.repository.group.GroupRepository;
import com.lanmenex.smartlife.data.repository.group.source.GroupDataSourceImpl;
import com.lanmenex.smartlife.data.repository.room.RoomRepository;
import com.lanmenex.smartlife.data.repository.room.source.RoomDataSourceImpl;
import com.lanmenex.smartlife.sdk.common.entity.WCloudListInfo;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDeviceBasicInfo;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDeviceProperty;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDeviceRequestInfo;

import java.util.List;

public class DeviceSettingModel extends BaseFamilyModel {

	private final DeviceRepository mDeviceRepository;
	private final RoomRepository mRoomRepository;
	private final GroupRepository mGroupRepository;

	public DeviceSettingModel(@NonNull Application application) {
		super(application);
		// Device operations, including sharing a group by account, go through this repository, and
		// its callbacks carry ViewState results back to the caller.
		mDeviceRepository = new DeviceRepository(
				new DeviceDataSourceImpl(application),
				AppDatabase.getInstance(application)
		);
		mRoomRepository = new RoomRepository(
				new RoomDataSourceImpl(application),
				AppDatabase.getInstance(application)
		);
		// Only group share codes use this repository, which is built without a remote data source
		// of its own.
		mGroupRepository = new GroupRepository(new GroupDataSourceImpl(AppDatabase.getInstance(application)));
	}

	/**
	 * Returns the repository's LiveData unchanged, so the observer sees whatever the repository
	 * emits for this id.
	 */
	@NonNull
	public LiveData<DeviceDetail> getDeviceById(@NonNull String deviceId) {
		return mDeviceRepository.getDevice(deviceId);
	}

	public void deleteDevice(@NonNull DeviceDetail deviceDetail, @NonNull OnViewStateCallback<Object> callback) {
		mDeviceRepository.unbindDevice(deviceDetail, callback);
	}

	public void shareDeviceByAccount(@NonNull String deviceId, @NonNull String account, @NonNull OnViewStateCallback<Object> callback) {
		mDeviceRepository.shareDeviceByAccount(deviceId, account, callback);
	}

	public void fetchDeviceShareCode(@NonNull String deviceId, @NonNull OnViewStateCallback<String> callback) {
		mDeviceRepository.fetchDeviceShareCode(deviceId, callback);
	}

	public void fetchDeviceBasicInfo(@NonNull String deviceId, @NonNull OnViewStateCallback<WCloudDeviceBasicInfo> callback) {
		mDeviceRepository.fetchDeviceBasicInfo(deviceId, callback);
	}


	/**
	 * The house id is read when this is called, so a LiveData obtained earlier keeps following the
	 * house that was current then.
	 */
	public LiveData<List<RoomDetail>> getCurHouseAllRooms() {
		return mRoomRepository.getAllRoomByHouseId(getHouseId());
	}

	public LiveData<List<RoomAndDeviceList>> getRoomList(int houseId) {
		return mRoomRepository.getAllRoomAndDeviceList(houseId);
	}


	public LiveData<RoomDetail> getRoomById(int roomId) {
		return mRoomRepository.getRoomById(roomId);
	}

	public void modifyDeviceName(@NonNull DeviceDetail deviceDetail, @NonNull String name, @NonNull OnViewStateCallback<WCloudDeviceBasicInfo> callback) {
		mDeviceRepository.modifyDeviceName(deviceDetail, name, callback);
	}

	/**
	 * The whole list and a possibly null room are forwarded unchanged; the repository decides what
	 * a null room means.
	 */
	public void modifyDeviceRoom(@NonNull List<DeviceDetail> deviceDetail, @Nullable RoomDetail room, @NonNull OnViewStateCallback<Object> callback) {
		mDeviceRepository.modifyDeviceRoom(deviceDetail, room, callback);
	}

	public void shareGroupByAccount(int groupId, @NonNull String account, @NonNull OnViewStateCallback<Object> callback) {
		mDeviceRepository.shareGroupByAccount(groupId, account, callback);
	}

	public void fetchGroupShareCode(int groupId, @NonNull OnViewStateCallback<String> callback) {
		mGroupRepository.fetchGroupShareCode(groupId, callback);
	}

	public void fetchDeviceProperties(@NonNull List<WCloudDeviceRequestInfo> list,@NonNull OnViewStateCallback<WCloudListInfo<WCloudDeviceProperty>> callback){
		// Prepends the current house id from the base class; the request list itself is passed
		// through untouched.
		mDeviceRepository.fetchDeviceProperties(getHouseId(),list,callback);
	}
}
