// Stand-in for the cloud SDK's page of camera alarms. The list is null when the page holds
// none.
package com.lanmenex.smartlife.sdk.device.entity;

import java.util.List;

public class WCloudCameraWarnInfo {
    private int total;
    private List<WarnBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<WarnBean> getList() {
        return list;
    }

    public void setList(List<WarnBean> list) {
        this.list = list;
    }

    public static class WarnBean {
        private long id;
        private String device_id;
        private String device_name;
        private long create_time;
        private String event_type;
        private EvenDataBean even_data;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public String getDevice_name() {
            return device_name;
        }

        public void setDevice_name(String device_name) {
            this.device_name = device_name;
        }

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public String getEvent_type() {
            return event_type;
        }

        public void setEvent_type(String event_type) {
            this.event_type = event_type;
        }

        public EvenDataBean getEven_data() {
            return even_data;
        }

        public void setEven_data(EvenDataBean even_data) {
            this.even_data = even_data;
        }
    }

    public static class EvenDataBean {
        private String event_type;
        private long event_time;
        private EventMsgBean event_msg;

        public String getEvent_type() {
            return event_type;
        }

        public void setEvent_type(String event_type) {
            this.event_type = event_type;
        }

        public void setEvent_time(long event_time) {
            this.event_time = event_time;
        }

        public EventMsgBean getEvent_msg() {
            return event_msg;
        }

        public void setEvent_msg(EventMsgBean event_msg) {
            this.event_msg = event_msg;
        }
    }

    public static class EventMsgBean {
        private String video_url;
        private String video_image;
        private String content;

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public String getVideo_image() {
            return video_image;
        }

        public void setVideo_image(String video_image) {
            this.video_image = video_image;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
