/*
 * Lists the servers from the view model, ticks the current one, and on a tap makes the tapped
 * server current and closes the screen. The adapter is created along with the activity. initView
 * attaches it to the list with a vertical layout manager, initData fills it from getServerList,
 * and initListener wires the tap. No observers are registered.
 */
package com.lanmenex.smartlife.login.server;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.login.ChooseServerViewModel;
import com.lanmenex.smartlife.login.R;
import com.lanmenex.smartlife.login.data.ServerInfo;
import com.lanmenex.smartlife.login.databinding.LoginChooseServerActivityBinding;

/**
 * 选择服务器: the servers with the current one ticked; a tap switches to that one and closes.
 */
public class ChooseServerActivity extends BaseMvvmActivity<ChooseServerViewModel, LoginChooseServerActivityBinding> {
    private final BaseQuickAdapter<ServerInfo, BaseViewHolder> mAdapter =
            new BaseQuickAdapter<ServerInfo, BaseViewHolder>(R.layout.login_server_list_item) {
                @Override
                protected void convert(@NonNull BaseViewHolder holder, ServerInfo item) {
                    // Each row shows the server description as its name; the tick view is visible
                    // only where isSelected is true.
                    holder.setText(R.id.tv_server_name, item.getDesp())
                            .setVisible(R.id.tv_selected, item.isSelected());
                }
            };

    @Override
    protected int getContentLayoutId() {
        return R.layout.login_choose_server_activity;
    }

    @Override
    public void initView() {
        setTitle(R.string.login_choose_server);
        mDataBinding.list.setLayoutManager(new LinearLayoutManager(this));
        mDataBinding.list.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        // The adapter takes the returned list as its data and redraws its rows.
        mAdapter.setNewInstance(mViewModel.getServerList(this));
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // getItem(position) gives the tapped row's ServerInfo; the view model receives it
            // before finish, so the choice is stored before the previous screen returns.
            mViewModel.setCurrentServer(mAdapter.getItem(position));
            finish();
        });
    }

    @Override
    protected void initViewObservable() {
    }
}
