/*
 * Wraps the Play Billing client for one one-time product. The constructor builds the client and
 * starts connecting. When setup succeeds, the manager either launches the purchase flow (if one
 * was requested while disconnected) or queries owned purchases, then answers any parked price
 * request. Purchase results from onPurchasesUpdated and from the restore query both pass through
 * handlePurchase, which acknowledges purchases and sets the shared ProductState.purchased flag.
 * Outcomes reach the PurchaseListener through handler posts, and the fields connected,
 * serviceReady, pendingRestore and resultCallback carry connection state and deferred work between
 * calls.
 */
package billing;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.QueryPurchasesParams;

import codec.StringCodec;

import java.util.ArrayList;
import java.util.List;

public class BillingManager implements PurchasesUpdatedListener {
    /**
     * Built once in the constructor and used for every query, acknowledgment and billing flow.
     */
    public final BillingClient billingClient;
    /**
     * Set true only when setup returns code 0, and set false on disconnect; verifyPurchases and
     * requestPurchaseCheck read it to decide whether they must connect first.
     */
    public boolean connected;
    /**
     * Cleared by dispose only while connected; when false, onBillingServiceDisconnected stops
     * reconnecting.
     */
    public boolean active = true;
    /**
     * Created with no arguments, so it posts to the looper of the thread that built this manager;
     * every listener and callback notification goes through it.
     */
    public Handler handler;
    public ProductState product;
    public PurchaseListener listener;
    /**
     * Set by verifyPurchases when it had to connect first. After a successful setup, true runs
     * verifyPurchases instead of restorePurchases; after a failed setup, true shows the error
     * dialog instead of reporting a false check. Nothing shown resets it.
     */
    public boolean pendingRestore;
    public Activity activity;
    public String productId;
    /**
     * Holds a price request parked by requestPurchaseCheck while disconnected. Only one is kept,
     * so a second request before setup replaces the first.
     */
    public PurchaseTokenCallback resultCallback;
    /**
     * True from construction until the first setup or disconnect callback; while true,
     * requestPurchaseCheck assumes the constructor's connection is still pending and does not
     * start another.
     */
    public boolean serviceReady;
    /**
     * Counts reconnects after disconnects. It is not reset on a successful setup, so at most 3
     * reconnects happen over this object's life.
     */
    public int retryCount = 0;

    /**
     * Constructor
     *
     * @param activity   activity
     * @param productId  billing product ID
     * @param listener   billing events listener
     * @param products   the state of purchases
     */
    public BillingManager(
            final Activity activity,
            final String productId,
            final PurchaseListener listener,
            final ProductState products
    ) {
        handler = new Handler();
        this.listener = listener;
        this.activity = activity;
        this.product = products;
        this.productId = productId;

        // Registering this object as the PurchasesUpdatedListener makes results of
        // launchBillingFlow arrive in onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(activity)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder()
                        .enableOneTimeProducts()
                        .build()
                )
                .setListener(this)
                .build();

        // Set before startConnection so that requestPurchaseCheck calls made before setup finishes
        // only park their callback.
        serviceReady = true;

        startConnection();
    }

    /**
     * Queries product details for product.sku and hands the callback the formatted price of its
     * one-time offer. The callback fires only when the response code is 0 and a detail with a
     * matching ID has a non-null offer; in every other case it is never called.
     */
    public final void queryPurchaseAsync(final PurchaseTokenCallback callback) {
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        productList.add(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(product.sku)
                        .setProductType("inapp")
                        .build());
        QueryProductDetailsParams.Builder params =
                QueryProductDetailsParams.newBuilder().setProductList(productList);

        billingClient.queryProductDetailsAsync(
                params.build(), new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(
                            final BillingResult billingResult,
                            final QueryProductDetailsResult list
                    ) {

                        final BillingResult br = billingResult;

                        // Code 0 is OK; any other code ends the query without notifying anyone.
                        if (br.getResponseCode() == 0) {

                            for (ProductDetails detail : list.getProductDetailsList()) {

                                if (detail.getProductId().equals(product.sku)) {

                                    ProductDetails.OneTimePurchaseOfferDetails offerDetails = detail.getOneTimePurchaseOfferDetails();

                                    if (offerDetails != null) {

                                        final String token = offerDetails.getFormattedPrice();

                                        // Posting to the handler runs the callback on the
                                        // manager's thread instead of the billing callback thread.
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                callback.onTokenReceived(token);
                                            }
                                        });
                                    }

                                    // Stops at the first detail whose ID matches, even when it has
                                    // no one-time offer.
                                    return;
                                }
                            }
                        }
                    }
                }
        );
    }

    // Handles the purchases reported by the billing client.
    @Override
    public void onPurchasesUpdated(final BillingResult billingResult, final List<Purchase> purchases) {
        // 0 is OK, 7 is ITEM_ALREADY_OWNED
        if (billingResult.getResponseCode() != 0 && billingResult.getResponseCode() != 7 || purchases == null) {
            // For a failing code, or a null list with any code, failure is reported with an empty
            // reason and product.purchased is left unchanged.
            notifyPurchaseFailed("");
            return;
        }

        boolean purchased = false;

        for (Purchase purchase : purchases) {
            // handlePurchase runs for every purchase, so each one is acknowledged, and the flag
            // stays true once any call returns true. For example, [pending, purchased] gives false
            // and then true, so the result is true.
            if (handlePurchase(purchase) || purchased) {
                purchased = true;
            }
        }

        // This overwrites whatever handlePurchase set, so the stored value matches the reported
        // outcome.
        product.purchased = purchased;

        if (purchased) {
            notifyPurchaseSuccess();
            return;
        }

        // Reached for an empty list or when nothing is in the PURCHASED state. handlePurchase has
        // already posted a failure for each non-purchased entry, so the listener can receive
        // several onPurchaseFailed calls.
        notifyPurchaseFailed("");
    }

    /**
     * Queries all owned in-app purchases and reports through onPurchaseCheckComplete whether any
     * of them is in the PURCHASED state. The loop does not compare product IDs with product.sku,
     * and a null product skips the query entirely.
     */
    public void restorePurchases() {
        if (product != null) {

            billingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder()
                            .setProductType("inapp")
                            .build(),

                    new PurchasesResponseListener() {
                        @Override
                        public void onQueryPurchasesResponse(final BillingResult billingResult, final List<Purchase> purchases) {
                            // A non-OK response marks the product as not purchased and reports
                            // false.
                            if (billingResult.getResponseCode() == 0) {
                                boolean purchased = false;

                                //verify that the purchases are valid
                                for (Purchase purchase : purchases) {
                                    //check if this is a valid purchase for this product
                                    if (handlePurchase(purchase) || purchased) {
                                        purchased = true;
                                    }
                                }

                                product.purchased = purchased;

                                notifyPurchaseCheckComplete(purchased);
                            } else {

                                product.purchased = false;

                                notifyPurchaseCheckComplete(false);
                            }
                        }

                    });
        }
    }

    /**
     * Ends the connection only when connected. Otherwise active stays true and the client is left
     * as is. The activity is released in both cases.
     */
    public void dispose() {
        if (connected) {
            active = false;

            billingClient.endConnection();
        }

        activity = null;
    }

    /**
     * Returns true only for the PURCHASED state, after acknowledging the purchase if needed and
     * marking the product purchased. PENDING and any other state post a failure with one of two
     * different messages and return false.
     */
    public boolean handlePurchase(final Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            //acknowledge the purchase if that hasn't happened yet
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                // The acknowledgment result is ignored, so the return value does not wait for or
                // depend on it.
                billingClient.acknowledgePurchase(
                        acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                            @Override
                            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {

                            }
                        }
                );
            }
            product.purchased = true;

            return true;
        } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {

            notifyPurchaseFailed(StringCodec.decode("tpLlbAjX4EiZ9scksj28Kjxv+hX2il6QmD6QWFzxz2gtUVEBz9MgZCEC6ROGiuStHAgg6mc6kuPqvHh8fEFM/0UrNUPQoCxueFsyFrL/KyBf1ViJrzm0gSYh5mDNoW/sgr+x9niL8sO9VJ1ncWIi9oeZy8zQ9GIGJi/W9QHomyrbAyeiCG/aK9Cp/hmyB78wIPVKsEUKFlB5Y4xumpKUHg=="));

        } else {
            notifyPurchaseFailed(StringCodec.decode("tpLlbAjX4EiZ9scksj28Kjxv+hX2il6QmD6QWFzxz2gtUVEBz9MgZCEC6ROGiuStg51JauDQPt8qxKy502q988OTELjzXBmAsyH7dfM5JvPsSr5+L49Giovcl7minAel"));
        }
        return false;
    }

    public final void startConnection() {
        // Setup is asynchronous, and all follow-up work happens in these two callbacks.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {

                // Cleared on any setup result, so later requestPurchaseCheck calls made while
                // disconnected start a fresh connection.
                serviceReady = false;

                int responseCode = billingResult.getResponseCode();
                if (responseCode == 0) {

                    connected = true;

                    // Runs exactly one follow-up: the deferred purchase flow or the ownership
                    // check.
                    if (pendingRestore) {
                        verifyPurchases();
                    } else {
                        restorePurchases();
                    }

                    if (resultCallback != null) {
                        // Cleared before the query so that a later successful setup cannot deliver
                        // the same callback twice.
                        final PurchaseTokenCallback callback = resultCallback;
                        resultCallback = null;

                        queryPurchaseAsync(callback);
                    }

                } else {

                    // A failed setup shows an error dialog when a purchase was waiting; otherwise
                    // it reports the ownership check as false.
                    if (pendingRestore) {
                        showErrorDialog(activity, StringCodec.decode("tpLlbAjX4EiZ9scksj28Kjxv+hX2il6QmD6QWFzxz2gtUVEBz9MgZCEC6ROGiuStg51JauDQPt8qxKy502q988OTELjzXBmAsyH7dfM5JvPsSr5+L49Giovcl7minAel"), null);
                    } else {
                        notifyPurchaseCheckComplete(false);
                    }

                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                serviceReady = false;

                connected = false;

                // retry the connection a few times while the manager is in use
                if (active && retryCount < 3) {
                    // For example, disconnects one to three each trigger a reconnect; the fourth
                    // leaves the client disconnected.
                    retryCount++;

                    startConnection();
                }
            }
        });
    }

    /**
     * Launches the purchase screen for product.sku. If not yet connected, it sets pendingRestore
     * and connects, and a successful setup calls this method again.
     */
    public void verifyPurchases() {
        //make sure client is connected to Google Play
        if (!connected) {
            pendingRestore = true;

            startConnection();

            return;
        }

        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        productList.add(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(product.sku)
                        .setProductType("inapp")
                        .build());
        QueryProductDetailsParams.Builder params =
                QueryProductDetailsParams.newBuilder().setProductList(productList);

        billingClient.queryProductDetailsAsync(
                params.build(), new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(
                            final BillingResult billingResult,
                            final QueryProductDetailsResult list
                    ) {
                        // An OK response with an empty list goes straight to the error dialog.
                        if (billingResult.getResponseCode() == 0 && !list.getProductDetailsList().isEmpty()) {

                            for (ProductDetails detail : list.getProductDetailsList()) {

                                if (detail.getProductId().equals(product.sku)) {

                                    List<BillingFlowParams.ProductDetailsParams> offerData = new ArrayList<>();
                                    offerData.add(
                                            BillingFlowParams.ProductDetailsParams
                                                    .newBuilder()
                                                    .setProductDetails(detail)
                                                    .build()
                                    );

                                    BillingFlowParams flowParams =
                                            BillingFlowParams.newBuilder()
                                                    .setProductDetailsParamsList(offerData)
                                                    .build();

                                    //show the purchase screen
                                    BillingResult result = billingClient.launchBillingFlow(
                                            activity,
                                            flowParams
                                    );

                                    // A code of 0 means the screen is showing, and the purchase
                                    // outcome arrives in onPurchasesUpdated. Any other code
                                    // continues the loop and ends at the error dialog.
                                    if (result.getResponseCode() == 0) {
                                        return;
                                    }
                                }
                            }
                        }

                        // Reached when the query fails, returns no matching ID, or the launch
                        // fails. The null reason means the dialog gets no listener, so dismissing
                        // it notifies nobody.
                        showErrorDialog(activity, StringCodec.decode("tpLlbAjX4EiZ9scksj28Kjxv+hX2il6QmD6QWFzxz2jSWonWTH8LNginYVDr7RfYBqy/Lj93BNfv9JeGUJbIUvNl6a3+hs8W09hFe9sfpxYJseP3q/G+JsV+9lYYWben3UqERGYq/vl7tqRLw/SL97Hxt6ZEs72g204/XJxAuCQ="), null);
                    }
                }
        );
    }

    /**
     * Fetches the product price for the callback, parking it in resultCallback while disconnected.
     */
    public void requestPurchaseCheck(final PurchaseTokenCallback callback) {
        if (!connected) {
            this.resultCallback = callback;

            if (!serviceReady) {
                startConnection();
            }
        } else {
            queryPurchaseAsync(callback);
        }
    }

    /**
     * Shows an error dialog using ErrorDialogFragment on a FragmentActivity, and the activity's
     * own dialog mechanism otherwise.
     */
    public final void showErrorDialog(
            final Activity activity, final String message, final String reason
    ) {
        final Bundle args = new Bundle();
        args.putString("message", message);
        // A non-null reason is stored and makes this manager the dialog's listener, so dismissing
        // the dialog calls notifyPurchaseFailed with that reason.
        if (reason != null) {
            args.putString("FAILED_REASON_MESSAGE", reason);
        }

        if (activity instanceof FragmentActivity) {
            final FragmentActivity activity2 = (FragmentActivity) activity;
            final ErrorDialogFragment errorDialogFragment = new ErrorDialogFragment();
            errorDialogFragment.setArguments(args);

            if (reason != null) {
                errorDialogFragment.setListener(this);
            }

            // Any exception from show, such as committing after the activity state was saved, is
            // swallowed and no dialog appears.
            try {
                errorDialogFragment.show(activity2.getSupportFragmentManager(), StringCodec.decode("tpLlbAjX4EiZ9scksj28Kjxv+hX2il6QmD6QWFzxz2icGVSRSH5T9LzxBMidgaBsjSo1wK6yBCCHxWSiWY2NIw=="));
            } catch (Exception ignored) {

            }
        } else {
            // This path needs the activity to build the dialog for id 21323 in its
            // onCreateDialog(int, Bundle).
            activity.showDialog(21323, args);
        }
    }

    public final void notifyPurchaseCheckComplete(final boolean result) {
        // Posting keeps listener calls on the handler's thread and in the order they were posted.
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchaseCheckComplete(result);
            }
        });
    }

    public void notifyPurchaseFailed(final String errorCode) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchaseFailed(errorCode);
            }
        });
    }

    public final void notifyPurchaseSuccess() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchaseSuccess();
            }
        });
    }

    /**
     * Receives the formatted price string from queryPurchaseAsync.
     */
    public interface PurchaseTokenCallback {
        void onTokenReceived(String token);
    }

    /**
     * Receives ownership checks, purchase success and purchase failures, always through handler
     * posts.
     */
    public interface PurchaseListener {
        void onPurchaseCheckComplete(final boolean success);

        void onPurchaseSuccess();

        void onPurchaseFailed(final String result);
    }
}
