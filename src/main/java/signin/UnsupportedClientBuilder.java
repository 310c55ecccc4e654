/*
 * Builder registered for SignIn.INTERNAL_API. buildClient passes the options to f_2.a and then
 * throws NullPointerException through throw null, so requesting this API fails while the client is
 * being built unless that call throws first.
 */
package signin;

import android.content.Context;
import android.os.Looper;

import api.Api;
import api.ApiClient;
import common.ClientSettings;
import internal.SignInClientImpl;

/**
 * Client builder that never builds a client.
 */
public final class UnsupportedClientBuilder extends Api.ClientBuilder {
	@Override
	public final Api.Client buildClient(
			final Context context,
			final Looper looper,
			final ClientSettings clientSettings,
			final Object options,
			final ApiClient.ConnectionCallbacks connectedListener,
			final ApiClient.OnConnectionFailedListener failedListener) {
		com.android.billingclient.api.f_2.a(options);

		int version = SignInClientImpl.CLIENT_VERSION;
		throw null;
	}
}
