/*
 * Retrofit interface that POSTs a StadisticsDriverData body to send-driver-stadistics and returns
 * the raw response body.
 */
package app.core;

import app.model.StadisticsDriverData;
import okhttp3.ResponseBody;

/**
 * API
 */
public interface StatisticsApi
{
    @retrofit2.http.POST("send-driver-stadistics")
    retrofit2.Call<ResponseBody> sendDriverStatistics(@retrofit2.http.Body StadisticsDriverData email);
}
