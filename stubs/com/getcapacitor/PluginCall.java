// Stand-in for Capacitor's PluginCall: the call's arguments, and what it resolved or rejected.
package com.getcapacitor;

public class PluginCall {
    private final JSObject data;
    public JSObject resolved;
    public String rejected;

    public PluginCall(JSObject data) {
        this.data = data;
    }

    public String getString(String key) {
        return data.optString(key, null);
    }

    public void resolve(JSObject result) {
        resolved = result;
    }

    public void reject(String message) {
        rejected = message;
    }
}
