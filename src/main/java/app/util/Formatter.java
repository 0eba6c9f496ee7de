/*
 * Converts a stored Job into the JobDTO the job list uses and turns hundredths into two-decimal
 * text. format copies the flat fields one by one, then copies the fields of three optional parts
 * (bill, session and fare) only when each part is present. Each call builds a fresh DTO and leaves
 * the Job unchanged.
 */
package app.util;

import com.lorvotix.ccs.client.dtos.JobDTO;

import java.util.Locale;

import app.job.model.Job;

public final class Formatter {

    /** Amounts are in hundredths: 1234 becomes "12.34". */
    public static String formatAmount(int amount) {
        // The separator follows the device locale, so 1234 gives "12.34" in an English locale and
        // "12,34" where a comma is the decimal mark; -5 gives "-0.05".
        return String.format(Locale.getDefault(), "%.2f", amount / 100f);
    }

    /**
     * A job kept on the phone as the job list shows it. Its addresses are not carried over: the
     * stored Address holds no fields.
     */
    @SuppressWarnings("unchecked")
    public static JobDTO format(Job job) {
        JobDTO dto = new JobDTO();
        // The job's local id is what fills the DTO's CCS id.
        dto.setCcsId(job.id);
        dto.setNumber(job.number);
        dto.setIbookId(job.ibookId);
        dto.setEvoId(job.evoId);
        dto.setStreet(job.street);
        dto.setCancelled(job.cancelled);
        dto.setStatus(job.status);
        dto.setInstructions(job.instructions);
        dto.setClientName(job.clientName);
        dto.setClientPhone(job.clientPhone);
        dto.setLesseeCif(job.lesseeCif);
        dto.setPassengerName(job.passengerName);
        dto.setAssignationTime(job.assignationTime);
        dto.setPobTime(job.pobTime);
        dto.setFinishingTime(job.finishingTime);
        dto.setBookTime(job.bookTime);
        dto.setCreationTime(job.creationTime);
        dto.setAccount(job.account);
        dto.setAccountName(job.accountName);
        dto.setAccountNumber(job.accountNumber);
        dto.setAccountReference(job.accountReference);
        // Preferences are appended to whatever list the new DTO already holds.
        dto.getPreferences().addAll(job.preferences);
        // The three optional parts are checked separately. When one is null, its DTO fields keep
        // whatever the new JobDTO started with, and the other parts are still copied.
        if (job.jobBill != null) {
            dto.setBillNo(job.jobBill.billNo);
            dto.setBillDate(job.jobBill.billDate);
            dto.setBillTemplate(job.jobBill.billTemplate);
        }
        if (job.jobSession != null) {
            dto.setCallsign(job.jobSession.callsign);
            dto.setLessorName(job.jobSession.lessorName);
            dto.setLessorCif(job.jobSession.lessorCif);
            dto.setDriverRegistration(job.jobSession.driverRegistration);
            dto.setDriverName(job.jobSession.driverName);
            dto.setDriverNI(job.jobSession.driverNI);
            dto.setOwnerOtherPhone(job.jobSession.ownerOtherPhone);
            dto.setOwnerName(job.jobSession.ownerName);
            dto.setOwnerNI(job.jobSession.ownerNI);
        }
        if (job.jobFare != null) {
            dto.setFixedPrice(job.jobFare.fixedPrice);
            dto.setEvoFare(job.jobFare.evoFare);
            dto.setFare(job.jobFare.fare);
            dto.setExtra(job.jobFare.extra);
            dto.setWait(job.jobFare.wait);
            dto.setKms(job.jobFare.kms);
        }
        return dto;
    }
}
