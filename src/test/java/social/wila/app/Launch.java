/*
 * Launches MainActivity under Robolectric and prints its package, its registered plugin names and
 * its web view class. When a productId system property is given, it also sends one purchase call
 * through the Bridge.
 */
package social.wila.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.getcapacitor.Bridge;
import com.getcapacitor.JSObject;
import com.getcapacitor.PluginCall;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** The app's start; with -DproductId=ID it lists ID in the store's catalogue and buys it. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Bridge bridge = activity.getBridge();
        System.out.println("started " + activity.getPackageName() + ": plugins " + bridge.getPlugins().keySet()
                + ", web view " + bridge.getWebView().getClass().getName());
        String productId = System.getProperty("productId");
        if (productId == null) {
            return;
        }
        // The catalogue is static and is not cleared here.
        BillingClient.catalogue.add(productId);
        PluginCall call = new PluginCall(new JSObject().put("productId", productId));
        bridge.callPluginMethod("GooglePlayBilling", "purchase", call);
        // Runs the store's queued answers. paid stays false, so the purchase ends rejected as
        // canceled.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(call.rejected != null ? "rejected: " + call.rejected : "resolved: " + call.resolved);
    }
}
