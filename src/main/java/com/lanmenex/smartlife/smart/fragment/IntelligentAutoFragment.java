/*
 * Shows the automation scenes from the scene-list LiveData of the IntelligentViewModel obtained in
 * onAttach, placing recommended scenes before plain automatic ones and swapping to an empty-state
 * panel when there is nothing to show. Tapping a row opens a recommendation setup page or a detail
 * page through ARouter. Flipping a row's switch stores that scene in currentSceneInfo and asks the
 * view model to enable or disable it. The enable and error observers then act on that stored scene
 * and on mList, so they rely on a switch having happened first.
 */
package com.lanmenex.smartlife.smart.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmFragment;
import com.lanmenex.smartlife.common.mvvm.viewmodel.CommonViewModel;
import com.lanmenex.smartlife.common.mvvm.viewmodel.ViewModelFactory;
import com.lanmenex.smartlife.common.utils.ToastExUtils;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneInfo;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneListInfo;
import com.lanmenex.smartlife.smart.R;
import com.lanmenex.smartlife.smart.adapter.IntelligenAutoListAdapter;
import com.lanmenex.smartlife.smart.constant.SceneTriggerMode;
import com.lanmenex.smartlife.smart.databinding.SmartIntelligentAutoBinding;
import com.lanmenex.smartlife.smart.viewmodel.IntelligentViewModel;

import java.util.ArrayList;
import java.util.List;

public class IntelligentAutoFragment extends BaseMvvmFragment<CommonViewModel, SmartIntelligentAutoBinding> {

    /**
     * Holds whatever refreshData last received, null after a failed load; the error observer hands
     * it back to the adapter.
     */
    private List<WCloudSceneInfo> mList = new ArrayList<>();

    IntelligenAutoListAdapter adapter;
    /**
     * Set only by onSwitch and null until the first switch; enableScene and the enable observer
     * both dereference it.
     */
    private WCloudSceneInfo currentSceneInfo;
    private IntelligentViewModel mRootViewModel;

    @Override
    protected int getContentLayoutId() {
        return R.layout.smart_intelligent_auto;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // onAttach runs before the fragment's view is created, so the view model is set before any
        // view setup uses it.
        mRootViewModel = getRootViewModel(ViewModelFactory.getInstance(requireActivity().getApplication()), IntelligentViewModel.class);
    }

    @Override
    public void initView() {
        mDataBinding.rvSceneList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new IntelligenAutoListAdapter(getContext(), new IntelligenAutoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(WCloudSceneInfo sceneInfo) {
                if (sceneInfo != null) {
                    // Only a recommended scene whose has_action is 2 goes to the recommendation
                    // setup page with id, name, guide and type; every other scene, recommended
                    // ones included, opens the detail page with just the id.
                    if (sceneInfo.getType() == SceneTriggerMode.TRIGGER_AUTO_RECOMMEND.getValue() && sceneInfo.getHas_action() == 2) {
                        /* 配置推荐场景 */
                        ARouter.getInstance().build("/scene/scene_recommend")
                                .withString("sceneId", sceneInfo.getTask_id())
                                .withString("sceneName", sceneInfo.getScene_name())
                                .withString("guide", sceneInfo.getGuide())
                                .withInt("recommendType", SceneTriggerMode.TRIGGER_AUTO_RECOMMEND.getValue())
                                .navigation();
                    } else {
                        /* 自动化详情 */
                        ARouter.getInstance().build("/scene/auto_detail")
                                .withString("sceneId", sceneInfo.getTask_id())
                                .navigation();
                    }
                }
            }

            @Override
            public void onSwitch(WCloudSceneInfo sceneInfo, int enable) {
                // Must be stored before enableScene, which reads the task id from this field; the
                // enable result is later written back into this same object.
                IntelligentAutoFragment.this.currentSceneInfo = sceneInfo;
                enableScene(enable);
            }
        });
        mDataBinding.rvSceneList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // dp2px converts to pixels for the screen density, giving every row 12dp above and
                // 24dp on each side, the first row included.
                outRect.top = BGAQRCodeUtil.dp2px(getContext(), 12);
                outRect.right = BGAQRCodeUtil.dp2px(getContext(), 24);
                outRect.left = BGAQRCodeUtil.dp2px(getContext(), 24);
            }
        });
        //设置适配器
        mDataBinding.rvSceneList.setAdapter(adapter);
    }

    /* 开启场景 */
    private void enableScene(int enable) {
        // Requires currentSceneInfo to be set; onSwitch is the only caller and sets it just
        // before.
        String task_id = currentSceneInfo.getTask_id();
        mRootViewModel.enableScene(task_id, enable);
    }

    @Override
    protected void initViewObservable() {

        mRootViewModel.getSceneEnable().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer enable) {
                // The returned flag is copied into the last switched scene; 1 selects the enabled
                // message and any other value the disabled one.
                currentSceneInfo.setEnable(enable);
                ToastExUtils.showCustomToast(requireActivity(), ToastExUtils.TYPE_SUCCESS, enable == 1 ? R.string.scene_enable : R.string.scene_disabled);

            }
        });

        mRootViewModel.getShowErrorViewEvent().observe(this, new Observer<ViewState.Error<?>>() {
            @Override
            public void onChanged(ViewState.Error<?> error) {

                ToastExUtils.showCustomToast(requireActivity(), ToastExUtils.TYPE_FAIL, R.string.scene_execute_fail);
                // After the failure toast the adapter is rebound with the last list from
                // refreshData.
                adapter.refreshData(mList);
            }
        });

        mRootViewModel.getSceneList().observe(this, new Observer<ViewState<WCloudSceneListInfo>>() {
            @Override
            public void onChanged(ViewState<WCloudSceneListInfo> state) {
                if (state == null) {
                    return;
                }
                state.onSuccess(new Consumer<WCloudSceneListInfo>() {
                    @Override
                    public void accept(WCloudSceneListInfo list) {
                        // Example: types auto, recommend, auto, recommend become recommend,
                        // recommend, auto, auto; order inside each group is kept and any other
                        // type is dropped. A null list or scene list leaves scenes empty, which
                        // shows the no-record tip.
                        List<WCloudSceneInfo> scenes = new ArrayList<>();
                        List<WCloudSceneInfo> recommends = new ArrayList<>();
                        List<WCloudSceneInfo> auto = new ArrayList<>();

                        if (list != null && list.getScene_list() != null) {
                            for (WCloudSceneInfo sceneInfo : list.getScene_list()) {
                                if (sceneInfo.getType() == SceneTriggerMode.TRIGGER_AUTO_RECOMMEND.getValue()) {
                                    recommends.add(sceneInfo);
                                } else if (sceneInfo.getType() == SceneTriggerMode.TRIGGER_AUTO.getValue()) {
                                    auto.add(sceneInfo);
                                }
                            }
                            //优先显示推荐场景，再显示普通场景
                            scenes.addAll(recommends);
                            scenes.addAll(auto);
                        }
                        refreshData(scenes);
                    }
                }).onError(new Consumer<ViewState.Error<WCloudSceneListInfo>>() {
                    @Override
                    public void accept(ViewState.Error<WCloudSceneListInfo> error) {
                        // null, not an empty list, is how refreshData tells a failed load from an
                        // empty one.
                        refreshData(null);
                    }
                });
            }
        });

    }

    /**
     * For null or empty input the list is hidden and the adapter is left untouched, so it keeps
     * its previous rows; only a non-empty list reaches the adapter.
     */
    public void refreshData(List<WCloudSceneInfo> list) {
        this.mList = list;
        if (list == null || list.size() == 0) {
            // Example: null shows the pull-to-refresh failure text, while an empty list shows the
            // no-automation text.
            mDataBinding.tvDataTips.setText(list == null ? R.string.data_fail_pull_refresh : R.string.scene_no_auto_record);
            mDataBinding.rvSceneList.setVisibility(View.GONE);
            mDataBinding.llEmptyView.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.rvSceneList.setVisibility(View.VISIBLE);
            mDataBinding.llEmptyView.setVisibility(View.GONE);
            adapter.refreshData(list);
        }
    }
}
