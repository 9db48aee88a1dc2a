package com.lanmenex.smartlife.smart;

import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.lifecycle.ViewModelProvider;

import com.lanmenex.smartlife.common.core.BaseActivity;
import com.lanmenex.smartlife.common.mvvm.viewmodel.ViewModelFactory;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.smart.viewmodel.SceneAutoEditViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the device of a scene action: the current house's devices; a tap opens the device's
 * functions, which hand the rule straight back to the editor that opened this screen.
 */
public class SceneTaskSettingActivity extends BaseActivity {
    protected final List<String> mRows = new ArrayList<>();
    private List<DeviceDetail> mDevices;

    @Override
    protected void initContentView() {
        ListView list = new ListView(this);
        list.setId(R.id.scene_rows);
        list.setOnItemClickListener((parent, row, position, id) -> onRowClick(position));
        setContentView(list);
    }

    /** The content is a list made in code. */
    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    public void initView() {
        setTitle(R.string.scene_task_title);
    }

    @Override
    public void initData() {
        SceneAutoEditViewModel viewModel = new ViewModelProvider(this, ViewModelFactory.getInstance(getApplication())).get(SceneAutoEditViewModel.class);
        mDevices = viewModel.getAllDeviceListByHouseId();
        for (DeviceDetail device : mDevices) {
            mRows.add(device.getName());
        }
        ((ListView) mRootView.findViewById(R.id.scene_rows)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mRows));
    }

    @Override
    public void initListener() {
    }

    /** Rows before the devices (the condition screen's timer row); 0 here. */
    protected void onRowClick(int position) {
        DeviceDetail device = mDevices.get(position - (mRows.size() - mDevices.size()));
        Intent intent = new Intent(this, SceneDeviceFeaturesActivity.class)
                .putExtra("device", device)
                .putExtra("condition", this instanceof SceneConditionSettingActivity)
                .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        finish();
    }
}
