// Stand-in for the cloud SDK's per-day alarm counts of a camera.
package com.lanmenex.smartlife.sdk.device.entity;

import java.util.List;

public class WCloudCameraWarnDailyCount {
    private List<DailyBean> list;

    public List<DailyBean> getList() {
        return list;
    }

    public void setList(List<DailyBean> list) {
        this.list = list;
    }

    public static class DailyBean {
        private String date;
        private int cnt;

        /** Day as yyyy-MM-dd. */
        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getCnt() {
            return cnt;
        }

        public void setCnt(int cnt) {
            this.cnt = cnt;
        }
    }
}
