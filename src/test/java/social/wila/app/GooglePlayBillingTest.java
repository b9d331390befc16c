/*
 * Drives GooglePlayBillingPlugin through the Bridge of a launched MainActivity, against the test
 * BillingClient, whose answers are posted to the main looper. purchase(id, true) idles the looper
 * so the store answers; purchase(id, false) leaves the call waiting. The client's catalogue, paid
 * flag and setup code are static, so each test lists gold first and resetStore restores them
 * afterwards.
 */
package social.wila.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.getcapacitor.Bridge;
import com.getcapacitor.JSObject;
import com.getcapacitor.PluginCall;

import java.util.Collections;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class GooglePlayBillingTest {
    private MainActivity activity;
    private Bridge bridge;
    private GooglePlayBillingPlugin plugin;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        bridge = activity.getBridge();
        // Plugins are looked up by their @CapacitorPlugin name.
        plugin = (GooglePlayBillingPlugin) bridge.getPlugins().get("GooglePlayBilling");
        BillingClient.catalogue.add("gold");
    }

    @After
    public void resetStore() {
        BillingClient.catalogue.clear();
        BillingClient.paid = false;
        BillingClient.setupResponseCode = 0;
    }

    private PluginCall purchase(String productId, boolean answered) {
        PluginCall call = new PluginCall(new JSObject().put("productId", productId));
        bridge.callPluginMethod("GooglePlayBilling", "purchase", call);
        if (answered) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return call;
    }

    @Test
    public void startRegistersPluginWithTheActivityAsContext() {
        assertNotNull(bridge.getWebView());
        assertSame(activity, plugin.getContext());
        assertSame(activity, plugin.getActivity());
    }

    @Test
    public void paidPurchaseResolvesAndASecondCallMeanwhileIsRejected() throws Exception {
        BillingClient.paid = true;
        // This call is not idled, so it is still waiting when the second call arrives and is
        // rejected. Idling then delivers the first call's store answers.
        PluginCall first = purchase("gold", false);
        assertEquals("purchase_in_progress", purchase("gold", true).rejected);
        assertEquals("gold", first.resolved.getString("productId"));
        // The token is a random UUID string: 32 hex digits and 4 dashes make 36 characters.
        assertEquals(36, first.resolved.getString("purchaseToken").length());
        assertNotNull(first.resolved.getString("orderId"));
    }

    @Test
    public void rejectsAsTheStoreAnswers() {
        assertEquals("canceled", purchase("gold", true).rejected);
        // An empty id is rejected without waiting for the store.
        assertEquals("missing_product", purchase("", false).rejected);
        assertEquals("product_not_found", purchase("silver", true).rejected);
        BillingClient.setupResponseCode = 3;
        assertEquals("billing_unavailable", purchase("gold", true).rejected);
    }

    @Test
    public void updatesFailOrChangeNothingAsTheirCodeSays() throws Exception {
        Purchase purchase = new Purchase(Collections.emptyList(), "token", "order");
        // An update that arrives with no call waiting is expected to leave the next call
        // unaffected. The looper is never idled in this test, so only these direct updates reach
        // the plugin.
        plugin.onPurchasesUpdated(new BillingResult(0), Collections.singletonList(purchase));
        PluginCall failed = purchase("gold", false);
        plugin.onPurchasesUpdated(new BillingResult(6), null);
        assertEquals("purchase_failed", failed.rejected);
        PluginCall empty = purchase("gold", false);
        // Code 0 with an empty list still fails, as code 6 does.
        plugin.onPurchasesUpdated(new BillingResult(0), Collections.emptyList());
        assertEquals("purchase_failed", empty.rejected);
        PluginCall noProducts = purchase("gold", false);
        // A purchase that lists no products resolves with an empty productId.
        plugin.onPurchasesUpdated(new BillingResult(0), Collections.singletonList(purchase));
        assertEquals("", noProducts.resolved.getString("productId"));
    }
}
