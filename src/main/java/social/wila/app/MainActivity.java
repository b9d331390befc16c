/*
 * Bridge activity that registers the billing plugin before super.onCreate builds the Capacitor
 * bridge, so the web layer can call it.
 */
package social.wila.app;

import android.os.Bundle;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {
    @Override // com.getcapacitor.BridgeActivity
    public final void onCreate(Bundle bundle) {
        registerPlugin(GooglePlayBillingPlugin.class);
        super.onCreate(bundle);
        getBridge().getWebView();
    }
}
