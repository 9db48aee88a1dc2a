package com.lanmenex.smartlife.user.qrcode;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.LogUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.common.mvvm.viewmodel.CommonViewModel;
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
        try {
            BitMatrix matrix = new QRCodeWriter().encode("WCloud_ShareHouse:" + accountName + "##",
                    BarcodeFormat.QR_CODE, CODE_SIZE, CODE_SIZE);
            int[] pixels = new int[CODE_SIZE * CODE_SIZE];
            for (int y = 0; y < CODE_SIZE; y++) {
                for (int x = 0; x < CODE_SIZE; x++) {
                    pixels[y * CODE_SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            mDataBinding.qtCodeImg.setImageBitmap(Bitmap.createBitmap(pixels, CODE_SIZE, CODE_SIZE, Bitmap.Config.RGB_565));
        } catch (WriterException e) {
            LogUtils.e(e);
        }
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
