// Stand-in for the cloud SDK's voice-assistant skill entry: its key ("alexa", "google", ...) and
// its page (name, web page file, icon). Parcelable, as the app passes it between screens.
package com.lanmenex.smartlife.sdk.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class WCloudVoiceSkillsConfigInfo implements Parcelable {
    private String key;
    private JsonValue jsonValue;

    public WCloudVoiceSkillsConfigInfo() {
    }

    protected WCloudVoiceSkillsConfigInfo(Parcel in) {
        key = in.readString();
        if (in.readInt() == 1) {
            jsonValue = new JsonValue();
            jsonValue.name = in.readString();
            jsonValue.fileName = in.readString();
            jsonValue.icon = in.readString();
        }
    }

    public static final Creator<WCloudVoiceSkillsConfigInfo> CREATOR = new Creator<WCloudVoiceSkillsConfigInfo>() {
        @Override
        public WCloudVoiceSkillsConfigInfo createFromParcel(Parcel in) {
            return new WCloudVoiceSkillsConfigInfo(in);
        }

        @Override
        public WCloudVoiceSkillsConfigInfo[] newArray(int size) {
            return new WCloudVoiceSkillsConfigInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeInt(jsonValue == null ? 0 : 1);
        if (jsonValue != null) {
            dest.writeString(jsonValue.name);
            dest.writeString(jsonValue.fileName);
            dest.writeString(jsonValue.icon);
        }
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public JsonValue getJsonValue() {
        return jsonValue;
    }

    public void setJsonValue(JsonValue jsonValue) {
        this.jsonValue = jsonValue;
    }

    public static class JsonValue {
        private String name;
        private String fileName;
        private String icon;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /** File of the skill's page under the user service's "static/" path. */
        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
