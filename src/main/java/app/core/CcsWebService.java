/*
 * Retrofit declaration of the server's HTTP API, where each method maps to a relative path
 * resolved against the Retrofit base URL. @Path values are substituted into the URL, @Query values
 * are appended as parameters and @Body objects are serialized by the configured converters. Every
 * method returns an unexecuted Call that the caller runs with execute or enqueue, and a Call
 * object can be run only once. Raw ResponseBody results are used where only the status or unparsed
 * content matters.
 */
package app.core;

import com.lorvotix.ccs.client.dtos.AtmPreferenceDTO;
import com.lorvotix.ccs.client.dtos.BillDTO;
import com.lorvotix.ccs.client.dtos.ButtonDTO;
import com.lorvotix.ccs.client.dtos.ChangedState;
import com.lorvotix.ccs.client.dtos.DriverTerms;
import com.lorvotix.ccs.client.dtos.JobDTO;
import com.lorvotix.ccs.client.dtos.LoginDTO;
import com.lorvotix.ccs.client.dtos.Offer;
import com.lorvotix.ccs.client.dtos.PaymentDTO;
import com.lorvotix.ccs.client.dtos.PendingJobConfig;
import com.lorvotix.ccs.client.dtos.Plot;
import com.lorvotix.ccs.client.dtos.PlotToRank;
import com.lorvotix.ccs.client.dtos.SerialsDTO;
import com.lorvotix.ccs.client.dtos.SessionDTO;
import com.lorvotix.ccs.client.dtos.SliceDTO;
import com.lorvotix.ccs.client.dtos.StatisticDTO;
import com.lorvotix.ccs.client.dtos.TermsDTO;
import com.lorvotix.ccs.client.dtos.UserPreference;
import com.lorvotix.ccs.client.dtos.Zone;
import com.lorvotix.ccs.client.proto.generated.DistributionProto;

import java.util.List;
import java.util.Set;

import okhttp3.ResponseBody;

public interface CcsWebService
{
    /**
     * The response body is read as a String, which needs a converter that can produce String.
     */
    @retrofit2.http.POST("login")
    retrofit2.Call<String> login(@retrofit2.http.Body LoginDTO loginDTO);

    /**
     * Retrofit leaves out query parameters whose value is null, so absent device fields do not
     * appear in the URL. The imei key carries the deviceId argument, and multicomMac and
     * multicomType carry the Bluetooth pairing values.
     */
    @retrofit2.http.POST("session")
    retrofit2.Call<ResponseBody> createSession(
            @retrofit2.http.Query("version") int appVersion,
            @retrofit2.http.Query("imei") String deviceId,
            @retrofit2.http.Query("model") String model,
            @retrofit2.http.Query("sdk") String sdkVersion,
            @retrofit2.http.Query("icc") String simSerialNumber,
            @retrofit2.http.Query("imsi") String imsi,
            @retrofit2.http.Query("operator") String networkOperatorName,
            @retrofit2.http.Query("sslProtocols") String sslProtocols,
            @retrofit2.http.Query("multicomMac") String bluetoothPairMac,
            @retrofit2.http.Query("multicomType") String connectionTypeName
    );

    @retrofit2.http.GET("session")
    retrofit2.Call<SessionDTO> getSession();

    /**
     * Sends a ChangedState body and returns the response body unparsed.
     */
    @retrofit2.http.PUT("state")
    retrofit2.Call<ResponseBody> updateState(@retrofit2.http.Body ChangedState changedState);

    @retrofit2.http.PUT("jobs/{ccsId}")
    retrofit2.Call<ResponseBody> updateJob(@retrofit2.http.Path("ccsId") long ccsId, @retrofit2.http.Body JobDTO job);

    @retrofit2.http.DELETE("jobs/{ccsId}")
    retrofit2.Call<ResponseBody> deleteJob(@retrofit2.http.Path("ccsId") long ccsId);

    @retrofit2.http.GET("jobs/{ccsId}/payment/status")
    retrofit2.Call<ResponseBody> getJobPaymentStatus(@retrofit2.http.Path("ccsId") long ccsId);


    /**
     * Paged listing in which page and size select the slice and type filters by the given byte
     * value. The result is a SliceDTO of jobs.
     */
    @retrofit2.http.GET("jobs")
    retrofit2.Call<SliceDTO<JobDTO>> getJobs(@retrofit2.http.Query("page") int page, @retrofit2.http.Query("size") int size, @retrofit2.http.Query("type") byte arriveType);

    /**
     * Unlike updateJob, this call parses the server's copy of the new job from the response.
     */
    @retrofit2.http.POST("jobs")
    retrofit2.Call<JobDTO> createJob(@retrofit2.http.Body JobDTO job);

    /**
     * These three PUTs carry no body, so the job id in the path alone selects the job to update.
     */
    @retrofit2.http.PUT("jobs/{ccsId}/arrived")
    retrofit2.Call<ResponseBody> markArrived(@retrofit2.http.Path("ccsId") long ccsId);

    @retrofit2.http.PUT("jobs/{ccsId}/return")
    retrofit2.Call<ResponseBody> returnJob(@retrofit2.http.Path("ccsId") long ccsId);

    @retrofit2.http.PUT("jobs/{ccsId}/pob")
    retrofit2.Call<ResponseBody> setJobPob(@retrofit2.http.Path("ccsId") long ccsId);

    /**
     * Both payment calls post a PaymentDTO to the job named by ccsId, and the refund uses the
     * /payment/refund sub-path.
     */
    @retrofit2.http.POST("jobs/{ccsId}/payment/refund")
    retrofit2.Call<ResponseBody> refundPayment(@retrofit2.http.Path("ccsId") long ccsId, @retrofit2.http.Body PaymentDTO payment);

    @retrofit2.http.POST("jobs/{ccsId}/payment")
    retrofit2.Call<ResponseBody> createJobPayment(@retrofit2.http.Path("ccsId") long ccsId, @retrofit2.http.Body PaymentDTO payment);

    @retrofit2.http.PUT("drivers/{userId}/plots")
    retrofit2.Call<ResponseBody> updatePlots(@retrofit2.http.Path("userId") String driverId, @retrofit2.http.Body Plot plot);

    @retrofit2.http.PUT("drivers/{userId}/rank-plots")
    retrofit2.Call<ResponseBody> rankPlots(@retrofit2.http.Path("userId") String driverId, @retrofit2.http.Body PlotToRank plot);

    /**
     * Both distribution calls hit the same path, and the second adds latitude and longitude. The
     * protobuf result type needs a protobuf converter registered on Retrofit.
     */
    @retrofit2.http.GET("distribution")
    retrofit2.Call<DistributionProto.Distribution> getDistribution(@retrofit2.http.Query("withOJ") boolean showOnlyJobs);

    @retrofit2.http.GET("distribution")
    retrofit2.Call<DistributionProto.Distribution> getDistributionAt(@retrofit2.http.Query("withOJ") boolean showOnlyJobs, @retrofit2.http.Query("latitude") double latitude, @retrofit2.http.Query("longitude") double longitude);

    @retrofit2.http.GET("spatialized-zones")
    retrofit2.Call<List<Zone>> getSpatializedZones();

    @retrofit2.http.GET("bidZones")
    retrofit2.Call<ResponseBody> getBidZones();

    @retrofit2.http.GET("systems/checkSiteStatus")
    retrofit2.Call<ResponseBody> checkSiteStatus();


    @retrofit2.http.GET("systems/checkSiteStatusLogged")
    retrofit2.Call<ResponseBody> checkSiteStatusLogged();

    @retrofit2.http.GET("pending_messages")
    retrofit2.Call<Set<String>> getPendingMessages();

    @retrofit2.http.POST("payments/vendor")
    retrofit2.Call<ResponseBody> createVendorPayment(@retrofit2.http.Query("lang") String lang);

    @retrofit2.http.POST("payments/vendor/resend-email")
    retrofit2.Call<ResponseBody> resendVendorEmail(@retrofit2.http.Query("lang") String lang);

    @retrofit2.http.GET("payments/vendor/status")
    retrofit2.Call<String> getVendorPaymentStatus();

    /**
     * The "-" segment is a literal part of the path, not a substituted value, and the same holds
     * for the tags endpoint.
     */
    @retrofit2.http.GET("drivers/-/serials")
    retrofit2.Call<SerialsDTO> getSerials();

    /**
     * The serial is sent as a bare int body.
     */
    @retrofit2.http.POST("drivers/-/serials")
    retrofit2.Call<ResponseBody> addSerial(@retrofit2.http.Body int serial);

    @retrofit2.http.POST("drivers/select-serial")
    retrofit2.Call<ResponseBody> selectSerial();

    @retrofit2.http.PUT("drivers/-/tags")
    retrofit2.Call<ResponseBody> updateDriverTags(@retrofit2.http.Body Set<String> tags);

    @retrofit2.http.PUT("userPreferencesController/userPreference")
    retrofit2.Call<ResponseBody> updateUserPreferences(@retrofit2.http.Body List<UserPreference> userPreferenceDtos);

    /**
     * Offers are addressed by an int id, unlike jobs, which use a long ccsId.
     */
    @retrofit2.http.DELETE("offers/{offerId}")
    retrofit2.Call<ResponseBody> deleteOffer(@retrofit2.http.Path("offerId") int offerId);

    /**
     * BillNumberGenerator calls this with the renumbered bill.
     */
    @retrofit2.http.PUT("syncBill")
    retrofit2.Call<ResponseBody> updateBill(@retrofit2.http.Body BillDTO bill);

    @retrofit2.http.POST("offers/{offerId}")
    retrofit2.Call<ResponseBody> sendOffer(@retrofit2.http.Path("offerId") int offerId, @retrofit2.http.Body Offer offer);

    @retrofit2.http.GET("offers/{offerId}")
    retrofit2.Call<JobDTO> getOffer(@retrofit2.http.Path("offerId") int offerId);

    /**
     * The response is parsed as a single Integer.
     */
    @retrofit2.http.POST("pending-jobs")
    retrofit2.Call<Integer> createPendingJobs(@retrofit2.http.Body PendingJobConfig pendingJobConfig);

    /**
     * getTerms and acceptTerms address the same path with GET and PUT, selected by the terms
     * version number.
     */
    @retrofit2.http.GET("terms/{version}")
    retrofit2.Call<TermsDTO> getTerms(@retrofit2.http.Path("version") int version);

    @retrofit2.http.GET("drivers/-/terms")
    retrofit2.Call<DriverTerms> getDriverTerms();

    @retrofit2.http.PUT("terms/{version}")
    retrofit2.Call<ResponseBody> acceptTerms(@retrofit2.http.Path("version") int version);

    @retrofit2.http.GET("statistics")
    retrofit2.Call<StatisticDTO> getStatistics();

    /**
     * The colon in passwords:recover and passwords:reset is part of the literal path.
     */
    @retrofit2.http.POST("drivers/{username}/passwords:recover")
    retrofit2.Call<ResponseBody> recoverPassword(@retrofit2.http.Path("username") String driverId);

    @retrofit2.http.POST("drivers/passwords:reset")
    retrofit2.Call<ResponseBody> resetPassword(@retrofit2.http.Body LoginDTO loginDTO);

    /**
     * Returns the same AtmPreferenceDTO type that AtmPreferencesStore.saveAtmPreferences writes
     * into SharedPreferences.
     */
    @retrofit2.http.GET("atmPreferences")
    retrofit2.Call<Set<AtmPreferenceDTO>> getAtmPreferences();

    @retrofit2.http.GET("commButtons")
    retrofit2.Call<List<ButtonDTO>> getCommButtons();

    /**
     * Both phone numbers travel as query parameters.
     */
    @retrofit2.http.GET("communication/bridgeCall")
    retrofit2.Call<ResponseBody> bridgeCall (@retrofit2.http.Query("firstPhone") String firstPhone, @retrofit2.http.Query("secondPhone") String secondPhone);

}
