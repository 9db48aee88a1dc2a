package com.lanmenex.smartlife.user.qrcode;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.common.mvvm.viewmodel.CommonViewModel;
import com.lanmenex.smartlife.common.utils.QrCodeUtils;
import com.lanmenex.smartlife.user.R;
import com.lanmenex.smartlife.user.databinding.UserQrActivityBinding;

/**
 * 我的二维码: a code of the account for a home owner to scan, which shares the owner's home with
 * this account (the scan screen reads "WCloud_ShareHouse:" + account + "##").
 */
public class UserQrCodeActivity extends BaseMvvmActivity<CommonViewModel, UserQrActivityBinding> {
    private static final int CODE_SIZE = 480;

    @Autowired
    String accountName;
    @Autowired
    String nickName;

    @Override
    protected int getContentLayoutId() {
        return R.layout.user_qr_activity;
    }

    @Override
    public void initView() {
        setTitle(R.string.user_mine_qr_code);
        mDataBinding.qtCodeImg.setImageBitmap(QrCodeUtils.create("WCloud_ShareHouse:" + accountName + "##", CODE_SIZE));
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    @Override
    protected void initViewObservable() {
    }
}
