/*
 * Wraps the cloud SDK's group and share managers behind GroupDataSource. Most calls forward the
 * caller's callback unchanged. Create, rename and delete instead wrap it, so the local device
 * table is updated before the caller hears of success; failures are passed on untouched and leave
 * the database as it was. A group is stored as a device row whose deviceId is the group id as a
 * string, and rename and delete look rows up by that same string.
 */
package com.lanmenex.smartlife.data.repository.group.source

import com.lanmenex.smartlife.data.database.AppDatabase
import com.lanmenex.smartlife.data.database.entity.DeviceDetail
import com.lanmenex.smartlife.sdk.device.WCloudGroupManager
import com.lanmenex.smartlife.sdk.device.entity.WCloudDevice
import com.lanmenex.smartlife.sdk.device.entity.WCloudGroupDevice
import com.lanmenex.smartlife.sdk.device.entity.WCloudGroupInfo
import com.lanmenex.smartlife.sdk.network.WCloudHTTPError
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback
import com.lanmenex.smartlife.sdk.share.WCloudShareManager
import com.lanmenex.smartlife.sdk.share.entity.WCloudDeviceShareCode

class GroupDataSourceImpl(private val database: AppDatabase): GroupDataSource {

    /**
     * Built on first use through lazy, so a data source that only parses or shares never creates a
     * group manager.
     */
    private val groupManager: WCloudGroupManager by lazy { WCloudGroupManager() }
    private val shareManager: WCloudShareManager by lazy { WCloudShareManager() }

    override fun createGroup(houseId: Int, groupName: String, devices: MutableList<out WCloudDevice>?, callback: WCloudHttpCallback<WCloudGroupInfo>) {
        groupManager.createGroup(houseId, groupName, devices, object : WCloudHttpCallback<WCloudGroupInfo> {
            // The database write runs before the caller's callback, so a caller reloading devices
            // on success already finds the new group row.
            override fun argHttpSuccessCallback(info: WCloudGroupInfo) {
                //将创建的群组保存至数据库
                val deviceDetail = DeviceDetail()
                deviceDetail.icon = info.productIcon
                deviceDetail.name = info.groupName
                deviceDetail.productKey = info.productKey
                deviceDetail.houseId = houseId
                // Stored as text because deviceId is a string column; updateGroupName and
                // deleteGroup rebuild this key with groupId.toString(), so group 42 is always row
                // "42".
                deviceDetail.deviceId = info.groupId.toString()
                // Tags the row as a group so it can be told apart from real devices sharing the
                // same table.
                deviceDetail.deviceType = "zdk_group"
                deviceDetail.bindTime = info.createTime
                // Creating a group through this path always marks the local row with the "master"
                // label.
                deviceDetail.label = "master"
                database.deviceDao().insertDevice(deviceDetail)
                callback.argHttpSuccessCallback(info)
            }

            override fun argHttpFailureCallback(error: WCloudHTTPError) {
                callback.argHttpFailureCallback(error)
            }

        })
    }

    override fun fetchDeviceInGroups(deviceId: String, callback: WCloudHttpCallback<MutableList<WCloudGroupInfo>>) {
        groupManager.fetchDeviceInGroups(deviceId, callback)
    }

    override fun updateGroupName(groupId: Int, groupName: String, callback: WCloudHttpCallback<Any>) {
        groupManager.updateGroupName(groupId, groupName, object : WCloudHttpCallback<Any> {
            override fun argHttpSuccessCallback(result: Any?) {
                // Renames only the local row whose deviceId equals the group id string; the
                // caller's result object is forwarded as received.
                database.deviceDao().updateDeviceName(groupName, groupId.toString())
                callback.argHttpSuccessCallback(result)
            }

            override fun argHttpFailureCallback(error: WCloudHTTPError?) {
                callback.argHttpFailureCallback(error)
            }
        })
    }

    override fun deleteGroup(groupId: Int, callback: WCloudHttpCallback<Any>) {
        groupManager.deleteGroup(groupId, object :WCloudHttpCallback<Any> {
            override fun argHttpSuccessCallback(result: Any?) {
                // Removes the group's local row, keyed the same way as in createGroup.
                database.deviceDao().deleteById(groupId.toString())
                callback.argHttpSuccessCallback(result)
            }

            override fun argHttpFailureCallback(error: WCloudHTTPError?) {
                callback.argHttpFailureCallback(error)
            }

        })
    }

    override fun fetchGroupDevices(groupId: Int, callback: WCloudHttpCallback<WCloudGroupInfo>) {
        groupManager.fetchGroupDevices(groupId, callback)
    }

    /**
     * Passed straight through, so membership changes are not mirrored into the local table.
     */
    override fun updateGroupDevices(groupId: Int, devices: MutableList<out WCloudGroupDevice>, callback: WCloudHttpCallback<Any>) {
        groupManager.updateGroupDevices(groupId, devices, callback)
    }

    override fun exitGroup(groupId: Int, deviceId: String, callback: WCloudHttpCallback<Any>) {
        groupManager.exitGroup(groupId, deviceId, callback)
    }

    /**
     * Share codes come from the share manager rather than the group manager.
     */
    override fun fetchGroupShareCode(groupId: Int, callback: WCloudHttpCallback<WCloudDeviceShareCode>) {
        shareManager.fetchGroupShareCode(groupId, callback)
    }

    override fun groupSendCommand(groupId: Int, commands: Map<String, Any>, callback: WCloudHttpCallback<Any>) {
        // Commands go to the manager's asynchronous send; only the callback reports the outcome.
        groupManager.asyncGroupSendCommand(groupId, commands, callback)
    }

    override fun fetchGroupProductKeys(productKey: String, callback: WCloudHttpCallback<MutableList<String>>) {
        groupManager.fetchGroupProductKeys(productKey, callback)
    }

}
