/*
 * Holds one country as parsed from JSON: localized names, country and phone codes, and a server
 * type. It also carries a pinyin sort key and an index label, which are absent from the JSON and
 * are filled in later by the country list loader. getI18NName chooses which localized name to use
 * for a given Locale, and the loader builds the pinyin key from that name.
 */
package com.lanmenex.smartlife.login.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class Country {

    /**
     * Gson fills each field through its SerializedName key, so a field can be renamed freely, but
     * changing a key stops that value from being read from existing JSON.
     */
    @SerializedName("chinese_name")
    private String chineseName;

    @SerializedName("chinese_tw_name")
    private String chineseTwName;

    @SerializedName("english_name")
    private String englishName;

    @SerializedName("french_name")
    private String frenchName;

    @SerializedName("german_name")
    private String germanName;

    @SerializedName("italy_name")
    private String italyName;

    @SerializedName("spanish_name")
    private String spanishName;

    @SerializedName("country_code")
    private String countryCode;

    @SerializedName("phone_code")
    private String phoneCode;

    @SerializedName("server_type")
    private String serverType;

    /**
     * Not part of the JSON; set from the localized name, then used for sorting and as the source
     * of the section letter.
     */
    private String pinyin;

    /**
     * Not part of the JSON; holds the section header the country is shown under, either an
     * uppercase letter or the hot-list label.
     */
    private String indexLabel;


    public String getChineseTwName() {
        return chineseTwName;
    }

    public void setChineseTwName(String chineseTwName) {
        this.chineseTwName = chineseTwName;
    }

    public String getFrenchName() {
        return frenchName;
    }

    public void setFrenchName(String frenchName) {
        this.frenchName = frenchName;
    }

    public String getGermanName() {
        return germanName;
    }

    public void setGermanName(String germanName) {
        this.germanName = germanName;
    }

    public String getItalyName() {
        return italyName;
    }

    public void setItalyName(String italyName) {
        this.italyName = italyName;
    }

    public String getSpanishName() {
        return spanishName;
    }

    public void setSpanishName(String spanishName) {
        this.spanishName = spanishName;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public String getServerType() {
        return serverType;
    }

    public void setServerType(String serverType) {
        this.serverType = serverType;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getIndexLabel() {
        return indexLabel;
    }

    public void setIndexLabel(String indexLabel) {
        this.indexLabel = indexLabel;
    }

    /**
     * Matches on language first and checks the region only for Chinese. zh with region CN gives
     * chineseName, while any other zh locale, such as zh_TW or a bare zh, gives chineseTwName. fr,
     * de, it, en and es map to their own names; en_US also counts as English, since only the
     * language of Locale.UK is compared. Any other language, such as ja, falls back to
     * chineseName. A field that was absent from the JSON is returned as null.
     */
    public String getI18NName(Locale locale) {
        if (TextUtils.equals(locale.getLanguage(), Locale.SIMPLIFIED_CHINESE.getLanguage())) {
            if (TextUtils.equals(locale.getCountry(), Locale.SIMPLIFIED_CHINESE.getCountry())) {
                return chineseName;
            } else {
                return chineseTwName;
            }
        } else if (TextUtils.equals(locale.getLanguage(), Locale.FRANCE.getLanguage())) {
            return frenchName;
        } else if (TextUtils.equals(locale.getLanguage(), Locale.GERMANY.getLanguage())) {
            return germanName;
        } else if (TextUtils.equals(locale.getLanguage(), Locale.ITALY.getLanguage())) {
            return italyName;
        } else if (TextUtils.equals(locale.getLanguage(), Locale.UK.getLanguage())) {
            return englishName;
        } else if (TextUtils.equals(locale.getLanguage(), new Locale("es").getLanguage())) {
            return spanishName;
        }
        return chineseName;
    }
}
