package com.lanmenex.smartlife.common.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.lanmenex.smartlife.common.R;

/**
 * 对话框基类：以 DialogFragment 显示在传入的 Activity 上。
 * 文字和监听只保存在对象里，所以由系统重建的对话框会直接关闭。
 */
public abstract class BaseDialog extends AppCompatDialogFragment {

    private boolean mShowing;

    /**
     * @param bottom true docks the dialog to the bottom edge at full width; false centres it at
     *               80% of the screen width
     */
    protected BaseDialog(boolean bottom) {
        setStyle(STYLE_NO_TITLE, bottom ? R.style.common_BottomDialog : R.style.common_Dialog);
    }

    /**
     * Adds the dialog to the activity; it appears once the activity's pending fragment work runs
     * (the next main-loop message). Does nothing while the dialog is showing or about to, or once
     * the activity has saved its state.
     */
    protected void showDialog(FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        if (mShowing || isAdded() || manager.isStateSaved()) {
            return;
        }
        mShowing = true;
        show(manager, getClass().getSimpleName());
    }

    /**
     * Whether the dialog is showing or about to show.
     */
    public boolean isShowing() {
        return mShowing;
    }

    /**
     * Closes the dialog, also when it was asked for but has not appeared yet. Safe to call
     * after the activity has saved its state.
     */
    @Override
    public void dismiss() {
        if (mShowing || isAdded()) {
            mShowing = false;
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restored by the system without its texts and listeners.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window == null) {
            return;
        }
        if (getTheme() == R.style.common_BottomDialog) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        mShowing = false;
        super.onDismiss(dialog);
    }
}
