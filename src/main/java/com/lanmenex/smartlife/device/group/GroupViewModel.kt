/*
 * Holds the screen state for device groups and passes each user action to GroupModel. Most actions
 * follow one pattern: raise showLoadingViewEvent, call the model with a callback, and clear
 * loading in onComplete. Failures go to showErrorViewEvent. Create, delete and exit also post an
 * EventBus event so other screens can refresh. Results arrive through the LiveData fields, and
 * callers observe them rather than reading return values.
 */
package com.lanmenex.smartlife.device.group

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils
import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel
import com.lanmenex.smartlife.data.ViewState
import com.lanmenex.smartlife.data.database.entity.DeviceDetail
import com.lanmenex.smartlife.data.database.entity.HouseDetail
import com.lanmenex.smartlife.data.repository.SafeObserver
import com.lanmenex.smartlife.device.R
import com.lanmenex.smartlife.device.event.CountEvent
import com.lanmenex.smartlife.sdk.device.entity.WCloudGroupDevice
import com.lanmenex.smartlife.sdk.device.entity.WCloudGroupInfo
import org.greenrobot.eventbus.EventBus

/**
 *      创建一个分组
 *
 *      添加设备到分组
 *
 *      修改分组的名称
 *
 *      查询设备的分组列表
 *
 *      删除设备所属分组
 *
 *      解散一个分组，移除分组里面成员
 */
class GroupViewModel(application: Application, model: GroupModel) : BaseViewModel<GroupModel>(application, model){

    /**
     * Filled only by loadDeviceByProductKey. A null value means the query failed, so observers
     * must treat null as an error, not as an empty list.
     */
    val deviceLiveData: MutableLiveData<List<DeviceDetail>?> by lazy { MutableLiveData<List<DeviceDetail>?>() }

    /**
     * Lazy, so GroupModel.houseDetail is first read when this field is touched. isHouseOwner reads
     * its current value without observing it.
     */
    val houseDetailLiveData: LiveData<HouseDetail?> by lazy {
        mModel.houseDetail
    }

    /**
     * Set once and never reset, so later calls to loadGroupInfo keep returning this first
     * LiveData.
     */
    private var groupInfoLiveData: LiveData<DeviceDetail?>? = null


    /**
     * Replaced by fetchDeviceInGroups and trimmed locally by exitGroup, so no second fetch is
     * needed after leaving a group.
     */
    val groupListLiveData: MutableLiveData<List<WCloudGroupInfo>> by lazy { MutableLiveData<List<WCloudGroupInfo>>() }

    val groupDeviceListLiveData: MutableLiveData<WCloudGroupInfo> by lazy { MutableLiveData<WCloudGroupInfo>() }

    /**
     * Called only from fetchGroupProductKeys. It reports through deviceLiveData, not the loading
     * or error events.
     */
    private fun loadDeviceByProductKey(productKey: List<String>) {
        mModel.loadDeviceByProductKey(productKey).subscribe(object : SafeObserver<List<DeviceDetail>>() {
            override fun onNext(t: List<DeviceDetail>) {
                deviceLiveData.postValue(t)
            }

            override fun onError(e: Throwable) {
                deviceLiveData.postValue(null)
            }
        })
    }

    /**
     * The groupId is used only on the first call. For example, loadGroupInfo("7") followed by
     * loadGroupInfo("9") returns the LiveData for "7" both times.
     */
    fun loadGroupInfo(groupId: String): LiveData<DeviceDetail?> {
        if (groupInfoLiveData == null) {
            groupInfoLiveData = mModel.loadGroupById(groupId)
        }
        return groupInfoLiveData!!
    }

    fun createDeviceGroup(name: CharSequence?, deviceDetails: List<DeviceDetail>) {
        val groupName = name?.toString() ?: ""
        // A null or empty name stops here with error code -2 and a hint string. Loading is never
        // shown and the model is never called.
        if (TextUtils.isEmpty(groupName)) {
            showErrorViewEvent.postValue(ViewState.ofError(-2, getApplication<Application>().getString(R.string.family_name_input_hint)))
            return
        }
        showLoadingViewEvent.postValue(true)
        mModel.createGroup(groupName, deviceDetails) {
            it.onSuccess {
                // An empty WCloudGroupInfo carries no data. It only tells subscribers that the
                // groups changed.
                EventBus.getDefault().post(WCloudGroupInfo())
            }.onError {
                showErrorViewEvent.postValue(it)
            }.onComplete {
                showLoadingViewEvent.postValue(false)
            }
        }
    }

    fun updateGroupName(groupId: Int, name: CharSequence?) {
        val groupName = name?.toString() ?: ""
        if (TextUtils.isEmpty(groupName)) {
            showErrorViewEvent.postValue(ViewState.ofError(-2, getApplication<Application>().getString(R.string.common_input_20_hint)))
            return
        }
        showLoadingViewEvent.postValue(true)
        // There is no onSuccess branch, so a successful rename only clears loading. Observers get
        // the new name from elsewhere.
        mModel.updateGroupName(groupId, groupName) {
            it.onError {
                showErrorViewEvent.postValue(it)
            }.onComplete {
                showLoadingViewEvent.postValue(false)
            }
        }
    }

    fun fetchDeviceInGroups(deviceId: String) {
        showLoadingViewEvent.postValue(true)
        mModel.fetchDeviceInGroups(deviceId) {
            it.onSuccess {
                groupListLiveData.postValue(it)
            }.onError {
                showErrorViewEvent.postValue(it)
            }.onComplete {
                showLoadingViewEvent.postValue(false)
            }
        }
    }

    fun deleteGroup(groupId: String){
        showLoadingViewEvent.postValue(true)
        mModel.deleteGroup(groupId) {
            it.onSuccess {
                EventBus.getDefault().post(WCloudGroupInfo())
            }.onError {
                showErrorViewEvent.postValue(it)
            }.onComplete {
                showLoadingViewEvent.postValue(false)
            }
        }
    }

    fun fetchGroupDevices(groupId: String) {
        showLoadingViewEvent.postValue(true)
        // groupId.toInt() throws for text like "abc". The catch clears loading and logs the
        // exception, and no error view is shown.
        try {
            mModel.fetchGroupDevices(groupId.toInt()) {
                it.onSuccess {
                    groupDeviceListLiveData.postValue(it)
                }.onError {
                    showErrorViewEvent.postValue(it)
                }.onComplete {
                    showLoadingViewEvent.postValue(false)
                }
            }
        } catch (e: Exception) {
            showLoadingViewEvent.postValue(false)
            LogUtils.e(e)
        }
    }

    fun updateGroupDevices(groupId: String, devices: List<DeviceDetail>) {
        showLoadingViewEvent.postValue(true)
        try {
            mModel.updateGroupDevices(groupId.toInt(), devices) {
                it.onSuccess {
                    // The count is the number of devices sent, not a server total. Passing three
                    // devices posts CountEvent(3).
                    EventBus.getDefault().post(CountEvent(devices.size))
                }.onError {
                    // The model's own error is dropped and replaced with code -1 and a fixed
                    // save-failed message.
                    showErrorViewEvent.postValue(
                        ViewState.ofError(
                            -1,
                            getApplication<Application>().getString(R.string.scene_save_fail)
                        )

                    )
                }.onComplete {
                    showLoadingViewEvent.postValue(false)
                }
            }
        } catch (e: Exception) {
            showLoadingViewEvent.postValue(false)
            LogUtils.e(e)
        }
    }

    fun exitGroup(groupId: Int, deviceId: String){
        showLoadingViewEvent.postValue(true)
        try {
            mModel.exitGroup(groupId, deviceId) {
                it.onSuccess {
                    EventBus.getDefault().post(WCloudGroupDevice())
                    // Removes the group just left from the list currently held. For example,
                    // groups 1, 2 and 3 become 1 and 3 after leaving group 2.
                    val list = groupListLiveData.value?.filter {
                        it.groupId != groupId
                    }
                    groupListLiveData.postValue(list)
                }.onError {
                    showErrorViewEvent.postValue(it)
                }.onComplete {
                    showLoadingViewEvent.postValue(false)
                }
            }
        } catch (e: Exception) {
            showLoadingViewEvent.postValue(false)
            LogUtils.e(e)
        }
    }


    fun fetchGroupProductKeys(productKey: String) {
        showLoadingViewEvent.postValue(true)
        mModel.fetchGroupProductKeys(productKey){
            it.onSuccess {
                // When the model returns no keys, the query falls back to the given key alone. For
                // example, "pk" becomes ["pk"].
                if (it.isNullOrEmpty()) {
                    loadDeviceByProductKey(arrayListOf(productKey))
                } else {
                    loadDeviceByProductKey(it)
                }
            }.onError {
                showErrorViewEvent.postValue(it)
            }.onComplete {
                // Loading is cleared here, but the device query started above may still be
                // running. Its result arrives later through deviceLiveData.
                showLoadingViewEvent.postValue(false)
            }
        }
    }

    /**
     * Returns false when house details are not yet loaded. Returns true only when ownerId equals
     * userId.
     */
    fun isHouseOwner(): Boolean{
        houseDetailLiveData.value?.run {
            if (ownerId == userId) {
                // The labeled return leaves isHouseOwner itself from inside the run block, not
                // just the lambda.
                return@isHouseOwner true
            }
        }
        return false
    }

}
