/*
 * Hosts the two pages shown after a bind. The name page and the room page share this activity's
 * ModifyViewModel, which gets the device id and configuration params from the intent before the
 * base setup runs. Loading and error events from the view model show a spinner or a toast. The
 * finish event opens the home route and closes this activity.
 */
package com.lanmenex.smartlife.device.modify;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.lanmenex.smartlife.common.mvvm.BaseFragmentsActivity;
import com.lanmenex.smartlife.common.utils.ResUtil;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.device.data.ConfigurationParams;
import com.lanmenex.smartlife.device.databinding.DeviceFragmentActivityBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Opened after a successful bind: name the device, choose its room, then back to the home page.
 */
public class ModifyActivity extends BaseFragmentsActivity<ModifyViewModel, DeviceFragmentActivityBinding> {

    @Autowired(name = "param")
    ConfigurationParams param;

    @Autowired(name = "deviceId")
    String deviceId;

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_fragment_activity;
    }

    @Override
    public void initView() {
        // These are set before super.initView() so the shared view model already holds them when
        // the base setup runs.
        mViewModel.deviceId = deviceId;
        mViewModel.param = param;
        super.initView();
    }

    @Override
    protected List<Fragment> initFragments() {
        List<Fragment> res = new ArrayList<>();
        // The order matters: index 0 is the name page and index 1 the room page, which is the
        // index navigate(1) in the view model moves to.
        res.add((Fragment) ARouter.getInstance().build("/device/connect_modify_name").navigation());
        res.add((Fragment) ARouter.getInstance().build("/device/connect_modify_room").navigation());
        return res;
    }

    @Override
    protected void initViewObservable() {
        super.initViewObservable();
        mViewModel.getShowLoadingViewEvent().observe(this, this::toggleLoading);
        mViewModel.getShowErrorViewEvent().observe(this, e ->
                ToastUtils.showShort(ResUtil.getErrorMessageByCode(getApplicationContext(), e.code, e.message)));
        mViewModel.getFinishEvent().observe(this, done -> {
            ARouter.getInstance().build("/main/index").navigation(this);
            finish();
        });
    }
}
