/*
 * Home screen of the family module. It shows the current house name, a two-page pager of devices
 * and rooms, and a weather box driven by the device location. The view model is scoped to the
 * activity and drives house, weather and loading state, and several observers update the views
 * from it. Location results from LocationClient are saved to preferences and passed to
 * refreshWeatherInfo. A network reconnect re-fetches device properties, and each EventBus
 * WCloudGroupDevice event reloads the data. Picking a house in the bottom dialog calls
 * switchHouse.
 */
package com.lanmenex.smartlife.family.main;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lanmenex.smartlife.common.annotation.BindEventBus;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmFragment;
import com.lanmenex.smartlife.common.mvvm.viewmodel.ViewModelFactory;
import com.lanmenex.smartlife.common.receiver.NetworkStateChangeReceiver;
import com.lanmenex.smartlife.common.service.LocationClient;
import com.lanmenex.smartlife.common.utils.AppLanguageUtils;
import com.lanmenex.smartlife.common.utils.NotificationUtils;
import com.lanmenex.smartlife.common.utils.ToastExUtils;
import com.lanmenex.smartlife.common.utils.WeatherIconUtil;
import com.lanmenex.smartlife.common.view.HomeRefreshHeader;
import com.lanmenex.smartlife.common.widget.dialog.BottomListDialog;
import com.lanmenex.smartlife.common.widget.dialog.MessageDialog;
import com.lanmenex.smartlife.common.widget.dialog.NotificationSettingsDialog;
import com.lanmenex.smartlife.common.widget.recycleview.CommonDividerItemDecoration;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.data.database.entity.HouseDetail;
import com.lanmenex.smartlife.data.repository.data.SPUtils;
import com.lanmenex.smartlife.family.R;
import com.lanmenex.smartlife.family.databinding.FamilyMainFragmentBinding;
import com.lanmenex.smartlife.family.main.fragment.FamilyDevicesFragment;
import com.lanmenex.smartlife.family.main.fragment.FamilyRoomsFragment;
import com.lanmenex.smartlife.sdk.common.entity.WCloudWeatherInfo;
import com.lanmenex.smartlife.sdk.device.entity.WCloudGroupDevice;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 家庭首页
 *
 */
@BindEventBus
public class FamilyMainFragment extends BaseMvvmFragment<FamilyMainViewModel, FamilyMainFragmentBinding> {

    /**
     * These two preference keys hold the last received longitude and latitude. They are written
     * when a location arrives and read back when the weather detail is opened.
     */
    private static final String SP_KEY_LAST_LNG = "WEATHER_LOCATION_LNG";
    private static final String SP_KEY_LAST_LAT = "WEATHER_LOCATION_LAT";

    private MainTabAdapter mAdapter;
    /**
     * Created once and reused each time the dialog is shown. Its mCurHouse decides which row is
     * drawn selected.
     */
    private final SwitchHouseAdapter mHouseAdapter = new SwitchHouseAdapter();
    /**
     * Holds the current permission request subscription, so a new request can cancel the previous
     * one.
     */
    private Disposable mDisposable;
    private RxPermissions mRxPermissions;
    /**
     * The last non-null house from the view model. While it is still null, the add button
     * navigates without the owner check.
     */
    HouseDetail mHouseDetail;
    /**
     * Built on the first tap and kept, so later taps only re-show it.
     */
    BottomListDialog dialog;
    /**
     * This value and the flag below come from the arguments. When both are set and SDK
     * initialisation reports true, the camera page opens for this device.
     */
    private String deviceId;
    private boolean isSysNoticeOpen;

    /**
     * Holds two fixed page instances created in the constructor and takes tab labels from a string
     * array resource.
     */
    static class MainTabAdapter extends FragmentStateAdapter {

        private final List<Fragment> mFragments = new ArrayList<>();

        private final String[] mLabels;

        public MainTabAdapter(@NonNull Fragment fragment) {
            super(fragment);
            mLabels = fragment.getResources().getStringArray(R.array.family_main_tab);
            // 添加Tab子页面
            mFragments.add(new FamilyDevicesFragment());
            mFragments.add(new FamilyRoomsFragment());
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Returns the pre-built instance for the position: 0 is devices and 1 is rooms.
            return mFragments.get(position);
        }

        String getLabel(int position) {
            // Falls back to an empty string when the label array is shorter than the page count.
            // For example, a one-item array gives "" for position 1.
            return mLabels != null && mLabels.length > position ? mLabels[position] : "";
        }

        @Override
        public int getItemCount() {
            return mFragments.size();
        }
    }

    static class SwitchHouseAdapter extends BottomListDialog.ListItemAdapter<HouseDetail> {

        HouseDetail mCurHouse;

        public SwitchHouseAdapter() {
            super(R.layout.family_switch_dialog_list_item);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, HouseDetail houseDetail) {
            baseViewHolder.setText(android.R.id.title, houseDetail.getName());
            // Selection is matched by house id, not by object, so a fresh HouseDetail with the
            // same id still shows as selected. A null current house leaves every row unselected.
            baseViewHolder.itemView.setSelected(mCurHouse != null && houseDetail.getHouseId() == mCurHouse.getHouseId());
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Created on attach and used by every request in checkPermission.
        mRxPermissions = new RxPermissions(this);
        // 监听网络状态变化
        NetworkStateChangeReceiver.with(context, this)
                .getNetworkType()
                .observe(this, type -> {
                    // The observer can fire while mViewModel is still null, so that case only
                    // logs, the same as a lost connection.
                    if (type == NetworkUtils.NetworkType.NETWORK_NO || mViewModel == null) {
                        // 网络断开
                        LogUtils.e("网络断开了。。。");
                    } else {
                        // 网络重新连接
                        LogUtils.e("网络重新连接，去查询设备状态");
                        // Any network type other than none asks the view model to reload device
                        // properties.
                        mViewModel.fetchDeviceProperties();
                    }
                });

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.family_main_fragment;
    }

    @Override
    public void initView() {
        mDataBinding.setViewModel(mViewModel);
        // "-" is the placeholder city text until location or weather arrives.
        mDataBinding.cityInfo.setText("-");
        initTab();
        initRefresh();

        // 如果应用通知栏未开启
        if (!NotificationUtils.isNotificationEnabled(getContext())) {
            NotificationSettingsDialog.show((AppCompatActivity) requireActivity(),
                    getString(R.string.permission_notification_title),
                    getString(R.string.permission_notification_message),
                    getString(R.string.cancel), getString(R.string.action_to_settings))
                    .setConfirmClickListener(dialog -> NotificationUtils.openPush(getActivity()));
        }

        // With false, a denied location permission never opens the settings dialog. Every call in
        // this fragment passes false.
        checkPermission(false);

        Bundle bundle = getArguments();
        if (null != bundle) {
            // A missing deviceId becomes an empty string, which is still sent to the camera page
            // if the other conditions hold.
            deviceId = bundle.getString("deviceId", "");
            isSysNoticeOpen = bundle.getBoolean("isSysNoticeOpen", false);
        }

    }

    private void initTab() {
        mAdapter = new MainTabAdapter(this);
        mDataBinding.tabLayout.selectTab(mDataBinding.tabLayout.getTabAt(0));

        mDataBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The selected tab shows a custom bold text view in place of its default text.
                // Unselecting the tab removes the view, restoring the default look.
                tab.setCustomView(createTabItemView(tab.getText()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mDataBinding.viewPager.setAdapter(mAdapter);
        // The mediator builds one tab per adapter page and titles it from getLabel.
        new TabLayoutMediator(mDataBinding.tabLayout, mDataBinding.viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(mAdapter.getLabel(position));
            }
        }).attach();
    }


    private TextView createTabItemView(CharSequence text) {
        TextView tabTv = new TextView(getActivity());
        // applyDimension from PX to PX returns the value unchanged, so 18 becomes a text size of
        // 18sp.
        tabTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 18, getResources().getDisplayMetrics()));
        tabTv.setTextColor(getResources().getColor(R.color.color_283E46));
        tabTv.setText(text);
        TextPaint tp = tabTv.getPaint();
        // Bold is drawn through the paint's fake-bold flag, not through a bold typeface.
        tp.setFakeBoldText(true);
        return tabTv;
    }

    private void initRefresh() {
        mDataBinding.refreshLayout.setRefreshHeader(new HomeRefreshHeader(getContext()));
        // Pull-to-refresh reloads the data and requests permissions again. That restarts location
        // whenever coarse location is granted, which in turn refreshes the weather.
        mDataBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            mViewModel.refreshData();
            checkPermission(false);
        });
    }


    @Override
    public void initListener() {
        // 切换住宅
        mDataBinding.toolBar.familyName.setOnClickListener(v -> {
            // The dialog needs a current house. showSwitchHouseDialog also returns early when the
            // house list is null.
            if (mViewModel.getHouseDetail().getValue() != null) {
                showSwitchHouseDialog();
            }
        });
        // 添加设备
        mDataBinding.toolBar.btnAdd.setOnClickListener(v -> {
            if (mHouseDetail != null) {
                // Only the owner may add devices: when the owner id differs from the user id, a
                // warning is shown and navigation is skipped.
                if (!TextUtils.equals(mHouseDetail.getOwnerId(), mHouseDetail.getUserId())) {
                    ToastExUtils.showCustomToast(ToastExUtils.TYPE_WARNING, getString(R.string.family_no_add_device_permission));
                    return;
                }
            }
            ARouter.getInstance().build("/device/list").navigation();
        });
        // 天气详情: opens once the weather is shown
        mDataBinding.cityBox.setOnClickListener(v -> {
            if (mViewModel.getWeatherInfoModel().getValue() != null) {
                // onSuccess runs only for a success state, so a loading or error state does
                // nothing. The coordinates come from preferences, not from the weather result.
                mViewModel.getWeatherInfoModel().getValue().onSuccess(weather -> mViewModel.openWeatherDetail(
                        SPUtils.get().getDouble(SP_KEY_LAST_LNG), SPUtils.get().getDouble(SP_KEY_LAST_LAT),
                        weather.getBasic().getParent_city(), weather.getBasic().getLocation()));
            }
        });
    }

    @Override
    public void initData() {
        // First load; pull-to-refresh and device events call the same method later.
        mViewModel.refreshData();
    }

    @Override
    protected void initViewObservable() {

        mViewModel.getHouseDetail().observe(this, houseDetail -> {
            if (houseDetail == null) {
                // A null house is skipped, so mHouseDetail keeps its last real value.
                return;
            }
            LogUtils.d("House id :: " + houseDetail.getHouseId());
            mHouseDetail = houseDetail;
            // Copies the house name into the view model's familyName field.
            mViewModel.familyName.set(mHouseDetail.getName());
        });

        // 监听顶部刷新完成
        mViewModel.getShowLoadingViewEvent().observe(this, state -> {
            // A true value is ignored. Only the end of loading closes the refresh header, here
            // with an argument of 100.
            if (!state) {
                mDataBinding.refreshLayout.finishRefresh(100);
            }
        });

        mViewModel.getHouseDetailList().observe(this, data -> {
            // Keeps the adapter current even while the dialog is closed, so the next opening shows
            // the latest list.
            mHouseAdapter.setNewInstance(data);
            mHouseAdapter.notifyDataSetChanged();
        });

        // 定位信息
        LocationClient.getInstance().getLocationResult().observe(this, bean -> {
            // Null results are ignored. A real fix is stored first, then the weather views are
            // shown and weather is requested for those coordinates.
            if (bean != null) {
                SPUtils.get().putDouble(SP_KEY_LAST_LNG, bean.getLongitude());
                SPUtils.get().putDouble(SP_KEY_LAST_LAT, bean.getLatitude());
                mDataBinding.weatherInfo.setVisibility(View.VISIBLE);
                mDataBinding.icWeather.setVisibility(View.VISIBLE);
                mViewModel.refreshWeatherInfo(bean.getLongitude(), bean.getLatitude());
            }
        });

        // 观察天气
        mViewModel.getWeatherInfoModel().observe(this, new Observer<ViewState<WCloudWeatherInfo.HeWeather6Bean>>() {
            @Override
            public void onChanged(ViewState<WCloudWeatherInfo.HeWeather6Bean> weatherViewState) {
                // A loading state changes nothing, so the views keep whatever they showed before.
                weatherViewState.onLoading(new Consumer<ViewState.Loading<WCloudWeatherInfo.HeWeather6Bean>>() {
                    @Override
                    public void accept(ViewState.Loading<WCloudWeatherInfo.HeWeather6Bean> heWeather6BeanLoading) {
                    }
                }).onSuccess(new Consumer<WCloudWeatherInfo.HeWeather6Bean>() {
                    @Override
                    public void accept(WCloudWeatherInfo.HeWeather6Bean heWeather6Bean) {
                        mDataBinding.weatherInfo.setVisibility(View.VISIBLE);
                        mDataBinding.icWeather.setVisibility(View.VISIBLE);
                        // The city text is parent city, a dash, then location. For example, parent
                        // city "X" with an empty location gives "X-".
                        mDataBinding.cityInfo.setText(heWeather6Bean.getBasic().getParent_city() + "-" + (TextUtils.isEmpty(heWeather6Bean.getBasic().getLocation()) ? "" : heWeather6Bean.getBasic().getLocation()));
                        mDataBinding.weatherInfo.setText(heWeather6Bean.getNow().getTmp() + "℃");
                        // The weather icon resource is looked up from the current condition code.
                        int iconId = WeatherIconUtil.getMainResourceId(heWeather6Bean.getNow().getCond_code());
                        mDataBinding.icWeather.setImageResource(iconId);
                    }
                }).onError(new Consumer<ViewState.Error<WCloudWeatherInfo.HeWeather6Bean>>() {
                    @Override
                    public void accept(ViewState.Error<WCloudWeatherInfo.HeWeather6Bean> weatherError) {
                        // On error the city text resets to "-" and the weather views are hidden
                        // with INVISIBLE, which keeps their layout space.
                        mDataBinding.cityInfo.setText("-");
                        mDataBinding.weatherInfo.setVisibility(View.INVISIBLE);
                        mDataBinding.icWeather.setVisibility(View.INVISIBLE);
                    }
                });
            }
        });

        mViewModel.getInitWorthCloudSDK().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The camera page opens only when SDK initialisation reports true and the
                // arguments asked for it.
                if (aBoolean && isSysNoticeOpen) {
                    ARouter.getInstance().build("/device/camera")
                            .withString("deviceId", deviceId)
                            .navigation();
                }
            }
        });
    }

    @Override
    protected FamilyMainViewModel createViewModel() {
        // The provider is scoped to the activity, so other fragments in the same activity that ask
        // the same way get the same view model instance.
        return new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance(requireActivity().getApplication()))
                .get(FamilyMainViewModel.class);
    }

    /**
     * 切换住宅
     */
    private void showSwitchHouseDialog() {
        List<HouseDetail> houseDetails = mViewModel.getHouseDetailList().getValue();
        // Without a house list there is nothing to show, so no dialog is built.
        if (houseDetails == null) {
            return;
        }
        // The current house is set before the rows bind, so the right row is drawn selected.
        mHouseAdapter.mCurHouse = mViewModel.getHouseDetail().getValue();
        mHouseAdapter.setNewInstance(houseDetails);
        // The decoration is built on every call but only used when the dialog is first created.
        CommonDividerItemDecoration decoration = new CommonDividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL);
        decoration.setDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.family_switch_dialog_list_divider));
        if (dialog == null) {
            // Built once and stored in the field. Later taps reach the else branch and reuse it,
            // along with the same adapter and footer.
            dialog = BottomListDialog.show((AppCompatActivity) requireActivity(),
                            getString(R.string.family_switch), mHouseAdapter, decoration, R.layout.family_switch_dialog_footer, SizeUtils.dp2px(406),
                            getResources().getDimensionPixelOffset(R.dimen.dp_14), 4)
                    .setOnFooterViewCreatedListener((dialog, view) -> {
                        // Each footer button dismisses the dialog first, then navigates.
                        view.findViewById(R.id.btn_add).setOnClickListener(v -> {
                            dialog.dismiss();
                            ARouter.getInstance().build("/family/create").navigation();
                        });
                        view.findViewById(R.id.btn_family_manage).setOnClickListener(v -> {
                            dialog.dismiss();
                            ARouter.getInstance().build("/family/manager").navigation();
                        });
                    });
            dialog.setItemClickListener((dialog1, adapter, view, position) -> {
                HouseDetail item = mHouseAdapter.getItem(position);
                // A tap switches house only when there is no current house or the id differs. It
                // then re-marks the row and asks the view model to switch. The dialog is dismissed
                // either way.
                if (mHouseAdapter.mCurHouse == null || item.getHouseId() != mHouseAdapter.mCurHouse.getHouseId()) {
                    mHouseAdapter.mCurHouse = mHouseAdapter.getItem(position);
                    mHouseAdapter.notifyDataSetChanged();
                    mViewModel.switchHouse(mHouseAdapter.mCurHouse.getHouseId());
                }
                dialog1.dismiss();
            });
        } else {
            // Re-shows the kept dialog; its adapter already holds the list set above.
            dialog.show((AppCompatActivity) requireActivity());
        }
    }

    @Override
    protected boolean enableToolbar() {
        // No base toolbar is used; the layout's own toolBar binding carries the house name and the
        // add button.
        return false;
    }

    @Subscribe
    public void onEvent(WCloudGroupDevice device) {
        mViewModel.refreshData();
    }

    private void checkPermission(boolean isClick) {
        // Below API level 23 permissions are granted at install, so nothing is requested here and
        // location starts directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            startFetchLocation();
            return;
        }
        // All listed permissions are requested in one call. requestEach emits one result per
        // permission, and only the coarse location result is handled below.
        List<String> permission = new ArrayList<>();
        permission.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        permission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        permission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permission.add(Manifest.permission.READ_PHONE_STATE);
        // Cancels a request still in progress, for example when pull-to-refresh runs while a
        // prompt is open, so only one subscription is active.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        mDisposable = mRxPermissions.requestEach(permission.toArray(new String[permission.size()])).subscribe(permission1 -> {
            switch (permission1.name) {
                case Manifest.permission.ACCESS_COARSE_LOCATION:
                    if (permission1.granted) {
                        // Coarse location is enough to start locating. The fine location result is
                        // not checked.
                        startFetchLocation();
                    } else {
                        // When denied, the city text shows the no-permission message and the
                        // weather views are hidden.
                        mDataBinding.cityInfo.setText(R.string.location_not_permission);
                        mDataBinding.weatherInfo.setVisibility(View.INVISIBLE);
                        mDataBinding.icWeather.setVisibility(View.INVISIBLE);
                        // A denial with no rationale means the system will not prompt again, so
                        // only the app settings page can grant the permission.
                        if (!permission1.shouldShowRequestPermissionRationale && isClick) {
                            showLocationPermissionDialog();
                        }
                    }
                    break;
                case Manifest.permission.ACCESS_BACKGROUND_LOCATION:
                    if (permission1.shouldShowRequestPermissionRationale) {
                        SPUtils.get().putBoolean("BACKGROUND_LOCATION", true);
                    }
                    break;
            }
        }, throwable -> {
            // Request errors are only logged; the city text stays as it was.
            LogUtils.d(throwable.getMessage());
        });
    }

    private void startFetchLocation() {
        // Shows the locating text and hides the weather until the location observer makes the
        // views visible again.
        mDataBinding.cityInfo.setText(R.string.location_loading);
        mDataBinding.weatherInfo.setVisibility(View.INVISIBLE);
        mDataBinding.icWeather.setVisibility(View.INVISIBLE);
        // Starts with the application context and the current language locale. The listener stops
        // the client on its first callback, so each start gives one fix, which reaches this
        // fragment through getLocationResult.
        LocationClient.getInstance()
                .start(requireActivity().getApplicationContext(), AppLanguageUtils.getCurrentLangMode().getLocale())
                .setLocationListener(location -> LocationClient.getInstance().stop());
    }

    /**
     * 显示定位权限说明
     */
    private void showLocationPermissionDialog() {
        String message = getString(R.string.location);
        // The tip text is permission_tips formatted with the location permission name; confirming
        // opens this app's system settings page.
        MessageDialog.show((AppCompatActivity) requireActivity(),
                        getString(R.string.permission_tips, message), "", getString(R.string.action_to_settings))
                .setConfirmClickListener(dialog -> AppUtils.launchAppDetailsSettings());
    }

    @Override
    protected boolean isImmersion() {
        return true;
    }

    @Override
    public void onDestroy() {
        // The shared location client is destroyed before the base class tears down the fragment.
        LocationClient.getInstance().destroy();
        super.onDestroy();
    }
}
