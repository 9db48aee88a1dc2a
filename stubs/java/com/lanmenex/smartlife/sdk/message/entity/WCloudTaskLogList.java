// Stand-in for the cloud SDK's message-centre page: the entries, their total and the devices or
// scenes found in the time window.
package com.lanmenex.smartlife.sdk.message.entity;

import java.util.List;

public class WCloudTaskLogList {
    private int total;
    private LogTypeListBean log_type_list;
    private List<LogListBean> log_list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public LogTypeListBean getLog_type_list() {
        return log_type_list;
    }

    public void setLog_type_list(LogTypeListBean log_type_list) {
        this.log_type_list = log_type_list;
    }

    public List<LogListBean> getLog_list() {
        return log_list;
    }

    public void setLog_list(List<LogListBean> log_list) {
        this.log_list = log_list;
    }

    public static class LogListBean {
        private long id;
        private long create_time;
        /** "event" (device event) or "message" (scene run). */
        private String task_type;
        private String task_id;
        private String task_name;
        private String task_describe;
        private String device_id;
        private String device_name;
        private String device_icon;
        private String message_content;
        private LogContentBean log_content;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        /** Milliseconds since the epoch. */
        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public void setTask_type(String task_type) {
            this.task_type = task_type;
        }

        public String getTask_id() {
            return task_id;
        }

        public void setTask_id(String task_id) {
            this.task_id = task_id;
        }

        public String getTask_name() {
            return task_name;
        }

        public void setTask_name(String task_name) {
            this.task_name = task_name;
        }

        public String getTask_describe() {
            return task_describe;
        }

        public void setTask_describe(String task_describe) {
            this.task_describe = task_describe;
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

        public String getDevice_icon() {
            return device_icon;
        }

        public void setDevice_icon(String device_icon) {
            this.device_icon = device_icon;
        }

        public String getMessage_content() {
            return message_content;
        }

        public void setMessage_content(String message_content) {
            this.message_content = message_content;
        }

        public LogContentBean getLog_content() {
            return log_content;
        }

        public void setLog_content(LogContentBean log_content) {
            this.log_content = log_content;
        }
    }

    public static class LogContentBean {
        private String video_url;
        private String video_image;
        private String event_type;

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

        public String getEvent_type() {
            return event_type;
        }

        public void setEvent_type(String event_type) {
            this.event_type = event_type;
        }
    }

    public static class LogTypeListBean {
        private List<DeviceTypeListBean> device_type_list;
        private List<TaskTypeListBean> task_type_list;

        public List<DeviceTypeListBean> getDevice_type_list() {
            return device_type_list;
        }

        public void setDevice_type_list(List<DeviceTypeListBean> device_type_list) {
            this.device_type_list = device_type_list;
        }

        public List<TaskTypeListBean> getTask_type_list() {
            return task_type_list;
        }

        public void setTask_type_list(List<TaskTypeListBean> task_type_list) {
            this.task_type_list = task_type_list;
        }

        public static class DeviceTypeListBean {
            private String device_id;
            private String device_name;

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
        }

        public static class TaskTypeListBean {
            private String task_id;
            private String task_name;

            public String getTask_id() {
                return task_id;
            }

            public void setTask_id(String task_id) {
                this.task_id = task_id;
            }

            public String getTask_name() {
                return task_name;
            }

            public void setTask_name(String task_name) {
                this.task_name = task_name;
            }
        }
    }
}
