/*
 * Lets the user pick devices to create a device group, or change the members of the group
 * `deviceId`; when `isMaster` is false it only lists that group's devices. `initData` starts
 * either `fetchGroupDevices` (modify) or `fetchGroupProductKeys` (create), and the ViewModel's
 * LiveData then fill the adapter. In modify mode with `isMaster`, the group's members arrive first
 * and trigger the candidate fetch; those candidates are then pre-marked with the current members.
 * Selection lives in the adapter as a position-to-flag map, and both the item taps and the title's
 * right action edit it. An EventBus `WCloudGroupInfo` or `CountEvent` closes the screen.
 */
package com.lanmenex.smartlife.device.group

import android.util.ArrayMap
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanmenex.smartlife.common.annotation.BindEventBus
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity
import com.lanmenex.smartlife.common.utils.GlideApp
import com.lanmenex.smartlife.common.utils.ResUtil
import com.lanmenex.smartlife.common.utils.ToastExUtils
import com.lanmenex.smartlife.common.widget.dialog.CommonEditDialog
import com.lanmenex.smartlife.common.widget.dialog.MessageDialog
import com.lanmenex.smartlife.data.database.entity.DeviceDetail
import com.lanmenex.smartlife.device.R
import com.lanmenex.smartlife.device.databinding.DeviceGroupActivityBinding
import com.lanmenex.smartlife.device.event.CountEvent
import com.lanmenex.smartlife.sdk.device.entity.WCloudGroupInfo

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 选择设备
 */
@BindEventBus
class GroupActivity: BaseMvvmActivity<GroupViewModel, DeviceGroupActivityBinding>() {
    /**
     * Single adapter shared by the list, the listeners and the observers; it holds all selection
     * state, keyed by list position.
     */
    private val mAdapter = GroupItemAdapter()
    /**
     * True edits the existing group `deviceId`; false creates a new group from the devices found
     * for `productKey`.
     */
    @JvmField @Autowired var modify:Boolean = false
    /**
     * In modify mode this is the group id used for fetching, updating and deleting; in create mode
     * the device with this id is preselected.
     */
    @JvmField @Autowired var deviceId: String = ""
    @JvmField @Autowired var productKey: String = ""

    /**
     *   选择, 详情入口来源 isMaster 设置左上角标题 是否显示编辑箭头 isMaster = true 显示
     */
    @JvmField @Autowired var isMaster = true

    override fun getContentLayoutId(): Int = R.layout.device_group_activity

    /**
     * When `isMaster` is false the bottom bar, top tips and select-all action are all hidden,
     * leaving a read-only list.
     */
    override fun initView() {
        mDataBinding.run {
            list.layoutManager = LinearLayoutManager(applicationContext)
            list.adapter = mAdapter
            if (isMaster) {
                // Starts as "select all"; `updateActionText` swaps it to "cancel" once every item
                // is selected.
                mTitleBar?.rightTitle = getString(R.string.action_select_all)
            }

            flBottom.visibility = if (isMaster) View.VISIBLE else View.GONE
            btnCreate.text = getString(if (modify) R.string.common_save else R.string.device_create_group)
            mAdapter.isMaster = isMaster
            setTitle(if (isMaster) R.string.device_select else R.string.device_group_device)
            topTips.visibility = if (isMaster) View.VISIBLE else View.GONE
        }
    }

    override fun initListener() {
        // A missing entry counts as unselected, so the first tap selects. The whole list is
        // redrawn because `convert` reads the selection map.
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.selectedItem[position] = !(mAdapter.selectedItem[position] ?: false)
            mAdapter.notifyDataSetChanged()
            updateActionText(mAdapter.isSelectAll())
        }

        mDataBinding.btnCreate.setOnClickListener {
            // `filterValues` keeps only the true entries, so an empty result means nothing is
            // selected.
            val selectedDevices = mAdapter.selectedItem.filterValues { it }
            if (selectedDevices.isNullOrEmpty()) {
                ToastExUtils.showCustomToast(ToastExUtils.TYPE_WARNING, getString(R.string.device_group_tips_1_device))
            } else {
                // Modify saves the new member list directly; create first asks for a group name,
                // and the dialog passes the entered text to `createDeviceGroup`.
                if (modify) {
                    // 修改群组中的设备
                    mViewModel.updateGroupDevices(deviceId, mAdapter.getSelectedDevices())
                } else {
                    // 提交数据创建群组
                    CommonEditDialog.Builder()
                        .setConfirmText(getString(R.string.common_save))
                        .setTitleText(getString(R.string.device_group_input))
                        .setHintText(getString(R.string.device_group_input))
                        .setListener { mViewModel.createDeviceGroup(it, mAdapter.getSelectedDevices()) }
                        .build()
                        .show(this)
                }
            }
        }
    }

    /**
     * `allCancel` true asks for confirmation and then deletes the whole group; otherwise it saves
     * the selected devices as the members.
     */
    private fun modifySave(allCancel: Boolean) {
        if (allCancel) {
            MessageDialog.show(this, "您没有选择任何一个设备, 保存后群组将解散")
                .setConfirmClickListener {
                    mViewModel.deleteGroup(deviceId)
                }
        } else {
            mViewModel.updateGroupDevices(deviceId, mAdapter.getSelectedDevices())
        }
    }

    override fun initData() {
        // The chosen fetch decides which observer runs first: the group-member list in modify
        // mode, or the candidate list in create mode.
        if (modify) {
            mViewModel.fetchGroupDevices(deviceId)
        } else {
            mViewModel.fetchGroupProductKeys(productKey)
        }
    }

    override fun initViewObservable() {
        mViewModel.run {
            // Selection indexes are written before `setNewInstance`, so the first bind already
            // shows them as selected.
            deviceLiveData.observe(this@GroupActivity) {
                if (modify) {
                    // 标记群组中已有的设备
                    val list = mViewModel.groupDeviceListLiveData.value?.devices
                    list?.forEach { device ->
                        it?.forEachIndexed { index, detail ->
                            if (detail.deviceId == device.deviceId) {
                                mAdapter.selectedItem[index] = true
                            }
                        }
                    }
                } else {
                    // `indexOfFirst` gives -1 when the device is absent, and the elvis operator
                    // gives -1 for a null list; in both cases nothing is preselected.
                    val index = it?.indexOfFirst { detail -> detail.deviceId == this@GroupActivity.deviceId } ?: -1
                    if (index > -1) {
                        mAdapter.selectedItem[index] = true
                    }
                }
                mDataBinding.list.visibility = View.VISIBLE
                mAdapter.setNewInstance(it as MutableList<DeviceDetail>?)
                updateActionText(mAdapter.isSelectAll())
            }

            showLoadingViewEvent.observe(this@GroupActivity) {
                toggleLoading(it)
            }

            showErrorViewEvent.observe(this@GroupActivity) {
                it?.run {
                    // Code -2 shows the server's own message, -1 shows the generic save-failed
                    // text, and any other code is mapped to text by `ResUtil`.
                    if (it.code == -2) {
                        ToastUtils.showShort(it.message)
                    } else {
                        ToastUtils.showShort(when(it.code) {
                            -1 -> getString(R.string.scene_save_fail)
                            else -> ResUtil.getErrorMessageByCode(applicationContext, it.code)
                        })
                    }
                }
            }

            if (modify) {
                // Registered only in modify mode. For the master view the members are just a
                // prelude to loading the candidates; otherwise they are shown as read-only rows.
                groupDeviceListLiveData.observe(this@GroupActivity) { info ->
                    if (isMaster) {
                        mViewModel.fetchGroupProductKeys(productKey)
                    } else {
                        // 只处理设备显示界面
                        mDataBinding.list.visibility = View.VISIBLE
                        // Each row takes the group's product icon, so all rows share one icon; a
                        // null info or device list sets a null list.
                        mAdapter.setNewInstance(info?.devices?.map {
                            DeviceDetail().apply {
                                name = it.deviceName
                                roomName = it.roomName
                                icon = info.productIcon
                            }
                        } as MutableList<DeviceDetail>?)
                    }
                }
            }
        }
    }

    /**
     * Toggles between all and none. Example: with 3 items and 2 selected, `isSelectAll` is false,
     * so all three become selected and the title switches to "cancel".
     */
    override fun onRightClick(v: View?) {
        super.onRightClick(v)
        val newVal = !mAdapter.isSelectAll()
        mAdapter.selectToggle(newVal)
        updateActionText(newVal)
    }

    /**
     * 选择状态时, 更新标题和确定按钮文本
     */
    private fun updateActionText(selectAll: Boolean) {
        if (isMaster) {
            mTitleBar?.rightTitle = getString(if (selectAll) R.string.cancel else R.string.action_select_all)
        }
        // The create/save button is enabled only while at least one device is selected.
        mDataBinding.btnCreate.isEnabled = !mAdapter.getSelectedDevices().isEmpty()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(info: WCloudGroupInfo) {
        // Receiving any group-info event on the main thread closes the screen.
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(info: CountEvent) {
        // A count event is treated as a successful save: it shows a success toast, then closes the
        // screen.
        ToastExUtils.showCustomToast(ToastExUtils.TYPE_SUCCESS, getString(R.string.save_success))
        finish()
    }

    class GroupItemAdapter: BaseQuickAdapter<DeviceDetail, BaseViewHolder>(R.layout.device_group_list_item) {
        /**
         * Maps position to selected flag; positions that have no entry count as unselected.
         */
        val selectedItem by lazy {
            ArrayMap<Int, Boolean>()
        }
        var isMaster = true

        fun selectToggle(selectAll: Boolean) {
            // `defItemCount` counts only data items. The `count > 0` guard keeps the do-while from
            // writing position 0 on an empty list.
            val count = defItemCount
            if (count > 0) {
                var position = 0
                do {
                    selectedItem[position] = selectAll
                    position++
                } while (position < count)
            }
            notifyDataSetChanged()
        }

        fun isSelectAll(): Boolean {
            // Compares the true flags with the item count. An empty list with no selections gives
            // 0 == 0, so it counts as "all selected".
            val alreadySelectCount = if (selectedItem.isNullOrEmpty()) 0 else selectedItem.count { it.value }
            LogUtils.d("选中的设备个数", alreadySelectCount, defItemCount)
            return alreadySelectCount == defItemCount
        }

        fun getSelectedDevices(): List<DeviceDetail> {
            // `ArrayMap` orders keys by hash, and an `Int`'s hash is its value, so devices come
            // back in ascending list position.
            val indexList = selectedItem.filterValues { it }.keys
            return indexList.map { getItem(it) }
        }

        override fun convert(holder: BaseViewHolder, item: DeviceDetail) {
            GlideApp.with(holder.itemView).load(item.icon)
                .placeholder(R.mipmap.ic_product_default).into(holder.getView<ImageView>(android.R.id.icon))
            val deviceName = holder.getView<TextView>(android.R.id.title)
            val room = holder.getView<TextView>(android.R.id.summary)
            deviceName.text = item.name
            room.text = item.roomName
            // Without a room name the summary is hidden and the title is centred by pinning it top
            // and bottom to the parent; otherwise its bottom sits on the guideline.
            val singleLine = item.roomName.isNullOrEmpty()
            room.visibility = if (singleLine) View.GONE else View.VISIBLE
            (deviceName.layoutParams as ConstraintLayout.LayoutParams).apply {
                topToTop = if (singleLine) ConstraintLayout.LayoutParams.PARENT_ID else ConstraintLayout.LayoutParams.UNSET
                bottomToBottom = if (singleLine) ConstraintLayout.LayoutParams.PARENT_ID else R.id.device_guideline
            }.let {
                deviceName.layoutParams = it
            }

            // The position is looked up from the item itself; the last row hides its divider.
            val index = getItemPosition(item)
            holder.setVisible(R.id.divider, index != (defItemCount - 1))

            // The row's selected state drives its selected appearance.
            holder.itemView.isSelected = selectedItem[index] ?: false
            // The arrow shows only in the master (selectable) view.
            holder.setVisible(R.id.arrow, isMaster)
        }

    }
}
