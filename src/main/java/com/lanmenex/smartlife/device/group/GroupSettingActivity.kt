/*
 * Settings screen for one device group, identified by `deviceId`: rename, device list, sharing and
 * dissolve or exit. The `loadGroupInfo` LiveData supplies a `DeviceDetail`, which is stored in
 * `groupInfo`. Its "master" label, combined with `isHouseOwner`, decides whether rename and
 * sharing are offered and whether delete wording says dissolve or exit. Click handlers read the
 * stored `groupInfo`, so before the first emission the user is treated as not master. The device
 * count row is written both by `groupDeviceListLiveData` and by `CountEvent`, and any
 * `WCloudGroupInfo` event closes the screen.
 */
package com.lanmenex.smartlife.device.group

import android.view.View

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.lanmenex.smartlife.common.annotation.BindEventBus
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity
import com.lanmenex.smartlife.common.utils.ResUtil
import com.lanmenex.smartlife.common.widget.dialog.BottomMenuDialog
import com.lanmenex.smartlife.common.widget.dialog.CommonEditDialog
import com.lanmenex.smartlife.data.database.entity.DeviceDetail
import com.lanmenex.smartlife.device.R
import com.lanmenex.smartlife.device.databinding.DeviceGroupSettingActivityBinding
import com.lanmenex.smartlife.device.dialog.DeviceShareModeDialog
import com.lanmenex.smartlife.device.event.CountEvent
import com.lanmenex.smartlife.sdk.device.entity.WCloudGroupInfo

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@BindEventBus
class GroupSettingActivity :
    BaseMvvmActivity<GroupViewModel, DeviceGroupSettingActivityBinding>() {

    /**
     * Latest group detail from `loadGroupInfo`. It is null until the first emission, and
     * `isMaster` returns false for null.
     */
    private var groupInfo: DeviceDetail? = null

    @JvmField
    @Autowired
    var deviceId: String = ""

    override fun getContentLayoutId(): Int {
        return R.layout.device_group_setting_activity
    }

    override fun initView() {
    }

    override fun initListener() {
        mDataBinding.deviceGroupName.setOnClickListener {
            // Renaming opens only when the group is labelled master and the user owns the house,
            // matching the edit icon shown in `initViewObservable`.
            if (isMaster(groupInfo) && mViewModel.isHouseOwner()) {
                CommonEditDialog.Builder()
                    .setConfirmText(getString(R.string.common_save))
                    .setTitleText(getString(R.string.device_group_input))
                    .setHintText(getString(R.string.device_group_input))
                    .setNotAllowedEmoji(true)
                    .setContentText(mDataBinding.deviceGroupName.getDetailText())
                    .setListener {
                        // `toInt()` throws for an empty or non-numeric id. The catch logs it and
                        // no rename request is sent.
                        try {
                            mViewModel.updateGroupName(deviceId.toInt(), it)
                        } catch (e: Exception) {
                            LogUtils.e(e)
                        }
                    }
                    .build().show(this)
            }
        }

        mDataBinding.deviceGroupDevice.setOnClickListener {
            // Does nothing until group detail has loaded. It passes the detail's own `deviceId`
            // and `productKey` with `modify` set to true and the combined master/owner flag.
            groupInfo?.let {
                ARouter.getInstance().build("/device/group")
                    .withString("deviceId", it.deviceId)
                    .withString("productKey", it.productKey)
                    .withBoolean("modify", true)
                    .withBoolean("isMaster", isMaster(it) && mViewModel.isHouseOwner())
                    .navigation()
            }
        }

        mDataBinding.deviceShareGroup.setOnClickListener {
            // `getBottomDialog` reuses a fragment already registered under "deviceShareMode", and
            // `isAdded` prevents adding it twice. `commitAllowingStateLoss` avoids an exception if
            // state was already saved.
            getBottomDialog()?.let {
                if (!isFinishing && !it.isAdded) {
                    supportFragmentManager.beginTransaction()
                        .add(it, "deviceShareMode")
                        .commitAllowingStateLoss()
                }
            }
        }

        mDataBinding.tvGroupDelete.setOnClickListener {
            // Only the title, message and action text switch between dissolve and exit. The menu
            // click calls `deleteGroup(deviceId)` in both cases.
            val isMaster = isMaster(groupInfo)
            BottomMenuDialog.Builder()
                .setTitle(getString(if (isMaster) R.string.device_dissolve_tips_title else R.string.device_group_exit_title))
                .setMessage(getString(if (isMaster) R.string.device_dissolve_tips else R.string.device_group_exit_message))
                .setMenuData(getString(if (isMaster) R.string.device_action_dissolve else R.string.action_exit))
                .setItemStyle(
                    0, BottomMenuDialog
                        .ItemTextStyle()
                        .setTextColor(
                            ContextCompat.getColor(
                                applicationContext,
                                R.color.color_BB9494
                            )
                        )
                        .setBackground(R.drawable.bg_bottom_menu_dialog_warning_item)
                )
                .setItemClickListener { _, _ ->
                    mViewModel.deleteGroup(deviceId)
                }
                .build().show(this)
        }
    }

    override fun initData() {
        mViewModel.fetchGroupDevices(deviceId)
    }

    override fun initViewObservable() {
        mViewModel.loadGroupInfo(deviceId).observe(this) {
            groupInfo = it
            val isMaster: Boolean = isMaster(it)
            // INVISIBLE keeps the edit icon's space in the row. The share row below uses GONE and
            // removes its space.
            mDataBinding.deviceGroupName.setExtraViewVisibility(
                if (isMaster && mViewModel.isHouseOwner()) View.VISIBLE else View.INVISIBLE
            )
            mDataBinding.deviceGroupName.setDetail(it?.name)
            mDataBinding.deviceShareGroup.visibility =
                if (isMaster && mViewModel.isHouseOwner()) View.VISIBLE else View.GONE
            mDataBinding.tvGroupDelete.setText(if (isMaster) R.string.device_dissolve_group else R.string.device_exit_group_text)
        }

        mViewModel.showErrorViewEvent.observe(this) {
            it?.apply {
                // Code -2 shows the event's own message. Every other code is mapped to text by
                // `ResUtil`.
                if (code == -2) {
                    ToastUtils.showShort(message)
                } else {
                    ToastUtils.showShort(
                        ResUtil.getErrorMessageByCode(
                            applicationContext,
                            code
                        )
                    )
                }
            }
        }

        mViewModel.showLoadingViewEvent.observe(this) {
            toggleLoading(it ?: false)
        }

        mViewModel.groupDeviceListLiveData.observe(this) {
            // A null response or null device list counts as 0. The count is passed both to pick
            // the plural form and as its format argument.
            val deviceCount = it?.devices?.size ?: 0
            mDataBinding.deviceGroupDevice.setDetail(
                resources.getQuantityString(
                    R.plurals.count_device,
                    deviceCount,
                    deviceCount,
                )
            )
        }

        mViewModel.houseDetailLiveData.observe(this) {
            // Visible only when `ownerId` equals `userId`. A null detail makes both sides null,
            // which compare equal, so the row shows.
            mDataBinding.tvGroupDelete.visibility =
                if (it?.ownerId == it?.userId) View.VISIBLE else View.GONE
        }
    }

    /**
     * A null detail or missing label becomes "", so only the exact label "master" returns true.
     */
    private fun isMaster(groupInfo: DeviceDetail?) =
        (groupInfo?.label ?: "") == "master"

    /**
     * Returns the dialog found by tag or a new one. The mode callback opens "/device/share_code"
     * for `MODE_CODE` and "/device/share_by_account" for any other mode, both with `isGroup` true.
     */
    private fun getBottomDialog(): DeviceShareModeDialog? {
        return (supportFragmentManager.findFragmentByTag("deviceShareMode") as? DeviceShareModeDialog)
                ?: DeviceShareModeDialog(this) {
                    if (it == DeviceShareModeDialog.MODE_CODE) {
                        ARouter.getInstance().build("/device/share_code")
                            .withString("deviceId", deviceId)
                            .withBoolean("isGroup", true)
                            .navigation()
                    } else {
                        ARouter.getInstance().build("/device/share_by_account")
                            .withString("deviceId", deviceId)
                            .withBoolean("isGroup", true)
                            .navigation()
                    }
                }
    }

    /**
     * Uses the same plural formatting as the device list observer, so both sources show the count
     * identically.
     */
    private fun updateDeviceCount(deviceCount: Int) {
        mDataBinding.deviceGroupDevice.setDetail(
            resources.getQuantityString(
                R.plurals.count_device,
                deviceCount,
                deviceCount,
            )
        )
    }


    /**
     * Finishes the screen for any `WCloudGroupInfo` event, regardless of its contents.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(groupInfo: WCloudGroupInfo) {
        finish()
    }


    /**
     * A null event shows a count of 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CountEvent?) {
        updateDeviceCount(event?.count ?: 0)
    }
}
