// Stand-in for Capacitor's Bridge: makes each registered plugin, knows it by its @CapacitorPlugin
// name and runs its @PluginMethod methods as a call from the web page would.
package com.getcapacitor;

import android.app.Activity;
import android.webkit.WebView;

import com.getcapacitor.annotation.CapacitorPlugin;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Bridge {
    private final Activity activity;
    private final WebView webView;
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();

    public Bridge(Activity activity, WebView webView, List<Class<? extends Plugin>> pluginClasses) {
        this.activity = activity;
        this.webView = webView;
        for (Class<? extends Plugin> pluginClass : pluginClasses) {
            try {
                Plugin plugin = pluginClass.getDeclaredConstructor().newInstance();
                plugin.bridge = this;
                plugins.put(pluginClass.getAnnotation(CapacitorPlugin.class).name(), plugin);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot make plugin " + pluginClass.getName(), e);
            }
        }
    }

    public Activity getActivity() {
        return activity;
    }

    public WebView getWebView() {
        return webView;
    }

    public Map<String, Plugin> getPlugins() {
        return plugins;
    }

    /**
     * Runs the method at once on the caller's thread, where Capacitor queues it on its own plugin
     * thread. An unknown plugin name throws NullPointerException here instead of rejecting the
     * call.
     */
    public void callPluginMethod(String pluginName, String methodName, PluginCall call) {
        Plugin plugin = plugins.get(pluginName);
        try {
            Method method = plugin.getClass().getMethod(methodName, PluginCall.class);
            if (method.isAnnotationPresent(PluginMethod.class)) {
                method.invoke(plugin, call);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot call " + pluginName + "." + methodName, e);
        }
    }
}
