package com.lanmenex.smartlife.device.video.fragment;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmFragment;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.device.databinding.DeviceCameraRecordBoardFragmentBinding;
import com.lanmenex.smartlife.device.video.CameraActivity;
import com.lanmenex.smartlife.device.video.CameraViewModel;

/**
 * 录像面板: the camera screen's record tab. Its button starts or stops recording the live video;
 * the time recorded shows above it, and the result (the file, or why it failed) as a toast.
 */
public class CameraRecordBoardFragment extends BaseMvvmFragment<CameraViewModel, DeviceCameraRecordBoardFragmentBinding> {
    // the result there was before this tab opened, which is not shown again
    private CameraRecordBean mEarlierRecord;

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_camera_record_board_fragment;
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
        mDataBinding.tvRecordButton.setOnClickListener(v -> mViewModel.videoRecording((CameraActivity) requireActivity()));
    }

    @Override
    protected void initViewObservable() {
        mViewModel.getIsRecording().observe(getViewLifecycleOwner(), isRecording -> {
            mDataBinding.tvRecordButton.setSelected(isRecording);
            mDataBinding.tvRecordButton.setText(isRecording ? R.string.camera_record_stop : R.string.camera_record_start);
            mDataBinding.tvRecordTime.setVisibility(isRecording ? View.VISIBLE : View.INVISIBLE);
        });
        mViewModel.getRecordCallbackTime().observe(getViewLifecycleOwner(), time -> mDataBinding.tvRecordTime.setText(time));
        mEarlierRecord = mViewModel.getCameraRecord().getValue();
        mViewModel.getCameraRecord().observe(getViewLifecycleOwner(), record -> {
            if (record != mEarlierRecord) {
                ToastUtils.showShort(getString(record.getCode() == 1 ? R.string.camera_record_saved
                        : R.string.camera_record_fail, record.getMsg()));
            }
        });
    }

    /**
     * The end of a recording: code 1 and the file's path when it was saved, otherwise the
     * player's error code and message.
     */
    public static class CameraRecordBean {
        private int code;
        private String msg;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
