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

import o6.f0_2;

public interface CcsWebService
{
    /**
     * Each path string and each parameter name in quotes below must match the server exactly; the
     * Java parameter names are free.
     */
    @h7.o_2("login")
    e7.b_2<String> login(@h7.a_2 LoginDTO loginDTO);

    @h7.o_2("session")
    e7.b_2<f0_2> createSession(
            @h7.t_2("version") int appVersion,
            @h7.t_2("imei") String deviceId,
            @h7.t_2("model") String model,
            @h7.t_2("sdk") String sdkVersion,
            @h7.t_2("icc") String simSerialNumber,
            @h7.t_2("imsi") String imsi,
            @h7.t_2("operator") String networkOperatorName,
            @h7.t_2("sslProtocols") String sslProtocols,
            @h7.t_2("multicomMac") String bluetoothPairMac,
            @h7.t_2("multicomType") String connectionTypeName
    );

    @h7.f_2("session")
    e7.b_2<SessionDTO> getSession();

    @h7.p_2("state")
    e7.b_2<f0_2> updateState(@h7.a_2 ChangedState changedState);

    /**
     * The placeholder in braces must equal the name in the path annotation, here "ccsId".
     */
    @h7.p_2("jobs/{ccsId}")
    e7.b_2<f0_2> updateJob(@h7.s("ccsId") long ccsId, @h7.a_2 JobDTO job);

    @h7.b_2("jobs/{ccsId}")
    e7.b_2<f0_2> deleteJob(@h7.s("ccsId") long ccsId);

    @h7.f_2("jobs/{ccsId}/payment/status")
    e7.b_2<f0_2> getJobPaymentStatus(@h7.s("ccsId") long ccsId);


    /**
     * page and size select one slice of the result; arriveType is sent under the name "type".
     */
    @h7.f_2("jobs")
    e7.b_2<SliceDTO<JobDTO>> getJobs(@h7.t_2("page") int page, @h7.t_2("size") int size, @h7.t_2("type") byte arriveType);

    @h7.o_2("jobs")
    e7.b_2<JobDTO> createJob(@h7.a_2 JobDTO job);

    @h7.p_2("jobs/{ccsId}/arrived")
    e7.b_2<f0_2> markArrived(@h7.s("ccsId") long ccsId);

    @h7.p_2("jobs/{ccsId}/return")
    e7.b_2<f0_2> returnJob(@h7.s("ccsId") long ccsId);

    @h7.p_2("jobs/{ccsId}/pob")
    e7.b_2<f0_2> setJobPob(@h7.s("ccsId") long ccsId);

    @h7.o_2("jobs/{ccsId}/payment/refund")
    e7.b_2<f0_2> refundPayment(@h7.s("ccsId") long ccsId, @h7.a_2 PaymentDTO payment);

    @h7.o_2("jobs/{ccsId}/payment")
    e7.b_2<f0_2> createJobPayment(@h7.s("ccsId") long ccsId, @h7.a_2 PaymentDTO payment);

    @h7.p_2("drivers/{userId}/plots")
    e7.b_2<f0_2> updatePlots(@h7.s("userId") String driverId, @h7.a_2 Plot plot);

    @h7.p_2("drivers/{userId}/rank-plots")
    e7.b_2<f0_2> rankPlots(@h7.s("userId") String driverId, @h7.a_2 PlotToRank plot);

    /**
     * Both distribution calls share one path; the second also sends latitude and longitude.
     */
    @h7.f_2("distribution")
    e7.b_2<DistributionProto.Distribution> getDistribution(@h7.t_2("withOJ") boolean showOnlyJobs);

    @h7.f_2("distribution")
    e7.b_2<DistributionProto.Distribution> getDistributionAt(@h7.t_2("withOJ") boolean showOnlyJobs, @h7.t_2("latitude") double latitude, @h7.t_2("longitude") double longitude);

    @h7.f_2("spatialized-zones")
    e7.b_2<List<Zone>> getSpatializedZones();

    @h7.f_2("bidZones")
    e7.b_2<f0_2> getBidZones();

    @h7.f_2("systems/checkSiteStatus")
    e7.b_2<f0_2> checkSiteStatus();


    @h7.f_2("systems/checkSiteStatusLogged")
    e7.b_2<f0_2> checkSiteStatusLogged();

    @h7.f_2("pending_messages")
    e7.b_2<Set<String>> getPendingMessages();

    @h7.o_2("payments/vendor")
    e7.b_2<f0_2> createVendorPayment(@h7.t_2("lang") String lang);

    @h7.o_2("payments/vendor/resend-email")
    e7.b_2<f0_2> resendVendorEmail(@h7.t_2("lang") String lang);

    @h7.f_2("payments/vendor/status")
    e7.b_2<String> getVendorPaymentStatus();

    /**
     * Reading and adding serials share the same path and differ only in their annotation.
     */
    @h7.f_2("drivers/-/serials")
    e7.b_2<SerialsDTO> getSerials();

    @h7.o_2("drivers/-/serials")
    e7.b_2<f0_2> addSerial(@h7.a_2 int serial);

    @h7.o_2("drivers/select-serial")
    e7.b_2<f0_2> selectSerial();

    @h7.p_2("drivers/-/tags")
    e7.b_2<f0_2> updateDriverTags(@h7.a_2 Set<String> tags);

    @h7.p_2("userPreferencesController/userPreference")
    e7.b_2<f0_2> updateUserPreferences(@h7.a_2 List<UserPreference> userPreferenceDtos);

    @h7.b_2("offers/{offerId}")
    e7.b_2<f0_2> deleteOffer(@h7.s("offerId") int offerId);

    @h7.p_2("syncBill")
    e7.b_2<f0_2> updateBill(@h7.a_2 BillDTO bill);

    @h7.o_2("offers/{offerId}")
    e7.b_2<f0_2> sendOffer(@h7.s("offerId") int offerId, @h7.a_2 Offer offer);

    @h7.f_2("offers/{offerId}")
    e7.b_2<JobDTO> getOffer(@h7.s("offerId") int offerId);

    @h7.o_2("pending-jobs")
    e7.b_2<Integer> createPendingJobs(@h7.a_2 PendingJobConfig pendingJobConfig);

    /**
     * getTerms and acceptTerms share "terms/{version}", so the version passed must be the one that
     * was shown.
     */
    @h7.f_2("terms/{version}")
    e7.b_2<TermsDTO> getTerms(@h7.s("version") int version);

    @h7.f_2("drivers/-/terms")
    e7.b_2<DriverTerms> getDriverTerms();

    @h7.p_2("terms/{version}")
    e7.b_2<f0_2> acceptTerms(@h7.s("version") int version);

    @h7.f_2("statistics")
    e7.b_2<StatisticDTO> getStatistics();

    /**
     * The placeholder is "username", although the Java argument is named driverId.
     */
    @h7.o_2("drivers/{username}/passwords:recover")
    e7.b_2<f0_2> recoverPassword(@h7.s("username") String driverId);

    @h7.o_2("drivers/passwords:reset")
    e7.b_2<f0_2> resetPassword(@h7.a_2 LoginDTO loginDTO);

    @h7.f_2("atmPreferences")
    e7.b_2<Set<AtmPreferenceDTO>> getAtmPreferences();

    @h7.f_2("commButtons")
    e7.b_2<List<ButtonDTO>> getCommButtons();

    /**
     * Both phone numbers are passed as strings under the names "firstPhone" and "secondPhone".
     */
    @h7.f_2("communication/bridgeCall")
    e7.b_2<f0_2> bridgeCall (@h7.t_2("firstPhone") String firstPhone, @h7.t_2("secondPhone") String secondPhone);
}
