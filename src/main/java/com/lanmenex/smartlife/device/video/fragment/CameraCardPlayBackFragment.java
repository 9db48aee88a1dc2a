package com.lanmenex.smartlife.device.video.fragment;

import androidx.fragment.app.Fragment;

import com.lanmenex.smartlife.device.R;

/**
 * 卡回放: the playback screen's memory-card tab. The camera library gives no way to list or play
 * the card's recordings, so the tab says there are none.
 */
public class CameraCardPlayBackFragment extends Fragment {

    public CameraCardPlayBackFragment() {
        super(R.layout.device_camera_card_play_back_fragment);
    }
}
