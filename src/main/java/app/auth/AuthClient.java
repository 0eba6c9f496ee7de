/*
 * Contract for a ClientApi client that accepts AuthCallbacks listeners and is told when it has
 * connected.
 */
package app.auth;

import app.api.ClientApi;
import app.auth.client.AuthCallbacks;

public interface AuthClient extends ClientApi.Client {

    void attachListener(AuthCallbacks client);

    void onConnected();
}
