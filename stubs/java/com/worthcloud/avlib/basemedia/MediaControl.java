// Stand-in for MediaControl of the WorthCloud camera/P2P/MQTT library (com.worthcloud.*, not served): the cameras
// reached over P2P links, without real video. The cameras are the devices of the cloud SDK stand-in's store.
package com.worthcloud.avlib.basemedia;

import android.text.TextUtils;

import com.lanmenex.smartlife.sdk.cloud.CloudStore;
import com.worthcloud.avlib.bean.LinkInfo;
import com.worthcloud.avlib.listener.ValueCallBack;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps, per camera, its link, stream, intercom, voice channel, sound and recording. A camera can be
 * linked when the store knows it, it is online and it is not asleep (property "device_sleep" 1); a
 * link counts only while the camera stays online. The stand-in camera sends no frames: a live
 * stream runs until it is stopped, a replayed clip ends as soon as it starts, and a recording is an
 * empty file. Callbacks run on the library's own thread.
 */
public final class MediaControl {

    public enum PlayType {
        LIVE_TYPE,
        REPLAY_TYPE
    }

    /** The camera is offline, or the link to it is down. */
    public static final int ERROR_UNREACHABLE = 8200;
    /** No such camera. */
    public static final int ERROR_NO_DEVICE = 8201;
    /** The camera is asleep. */
    public static final int ERROR_SLEEPING = 8196;
    /** Recording needs a live stream; stopping needs a recording. */
    public static final int ERROR_NOT_RECORDING = 8202;
    /** A replay without a clip address. */
    public static final int ERROR_NO_CLIP = 8203;
    /** The recording file could not be written. */
    public static final int ERROR_FILE = 8204;
    /** Voice sent outside intercom mode. */
    public static final int ERROR_NO_INTERCOM = 8205;

    private static final MediaControl INSTANCE = new MediaControl();

    private final Map<String, Camera> mCameras = new HashMap<>();
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "worthcloud-p2p");
        thread.setDaemon(true);
        return thread;
    });
    private long mNextHandle = 1;

    private static final class Camera {
        LinkInfo link;
        boolean playing;
        boolean intercom;
        boolean voiceOpen;
        boolean mute;
        String recordPath;
        long voiceBytes;
    }

    private MediaControl() {
    }

    public static MediaControl getInstance() {
        return INSTANCE;
    }

    /** Opens a P2P link to the camera. */
    public void p2pLink(String deviceId, ValueCallBack<LinkInfo> callBack) {
        mExecutor.execute(() -> {
            int code = reachability(deviceId);
            if (code != 0) {
                synchronized (this) {
                    camera(deviceId).link = null;
                }
                callBack.fail(code, message(code));
                return;
            }
            LinkInfo link;
            synchronized (this) {
                link = new LinkInfo(deviceId, mNextHandle++);
                camera(deviceId).link = link;
            }
            callBack.success(link);
        });
    }

    /** Closes the link; the stream, intercom and recording on it end. */
    public synchronized void p2pUnlink(String deviceId) {
        Camera camera = camera(deviceId);
        camera.link = null;
        camera.playing = false;
        camera.intercom = false;
        camera.voiceOpen = false;
        camera.recordPath = null;
    }

    public boolean isLinked(String deviceId) {
        synchronized (this) {
            if (camera(deviceId).link == null) {
                return false;
            }
        }
        CloudStore store = CloudStore.get();
        return store.hasDevice(deviceId) && store.isDeviceOnline(deviceId);
    }

    /** Starts the live stream of a linked camera; success once it runs. */
    public void startLive(LinkInfo linkInfo, ValueCallBack<LinkInfo> callBack) {
        mExecutor.execute(() -> {
            String deviceId = linkInfo.getDeviceId();
            int code = reachability(deviceId);
            synchronized (this) {
                Camera camera = camera(deviceId);
                if (code == 0 && (camera.link == null || camera.link.getLinkHandle() != linkInfo.getLinkHandle())) {
                    code = ERROR_UNREACHABLE;
                }
                camera.playing = code == 0;
            }
            if (code == 0) {
                callBack.success(linkInfo);
            } else {
                callBack.fail(code, message(code));
            }
        });
    }

    /** Plays a recorded clip of the camera; success with the address when the clip has ended. */
    public void startReplay(String cameraId, String url, ValueCallBack<String> callBack) {
        mExecutor.execute(() -> {
            if (TextUtils.isEmpty(url)) {
                callBack.fail(ERROR_NO_CLIP, message(ERROR_NO_CLIP));
                return;
            }
            callBack.success(url);
        });
    }

    public synchronized void stopPlay(String deviceId) {
        camera(deviceId).playing = false;
    }

    public synchronized boolean isPlaying(String deviceId) {
        return camera(deviceId).playing && isLinked(deviceId);
    }

    /** Puts the camera in or out of intercom mode; entering it opens the voice channel. Needs a link. */
    public void p2pSetIntercom(String deviceId, boolean intercom) {
        if (!isLinked(deviceId)) {
            return;
        }
        synchronized (this) {
            Camera camera = camera(deviceId);
            camera.intercom = intercom;
            if (intercom) {
                camera.voiceOpen = true;
            }
        }
    }

    public synchronized boolean isIntercom(String deviceId) {
        return camera(deviceId).intercom;
    }

    /** Closes the voice channel from the phone to the camera. */
    public synchronized void p2pToDevieCloseVoice(String deviceId, int channel) {
        camera(deviceId).voiceOpen = false;
    }

    /** Sends recorded voice to the camera's speaker; 0 when the camera takes it. */
    public int p2pSendVoice(String deviceId, byte[] data, int length) {
        if (!isLinked(deviceId)) {
            return ERROR_UNREACHABLE;
        }
        synchronized (this) {
            Camera camera = camera(deviceId);
            if (!camera.intercom || !camera.voiceOpen) {
                return ERROR_NO_INTERCOM;
            }
            camera.voiceBytes += Math.max(0, Math.min(length, data.length));
            return 0;
        }
    }

    /** Bytes of voice the camera has taken so far. */
    public synchronized long getVoiceBytes(String deviceId) {
        return camera(deviceId).voiceBytes;
    }

    public synchronized void setMute(String deviceId, boolean mute) {
        camera(deviceId).mute = mute;
    }

    public synchronized boolean isMute(String deviceId) {
        return camera(deviceId).mute;
    }

    /** Starts recording the live stream into the file; 0 when it started. */
    public synchronized int startRecord(String deviceId, String filePath) {
        Camera camera = camera(deviceId);
        if (!camera.playing || !isLinked(deviceId) || TextUtils.isEmpty(filePath)) {
            return ERROR_NOT_RECORDING;
        }
        camera.recordPath = filePath;
        return 0;
    }

    /** Ends the recording; success with the file's path once it is written. */
    public void stopRecord(String deviceId, ValueCallBack<String> callBack) {
        mExecutor.execute(() -> {
            String path;
            synchronized (this) {
                Camera camera = camera(deviceId);
                path = camera.recordPath;
                camera.recordPath = null;
            }
            if (path == null) {
                callBack.fail(ERROR_NOT_RECORDING, message(ERROR_NOT_RECORDING));
                return;
            }
            File file = new File(path);
            try {
                File dir = file.getParentFile();
                if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                    throw new IOException("Cannot create " + dir);
                }
                if (!file.exists() && !file.createNewFile()) {
                    throw new IOException("Cannot create " + file);
                }
            } catch (IOException e) {
                callBack.fail(ERROR_FILE, e.getMessage());
                return;
            }
            callBack.success(path);
        });
    }

    private Camera camera(String deviceId) {
        Camera camera = mCameras.get(deviceId);
        if (camera == null) {
            camera = new Camera();
            mCameras.put(deviceId, camera);
        }
        return camera;
    }

    private static int reachability(String deviceId) {
        CloudStore store = CloudStore.get();
        if (deviceId == null || !store.hasDevice(deviceId)) {
            return ERROR_NO_DEVICE;
        }
        if (!store.isDeviceOnline(deviceId)) {
            return ERROR_UNREACHABLE;
        }
        Map<String, Object> status = store.deviceStatus(deviceId);
        Object sleep = status == null ? null : status.get("device_sleep");
        if (sleep instanceof Number && ((Number) sleep).intValue() == 1) {
            return ERROR_SLEEPING;
        }
        return 0;
    }

    private static String message(int code) {
        switch (code) {
            case ERROR_UNREACHABLE:
                return "camera unreachable";
            case ERROR_NO_DEVICE:
                return "no such camera";
            case ERROR_SLEEPING:
                return "camera asleep";
            case ERROR_NOT_RECORDING:
                return "not recording";
            case ERROR_NO_CLIP:
                return "no clip";
            default:
                return "error " + code;
        }
    }
}
