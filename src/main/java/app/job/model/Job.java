/*
 * Holds one job as a mutable, serializable record whose public fields callers read and write
 * directly, with three nested parts (JobBill, JobSession, JobFare) and two raw lists. The
 * constructor gives every new Job its own empty nested objects and lists and stamps creationTime
 * with the current clock. equals, hashCode and toString each walk all twenty-six fields,
 * delegating to the nested classes' and the lists' own methods, so value equality reaches into
 * bills, sessions, fares and list elements. Because every field is mutable and hashed, a Job's
 * hash changes whenever it is edited.
 */
package app.job.model;

import java.io.Serializable;
import java.util.ArrayList;

public final class Job implements Serializable {

  public long id;
  public int number;
  public long ibookId;
  public String evoId;
  public boolean street;
  public boolean cancelled;
  /**
   * Starts at 0; equals compares it exactly and hashCode adds it unchanged, so status 3 adds 3 at
   * its step.
   */
  public int status = 0;
  public String instructions;
  public String clientName;
  public String clientPhone;
  public String lesseeCif;
  public String passengerName;
  /**
   * assignationTime, pobTime and finishingTime stay 0 until set; each is compared exactly and
   * folded into the hash by XOR of its high and low 32 bits.
   */
  public long assignationTime;
  public long pobTime;
  public long finishingTime;

  /**
   * Unlike the numeric times around it, bookTime is text compared with String.equals, so two
   * spellings of the same moment count as different.
   */
  public String bookTime;
  public long creationTime;

  /**
   * Not final, so a caller may replace or null these; equals treats two nulls as equal and
   * hashCode adds 43 for a null one.
   */
  public JobBill jobBill;
  public JobSession jobSession;
  public JobFare jobFare;

  public boolean account;
  public String accountName;

  public String accountNumber;

  public String accountReference;
  /**
   * The references are final but the lists are raw and mutable, so elements of any type can be
   * added; equals and hashCode then rest on those elements' own equals and hashCode.
   */
  public final ArrayList addresses;
  public final ArrayList preferences;

  public Job() {
    this.jobBill = new JobBill();
    this.jobSession = new JobSession();
    this.jobFare = new JobFare();

    this.addresses = new ArrayList();
    this.preferences = new ArrayList();

    // Taken in milliseconds at construction; because equals compares it, two Jobs filled with the
    // same data but built in different milliseconds are unequal unless creationTime is copied
    // across.
    this.creationTime = System.currentTimeMillis();
  }

  /**
   * Compares primitive fields first as cheap early exits, then each object field null-safely: both
   * null matches, one null does not, otherwise the field's own equals decides.
   */
  @Override
  public final boolean equals(final Object o) {
    if (o == this) return true;
    if (!(o instanceof Job)) return false;
    final Job other = (Job) o;
    if (this.id != other.id) return false;
    if (this.number != other.number) return false;
    if (this.ibookId != other.ibookId) return false;
    if (this.street != other.street) return false;
    if (this.cancelled != other.cancelled) return false;
    if (this.status != other.status) return false;
    if (this.assignationTime != other.assignationTime) return false;
    if (this.pobTime != other.pobTime) return false;
    if (this.finishingTime != other.finishingTime) return false;
    if (this.creationTime != other.creationTime) return false;
    if (this.account != other.account) return false;
    final Object this_evoId = this.evoId;
    final Object other_evoId = other.evoId;
    if (this_evoId == null ? other_evoId != null : !this_evoId.equals(other_evoId))
      return false;
    final Object this_instructions = this.instructions;
    final Object other_instructions = other.instructions;
    if (this_instructions == null ? other_instructions != null : !this_instructions.equals(other_instructions))
      return false;
    final Object this_client$name = this.clientName;
    final Object other_client$name = other.clientName;
    if (this_client$name == null ? other_client$name != null : !this_client$name.equals(other_client$name))
      return false;
    final Object this_client$phone = this.clientPhone;
    final Object other_client$phone = other.clientPhone;
    if (this_client$phone == null ? other_client$phone != null : !this_client$phone.equals(other_client$phone))
      return false;
    final Object this_lessee$cif = this.lesseeCif;
    final Object other_lessee$cif = other.lesseeCif;
    if (this_lessee$cif == null ? other_lessee$cif != null : !this_lessee$cif.equals(other_lessee$cif))
      return false;
    final Object this_passenger$name = this.passengerName;
    final Object other_passenger$name = other.passengerName;
    if (this_passenger$name == null ? other_passenger$name != null : !this_passenger$name.equals(other_passenger$name))
      return false;
    final Object this_book$time = this.bookTime;
    final Object other_book$time = other.bookTime;
    if (this_book$time == null ? other_book$time != null : !this_book$time.equals(other_book$time)) return false;
    // Nested parts compare by value through the JobBill, JobSession and JobFare equals methods,
    // not by identity, so two separately built Jobs can still match.
    final Object this_bill = this.jobBill;
    final Object other_bill = other.jobBill;
    if (this_bill == null ? other_bill != null : !this_bill.equals(other_bill)) return false;
    final Object this_session = this.jobSession;
    final Object other_session = other.jobSession;
    if (this_session == null ? other_session != null : !this_session.equals(other_session)) return false;
    final Object this_fare = this.jobFare;
    final Object other_fare = other.jobFare;
    if (this_fare == null ? other_fare != null : !this_fare.equals(other_fare)) return false;
    final Object this_account$name = this.accountName;
    final Object other_account$name = other.accountName;
    if (this_account$name == null ? other_account$name != null : !this_account$name.equals(other_account$name))
      return false;
    final Object this_account$number = this.accountNumber;
    final Object other_account$number = other.accountNumber;
    if (this_account$number == null ? other_account$number != null : !this_account$number.equals(other_account$number))
      return false;
    final Object this_account$reference = this.accountReference;
    final Object other_account$reference = other.accountReference;
    if (this_account$reference == null ? other_account$reference != null : !this_account$reference.equals(other_account$reference))
      return false;
    // ArrayList equality goes element by element in order, so the same addresses in another order
    // make the Jobs unequal.
    final Object this_addresses = this.addresses;
    final Object other_addresses = other.addresses;
    if (this_addresses == null ? other_addresses != null : !this_addresses.equals(other_addresses)) return false;
    final Object this_preferences = this.preferences;
    final Object other_preferences = other.preferences;
    return this_preferences == null ? other_preferences == null : this_preferences.equals(other_preferences);
  }

  /**
   * Starts at 1 and, for each field in the same order as equals, multiplies by 59 and adds that
   * field's part: ints as they are, longs folded, booleans 79 or 97, null objects 43. It covers
   * exactly the fields equals checks, so equal Jobs hash alike.
   */
  @Override
  public final int hashCode() {
    final int PRIME = 59;
    int result = 1;
    final long $id = this.id;
    // Folding loses information: id 4294967297 is 0x100000001, whose high half 1 XOR low half 1
    // gives 0, the same part as id 0.
    result = result * PRIME + (int) ($id ^ ($id >>> 32));
    result = result * PRIME + this.number;
    final long $ibookId = this.ibookId;
    result = result * PRIME + (int) ($ibookId ^ ($ibookId >>> 32));
    // true adds 79 and false adds 97, so either state moves the hash.
    result = result * PRIME + (this.street ? 79 : 97);
    result = result * PRIME + (this.cancelled ? 79 : 97);
    result = result * PRIME + this.status;
    final long $assignationTime = this.assignationTime;
    result = result * PRIME + (int) ($assignationTime ^ ($assignationTime >>> 32));
    final long $pobTime = this.pobTime;
    result = result * PRIME + (int) ($pobTime ^ ($pobTime >>> 32));
    final long $finishingTime = this.finishingTime;
    result = result * PRIME + (int) ($finishingTime ^ ($finishingTime >>> 32));
    final long $creationTime = this.creationTime;
    result = result * PRIME + (int) ($creationTime ^ ($creationTime >>> 32));
    result = result * PRIME + (this.account ? 79 : 97);
    final Object $evoId = this.evoId;
    result = result * PRIME + ($evoId == null ? 43 : $evoId.hashCode());
    final Object $instructions = this.instructions;
    result = result * PRIME + ($instructions == null ? 43 : $instructions.hashCode());
    final Object $client$name = this.clientName;
    result = result * PRIME + ($client$name == null ? 43 : $client$name.hashCode());
    final Object $client$phone = this.clientPhone;
    result = result * PRIME + ($client$phone == null ? 43 : $client$phone.hashCode());
    final Object $lessee$cif = this.lesseeCif;
    result = result * PRIME + ($lessee$cif == null ? 43 : $lessee$cif.hashCode());
    final Object $passenger$name = this.passengerName;
    result = result * PRIME + ($passenger$name == null ? 43 : $passenger$name.hashCode());
    final Object $book$time = this.bookTime;
    result = result * PRIME + ($book$time == null ? 43 : $book$time.hashCode());
    final Object $bill = this.jobBill;
    result = result * PRIME + ($bill == null ? 43 : $bill.hashCode());
    final Object $session = this.jobSession;
    result = result * PRIME + ($session == null ? 43 : $session.hashCode());
    final Object $fare = this.jobFare;
    result = result * PRIME + ($fare == null ? 43 : $fare.hashCode());
    final Object $account$name = this.accountName;
    result = result * PRIME + ($account$name == null ? 43 : $account$name.hashCode());
    final Object $account$number = this.accountNumber;
    result = result * PRIME + ($account$number == null ? 43 : $account$number.hashCode());
    final Object $account$reference = this.accountReference;
    result = result * PRIME + ($account$reference == null ? 43 : $account$reference.hashCode());
    final Object $addresses = this.addresses;
    // List hashes depend on each element's hash and position; a Job edited while held in a HashSet
    // or as a HashMap key is no longer found there.
    result = result * PRIME + ($addresses == null ? 43 : $addresses.hashCode());
    final Object $preferences = this.preferences;
    result = result * PRIME + ($preferences == null ? 43 : $preferences.hashCode());
    return result;
  }

  /**
   * Nested objects print through their own toString and lists in ArrayList's bracketed form; null
   * fields appear as the text null.
   */
  @Override
  public final String toString() {
    return "Job(id=" + this.id + ", number=" + this.number + ", ibookId=" + this.ibookId + ", evoId=" + this.evoId + ", street=" + this.street + ", cancelled=" + this.cancelled + ", status=" + this.status + ", instructions=" + this.instructions + ", clientName=" + this.clientName + ", clientPhone=" + this.clientPhone + ", lesseeCif=" + this.lesseeCif + ", passengerName=" + this.passengerName + ", assignationTime=" + this.assignationTime + ", pobTime=" + this.pobTime + ", finishingTime=" + this.finishingTime + ", bookTime=" + this.bookTime + ", creationTime=" + this.creationTime + ", jobBill=" + this.jobBill + ", jobSession=" + this.jobSession + ", jobFare=" + this.jobFare + ", account=" + this.account + ", accountName=" + this.accountName + ", accountNumber=" + this.accountNumber + ", accountReference=" + this.accountReference + ", addresses=" + this.addresses + ", preferences=" + this.preferences + ")";
  }
}
