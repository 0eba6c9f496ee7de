/*
 * Serializable view of one bidding zone. It takes the zone number from the bid protobuf, the
 * display name from the zone DTO, and a jobs summary built from the zone's bid info.
 */
package app.model;

import com.lorvotix.ccs.client.dtos.Zone;
import com.lorvotix.ccs.client.proto.generated.BidInfoProto;

import java.io.Serializable;

import lombok.Data;

@Data
public final class BidZoneModel implements Serializable {
    public static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(BidZoneModel.class);

    public String zoneNumber;
    public String zoneName;
    public final BiddingJobsModel biddingJobsModel;

    /**
     * Leaves number and name null and uses the default jobs model, whose color type is 1.
     */
    public BidZoneModel() {
        biddingJobsModel = new BiddingJobsModel();
    }

    public BidZoneModel(BidInfoProto.BidFleet.BidZone bidZone, Zone zone) {
        zoneNumber = bidZone.getZoneNumber();
        zoneName = zone.getZoneName();

        biddingJobsModel = new BiddingJobsModel(bidZone.getBidInfo());
    }
}
