/*
 * Hosts room management in one fragment container: RoomListFragment first, then a
 * RoomSettingFragment for a room the list opens. The activity's RoomSettingViewModel reports
 * errors as toasts and switches the loading view on and off.
 */
package com.lanmenex.smartlife.family.room.setting;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ToastUtils;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.common.utils.ResUtil;
import com.lanmenex.smartlife.family.R;
import com.lanmenex.smartlife.family.databinding.FamilyRoomManagerActivityBinding;

/**
 * 房间管理: the house's rooms, then one room's settings (back returns to the rooms).
 */
public class RoomManagerActivity extends BaseMvvmActivity<RoomSettingViewModel, FamilyRoomManagerActivityBinding> {
    @Autowired
    int houseId;

    @Override
    protected int getContentLayoutId() {
        return R.layout.family_room_manager_activity;
    }

    @Override
    public void initView() {
        setTitle(R.string.room_manager_title);
    }

    @Override
    public void initData() {
        // After recreation the fragment manager restores the current fragment, so the list is
        // added only when the container is empty; adding it again would stack a second list on the
        // first.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, RoomListFragment.newInstance(houseId))
                    .commit();
        }
    }

    @Override
    public void initListener() {
    }

    void openRoom(int roomId) {
        // replace destroys the list's view but keeps the list fragment on the back stack, and the
        // settings get the same houseId this activity was started with.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, RoomSettingFragment.newInstance(houseId, roomId))
                .addToBackStack(null)
                .commit();
    }

    @Override
    protected void initViewObservable() {
        mViewModel.getShowErrorViewEvent().observe(this, e ->
                ToastUtils.showShort(ResUtil.getErrorMessageByCode(getApplicationContext(), e.code, e.message)));
        mViewModel.getShowLoadingViewEvent().observe(this, this::toggleLoading);
    }
}
