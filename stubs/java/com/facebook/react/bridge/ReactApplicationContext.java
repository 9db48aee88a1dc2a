// Stand-in for React Native's ReactApplicationContext (com.facebook.react:react-android): the
// context native modules live in. Here it is the bridge as well: it holds the native modules by
// name and runs a JS call on one (invoke), passes the host activity's lifecycle and results on to
// the modules, and records each call native code makes to JS (getJSModule, e.g. device events),
// since no JS runs here.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactApplicationContext extends ContextWrapper {
    private final List<LifecycleEventListener> mLifecycleListeners = new CopyOnWriteArrayList<>();
    private final List<ActivityEventListener> mActivityListeners = new CopyOnWriteArrayList<>();
    private final Map<String, NativeModule> mNativeModules = new LinkedHashMap<>();
    private final List<Object[]> mJSCalls = new CopyOnWriteArrayList<>();
    private volatile WeakReference<Activity> mCurrentActivity = new WeakReference<>(null);

    public ReactApplicationContext(Context context) {
        super(context);
    }

    public void addLifecycleEventListener(LifecycleEventListener listener) {
        mLifecycleListeners.add(listener);
    }

    public void addActivityEventListener(ActivityEventListener listener) {
        mActivityListeners.add(listener);
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity.get();
    }

    /** Calls on the returned module are recorded as {method name, arguments...}. */
    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        return jsInterface.cast(Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[]{jsInterface},
                (proxy, method, args) -> {
                    List<Object> call = new ArrayList<>();
                    call.add(method.getName());
                    call.addAll(Arrays.asList(args == null ? new Object[0] : args));
                    mJSCalls.add(call.toArray());
                    return null;
                }));
    }

    /** What native code sent to JS so far, oldest first: {method name, arguments...} each. */
    public List<Object[]> getJSCalls() {
        return mJSCalls;
    }

    public void addNativeModule(NativeModule module) {
        mNativeModules.put(module.getName(), module);
    }

    /**
     * A JS call of module.method(args): JS objects and arrays (Java maps and lists here) arrive as
     * bridge maps and arrays, JS numbers as the parameter's number type.
     */
    public void invoke(String moduleName, String methodName, Object... args) {
        NativeModule module = mNativeModules.get(moduleName);
        if (module == null) {
            throw new IllegalArgumentException("no native module " + moduleName);
        }
        for (Method method : module.getClass().getMethods()) {
            if (method.getName().equals(methodName) && method.isAnnotationPresent(ReactMethod.class)) {
                Class<?>[] types = method.getParameterTypes();
                Object[] values = new Object[types.length];
                for (int i = 0; i < types.length && i < args.length; i++) {
                    values[i] = fromJS(types[i], args[i]);
                }
                try {
                    method.invoke(module, values);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                return;
            }
        }
        throw new IllegalArgumentException(moduleName + " has no method " + methodName);
    }

    @SuppressWarnings("unchecked")
    private static Object fromJS(Class<?> type, Object value) {
        if (value instanceof Map) {
            return new JavaOnlyMap((Map<String, ?>) value);
        } else if (value instanceof List) {
            return new JavaOnlyArray((List<?>) value);
        } else if (value instanceof Number && (type == int.class || type == Integer.class)) {
            return ((Number) value).intValue();
        } else if (value instanceof Number && (type == double.class || type == Double.class)) {
            return ((Number) value).doubleValue();
        }
        return value;
    }

    public void onHostResume(Activity activity) {
        mCurrentActivity = new WeakReference<>(activity);
        for (LifecycleEventListener listener : mLifecycleListeners) {
            listener.onHostResume();
        }
    }

    public void onHostPause() {
        for (LifecycleEventListener listener : mLifecycleListeners) {
            listener.onHostPause();
        }
    }

    public void onHostDestroy() {
        for (LifecycleEventListener listener : mLifecycleListeners) {
            listener.onHostDestroy();
        }
        mCurrentActivity = new WeakReference<>(null);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (ActivityEventListener listener : mActivityListeners) {
            listener.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    /** The React instance goes away: each module hears it once. */
    public void destroy() {
        for (NativeModule module : mNativeModules.values()) {
            module.onCatalystInstanceDestroy();
        }
        mNativeModules.clear();
    }
}
