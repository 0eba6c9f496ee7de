/*
 * Builds the status text shown to the driver from the current state-machine state, the current job
 * and zone fields of the AtmStatus singleton, and the zone cache. getStatusText checks the named
 * states in a fixed order, and the first match wins. When none matches, it falls back to a welcome
 * text or to the zone and position text from getLastZonePosition. Lines are joined with "\r\n".
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.branovex.mobile.R;
import com.lorvotix.ccs.client.dtos.AddressDTO;
import com.lorvotix.ccs.client.dtos.Zone;

import app.ccs.AtmStatus;
import app.gps.state.BaseState;
import app.gps.state.IdleState;
import app.gps.state.LoadingState;
import app.gps.state.ReadyState;
import app.gps.state.StateMachine;
import app.gps.state.StoppedState;

public final class StatusTextBuilder
{
    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(StatusTextBuilder.class);

    public final Application application;

    public final StateMachine driverState;
    public final AddressFormatter addressFormatter;
    public final ZoneCache zoneRepository;
    /**
     * The AtmStatus singleton is fetched once when the builder is created and read again on every
     * call.
     */
    public final AtmStatus appContext = AtmStatus.getInstance();

    public StatusTextBuilder(Application application, StateMachine driverState, AddressFormatter addressFormatter, ZoneCache zoneRepository)
    {
        this.application = application;

        this.driverState = driverState;
        this.addressFormatter = addressFormatter;
        this.zoneRepository = zoneRepository;
    }

    public final String getStatusText()
    {
        LOG.info("getStatusText");
        String text;
        BaseState state = driverState.currentState;

        if (state instanceof StoppedState)
        {
            String mainStatusText = application.getString(R.string.status_pickup_address);
            // The first address of the current job is used as the pickup address, formatted with
            // the flag false.
            AddressDTO address = appContext.currentJob.getAddress(0);
            String additionalStatusText = addressFormatter.format(address, false);
            text = mainStatusText + "\r\n" + additionalStatusText;
        }
        else if (state instanceof LoadingState)
        {
            // If the cache has no current zone, the resulting NullPointerException is logged and
            // the text is empty.
            try
            {
                Zone zone = zoneRepository.getCurrentZone();
                String mainStatusText = application.getString(R.string.status_destination_zone);
                text = mainStatusText + "\r\n" + zone.getZoneId() + " - " + zone.getZoneName();
            }
            catch (NullPointerException e) {
                LOG.error(e.getMessage(), e);
                text = "";
            }
        }
        else if (state instanceof ReadyState)
        {
            Zone destinationZone = zoneRepository.getCurrentZone();
            String mainStatusText = application.getString(R.string.status_soon_to_clear);
            text = mainStatusText + "\r\n" + destinationZone.getZoneId() + " - " + destinationZone.getZoneName();
        }
        else if (state instanceof IdleState)
        {
            // The disconnect code is inserted as the format argument of the disconnected string.
            text = application.getString(R.string.status_disconnected, appContext.disconnectCode);
        }
        else if (appContext.currentZone == null)
        {
            // With no known zone in any other state, the generic welcome text is shown.
            text = application.getString(R.string.welcome);
        }
        else {
            // Passing null means the result is null if building the zone text throws.
            text = getLastZonePosition(null);
        }
        LOG.info("setStatusText: {}", text);
        return text;
    }

    private String getLastZonePosition(String zoneStatus)
    {
        // status starts as the argument, so on a NumberFormatException or NullPointerException the
        // caller gets back whatever it passed in.
        String status = zoneStatus;
        try
        {
            String additionalStatus;
            if (appContext.inRank)
            {
                additionalStatus = application.getString(R.string.status_text_rank);
            }
            else
            {
                additionalStatus = application.getString(R.string.status_text_zone);
            }
            SharedPreferences pref = application.getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS);
            String statusText = additionalStatus + " ";

            // With pref_show_name_zone on, the zone name from the cache follows the id on its own
            // line; a zone id missing from the cache throws an NPE, which is caught below.
            if (pref.getBoolean("pref_show_name_zone", false))
            {
                String zoneId = appContext.currentZone;
                String zoneName = zoneRepository.zones.get(zoneId).getZoneName();
                String zoneAndName = zoneId + " \r\n" + zoneName;
                statusText += zoneAndName;
            }
            else {
                String zoneId = appContext.currentZone;
                statusText += zoneId;
            }
            // Example: not in a rank, name display off, zone "12", position 3, bidding zone "7"
            // gives the zone label, " 12 \r\n", the position label, " 3", then " ", the bid label
            // and " 7".
            statusText = statusText + " \r\n" + application.getString(R.string.status_pos) + " " + appContext.currentPosition;
            // The bidding-zone part is skipped for both null and empty values.
            if ((appContext.currentBiddingZone != null) && (!"".equals(appContext.currentBiddingZone)))
            {
                String bidStatus = " " + application.getString(R.string.status_bid_zone) + " " + appContext.currentBiddingZone;
                statusText += bidStatus;
            }
            status = statusText;
        }
        catch (NumberFormatException | NullPointerException ex)
        {
            LOG.error("updateStatusText", ex);
        }
        return status;
    }
}
