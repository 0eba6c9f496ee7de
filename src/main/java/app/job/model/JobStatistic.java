/*
 * Holds one aggregated figure: a count and a fare total as longs, tagged by street and account
 * flags, and unlike the job model classes beside it does not implement Serializable. equals and
 * hashCode cover all four fields in the same order.
 */
package app.job.model;

public final class JobStatistic {
    public long totalCount;
    public long totalFare;

    public boolean street;
    public boolean account;

    @Override
    public final boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof JobStatistic)) return false;
        final JobStatistic other = (JobStatistic) o;
        if (this.totalCount != other.totalCount) return false;
        if (this.totalFare != other.totalFare) return false;
        if (this.street != other.street) return false;
        if (this.account != other.account) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final long $totalCount = this.totalCount;
        result = result * PRIME + (int) ($totalCount ^ ($totalCount >>> 32));
        final long $totalFare = this.totalFare;
        result = result * PRIME + (int) ($totalFare ^ ($totalFare >>> 32));
        result = result * PRIME + (this.street ? 79 : 97);
        // With both totals 0 and both flags false the hash runs 59, 3481, 3481*59+97 = 205476,
        // then 205476*59+97 = 12123181.
        result = result * PRIME + (this.account ? 79 : 97);
        return result;
    }

    @Override
    public final String toString() {
        return "JobStatistic(totalCount=" + this.totalCount + ", totalFare=" + this.totalFare + ", street=" + this.street + ", account=" + this.account + ")";
    }

}
