/*
 * Builds the house settings screen from family_setting_activity, with a FamilySettingViewModel
 * from the shared ViewModelFactory. Tapping a row opens an edit dialog whose trimmed text goes to
 * the view model, or routes to the member detail or invite screen with the house id; deleting
 * waits for a confirm dialog. initListener observes the view model's LiveData for the house,
 * device count, members, delete result, errors and loading. onResume asks the view model to reload
 * the house each time the screen shows.
 */
package com.lanmenex.smartlife.family.setting;

import android.os.Bundle;
import android.text.TextUtils;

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
import com.lanmenex.smartlife.common.widget.CommonListItemView;
import com.lanmenex.smartlife.common.widget.dialog.CommonEditDialog;
import com.lanmenex.smartlife.common.widget.dialog.MessageDialog;
import com.lanmenex.smartlife.data.database.entity.MemberDetail;
import com.lanmenex.smartlife.family.R;

/**
 * 家庭设置: the house's name and address (each changed in a dialog), its device count and members
 * (a member opens its detail), inviting a member, and deleting the house. The house is reloaded
 * from the cloud each time the screen shows.
 */
public class FamilySettingActivity extends BaseActivity {
    /**
     * Set from the "id" route extra and used as the house id for every load, route and delete.
     */
    @Autowired
    int id;

    private FamilySettingViewModel mViewModel;
    private CommonListItemView mNameView;
    private CommonListItemView mAddressView;
    private CommonListItemView mDeviceCountView;
    private final MemberAdapter mMemberAdapter = new MemberAdapter();

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        // The ViewModelProvider of this activity holds it, so it survives rotation together with
        // its LiveData.
        mViewModel = new ViewModelProvider(this, ViewModelFactory.getInstance(getApplication())).get(FamilySettingViewModel.class);
    }

    @Override
    protected void initContentView() {
        // Inflated without a parent, so the root view's layout_ attributes are dropped, and
        // setContentView(View) makes it fill the content area.
        setContentView(getLayoutInflater().inflate(getContentLayoutId(), null));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.family_setting_activity;
    }

    @Override
    public void initView() {
        setTitle(R.string.family_setting_title);
        mNameView = findViewById(R.id.family_setting_name);
        mAddressView = findViewById(R.id.family_setting_address);
        mDeviceCountView = findViewById(R.id.family_setting_device_count);
        RecyclerView members = findViewById(R.id.family_setting_members);
        members.setLayoutManager(new LinearLayoutManager(this));
        members.setAdapter(mMemberAdapter);
    }

    @Override
    public void initListener() {
        // The dialog starts from the name shown. modifyHouseName takes no house id, unlike the
        // loads and deleteHouse, which take id.
        mNameView.setOnClickListener(v -> CommonEditDialog.show(this, getString(R.string.family_name),
                mNameView.getDetailText(), getString(R.string.family_name_input_hint), true,
                text -> mViewModel.modifyHouseName(text.toString().trim())));
        mAddressView.setOnClickListener(v -> CommonEditDialog.show(this, getString(R.string.family_address),
                mAddressView.getDetailText(), getString(R.string.common_input_20_hint), true,
                text -> mViewModel.modifyHouseAddress(text.toString().trim())));
        // A member detail is looked up by the member's username, passed as "uId", together with
        // the house id.
        mMemberAdapter.setOnItemClickListener((adapter, view, position) -> ARouter.getInstance().build("/family/member_detail")
                .withString("uId", mMemberAdapter.getItem(position).getUsername()).withInt("houseId", id).navigation(this));
        findViewById(R.id.family_setting_invite).setOnClickListener(v ->
                ARouter.getInstance().build("/family/invited_member").withInt("houseId", id).navigation(this));
        // The house is deleted only when the confirm button is pressed.
        findViewById(R.id.family_setting_delete).setOnClickListener(v ->
                MessageDialog.show(this, null, getString(R.string.family_delete_tips), null, getString(R.string.family_delete))
                        .setConfirmClickListener(dialog -> mViewModel.deleteHouse(id)));

        // Each observer gets the current value once the activity starts. A null house leaves both
        // rows unchanged.
        mViewModel.getHouseDetail(id).observe(this, house -> {
            if (house != null) {
                mNameView.setDetail(house.getName());
                mAddressView.setDetail(house.getAddress());
            }
        });
        // The count is shown as its decimal string.
        mViewModel.getDeviceCount(id).observe(this, count -> mDeviceCountView.setDetail(String.valueOf(count)));
        mViewModel.loadAllMember(id).observe(this, mMemberAdapter::setNewInstance);
        // Any value on the delete result closes the screen, whatever the value holds.
        mViewModel.getHouseDeleteResult().observe(this, result -> finish());
        mViewModel.getShowErrorViewEvent().observe(this, e ->
                ToastUtils.showShort(ResUtil.getErrorMessageByCode(getApplicationContext(), e.code, e.message)));
        mViewModel.getShowLoadingViewEvent().observe(this, this::toggleLoading);
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Members invited meanwhile come with the reload.
        mViewModel.loadHouseDetail(id);
    }

    static class MemberAdapter extends BaseQuickAdapter<MemberDetail, BaseViewHolder> {
        MemberAdapter() {
            super(R.layout.family_list_item);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, MemberDetail member) {
            // Shows the shared nickname when it is set and falls back to the username when it is
            // null or empty.
            holder.setText(android.R.id.title, TextUtils.isEmpty(member.getShareNickName())
                    ? member.getUsername() : member.getShareNickName());
        }
    }
}
