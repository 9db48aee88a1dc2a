package com.lanmenex.smartlife.device.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.lanmenex.smartlife.common.widget.dialog.BaseDialog;
import com.lanmenex.smartlife.device.R;

/**
 * 分享方式：底部对话框，选择用分享码分享（{@link #MODE_CODE}）或分享给账号（{@link #MODE_ACCOUNT}）。
 * 点击一种方式先回调再关闭；由调用方把它加到自己的 FragmentManager 上。
 */
public class DeviceShareModeDialog extends BaseDialog {

    public static final int MODE_CODE = 1;
    public static final int MODE_ACCOUNT = 2;

    public interface OnModeSelectedListener {
        /**
         * @param mode {@link #MODE_CODE} or {@link #MODE_ACCOUNT}
         */
        void onModeSelected(int mode);
    }

    private OnModeSelectedListener mListener;

    /**
     * For the system re-creating the fragment; such a dialog closes at once (see BaseDialog).
     */
    public DeviceShareModeDialog() {
        super(true);
    }

    /**
     * @param activity the activity the caller adds the dialog to
     */
    public DeviceShareModeDialog(FragmentActivity activity, OnModeSelectedListener listener) {
        super(true);
        mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.device_share_mode_dialog, container, false);
        view.findViewById(R.id.tv_share_mode_code).setOnClickListener(v -> select(MODE_CODE));
        view.findViewById(R.id.tv_share_mode_account).setOnClickListener(v -> select(MODE_ACCOUNT));
        view.findViewById(R.id.tv_share_mode_cancel).setOnClickListener(v -> dismiss());
        return view;
    }

    private void select(int mode) {
        if (mListener != null) {
            mListener.onModeSelected(mode);
        }
        dismiss();
    }
}
