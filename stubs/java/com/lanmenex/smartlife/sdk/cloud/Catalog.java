// Stand-in for the cloud's reference data: the product catalogue (features, property specs,
// pairing guides, panels, group rules), recommended scenes, voice skills and the places the
// weather service knows by name.
package com.lanmenex.smartlife.sdk.cloud;

import com.lanmenex.smartlife.sdk.WCloudSessionManager;
import com.lanmenex.smartlife.sdk.WCloudSystemSettings;
import com.lanmenex.smartlife.sdk.utils.WCloudSystemUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Catalog {

    static final class Product {
        String key;
        String name;
        String category;
        String deviceType;
        String model;
        int paringType;
        String firmware;
        String description;
        String panelVersion;
        final List<Spec> specs = new ArrayList<>();
        final List<String[]> guide = new ArrayList<>();
        final List<String> groupKeys = new ArrayList<>();

        Spec spec(String identifier) {
            for (Spec spec : specs) {
                if (spec.identifier.equals(identifier)) {
                    return spec;
                }
            }
            return null;
        }
    }

    static final class Spec {
        String identifier;
        String name;
        String access;
        String type;
        double min;
        double max;
        double step;
        String unit;
        final Map<String, String> values = new LinkedHashMap<>();
        Object initial;

        boolean writable() {
            return "rw".equals(access);
        }
    }

    static final class SceneTemplate {
        final int type;
        final String name;
        final String guide;

        SceneTemplate(int type, String name, String guide) {
            this.type = type;
            this.name = name;
            this.guide = guide;
        }
    }

    static final class Place {
        final String cid;
        final String location;
        final String parentCity;
        final String adminArea;
        final String country;
        final double lat;
        final double lon;
        final int tz;

        Place(String cid, String location, String parentCity, String adminArea, String country,
              double lat, double lon, int tz) {
            this.cid = cid;
            this.location = location;
            this.parentCity = parentCity;
            this.adminArea = adminArea;
            this.country = country;
            this.lat = lat;
            this.lon = lon;
            this.tz = tz;
        }
    }

    /** Pairing types, as the app's pairing clients number them. */
    static final int PARING_SMART = 1;
    static final int PARING_BLE = 3;
    static final int PARING_QR_CODE = 6;
    static final int PARING_BLE_LINKER = 7;

    static final Map<String, Product> PRODUCTS = new LinkedHashMap<>();
    static final List<SceneTemplate> RECOMMENDED_SCENES = Arrays.asList(
            new SceneTemplate(SceneService.TYPE_MANUAL_RECOMMEND, "All off", "Turn off every plug in the home with one tap."),
            new SceneTemplate(SceneService.TYPE_AUTO_RECOMMEND, "Good night", "At bedtime, turn off the plugs and put the cameras to sleep."));
    /** Voice skills: key, name, page file. */
    static final List<String[]> VOICE_SKILLS = Arrays.asList(
            new String[]{"alexa", "Amazon Alexa", "alexa.html"},
            new String[]{"google", "Google Assistant", "google.html"});
    static final List<Place> PLACES = Arrays.asList(
            new Place("CN101010100", "Beijing", "Beijing", "Beijing", "China", 39.904, 116.407, 8),
            new Place("CN101020100", "Shanghai", "Shanghai", "Shanghai", "China", 31.230, 121.474, 8),
            new Place("CN101280601", "Shenzhen", "Shenzhen", "Guangdong", "China", 22.543, 114.058, 8),
            new Place("CN101210101", "Hangzhou", "Hangzhou", "Zhejiang", "China", 30.274, 120.155, 8),
            new Place("US3290117", "New York", "New York", "New York", "United States", 40.713, -74.006, -5),
            new Place("US3362137", "San Francisco", "San Francisco", "California", "United States", 37.775, -122.419, -8),
            new Place("GB2643743", "London", "London", "England", "United Kingdom", 51.507, -0.128, 0),
            new Place("DE2950159", "Berlin", "Berlin", "Berlin", "Germany", 52.520, 13.405, 1),
            new Place("FR2988507", "Paris", "Paris", "Ile-de-France", "France", 48.857, 2.352, 1));

    static {
        Product plug = product("wplug01", "Smart Plug", "plug", "wifi", "wp01", PARING_SMART, "1.2.0",
                "Wi-Fi plug with power metering and a countdown.", "1.0.0");
        plug.specs.add(bool("power_switch", "Power", "rw", 0));
        plug.specs.add(value("countdown", "Countdown", "rw", 0, 86400, 1, "s", 0));
        plug.specs.add(value("cur_power", "Current power", "r", 0, 4000, 0.1, "W", 0));
        plug.guide.add(new String[]{"Power on", "Plug the device in and wait until its indicator flashes quickly."});
        plug.guide.add(new String[]{"Reset", "If the indicator does not flash, hold the button for 5 seconds."});
        plug.guide.add(new String[]{"Wi-Fi", "Keep the phone on the 2.4 GHz Wi-Fi network the plug will use."});
        plug.groupKeys.add("wplug01");

        Product camera = product("ipcam01", "Smart Camera", "camera", "wifi", "sxzes", PARING_QR_CODE, "2.0.3",
                "Indoor Wi-Fi camera with motion alarms and cloud recording.", null);
        camera.specs.add(bool("device_sleep", "Sleep", "rw", 0));
        camera.specs.add(enumeration("resolution", "Resolution", "rw", 1, "0", "Fluent", "1", "SD", "2", "HD"));
        camera.specs.add(value("basic_device_volume", "Speaker volume", "rw", 0, 100, 1, "%", 50));
        camera.specs.add(bool("motion_detect", "Motion detection", "rw", 1));
        camera.specs.add(enumeration("sd_status", "SD card", "r", 1, "0", "No card", "1", "Normal", "2", "Error"));
        Spec storage = new Spec();
        storage.identifier = "sd_storage";
        storage.name = "SD card usage (total/used MB)";
        storage.access = "r";
        storage.type = "string";
        storage.initial = "30436/0";
        camera.specs.add(storage);
        camera.guide.add(new String[]{"Power on", "Power the camera and wait for the voice prompt."});
        camera.guide.add(new String[]{"Scan", "Hold the QR code on the phone 15-20 cm in front of the lens."});
        camera.guide.add(new String[]{"Wait", "The camera beeps when it has read the code; keep the phone near it."});

        Product lamp = product("blelamp01", "Bluetooth Lamp", "light", "local_ble", "bl01", PARING_BLE, "1.0.5",
                "Bluetooth lamp controlled from the phone, without the cloud.", "1.0.0");
        lamp.specs.add(bool("power_switch", "Power", "rw", 0));
        lamp.specs.add(value("brightness", "Brightness", "rw", 1, 100, 1, "%", 80));
        lamp.specs.add(value("color_temp", "Colour temperature", "rw", 2700, 6500, 100, "K", 4000));
        lamp.guide.add(new String[]{"Power on", "Switch the lamp on and keep it within 5 m of the phone."});
        lamp.guide.add(new String[]{"Bluetooth", "Turn on the phone's Bluetooth; the lamp shows up in the scan."});

        Product bulb = product("smbulb01", "Smart Bulb", "light", "wifi", "sb01", PARING_BLE, "1.0.2",
                "Wi-Fi bulb that is given the Wi-Fi by the phone over Bluetooth (SmartBle).", null);
        bulb.specs.add(bool("power_switch", "Power", "rw", 0));

        Product curtain = product("lkcurtain01", "Curtain Motor", "curtain", "wifi", "lc01", PARING_BLE_LINKER, "1.3.0",
                "Wi-Fi curtain motor set up through its Bluetooth link module.", null);
        curtain.specs.add(bool("power_switch", "Power", "rw", 0));
    }

    private Catalog() {
    }

    static Product product(String key) {
        return key == null ? null : PRODUCTS.get(key);
    }

    /** Icon URL of a product, served by {@link PanelHost}. */
    static String icon(String productKey) {
        return PanelHost.iconUrl("products/" + productKey + ".png");
    }

    static String baseUrl() {
        WCloudSystemSettings settings = WCloudSessionManager.sharedInstance().systemSettings;
        return WCloudSystemUtils.userServiceBaseUrl(settings);
    }

    /** Initial property values of a new device of that product (numbers as Double). */
    static Map<String, Object> initialValues(Product product) {
        Map<String, Object> values = new LinkedHashMap<>();
        for (Spec spec : product.specs) {
            values.put(spec.identifier, spec.initial);
        }
        return values;
    }

    static List<String> splitKeys(String csv) {
        if (csv == null || csv.trim().isEmpty()) {
            return Collections.emptyList();
        }
        List<String> keys = new ArrayList<>();
        for (String key : csv.split(",")) {
            if (!key.trim().isEmpty() && !keys.contains(key.trim())) {
                keys.add(key.trim());
            }
        }
        return keys;
    }

    private static Product product(String key, String name, String category, String deviceType, String model,
                                   int paringType, String firmware, String description, String panelVersion) {
        Product product = new Product();
        product.key = key;
        product.name = name;
        product.category = category;
        product.deviceType = deviceType;
        product.model = model;
        product.paringType = paringType;
        product.firmware = firmware;
        product.description = description;
        product.panelVersion = panelVersion;
        PRODUCTS.put(key, product);
        return product;
    }

    private static Spec bool(String identifier, String name, String access, int initial) {
        Spec spec = enumeration(identifier, name, access, initial, "0", "Off", "1", "On");
        spec.type = "bool";
        return spec;
    }

    private static Spec enumeration(String identifier, String name, String access, int initial, String... valueLabels) {
        Spec spec = new Spec();
        spec.identifier = identifier;
        spec.name = name;
        spec.access = access;
        spec.type = "enum";
        for (int i = 0; i + 1 < valueLabels.length; i += 2) {
            spec.values.put(valueLabels[i], valueLabels[i + 1]);
        }
        spec.min = Double.parseDouble(valueLabels[0]);
        spec.max = Double.parseDouble(valueLabels[valueLabels.length - 2]);
        spec.step = 1;
        spec.initial = (double) initial;
        return spec;
    }

    private static Spec value(String identifier, String name, String access, double min, double max, double step,
                              String unit, double initial) {
        Spec spec = new Spec();
        spec.identifier = identifier;
        spec.name = name;
        spec.access = access;
        spec.type = "value";
        spec.min = min;
        spec.max = max;
        spec.step = step;
        spec.unit = unit;
        spec.initial = initial;
        return spec;
    }
}
