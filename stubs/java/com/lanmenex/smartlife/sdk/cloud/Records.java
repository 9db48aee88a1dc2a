// Stand-in for the cloud's stored records (accounts, houses, devices, groups, shares, scenes,
// logs); the store keeps them and answers are copied out of them.
package com.lanmenex.smartlife.sdk.cloud;

import com.lanmenex.smartlife.sdk.login.ArgAuthorization;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneAction;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneCondtion;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Records {

    private Records() {
    }

    static final class Account {
        String uid;
        String username;
        String nationCode;
        String password;
        String nickName;
        String icon;
        byte[] avatar;
        String topicId;
        long createTime;
    }

    static final class Code {
        String code;
        String nationCode;
        long expires;
    }

    static final class Session {
        String uid;
        ArgAuthorization auth;
        long expires;
    }

    static final class House {
        int id;
        String name;
        String address;
        String ownerUid;
        long createTime;
        final List<Member> members = new ArrayList<>();
        final List<Room> rooms = new ArrayList<>();

        Member member(String uid) {
            for (Member member : members) {
                if (member.uid.equals(uid)) {
                    return member;
                }
            }
            return null;
        }

        Room room(int roomId) {
            for (Room room : rooms) {
                if (room.id == roomId) {
                    return room;
                }
            }
            return null;
        }
    }

    static final class Member {
        String uid;
        String shareNickName;
    }

    static final class Room {
        int id;
        int houseId;
        String name;
        int order;
    }

    static final class Device {
        String id;
        int houseId;
        int roomId = -1;
        String name;
        String productKey;
        String ownerUid;
        long bindTime;
        boolean online;
        String ip;
        String mac;
        String version;
        final Map<String, Object> props = new LinkedHashMap<>();
        final Set<String> sharedTo = new LinkedHashSet<>();
        long cloudOpenTime;
        long cloudExpires;
    }

    static final class Pairing {
        String token;
        String productKey;
        String type;
        String region;
        String uid;
        long expires;
        String joinedDeviceId;
        String joinedMac;
        String joinedIp;
        String boundDeviceId;
    }

    static final class Group {
        int id;
        int houseId;
        String name;
        String productKey;
        String ownerUid;
        long createTime;
        final List<String> deviceIds = new ArrayList<>();
        final Set<String> sharedTo = new LinkedHashSet<>();
    }

    static final class ShareCode {
        String code;
        boolean group;
        String targetId;
        String issuerUid;
        long expires;
    }

    static final class Scene {
        String taskId;
        int houseId;
        int type;
        String name;
        int enable;
        int hasAction;
        String guide;
        int conditionType;
        String background;
        long createTime;
        final List<WCloudSceneCondtion> conditions = new ArrayList<>();
        final List<WCloudSceneAction> actions = new ArrayList<>();
    }

    static final class LogEntry {
        long id;
        final Set<String> recipients = new LinkedHashSet<>();
        long createTime;
        String taskType;
        String taskId;
        String taskName;
        String taskDescribe;
        String deviceId;
        String deviceName;
        String deviceIcon;
        String messageContent;
        String videoUrl;
        String videoImage;
        String eventType;
    }
}
