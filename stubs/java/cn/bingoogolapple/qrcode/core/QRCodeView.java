// Stand-in for BGA QR scanner's QRCodeView (cn.bingoogolapple:bga-qrcode-core). There is no
// camera preview here: the view shows the scan box, takes a camera id and its torch through
// Android's CameraManager and tells its delegate when no camera can be had; codes are read from
// pictures by zxing.QRCodeDecoder, not from a live preview.
package cn.bingoogolapple.qrcode.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

public abstract class QRCodeView extends RelativeLayout {
    private final ScanBoxView mScanBoxView;
    private Delegate mDelegate;
    /** Id of the camera taken by startCamera, null when none is. */
    private String mCameraId;
    private boolean mFlashlightOn;

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScanBoxView = new ScanBoxView(context);
        mScanBoxView.setVisibility(INVISIBLE);
        addView(mScanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /**
     * Takes the first camera. Without the CAMERA permission or without a camera the delegate is
     * told (onScanQRCodeOpenCameraError) and nothing is taken.
     */
    public void startCamera() {
        if (mCameraId != null) {
            return;
        }
        String cameraId = null;
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            CameraManager manager = (CameraManager) getContext().getSystemService(Context.CAMERA_SERVICE);
            try {
                String[] ids = manager != null ? manager.getCameraIdList() : new String[0];
                cameraId = ids.length > 0 ? ids[0] : null;
            } catch (CameraAccessException e) {
                cameraId = null;
            }
        }
        if (cameraId == null) {
            if (mDelegate != null) {
                mDelegate.onScanQRCodeOpenCameraError();
            }
            return;
        }
        mCameraId = cameraId;
    }

    public void stopCamera() {
        closeFlashlight();
        mCameraId = null;
        mScanBoxView.setVisibility(INVISIBLE);
    }

    /**
     * Shows the scan box.
     */
    public void startSpotAndShowRect() {
        showScanRect();
    }

    public void showScanRect() {
        mScanBoxView.setVisibility(VISIBLE);
    }

    /**
     * Lights the taken camera's torch; does nothing while no camera is taken.
     */
    public void openFlashlight() {
        if (mCameraId != null && setTorch(true)) {
            mFlashlightOn = true;
        }
    }

    public void closeFlashlight() {
        if (mFlashlightOn) {
            setTorch(false);
            mFlashlightOn = false;
        }
    }

    private boolean setTorch(boolean on) {
        CameraManager manager = (CameraManager) getContext().getSystemService(Context.CAMERA_SERVICE);
        if (manager == null || mCameraId == null) {
            return false;
        }
        try {
            manager.setTorchMode(mCameraId, on);
            return true;
        } catch (CameraAccessException | IllegalArgumentException e) {
            // no flash unit on this camera, or the camera is busy
            return false;
        }
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
