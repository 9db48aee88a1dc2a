/*
 * Lists the user's own shares, grouped into one row per device or group, and the shares the user
 * received, one row each. Both lists are rebuilt from a single view model fetch, which runs on
 * each resume and after each ended share. A tap on an own row opens the detail with that row's
 * shares, and a tap on a received row asks before ending that share.
 */
package com.lanmenex.smartlife.user.share;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanmenex.smartlife.common.core.BaseActivity;
import com.lanmenex.smartlife.common.mvvm.viewmodel.ViewModelFactory;
import com.lanmenex.smartlife.common.utils.ResUtil;
import com.lanmenex.smartlife.common.widget.dialog.MessageDialog;
import com.lanmenex.smartlife.sdk.user.WCloudUserShareAndAcceptPlus.ShareDeviceBean;
import com.lanmenex.smartlife.user.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 设备共享: the devices and groups the user shares, one row each with its number of users (a row
 * opens the users), and those shared with the user, whose share the user can remove.
 */
public class UserShareActivity extends BaseActivity {
    @Autowired
    String nickName;

    private UserShareViewModel mViewModel;
    /**
     * One adapter class serves both lists, and the flag picks the text of the second line.
     */
    private final ShareAdapter mMineAdapter = new ShareAdapter(true);
    private final ShareAdapter mAcceptAdapter = new ShareAdapter(false);

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        // Scoped to this activity, so the detail screen gets its own instance, and the lists here
        // come back only through the fetch in onResume.
        mViewModel = new ViewModelProvider(this, ViewModelFactory.getInstance(getApplication())).get(UserShareViewModel.class);
    }

    @Override
    protected void initContentView() {
        setContentView(getLayoutInflater().inflate(getContentLayoutId(), null));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.user_share_activity;
    }

    @Override
    public void initView() {
        setTitle(R.string.user_share);
        setList(R.id.user_share_mine_list, mMineAdapter);
        setList(R.id.user_share_accept_list, mAcceptAdapter);
    }

    private void setList(int id, ShareAdapter adapter) {
        RecyclerView list = findViewById(id);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail may have removed users.
        mViewModel.fetchShares();
    }

    @Override
    public void initListener() {
        mMineAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<ShareDeviceBean> users = mMineAdapter.getItem(position);
            // Every share in a row has the same device or group, so the first one names it. The
            // list travels as an object extra, which the detail reads back through the
            // serialization service.
            ARouter.getInstance().build("/user/share/device_detail")
                    .withObject("sharedUserList", users)
                    .withBoolean("isGroup", users.get(0).isGroup())
                    .withString("deviceId", users.get(0).getDevice_id())
                    .navigation(this);
        });
        mAcceptAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A received row wraps exactly one share.
            ShareDeviceBean share = mAcceptAdapter.getItem(position).get(0);
            MessageDialog.show(this, null, getString(R.string.user_share_remove_tips), null, null)
                    .setConfirmClickListener(dialog -> mViewModel.deleteShare(share, mViewModel.getUserName()));
        });
        mViewModel.getShares().observe(this, shares -> {
            Map<String, List<ShareDeviceBean>> mine = new LinkedHashMap<>();
            for (ShareDeviceBean share : shares.getShare_list()) {
                // The flag is part of the key so that a group and a device with the same id stay
                // apart, as "true7" and "false7". Shares A and B of device 7 and C of group 7 give
                // the rows [A, B] and [C], in the order the ids are first met.
                String key = share.isGroup() + share.getDevice_id();
                if (!mine.containsKey(key)) {
                    mine.put(key, new ArrayList<>());
                }
                mine.get(key).add(share);
            }
            List<List<ShareDeviceBean>> accepted = new ArrayList<>();
            for (ShareDeviceBean share : shares.getAccept_list()) {
                accepted.add(Collections.singletonList(share));
            }
            mMineAdapter.setNewInstance(new ArrayList<>(mine.values()));
            mAcceptAdapter.setNewInstance(accepted);
        });
        // The ended share is not taken out of the lists by hand; both lists are fetched again from
        // the cloud.
        mViewModel.getDeleted().observe(this, share -> mViewModel.fetchShares());
        mViewModel.getShowErrorViewEvent().observe(this, e ->
                ToastUtils.showShort(ResUtil.getErrorMessageByCode(getApplicationContext(), e.code, e.message)));
        mViewModel.getShowLoadingViewEvent().observe(this, this::toggleLoading);
    }

    /** A device or group: with the number of its users (mine), or the account that shares it. */
    static class ShareAdapter extends BaseQuickAdapter<List<ShareDeviceBean>, BaseViewHolder> {
        private final boolean mMine;

        ShareAdapter(boolean mine) {
            // Android's two-line list item, filled through its text1 and text2 ids.
            super(android.R.layout.simple_list_item_2);
            mMine = mine;
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, List<ShareDeviceBean> users) {
            holder.setText(android.R.id.text1, users.get(0).getDevice_name());
            // Own rows show how many shares the row holds, which is the number of users. Received
            // rows show the username of the sharing account.
            holder.setText(android.R.id.text2, mMine ? getContext().getString(R.string.user_share_users, users.size())
                    : getContext().getString(R.string.user_share_from, users.get(0).getUsername()));
        }
    }
}
