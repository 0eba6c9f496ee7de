/*
 * Wraps one protobuf assignation type as a serializable model that holds its ordered zone entries,
 * copied into a plain list when constructed. Equality, hashing and text output depend only on that
 * list, so two models with the same zones in the same order are equal. JobsInfoModel builds one
 * model per assignation type and later reads the list as strings to compose assignation text.
 */
package app.model;

import com.lorvotix.ccs.client.proto.generated.DistributionProto;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Data;

@Data
public final class AssignationTypeModel implements Serializable {
    /**
     * Raw list whose entries come from the protobuf getter, kept in the order the source lists
     * them.
     */
    public final ArrayList orderedZoneList = new ArrayList();

    @java.lang.SuppressWarnings("all")
    public final boolean equals(final java.lang.Object o) {
        if (o == this) return true;
        if (!(o instanceof AssignationTypeModel)) return false;
        final AssignationTypeModel other = (AssignationTypeModel) o;
        final java.lang.Object this$orderedZoneList = this.getOrderedZoneList();
        final java.lang.Object other$orderedZoneList = other.getOrderedZoneList();
        if (this$orderedZoneList == null ? other$orderedZoneList != null : !this$orderedZoneList.equals(other$orderedZoneList))
            return false;
        return true;
    }

    @java.lang.SuppressWarnings("all")
    public final int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final java.lang.Object $orderedZoneList = this.getOrderedZoneList();
        result = result * PRIME + ($orderedZoneList == null ? 43 : $orderedZoneList.hashCode());
        return result;
    }

    @java.lang.SuppressWarnings("all")
    public final java.lang.String toString() {
        return "AssignationTypeModel(orderedZoneList=" + this.getOrderedZoneList() + ")";
    }


    public AssignationTypeModel(DistributionProto.Distribution.Zone.Jobs.AssignationType assignationType) {
        // addAll appends to the list created at field initialization, so the model holds exactly
        // the source entries. An empty source leaves the list empty.
        orderedZoneList.addAll(assignationType.getOrderedZoneList());
    }
}
