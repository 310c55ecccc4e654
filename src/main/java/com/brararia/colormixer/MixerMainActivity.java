package com.brararia.colormixer;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.brararia.colormixer.model.SavedCompositions;
import com.brararia.colormixer.model.library.UserColorLibrary;

import billing.BillingManager;
import billing.ProductState;

/**
 * The only activity: every screen is a fragment in its container. It loads the user's colours and
 * saved mixes and sets up billing, whose product state answers the paid features' checks.
 */
public class MixerMainActivity extends AppCompatActivity implements BillingManager.PurchaseListener {
    private ProductState productState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        UserColorLibrary.init(this);
        SavedCompositions.instance.restoreSavedCompositions(this);
        productState = BillingUtil.getInstance().setupBilling(this, this);
        if (savedInstanceState == null) {
            MenuFragment.show(getSupportFragmentManager());
        }
    }

    public boolean checkBillingStatus() {
        return productState.isPurchased();
    }

    public void showPurchaseDialog() {
        PurchaseDialog.show(getSupportFragmentManager());
    }

    public void setStatusBarColor(int color) {
        getWindow().setStatusBarColor(color);
    }

    /**
     * The screens turn on the up arrow; it goes back one screen.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getSupportFragmentManager().popBackStack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // The billing manager keeps the product state up to date; checkBillingStatus reads it.
    @Override
    public void onPurchaseCheckComplete(boolean success) {
    }

    @Override
    public void onPurchaseSuccess() {
    }

    @Override
    public void onPurchaseFailed(String result) {
    }
}
