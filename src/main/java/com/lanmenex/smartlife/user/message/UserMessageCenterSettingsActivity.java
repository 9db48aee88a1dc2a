/*
 * Lets the user turn two kinds of push messages on and off, notice (type 6) and warning (type 5).
 * Each switch is an image placed inside a list item. initData asks the view model for the current
 * status. The switchStatus observer sets both images, and each click requests the opposite value
 * through pushControl. The getSwitch observer then records the confirmed value for one type and
 * redraws only that image. warnEnable and noticeEnable hold the last known state, which the
 * observers and the click listeners share.
 */
package com.lanmenex.smartlife.user.message;

import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.SizeUtils;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.sdk.message.entity.WCloudPushSwitchStatus;
import com.lanmenex.smartlife.user.R;
import com.lanmenex.smartlife.user.databinding.UserMessageCenterSettingsActivityBinding;

/**
 * 消息推送控制开关
 */
@SuppressWarnings("unused")
public class UserMessageCenterSettingsActivity extends BaseMvvmActivity<UserMessageCenterSettingsViewModel, UserMessageCenterSettingsActivityBinding> {

    /**
     * These type codes are matched against the type of each server control entry; entries with
     * other types are ignored.
     */
    private static int PUSH_TYPE_WARN = 5;
    private static int PUSH_TYPE_NOTICE = 6;

    /**
     * Only 1 counts as on; any other enable value draws the off image.
     */
    private static int SWITCH_ENABLE = 1;
    private static int SWITCH_DISABLE = 2;

    private AppCompatImageView mWarnSwitch;
    private AppCompatImageView mNoticeSwitch;

    /**
     * Both switches count as on until the server reports otherwise.
     */
    private int warnEnable = SWITCH_ENABLE;
    private int noticeEnable = SWITCH_ENABLE;

    @Override
    protected int getContentLayoutId() {
        return R.layout.user_message_center_settings_activity;
    }

    @Override
    protected void initViewObservable() {
        mViewModel.switchStatus().observe(this, new Observer<WCloudPushSwitchStatus>() {
            @Override
            public void onChanged(WCloudPushSwitchStatus wCloudPushSwitchStatus) {
                // An empty control list shows both switches as on.
                if (wCloudPushSwitchStatus.getControl_list().size() == 0) {
                    mWarnSwitch.setBackgroundResource(R.mipmap.ic_common_list_item_on);
                    mNoticeSwitch.setBackgroundResource(R.mipmap.ic_common_list_item_on);
                } else {
                    // If a type appears more than once, the last entry wins. A type that is absent
                    // keeps its previous value. For example, a list holding only type 5 with
                    // enable 2 turns warning off and leaves notice on.
                    for (int i = 0; i < wCloudPushSwitchStatus.getControl_list().size(); i++) {
                        WCloudPushSwitchStatus.ControlListBean item = wCloudPushSwitchStatus.getControl_list().get(i);
                        int type = item.getType();
                        int enable = item.getEnable();
                        if (type == PUSH_TYPE_WARN) {
                            warnEnable = enable;
                        } else if (type == PUSH_TYPE_NOTICE) {
                            noticeEnable = enable;
                        }
                    }
                    mWarnSwitch.setBackgroundResource(warnEnable == SWITCH_ENABLE ? R.mipmap.ic_common_list_item_on : R.mipmap.ic_common_list_item_off);
                    mNoticeSwitch.setBackgroundResource(noticeEnable == SWITCH_ENABLE ? R.mipmap.ic_common_list_item_on : R.mipmap.ic_common_list_item_off);
                }
            }
        });
        mViewModel.getSwitch().observe(this, new Observer<WCloudPushSwitchStatus.ControlListBean>() {
            @Override
            public void onChanged(WCloudPushSwitchStatus.ControlListBean data) {
                // A null result is ignored, and only the switch whose type matches is updated.
                if (data != null) {
                    if (data.getType() == PUSH_TYPE_WARN) {
                        warnEnable = data.getEnable();
                        mWarnSwitch.setBackgroundResource(warnEnable == SWITCH_ENABLE ? R.mipmap.ic_common_list_item_on : R.mipmap.ic_common_list_item_off);
                    } else if (data.getType() == PUSH_TYPE_NOTICE) {
                        noticeEnable = data.getEnable();
                        mNoticeSwitch.setBackgroundResource(noticeEnable == SWITCH_ENABLE ? R.mipmap.ic_common_list_item_on : R.mipmap.ic_common_list_item_off);
                    }
                }
            }
        });
    }

    @Override
    public void initView() {
        initSwitch();
    }

    @Override
    public void initData() {
        mViewModel.fetchMessageCenterPushSwitchStatus();
    }

    @Override
    public void initListener() {
        // The state fields are not changed here; they change only when getSwitch delivers the
        // result. For example, with noticeEnable at 1 a tap sends 2.
        mNoticeSwitch.setOnClickListener(view -> mViewModel.pushControl(PUSH_TYPE_NOTICE, noticeEnable == SWITCH_ENABLE ? SWITCH_DISABLE : SWITCH_ENABLE));
        mWarnSwitch.setOnClickListener(view -> mViewModel.pushControl(PUSH_TYPE_WARN, warnEnable == SWITCH_ENABLE ? SWITCH_DISABLE : SWITCH_ENABLE));
    }

    /**
     * This must run before either observer fires or the listeners are set, because both
     * dereference the two image views created here.
     */
    private void initSwitch() {
        // 设置消息开关
        mNoticeSwitch = new AppCompatImageView(this);
        // The item's extra-view layout params are sized to 45 by 21 dp, converted to pixels, for
        // the switch image.
        ViewGroup.LayoutParams noticeLayoutParams = mDataBinding.noticePush.getExtraLayoutParams();
        noticeLayoutParams.width = SizeUtils.dp2px(45);
        noticeLayoutParams.height = SizeUtils.dp2px(21);
        mNoticeSwitch.setLayoutParams(noticeLayoutParams);
        mDataBinding.noticePush.setCustomDetailView(mNoticeSwitch);


        // 警示消息开关
        mWarnSwitch = new AppCompatImageView(this);
        ViewGroup.LayoutParams warnLayoutParams = mDataBinding.warnPush.getExtraLayoutParams();
        warnLayoutParams.width = SizeUtils.dp2px(45);
        warnLayoutParams.height = SizeUtils.dp2px(21);
        mWarnSwitch.setLayoutParams(warnLayoutParams);
        mDataBinding.warnPush.setCustomDetailView(mWarnSwitch);
    }
}
