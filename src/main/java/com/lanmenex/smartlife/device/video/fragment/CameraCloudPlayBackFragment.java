/*
 * Shares CameraPlayBackViewModel with the host activity through getRootViewModel, so the list
 * shows whatever the activity asked that ViewModel to load. The fragment only observes
 * getCloudBackInfo. On success it refills the adapter and shows the empty text when there are no
 * clips; on error it clears the list and shows a toast. A tap hands the clip's video URL back to
 * the activity's player. The host must be CameraPlayBackActivity.
 */
package com.lanmenex.smartlife.device.video.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmFragment;
import com.lanmenex.smartlife.common.utils.ResUtil;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.device.databinding.DeviceCameraCloudPlayBackFragmentBinding;
import com.lanmenex.smartlife.device.video.CameraPlayBackActivity;
import com.lanmenex.smartlife.device.video.CameraPlayBackViewModel;
import com.lanmenex.smartlife.device.video.adapter.CloudPlayBackAdapter;

import java.util.ArrayList;

/**
 * 云回放: the playback screen's cloud tab. Lists the clips the screen loaded; tapping one plays
 * it in the screen's player.
 */
public class CameraCloudPlayBackFragment extends BaseMvvmFragment<CameraPlayBackViewModel, DeviceCameraCloudPlayBackFragmentBinding> {
    /**
     * Created once per fragment instance and attached to each new RecyclerView in initView, so its
     * data outlives a recreated view.
     */
    private final CloudPlayBackAdapter mAdapter = new CloudPlayBackAdapter();

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_camera_cloud_play_back_fragment;
    }

    /**
     * The playback screen's own ViewModel, which loads the clips.
     */
    @Override
    protected CameraPlayBackViewModel createViewModel() {
        return getRootViewModel(CameraPlayBackViewModel.class);
    }

    @Override
    public void initView() {
        mDataBinding.rvCloudList.setLayoutManager(new LinearLayoutManager(requireContext()));
        mDataBinding.rvCloudList.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        // The cast fails with ClassCastException under any other host activity. The position comes
        // from the click, so getItem reads the row that was tapped.
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                ((CameraPlayBackActivity) requireActivity()).playCloudRecord(mAdapter.getItem(position).getVideo_url()));
    }

    @Override
    protected void initViewObservable() {
        // Observing with the view's lifecycle stops updates once the view is gone, and LiveData
        // hands the latest state to a new view, which refills its list.
        mViewModel.getCloudBackInfo().observe(getViewLifecycleOwner(), state -> state.onSuccess(info -> {
            // The clips are copied into a new list that the adapter owns; a null list from the
            // server becomes an empty one.
            mAdapter.setNewInstance(info.getList() == null ? new ArrayList<>() : new ArrayList<>(info.getList()));
            mDataBinding.tvEmpty.setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
        }).onError(error -> {
            // A failed load clears any clips shown earlier, so the empty text never sits above
            // stale rows.
            mAdapter.setNewInstance(new ArrayList<>());
            mDataBinding.tvEmpty.setVisibility(View.VISIBLE);
            ToastUtils.showShort(ResUtil.getErrorMessageByCode(requireContext(), error.code, error.message));
        }));
    }
}
