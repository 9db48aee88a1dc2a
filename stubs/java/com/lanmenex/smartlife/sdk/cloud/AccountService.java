// Stand-in for the cloud's account service: verification codes (sent by "SMS", i.e. the log),
// registration, sign-in, password reset, profile and account deletion.
package com.lanmenex.smartlife.sdk.cloud;

import android.util.Log;

import com.lanmenex.smartlife.sdk.ArgUser;
import com.lanmenex.smartlife.sdk.login.ArgAuthorization;
import com.lanmenex.smartlife.sdk.network.WCloudHTTPError;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AccountService {
    static final String PURPOSE_REGISTER = "register";
    static final String PURPOSE_RESET = "reset";
    static final String PURPOSE_DELETE = "delete";
    private static final long CODE_LIFETIME = 10 * 60 * 1000L;
    private static final long SESSION_LIFETIME = 7 * 24 * 60 * 60 * 1000L;

    private AccountService() {
    }

    public static Object sendRegisterCode(String account, String nationCode) throws WCloudHTTPError {
        CloudStore store = CloudStore.get();
        account = CloudStore.requireText(account, "account");
        if (store.accounts.containsKey(account)) {
            throw CloudError.of(CloudError.ACCOUNT_EXISTS);
        }
        return issueCode(store, PURPOSE_REGISTER, account, nationCode);
    }

    public static Object verifyRegisterCode(String code, String account) throws WCloudHTTPError {
        checkCode(CloudStore.get(), PURPOSE_REGISTER, CloudStore.requireText(account, "account"), code, false);
        return accountAnswer(account.trim());
    }

    public static Object register(String code, String account, String password) throws WCloudHTTPError {
        CloudStore store = CloudStore.get();
        account = CloudStore.requireText(account, "account");
        CloudStore.requireText(password, "password");
        if (store.accounts.containsKey(account)) {
            throw CloudError.of(CloudError.ACCOUNT_EXISTS);
        }
        String nationCode = checkCode(store, PURPOSE_REGISTER, account, code, true).nationCode;
        Records.Account created = new Records.Account();
        created.uid = String.valueOf(store.nextUid++);
        created.username = account;
        created.password = password;
        created.nationCode = nationCode;
        created.nickName = account;
        created.icon = "";
        created.topicId = store.newToken();
        created.createTime = store.now();
        store.accounts.put(account, created);
        Log.i(CloudStore.TAG, "account " + account + " registered as uid " + created.uid);
        Map<String, Object> answer = accountAnswer(account);
        answer.put("uid", created.uid);
        return answer;
    }

    public static Object sendResetCode(String account, String nationCode) throws WCloudHTTPError {
        CloudStore store = CloudStore.get();
        Records.Account existing = store.requireAccount(CloudStore.requireText(account, "account"));
        return issueCode(store, PURPOSE_RESET, existing.username, nationCode);
    }

    public static Object verifyResetCode(String code, String account) throws WCloudHTTPError {
        CloudStore store = CloudStore.get();
        Records.Account existing = store.requireAccount(CloudStore.requireText(account, "account"));
        checkCode(store, PURPOSE_RESET, existing.username, code, false);
        return accountAnswer(existing.username);
    }

    public static Object resetPasswordByCode(String account, String newPassword, String code) throws WCloudHTTPError {
        CloudStore store = CloudStore.get();
        Records.Account existing = store.requireAccount(CloudStore.requireText(account, "account"));
        CloudStore.requireText(newPassword, "password");
        checkCode(store, PURPOSE_RESET, existing.username, code, true);
        existing.password = newPassword;
        return accountAnswer(existing.username);
    }

    public static Object resetPassword(String account, String oldPassword, String newPassword) throws WCloudHTTPError {
        CloudStore store = CloudStore.get();
        Records.Account existing = store.requireAccount(CloudStore.requireText(account, "account"));
        CloudStore.requireText(newPassword, "password");
        if (!existing.password.equals(oldPassword)) {
            throw CloudError.of(CloudError.WRONG_PASSWORD);
        }
        existing.password = newPassword;
        return accountAnswer(existing.username);
    }

    public static ArgAuthorization login(String account, String password, String code) throws WCloudHTTPError {
        CloudStore store = CloudStore.get();
        Records.Account existing = store.requireAccount(CloudStore.requireText(account, "account"));
        if (password == null || password.isEmpty()) {
            // No call issues sign-in codes, so a code alone never signs in.
            throw CloudError.of(code == null || code.isEmpty() ? CloudError.WRONG_PASSWORD : CloudError.CODE_INVALID);
        }
        if (!existing.password.equals(password)) {
            throw CloudError.of(CloudError.WRONG_PASSWORD);
        }
        ArgAuthorization auth = new ArgAuthorization();
        auth.setUid(existing.uid);
        auth.setId(existing.topicId);
        auth.setAccessToken(store.newToken());
        auth.setRefreshToken(store.newToken());
        auth.setExpiresIn(SESSION_LIFETIME / 1000);
        Records.Session session = new Records.Session();
        session.uid = existing.uid;
        session.auth = auth;
        session.expires = store.now() + SESSION_LIFETIME;
        store.session = session;
        return new ArgAuthorization(auth);
    }

    public static Object signOut() throws WCloudHTTPError {
        CloudStore store = CloudStore.get();
        String uid = store.requireUid();
        store.session = null;
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("uid", uid);
        return answer;
    }

    /** What deleting the account would remove. */
    public static Object deleteAccountCheck() throws WCloudHTTPError {
        CloudStore store = CloudStore.get();
        String uid = store.requireUid();
        int houses = 0;
        for (Records.House house : store.houses.values()) {
            if (house.ownerUid.equals(uid)) {
                houses++;
            }
        }
        int devices = 0;
        for (Records.Device device : store.devices.values()) {
            if (device.ownerUid.equals(uid)) {
                devices++;
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("uid", uid);
        answer.put("house_count", houses);
        answer.put("device_count", devices);
        return answer;
    }

    public static Object sendDeleteCode(String account, String nationCode) throws WCloudHTTPError {
        CloudStore store = CloudStore.get();
        Records.Account self = store.accountByUid(store.requireUid());
        if (!self.username.equals(CloudStore.requireText(account, "account"))) {
            throw CloudError.of(CloudError.NO_PERMISSION);
        }
        return issueCode(store, PURPOSE_DELETE, self.username, nationCode);
    }

    public static Object deleteAccount(String code) throws WCloudHTTPError {
        CloudStore store = CloudStore.get();
        String uid = store.requireUid();
        Records.Account self = store.accountByUid(uid);
        checkCode(store, PURPOSE_DELETE, self.username, code, true);
        for (Records.House house : new ArrayList<>(store.houses.values())) {
            if (house.ownerUid.equals(uid)) {
                store.removeHouse(house);
            } else {
                house.members.removeIf(member -> member.uid.equals(uid));
            }
        }
        for (Records.Device device : new ArrayList<>(store.devices.values())) {
            if (device.ownerUid.equals(uid)) {
                store.removeDevice(device);
            } else {
                device.sharedTo.remove(uid);
            }
        }
        for (Records.Group group : new ArrayList<>(store.groups.values())) {
            if (group.ownerUid.equals(uid)) {
                store.removeGroup(group);
            } else {
                group.sharedTo.remove(uid);
            }
        }
        store.shareCodes.values().removeIf(shareCode -> shareCode.issuerUid.equals(uid));
        store.pairings.values().removeIf(pairing -> pairing.uid.equals(uid));
        for (Records.LogEntry entry : store.logs) {
            entry.recipients.remove(uid);
        }
        store.logs.removeIf(entry -> entry.recipients.isEmpty());
        store.pushSwitches.remove(uid);
        store.accounts.remove(self.username);
        store.session = null;
        Log.i(CloudStore.TAG, "account " + self.username + " deleted");
        return accountAnswer(self.username);
    }

    public static ArgUser profile() throws WCloudHTTPError {
        CloudStore store = CloudStore.get();
        return user(store.accountByUid(store.requireUid()));
    }

    public static ArgUser updateNickName(String nickName) throws WCloudHTTPError {
        CloudStore store = CloudStore.get();
        Records.Account self = store.accountByUid(store.requireUid());
        self.nickName = CloudStore.requireText(nickName, "nickname");
        return user(self);
    }

    /** Keeps the picture uploaded from that local path as the avatar; the answer's icon is its address. */
    public static ArgUser updateAvatar(String localPath) throws WCloudHTTPError {
        CloudStore store = CloudStore.get();
        Records.Account self = store.accountByUid(store.requireUid());
        File file = new File(CloudStore.requireText(localPath, "picture"));
        if (!file.isFile() || !file.canRead() || file.length() == 0) {
            throw CloudError.of(CloudError.PARAM_INVALID, "no picture at " + localPath);
        }
        try {
            self.avatar = Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            throw CloudError.of(CloudError.PARAM_INVALID, "can't read " + localPath);
        }
        self.icon = PanelHost.avatarUrl(self.uid + "/" + store.newToken() + ".jpg");
        return user(self);
    }

    static ArgUser user(Records.Account account) {
        ArgUser user = new ArgUser();
        user.setUid(account.uid);
        user.setUserName(account.username);
        user.setNickName(account.nickName);
        user.setIcon(account.icon);
        user.setNationCode(account.nationCode);
        return user;
    }

    private static Map<String, Object> issueCode(CloudStore store, String purpose, String account, String nationCode) {
        String code = String.format("%06d", store.random.nextInt(1_000_000));
        Records.Code record = new Records.Code();
        record.code = code;
        record.nationCode = nationCode;
        record.expires = store.now() + CODE_LIFETIME;
        store.codes.put(purpose + "|" + account, record);
        store.lastCodes.put(account, code);
        Log.i(CloudStore.TAG, "SMS to " + account + ": your " + purpose + " verification code is " + code);
        Map<String, Object> answer = accountAnswer(account);
        answer.put("expires_in", CODE_LIFETIME / 1000);
        return answer;
    }

    private static Records.Code checkCode(CloudStore store, String purpose, String account, String code, boolean consume)
            throws WCloudHTTPError {
        Records.Code record = store.codes.get(purpose + "|" + account);
        if (record == null || record.expires < store.now() || code == null || !record.code.equals(code.trim())) {
            throw CloudError.of(CloudError.CODE_INVALID);
        }
        if (consume) {
            store.codes.remove(purpose + "|" + account);
        }
        return record;
    }

    private static Map<String, Object> accountAnswer(String account) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("account", account);
        return answer;
    }
}
