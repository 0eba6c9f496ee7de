/*
 * Builds a one-line address from the non-null parts of an AddressDTO and can append a localized
 * zone label whose name comes from ZoneCache.
 */
package app.core;

import android.app.Application;

import com.branovex.mobile.R;
import com.lorvotix.ccs.client.dtos.AddressDTO;

public final class AddressFormatter {

    public final ZoneCache repository;
    public final Application application;

    public AddressFormatter(ZoneCache repository, Application application) {
        this.repository = repository;
        this.application = application;
    }

    public String format(AddressDTO addressDTO, boolean showZone) {
        // Each part carries its own separator, so street Main, number 5, postcode 1000 and
        // district West give "Main 5, 1000 West". A missing district leaves a trailing space.
        final StringBuilder sb = new StringBuilder();
        if (addressDTO.getStreet() != null) {
            sb.append(addressDTO.getStreet()).append(" ");
        }
        if (addressDTO.getNumber() != null) {
            sb.append(addressDTO.getNumber()).append(", ");
        }
        if (addressDTO.getPostcode() != null) {
            sb.append(addressDTO.getPostcode()).append(" ");
        }
        if (addressDTO.getDistrict() != null) {
            sb.append(addressDTO.getDistrict());
        }
        if (showZone) {
            String zoneId = addressDTO.getZoneId();
            // A zone id that is null, empty or "0" adds nothing, even when showZone is true.
            if (zoneId != null && !"".equals(zoneId) && !"0".equals(zoneId)){
                sb.append(" ");
                sb.append(application.getString(R.string.info_zone_detail_number_and_name, zoneId, repository.getZoneName(zoneId)));
            }
        }

        return sb.toString();
    }

}
