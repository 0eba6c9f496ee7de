/*
 * Holds the fare part of a Job: a fixed-price flag, an evoFare text and four int amounts whose
 * units the code does not fix. equals checks the five primitives before the one String, and
 * hashCode folds the same six fields, adding the ints unchanged, so fares equal in all six fields
 * share a hash.
 */
package app.job.model;

import java.io.Serializable;

public final class JobFare implements Serializable {

    public boolean fixedPrice;
    public String evoFare;
    public int fare;
    public int extra;
    public int wait;
    public int kms;

    @Override
    public final boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof JobFare)) return false;
        final JobFare other = (JobFare) o;
        if (this.fixedPrice != other.fixedPrice) return false;
        if (this.fare != other.fare) return false;
        if (this.extra != other.extra) return false;
        if (this.wait != other.wait) return false;
        if (this.kms != other.kms) return false;
        final Object this_evoFare = this.evoFare;
        final Object other_evoFare = other.evoFare;
        return this_evoFare == null ? other_evoFare == null : this_evoFare.equals(other_evoFare);
    }

    @Override
    public final int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // A fixed price adds 79 at this first step and any other adds 97, so a new JobFare's hash
        // starts from 1*59+97 = 156.
        result = result * PRIME + (this.fixedPrice ? 79 : 97);
        result = result * PRIME + this.fare;
        result = result * PRIME + this.extra;
        result = result * PRIME + this.wait;
        result = result * PRIME + this.kms;
        final Object $evoFare = this.evoFare;
        result = result * PRIME + ($evoFare == null ? 43 : $evoFare.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "JobFare(fixedPrice=" + this.fixedPrice + ", evoFare=" + this.evoFare + ", fare=" + this.fare + ", extra=" + this.extra + ", wait=" + this.wait + ", kms=" + this.kms + ")";
    }
}
