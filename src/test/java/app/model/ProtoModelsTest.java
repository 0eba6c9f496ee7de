package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorvotix.ccs.client.dtos.Zone;
import com.lorvotix.ccs.client.proto.generated.BidInfoProto;
import com.lorvotix.ccs.client.proto.generated.DistributionProto;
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

    @Test
    public void distributionParsesIntoTheZoneModels() throws Exception {
        Distribution.Zone.Jobs current = Distribution.Zone.Jobs.newBuilder()
                .setTotal(4).setColor(Distribution.ColorType.YELLOW).setPrefColor('V')
                .addAssignationType(Distribution.Zone.Jobs.AssignationType.newBuilder().addOrderedZone("12").addOrderedZone("7"))
                .build();
        byte[] wire = Distribution.newBuilder().addZone(Distribution.Zone.newBuilder()
                .setNumber("12").setTotalCars(3).setSingleSubzone(false).setFirstCarWaitingMinutes(9)
                .addCallsign("A1").setCurrentJobs(current)).build().toByteArray();

        Distribution.Zone zone = Distribution.parseFrom(wire).getZone(0);
        InfoZoneModel model = new InfoZoneModel(zone, zoneDto("Centre", true));
        assertEquals("12", model.zoneNumber);
        assertEquals("Centre", model.zoneName);
        assertEquals(3, model.carCount);
        assertTrue(model.isRank);
        assertFalse(model.singleSubzone);
        assertEquals(Integer.valueOf(9), model.firstCarWaitingMinutes);
        assertEquals(4, model.currentJobsInfoModel.total);
        assertEquals(3, model.currentJobsInfoModel.colorType);
        assertEquals('V', model.currentJobsInfoModel.prefColor);
        assertEquals(1, model.futureJobsInfoModel.colorType);

        Map<String, InfoZoneModel> zones = new HashMap<>();
        zones.put("12", model);
        assertEquals("R12:3 7:0", model.currentJobsInfoModel.buildAssignationText(zones, "R", "Z"));
    }

    @Test
    public void zoneWithoutCallsignsHasNoWaitingTime() throws Exception {
        Distribution.Zone zone = Distribution.Zone.newBuilder().setNumber("5").setFirstCarWaitingMinutes(9).build();
        assertEquals(Integer.valueOf(-1), new InfoZoneModel(Distribution.Zone.parseFrom(zone.toByteArray()), zoneDto("North", false)).firstCarWaitingMinutes);
    }

    @Test
    public void bidFleetParsesIntoTheBidZoneModels() throws Exception {
        byte[] wire = BidInfoProto.BidFleet.newBuilder().addZoneInfo(BidInfoProto.BidFleet.BidZone.newBuilder()
                .setZoneNumber("8").setBidInfo(BidInfoProto.BidFleet.BidZone.JobsInfo.newBuilder()
                        .setTotal(2).setColor(BidInfoProto.BidFleet.ColorType.RED))).build().toByteArray();

        BidZoneModel model = new BidZoneModel(BidInfoProto.BidFleet.parseFrom(wire).getZoneInfo(0), zoneDto("Airport", false));
        assertEquals("8", model.zoneNumber);
        assertEquals("Airport", model.zoneName);
        assertEquals(2, model.biddingJobsModel.total);
        assertEquals(4, model.biddingJobsModel.colorType);
    }
}
