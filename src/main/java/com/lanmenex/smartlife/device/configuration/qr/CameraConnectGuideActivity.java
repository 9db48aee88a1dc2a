/*
 * Shows a QR code that carries the Wi-Fi name, the password and a pairing token, for the camera to
 * scan, then continues to /device/connect. initData asks the ViewModel for a token. When the token
 * arrives, the observer stores it in param, draws the code and enables Next, so Next only ever
 * forwards a param that already holds the token. If the fetch fails, a toast appears and Next
 * stays disabled.
 */
package com.lanmenex.smartlife.device.configuration.qr;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.common.utils.QrCodeUtils;
import com.lanmenex.smartlife.common.utils.ResUtil;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.device.data.ConfigurationParams;
import com.lanmenex.smartlife.device.databinding.DeviceQrConnectGuideBinding;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 摄像头扫码配网: a QR code with the Wi-Fi and a pairing token for the camera to read; once it beeps,
 * pairing goes on with that token.
 */
public class CameraConnectGuideActivity extends BaseMvvmActivity<CameraConnectGuideViewModel, DeviceQrConnectGuideBinding> {
    /**
     * The size passed to QrCodeUtils.create for the code image.
     */
    private static final int CODE_SIZE = 480;

    @Autowired(name = "param")
    ConfigurationParams param;

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_qr_connect_guide;
    }

    @Override
    public void initView() {
        setTitle(R.string.device_qr_title);
        // Next stays disabled until a token has arrived, so pairing cannot start without one.
        mDataBinding.btnNext.setEnabled(false);
    }

    @Override
    public void initData() {
        mViewModel.fetchToken(param);
    }

    @Override
    public void initListener() {
        mDataBinding.btnNext.setOnClickListener(v -> ARouter.getInstance().build("/device/connect")
                .withParcelable("param", param)
                .navigation(this));
    }

    @Override
    protected void initViewObservable() {
        mViewModel.getToken().observe(this, token -> {
            // The token is stored on param before the user can press Next, so the connect screen
            // reuses this token instead of asking the cloud for a new one.
            param.setToken(token);
            // LinkedHashMap keeps insertion order, so the JSON reads ssid, then password, then
            // token, e.g. {"ssid":"Home","password":"pw","token":"t"}.
            Map<String, String> content = new LinkedHashMap<>();
            content.put("ssid", param.getSsid());
            content.put("password", param.getPassword());
            content.put("token", token);
            mDataBinding.ivQrCode.setImageBitmap(QrCodeUtils.create(GsonUtils.toJson(content), CODE_SIZE));
            mDataBinding.btnNext.setEnabled(true);
        });
        // Nothing here re-enables Next, so after an error the screen stays stuck until it is
        // reopened.
        mViewModel.getShowErrorViewEvent().observe(this, e ->
                ToastUtils.showShort(ResUtil.getErrorMessageByCode(getApplicationContext(), e.code, e.message)));
    }
}
