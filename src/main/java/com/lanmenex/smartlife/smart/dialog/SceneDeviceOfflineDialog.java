/*
 * Shows an alert that lists the devices given at construction and asks whether to go on. Each row
 * is the device name, followed by " · " and the room name when one is set. Cancel only closes the
 * alert, while the positive button calls the callback's onExecute.
 */
package com.lanmenex.smartlife.smart.dialog;

import android.content.Context;

import android.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneDeviceInfo;
import com.lanmenex.smartlife.smart.R;

import java.util.List;

/**
 * Lists a scene's offline devices before it runs; "run anyway" runs it.
 */
public class SceneDeviceOfflineDialog {

    public interface DialogExecuteCallBack {
        void onExecute();
    }

    /**
     * Read only when show builds the rows, so changes made to this list before show is called
     * appear in the alert.
     */
    private final List<WCloudSceneDeviceInfo> mDevices;
    private final DialogExecuteCallBack mCallBack;

    public SceneDeviceOfflineDialog(List<WCloudSceneDeviceInfo> devices, Context context, DialogExecuteCallBack callBack) {
        mDevices = devices;
        mCallBack = callBack;
    }

    public void show(AppCompatActivity activity) {
        String[] names = new String[mDevices.size()];
        for (int i = 0; i < names.length; i++) {
            WCloudSceneDeviceInfo info = mDevices.get(i);
            // A null room name leaves just the device name, e.g. "Lamp"; otherwise the row reads
            // "Lamp · Kitchen".
            names[i] = info.getDevice_name() + (info.getRoom_name() == null ? "" : " · " + info.getRoom_name());
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.device_offline_tips)
                .setItems(names, null)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.scene_run_anyway, (dialog, which) -> mCallBack.onExecute())
                .show();
    }
}
