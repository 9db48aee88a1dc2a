/*
 * Exposes scene operations (create, update, enable, execute, delete, list and detail) and product
 * feature lookup to callers as ViewState results. Each public method forwards its arguments
 * unchanged to the injected SmartDataSource along with an anonymous WCloudHttpCallback. That
 * adapter wraps a success payload with ViewState.ofSuccess and turns a WCloudHTTPError into
 * ViewState.ofError from its code and message. Nothing is cached or stored here, so every call
 * reaches the data source, and the caller gets one ViewState for each success or failure callback
 * the data source fires.
 */
package com.lanmenex.smartlife.data.repository.smart;

import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.data.repository.BaseRepository;
import com.lanmenex.smartlife.data.repository.smart.source.SmartDataSource;
import com.lanmenex.smartlife.sdk.network.WCloudHTTPError;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;
import com.lanmenex.smartlife.sdk.product.entity.WCloudDeviceFeatureParentInfo;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneCreateInfo;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneDetailInfo;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneListInfo;

public class SmartRepository extends BaseRepository {
    /**
     * Sole backend for every method. It is set once in the constructor and never replaced, so what
     * each call actually does depends entirely on which implementation is injected.
     */
    private final SmartDataSource mDataSource;

    /**
     * No null check is made here, so a null data source only shows up when a method is first
     * called.
     */
    public SmartRepository(SmartDataSource dataSource) {
        this.mDataSource = dataSource;
    }

    /**
     * The result type is Object because the success payload is handed on without inspection; the
     * repository itself only distinguishes success from error.
     */
    public void createScene(WCloudSceneCreateInfo info, OnViewStateCallback<Object> callback) {
        mDataSource.createScene(info, new WCloudHttpCallback<Object>() {
            @Override
            public void argHttpSuccessCallback(Object data) {
                callback.onCallback(ViewState.ofSuccess(data));
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError error) {
                // Error mapping shared by every method in this class: only getErrorCode and
                // getErrorMsg are read from the WCloudHTTPError and put into the ViewState.
                callback.onCallback(ViewState.ofError(error.getErrorCode(), error.getErrorMsg()));
            }
        });
    }

    public void updateScene(WCloudSceneDetailInfo detailInfo, OnViewStateCallback<Object> callback) {
        mDataSource.updateScene(detailInfo, new WCloudHttpCallback<Object>() {
            @Override
            public void argHttpSuccessCallback(Object data) {
                callback.onCallback(ViewState.ofSuccess(data));
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError error) {
                callback.onCallback(ViewState.ofError(error.getErrorCode(), error.getErrorMsg()));
            }
        });
    }

    /**
     * targetState is forwarded as given, with no range check here; which values are accepted is
     * decided by the data source.
     */
    public void enableScene(String sceneId, int targetState, OnViewStateCallback<Object> callback) {
        mDataSource.enableScene(sceneId, targetState, new WCloudHttpCallback<Object>() {
            @Override
            public void argHttpSuccessCallback(Object data) {
                callback.onCallback(ViewState.ofSuccess(data));
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError error) {
                callback.onCallback(ViewState.ofError(error.getErrorCode(), error.getErrorMsg()));
            }
        });
    }

    public void executeScene(String sceneId, OnViewStateCallback<Object> callback) {
        mDataSource.executeScene(sceneId, new WCloudHttpCallback<Object>() {
            @Override
            public void argHttpSuccessCallback(Object data) {
                callback.onCallback(ViewState.ofSuccess(data));
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError error) {
                callback.onCallback(ViewState.ofError(error.getErrorCode(), error.getErrorMsg()));
            }
        });
    }

    public void deleteScene(String sceneId, OnViewStateCallback<Object> callback) {
        mDataSource.deleteScene(sceneId, new WCloudHttpCallback<Object>() {
            @Override
            public void argHttpSuccessCallback(Object data) {
                callback.onCallback(ViewState.ofSuccess(data));
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError error) {
                callback.onCallback(ViewState.ofError(error.getErrorCode(), error.getErrorMsg()));
            }
        });
    }

    /**
     * From here on the callbacks are typed, and the data source's result object goes straight into
     * ViewState.ofSuccess without being copied or filtered.
     */
    public void fetchSceneList(String houseId, OnViewStateCallback<WCloudSceneListInfo> callback) {
        mDataSource.fetchSceneList(houseId, new WCloudHttpCallback<WCloudSceneListInfo>() {
            @Override
            public void argHttpSuccessCallback(WCloudSceneListInfo data) {
                callback.onCallback(ViewState.ofSuccess(data));
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError error) {
                callback.onCallback(ViewState.ofError(error.getErrorCode(), error.getErrorMsg()));
            }
        });
    }

    public void fetchSceneDetailInfo(String sceneId, OnViewStateCallback<WCloudSceneDetailInfo> callback) {
        mDataSource.fetchSceneDetailInfo(sceneId, new WCloudHttpCallback<WCloudSceneDetailInfo>() {
            @Override
            public void argHttpSuccessCallback(WCloudSceneDetailInfo data) {
                callback.onCallback(ViewState.ofSuccess(data));
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError error) {
                callback.onCallback(ViewState.ofError(error.getErrorCode(), error.getErrorMsg()));
            }
        });
    }

    /**
     * Product feature lookup sits alongside the scene calls and follows the same success and error
     * adaptation, with pid passed through unchanged.
     */
    public void fetchProductFeatures(String pid, OnViewStateCallback<WCloudDeviceFeatureParentInfo> callback) {
        mDataSource.fetchProductFeatures(pid, new WCloudHttpCallback<WCloudDeviceFeatureParentInfo>() {
            @Override
            public void argHttpSuccessCallback(WCloudDeviceFeatureParentInfo data) {
                callback.onCallback(ViewState.ofSuccess(data));
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError error) {
                callback.onCallback(ViewState.ofError(error.getErrorCode(), error.getErrorMsg()));
            }
        });
    }
}
