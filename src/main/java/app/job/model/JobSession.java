/*
 * Holds who serves a Job: a callsign plus name and identifier text for a lessor, a driver and an
 * owner, all nine public nullable Strings. equals compares the nine fields in declaration order
 * with null-safe String equality, and hashCode folds the same nine in the same order, so equal
 * sessions hash alike. Job's equals and hashCode call into these, so a change to any session field
 * changes the enclosing Job's hash as well.
 */
package app.job.model;

import java.io.Serializable;

public final class JobSession implements Serializable {

    public String callsign;
    public String lessorName;
    public String lessorCif;

    public String driverRegistration;
    public String driverName;
    public String driverNI;

    /**
     * ownerOtherPhone is the only phone field here; like the others it is free text with no format
     * check.
     */
    public String ownerOtherPhone;
    public String ownerName;
    public String ownerNI;

    /**
     * Matching is exact and case-sensitive through String.equals: an empty string and null differ,
     * and so do names that differ only in case or spacing.
     */
    @Override
    public final boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof JobSession)) return false;
        final JobSession other = (JobSession) o;
        final Object this_callsign = this.callsign;
        final Object other_callsign = other.callsign;
        if (this_callsign == null ? other_callsign != null : !this_callsign.equals(other_callsign)) return false;
        final Object this_lessorName = this.lessorName;
        final Object other_lessorName = other.lessorName;
        if (this_lessorName == null ? other_lessorName != null : !this_lessorName.equals(other_lessorName))
            return false;
        final Object this_lessorCif = this.lessorCif;
        final Object other_lessorCif = other.lessorCif;
        if (this_lessorCif == null ? other_lessorCif != null : !this_lessorCif.equals(other_lessorCif)) return false;
        final Object this_driverRegistration = this.driverRegistration;
        final Object other_driverRegistration = other.driverRegistration;
        if (this_driverRegistration == null ? other_driverRegistration != null : !this_driverRegistration.equals(other_driverRegistration))
            return false;
        final Object this_driverName = this.driverName;
        final Object other_driverName = other.driverName;
        if (this_driverName == null ? other_driverName != null : !this_driverName.equals(other_driverName))
            return false;
        final Object this_driverNI = this.driverNI;
        final Object other_driverNI = other.driverNI;
        if (this_driverNI == null ? other_driverNI != null : !this_driverNI.equals(other_driverNI)) return false;
        final Object this_ownerOtherPhone = this.ownerOtherPhone;
        final Object other_ownerOtherPhone = other.ownerOtherPhone;
        if (this_ownerOtherPhone == null ? other_ownerOtherPhone != null : !this_ownerOtherPhone.equals(other_ownerOtherPhone))
            return false;
        final Object this_ownerName = this.ownerName;
        final Object other_ownerName = other.ownerName;
        if (this_ownerName == null ? other_ownerName != null : !this_ownerName.equals(other_ownerName)) return false;
        final Object this_ownerNI = this.ownerNI;
        final Object other_ownerNI = other.ownerNI;
        return this_ownerNI == null ? other_ownerNI == null : this_ownerNI.equals(other_ownerNI);
    }

    @Override
    public final int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $callsign = this.callsign;
        result = result * PRIME + ($callsign == null ? 43 : $callsign.hashCode());
        final Object $lessorName = this.lessorName;
        result = result * PRIME + ($lessorName == null ? 43 : $lessorName.hashCode());
        final Object $lessorCif = this.lessorCif;
        result = result * PRIME + ($lessorCif == null ? 43 : $lessorCif.hashCode());
        final Object $driverRegistration = this.driverRegistration;
        result = result * PRIME + ($driverRegistration == null ? 43 : $driverRegistration.hashCode());
        final Object $driverName = this.driverName;
        result = result * PRIME + ($driverName == null ? 43 : $driverName.hashCode());
        final Object $driverNI = this.driverNI;
        result = result * PRIME + ($driverNI == null ? 43 : $driverNI.hashCode());
        final Object $ownerOtherPhone = this.ownerOtherPhone;
        result = result * PRIME + ($ownerOtherPhone == null ? 43 : $ownerOtherPhone.hashCode());
        final Object $ownerName = this.ownerName;
        result = result * PRIME + ($ownerName == null ? 43 : $ownerName.hashCode());
        final Object $ownerNI = this.ownerNI;
        result = result * PRIME + ($ownerNI == null ? 43 : $ownerNI.hashCode());
        return result;
    }

    /**
     * Prints all nine fields as they are, with null shown as the text null; this text appears
     * inside Job.toString through the jobSession field.
     */
    @Override
    public final String toString() {
        return "JobSession(callsign=" + this.callsign + ", lessorName=" + this.lessorName + ", lessorCif=" + this.lessorCif + ", driverRegistration=" + this.driverRegistration + ", driverName=" + this.driverName + ", driverNI=" + this.driverNI + ", ownerOtherPhone=" + this.ownerOtherPhone + ", ownerName=" + this.ownerName + ", ownerNI=" + this.ownerNI + ")";
    }
}
