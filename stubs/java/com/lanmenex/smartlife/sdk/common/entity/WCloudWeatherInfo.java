// Stand-in for the cloud SDK's weather answer (HeWeather 6 layout: status, place, current
// conditions, update time).
package com.lanmenex.smartlife.sdk.common.entity;

import java.util.List;

public class WCloudWeatherInfo {
    private List<HeWeather6Bean> HeWeather6;

    public List<HeWeather6Bean> getHeWeather6() {
        return HeWeather6;
    }

    public void setHeWeather6(List<HeWeather6Bean> heWeather6) {
        HeWeather6 = heWeather6;
    }

    public static class HeWeather6Bean {
        private String status;
        private BasicBean basic;
        private NowBean now;
        private UpdateBean update;

        /** "ok", or the reason there is no answer (e.g. "unknown location"). */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public BasicBean getBasic() {
            return basic;
        }

        public void setBasic(BasicBean basic) {
            this.basic = basic;
        }

        public NowBean getNow() {
            return now;
        }

        public void setNow(NowBean now) {
            this.now = now;
        }

        public void setUpdate(UpdateBean update) {
            this.update = update;
        }
    }

    public static class BasicBean {
        private String cid;
        private String location;
        private String parent_city;
        private String admin_area;
        private String cnty;
        private String lat;
        private String lon;
        private String tz;

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getParent_city() {
            return parent_city;
        }

        public void setParent_city(String parent_city) {
            this.parent_city = parent_city;
        }

        public void setAdmin_area(String admin_area) {
            this.admin_area = admin_area;
        }

        public void setCnty(String cnty) {
            this.cnty = cnty;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLon() {
            return lon;
        }

        public void setLon(String lon) {
            this.lon = lon;
        }

        public void setTz(String tz) {
            this.tz = tz;
        }
    }

    public static class NowBean {
        private String tmp;
        private String fl;
        private String cond_code;
        private String cond_txt;
        private String hum;
        private String wind_dir;
        private String wind_sc;
        private String wind_spd;
        private String vis;

        /** Temperature in degrees Celsius. */
        public String getTmp() {
            return tmp;
        }

        public void setTmp(String tmp) {
            this.tmp = tmp;
        }

        /** Felt temperature in degrees Celsius. */
        public String getFl() {
            return fl;
        }

        public void setFl(String fl) {
            this.fl = fl;
        }

        /** HeWeather condition code, e.g. "100" sunny, "101" cloudy, "305" light rain. */
        public String getCond_code() {
            return cond_code;
        }

        public void setCond_code(String cond_code) {
            this.cond_code = cond_code;
        }

        public String getCond_txt() {
            return cond_txt;
        }

        public void setCond_txt(String cond_txt) {
            this.cond_txt = cond_txt;
        }

        public String getHum() {
            return hum;
        }

        public void setHum(String hum) {
            this.hum = hum;
        }

        public String getWind_dir() {
            return wind_dir;
        }

        public void setWind_dir(String wind_dir) {
            this.wind_dir = wind_dir;
        }

        public String getWind_sc() {
            return wind_sc;
        }

        public void setWind_sc(String wind_sc) {
            this.wind_sc = wind_sc;
        }

        /** Wind speed in km/h. */
        public String getWind_spd() {
            return wind_spd;
        }

        public void setWind_spd(String wind_spd) {
            this.wind_spd = wind_spd;
        }

        /** Visibility in km. */
        public String getVis() {
            return vis;
        }

        public void setVis(String vis) {
            this.vis = vis;
        }
    }

    public static class UpdateBean {
        private String loc;
        private String utc;

        public void setLoc(String loc) {
            this.loc = loc;
        }

        public void setUtc(String utc) {
            this.utc = utc;
        }
    }
}
