/*
 * Shows the groups a device belongs to and lets the user leave one or open the group creation
 * route. The `deviceId` and `productKey` fields come from route extras and are read by every
 * request this screen makes. `initData` asks the view model for the device's groups. The
 * `groupListLiveData` observer then either fills the adapter or inflates an empty-state stub.
 * Confirming the exit dialog sends that row's `groupId` to `exitGroup`, and any `WCloudGroupInfo`
 * event received closes the screen.
 */
package com.lanmenex.smartlife.device.group

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanmenex.smartlife.common.annotation.BindEventBus
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity
import com.lanmenex.smartlife.common.utils.ResUtil
import com.lanmenex.smartlife.common.widget.dialog.MessageDialog
import com.lanmenex.smartlife.device.R
import com.lanmenex.smartlife.device.databinding.DeviceGroupManagerActivityBinding
import com.lanmenex.smartlife.sdk.device.entity.WCloudGroupInfo

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@BindEventBus
class GroupManagerActivity : BaseMvvmActivity<GroupViewModel, DeviceGroupManagerActivityBinding>() {

    /**
     * Holds the inflated empty view, so the stub is inflated at most once. After inflation the
     * binding's `viewStub` becomes null and cannot be inflated again.
     */
    private var mEmptyView: View? = null
    private val adapter: GroupAdapter = GroupAdapter()

    @JvmField
    @Autowired
    var deviceId: String = ""

    @JvmField
    @Autowired
    var productKey: String = ""

    override fun getContentLayoutId(): Int {
        return R.layout.device_group_manager_activity
    }

    override fun initView() {
        mTitleBar?.setRightTitle(getString(R.string.family_menu_create))
        mDataBinding.list.layoutManager = LinearLayoutManager(applicationContext)
        mDataBinding.list.adapter = adapter
    }

    override fun initListener() {
        // `position` is read again when confirm is pressed, so the group exited is whichever item
        // is at that position at that moment.
        adapter.setOnItemChildClickListener { _, _, position: Int ->
            MessageDialog.Builder().setTitleText(getString(R.string.device_exit_group))
                .setConfirmText(getString(R.string.action_exit))
                .build().show(this)
                .setConfirmClickListener {
                    mViewModel.exitGroup(adapter.getItem(position).groupId, deviceId)
                }
        }
    }

    override fun initData() {
        mViewModel.fetchDeviceInGroups(deviceId)
    }

    override fun initViewObservable() {
        mViewModel.groupListLiveData.observe(this) {
            // A null or empty list counts as size 0 and hides the list, for example a null
            // emission gives GONE.
            mDataBinding.list.visibility = if ((it?.size ?: 0) > 0) View.VISIBLE else View.GONE
            if (it.isNullOrEmpty()) {
                if (mEmptyView == null) {
                    mEmptyView = mDataBinding.llEmpty.viewStub?.inflate()
                }
                mEmptyView?.findViewById<TextView>(android.R.id.title)
                    ?.setText(R.string.device_not_group)
            } else {
                // `setNewInstance` takes a `MutableList`, so the cast is needed, and the adapter
                // keeps this list instance as its data.
                adapter.setNewInstance(it as MutableList<WCloudGroupInfo>)
            }
        }
        mViewModel.showErrorViewEvent.observe(this) {
            it?.apply {
                ToastUtils.showShort(
                    ResUtil.getErrorMessageByCode(
                        applicationContext,
                        code
                    )
                )
            }
        }
        mViewModel.showLoadingViewEvent.observe(this) {
            // A null value is treated as false and hides the loading indicator.
            toggleLoading(it ?: false)
        }
    }

    override fun onRightClick(v: View) {
        super.onRightClick(v)
        ARouter.getInstance().build("/device/group")
            .withString("deviceId", deviceId)
            .withString("productKey", productKey)
            .navigation()
    }

    /**
     * Delivered on the main thread, this handler finishes the screen for any `WCloudGroupInfo` and
     * ignores its contents.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(groupInfo: WCloudGroupInfo) {
        finish()
    }

    class GroupAdapter :
        BaseQuickAdapter<WCloudGroupInfo, BaseViewHolder>(
            R.layout.device_group_manager_list_item
        ) {

        init {
            // Registers the exit button so its taps reach the child click listener set in
            // `initListener`.
            addChildClickViewIds(R.id.btn_exit)
        }

        override fun convert(holder: BaseViewHolder, item: WCloudGroupInfo) {
            holder.setText(android.R.id.title, item.groupName)
            // Hides the divider on the last row. With 3 items, positions 0 and 1 show it and
            // position 2 hides it.
            holder.setVisible(
                R.id.divider,
                getItemPosition(item) != defItemCount - 1
            )
        }
    }
}
