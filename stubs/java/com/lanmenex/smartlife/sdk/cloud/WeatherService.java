// Stand-in for the cloud's weather service: current weather for a "lon,lat" point, worked out
// from latitude, season, local hour and a per-day seed of the place, and kept for the hour.
package com.lanmenex.smartlife.sdk.cloud;

import com.google.gson.Gson;
import com.lanmenex.smartlife.sdk.WCloudSessionManager;
import com.lanmenex.smartlife.sdk.WCloudSystemSettings;
import com.lanmenex.smartlife.sdk.common.entity.WCloudWeatherInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

public final class WeatherService {
    private static final String[] WIND_DIRECTIONS = {"N", "NE", "E", "SE", "S", "SW", "W", "NW"};
    /** Lower bounds in km/h of Beaufort scales 1 to 6. */
    private static final int[] BEAUFORT_KMH = {1, 6, 12, 20, 29, 39};

    private WeatherService() {
    }

    public static WCloudWeatherInfo now(String location, String key) {
        CloudStore store = CloudStore.get();
        WCloudWeatherInfo.HeWeather6Bean bean;
        double lon;
        double lat;
        String[] parts = location == null ? new String[0] : location.split(",");
        try {
            lon = Double.parseDouble(parts[0].trim());
            lat = Double.parseDouble(parts[1].trim());
        } catch (RuntimeException e) {
            lon = Double.NaN;
            lat = Double.NaN;
        }
        if (key == null || key.trim().isEmpty()) {
            bean = status("invalid key");
        } else if (parts.length != 2 || !(Math.abs(lon) <= 180) || !(Math.abs(lat) <= 90)) {
            bean = status("unknown location");
        } else {
            long now = store.now();
            String cacheKey = String.format(Locale.US, "%.2f,%.2f,%d,%s", lon, lat, now / 3_600_000L, language());
            bean = store.weatherAnswers.get(cacheKey);
            if (bean == null) {
                bean = compute(lon, lat, parts[0].trim(), parts[1].trim(), now);
                store.weatherAnswers.put(cacheKey, bean);
            }
        }
        Gson gson = new Gson();
        List<WCloudWeatherInfo.HeWeather6Bean> list = new ArrayList<>();
        list.add(gson.fromJson(gson.toJson(bean), WCloudWeatherInfo.HeWeather6Bean.class));
        WCloudWeatherInfo info = new WCloudWeatherInfo();
        info.setHeWeather6(list);
        return info;
    }

    private static WCloudWeatherInfo.HeWeather6Bean compute(double lon, double lat, String lonText, String latText, long now) {
        Catalog.Place place = nearestPlace(lat, lon);
        int tzHours = place != null ? place.tz : (int) Math.round(lon / 15);
        TimeZone zone = TimeZone.getTimeZone(String.format(Locale.US, "GMT%+03d:00", tzHours));
        Calendar local = Calendar.getInstance(zone, Locale.US);
        local.setTimeInMillis(now);
        int dayOfYear = local.get(Calendar.DAY_OF_YEAR);
        int hour = local.get(Calendar.HOUR_OF_DAY);

        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        day.setTimeZone(zone);
        Random random = new Random(String.format(Locale.US, "%.1f,%.1f,%s", lat, lon, day.format(new Date(now))).hashCode());
        double base = 27 - 0.4 * Math.abs(lat);
        double season = 0.35 * Math.abs(lat) * Math.cos(2 * Math.PI * (dayOfYear - 200) / 365.0) * (lat >= 0 ? 1 : -1);
        double daily = 4 * Math.cos(2 * Math.PI * (hour - 15) / 24.0);
        long tmp = Math.round(base + season + daily + random.nextGaussian() * 2);
        double sky = random.nextDouble();
        String code = sky < 0.45 ? "100" : sky < 0.75 ? "101" : sky < 0.9 ? "104" : tmp <= 0 ? "400" : "305";
        int windScale = 1 + random.nextInt(5);

        WCloudWeatherInfo.BasicBean basic = new WCloudWeatherInfo.BasicBean();
        basic.setCid(place != null ? place.cid : String.format(Locale.US, "%.2f,%.2f", lon, lat));
        basic.setLocation(place != null ? place.location : "");
        basic.setParent_city(place != null ? place.parentCity : String.format(Locale.US, "%.2f,%.2f", lat, lon));
        basic.setAdmin_area(place != null ? place.adminArea : "");
        basic.setCnty(place != null ? place.country : "");
        basic.setLat(latText);
        basic.setLon(lonText);
        basic.setTz(String.format(Locale.US, "%+.2f", (double) tzHours));

        WCloudWeatherInfo.NowBean current = new WCloudWeatherInfo.NowBean();
        current.setTmp(String.valueOf(tmp));
        current.setFl(String.valueOf(tmp - (windScale >= 4 ? 2 : 0)));
        current.setCond_code(code);
        current.setCond_txt(conditionText(code));
        current.setHum(String.valueOf(35 + random.nextInt(45) + (code.startsWith("3") || code.startsWith("4") ? 20 : 0)));
        current.setWind_dir(WIND_DIRECTIONS[random.nextInt(WIND_DIRECTIONS.length)]);
        current.setWind_sc(String.valueOf(windScale));
        // km/h within the Beaufort band of the scale; visibility shrinks in rain or snow
        current.setWind_spd(String.valueOf(BEAUFORT_KMH[windScale - 1] + random.nextInt(BEAUFORT_KMH[windScale] - BEAUFORT_KMH[windScale - 1])));
        current.setVis(String.valueOf(code.startsWith("3") || code.startsWith("4") ? 2 + random.nextInt(8) : 10 + random.nextInt(20)));

        SimpleDateFormat minute = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        WCloudWeatherInfo.UpdateBean update = new WCloudWeatherInfo.UpdateBean();
        minute.setTimeZone(zone);
        update.setLoc(minute.format(new Date(now)));
        minute.setTimeZone(TimeZone.getTimeZone("UTC"));
        update.setUtc(minute.format(new Date(now)));

        WCloudWeatherInfo.HeWeather6Bean bean = status("ok");
        bean.setBasic(basic);
        bean.setNow(current);
        bean.setUpdate(update);
        return bean;
    }

    private static WCloudWeatherInfo.HeWeather6Bean status(String status) {
        WCloudWeatherInfo.HeWeather6Bean bean = new WCloudWeatherInfo.HeWeather6Bean();
        bean.setStatus(status);
        return bean;
    }

    /** The known place within 60 km, or null. */
    private static Catalog.Place nearestPlace(double lat, double lon) {
        Catalog.Place nearest = null;
        double best = 60;
        for (Catalog.Place place : Catalog.PLACES) {
            double dLat = Math.toRadians(place.lat - lat);
            double dLon = Math.toRadians(place.lon - lon);
            double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat))
                    * Math.cos(Math.toRadians(place.lat)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
            double km = 2 * 6371 * Math.asin(Math.min(1, Math.sqrt(a)));
            if (km <= best) {
                best = km;
                nearest = place;
            }
        }
        return nearest;
    }

    private static String language() {
        WCloudSystemSettings.LanguageType type = WCloudSessionManager.sharedInstance().systemSettings.languageType;
        return type == null ? "en" : type.getValue();
    }

    private static String conditionText(String code) {
        boolean zh = "zh".equals(language());
        switch (code) {
            case "100": return zh ? "晴" : "Sunny";
            case "101": return zh ? "多云" : "Cloudy";
            case "104": return zh ? "阴" : "Overcast";
            case "400": return zh ? "小雪" : "Light snow";
            default: return zh ? "小雨" : "Light rain";
        }
    }
}
