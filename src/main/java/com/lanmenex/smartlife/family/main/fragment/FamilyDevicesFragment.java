/*
 * Shows the current house's devices in a two-column grid below a header that leads to adding a
 * device, with state shared through the FamilyMainViewModel fetched in initView.
 * initViewObservable returns early while that view model is still null, so it only has effect
 * after initView has set it. Once the loading event reports false, it attaches mListObserver,
 * which updates the header hint and diffs each new list into DevicesAdapter using
 * DeviceDetailDiff. Tapping a device opens the camera screen for one model, or otherwise opens a
 * device panel through ReactNativeManager, whose result listener updates and then clears a
 * progress dialog. The switch button sends a toggle to the view model, and a long press opens the
 * device settings.
 */
package com.lanmenex.smartlife.family.main.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmFragment;
import com.lanmenex.smartlife.common.mvvm.viewmodel.CommonViewModel;
import com.lanmenex.smartlife.common.mvvm.viewmodel.ViewModelFactory;
import com.lanmenex.smartlife.common.react.PackageInfo;
import com.lanmenex.smartlife.common.react.ReactNativeManager;
import com.lanmenex.smartlife.common.utils.GlideApp;
import com.lanmenex.smartlife.common.utils.ToastExUtils;
import com.lanmenex.smartlife.common.widget.dialog.DownloadProgressDialog;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.data.database.entity.HouseDetail;
import com.lanmenex.smartlife.family.R;
import com.lanmenex.smartlife.family.databinding.FamilyMainItemFragmentBinding;
import com.lanmenex.smartlife.family.main.FamilyMainViewModel;

import java.util.List;

public class FamilyDevicesFragment extends BaseMvvmFragment<CommonViewModel, FamilyMainItemFragmentBinding> {
    /**
     * Set in initView. Every other use either checks it for null or runs from a listener
     * registered after initView.
     */
    private FamilyMainViewModel mRootViewModel;
    /**
     * Holds the latest house emitted by the view model and stays null until the first emission.
     * While it is null, the header's permission check lets navigation through.
     */
    private HouseDetail         mHouseDetail;

    private final DevicesAdapter mAdapter = new DevicesAdapter();

    /**
     * Assigned when the header is inflated; mListObserver checks it for null before writing the
     * hint.
     */
    private TextView  nHeaderDeviceTipsTV;
    private ReactNativeManager          mReactNativeManager;
    /**
     * Shared across taps: it is created on the first tap that opens a panel, reused while it is
     * non-null, and set back to null by onComplete so the next tap builds a fresh one.
     */
    private DownloadProgressDialog      mProgressDialog;

    @Override
    protected int getContentLayoutId() {
        return R.layout.family_main_item_fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Builds a manager bound to this fragment and its context; initListener registers the
        // result listener on it.
        mReactNativeManager = ReactNativeManager.with(this, requireContext());
    }

    @Override
    public void initView() {
        mRootViewModel = getRootViewModel(ViewModelFactory.getInstance(requireActivity().getApplication()),
                FamilyMainViewModel.class);

        // Two spans; DevicesAdapter's span lookup stretches the header, empty and footer views
        // across both.
        mDataBinding.list.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        addHeaderAndFooterView();

        // Keeps the header, with its add-device entry, visible even when the device list is empty.
        mAdapter.setHeaderWithEmptyEnable(true);
        mAdapter.setHeaderViewAsFlow(true);
        // Required by setDiffNewData in mListObserver, which compares rows through this callback.
        mAdapter.setDiffCallback(new DeviceDetailDiff());
        mDataBinding.list.setAdapter(mAdapter);
        int ph = getResources().getDimensionPixelOffset(R.dimen.dp_8);
        mDataBinding.list.setPaddingRelative(ph, 0, ph, 0);
    }

    private void addHeaderAndFooterView() {
        View headerView = getLayoutInflater().inflate(R.layout.family_main_device_header, mDataBinding.list, false);
        headerView.setOnClickListener(v -> {
            // Only the owner, whose owner id equals the user id, may add devices. Everyone else
            // gets a warning toast and stays on this screen.
            if (mHouseDetail != null && !TextUtils.equals(mHouseDetail.getOwnerId(), mHouseDetail.getUserId())) {
                ToastExUtils.showCustomToast(requireActivity(), ToastExUtils.TYPE_WARNING,
                        R.string.family_no_add_device_permission);
                return;
            }
            ARouter.getInstance().build("/device/list").navigation();
        });
        nHeaderDeviceTipsTV = headerView.findViewById(R.id.header_device_tips);
        mAdapter.addHeaderView(headerView);

        // A plain 14dp spacer that gives the bottom of the grid some margin.
        View footerView = new View(requireContext());
        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelOffset(R.dimen.dp_14)));
        mAdapter.addFooterView(footerView);
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemLongClickListener(this::onItemLongClick);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            DeviceDetail deviceDetail = mAdapter.getItem(position);

            // Devices of this model go straight to the camera screen with the full DeviceDetail
            // and its id, so no panel package is opened and no progress dialog is shown.
            if ("sxzes".equalsIgnoreCase(deviceDetail.getModel())) {
                ARouter.getInstance().build("/device/camera")
                        .withSerializable("data", deviceDetail)
                        .withString("deviceId", deviceDetail.getDeviceId())
                        .navigation();
                return;
            }

            // If an earlier open has not completed yet, the existing dialog is reused instead of
            // stacking a second one.
            if (mProgressDialog == null) {
                mProgressDialog = DownloadProgressDialog.Companion.show((AppCompatActivity) requireActivity());
            }
            mReactNativeManager.open(
                    new PackageInfo(deviceDetail.getDeviceId(), deviceDetail.getProductKey()),
                    false
            );
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The switch toggle is blocked only for online "0"; other values, such as dormant "3",
            // go through to the view model.
            DeviceDetail deviceDetail = mAdapter.getData().get(position);
            if (deviceDetail == null) return;
            if (TextUtils.equals(deviceDetail.getOnline(), "0")) {
                ToastUtils.showShort(getString(R.string.device_offline_tips));
                return;
            }
            // The requested state is the opposite of the current one: status 1 sends false, and
            // status 0 sends true.
            mRootViewModel.setDeviceSwitch(
                    deviceDetail.getDeviceId(),
                    deviceDetail.getSwitchStatus() != 1,
                            deviceDetail.getOnline());
        });

        mReactNativeManager.setResultListener(new ReactNativeManager.SimpleResultListener() {
            @Override
            public void onProgress(long total, long count, int progress) {
                LogUtils.d("下载进度", progress);
                // Progress is applied only while the dialog is still on screen.
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.setProgress(progress);
                }
            }

            @Override
            public void onSuccess(PackageInfo packageInfo) {
                super.onSuccess(packageInfo);
                // A successful open also closes the dialog through the same path as onComplete.
                onComplete();
            }

            @Override
            public void onError(int code, String message) {
                // Only a failure toast is shown here; the dialog is left for onComplete to close.
                ToastExUtils.showCustomToast(ToastExUtils.TYPE_FAIL, getString(R.string.execute_fail));
            }

            @Override
            public void onComplete() {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // Clearing the reference makes the next item tap create a new dialog.
                mProgressDialog = null;
            }
        });
    }

    private boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        DeviceDetail deviceDetail = mAdapter.getItem(position);
        // Group devices of type zdk_group go to the group settings screen, and all other devices
        // go to the device settings screen. Returning true consumes the long press.
        String router = "zdk_group".equalsIgnoreCase(deviceDetail.getDeviceType())
                ? "/device/group_setting" : "/device/setting";
        ARouter.getInstance().build(router).withString("deviceId", deviceDetail.getDeviceId()).navigation();
        return true;
    }

    @Override
    public void initData() {
    }

    @Override
    protected void initViewObservable() {
        if (mRootViewModel == null) return;
        mRootViewModel.getShowInitLoadingViewEvent().observe(this, show -> {
            // The observer is removed and then re-added so that LiveData treats it as a fresh
            // registration and delivers the current device list again, with no duplicate
            // registration.
            if (show == Boolean.FALSE) {
                mRootViewModel.getDeviceList().removeObserver(mListObserver);
                mRootViewModel.getDeviceList().observe(this, mListObserver);
            }
        });
        mRootViewModel.getHouseDetail().observe(this, new Observer<HouseDetail>() {
            @Override
            public void onChanged(HouseDetail houseDetail) {
                mHouseDetail = houseDetail;
            }
        });
    }

    /**
     * A null or empty list switches the header to the "no device" hint; otherwise it shows the
     * add-device hint. setDiffNewData then rebinds only the rows that changed.
     */
    private Observer<List<DeviceDetail>> mListObserver = list -> {
        if (nHeaderDeviceTipsTV != null)
            nHeaderDeviceTipsTV.setText(list == null || list.isEmpty() ? R.string.family_not_device_tips : R.string.family_add_device_header_tips);
        mAdapter.setDiffNewData(list);
    };

    @Override
    protected boolean enableToolbar() {
        return false;
    }

    /**
     * Each device uses one item layout. Registering btn_switch as a child-click view is what
     * routes switch taps to setOnItemChildClickListener.
     */
    static class DevicesAdapter extends BaseQuickAdapter<DeviceDetail, BaseViewHolder> {
        public DevicesAdapter() {
            super(R.layout.family_main_device_list_item);
            addChildClickViewIds(R.id.btn_switch);
        }

        @Override
        protected void convert(BaseViewHolder helper, DeviceDetail item) {
            TextView title = helper.getView(android.R.id.title);
            title.setText(item.getName());
            helper.setText(android.R.id.summary, item.getRoomName());

            ImageView iconIV = helper.findView(android.R.id.icon);

            boolean isZdkGroup = "zdk_group".equalsIgnoreCase(item.getDeviceType());
            boolean isLocalBle = "local_ble".equalsIgnoreCase(item.getDeviceType());
            // A local_ble device never counts as online, even with online "1".
            boolean isOnline = TextUtils.equals(item.getOnline(), "1") && !isLocalBle;
            boolean isDormant = TextUtils.equals(item.getOnline(), "3");
            boolean isShareDevice = TextUtils.equals(item.getLabel(), "share");

            GlideApp.with(iconIV)
                    .load(item.getIcon())
                    .placeholder(R.mipmap.ic_product_default)
                    .fitCenter()
                    .into(iconIV);

            // The mask covers only ordinary devices that are not online; for example, a plain
            // device with online "0" is masked, while a group with online "0" is not. The row's
            // selected state below is the exact inverse of the mask.
            helper.setVisible(R.id.mask, !isOnline && !isLocalBle && !isZdkGroup);
            helper.itemView.setSelected(isZdkGroup || isOnline || isLocalBle);
            // The switch is lit only when the device is online and its status is non-zero, so an
            // offline device always shows the switch as off.
            helper.findView(R.id.btn_switch).setSelected(isOnline && item.getSwitchStatus() != 0);

            TextView onLineStatus = helper.findView(R.id.online_status);
            View titleBox = helper.findView(R.id.title_box);
            // These params are changed in place on recycled rows. Both branches therefore set
            // every constraint they touch, so no value left over from a previous item survives.
            final ConstraintLayout.LayoutParams onLineStatusLayoutParams = (ConstraintLayout.LayoutParams) onLineStatus.getLayoutParams();
            final ConstraintLayout.LayoutParams titleBoxLayoutParams = (ConstraintLayout.LayoutParams) titleBox.getLayoutParams();
            helper.setVisible(R.id.ic_share, isShareDevice);
            // When a room name is shown, the status aligns to the summary and the title box sits
            // 4dp above it. A shared device hides the summary and puts the title box 5dp above the
            // share icon. Any other device centres against the parent with the status aligned to
            // the title box.
            if (!isShareDevice && !TextUtils.isEmpty(item.getRoomName())) {
                onLineStatusLayoutParams.baselineToBaseline = android.R.id.summary;
                helper.setVisible(android.R.id.summary, true);
                titleBoxLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
                titleBoxLayoutParams.bottomToTop = android.R.id.summary;
                titleBoxLayoutParams.bottomMargin = titleBox.getResources().getDimensionPixelOffset(R.dimen.dp_4);
            } else {
                onLineStatusLayoutParams.baselineToBaseline = isShareDevice ? ConstraintLayout.LayoutParams.UNSET : titleBox.getId();
                helper.setVisible(android.R.id.summary, false);
                titleBoxLayoutParams.bottomToBottom = isShareDevice ? ConstraintLayout.LayoutParams.UNSET : ConstraintLayout.LayoutParams.PARENT_ID;
                titleBoxLayoutParams.bottomToTop = isShareDevice ? R.id.ic_share : ConstraintLayout.LayoutParams.UNSET;
                titleBoxLayoutParams.bottomMargin = isShareDevice ? titleBox.getResources().getDimensionPixelOffset(R.dimen.dp_5) : 0;
            }

            // Any online value that is neither online nor "3" shows as offline.
            onLineStatus.setText(isOnline ? R.string.online : isDormant ? R.string.dormant : R.string.offline);

            // a switch status of -1 means the device has no switch
            helper.setVisible(R.id.btn_switch, item.getSwitchStatus() != -1);
            // Local BLE devices and groups show no status text at all.
            helper.setGone(R.id.online_status, isLocalBle || isZdkGroup);
            // Passing 0 clears the group icon from a recycled row that earlier showed a group.
            title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, isZdkGroup ? R.mipmap.ic_home_group : 0, 0);
        }

        /**
         * The span lookup is installed here because it needs the GridLayoutManager that initView
         * set before attaching this adapter.
         */
        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof GridLayoutManager) {
                final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int i) {
                        // Header, empty and footer views span the full width, and every device
                        // takes one span, so two devices fit on each row.
                        int viewType = getItemViewType(i);
                        switch (viewType) {
                            case BaseQuickAdapter.HEADER_VIEW:
                            case BaseQuickAdapter.EMPTY_VIEW:
                            case BaseQuickAdapter.FOOTER_VIEW:
                                return gridLayoutManager.getSpanCount();
                            default:
                                return 1;
                        }
                    }
                });
            }
        }
    }

    /**
     * Two items count as the same device when their ids match. The contents compare only online,
     * name, switch status, room id and icon, so a change limited to room name, label or type does
     * not rebind the row.
     */
    static class DeviceDetailDiff extends DiffUtil.ItemCallback<DeviceDetail> {
        @Override
        public boolean areItemsTheSame(@NonNull DeviceDetail oldItem, @NonNull DeviceDetail newItem) {
            return TextUtils.equals(oldItem.getDeviceId(), newItem.getDeviceId());
        }

        @Override
        public boolean areContentsTheSame(@NonNull DeviceDetail oldItem, @NonNull DeviceDetail newItem) {
            return TextUtils.equals(oldItem.getOnline(), newItem.getOnline())
                    && TextUtils.equals(oldItem.getName(), newItem.getName())
                    && oldItem.getSwitchStatus() == newItem.getSwitchStatus()
                    && oldItem.getRoomId() == newItem.getRoomId()
                    && TextUtils.equals(oldItem.getIcon(), newItem.getIcon());
        }
    }

}
