/*
 * Checks that InfoZoneModel and BidZoneModel turn protobuf zones, each paired with a Zone DTO,
 * into models. Colour enums become int types, waiting minutes depend on callsigns, and an
 * assignation text is built from ordered zones. zoneDto sets only the name and rank flag.
 */
package app.model;

import static org.junit.Assert.assertEquals;

import com.lorvotix.ccs.client.dtos.Zone;
import com.lorvotix.ccs.client.proto.generated.BidInfoProto;
import com.lorvotix.ccs.client.proto.generated.DistributionProto.Distribution;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class ProtoModelsTest {

    private static Zone zoneDto(String name, boolean rank) {
        Zone zone = new Zone();
        zone.setZoneName(name);
        zone.setRank(rank);
        return zone;
    }

    /** Colours become their types, waiting minutes count only with a car waiting, ranks are tagged in the assignation text. */
    @Test
    public void distributionZonesBecomeTheirModels() {
        // Current jobs have a total of 4, colour yellow, and ordered zones "12" then "7".
        Distribution.Zone.Jobs current = Distribution.Zone.Jobs.newBuilder()
                .setTotal(4).setColor(Distribution.ColorType.YELLOW)
                .addAssignationType(Distribution.Zone.Jobs.AssignationType.newBuilder().addOrderedZone("12").addOrderedZone("7"))
                .build();
        Distribution.Zone.Builder zone = Distribution.Zone.newBuilder()
                .setNumber("12").setTotalCars(3).setFirstCarWaitingMinutes(9).setCurrentJobs(current);

        // With one callsign present, the zone's 9 waiting minutes are kept.
        InfoZoneModel model = new InfoZoneModel(zone.addCallsign("A1").build(), zoneDto("Centre", true));
        assertEquals(Integer.valueOf(9), model.firstCarWaitingMinutes);
        // YELLOW becomes type 3. The future jobs were never set, and their default colour becomes
        // type 1.
        assertEquals(3, model.currentJobsInfoModel.colorType);
        assertEquals(1, model.futureJobsInfoModel.colorType);
        Map<String, InfoZoneModel> zones = new HashMap<>();
        zones.put("12", model);
        // Zone 12 is in the map and is a rank, so it gets the "R" tag and its 3 cars, giving
        // "R12:3". Zone 7 is not in the map and shows as plain "7:0", joined with a space.
        assertEquals("R12:3 7:0", model.currentJobsInfoModel.buildAssignationText(zones, "R", "Z"));

        // The same builder with its callsigns cleared gives -1 for the waiting minutes.
        assertEquals(Integer.valueOf(-1), new InfoZoneModel(zone.clearCallsign().build(), zoneDto("Centre", true)).firstCarWaitingMinutes);
    }

    @Test
    public void bidColourBecomesItsType() {
        BidInfoProto.BidFleet.BidZone bid = BidInfoProto.BidFleet.BidZone.newBuilder().setZoneNumber("8")
                .setBidInfo(BidInfoProto.BidFleet.BidZone.JobsInfo.newBuilder().setColor(BidInfoProto.BidFleet.ColorType.RED)).build();
        // RED becomes type 4 on the bidding jobs model.
        assertEquals(4, new BidZoneModel(bid, zoneDto("Airport", false)).biddingJobsModel.colorType);
    }
}
