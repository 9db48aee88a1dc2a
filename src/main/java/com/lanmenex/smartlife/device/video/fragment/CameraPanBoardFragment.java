package com.lanmenex.smartlife.device.video.fragment;

import com.lanmenex.smartlife.common.mvvm.BaseMvvmFragment;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.device.databinding.DeviceCameraPanBoardFragmentBinding;
import com.lanmenex.smartlife.device.video.CameraViewModel;

/**
 * 云台面板: the camera screen's pan tab. A key turns the camera as the full-screen pad does:
 * ptz_control then ptz_stop, only while the video plays.
 */
public class CameraPanBoardFragment extends BaseMvvmFragment<CameraViewModel, DeviceCameraPanBoardFragmentBinding> {
    // the device's direction index for the pad's keys up, right, down, left
    private static final int[] DIRECTIONS = {3, 1, 2, 0};

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_camera_pan_board_fragment;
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
        mDataBinding.rcvPan.setOnMenuItemClickListener(index -> {
            if (index < 0 || index >= DIRECTIONS.length || !mViewModel.getIsPlaying()) {
                return;
            }
            mViewModel.controlDevice("ptz_control", DIRECTIONS[index]);
            mViewModel.controlDevice("ptz_stop", DIRECTIONS[index]);
        });
    }
}
