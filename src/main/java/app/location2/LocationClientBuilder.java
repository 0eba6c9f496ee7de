/*
 * Factory given to ClientApi by LocationApi; buildClient creates a LocationClient from the
 * context, looper, both connection listeners and the client settings, and does not use the
 * apiOptions argument.
 */
package app.location2;

import android.content.Context;
import android.os.Looper;

import clientapi.ApiClient;
import clientapi.ClientApi;
import location.LocationClient;
import settings.ClientSettings;

public final class LocationClientBuilder
        extends ClientApi.ClientBuilder<LocationClient, Object> {
    @Override
    public final ClientApi.Client buildClient(Context context,
                              Looper looper,
                              ClientSettings clientSettings,
                              ClientApi.Options apiOptions,
                              ApiClient.ConnectionCallbacks connectionCallbacks,
                              ApiClient.ConnectionFailedListener connectionFailedListener) {
        return new LocationClient(context, looper, connectionCallbacks, connectionFailedListener, clientSettings);
    }
}
