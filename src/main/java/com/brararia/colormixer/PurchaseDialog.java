/*
 * Shows a dialog that cannot be dismissed by Back or an outside touch and offers the in-app
 * purchase. The positive button starts the purchase through BillingUtil; any other button
 * dismisses. On start, the price is queried asynchronously and appended to the message once it
 * arrives, if the dialog is still attached.
 */
package com.brararia.colormixer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class PurchaseDialog extends DialogFragment
        implements DialogInterface.OnClickListener {

    public static void show(FragmentManager fragmentManager) {
        new PurchaseDialog().show(fragmentManager, null);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only positive and neutral buttons are set, so the neutral button reaches the final
        // branch and dismisses.
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            dismiss();
        } else if (which == DialogInterface.BUTTON_POSITIVE) {
            // The purchase flow needs an activity, so nothing happens while detached.
            if (getActivity() != null) {
                BillingUtil.getInstance().makePurchase(getActivity());
            }
        } else {
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Back presses and outside touches do not close the dialog; only a button press does.
        setCancelable(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.purchase_title))
                .setPositiveButton(getString(R.string.purchase_btn), this);
        builder.setNeutralButton(R.string.purchase_later, this);
        builder.setMessage(getString(R.string.purchase_message));

        // Create the AlertDialog object and return it
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The price callback may arrive after detachment, so isAdded guards getString. The dialog
        // may also already be gone.
        BillingUtil.getInstance().queryPrice(price -> {
            if (isAdded()) {
                final AlertDialog dialog = (AlertDialog) getDialog();
                if (dialog != null) {
                    dialog.setMessage(getString(R.string.purchase_message) + "\n\n" +
                            getString(R.string.purchase_price, price));
                }
            }
        });
    }
}
