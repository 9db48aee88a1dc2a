/*
 * Lists the current house's recommended and manual scenes and runs one when the user asks to
 * execute it. An execute tap stores the scene id in currentSceneId and asks the shared
 * IntelligentViewModel for that scene's detail. The detail observer checks each action's device
 * against the house device list. It then either executes at once or first shows a dialog of
 * offline devices, whose confirm runs the scene. The list observer orders scenes by trigger type
 * and hands them to refreshData, which switches between the list and the empty view.
 */
package com.lanmenex.smartlife.smart.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Consumer;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmFragment;
import com.lanmenex.smartlife.common.mvvm.viewmodel.CommonViewModel;
import com.lanmenex.smartlife.common.mvvm.viewmodel.ViewModelFactory;
import com.lanmenex.smartlife.common.utils.ToastExUtils;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneAction;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneDetailInfo;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneDeviceInfo;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneInfo;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneListInfo;
import com.lanmenex.smartlife.smart.R;
import com.lanmenex.smartlife.smart.adapter.IntelligentManualListAdapter;
import com.lanmenex.smartlife.smart.constant.SceneTriggerMode;
import com.lanmenex.smartlife.smart.databinding.SmartIntelligentManualBinding;
import com.lanmenex.smartlife.smart.dialog.SceneDeviceOfflineDialog;
import com.lanmenex.smartlife.smart.viewmodel.IntelligentViewModel;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class IntelligentManualFragment extends BaseMvvmFragment<CommonViewModel, SmartIntelligentManualBinding> {

    /**
     * Last list given to refreshData; null after a failed list load, since the error path passes
     * null.
     */
    private List<WCloudSceneInfo> mList = new ArrayList<>();

    IntelligentManualListAdapter adapter;
    /**
     * Written by onExecute and read by executeScene once the detail callback finishes; a later tap
     * overwrites it, so the scene tapped last is the one executed.
     */
    String currentSceneId;
    SceneDeviceOfflineDialog offlineDialog;

    private IntelligentViewModel mRootViewModel;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // onAttach comes before the fragment's view is created, so the view model exists before
        // the item listener and observers use it.
        mRootViewModel = getRootViewModel(ViewModelFactory.getInstance(requireActivity().getApplication()), IntelligentViewModel.class);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.smart_intelligent_manual;
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView() {
        mDataBinding.rvSceneList.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new IntelligentManualListAdapter(getContext(), new IntelligentManualListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(WCloudSceneInfo sceneInfo) {
                if (null != sceneInfo) {
                    // Only a recommended scene whose has_action is 2 opens the recommend page,
                    // carrying its name, guide and type; every other scene, recommended or manual,
                    // opens the manual detail page.
                    if (sceneInfo.getType()== SceneTriggerMode.TRIGGER_MANUAL_RECOMMEND.getValue()
                            && sceneInfo.getHas_action() == 2){
                        ARouter.getInstance()
                                .build("/scene/scene_recommend")
                                .withString("sceneId",sceneInfo.getTask_id())
                                .withString("sceneName",sceneInfo.getScene_name())
                                .withString("guide",sceneInfo.getGuide())
                                .withInt("recommendType",SceneTriggerMode.TRIGGER_MANUAL_RECOMMEND.getValue())
                                .navigation();
                        return;
                    }
                    ARouter.getInstance()
                            .build("/scene/manual_detail")
                            .withString("sceneId", sceneInfo.getTask_id())
                            .navigation();
                }
            }

            @Override
            public void onExecute(WCloudSceneInfo sceneInfo) {
                // The id must be stored before the fetch, because the detail observer ends in
                // executeScene, which takes the id from this field rather than from the detail.
                currentSceneId = sceneInfo.getTask_id();
                mRootViewModel.fetchSceneDetailInfo(currentSceneId);
            }
        });
        mDataBinding.rvSceneList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item, the first included, gets a 12dp top gap and 24dp side gaps,
                // converted to pixels for the current screen.
                outRect.top = BGAQRCodeUtil.dp2px(getContext(), 12);
                outRect.right = BGAQRCodeUtil.dp2px(getContext(), 24);
                outRect.left = BGAQRCodeUtil.dp2px(getContext(), 24);
            }
        });

        mDataBinding.rvSceneList.setAdapter(adapter);
    }

    @Override
    public void initData() {
    }

    @Override
    protected void initViewObservable() {
        // The execute result only picks the toast; nothing in the list changes.
        mRootViewModel.getSceneExecute().observe(this, value -> value.onSuccess(value1 -> ToastExUtils.showCustomToast(ToastExUtils.TYPE_SUCCESS, getString(R.string.scene_execute_success)))
                .onError(error -> ToastExUtils.showCustomToast(ToastExUtils.TYPE_FAIL, getString(R.string.scene_execute_fail))));
        mRootViewModel.getShowErrorViewEvent().observe(this, error -> {

        });
        mRootViewModel.getSceneDetail().observe(this, viewState -> {
            // When the detail fetch fails, the chained onError handler still executes the scene,
            // with no offline check.
            viewState.onSuccess(wCloudSceneDetailInfo -> {
                if (wCloudSceneDetailInfo == null) {
                    return;
                }
                // Deduplicating first means a device driven by several actions is looked up and
                // shown in the dialog only once.
                List<WCloudSceneAction> deviceOrderList = removeDuplicateDevice(wCloudSceneDetailInfo.getAction_list());
                if (null != deviceOrderList && deviceOrderList.size() > 0){
                    List<DeviceDetail> deviceDetails = mRootViewModel.getAllDeviceListByHouseId();
                    List<WCloudSceneDeviceInfo> deviceOfflineList = new ArrayList<>();
                    for (WCloudSceneAction action : deviceOrderList){
                        for (DeviceDetail deviceDetail : deviceDetails){
                            // A device counts as online only when its state is exactly "1", so a
                            // null or any other value is treated as offline; the inner loop stops
                            // at the first device with a matching id.
                            if (TextUtils.equals(deviceDetail.getDeviceId(), action.getDevice_id())
                                    && !TextUtils.equals(deviceDetail.getOnline(), "1")
                            ){
                                // The action's device info gets the product key, room name and
                                // online state from the action and house device so the dialog can
                                // show them.
                                WCloudSceneDeviceInfo info = action.getDevice_info();
                                info.setProductKey(action.getProduct_key());
                                info.setRoom_name(deviceDetail.getRoomName());
                                info.setOnline(deviceDetail.getOnline());
                                deviceOfflineList.add(info);
                                break;
                            }
                        }
                    }
                    // With every matched device online, or no action device found in the house
                    // list, the scene runs straight away.
                    if (deviceOfflineList.size() == 0){
                        executeScene();
                    } else {
                        // Built anew for each scene, so it lists this scene's offline devices.
                        // Its callback calls executeScene, which reads currentSceneId when it runs.
                        offlineDialog = new SceneDeviceOfflineDialog(deviceOfflineList, getContext(), new SceneDeviceOfflineDialog.DialogExecuteCallBack() {
                            @Override
                            public void onExecute() {
                                executeScene();
                            }
                        });
                        LogUtils.d("hahaha");
                        // The cast assumes the host activity is an AppCompatActivity; any other
                        // host throws ClassCastException here.
                        offlineDialog.show((AppCompatActivity) getActivity());
                    }
                } else {
                    // No action, so no device to warn about: the cloud decides whether it runs.
                    executeScene();
                }
            }).onError(error -> executeScene());
        });
        LogUtils.d(mRootViewModel.hashCode());
        mRootViewModel.getSceneList().observe(this, new Observer<ViewState<WCloudSceneListInfo>>() {
            @Override
            public void onChanged(ViewState<WCloudSceneListInfo> wCloudSceneListInfoViewState) {
                if (null == wCloudSceneListInfoViewState){
                    return;
                }
                wCloudSceneListInfoViewState.onSuccess(new Consumer<WCloudSceneListInfo>() {
                    @Override
                    public void accept(WCloudSceneListInfo wCloudSceneListInfo) {
                        // Recommended scenes come first, then manual ones, each in server order;
                        // any other type is dropped. For example, [manual A, recommend B, other C,
                        // manual D] becomes [B, A, D].
                        List<WCloudSceneInfo> sceneInfoList = new ArrayList<>();
                        List<WCloudSceneInfo> recommendList = new ArrayList<>();
                        List<WCloudSceneInfo> mannalList = new ArrayList<>();
                        if (wCloudSceneListInfo != null && wCloudSceneListInfo.getScene_list() != null) {
                            for (WCloudSceneInfo info : wCloudSceneListInfo.getScene_list()) {
                                if (info.getType() == SceneTriggerMode.TRIGGER_MANUAL_RECOMMEND.getValue()){
                                    recommendList.add(info);
                                } else if (info.getType() == SceneTriggerMode.TRIGGER_MANUAL.getValue()){
                                    mannalList.add(info);
                                }
                            }
                            sceneInfoList.addAll(recommendList);
                            sceneInfoList.addAll(mannalList);
                        }
                        // A null info or missing scene_list gives an empty list here, which shows
                        // the "no record" text; only the error path passes null, which shows the
                        // pull-to-refresh failure text.
                        refreshData(sceneInfoList);
                    }

                }).onError(new Consumer<ViewState.Error<WCloudSceneListInfo>>() {
                    @Override
                    public void accept(ViewState.Error<WCloudSceneListInfo> wCloudSceneListInfoError) {
                        refreshData(null);
                    }
                });
            }
        });

    }


    /**
     * Null and empty both hide the list and show the empty view, differing only in the tip text;
     * the adapter is updated only for a non-empty list.
     */
    public void refreshData(List<WCloudSceneInfo> list) {
        this.mList = list;
        if (list == null || list.size() == 0) {
            mDataBinding.tvDataTips.setText(list == null ? R.string.data_fail_pull_refresh : R.string.scene_no_record);
            mDataBinding.rvSceneList.setVisibility(View.GONE);
            mDataBinding.llEmptyView.setVisibility(View.VISIBLE);
            return;
        }
        mDataBinding.rvSceneList.setVisibility(View.VISIBLE);
        mDataBinding.llEmptyView.setVisibility(View.GONE);
        adapter.refreshData(list);
    }

    /**
     * Uses whatever id currentSceneId holds when this runs, including from the offline dialog's
     * later confirm.
     */
    private void executeScene() {
        mRootViewModel.executeScene(currentSceneId);
    }


    /**
     * Keeps one action per device id.
     */
    private static List<WCloudSceneAction> removeDuplicateDevice(List<WCloudSceneAction> list) {
        // Actions whose device ids compare equal count as one element, so TreeSet keeps only the
        // first of them. The result is sorted by device id rather than in action order: ids "b",
        // "a", "b" become "a", "b".
        Set<WCloudSceneAction> set = new TreeSet<>(new Comparator<WCloudSceneAction>() {
            @Override
            public int compare(WCloudSceneAction o1, WCloudSceneAction o2) {
                return o1.getDevice_id().compareTo(o2.getDevice_id());
            }
        });
        set.addAll(list);
        return new ArrayList<WCloudSceneAction>(set);
    }


    /**
     * Keeps one device info per device id.
     */
    private static List<WCloudSceneDeviceInfo> removeDuplicateDeviceInfo(List<WCloudSceneDeviceInfo> list) {
        // Works like removeDuplicateDevice: keeps the first info per device id and returns them
        // sorted by that id.
        Set<WCloudSceneDeviceInfo> set = new TreeSet<>(new Comparator<WCloudSceneDeviceInfo>() {
            @Override
            public int compare(WCloudSceneDeviceInfo o1, WCloudSceneDeviceInfo o2) {
                return o1.getDevice_id().compareTo(o2.getDevice_id());
            }
        });
        set.addAll(list);
        return new ArrayList<>(set);
    }
}
