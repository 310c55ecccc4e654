/*
 * Holds sign-in option values in final fields, with equals and hashCode built over the same nine
 * fields so the two stay consistent. Because the constructor assigns fixed values, every instance
 * equals DEFAULT and has its hash code.
 */
package signin;

import api.Api;
import common.ObjectUtils;

/**
 * Options for the sign-in API.
 */
public final class SignInOptions implements Api.ApiOptions {
    public static final SignInOptions DEFAULT = new SignInOptions(false, false, null, false, null, null, false, null, null, null);
    public final boolean forceCodeForRefresh;
    public final boolean offlineAccess;

    public final String serverClientId;
    public final boolean idTokenRequested;
    public final String hostedDomain;
    public final boolean hostedDomainSet;
    public final String accountName;
    public final Long expiryTimestamp;
    public final Long clientSideTimeout;

    // The arguments are ignored; every instance holds the default values.
    public SignInOptions(
        final boolean forceCodeForRefresh,
        final boolean offlineAccess,
        final String serverClientId,
        final boolean idTokenRequested,
        final String accountName,
        final String hostedDomain,
        boolean hostedDomainSet, Long expiryTimestamp,
        Long clientSideTimeout,
        ConstructorMarker unused
    ) {
        this.forceCodeForRefresh = false;
        this.offlineAccess = false;
        this.serverClientId = null;
        this.idTokenRequested = false;
        this.hostedDomainSet = false;
        this.accountName = null;
        this.hostedDomain = null;
        this.expiryTimestamp = null;
        this.clientSideTimeout = null;
    }

    @Override
    public final boolean equals(final Object o) {
        // The identity check avoids comparing fields when an object is compared with itself.
        if (o == this) {
            return true;
        }

        // instanceof is false for null, so equals(null) returns false.
        if (!(o instanceof SignInOptions)) {
            return false;
        }

        final SignInOptions options = (SignInOptions) o;

        // Booleans are compared with ==, and strings and Longs through ObjectUtils.equal.
        return forceCodeForRefresh == options.forceCodeForRefresh
            && offlineAccess == options.offlineAccess
            && ObjectUtils.equal(serverClientId, options.serverClientId)
            && idTokenRequested == options.idTokenRequested
            && hostedDomainSet == options.hostedDomainSet
            && ObjectUtils.equal(accountName, options.accountName)
            && ObjectUtils.equal(hostedDomain, options.hostedDomain)
            && ObjectUtils.equal(expiryTimestamp, options.expiryTimestamp)
            && ObjectUtils.equal(clientSideTimeout, options.clientSideTimeout);
    }

    @Override
    public final int hashCode() {
        // Hashes the same fields equals compares, so equal instances produce equal hashes.
        return ObjectUtils.hash(new Object[]{forceCodeForRefresh, offlineAccess, serverClientId, idTokenRequested, hostedDomainSet, accountName, hostedDomain, expiryTimestamp, clientSideTimeout});
    }
}
