/*
 * Forwards device group requests to a GroupDataSource and turns each SDK callback into one
 * ViewState for the caller. Every method except fetchGroupShareCode uses createCallback from
 * BaseRepository, which passes the SDK result through unchanged on success and the error code and
 * message on failure. fetchGroupShareCode builds its own callback so it can return only the share
 * code string instead of the whole share-code object. The repository keeps no state beyond its
 * data source and does no threading of its own, so callbacks arrive however the data source
 * delivers them.
 */
package com.lanmenex.smartlife.data.repository.group;

import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.data.repository.BaseRepository;
import com.lanmenex.smartlife.data.repository.group.source.GroupDataSource;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDevice;
import com.lanmenex.smartlife.sdk.device.entity.WCloudGroupDevice;
import com.lanmenex.smartlife.sdk.device.entity.WCloudGroupInfo;
import com.lanmenex.smartlife.sdk.network.WCloudHTTPError;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;
import com.lanmenex.smartlife.sdk.share.entity.WCloudDeviceShareCode;

import java.util.List;

/**
 * Device group operations, each reported to the caller as one ViewState.
 */
public class GroupRepository extends BaseRepository {

    /**
     * Set once by the constructor; every method delegates to it.
     */
    private final GroupDataSource mDataSource;

    public GroupRepository(GroupDataSource dataSource) {
        mDataSource = dataSource;
    }

    public void createGroup(int houseId, String groupName, List<WCloudDevice> devices,
                            OnViewStateCallback<WCloudGroupInfo> callback) {
        // Success carries the new group's info; methods typed Object, such as rename or delete,
        // pass on whatever the SDK returns.
        mDataSource.createGroup(houseId, groupName, devices, createCallback(callback));
    }

    public void fetchDeviceInGroups(String deviceId, OnViewStateCallback<List<WCloudGroupInfo>> callback) {
        mDataSource.fetchDeviceInGroups(deviceId, createCallback(callback));
    }

    public void updateGroupName(int groupId, String groupName, OnViewStateCallback<Object> callback) {
        mDataSource.updateGroupName(groupId, groupName, createCallback(callback));
    }

    public void fetchGroupDevices(int groupId, OnViewStateCallback<WCloudGroupInfo> callback) {
        mDataSource.fetchGroupDevices(groupId, createCallback(callback));
    }

    public void deleteGroup(int groupId, OnViewStateCallback<Object> callback) {
        mDataSource.deleteGroup(groupId, createCallback(callback));
    }

    public void updateGroupDevices(int groupId, List<WCloudGroupDevice> devices, OnViewStateCallback<Object> callback) {
        mDataSource.updateGroupDevices(groupId, devices, createCallback(callback));
    }

    public void exitGroup(int groupId, String deviceId, OnViewStateCallback<Object> callback) {
        mDataSource.exitGroup(groupId, deviceId, createCallback(callback));
    }

    public void fetchGroupProductKeys(String productKey, OnViewStateCallback<List<String>> callback) {
        mDataSource.fetchGroupProductKeys(productKey, createCallback(callback));
    }

    /**
     * Only the share code string is passed on.
     */
    public void fetchGroupShareCode(int groupId, OnViewStateCallback<String> callback) {
        mDataSource.fetchGroupShareCode(groupId, new WCloudHttpCallback<WCloudDeviceShareCode>() {
            @Override
            public void argHttpSuccessCallback(WCloudDeviceShareCode shareCode) {
                // Only the share_code field reaches the caller; the rest of the share object is
                // dropped.
                callback.onCallback(ViewState.ofSuccess(shareCode.getShare_code()));
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError error) {
                // Failure matches createCallback: the error code and message become
                // ViewState.ofError.
                callback.onCallback(ViewState.ofError(error.getErrorCode(), error.getErrorMsg()));
            }
        });
    }
}
