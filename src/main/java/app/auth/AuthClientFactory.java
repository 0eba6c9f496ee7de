/*
 * Builds AuthClientImpl instances for the ClientApi builder mechanism, typed with
 * EmptyAuthOptions. buildClient ignores the opts argument and passes the context, looper, settings
 * and both connection callbacks straight to the AuthClientImpl constructor.
 */
package app.auth;

import android.content.Context;
import android.os.Looper;

import app.api.ApiClient;
import app.api.ClientApi;
import app.api.settings.ClientSettings;
import app.auth.client.AuthClientImpl;

public final class AuthClientFactory extends ClientApi.ClientBuilder<AuthClientImpl, EmptyAuthOptions> {

    @Override
    public final ClientApi.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, ClientApi.Options opts, ApiClient.ConnectionCallbacks connected, ApiClient.ConnectionFailedListener failed) {
        return new AuthClientImpl(context, looper, clientSettings, connected, failed);
    }
}
