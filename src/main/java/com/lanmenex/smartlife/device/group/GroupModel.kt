/*
 * Connects the group screens to two data paths: device rows read straight from the app database,
 * and group operations passed to GroupRepository, whose results arrive through a callback as a
 * ViewState. The database and the repository are each built lazily on first use and then shared by
 * every method of one model, and the repository wraps that same database. houseId comes from the
 * base class and scopes both the device query and group creation.
 */
package com.lanmenex.smartlife.device.group

import android.app.Application

import androidx.lifecycle.LiveData

import com.lanmenex.smartlife.common.mvvm.model.BaseFamilyModel
import com.lanmenex.smartlife.data.OnViewStateCallback
import com.lanmenex.smartlife.data.ViewState
import com.lanmenex.smartlife.data.database.AppDatabase
import com.lanmenex.smartlife.data.database.entity.DeviceDetail
import com.lanmenex.smartlife.data.repository.group.GroupRepository
import com.lanmenex.smartlife.data.repository.group.source.GroupDataSourceImpl
import com.lanmenex.smartlife.sdk.device.entity.WCloudDevice
import com.lanmenex.smartlife.sdk.device.entity.WCloudGroupDevice
import com.lanmenex.smartlife.sdk.device.entity.WCloudGroupInfo

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GroupModel(application: Application) : BaseFamilyModel(application) {
    /**
     * Built lazily, so the database is obtained only when the first method needs it, and the
     * repository below reuses it.
     */
    private val appDatabase: AppDatabase by lazy { AppDatabase.getInstance(mApplication) }
    private val repository by lazy { GroupRepository(GroupDataSourceImpl(appDatabase)) }

    fun loadDeviceByProductKey(productKey: List<String>): Observable<List<DeviceDetail>> {
        // defer runs the DAO query at subscription time on the io scheduler; without it, just()
        // would run the query at once on the calling thread. The stream emits one list and then
        // completes.
        return Observable.defer {
            Observable.just(appDatabase.deviceDao()
                .loadCloudDevicesByProductKey(houseId, productKey))
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The DAO's LiveData is returned as is, so callers observe it rather than subscribing to an
     * Observable.
     */
    fun loadGroupById(groupId: String): LiveData<DeviceDetail?> {
        return appDatabase.deviceDao().loadDeviceById(groupId)
    }

    fun createGroup(
        groupName: String,
        deviceDetails: List<DeviceDetail>,
        callback: OnViewStateCallback<WCloudGroupInfo>
    ) {
        // Only deviceId and productKey are copied; every other WCloudDevice field keeps its
        // default.
        val devices: List<WCloudDevice> = deviceDetails.map {
            WCloudDevice().apply {
                deviceId = it.deviceId
                productKey = it.productKey
            }
        }
        repository.createGroup(houseId, groupName, devices, callback)
    }

    fun fetchDeviceInGroups(deviceId: String, callback: OnViewStateCallback<List<WCloudGroupInfo>>) {
        repository.fetchDeviceInGroups(deviceId, callback)
    }

    fun updateGroupName(groupId: Int, groupName: String, callback: OnViewStateCallback<Any>) {
        repository.updateGroupName(groupId, groupName, callback)
    }

    fun fetchGroupDevices(groupId: Int, callback: OnViewStateCallback<WCloudGroupInfo>) {
        repository.fetchGroupDevices(groupId, callback)
    }

    fun deleteGroup(groupId: String, callback: OnViewStateCallback<Any>) {
        // groupId arrives as a String, so "abc" makes toInt throw. That failure, and any exception
        // the repository throws synchronously, is reported as error -1 instead of propagating.
        try {
            repository.deleteGroup(groupId.toInt(), callback)
        } catch (e: Exception) {
            callback.onCallback(ViewState.ofError(-1, "data error"))
        }
    }

    fun updateGroupDevices(groupId: Int, devices: List<DeviceDetail>,
                           callback: OnViewStateCallback<Any>) {
        // This is the same reduction as in createGroup, but it builds WCloudGroupDevice objects
        // for the update call.
        val groupDevices = devices.map {
            WCloudGroupDevice().apply {
                deviceId = it.deviceId
                productKey = it.productKey
            }
        }
        repository.updateGroupDevices(groupId, groupDevices, callback)
    }

    fun exitGroup(groupId: Int, deviceId: String, callback: OnViewStateCallback<Any>) {
        repository.exitGroup(groupId, deviceId, callback)
    }

    fun fetchGroupProductKeys(productKey: String,
                              callback: OnViewStateCallback<List<String>>) {
        repository.fetchGroupProductKeys(productKey, callback)
    }
}
