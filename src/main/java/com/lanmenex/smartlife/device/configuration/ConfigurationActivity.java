/*
 * Screen that runs a provisioning attempt and shows its progress. It receives ConfigurationParams
 * and a BluetoothDevice by ARouter injection and asks the view model to connect. For the BLE
 * linker pairing type it first asks the user to enable Bluetooth and connects only after that
 * succeeds. View model streams drive three step indicators, a countdown, error toasts and a
 * failure layout, and a bind result navigates on to the modify page. A hidden log panel opens
 * after repeated quick taps on the title bar.
 */
package com.lanmenex.smartlife.device.configuration;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.common.utils.ResUtil;
import com.lanmenex.smartlife.common.widget.dialog.MessageDialog;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.device.client.Client;
import com.lanmenex.smartlife.device.client.channel.ble.scan.BleScannerManager;
import com.lanmenex.smartlife.device.client.channel.ble.smartble.BleManager;
import com.lanmenex.smartlife.device.data.ConfigurationParams;
import com.lanmenex.smartlife.device.data.ConfigurationState;
import com.lanmenex.smartlife.device.databinding.DeviceConnectActivityBinding;
import com.lanmenex.smartlife.device.event.PopStackEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 配网页面
 */
public class ConfigurationActivity extends BaseMvvmActivity<ConfigurationViewModel, DeviceConnectActivityBinding> {

    /**
     * Null until showLogcat inflates the panel; until then step messages are not kept anywhere on
     * screen.
     */
    private RecyclerView mLogcatList;
    private LogcatAdapter mLogcatAdapter;

    /**
     * Identifies the enable-Bluetooth request so onActivityResult can resume the connection.
     */
    private static final int REQUEST_CODE_OPEN_BLE = 0x10;

    @Autowired(name = "param")
    ConfigurationParams param;

    @Autowired(name = "bluetoothDevice")
    BluetoothDevice bluetoothDevice;

    @Override
    public void initData() {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_connect_activity;
    }

    @Override
    public void initView() {
        // 蓝牙配网时需先打开蓝牙
        if (param != null && param.getParingType() == Client.TYPE_BLE_LINKER && !BleScannerManager.getInstance().isBlueEnable()) {
            // If the user declines, connect is never called, because onActivityResult connects
            // only on RESULT_OK.
            MessageDialog.show(this, R.string.open_ble, 0, R.string.to_open)
                    .setConfirmClickListener(baseDialog -> BleManager.enableForActivity(this, REQUEST_CODE_OPEN_BLE));
        } else {
            mViewModel.connect(bluetoothDevice);
        }

    }

    /**
     * Together with mLastClickTimes, counts quick title taps that open the log panel.
     */
    private int mClickCount = 0;
    private long mLastClickTimes = 0;

    @Override
    public void initListener() {
        if (mTitleBar != null) {
            mTitleBar.setOnClickListener(v -> {
                // A gap over 1000 ms consumes that tap and clears the timestamp but keeps
                // mClickCount, so taps five seconds apart still add up; the sixth counted tap
                // opens the panel and every later one calls showLogcat again.
                if (mLastClickTimes != 0 && (System.currentTimeMillis() - mLastClickTimes) > 1000) {
                    mLastClickTimes = 0;
                    return;
                }
                mLastClickTimes = System.currentTimeMillis();
                if (mClickCount < 5) {
                    mClickCount++;
                    return;
                }
                showLogcat();
            });
        }
    }

    @Override
    protected void onDataBindingCreated() {
        super.onDataBindingCreated();
        // The view model's notify listener is registered once data binding exists.
        mViewModel.registerNotifyListener();
    }

    @Override
    protected void initViewObservable() {

        // Params go to the view model before any observer is attached.
        mViewModel.setParams(param);

        mViewModel.getBindState().observe(this, this::updateStateView);
        mViewModel.getBindResult().observe(this, device -> {
            LogUtils.d("绑定成功");
            ARouter.getInstance().build("/device/connect_modify")
                    .withString("deviceId", device.getDeviceId())
                    .withParcelable("param", param)
                    .navigation();
            // Finishing removes this screen so back navigation does not return to a finished
            // attempt.
            finish();
        });
        mViewModel.getShowErrorViewEvent().observe(this, e -> {
            ToastUtils.showShort(ResUtil.getErrorMessageByCode(getApplicationContext(), e.code));
        });
        mViewModel.getTimeOutCount().observe(this, aLong -> mDataBinding.countDownText.setText(aLong + "S"));
        mViewModel.getLogcatEvent().observe(this, s -> {
            LogUtils.d("step msg", s);
            if (mLogcatAdapter != null && !TextUtils.isEmpty(s)) {
                mLogcatAdapter.addData(s);
            }
        });
    }

    private void updateStateView(ConfigurationState configurationState) {
        // Index 0 to 2 marks earlier steps done, the indexed step active with the reported state
        // and later steps idle; any other index leaves the steps unchanged.
        int index = configurationState.getIndex();
        switch (index) {
            case 2:
                mDataBinding.step0.setState(ConfigurationState.STATE_DONE).setActive(false);
                mDataBinding.step1.setState(ConfigurationState.STATE_DONE).setActive(false);
                mDataBinding.step2.setState(configurationState.getState()).setActive(true);
                break;
            case 1:
                mDataBinding.step0.setState(ConfigurationState.STATE_DONE).setActive(false);
                mDataBinding.step1.setState(configurationState.getState()).setActive(true);
                mDataBinding.step2.setState(ConfigurationState.STATE_IDLE).setActive(false);
                break;
            case 0:
                mDataBinding.step0.setState(configurationState.getState()).setActive(true);
                mDataBinding.step1.setState(ConfigurationState.STATE_IDLE).setActive(false);
                mDataBinding.step2.setState(ConfigurationState.STATE_IDLE).setActive(false);
                break;
        }

        if (configurationState.isFailure()) {
            mDataBinding.connectLayout.setVisibility(View.GONE);
            mDataBinding.title.setText(R.string.device_connect_fail);
            // The stub proxy returns null once inflated, so the failure view and its listeners are
            // set up only on the first failure.
            if (mDataBinding.failLayout.getViewStub() != null) {
                View inflate = mDataBinding.failLayout.getViewStub().inflate();
                inflate.findViewById(R.id.btn_retry).setOnClickListener((v) -> {
                    // Retry posts an event to pop back to the Wi-Fi step before closing; the
                    // change button only closes.
                    EventBus.getDefault().post(PopStackEvent.popToWifi());
                    finish();
                });
                inflate.findViewById(R.id.btn_change).setOnClickListener((v) -> finish());
            }
        }

    }

    private void showLogcat() {
        if (mLogcatList == null) {
            // After the first inflation the stub is gone, so a layout without android.R.id.list
            // leaves the adapter null for good.
            ViewStub viewStub = mDataBinding.logcatLayout.getViewStub();
            if (viewStub != null) {
                View inflate = viewStub.inflate();
                mLogcatList = inflate.findViewById(android.R.id.list);
                if (mLogcatList == null) {
                    return;
                }
                mLogcatList.setLayoutManager(new LinearLayoutManager(this));
                mLogcatAdapter = new LogcatAdapter();
                mLogcatList.setAdapter(mLogcatAdapter);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_OPEN_BLE && resultCode == Activity.RESULT_OK) {
            mViewModel.connect(bluetoothDevice);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shows each step message as one row in text1.
     */
    static class LogcatAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


        public LogcatAdapter() {
            super(R.layout.device_logcat_item);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, String s) {
            baseViewHolder.setText(android.R.id.text1, s);
        }
    }
}
