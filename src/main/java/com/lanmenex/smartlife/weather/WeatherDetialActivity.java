/*
 * Shows the current weather for a given longitude and latitude. The injected coordinates go to the
 * view model in initData. The weather observer in initViewObservable writes the answered
 * now-values into the layout, and the error observer shows a short toast.
 */
package com.lanmenex.smartlife.weather;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.bar.TitleBar;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.common.utils.ResUtil;
import com.lanmenex.smartlife.common.utils.WeatherIconUtil;
import com.lanmenex.smartlife.sdk.common.entity.WCloudWeatherInfo;
import com.lanmenex.smartlife.weather.databinding.WeatherDetialActivityBinding;

/**
 * 天气详情 (/weather/detail): the weather now at the home's located place (lng, lat), named by
 * city and district.
 */
public class WeatherDetialActivity extends BaseMvvmActivity<WeatherDetialViewModel, WeatherDetialActivityBinding> {
    @Autowired
    double lng;
    @Autowired
    double lat;
    @Autowired
    String city;
    @Autowired
    String district;

    @Override
    protected int getContentLayoutId() {
        return R.layout.weather_detial_activity;
    }

    @Override
    protected boolean enableToolbar() {
        // The layout has its own title bar.
        return false;
    }

    @Override
    public void initView() {
        // mTitleBar is pointed at the layout's own bar, and this activity listens to it, before
        // setTitle runs.
        mTitleBar = (TitleBar) mDataBinding.toolBar;
        mTitleBar.setOnTitleBarListener(this);
        setTitle(R.string.weather_detail_title);
        // With city "Shenzhen" and district "Nanshan" the label reads "Shenzhen-Nanshan"; a null
        // or empty district shows the city alone.
        mDataBinding.weatherLocate.setText(TextUtils.isEmpty(district) ? city : city + "-" + district);
    }

    @Override
    public void initData() {
        mViewModel.refreshWeather(lng, lat);
    }

    @Override
    public void initListener() {
    }

    @Override
    protected void initViewObservable() {
        mViewModel.getWeather().observe(this, weather -> {
            WCloudWeatherInfo.NowBean now = weather.getNow();
            // Each reading gets its unit here: a temperature of 23 shows as "23℃", feels-like
            // likewise, and humidity 60 as "60%". Visibility, wind speed, and wind direction with
            // scale go through formatted string resources.
            mDataBinding.weatherTemp.setText(now.getTmp() + "℃");
            mDataBinding.weatherTempDesc.setText(now.getCond_txt());
            mDataBinding.weatherTempImg.setImageResource(WeatherIconUtil.getMainResourceId(now.getCond_code()));
            mDataBinding.weatherVis.setDetail(getString(R.string.weather_km, now.getVis()));
            mDataBinding.uiWindSpeed.setDetail(getString(R.string.weather_km_h, now.getWind_spd()));
            mDataBinding.wind.setDetail(getString(R.string.weather_wind_scale, now.getWind_dir(), now.getWind_sc()));
            mDataBinding.bodyTemp.setDetail(now.getFl() + "℃");
            mDataBinding.hum.setDetail(now.getHum() + "%");
        });
        mViewModel.getShowErrorViewEvent().observe(this, e ->
                ToastUtils.showShort(ResUtil.getErrorMessageByCode(getApplicationContext(), e.code, e.message)));
    }
}
