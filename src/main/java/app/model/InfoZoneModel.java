/*
 * Serializable model of one distribution zone: number, name, car count, rank flag, subzone flag
 * and callsigns, plus three JobsInfoModel summaries for current, future and other jobs. The
 * protobuf zone supplies the counts, callsigns and jobs, while the zone DTO supplies the name and
 * rank flag. JobsInfoModel.buildAssignationText looks these models up by zone number to choose the
 * rank or zone tag and to read car counts.
 */
package app.model;

import com.lorvotix.ccs.client.dtos.Zone;
import com.lorvotix.ccs.client.proto.generated.DistributionProto;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.Setter;

@Data
public final class InfoZoneModel implements Serializable {

    public static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(InfoZoneModel.class);

    public String zoneNumber;
    public String zoneName;
    public int carCount;
    @Setter
    public boolean isRank = false;
    /**
     * -1 marks that no waiting time applies. Both the default constructor and an empty callsign
     * list produce it.
     */
    public final Integer firstCarWaitingMinutes;
    public boolean singleSubzone = true;
    public List callsignList;

    public final JobsInfoModel currentJobsInfoModel;
    public final JobsInfoModel futureJobsInfoModel;
    public final JobsInfoModel otherJobsInfoModel;

    public InfoZoneModel() {
        firstCarWaitingMinutes = -1;
        currentJobsInfoModel = new JobsInfoModel();
        futureJobsInfoModel = new JobsInfoModel();
        otherJobsInfoModel = new JobsInfoModel();
    }

    public InfoZoneModel(DistributionProto.Distribution.Zone zone, Zone zoneDTO) {
        zoneNumber = zone.getNumber();
        zoneName = zoneDTO.getZoneName();
        carCount = zone.getTotalCars();

        currentJobsInfoModel = new JobsInfoModel(zone.getCurrentJobs());
        futureJobsInfoModel = new JobsInfoModel(zone.getFutureJobs());
        otherJobsInfoModel = new JobsInfoModel(zone.getOtherJobs());

        singleSubzone = zone.getSingleSubzone();

        isRank = zoneDTO.isRank();

        callsignList = zone.getCallsignList();
        // The protobuf waiting time is used only when at least one callsign is present. For
        // example, an empty callsign list gives -1 even if the protobuf carries 5.
        firstCarWaitingMinutes = callsignList.isEmpty() ? -1 :   zone.getFirstCarWaitingMinutes();
    }

}
