/*
 * Drives a device settings screen by turning model calls and pushed topic messages into LiveData
 * the screen observes. Most request methods follow one pattern: post loading true, call the model,
 * then in the callback post loading false and push the ViewState into a dedicated LiveData. The
 * constructor registers this object with ControlDelegateService under its simple class name, and
 * onCleared removes it under the same key. onMessage is the single entry point for pushed and
 * replied messages: status messages update deviceUsePeriod, and firmware replies fill
 * mFirmwareUpdate and cancel the loading timeout. getDeviceById must run before modifyDeviceName
 * or checkDeviceUsePeriod, because both read mDeviceDetail.
 */
package com.lanmenex.smartlife.device.setting;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.worthcloud.avlib.listener.OnTopicListener;
import com.worthcloud.net.ResultUtils;
import com.worthcloud.util.JsonUtils;
import com.lanmenex.smartlife.common.entity.FirmwareUpdateInfo;
import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;
import com.lanmenex.smartlife.common.react.PackageInfo;
import com.lanmenex.smartlife.common.react.ReactNativeManager;
import com.lanmenex.smartlife.common.service.ControlDelegateService;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.data.database.entity.HouseDetail;
import com.lanmenex.smartlife.data.database.entity.RoomAndDeviceList;
import com.lanmenex.smartlife.data.database.entity.RoomDetail;
import com.lanmenex.smartlife.data.event.DeviceTopicMessage;
import com.lanmenex.smartlife.data.repository.SafeObserver;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.sdk.common.entity.WCloudListInfo;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDeviceBasicInfo;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDeviceProperty;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDeviceRequestInfo;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DeviceSettingViewModel extends BaseViewModel<DeviceSettingModel> implements OnTopicListener {

	/**
	 * Built lazily on the first getRoomList call with the house id current at that moment; later
	 * calls return the same LiveData even if the house changes.
	 */
	private LiveData<List<RoomAndDeviceList>> roomList;
	/**
	 * Set by the screen and used as the filter in updateDeviceStatus and as the id in
	 * checkDeviceUsePeriod; while it is null, only status entries whose device_id is also null
	 * match.
	 */
	private String deviceId;

	public LiveData<List<RoomAndDeviceList>> getRoomList() {
		if (roomList == null) {
			roomList = mModel.getRoomList(mModel.getHouseId());
		}
		return roomList;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}


	private MutableLiveData<ViewState<WCloudDeviceBasicInfo>> basicInfo = new MutableLiveData<>();
	private MutableLiveData<String> deviceUsePeriod = new MutableLiveData<>();

	private MutableLiveData<ViewState<Object>> deleteDevice = new MutableLiveData<>();
	private MutableLiveData<ViewState<Object>> shareDevice = new MutableLiveData<>();
	private MutableLiveData<ViewState<String>> shareCode = new MutableLiveData<>();
	private MutableLiveData<WCloudDeviceBasicInfo> modifyDeviceName = new MutableLiveData<>();

	private final MutableLiveData<DeviceTopicMessage<FirmwareUpdateInfo>> mFirmwareUpdate = new MutableLiveData<>();
	/**
	 * Fed by mDeviceDetail as a source inside getDeviceById, so it receives values only after that
	 * method has been called.
	 */
	private final MediatorLiveData<String> mPluginVersion = new MediatorLiveData<>();

	private LiveData<DeviceDetail> mDeviceDetail;

	// Hides the loading view if no reply to a sent topic message arrives in time
	private Handler mMessageTimeOut = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(@NonNull Message msg) {
			super.handleMessage(msg);
			getShowLoadingViewEvent().postValue(false);
		}
	};
	private Disposable mDisposable;

	public MutableLiveData<ViewState<WCloudDeviceBasicInfo>> getBasicInfo() {
		return basicInfo;
	}

	public MutableLiveData<String> getDeviceUsePeriod() {
		return deviceUsePeriod;
	}

	public MutableLiveData<ViewState<Object>> getDeleteDevice() {
		return deleteDevice;
	}

	public MutableLiveData<ViewState<Object>> getShareDevice() {
		return shareDevice;
	}

	public MutableLiveData<ViewState<String>> getShareCode() {
		return shareCode;
	}

	public MutableLiveData<WCloudDeviceBasicInfo> getModifyDeviceName() {
		return modifyDeviceName;
	}

	public LiveData<HouseDetail> getHouseDetail() {
		return mModel.getHouseDetail();
	}

	public LiveData<DeviceTopicMessage<FirmwareUpdateInfo>> getFirmwareUpdate() {
		return mFirmwareUpdate;
	}

	public LiveData<String> getPluginVersion() {return mPluginVersion;}

	/**
	 * Only the first call creates the LiveData and captures deviceId; later calls return that same
	 * LiveData whatever id they pass. Each non-null emission starts a fresh plugin lookup for the
	 * product key, and lookup errors are ignored, so the last posted version stays.
	 */
	public LiveData<DeviceDetail> getDeviceById(final String deviceId) {
		if (mDeviceDetail == null) {
			mDeviceDetail = mModel.getDeviceById(deviceId);

			mPluginVersion.addSource(mDeviceDetail, detail -> {
				if (detail != null) {
					ReactNativeManager.getPluginInfo(detail.getProductKey(), deviceId)
					                  .subscribe(new SafeObserver<PackageInfo>() {
						                  @Override
						                  public void onNext(PackageInfo info) {
							                  mPluginVersion.postValue(info.getPluginVersion());
						                  }

						                  @Override
						                  public void onError(Throwable e) {}
					                  });
				}
			});
		}
		return mDeviceDetail;
	}

	public DeviceSettingViewModel(@NonNull Application application, DeviceSettingModel model) {
		super(application, model);
		// Registration uses the simple class name as its key, which onCleared must repeat exactly
		// to unregister.
		ControlDelegateService.getInstance().addTopicListener(getClass().getSimpleName(), this);
	}

	public String getUserId() {
		return mModel.getUserId();
	}

	public void deleteDevice(@NonNull DeviceDetail deviceDetail) {
		getShowLoadingViewEvent().postValue(true);
		mModel.deleteDevice(deviceDetail, new OnViewStateCallback<Object>() {
			@Override
			public void onCallback(@NonNull ViewState<Object> objectViewState) {
				getShowLoadingViewEvent().postValue(false);
				deleteDevice.postValue(objectViewState);
			}
		});
	}

	public void deviceShareByAccount(@NonNull String deviceId, @NonNull String account) {
		getShowLoadingViewEvent().postValue(true);
		mModel.shareDeviceByAccount(deviceId, account, new OnViewStateCallback<Object>() {
			@Override
			public void onCallback(@NonNull ViewState<Object> objectViewState) {
				getShowLoadingViewEvent().postValue(false);
				shareDevice.postValue(objectViewState);
			}
		});
	}

	/**
	 * The string id is parsed here; if parsing throws, the catch only hides loading and nothing is
	 * posted. A result lands in shareDevice, the same LiveData used by device sharing.
	 */
	public void shareGroupByAccount(@NonNull String groupId, @NonNull String account) {
		getShowLoadingViewEvent().postValue(true);
		try {
			mModel.shareGroupByAccount(Integer.parseInt(groupId), account, new OnViewStateCallback<Object>() {
				@Override
				public void onCallback(@NonNull ViewState<Object> objectViewState) {
					getShowLoadingViewEvent().postValue(false);
					shareDevice.postValue(objectViewState);
				}
			});
		} catch (Exception e) {
			getShowLoadingViewEvent().postValue(false);
		}
	}

	public void fetchDeviceShareCode(@NonNull String deviceId) {
		getShowLoadingViewEvent().postValue(true);
		mModel.fetchDeviceShareCode(deviceId, new OnViewStateCallback<String>() {
			@Override
			public void onCallback(@NonNull ViewState<String> stringViewState) {
				getShowLoadingViewEvent().postValue(false);
				shareCode.postValue(stringViewState);
			}
		});
	}

	public void fetchDeviceBasicInfo(@NonNull String deviceId) {
		getShowLoadingViewEvent().postValue(true);
		mModel.fetchDeviceBasicInfo(deviceId, new OnViewStateCallback<WCloudDeviceBasicInfo>() {
			@Override
			public void onCallback(@NonNull ViewState<WCloudDeviceBasicInfo> deviceBasicInfoViewState) {
				getShowLoadingViewEvent().postValue(false);
				basicInfo.postValue(deviceBasicInfoViewState);
			}
		});
	}

	/**
	 * Needs getDeviceById to have been called first, since mDeviceDetail is dereferenced here.
	 * Returns silently if the detail is not loaded yet; an empty name posts the input hint as an
	 * error.
	 */
	public void modifyDeviceName(String deviceId, String name) {
		if (mDeviceDetail.getValue() == null) {
			return;
		}
		if (TextUtils.isEmpty(name)) {
			getShowErrorViewEvent().postValue(ViewState.ofError(-1, getApplication().getString(R.string.common_input_20_hint)));
			return;
		}
		// An unchanged name skips the network call and posts an empty WCloudDeviceBasicInfo, so
		// the screen still sees a completion.
		if (TextUtils.equals(name, mDeviceDetail.getValue().getName())) {
			modifyDeviceName.postValue(new WCloudDeviceBasicInfo());
			return;
		}
		getShowLoadingViewEvent().postValue(true);
		// A success posts the returned info, an error goes to the error view event, and loading is
		// hidden from the onComplete handler.
		mModel.modifyDeviceName(mDeviceDetail.getValue(), name, state -> {
			state.onSuccess(modifyDeviceName::postValue)
			     .onError(getShowErrorViewEvent()::postValue)
			     .onComplete(aVoid -> getShowLoadingViewEvent().postValue(false));
		});
	}

	public void checkFirmwareInfo(String deviceID) {
		// The reply to this command is handled by the matching case in onMessage, which hides
		// loading and publishes the firmware message.
		sendMessage(deviceID, 300015);
	}

	public void updateFirmware(String deviceID) {
		sendMessage(deviceID, 300016);
	}

	/**
	 * Clearing pending messages first keeps at most one timer alive. That timer hides loading
	 * after 30 * 1000 = 30000 ms unless a firmware reply hides it sooner and removes the timer.
	 */
	private void sendMessage(String deviceID, int cmd) {
		mMessageTimeOut.removeCallbacksAndMessages(null);
		mMessageTimeOut.sendEmptyMessageDelayed(0, 30 * 1000);
		getShowLoadingViewEvent().postValue(true);
		// The raw DeviceTopicMessage type carries only the command and device id here; data is set
		// explicitly before sending.
		DeviceTopicMessage message = new DeviceTopicMessage(cmd, deviceID);
		message.setData("");
		// The reply listener forwards to onMessage, so replies take the same path as messages
		// pushed to the registered listener.
		ControlDelegateService.getInstance().sendTopMessage(message, new OnTopicListener() {
			@Override
			public void onTopicMessage(String message) {
				onMessage(message);
			}

			@Override
			public void onConnectActive(boolean isSuccess) {

			}
		});
	}

	/**
	 * Returns without a request if getDeviceById was never called or the detail has not loaded
	 * yet.
	 */
	public void checkDeviceUsePeriod() {
		if (mDeviceDetail == null || mDeviceDetail.getValue() == null) {
			return;
		}
		// Requests properties for this one device, pairing the deviceId field with the product key
		// of the loaded detail.
		List<WCloudDeviceRequestInfo> list = new ArrayList<>();

		WCloudDeviceRequestInfo info = new WCloudDeviceRequestInfo();
		info.setDevice_id(deviceId);
		info.setProduct_key(mDeviceDetail.getValue().getProductKey());
		list.add(info);
		mModel.fetchDeviceProperties(list, new OnViewStateCallback<WCloudListInfo<WCloudDeviceProperty>>() {
			@Override
			public void onCallback(@NonNull ViewState<WCloudListInfo<WCloudDeviceProperty>> viewState) {
				viewState.onSuccess(

						new Consumer<WCloudListInfo<WCloudDeviceProperty>>() {
							@Override
							public void accept(WCloudListInfo<WCloudDeviceProperty> data) {
								// A null list stops here; a matching device whose dp_status has no
								// filter_life key posts nothing.
								if (data.getList() == null) {
									return;
								}
								if (data.getList().size() != 0) {
									for (WCloudDeviceProperty wCloudDeviceProperty : data.getList()) {
										if (TextUtils.equals(mDeviceDetail.getValue().getDeviceId(), wCloudDeviceProperty.getDevice_id())) {
											Map<String, Object> map = wCloudDeviceProperty.getDp_status();
											for (Map.Entry<String, Object> entry : map.entrySet()) {
												if (TextUtils.equals(entry.getKey(), "filter_life")) {
													try {
														// Here filter_life is read as a Double and scaled by
														// ten, so 7.0 becomes 7 and then "70%"; any other
														// value type throws into the catch, and the method
														// returns after the first filter_life key either
														// way.
														int value = ((Double) entry.getValue()).intValue();
														String usePeriod = value * 10 + "%";
														deviceUsePeriod.postValue(usePeriod);
													} catch (Exception e) {
														e.printStackTrace();
													}
													return;
												}
											}
										}
									}
								}
							}
						}
				).onError(new Consumer<ViewState.Error<WCloudListInfo<WCloudDeviceProperty>>>() {
					@Override
					public void accept(ViewState.Error<WCloudListInfo<WCloudDeviceProperty>> error) {
						// Property fetch errors go straight to the shared error view event rather
						// than to deviceUsePeriod.
						getShowErrorViewEvent().postValue(error);
					}
				});


			}
		});

	}

	@Override
	public void onTopicMessage(String message) {
		onMessage(message);

	}

	@Override
	public void onConnectActive(boolean isSuccess) {

	}

	/**
	 * Every failure inside, from JSON parsing to a missing key or a bad cast, is caught and
	 * logged, so a malformed message changes no state.
	 */
	public void onMessage(String message) {
		if (StringUtils.isEmpty(message)) {
			return;
		}
		try {
			Map<String, Object> map = JsonUtils.jsonToMap(message);
			int command = (Integer) ResultUtils.getFromResult(map, "command");
			switch (command) {
				// status list of several devices
				case 300009:
					List<Map<String, Object>> data = ResultUtils.getListFromResult(map, "data");
					updateDeviceStatus(data);
					break;
				// status of a single device
				case 300007:
				case 300014:
					String deviceId = (String) map.get("device_id");
					Map<String, Object> dataMap = ResultUtils.getMapFromResult(map, "data");
					// The top-level device_id is copied into the data map so a single-device
					// message can be filtered the same way as entries of a status list.
					dataMap.put("device_id", deviceId);
					updateDeviceStatus(Arrays.asList(dataMap));
					break;
				// firmware check and update messages
				case 300015:
				case 300016:
				case 300017:
				case 300018:
					LogUtils.d(message);
					// Firmware replies are parsed again with Gson from the raw text into a typed
					// message, because the map above holds no typed payload.
					DeviceTopicMessage<FirmwareUpdateInfo> deviceTopicMessage = GsonUtils.fromJson(message,
							new TypeToken<DeviceTopicMessage<FirmwareUpdateInfo>>() {
							}.getType());
					// This hides loading as soon as a reply arrives, and the pending timeout goes.
					getShowLoadingViewEvent().postValue(false);
					mFirmwareUpdate.postValue(deviceTopicMessage);
					// Removing every pending message cancels the 30 second timer that sendMessage
					// started.
					mMessageTimeOut.removeCallbacksAndMessages(null);
					break;
				default:
					break;
			}

		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e(e);
		}

	}

	/**
	 * Scans status entries for this view model's deviceId and stops at the first match that has a
	 * non-empty filter_life. Here the value arrives as a string, so "7" becomes 7 and posts "70%".
	 * A non-numeric string makes Integer.valueOf throw, and onMessage's catch absorbs it.
	 */
	private void updateDeviceStatus(List<Map<String, Object>> jMapData) {
		if (jMapData == null) {
			return;
		}
		for (Map<String, Object> map : jMapData) {
			String id = ResultUtils.getStringFromResult(map, "device_id");
			if (!TextUtils.equals(deviceId, id)) {
				continue;
			}
			Map<String, Object> dpStatusMap = ResultUtils.getMapFromResult(map, "dp_status");
			if (dpStatusMap != null &&
					!TextUtils.isEmpty((String) dpStatusMap.get("filter_life"))) {
				int filter_life = Integer.valueOf((String) dpStatusMap.get("filter_life"));
				String usePeriod = (filter_life * 10) + "%";
				deviceUsePeriod.postValue(usePeriod);
				break;
			}
		}
	}

	@Override
	protected void onCleared() {

		// The key must match the one used in the constructor, or the service keeps a reference to
		// this cleared object.
		ControlDelegateService.getInstance().removeTopicListener(getClass().getSimpleName());
		if (mMessageTimeOut != null) {
			mMessageTimeOut.removeCallbacksAndMessages(null);
			// The handler is nulled after its queue is cleared, so no timeout can fire on a
			// cleared view model.
			mMessageTimeOut = null;
		}
		if (mDisposable != null && !mDisposable.isDisposed()) {
			mDisposable.dispose();
		}
		mDisposable = null;
		super.onCleared();

	}

	public LiveData<List<RoomDetail>> getCurHouseAllRooms() {
		return mModel.getCurHouseAllRooms();
	}

	public LiveData<RoomDetail> getRoomById(int roomId) {
		return mModel.getRoomById(roomId);
	}

	public void modifyDeviceRoom(DeviceDetail deviceDetail, RoomDetail roomDetail) {
		getShowLoadingViewEvent().postValue(true);
		// The single device is wrapped in a list for the batch API; success posts nothing here,
		// only errors and the end of loading are shown.
		mModel.modifyDeviceRoom(Collections.singletonList(deviceDetail), roomDetail, state -> {
			state.onError(getShowErrorViewEvent()::postValue)
			     .onComplete(aVoid -> getShowLoadingViewEvent().postValue(false));
		});
	}

	public void fetchGroupShareCode(@NonNull String groupId) {
		getShowLoadingViewEvent().postValue(true);
		// The group share code lands in shareCode, the same LiveData used for device share codes,
		// so one observer serves both.
		mModel.fetchGroupShareCode(Integer.parseInt(groupId), state -> {
			getShowLoadingViewEvent().postValue(false);
			shareCode.postValue(state);
		});
	}

	/**
	 * Keeps the input order and maps each entry to its room detail; an empty input gives an empty
	 * list.
	 */
	public List<RoomDetail> getRoomDetailByRoomAndDeviceList(List<RoomAndDeviceList> roomAndDeviceList) {
		List<RoomDetail> list = new ArrayList<>();
		for (RoomAndDeviceList roomAndDevice : roomAndDeviceList) {
			list.add(roomAndDevice.roomDetail);
		}
		return list;
	}
}
