/*
 * Checks how BillingManager turns Play purchase updates into the product state and listener
 * callbacks. Each test builds a manager on a plain Robolectric activity with a ProductState for
 * one product. The listener writes each callback into events as a string, so a test can compare
 * the whole sequence. Purchases are built from JSON, and update feeds a response code and a
 * purchase list to onPurchasesUpdated, then settles so posted callbacks arrive.
 */
package billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.brararia.colormixer.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BillingManagerTest extends AppTest {
    private final List<String> events = new ArrayList<>();
    private ProductState product;
    private BillingManager manager;

    @Before
    public void connect() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        product = new ProductState("unlock");
        manager = new BillingManager(activity, "app", new BillingManager.PurchaseListener() {
            public void onPurchaseCheckComplete(boolean success) { events.add("check " + success); }
            public void onPurchaseSuccess() { events.add("success"); }
            public void onPurchaseFailed(String result) { events.add("failed"); }
        }, product);
        // Settles and then clears, so callbacks caused by connecting are dropped and events holds
        // only what the test causes.
        settle();
        events.clear();
    }

    private static Purchase purchase(int state) throws Exception {
        // In the JSON Play sends, state 4 is pending and anything else purchased.
        return new Purchase("{\"purchaseState\":" + state + ",\"purchaseToken\":\"t\",\"acknowledged\":true,\"productId\":\"unlock\"}", "sig");
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    private void update(int code, List<Purchase> purchases) {
        manager.onPurchasesUpdated(result(code), purchases);
        settle();
    }

    @Test
    public void aPurchasedItemUnlocksAndAPendingOneDoesNot() throws Exception {
        assertTrue(manager.handlePurchase(purchase(1)));
        assertTrue(product.purchased);
        // Resets the flag by hand, so the pending check below shows that handlePurchase leaves it
        // false.
        product.purchased = false;
        assertFalse(manager.handlePurchase(purchase(4)));
        assertFalse(product.purchased);
        settle();
        assertEquals(Arrays.asList("failed"), events);
    }

    @Test
    public void updatesSucceedWhenAnyPurchaseIsValid() throws Exception {
        // Code 0 is OK, and a list with one purchased and one pending item unlocks. Only the last
        // event is checked, because the pending item may report a failure before it.
        update(0, Arrays.asList(purchase(1), purchase(4)));
        assertTrue(product.purchased);
        assertEquals("success", events.get(events.size() - 1));
        // 7 is ITEM_ALREADY_OWNED: the purchase still counts.
        product.purchased = false;
        update(7, Arrays.asList(purchase(1)));
        assertTrue(product.purchased);
        assertEquals("success", events.get(events.size() - 1));
    }

    @Test
    public void updatesFailOnErrorCodesMissingListsAndPendingOnly() throws Exception {
        // Code 1 is USER_CANCELED, which fails even with a purchased item. An OK code with a null
        // list also fails, and neither unlocks.
        update(1, Arrays.asList(purchase(1)));
        update(0, null);
        assertFalse(product.purchased);
        assertEquals(Arrays.asList("failed", "failed"), events);
        // A pending-only list adds two failures, one more than each case above. The first test
        // shows that handling a pending purchase alone reports one.
        update(0, Arrays.asList(purchase(4)));
        assertFalse(product.purchased);
        assertEquals(Arrays.asList("failed", "failed", "failed", "failed"), events);
    }
}
