// Stand-in for the cloud's scene service: manual scenes and automations of a house (conditions,
// actions, enabled flag), running them, and the run log.
package com.lanmenex.smartlife.sdk.cloud;

import com.lanmenex.smartlife.sdk.network.WCloudHTTPError;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneAction;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneCondtion;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneCreateInfo;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneDetailInfo;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneDeviceInfo;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneInfo;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneListInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps a house's manual scenes and automations in the shared CloudStore, and runs them. Each
 * public call first requires a signed-in uid, and finds its scene through visibleScene, which
 * gives SCENE_NOT_FOUND unless the user belongs to the scene's house. create and update both pass
 * through apply. apply checks every condition and action before it overwrites anything, so input
 * that fails leaves the stored scene as it was. execute and runAutomations both go through run,
 * which writes to the online devices, skips the rest, and logs the run for the house owner and
 * members. An automation fires only when its conditions hold after a device change but did not
 * hold before it, and the static flag stops automations from starting other automations.
 */
public final class SceneService {
    static final int TYPE_MANUAL = 1;
    static final int TYPE_AUTO = 2;
    static final int TYPE_AUTO_RECOMMEND = 3;
    static final int TYPE_MANUAL_RECOMMEND = 4;
    static final int CONDITION_DEVICE = 1;
    static final int CONDITION_TIMER = 2;
    static final int MATCH_ANY = 1;
    static final int MATCH_ALL = 2;
    private static final List<String> MATCH_RULES = Arrays.asList("eq", "gt", "lt", "gte", "lte");

    /** Set while automations run, so their own changes do not start further automations. */
    private static boolean runningAutomation;

    private SceneService() {
    }

    public static WCloudSceneInfo create(WCloudSceneCreateInfo info) throws WCloudHTTPError {
        CloudStore store = CloudStore.get();
        String uid = store.requireUid();
        if (info == null) {
            throw CloudError.of(CloudError.PARAM_INVALID, "scene missing");
        }
        Records.House house = store.visibleHouse(uid, info.getHouse_id());
        if (info.getType() != TYPE_MANUAL && info.getType() != TYPE_AUTO) {
            throw CloudError.of(CloudError.PARAM_INVALID, "scene type " + info.getType());
        }
        Records.Scene scene = new Records.Scene();
        scene.taskId = String.valueOf(store.nextSceneId++);
        scene.houseId = house.id;
        scene.type = info.getType();
        scene.createTime = store.now();
        apply(store, uid, scene, info.getScene_name(), info.getEnable(), info.getCondition_type(), info.getBackground(),
                info.getCondition_list(), info.getAction_list());
        store.scenes.put(scene.taskId, scene);
        return sceneInfo(scene);
    }

    public static Object update(WCloudSceneDetailInfo info) throws WCloudHTTPError {
        CloudStore store = CloudStore.get();
        String uid = store.requireUid();
        if (info == null) {
            throw CloudError.of(CloudError.PARAM_INVALID, "scene missing");
        }
        Records.Scene scene = visibleScene(store, uid, info.getTask_id());
        boolean userScene = scene.type == TYPE_MANUAL || scene.type == TYPE_AUTO;
        if (userScene && (info.getType() == TYPE_MANUAL || info.getType() == TYPE_AUTO)) {
            scene.type = info.getType();
        }
        apply(store, uid, scene, info.getScene_name(), info.getEnable(), info.getCondition_type(), info.getBackground(),
                info.getCondition_list(), info.getAction_list());
        return HouseService.idAnswer("task_id", scene.taskId);
    }

    /** Sets the enabled flag: 1 enabled, 2 disabled. */
    public static Object enable(String taskId, int state) throws WCloudHTTPError {
        CloudStore store = CloudStore.get();
        Records.Scene scene = visibleScene(store, store.requireUid(), taskId);
        if (state != 1 && state != 2) {
            throw CloudError.of(CloudError.PARAM_INVALID, "enable " + state);
        }
        scene.enable = state;
        Map<String, Object> answer = HouseService.idAnswer("task_id", scene.taskId);
        answer.put("enable", state);
        return answer;
    }

    /** Runs the scene's actions on its online devices and logs the run. */
    public static Object execute(String taskId) throws WCloudHTTPError {
        CloudStore store = CloudStore.get();
        Records.Scene scene = visibleScene(store, store.requireUid(), taskId);
        if (scene.actions.isEmpty()) {
            throw CloudError.of(CloudError.SCENE_NOT_READY);
        }
        return run(store, scene, "Scene run");
    }

    public static Object delete(String taskId) throws WCloudHTTPError {
        CloudStore store = CloudStore.get();
        Records.Scene scene = visibleScene(store, store.requireUid(), taskId);
        store.scenes.remove(scene.taskId);
        return HouseService.idAnswer("task_id", scene.taskId);
    }

    public static WCloudSceneListInfo list(String houseId) throws WCloudHTTPError {
        CloudStore store = CloudStore.get();
        Records.House house = store.visibleHouse(store.requireUid(), CloudStore.parseId(houseId));
        List<Records.Scene> scenes = new ArrayList<>();
        for (Records.Scene scene : store.scenes.values()) {
            if (scene.houseId == house.id) {
                scenes.add(scene);
            }
        }
        scenes.sort(Comparator.comparingLong(scene -> scene.createTime));
        List<WCloudSceneInfo> list = new ArrayList<>();
        for (Records.Scene scene : scenes) {
            list.add(sceneInfo(scene));
        }
        WCloudSceneListInfo info = new WCloudSceneListInfo();
        info.setScene_list(list);
        return info;
    }

    public static WCloudSceneDetailInfo detail(String taskId) throws WCloudHTTPError {
        CloudStore store = CloudStore.get();
        Records.Scene scene = visibleScene(store, store.requireUid(), taskId);
        WCloudSceneDetailInfo info = new WCloudSceneDetailInfo();
        info.setTask_id(scene.taskId);
        info.setHouse_id(scene.houseId);
        info.setScene_name(scene.name);
        info.setType(scene.type);
        info.setEnable(scene.enable);
        info.setHas_action(scene.hasAction);
        info.setGuide(scene.guide);
        info.setCondition_type(scene.conditionType);
        info.setBackground(scene.background);
        List<WCloudSceneCondtion> conditions = new ArrayList<>();
        for (WCloudSceneCondtion condition : scene.conditions) {
            WCloudSceneCondtion copy = copy(condition);
            copy.setDevice_info(condition.getType() == CONDITION_DEVICE ? deviceInfo(store, condition.getDevice_id()) : null);
            conditions.add(copy);
        }
        List<WCloudSceneAction> actions = new ArrayList<>();
        for (WCloudSceneAction action : scene.actions) {
            WCloudSceneAction copy = copy(action);
            copy.setDevice_info(deviceInfo(store, action.getDevice_id()));
            actions.add(copy);
        }
        info.setCondition_list(conditions);
        info.setAction_list(actions);
        return info;
    }

    /** A new house gets the recommended scenes, not set up yet. */
    static void addRecommendedScenes(CloudStore store, Records.House house) {
        for (Catalog.SceneTemplate template : Catalog.RECOMMENDED_SCENES) {
            Records.Scene scene = new Records.Scene();
            scene.taskId = String.valueOf(store.nextSceneId++);
            scene.houseId = house.id;
            scene.type = template.type;
            scene.name = template.name;
            scene.guide = template.guide;
            scene.enable = 2;
            scene.hasAction = 2;
            scene.conditionType = MATCH_ANY;
            scene.createTime = store.now();
            store.scenes.put(scene.taskId, scene);
        }
    }

    /**
     * Runs the enabled automations whose device conditions became true through this change.
     * Timer conditions are never true at a device change.
     */
    static void runAutomations(CloudStore store, Records.Device device, Map<String, Object> before, Set<String> changed) {
        if (runningAutomation) {
            return;
        }
        runningAutomation = true;
        try {
            for (Records.Scene scene : new ArrayList<>(store.scenes.values())) {
                boolean automation = scene.type == TYPE_AUTO || scene.type == TYPE_AUTO_RECOMMEND;
                if (!automation || scene.enable != 1 || scene.actions.isEmpty() || !tests(scene, device.id, changed)) {
                    continue;
                }
                if (holds(store, scene, device.id, device.props) && !holds(store, scene, device.id, before)) {
                    run(store, scene, "Automation run");
                }
            }
        } finally {
            runningAutomation = false;
        }
    }

    private static Object run(CloudStore store, Records.Scene scene, String what) {
        List<String> done = new ArrayList<>();
        List<String> skipped = new ArrayList<>();
        List<String> names = new ArrayList<>();
        String icon = null;
        for (WCloudSceneAction action : scene.actions) {
            Records.Device device = store.devices.get(action.getDevice_id());
            if (device == null || !device.online) {
                skipped.add(action.getDevice_id());
                continue;
            }
            Map<String, Object> values = new LinkedHashMap<>();
            try {
                Catalog.Spec spec = Catalog.product(device.productKey).spec(action.getProperty_name());
                values.put(action.getProperty_name(), DeviceService.checkedValue(spec, action.getProperty_value()));
            } catch (WCloudHTTPError | RuntimeException e) {
                skipped.add(device.id);
                continue;
            }
            // A manual run may start automations; an automation's own changes do not.
            store.changeProperties(device, values, !runningAutomation);
            done.add(device.id);
            if (!names.contains(device.name)) {
                names.add(device.name);
            }
            if (icon == null) {
                icon = Catalog.icon(device.productKey);
            }
        }
        Records.House house = store.houses.get(scene.houseId);
        Records.LogEntry entry = MessageService.newEntry(store, "message");
        entry.recipients.add(house.ownerUid);
        for (Records.Member member : house.members) {
            entry.recipients.add(member.uid);
        }
        entry.taskId = scene.taskId;
        entry.taskName = scene.name;
        entry.taskDescribe = what + ": " + done.size() + " of " + scene.actions.size() + " actions done";
        entry.deviceName = String.join(", ", names);
        entry.deviceIcon = icon;
        entry.messageContent = entry.taskDescribe;
        MessageService.notifyEntry(store, entry);
        Map<String, Object> answer = HouseService.idAnswer("task_id", scene.taskId);
        answer.put("done", done);
        answer.put("skipped", skipped);
        return answer;
    }

    private static boolean tests(Records.Scene scene, String deviceId, Set<String> changed) {
        for (WCloudSceneCondtion condition : scene.conditions) {
            if (condition.getType() == CONDITION_DEVICE && deviceId.equals(condition.getDevice_id())
                    && changed.contains(condition.getProperty_name())) {
                return true;
            }
        }
        return false;
    }

    /** Do the scene's conditions hold, with the changed device's values taken from values? */
    private static boolean holds(CloudStore store, Records.Scene scene, String deviceId, Map<String, Object> values) {
        boolean any = false;
        boolean all = true;
        for (WCloudSceneCondtion condition : scene.conditions) {
            boolean result = false;
            if (condition.getType() == CONDITION_DEVICE) {
                Records.Device device = store.devices.get(condition.getDevice_id());
                Map<String, Object> state = deviceId.equals(condition.getDevice_id()) ? values
                        : device == null ? null : device.props;
                result = state != null && matches(state.get(condition.getProperty_name()),
                        condition.getMatch_rule(), condition.getProperty_value());
            }
            any |= result;
            all &= result;
        }
        return scene.conditionType == MATCH_ALL ? all : any;
    }

    private static boolean matches(Object actual, String rule, String expected) {
        if (actual == null || expected == null) {
            return false;
        }
        if (!(actual instanceof Number)) {
            return "eq".equals(rule) && expected.equals(String.valueOf(actual));
        }
        double left = ((Number) actual).doubleValue();
        double right;
        try {
            right = Double.parseDouble(expected.trim());
        } catch (NumberFormatException e) {
            return false;
        }
        switch (rule) {
            case "gt": return left > right;
            case "lt": return left < right;
            case "gte": return left >= right;
            case "lte": return left <= right;
            default: return left == right;
        }
    }

    /** Checks and stores the scene's settings, conditions and actions. */
    private static void apply(CloudStore store, String uid, Records.Scene scene, String name, int enable,
                              int conditionType, String background, List<WCloudSceneCondtion> conditions,
                              List<WCloudSceneAction> actions) throws WCloudHTTPError {
        String checkedName = CloudStore.requireText(name, "scene name");
        boolean automation = scene.type == TYPE_AUTO || scene.type == TYPE_AUTO_RECOMMEND;
        List<WCloudSceneCondtion> checkedConditions = new ArrayList<>();
        if (automation && conditions != null) {
            for (WCloudSceneCondtion condition : conditions) {
                checkedConditions.add(checkedCondition(store, uid, condition));
            }
        }
        List<WCloudSceneAction> checkedActions = new ArrayList<>();
        if (actions != null) {
            for (WCloudSceneAction action : actions) {
                checkedActions.add(checkedAction(store, uid, action));
            }
        }
        if (checkedActions.isEmpty()) {
            throw CloudError.of(CloudError.PARAM_INVALID, "a scene needs an action");
        }
        if (automation && checkedConditions.isEmpty()) {
            throw CloudError.of(CloudError.PARAM_INVALID, "an automation needs a condition");
        }
        if (enable != 0 && enable != 1 && enable != 2) {
            throw CloudError.of(CloudError.PARAM_INVALID, "enable " + enable);
        }
        scene.name = checkedName;
        scene.enable = enable == 0 ? 1 : enable;
        scene.conditionType = conditionType == MATCH_ALL ? MATCH_ALL : MATCH_ANY;
        scene.background = background;
        scene.hasAction = 1;
        scene.conditions.clear();
        scene.conditions.addAll(checkedConditions);
        scene.actions.clear();
        scene.actions.addAll(checkedActions);
    }

    private static WCloudSceneCondtion checkedCondition(CloudStore store, String uid, WCloudSceneCondtion condition)
            throws WCloudHTTPError {
        if (condition == null) {
            throw CloudError.of(CloudError.PARAM_INVALID, "condition missing");
        }
        WCloudSceneCondtion copy = copy(condition);
        copy.setDevice_info(null);
        if (condition.getType() == CONDITION_TIMER) {
            String cron = CloudStore.requireText(condition.getCron(), "cron");
            if (cron.split("\\s+").length != 5) {
                throw CloudError.of(CloudError.PARAM_INVALID, "cron " + cron);
            }
            return copy;
        }
        if (condition.getType() != CONDITION_DEVICE) {
            throw CloudError.of(CloudError.PARAM_INVALID, "condition type " + condition.getType());
        }
        Records.Device device = store.visibleDevice(uid, condition.getDevice_id());
        Catalog.Spec spec = DeviceService.requireProduct(device.productKey).spec(condition.getProperty_name());
        if (spec == null) {
            throw CloudError.of(CloudError.PROPERTY_INVALID, String.valueOf(condition.getProperty_name()));
        }
        String rule = condition.getMatch_rule() == null ? "eq" : condition.getMatch_rule();
        if (!MATCH_RULES.contains(rule) || ("string".equals(spec.type) && !"eq".equals(rule))) {
            throw CloudError.of(CloudError.PARAM_INVALID, "match rule " + rule);
        }
        Object value = DeviceService.checkedValue(spec, condition.getProperty_value());
        copy.setMatch_rule(rule);
        copy.setProduct_key(device.productKey);
        copy.setProperty_value(value instanceof Double ? plain((Double) value) : String.valueOf(value));
        if (copy.getProperty_name_label() == null || copy.getProperty_name_label().isEmpty()) {
            copy.setProperty_name_label(spec.name);
        }
        return copy;
    }

    private static WCloudSceneAction checkedAction(CloudStore store, String uid, WCloudSceneAction action)
            throws WCloudHTTPError {
        if (action == null) {
            throw CloudError.of(CloudError.PARAM_INVALID, "action missing");
        }
        Records.Device device = store.visibleDevice(uid, action.getDevice_id());
        Catalog.Spec spec = DeviceService.requireProduct(device.productKey).spec(action.getProperty_name());
        if (spec == null || !spec.writable()) {
            throw CloudError.of(CloudError.PROPERTY_INVALID, String.valueOf(action.getProperty_name()));
        }
        Object value = DeviceService.checkedValue(spec, action.getProperty_value());
        WCloudSceneAction copy = copy(action);
        copy.setDevice_info(null);
        copy.setProduct_key(device.productKey);
        copy.setProperty_value(value instanceof Double ? plain((Double) value) : String.valueOf(value));
        if (copy.getProperty_name_label() == null || copy.getProperty_name_label().isEmpty()) {
            copy.setProperty_name_label(spec.name);
        }
        return copy;
    }

    private static Records.Scene visibleScene(CloudStore store, String uid, String taskId) throws WCloudHTTPError {
        Records.Scene scene = taskId == null ? null : store.scenes.get(taskId);
        Records.House house = scene == null ? null : store.houses.get(scene.houseId);
        if (house == null || !store.inHouse(uid, house)) {
            throw CloudError.of(CloudError.SCENE_NOT_FOUND);
        }
        return scene;
    }

    private static WCloudSceneInfo sceneInfo(Records.Scene scene) {
        WCloudSceneInfo info = new WCloudSceneInfo();
        info.setTask_id(scene.taskId);
        info.setHouse_id(scene.houseId);
        info.setScene_name(scene.name);
        info.setType(scene.type);
        info.setEnable(scene.enable);
        info.setHas_action(scene.hasAction);
        info.setGuide(scene.guide);
        info.setBackground(scene.background);
        info.setCreate_time(scene.createTime);
        return info;
    }

    private static WCloudSceneDeviceInfo deviceInfo(CloudStore store, String deviceId) {
        Records.Device device = deviceId == null ? null : store.devices.get(deviceId);
        if (device == null) {
            return null;
        }
        WCloudSceneDeviceInfo info = new WCloudSceneDeviceInfo();
        info.setDevice_id(device.id);
        info.setDevice_name(device.name);
        info.setOnline(device.online ? "1" : "0");
        info.setRoom_name(store.roomName(device));
        info.setDevice_icon(Catalog.icon(device.productKey));
        info.setProductKey(device.productKey);
        return info;
    }

    private static WCloudSceneCondtion copy(WCloudSceneCondtion condition) {
        WCloudSceneCondtion copy = new WCloudSceneCondtion();
        copy.setType(condition.getType());
        copy.setCron(condition.getCron());
        copy.setName(condition.getName());
        copy.setDevice_id(condition.getDevice_id());
        copy.setProduct_key(condition.getProduct_key());
        copy.setProperty_name(condition.getProperty_name());
        copy.setProperty_name_label(condition.getProperty_name_label());
        copy.setMatch_rule(condition.getMatch_rule());
        copy.setProperty_value(condition.getProperty_value());
        copy.setDevice_info(condition.getDevice_info());
        return copy;
    }

    private static WCloudSceneAction copy(WCloudSceneAction action) {
        WCloudSceneAction copy = new WCloudSceneAction();
        copy.setDevice_id(action.getDevice_id());
        copy.setProduct_key(action.getProduct_key());
        copy.setName(action.getName());
        copy.setProperty_name(action.getProperty_name());
        copy.setProperty_name_label(action.getProperty_name_label());
        copy.setProperty_value(action.getProperty_value());
        copy.setDevice_info(action.getDevice_info());
        return copy;
    }

    /** 1.0 as "1", 0.5 as "0.5". */
    private static String plain(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }
}
