/*
 * Shows the product list fetched by the view model and opens the matching pairing screen when a
 * product is tapped. The view model's product list, error and loading streams drive the adapter, a
 * toast and the loading state. A tap hands the product to openProduct, which picks the route from
 * the product's device type and pairing type.
 */
package com.lanmenex.smartlife.device.list;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.common.utils.GlideApp;
import com.lanmenex.smartlife.common.utils.ResUtil;
import com.lanmenex.smartlife.data.entity.Product;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.device.client.Client;
import com.lanmenex.smartlife.device.data.ConfigurationParams;
import com.lanmenex.smartlife.device.databinding.DeviceListActivityBinding;

/**
 * 添加设备: the product catalogue. A product that stays on Bluetooth is added locally
 * (/device/ble); the others pair through the cloud: those the user must first get ready (smart
 * config, AP, QR code) start with the guide, the Bluetooth ones with the Wi-Fi screen.
 */
public class DeviceListActivity extends BaseMvvmActivity<DeviceListViewModel, DeviceListActivityBinding> {
    /**
     * Created together with the activity, so initView and initListener work on the same adapter
     * that later receives the fetched list.
     */
    private final ProductAdapter mAdapter = new ProductAdapter();

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_list_activity;
    }

    @Override
    public void initView() {
        setTitle(R.string.device_list_title);
        mDataBinding.list.setLayoutManager(new LinearLayoutManager(this));
        mDataBinding.list.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        mViewModel.fetchProductList();
    }

    @Override
    public void initListener() {
        // The position comes from the adapter, so getItem returns the product shown in the tapped
        // row.
        mAdapter.setOnItemClickListener((adapter, view, position) -> openProduct(mAdapter.getItem(position)));
    }

    @Override
    protected void initViewObservable() {
        // setNewInstance replaces the adapter's whole list each time a new list is posted, rather
        // than appending to it.
        mViewModel.getProductList().observe(this, mAdapter::setNewInstance);
        // ResUtil turns the error code into a message and is also given the message carried by the
        // event.
        mViewModel.getShowErrorViewEvent().observe(this, e ->
                ToastUtils.showShort(ResUtil.getErrorMessageByCode(getApplicationContext(), e.code, e.message)));
        mViewModel.getShowLoadingViewEvent().observe(this, this::toggleLoading);
    }

    private void openProduct(Product product) {
        // Comparing from the literal means a product with a null device type does not throw, and
        // it takes the cloud path.
        if ("local_ble".equals(product.getDeviceType())) {
            // Only the icon and the productKey go to the local Bluetooth screen; no
            // ConfigurationParams is built for it.
            ARouter.getInstance().build("/device/ble")
                    .withString("icon", product.getProductIcon())
                    .withString("productKey", product.getProductKey())
                    .navigation(this);
            return;
        }
        // The params travel as a Parcelable under the key "param", so both target screens must
        // read that key.
        ConfigurationParams params = new ConfigurationParams();
        params.setProductKey(product.getProductKey());
        params.setProductName(product.getProductName());
        params.setIcon(product.getProductIcon());
        params.setParingType(product.getParingType());
        int type = product.getParingType();
        // For example, a product whose pairing type is Client.TYPE_AP opens /device/config_guide.
        // Any type other than the three listed, including unknown ones, opens /device/set_wifi.
        boolean needsGuide = type == Client.TYPE_SMART || type == Client.TYPE_AP || type == Client.TYPE_QR_CODE;
        ARouter.getInstance().build(needsGuide ? "/device/config_guide" : "/device/set_wifi")
                .withParcelable("param", params)
                .navigation(this);
    }

    /**
     * Binds each Product to a device_product_list_item row. That layout must hold a view with id
     * android.R.id.title and an ImageView with id android.R.id.icon, or the cast in convert fails.
     */
    static class ProductAdapter extends BaseQuickAdapter<Product, BaseViewHolder> {
        ProductAdapter() {
            super(R.layout.device_product_list_item);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, Product product) {
            holder.setText(android.R.id.title, product.getProductName());
            // Glide shows ic_product_default while the icon loads, and the load is tied to the row
            // view.
            GlideApp.with(holder.itemView).load(product.getProductIcon())
                    .placeholder(R.mipmap.ic_product_default)
                    .into((ImageView) holder.getView(android.R.id.icon));
        }
    }
}
