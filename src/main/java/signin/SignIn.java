/*
 * Static holder pairing two Api descriptors with client keys and builders. "SignIn.API" uses
 * SignInClientBuilder, while "SignIn.INTERNAL_API" uses UnsupportedClientBuilder, whose
 * buildClient throws. It also defines profile and email scopes.
 */
package signin;

import com.google.android.gms.common.api.Scope;

import api.Api;

public abstract class SignIn {
    public static final Api.ClientKey PUBLIC_CLIENT_KEY = new Api.ClientKey();
    public static final Api.ClientKey INTERNAL_CLIENT_KEY = new Api.ClientKey();
    public static final Api.ClientBuilder PUBLIC_BUILDER = new SignInClientBuilder();
    public static final Api.ClientBuilder INTERNAL_BUILDER = new UnsupportedClientBuilder();
    public static final Scope PROFILE_SCOPE = new Scope("profile");
    public static final Scope EMAIL_SCOPE = new Scope("email");
    /**
     * These must stay below the keys and builders because static fields initialize in textual
     * order; moved above, they would receive null.
     */
    public static final Api API = new Api("SignIn.API", PUBLIC_BUILDER, PUBLIC_CLIENT_KEY);
    public static final Api INTERNAL_API = new Api("SignIn.INTERNAL_API", INTERNAL_BUILDER, INTERNAL_CLIENT_KEY);
}
