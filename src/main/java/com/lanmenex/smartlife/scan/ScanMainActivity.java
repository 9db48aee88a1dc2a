/*
 * Screen that reads a QR code from the camera, or decodes one from a gallery image, and turns it
 * into a share request. The camera starts shortly after each onResume and stops in onStop. Decoded
 * text reaches onScanQRCodeSuccess, which sends house-share codes to ScanMainViewModel.shareHouse
 * and device or group codes to shareDeviceByShareCode. The view model's success event shows a
 * toast, sets RESULT_OK and closes the screen, and its error event shows a message. Gallery
 * decoding runs through RxJava off the main thread, and its subscriptions are kept until onDestroy
 * disposes them.
 */
package com.lanmenex.smartlife.scan;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Observer;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.common.utils.ResUtil;
import com.lanmenex.smartlife.common.utils.ToastExUtils;
import com.lanmenex.smartlife.common.widget.dialog.MessageDialog;
import com.lanmenex.smartlife.scan.databinding.ScanMainActivityBinding;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class ScanMainActivity extends BaseMvvmActivity<ScanMainViewModel, ScanMainActivityBinding> implements QRCodeView.Delegate {
    /**
     * Tracks the torch state locally by toggling on each click; it is not read back from the
     * camera. onStop, which turns the torch off, clears it.
     */
    private Boolean flashlightIsOpen = false;
    private boolean isScanPaused = false;
    /**
     * decodeBitmap adds every subscription here, one per picked image, and onDestroy disposes
     * those still running.
     */
    private ArrayList<Disposable> mDisposables = new ArrayList<>();
    private AtomicInteger mAtomicInteger = new AtomicInteger(0);
    private RxPermissions mRxPermissions;
    /**
     * Set by showPermissionDialog. startScan dismisses and clears it, so coming back from the
     * settings screen closes the prompt.
     */
    private MessageDialog mMessageDialog;


    @Override
    protected void onCreated(Bundle savedInstanceState) {
        super.onCreated(savedInstanceState);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.scan_main_activity;
    }

    @Override
    protected boolean enableToolbar() {
        return false;
    }

    @Override
    public void initView() {
        mRootView.setFitsSystemWindows(false);
        // Stretches the scan box to the full screen width.
        mDataBinding.zXingView.getScanBoxView().setRectWidth(ScreenUtils.getScreenWidth());
        // Routes scan results, camera-open errors and brightness changes from the scanner view to
        // this activity's QRCodeView.Delegate methods.
        mDataBinding.zXingView.setDelegate(this);

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        mDataBinding.llChangeFlashlight.setOnClickListener(view -> {
            flashlightIsOpen = !flashlightIsOpen;
            if (flashlightIsOpen) {
                mDataBinding.zXingView.openFlashlight();
            } else {
                mDataBinding.zXingView.closeFlashlight();
            }
        });
        mDataBinding.llOpenAlbum.setOnClickListener(view -> {
            // Request code 2 marks the gallery pick, and onActivityResult matches on it.
            Intent picture = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(picture, 2);
        });
        mDataBinding.flActionBack.setOnClickListener(view -> {
            finish();
        });
    }

    @Override
    protected void initViewObservable() {
        mViewModel.getSuccessEvent().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Only SHARE_SUCCESS is acted on; any other value is ignored.
                if (s.equals(ScanMainViewModel.SHARE_SUCCESS)) {
                    ToastExUtils.showCustomToast(ToastExUtils.TYPE_SUCCESS, getString(R.string.user_scan_share_success));
                    // RESULT_OK tells the starting screen that a share went through.
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
        mViewModel.getShowErrorViewEvent().observe(this, e -> {
            ToastUtils.showShort(ResUtil.getErrorMessageByCode(getApplicationContext(), e.code));
        });
    }

    private void startScan() {
        //关闭Dialog
        if (mMessageDialog != null && mMessageDialog.isShowing()) {
            mMessageDialog.dismiss();
            mMessageDialog = null;
        }
        // Runs on every resume, after any open dialog is dismissed. A camera that cannot be opened
        // reports back through onScanQRCodeOpenCameraError.
        mDataBinding.zXingView.startCamera();
        mDataBinding.zXingView.startSpotAndShowRect();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The start is posted through the scanner view's queue with a 50 ms delay instead of
        // running inside onResume.
        mDataBinding.zXingView.postDelayed(() -> {
            startScan();
        }, 50);
    }

    private void showErrorMsg() {
        // After the warning, scanning restarts so the user can try another code.
        ToastExUtils.showCustomToast(this, ToastExUtils.TYPE_WARNING, R.string.scan_invalidate_message);
        startScan();
    }

    private void decodeBitmap(Uri data) {
        // Traces a Uri to a bitmap through the content resolver, then to decoded text. A null
        // bitmap, an undecodable image or any thrown error all end as "" via the maps and
        // onErrorReturn. onScanQRCodeSuccess, run on the main thread after the value is emitted,
        // answers "" with the warning and a restarted scan. Loading shows on subscribe and is
        // hidden in doFinally.
        Disposable disposable = Observable.just(data)
                .map(imageUri -> MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri))
                .map(image -> {
                    if (image == null) {
                        return "";
                    }
                    String decode = QRCodeDecoder.syncDecodeQRCode(image);
                    return decode == null ? "" : decode;
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable1 -> showLoading())
                .onErrorReturn(throwable -> "")
                .doFinally(() -> {
                    hideLoading();
                    isScanPaused = false;
                })
                .doOnError(error -> showErrorMsg())
                .doAfterNext(this::onScanQRCodeSuccess).subscribe();
        mDisposables.add(disposable);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 0 only shows the cancel toast.
        if (requestCode == 0) {
            ToastUtils.showShort(getResources().getString(R.string.cancel));
        }
        if (requestCode == 2) {
            // A dismissed picker returns no data, which is reported as a cancel.
            if (data != null) {
                // Shows the scan box again before the image is decoded.
                mDataBinding.zXingView.showScanRect();
                decodeBitmap(data.getData());
            } else ToastUtils.showShort(getResources().getString(R.string.cancel));
        }
    }

    @Override
    protected void onStop() {
        // The camera is released in onStop, its torch with it; onResume starts it again.
        mDataBinding.zXingView.stopCamera();
        flashlightIsOpen = false;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The scanner view is released first; then pending decodes are disposed, so their
        // callbacks do not reach the destroyed activity.
        mDataBinding.zXingView.onDestroy();
        for (Disposable disposable : mDisposables) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        mMessageDialog = null;
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // A 200 ms pulse for every result, valid or not, including an empty gallery decode.
        vibrator.vibrate(200);
    }

    /**
     * Returns the text between the first ':' and the first "##". For example,
     * "WCloud_ShareHouse:abc##x" gives "abc". A "##" must follow the colon, so only a house-share
     * code that holds one is passed here.
     */
    public String getAccountName(String wCloudShareHouse) {
        int startIndex = wCloudShareHouse.indexOf(":");
        int endIndex = wCloudShareHouse.indexOf("##");
        return wCloudShareHouse.substring(startIndex + 1, endIndex);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate();
        // The prefix includes the colon, so "WCloud_ShareHouse" without it falls to the error
        // branch.
        String WCloud_Share_House = "WCloud_ShareHouse:";
        Log.d("code result ===", result);
        // A house-share prefix with its "##" end goes to shareHouse. Text starting with "device##"
        // or "group##" is shared by code. Any other text, empty included, shows an error and
        // restarts scanning.
        if (!TextUtils.isEmpty(result) && result.startsWith(WCloud_Share_House) && result.contains("##")) {
            // Only the account name is passed on; the view model takes the house id from the
            // model.
            mViewModel.shareHouse(getAccountName(result));
        } else if (!TextUtils.isEmpty(result)) {
            if (result.startsWith("device##") || result.startsWith("group##")) {
                // The whole scanned text, prefix included, is sent as the share code.
                mViewModel.shareDeviceByShareCode(result);
            } else {
                showErrorMsg();
            }
        } else {
            showErrorMsg();
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        Log.d("BrightnessChanged ===", String.valueOf(isDark));
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.d("OpenCameraError ===", "onScanQRCodeOpenCameraError");
        // Any camera-open failure is handled as a missing permission. The dialog offers the app
        // settings, and its cancel button closes the screen.
        showPermissionDialog();
    }

    private void showPermissionDialog() {
        mMessageDialog = MessageDialog.show(ScanMainActivity.this, getString(R.string.permission_tips, getString(R.string.camera)), "",
                getString(R.string.action_to_settings))
                .setConfirmClickListener((baseDialog) -> {
                    AppUtils.launchAppDetailsSettings();
                }).setCancelClickListener(baseDialog -> {
                    finish();
                });
    }

}
