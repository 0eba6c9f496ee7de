/*
 * Holds one process-wide mutable state record: JWT, zone and position text, radio and site status
 * codes, rank flag, current and next job, modem status, and assorted counters and timestamps.
 * getInstance creates the shared object lazily. isCbkJob reads that shared object directly, so
 * getInstance must have run before isCbkJob is called. All fields are public and are written by
 * callers without locking; only the creation of the instance is synchronized. equals and hashCode
 * cover the same twenty-two instance fields, so equal records hash alike as long as each field
 * type's own equals and hashCode agree.
 */
package app.ccs;

import com.lorvotix.ccs.client.dtos.JobDTO;

import java.io.Serializable;


public final class AtmStatus implements Serializable {
    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(AtmStatus.class);
    /**
     * Shared object, set by the first getInstance call and null until then; it is public, so any
     * code can also read or replace it directly.
     */
    public static AtmStatus instance;
    public com.auth0.android.jwt.JWT jwt;
    public String previousZone;
    public String currentZone;
    /**
     * Starts as the text "0" rather than null, so a fresh record prints and compares with position
     * 0.
     */
    public String currentPosition = "0";
    public String currentBiddingZone;
    public int radioCommStatus;
    public byte siteStatus;
    public boolean isZoneChangedInOoc;
    public long oocStartTime;
    public long zoneChangedTimeoutLimit;
    public boolean inRank;
    public JobDTO currentJob;
    public JobDTO nextJob;
    /**
     * setCurrentJob resets this counter to zero whenever the current job is replaced, so it counts
     * per job.
     */
    public int destinationChangeAttempts;
    /**
     * Final and created with the record, so it is never null here; equals still handles the null
     * case.
     */
    public final ModemStatus multicomStatus = new ModemStatus();
    public long lastRoamingWarning = 0L;
    public long lastSimFailure = 0L;
    public int maxPointerCount = 0;
    public int previousPointerCount = 0;
    public boolean sendInfoZonesAfterBinding = false;
    public boolean jobsChecked = false;
    public int disconnectCode = -1;

    /**
     * Creates the shared object on first use. Because the method is synchronized on the class, two
     * threads calling at the same time still get one object; later calls return the existing one.
     */
    public static synchronized AtmStatus getInstance() {
        if (instance == null) {
            instance = new AtmStatus();
        }
        return instance;
    }

    /**
     * Replaces the current job and resets destinationChangeAttempts in one step; assigning
     * currentJob directly would keep the old count. Passing null clears the job and still resets
     * the count.
     */
    public final void setCurrentJob(JobDTO job) {
        this.currentJob = job;
        this.destinationChangeAttempts = 0;
    }

    /**
     * True only when the shared record's current job is a non-street job whose instructions begin
     * with "*CBK*". For example, instructions "*CBK* call back" give true, while a street job, a
     * null job or null instructions give false. Reads instance without a null check, so it throws
     * NullPointerException if getInstance has never run.
     */
    public static boolean isCbkJob() {
        if (instance.currentJob != null && !instance.currentJob.isStreet()) {
            String instructions = instance.currentJob.getInstructions();
            if (instructions != null) {
                return instructions.startsWith("*CBK*");
            }
        }
        return false;
    }

    /**
     * Field-by-field equality: primitive fields are checked first, then the reference fields with
     * null-safe equals, where two nulls count as equal. The static instance and LOG take no part.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof AtmStatus)) {
            return false;
        } else {
            AtmStatus rhs = (AtmStatus)o;

            if (this.radioCommStatus != rhs.radioCommStatus) {
                return false;
            } else if (this.siteStatus != rhs.siteStatus) {
                return false;
            } else if (this.isZoneChangedInOoc != rhs.isZoneChangedInOoc) {
                return false;
            } else if (this.oocStartTime != rhs.oocStartTime) {
                return false;
            } else if (this.zoneChangedTimeoutLimit != rhs.zoneChangedTimeoutLimit) {
                return false;
            } else if (this.inRank != rhs.inRank) {
                return false;
            } else if (this.destinationChangeAttempts != rhs.destinationChangeAttempts) {
                return false;
            } else if (this.lastRoamingWarning != rhs.lastRoamingWarning) {
                return false;
            } else if (this.lastSimFailure != rhs.lastSimFailure) {
                return false;
            } else if (this.maxPointerCount != rhs.maxPointerCount) {
                return false;
            } else if (this.previousPointerCount != rhs.previousPointerCount) {
                return false;
            } else if (this.sendInfoZonesAfterBinding != rhs.sendInfoZonesAfterBinding) {
                return false;
            } else if (this.jobsChecked != rhs.jobsChecked) {
                return false;
            } else if (this.disconnectCode != rhs.disconnectCode) {
                return false;
            } else {
                // A null field equals only a null field; otherwise the result comes from the field
                // type's own equals.
                if (this.jwt == null ? rhs.jwt != null : !this.jwt.equals(rhs.jwt)) {
                    return false;
                }

                if (this.previousZone == null ? rhs.previousZone != null : !(this.previousZone).equals(rhs.previousZone)) {
                    return false;
                }

                if (this.currentZone == null ? rhs.currentZone != null : !(this.currentZone).equals(rhs.currentZone)) {
                    return false;
                }

                if (this.currentPosition == null ? rhs.currentPosition != null : !(this.currentPosition).equals(rhs.currentPosition)) {
                    return false;
                }

                if (this.currentBiddingZone == null ? rhs.currentBiddingZone != null : !(this.currentBiddingZone).equals(rhs.currentBiddingZone)) {
                    return false;
                }

                if (this.currentJob == null ? rhs.currentJob != null : !(this.currentJob).equals(rhs.currentJob)) {
                    return false;
                }

                if (this.nextJob == null ? rhs.nextJob != null : !(this.nextJob).equals(rhs.nextJob)) {
                    return false;
                }

                // The last check gives the result directly: true only if every earlier field
                // matched and the modem statuses are equal.
                if (this.multicomStatus == null ? rhs.multicomStatus == null : (this.multicomStatus).equals(rhs.multicomStatus)) {
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

    /**
     * Folds every field compared in equals into the hash with multiplier 59. Booleans add 79 or 97
     * and null references add 43. Overflow wraps around, as int arithmetic always does in Java.
     */
    @Override
    @SuppressWarnings("ParameterHidingMemberVariable")
    public final int hashCode() {
        // The local reuses the name of a boolean field, which is why the suppression annotation is
        // there; it holds the running hash, seeded from radioCommStatus and siteStatus.
        int isZoneChangedInOoc = (9204 + this.radioCommStatus) * 59 + this.siteStatus;
        isZoneChangedInOoc = isZoneChangedInOoc * 59 + (this.isZoneChangedInOoc ? 79 : 97);
        long $oocStartTime = this.oocStartTime;
        // Each long is folded to an int by XOR of its high and low halves; for example,
        // 0x0000000100000002L gives 1 ^ 2 = 3.
        isZoneChangedInOoc = isZoneChangedInOoc * 59 + (int) ($oocStartTime ^ $oocStartTime >>> 32);
        long $zoneChangedTimeoutLimit = this.zoneChangedTimeoutLimit;
        isZoneChangedInOoc = isZoneChangedInOoc * 59 + (int) ($zoneChangedTimeoutLimit ^ $zoneChangedTimeoutLimit >>> 32);
        isZoneChangedInOoc = isZoneChangedInOoc * 59 + (this.inRank ? 79 : 97);
        isZoneChangedInOoc = isZoneChangedInOoc * 59 + this.destinationChangeAttempts;
        final long $lastRoamingWarning = this.lastRoamingWarning;
        isZoneChangedInOoc = isZoneChangedInOoc * 59 + (int) ($lastRoamingWarning ^ $lastRoamingWarning >>> 32);
        final long $lastSimFailure = this.lastSimFailure;
        isZoneChangedInOoc = isZoneChangedInOoc * 59 + (int) ($lastSimFailure ^ $lastSimFailure >>> 32);
        isZoneChangedInOoc = isZoneChangedInOoc * 59 + this.maxPointerCount;
        isZoneChangedInOoc = isZoneChangedInOoc * 59 + this.previousPointerCount;
        isZoneChangedInOoc = isZoneChangedInOoc * 59 + (this.sendInfoZonesAfterBinding ? 79 : 97);
        isZoneChangedInOoc = isZoneChangedInOoc * 59 + (this.jobsChecked ? 79 : 97);
        isZoneChangedInOoc = isZoneChangedInOoc * 59 + this.disconnectCode;
        final Object $JWT = this.jwt;
        isZoneChangedInOoc = isZoneChangedInOoc * 59 + ($JWT == null ? 43 : $JWT.hashCode());
        final Object $PreviousZone = this.previousZone;
        isZoneChangedInOoc = isZoneChangedInOoc * 59 + ($PreviousZone == null ? 43 : $PreviousZone.hashCode());
        final Object $CurrentZone = this.currentZone;
        isZoneChangedInOoc = isZoneChangedInOoc * 59 + ($CurrentZone == null ? 43 : $CurrentZone.hashCode());
        final Object $CurrentPosition = this.currentPosition;
        isZoneChangedInOoc = isZoneChangedInOoc * 59 + ($CurrentPosition == null ? 43 : $CurrentPosition.hashCode());
        final Object $CurrentBiddingZone = this.currentBiddingZone;
        isZoneChangedInOoc = isZoneChangedInOoc * 59 + ($CurrentBiddingZone == null ? 43 : $CurrentBiddingZone.hashCode());
        final Object $CurrentJob = this.currentJob;
        isZoneChangedInOoc = isZoneChangedInOoc * 59 + ($CurrentJob == null ? 43 : $CurrentJob.hashCode());
        final Object $NextJob = this.nextJob;
        isZoneChangedInOoc = isZoneChangedInOoc * 59 + ($NextJob == null ? 43 : $NextJob.hashCode());
        final Object $MulticomStatus = this.multicomStatus;
        isZoneChangedInOoc = isZoneChangedInOoc * 59 + ($MulticomStatus == null ? 43 : $MulticomStatus.hashCode());
        return isZoneChangedInOoc;
    }

    @Override
    public final String toString() {
        // stateChanged=false is fixed text and not read from any field. Every other value is the
        // current field content, and null references print as null.
        return "AtmStatus(jwt=" + this.jwt + ", stateChanged=false, previousZone=" + this.previousZone + ", currentZone=" + this.currentZone + ", currentPosition=" + this.currentPosition + ", currentBiddingZone=" + this.currentBiddingZone + ", radioCommStatus=" + this.radioCommStatus + ", siteStatus=" + this.siteStatus + ", isZoneChangedInOoc=" + this.isZoneChangedInOoc + ", oocStartTime=" + this.oocStartTime + ", zoneChangedTimeoutLimit=" + this.zoneChangedTimeoutLimit + ", inRank=" + this.inRank + ", currentJob=" + this.currentJob + ", nextJob=" + this.nextJob + ", destinationChangeAttempts=" + this.destinationChangeAttempts + ", multicomStatus=" + this.multicomStatus + ", lastRoamingWarning=" + this.lastRoamingWarning + ", lastSimFailure=" + this.lastSimFailure + ", maxPointerCount=" + this.maxPointerCount + ", previousPointerCount=" + this.previousPointerCount + ", sendInfoZonesAfterBinding=" + this.sendInfoZonesAfterBinding + ", jobsChecked=" + this.jobsChecked + ", disconnectCode=" + this.disconnectCode + ")";
    }
}
