/*
 * Api client type that adds a result-callback setter and a call to turn off automatic sign-in.
 */
package signin;

import api.Api;
import internal.SignInCallbacks;

public interface SignInClient extends Api.Client {
	void setResultCallback(SignInCallbacks callbacks);

	void disableAutoSignIn();
}
