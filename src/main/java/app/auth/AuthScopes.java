/*
 * Exposes one shared AuthClientFactory; loading the class also constructs a NullAuthClientFactory
 * and profile and email Scope objects.
 */
package app.auth;

import com.google.android.gms.common.api.Scope;

// auth api
public final class AuthScopes {

    public final static AuthClientFactory factory = new AuthClientFactory();

    static {
        new NullAuthClientFactory();
        new Scope(1, "profile");
        new Scope(1, "email");
    }

}
