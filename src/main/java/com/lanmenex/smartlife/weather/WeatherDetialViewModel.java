/*
 * Fetches the current weather for a coordinate from the shared WeatherRepository and exposes it as
 * LiveData for the detail screen.
 */
package com.lanmenex.smartlife.weather;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lanmenex.smartlife.common.mvvm.viewmodel.CommonViewModel;
import com.lanmenex.smartlife.data.repository.weather.WeatherRepository;
import com.lanmenex.smartlife.data.repository.weather.source.WeatherDataSourceImpl;
import com.lanmenex.smartlife.sdk.common.entity.WCloudWeatherInfo.HeWeather6Bean;

/**
 * 天气详情: the weather now at a place, from the same repository (and cache) as the home's weather.
 */
public class WeatherDetialViewModel extends CommonViewModel {
    private final MutableLiveData<HeWeather6Bean> mWeather = new MutableLiveData<>();
    private final WeatherRepository mWeatherRepository = WeatherRepository.getInstance(new WeatherDataSourceImpl());

    public WeatherDetialViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<HeWeather6Bean> getWeather() {
        return mWeather;
    }

    public void refreshWeather(double lng, double lat) {
        // Success posts the HeWeather6Bean to mWeather and an error goes to the show-error event;
        // postValue lets the repository answer from any thread, while observers receive the value
        // on the main thread.
        mWeatherRepository.requsetWeatherNow(lng, lat, state -> state.onSuccess(mWeather::postValue)
                .onError(getShowErrorViewEvent()::postValue));
    }
}
