/*
 * Shows the signed-in user's houses split into two lists: houses the user is master of and joined
 * ones. initData asks the view-model to refresh from the cloud. The observed house list repaints
 * both adapters each time it changes. Tapping a row in either list routes to the settings screen
 * with that house's id, and the create button routes to the creation screen. Errors become toasts
 * and the loading event drives the loading indicator.
 */
package com.lanmenex.smartlife.family.manager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.common.utils.ResUtil;
import com.lanmenex.smartlife.data.database.entity.HouseDetail;
import com.lanmenex.smartlife.family.R;
import com.lanmenex.smartlife.family.databinding.FamilyManagerActivityBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 家庭管理: the user's own houses and the joined ones; a row opens its settings, the button
 * creates a house.
 */
public class FamilyManagerActivity extends BaseMvvmActivity<FamilyManagerViewModel, FamilyManagerActivityBinding> {
    /**
     * Two instances of one adapter class, one per list, so a tapped position is looked up in the
     * list it came from.
     */
    private final HouseAdapter mMyselfAdapter = new HouseAdapter();
    private final HouseAdapter mJoinedAdapter = new HouseAdapter();

    @Override
    protected int getContentLayoutId() {
        return R.layout.family_manager_activity;
    }

    @Override
    public void initView() {
        setTitle(R.string.family_manager_title);
        mDataBinding.listContent.familyMyselfList.setLayoutManager(new LinearLayoutManager(this));
        mDataBinding.listContent.familyMyselfList.setAdapter(mMyselfAdapter);
        mDataBinding.listContent.familyJoinedList.setLayoutManager(new LinearLayoutManager(this));
        mDataBinding.listContent.familyJoinedList.setAdapter(mJoinedAdapter);
    }

    @Override
    public void initListener() {
        mDataBinding.btnCreate.setOnClickListener(v -> ARouter.getInstance().build("/family/create").navigation(this));
        mMyselfAdapter.setOnItemClickListener((adapter, view, position) -> openSetting(mMyselfAdapter.getItem(position)));
        mJoinedAdapter.setOnItemClickListener((adapter, view, position) -> openSetting(mJoinedAdapter.getItem(position)));
    }

    private void openSetting(HouseDetail house) {
        // The house id travels as an int extra named "id"; the receiving screen has to read that
        // key.
        ARouter.getInstance().build("/family/setting").withInt("id", house.getHouseId()).navigation(this);
    }

    @Override
    public void initData() {
        // Only starts the cloud refresh; the rows appear through the observer below, not from this
        // call's answer.
        mViewModel.fetchHouseList();
    }

    @Override
    protected void initViewObservable() {
        mViewModel.getHouseList().observe(this, houses -> {
            List<HouseDetail> myself = new ArrayList<>();
            List<HouseDetail> joined = new ArrayList<>();
            // Each house goes to exactly one list by isMaster: for example, house A (master) and
            // house B (not master) give myself = [A] and joined = [B].
            for (HouseDetail house : houses) {
                (house.isMaster() ? myself : joined).add(house);
            }
            // setNewInstance replaces each adapter's whole data with the fresh list, so houses no
            // longer present drop out of the rows.
            mMyselfAdapter.setNewInstance(myself);
            mJoinedAdapter.setNewInstance(joined);
            // Only the joined list has its label hidden when empty; the owned list's label is not
            // toggled here.
            int joinedVisibility = joined.isEmpty() ? View.GONE : View.VISIBLE;
            mDataBinding.listContent.tvFamilyJoinedLabel.setVisibility(joinedVisibility);
        });
        mViewModel.getShowErrorViewEvent().observe(this, e ->
                ToastUtils.showShort(ResUtil.getErrorMessageByCode(getApplicationContext(), e.code, e.message)));
        mViewModel.getShowLoadingViewEvent().observe(this, this::toggleLoading);
    }

    static class HouseAdapter extends BaseQuickAdapter<HouseDetail, BaseViewHolder> {
        HouseAdapter() {
            super(R.layout.family_list_item);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, HouseDetail house) {
            // Only the house name is bound, to the layout's android.R.id.title view.
            holder.setText(android.R.id.title, house.getName());
        }
    }
}
