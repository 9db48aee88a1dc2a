package com.lanmenex.smartlife.device.video.fragment;

import com.lanmenex.smartlife.common.mvvm.BaseMvvmFragment;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.device.databinding.DeviceCameraPanBoardFragmentBinding;
import com.lanmenex.smartlife.device.video.CameraActivity;
import com.lanmenex.smartlife.device.video.CameraViewModel;

/**
 * 云台面板: the camera screen's pan tab. A key turns the camera as the full-screen pad does.
 */
public class CameraPanBoardFragment extends BaseMvvmFragment<CameraViewModel, DeviceCameraPanBoardFragmentBinding> {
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
        mDataBinding.rcvPan.setOnMenuItemClickListener(((CameraActivity) requireActivity())::onPanKey);
    }
}
