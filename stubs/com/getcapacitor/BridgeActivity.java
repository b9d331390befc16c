// Stand-in for Capacitor's BridgeActivity (a plain Activity here): keeps the registered plugins
// and makes a Bridge over them with a WebView as the content.
package com.getcapacitor;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

public class BridgeActivity extends Activity {
    private final List<Class<? extends Plugin>> plugins = new ArrayList<>();
    private Bridge bridge;

    public void registerPlugin(Class<? extends Plugin> pluginClass) {
        plugins.add(pluginClass);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        WebView webView = new WebView(this);
        setContentView(webView);
        bridge = new Bridge(this, webView, plugins);
    }

    public Bridge getBridge() {
        return bridge;
    }
}
