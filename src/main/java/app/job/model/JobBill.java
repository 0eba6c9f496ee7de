/*
 * Holds the billing part of a Job: a numeric bill number plus date and template as text, all
 * public and mutable. equals and hashCode cover the same three fields in the same order, and Job's
 * own equality and hash depend on them through its jobBill field.
 */
package app.job.model;

import java.io.Serializable;

public final class JobBill implements Serializable {

  public long billNo;
  public String billDate;
  public String billTemplate;

  @Override
  public final boolean equals(final Object o) {
    if (o == this) return true;
    if (!(o instanceof JobBill)) return false;
    final JobBill other = (JobBill) o;
    if (this.billNo != other.billNo) return false;
    final Object this_bill$date = this.billDate;
    final Object other_bill$date = other.billDate;
    if (this_bill$date == null ? other_bill$date != null : !this_bill$date.equals(other_bill$date)) return false;
    final Object this_bill$template = this.billTemplate;
    final Object other_bill$template = other.billTemplate;
    return this_bill$template == null ? other_bill$template == null : this_bill$template.equals(other_bill$template);
  }

  /**
   * A new JobBill with billNo 0 and both texts null hashes as 1*59+0 = 59, then 59*59+43 = 3524,
   * then 3524*59+43 = 207959.
   */
  @Override
  public final int hashCode() {
    final int PRIME = 59;
    int result = 1;
    final long $billNo = this.billNo;
    result = result * PRIME + (int) ($billNo ^ ($billNo >>> 32));
    final Object $bill$date = this.billDate;
    result = result * PRIME + ($bill$date == null ? 43 : $bill$date.hashCode());
    final Object $bill$template = this.billTemplate;
    result = result * PRIME + ($bill$template == null ? 43 : $bill$template.hashCode());
    return result;
  }

  @Override
  public final String toString() {
    return "JobBill(billNo=" + this.billNo + ", billDate=" + this.billDate + ", billTemplate=" + this.billTemplate + ")";
  }
}
