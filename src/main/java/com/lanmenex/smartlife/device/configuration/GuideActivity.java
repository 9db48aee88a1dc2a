/*
 * Shows the setup steps for the product being paired, then moves on to the Wi-Fi screen. On start
 * the activity asks GuideViewModel for the guide of param's product key. The ViewModel's LiveData
 * then drives the screen: the step list fills the adapter, errors become toasts and loading events
 * show or hide the progress view. Next hands the same ConfigurationParams object to
 * /device/set_wifi without changing it.
 */
package com.lanmenex.smartlife.device.configuration;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.common.utils.GlideApp;
import com.lanmenex.smartlife.common.utils.ResUtil;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.device.data.ConfigurationParams;
import com.lanmenex.smartlife.device.databinding.DeviceGuideActivityBinding;
import com.lanmenex.smartlife.sdk.product.entity.WCloudProductGuide;

/**
 * 配网指南: the product's guide pages; Next goes on to the Wi-Fi screen.
 */
public class GuideActivity extends BaseMvvmActivity<GuideViewModel, DeviceGuideActivityBinding> {
    /**
     * One adapter lasts for the life of the activity: initView attaches it to the list and the
     * guide observer swaps its data.
     */
    private final GuideAdapter mAdapter = new GuideAdapter();

    @Autowired(name = "param")
    ConfigurationParams param;

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_guide_activity;
    }

    @Override
    public void initView() {
        setTitle(R.string.device_guide_title);
        mDataBinding.list.setLayoutManager(new LinearLayoutManager(this));
        mDataBinding.list.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        // Precondition: param must have been injected from the "param" extra, since a null here
        // throws before any request is made.
        mViewModel.fetchProductGuide(param.getProductKey());
    }

    @Override
    public void initListener() {
        // Ssid and password are still unset at this point. SetWifiActivity fills them in before
        // pairing goes on.
        mDataBinding.btnNext.setOnClickListener(v -> ARouter.getInstance().build("/device/set_wifi")
                .withParcelable("param", param)
                .navigation(this));
    }

    @Override
    protected void initViewObservable() {
        // Each guide result replaces the whole list rather than appending to it.
        mViewModel.getGuide().observe(this, mAdapter::setNewInstance);
        mViewModel.getShowErrorViewEvent().observe(this, e ->
                ToastUtils.showShort(ResUtil.getErrorMessageByCode(getApplicationContext(), e.code, e.message)));
        mViewModel.getShowLoadingViewEvent().observe(this, this::toggleLoading);
    }

    static class GuideAdapter extends BaseQuickAdapter<WCloudProductGuide, BaseViewHolder> {
        GuideAdapter() {
            super(R.layout.device_guide_list_item);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, WCloudProductGuide guide) {
            // Step number, then title: a guide with step 2 and title "Power on" shows "2. Power
            // on".
            holder.setText(android.R.id.title, guide.getStep() + ". " + guide.getTitle());
            holder.setText(android.R.id.summary, guide.getContent());
            // Loading into an ImageView cancels any earlier Glide request for that view, so a
            // recycled row never ends up showing a previous row's image.
            GlideApp.with(holder.itemView).load(guide.getImage())
                    .into((ImageView) holder.getView(android.R.id.icon));
        }
    }
}
