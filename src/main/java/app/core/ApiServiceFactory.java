package app.core;

import android.app.Application;
import android.content.SharedPreferences;

import app.auth.AuthToken;
import app.ccs.ApiUrls;
import app.ccs.AtmStatus;
import app.ccs.PolygonDeserializer;
import e7.f0_2;

/**
 * Builds the JSON and protobuf API services that send the serial and authorization headers.
 */
public final class ApiServiceFactory
{
    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(ApiServiceFactory.class);

    public ApiService jsonApi;
    public ApiService protoApi;

    public ApiServiceFactory(Application application)
    {
        initApis(application);
    }

    /**
     * Serial and token are read once here and captured by the interceptors. Later changes reach
     * requests only after initApis runs again and replaces both services.
     */
    public final void initApis(Application application)
    {
        c5.k_2 builder = new c5.k_2();

        builder.b(new PolygonDeserializer());
        builder.j = true;
        c5.j_2 gson = builder.a();
        f7.a_2 converterFactory = new f7.a_2(gson);

        SharedPreferences settings = application.getSharedPreferences("atmSharedPreferences", 4);
        // A missing serial preference becomes 0, so requests then send x-serial "0".
        String serial = String.valueOf(settings.getInt("pref_serial_number_id", 0));
        // A null token here builds both clients without an Authorization header until the next
        // initApis call.
        AuthToken token = AtmStatus.getInstance().jwt;
        o6.w_2.b_2 httpClientBuilder = new o6.w_2.b_2();
        httpClientBuilder.a(new AuthHeaderInterceptor(serial, token));

        o6.w_2 httpClient = new o6.w_2(httpClientBuilder);
        f0_2.b_2 builder4 = new f0_2.b_2();
        String str = ApiUrls.CCS_API_URL;
        builder4.a(str);
        builder4.b = httpClient;
        builder4.d.add(converterFactory);
        this.jsonApi = builder4.b().b(ApiService.class);

        httpClientBuilder = new o6.w_2.b_2();
        ProtoHeaderInterceptor protoHeaderInterceptor = new ProtoHeaderInterceptor(serial, token, 0);

        httpClientBuilder.a(protoHeaderInterceptor);
        httpClient = new o6.w_2(httpClientBuilder);

        f0_2.b_2 builder5 = new f0_2.b_2();
        builder5.a(str);
        builder5.b = httpClient;
        g7.a_2 protoToStringConverterFactory = new g7.a_2();
        builder5.d.add(protoToStringConverterFactory);
        this.protoApi = builder5.b().b(ApiService.class);
    }
}
