/*
 * Holds one billing connection and the unlock product's state for the app. setupBilling must run
 * before makePurchase, because it creates the BillingManager that makePurchase and queryPrice use.
 * queryPrice does nothing when no manager exists yet. A signature check decides whether a purchase
 * call reaches the manager.
 */
package com.brararia.colormixer;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import billing.BillingManager;
import billing.ProductState;
import billing.SignatureChecker;

import codec.StringCodec;

public class BillingUtil {
    public static final String UNLOCK_SKU = StringCodec.decode("tpLlbAjX4EiZ9scksj28Kjxv+hX2il6QmD6QWFzxz2hm3VTpHkcJmx6B4WSS+hMA9TgrL02lmKzuZSbREUO5Xw==");

    private BillingManager purchaseTracker;
    private ProductState unlockIabStatus;
    private static BillingUtil instance;

    public static void setInstance(BillingUtil instance) {
        BillingUtil.instance = instance;
    }

    public static BillingUtil getInstance() {
        if (instance==null) {
            instance = new BillingUtil();
        }
        return instance;
    }

    /**
     * Returns the milliseconds elapsed since first install: installed at 1,000 and now 5,000 gives
     * 4,000. If the package is not found, the count starts from zero, so the current time is
     * returned.
     */
    public long getInstalledTime(Context context) {

        try {
            return System.currentTimeMillis() - context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return System.currentTimeMillis();
        }

    }

    public boolean isMySignature(Context context) {
        return SignatureChecker.isValidSignature(context);
    }

    public void makePurchase(Activity activity) {
        // Only a matching signature reaches the billing manager; otherwise the hash is computed
        // and its result is discarded.
        if (isMySignature(activity)) {
            this.purchaseTracker.verifyPurchases();

        } else {
            SignatureChecker.computeSignatureHash(activity);
        }
    }

    public void queryPrice(BillingManager.PurchaseTokenCallback callback) {
        if (purchaseTracker != null) {
            purchaseTracker.requestPurchaseCheck(callback);
        }
    }

    public ProductState setupBilling(Activity activity, BillingManager.PurchaseListener listener) {
        // A new state object is made on each call, handed to the manager and returned, so the
        // caller observes the manager's updates.
        unlockIabStatus = new ProductState(UNLOCK_SKU);

        // release the previous billing connection before creating a new one
        if(purchaseTracker!=null){
            purchaseTracker.dispose();
        }

        this.purchaseTracker = new BillingManager(
                activity,
                activity.getPackageName(),
                listener,
                unlockIabStatus);

        return unlockIabStatus;
    }
}
