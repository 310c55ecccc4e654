/*
 * Builds the client for SignIn.API: a SignInClientImpl on the given looper, with options derived
 * from the ClientSettings.
 */
package signin;

import android.content.Context;
import android.os.Looper;

import api.Api;
import api.ApiClient;
import common.ClientSettings;
import internal.SignInClientImpl;

public final class SignInClientBuilder extends Api.ClientBuilder {
	@Override
	public final Api.Client buildClient(final Context context,
			final Looper looper,
			final ClientSettings clientSettings,
			final Object options,
			final ApiClient.ConnectionCallbacks connectedListener,
			final ApiClient.OnConnectionFailedListener failedListener) {
		// The cast throws ClassCastException for a non-null object of another type. The built
		// client takes its options from SignInClientImpl.optionsFromSettings(clientSettings).
		final SignInOptions signInOptions = (SignInOptions) options;

		return new SignInClientImpl(
				context,
				looper,
				true,
				clientSettings,
				SignInClientImpl.optionsFromSettings(clientSettings),
				connectedListener,
				failedListener);
	}
}
