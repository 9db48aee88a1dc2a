/*
 * Loads the country list from the countries.json asset and turns it into sectioned entries for a
 * country picker. getCountries parses the asset into Country objects and gives each a pinyin key
 * built from its name in the current locale. It then sorts by that key and emits the hot-list
 * entries first, followed by the sorted countries, each tagged with a section label. The work runs
 * on the IO scheduler and results arrive on the main thread.
 */
package com.lanmenex.smartlife.login.country;

import android.app.Application;
import android.content.res.AssetManager;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.github.promeg.pinyinhelper.Pinyin;
import com.google.gson.reflect.TypeToken;
import com.lanmenex.smartlife.common.mvvm.model.BaseModel;
import com.lanmenex.smartlife.data.entity.SectionEntity;
import com.lanmenex.smartlife.login.data.Country;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ChooseCountryModel extends BaseModel {


    public ChooseCountryModel(@NonNull Application application) {
        super(application);
    }

    public Observable<List<SectionEntity<Country>>> getCountries() {
        // Mapping a single dummy item defers the asset read and parsing until subscription, so
        // they run on the IO thread set by subscribeOn rather than when getCountries is called.
        return Observable.just(new Object()).map((__) -> {
            AssetManager assetManager = mApplication.getResources().getAssets();
            List<SectionEntity<Country>> list = new ArrayList<>();
            try {
                String json = ConvertUtils.inputStream2String(assetManager.open("countries.json"), "utf-8");
                Type type = new TypeToken<Map<String, List<Country>>>() {}.getType();
                Map<String, List<Country>> map = GsonUtils.fromJson(json, type);
                Locale locale = mApplication.getResources().getConfiguration().locale;

                // A missing "list" key returns an empty list, without the hot entries either.
                List<Country> countries = map.get("list");
                if (countries == null) {
                    return list;
                }
                // 获取国家的拼音
                for (Country country : countries) {
                    country.setPinyin(Pinyin.toPinyin(country.getI18NName(locale), ""));
                }
                // 通过拼音，将国家按字母分类排序
                Collections.sort(countries, (o1, o2) -> {
                    String[] py1 = o1.getPinyin().split("_");
                    String[] py2 = o2.getPinyin().split("_");
                    for (int i = 0; i < py2.length; i++) {
                        if (py1.length <= i) {
                            return -1;
                        }
                        int r = py1[i].compareTo(py2[i]);
                        if (r != 0) {
                            return r;
                        }
                    }
                    return py1.length - py2.length;
                });

                // Hot entries keep their JSON order and all share the 热门 label.
                List<Country> hotList = map.get("hot_list");
                if (hotList != null) {
                    for (Country country : hotList) {
                        country.setIndexLabel("热门");
                        list.add(new SectionEntity<>(country, "热门"));
                    }
                }

                char lastIndex = '#';
                for (Country country : countries) {
                    char firstLetter = country.getPinyin().toCharArray()[0];
                    String labelStr = String.valueOf(firstLetter).toUpperCase();
                    if (firstLetter != lastIndex) {
                        lastIndex = firstLetter;
                    }
                    country.setIndexLabel(labelStr);
                    SectionEntity<Country> countryEntity = new SectionEntity<>(country, labelStr);
                    list.add(countryEntity);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return list;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
