/*
 * Lists the users that one device or group of the user's is shared with, taken whole from the
 * intent rather than fetched, and ends a user's share after a confirm dialog. An ended share is
 * removed from this list only. The list screen fetches again on resume, so it matches when the
 * user goes back.
 */
package com.lanmenex.smartlife.user.share;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanmenex.smartlife.common.core.BaseActivity;
import com.lanmenex.smartlife.common.mvvm.viewmodel.ViewModelFactory;
import com.lanmenex.smartlife.common.utils.ResUtil;
import com.lanmenex.smartlife.common.widget.dialog.MessageDialog;
import com.lanmenex.smartlife.sdk.user.WCloudUserShareAndAcceptPlus;
import com.lanmenex.smartlife.user.R;

import java.util.List;

/**
 * 共享设备详情: the users a device or group of the user's is shared with; a user's share can be
 * removed.
 */
public class UserShareDeviceDetailActivity extends BaseActivity {
    @Autowired
    List<WCloudUserShareAndAcceptPlus.ShareDeviceBean> sharedUserList;
    @Autowired
    boolean isGroup;
    @Autowired
    String deviceId;

    private UserShareViewModel mViewModel;
    /**
     * Each row shows the receiver's nick name above the username.
     */
    private final BaseQuickAdapter<WCloudUserShareAndAcceptPlus.ShareDeviceBean, BaseViewHolder> mAdapter =
            new BaseQuickAdapter<WCloudUserShareAndAcceptPlus.ShareDeviceBean, BaseViewHolder>(android.R.layout.simple_list_item_2) {
                @Override
                protected void convert(@NonNull BaseViewHolder holder, WCloudUserShareAndAcceptPlus.ShareDeviceBean user) {
                    holder.setText(android.R.id.text1, user.getNick_name());
                    holder.setText(android.R.id.text2, user.getUsername());
                }
            };

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        // A fresh view model for this activity, so the list screen's instance and its data are not
        // shared.
        mViewModel = new ViewModelProvider(this, ViewModelFactory.getInstance(getApplication())).get(UserShareViewModel.class);
    }

    @Override
    protected void initContentView() {
        setContentView(getLayoutInflater().inflate(getContentLayoutId(), null));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.user_share_device_detail_activity;
    }

    @Override
    public void initView() {
        setTitle(R.string.user_share_device_detail_title);
        RecyclerView list = findViewById(R.id.user_share_user_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        // The injected list is shown as it came, and nothing here asks the cloud.
        mAdapter.setNewInstance(sharedUserList);
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            WCloudUserShareAndAcceptPlus.ShareDeviceBean user = mAdapter.getItem(position);
            MessageDialog.show(this, null, getString(R.string.user_share_remove_tips), null, null)
                    .setConfirmClickListener(dialog -> mViewModel.deleteShare(user, user.getUsername()));
        });
        mViewModel.getDeleted().observe(this, user -> {
            // The posted share is the same object taken from the adapter, so remove finds it.
            // notifyDataSetChanged is needed because editing getData() directly does not notify
            // the list.
            mAdapter.getData().remove(user);
            mAdapter.notifyDataSetChanged();
        });
        mViewModel.getShowErrorViewEvent().observe(this, e ->
                ToastUtils.showShort(ResUtil.getErrorMessageByCode(getApplicationContext(), e.code, e.message)));
        mViewModel.getShowLoadingViewEvent().observe(this, this::toggleLoading);
    }
}
