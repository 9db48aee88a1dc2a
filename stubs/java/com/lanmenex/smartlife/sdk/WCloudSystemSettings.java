// Stand-in for the cloud SDK's settings holder: the server region with its app credentials, and
// the language answers are given in.
package com.lanmenex.smartlife.sdk;

import java.util.Locale;

public class WCloudSystemSettings {
    public ServiceLocation serviceLocation = ServiceLocation.CN;
    public String appKey = ServiceLocation.CN.getAppKey();
    public String appSecret = ServiceLocation.CN.getAppSecret();
    public LanguageType languageType = LanguageType.fromLocale(Locale.getDefault());

    /**
     * Server regions. A value of 0 is never used, so callers can store 0 for "not chosen".
     */
    public enum ServiceLocation {
        CN(1, "cn", "lmx_cn_app", "cn_key_7d21", "cn_secret_0b9e"),
        US(2, "us", "lmx_us_app", "us_key_52c4", "us_secret_e317"),
        EU(3, "eu", "lmx_eu_app", "eu_key_9a08", "eu_secret_46fd"),
        CN_TEST(4, "cn-test", "lmx_cn_test_app", "cntest_key_11aa", "cntest_secret_5c70");

        private final int value;
        private final String host;
        private final String appId;
        private final String appKey;
        private final String appSecret;

        ServiceLocation(int value, String host, String appId, String appKey, String appSecret) {
            this.value = value;
            this.host = host;
            this.appId = appId;
            this.appKey = appKey;
            this.appSecret = appSecret;
        }

        public int getValue() {
            return value;
        }

        public String getAppId() {
            return appId;
        }

        public String getAppKey() {
            return appKey;
        }

        public String getAppSecret() {
            return appSecret;
        }

        /** Host label of the region's servers, e.g. "cn". */
        public String getHost() {
            return host;
        }

        /** The region with that value; CN for an unknown value. */
        public static ServiceLocation getByValue(int value) {
            for (ServiceLocation location : values()) {
                if (location.value == value) {
                    return location;
                }
            }
            return CN;
        }
    }

    public enum LanguageType {
        ZH("zh"),
        EN("en");

        private final String value;

        LanguageType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public static LanguageType fromLocale(Locale locale) {
            return locale != null && "zh".equals(locale.getLanguage()) ? ZH : EN;
        }
    }
}
