/*
 * Exposes one shared ClientApi, built once in a static initializer from a LocationClientBuilder
 * and a new ClientKey.
 */
package app.location2;

import clientapi.ClientApi;

public final class LocationApi {
    public static final ClientApi<Object> api;
    static {
        final ClientApi.ClientKey clientKey = new ClientApi.ClientKey<>();
        final ClientApi.ClientBuilder clientBuilder = new LocationClientBuilder();

        api = new ClientApi<Object>(clientBuilder, clientKey);
    }
}
