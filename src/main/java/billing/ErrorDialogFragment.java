/*
 * Shows a non-cancelable billing error alert with an OK button, using the "message" argument when
 * present and a default string otherwise. When a BillingManager listener was set, dismissing the
 * dialog reports the FAILED_REASON_MESSAGE argument as a purchase failure.
 */
package billing;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.brararia.colormixer.R;

public class ErrorDialogFragment extends DialogFragment {
	/**
	 * Set only through setListener and not restored when the fragment is recreated, so a recreated
	 * dialog reports nothing on dismiss.
	 */
	public BillingManager listener;

	public AlertDialog createErrorDialog(final Context context, final Bundle args) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context)
				.setTitle(R.string.dialog_title_iab_error)
				.setPositiveButton(R.string.dialog_btn_ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(final DialogInterface dialog, final int which) {
						dialog.dismiss();
					}
				});

		// Null arguments or a missing key fall back to the default message resource.
		if (args != null && args.containsKey("message")) {
			builder.setMessage(args.getString("message"));
		} else {
			builder.setMessage(R.string.dialog_msg_iab_error);
		}

		return builder.create();
	}

	public void setListener(final BillingManager listener) {
		this.listener = listener;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//Don't allow the dialog to be canceled
		this.setCancelable(false);
	}

	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState) {
		return createErrorDialog(getActivity(), getArguments());
	}

	@Override
	public void onDismiss(final DialogInterface dialog) {
		super.onDismiss(dialog);

		if (listener != null) {
			// Relies on the arguments being present; BillingManager sets them before it sets the
			// listener.
			listener.notifyPurchaseFailed(getArguments().getString("FAILED_REASON_MESSAGE"));
		}
	}
}
