/*
 * Converts a protobuf jobs summary into a serializable model holding a total, a preferred color
 * character, a numeric color type, and one AssignationTypeModel per assignation type in protobuf
 * order. buildAssignationText turns these assignation types into display text, using a map from
 * zone number to InfoZoneModel for tags and car counts. Equality and hashing include the
 * assignation list and pass the color type through ColorTypeUtil.
 */
package app.model;

import com.lorvotix.ccs.client.proto.generated.DistributionProto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

import app.util.ColorTypeUtil;
import lombok.Data;

@Data
public final class JobsInfoModel implements Serializable {
    /**
     * Raw list of AssignationTypeModel instances, kept in the order the protobuf lists them.
     */
    public final ArrayList assignationTypeModelList = new ArrayList();
    /**
     * Uses the same mapping as the bidding model: fallback 1, GREEN 2, YELLOW 3, RED 4.
     */
    public final int colorType;

    public int total;
    public char prefColor;

    public JobsInfoModel() {
        colorType = 1;
    }

    public JobsInfoModel(DistributionProto.Distribution.Zone.Jobs jobs) {
        total = jobs.getTotal();

        int color = 1;
        switch (jobs.getColor()) {
            case GREEN: color = 2; break;
            case YELLOW: color = 3; break;
            case RED: color = 4; break;
        }

        colorType = color;
        prefColor = (char) jobs.getPrefColor();

        for (DistributionProto.Distribution.Zone.Jobs.AssignationType assignationType : jobs.getAssignationTypeList()) {
            assignationTypeModelList.add(new AssignationTypeModel(assignationType));
        }
    }

    /**
     * Builds one segment per assignation type and joins segments with "\n\r". Each segment lists
     * its zones as tag, zone number, colon and car count, separated by single spaces. Example:
     * zone "12" is a rank with 3 cars and zone "7" is absent from the map; with rankTag "R" the
     * segment is "R12:3 7:0". With no assignation types the result is an empty string.
     */
    public final String buildAssignationText(Map<String, InfoZoneModel> zoneNumberToZoneModel, String rankTag, String zoneTag) {
        StringBuilder text = new StringBuilder();
        for (AssignationTypeModel assignationType : (ArrayList<AssignationTypeModel>) assignationTypeModelList) {
            // The separator is based on the text built so far, so a leading segment with no zones
            // adds nothing and triggers no separator before the next one.
            if (text.length() > 0) {
                text.append("\n\r");
            }

            StringBuilder type1 = new StringBuilder();
            StringBuilder type2 = new StringBuilder();
            for (String _zone : (ArrayList<String>) assignationType.orderedZoneList) {
                final StringBuilder zoneText = new StringBuilder();
                int carsCount = 0;
                // A zone missing from the map gets no tag and a car count of 0.
                InfoZoneModel zoneModel = (InfoZoneModel) zoneNumberToZoneModel.get(_zone);
                if (zoneModel != null) {
                    zoneText.append(zoneModel.isRank ? rankTag : zoneTag);
                    zoneText.append(_zone);
                    carsCount = zoneModel.carCount;
                } else {
                    zoneText.append(_zone);
                }

                // The space separates zones within one segment only; each new segment starts with
                // a fresh builder.
                if (type2.length() > 0) {
                    type2.append(" ");
                }
                type2.append(zoneText);
                type2.append(":");
                type2.append(carsCount);
            }

            text.append(type1);
            text.append(type2);
        }

        return text.toString();
    }

    // colorType 0 stands for an unset color
    @Override
    public final boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof JobsInfoModel)) return false;
        final JobsInfoModel other = (JobsInfoModel) o;
        if (this.total != other.total) return false;
        if (this.prefColor != other.prefColor) return false;
        if (this.colorType == 0 ? other.colorType != 0 : !ColorTypeUtil.isEqual(this.colorType, other.colorType))
            return false;
        final Object this$list = this.assignationTypeModelList;
        final Object other$list = other.assignationTypeModelList;
        if (this$list == null ? other$list != null : !this$list.equals(other$list)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.total;
        result = result * PRIME + this.prefColor;
        result = result * PRIME + (this.colorType == 0 ? 43 : ColorTypeUtil.hash(this.colorType));
        final Object $list = this.assignationTypeModelList;
        result = result * PRIME + ($list == null ? 43 : $list.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        // colorType minus one maps back to the protobuf enum number. A number with no constant
        // prints as null.
        return "JobsInfoModel(total=" + this.total + ", colorType=" + DistributionProto.Distribution.ColorType.forNumber(this.colorType - 1) + ", prefColor="
                + this.prefColor + ", assignationTypeModelList=" + this.assignationTypeModelList + ")";
    }
}
