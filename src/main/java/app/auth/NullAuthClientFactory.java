/*
 * ClientApi builder typed for AuthClientImpl whose buildClient throws NoSuchMethodError on every
 * call, so building a client through it never returns one.
 */
package app.auth;

import android.content.Context;
import android.os.Looper;

import app.api.ApiClient;
import app.api.ClientApi;
import app.api.settings.ClientSettings;
import app.auth.client.AuthClientImpl;

public final class NullAuthClientFactory extends ClientApi.ClientBuilder<AuthClientImpl, Object> {

    @Override
    public final ClientApi.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, ClientApi.Options opts, ApiClient.ConnectionCallbacks connected, ApiClient.ConnectionFailedListener failed) {
        throw new NoSuchMethodError();
    }
}
