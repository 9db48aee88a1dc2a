package com.lanmenex.smartlife.device.video.fragment;

import com.lanmenex.smartlife.common.mvvm.BaseMvvmFragment;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.device.databinding.DeviceCameraTalkBoardFragmentBinding;
import com.lanmenex.smartlife.device.video.CameraActivity;
import com.lanmenex.smartlife.device.video.CameraViewModel;

/**
 * 对讲面板: the camera screen's talk tab. Its button starts or stops the intercom, as the
 * full-screen talk button does.
 */
public class CameraTalkBoardFragment extends BaseMvvmFragment<CameraViewModel, DeviceCameraTalkBoardFragmentBinding> {

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_camera_talk_board_fragment;
    }

    /**
     * The camera screen's own ViewModel, which holds the player.
     */
    @Override
    protected CameraViewModel createViewModel() {
        return getRootViewModel(CameraViewModel.class);
    }

    @Override
    public void initListener() {
        mDataBinding.tvTalkButton.setOnClickListener(v -> mViewModel.initInter((CameraActivity) requireActivity()));
    }

    @Override
    protected void initViewObservable() {
        mViewModel.getIsTalk().observe(getViewLifecycleOwner(), isTalk -> {
            mDataBinding.tvTalkButton.setSelected(isTalk);
            mDataBinding.tvTalkButton.setText(isTalk ? R.string.camera_talk_stop : R.string.camera_talk_start);
        });
    }
}
