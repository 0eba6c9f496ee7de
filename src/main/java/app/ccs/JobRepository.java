/*
 * Turns a server job DTO into a local Job row and hands it to the job DAO, and save also sends the
 * DTO to the server. save writes locally first and then queues the update request, so the local
 * copy exists even when the request later fails. onJobUpdated handles the server's reply by giving
 * the current job the returned ccsId before keeping the reply locally.
 */
package app.ccs;

import com.lorvotix.ccs.client.dtos.JobDTO;

import app.core.ApiServiceFactory;
import app.dao.JobDao;
import app.job.model.Job;

/**
 * The taxi's jobs: each is kept in the local job table (what the job list, the statistics and the
 * housekeeping read), under its ccsId, and sent to the server.
 */
public final class JobRepository {
    public final JobDao jobDao;
    public final ApiServiceFactory webClient;

    public JobRepository(JobDao jobDao, ApiServiceFactory webClient) {
        this.jobDao = jobDao;
        this.webClient = webClient;
    }

    /** Keeps the job here (replacing the copy of the same ccsId), then sends it to the server. */
    public void save(JobDTO job) {
        keep(job);
        // enqueue returns at once, and UpdateJobCallback runs when the request completes or fails.
        webClient.api.updateJob(job.getCcsId(), job).enqueue(new CcsWebClient.UpdateJobCallback());
    }

    /** The server's copy of a job it created: the current job takes its ccsId, and it is kept here. */
    public void onJobUpdated(JobDTO job) {
        JobDTO current = AtmStatus.getInstance().currentJob;
        // With no current job, only the keep step runs. Otherwise whatever job is current takes
        // the returned ccsId.
        if (current != null) {
            current.setCcsId(job.getCcsId());
        }
        keep(job);
    }

    public void keep(JobDTO dto) {
        Job job = new Job();
        // The ccsId becomes the row id, so two DTOs with the same ccsId map to the same row key.
        job.id = dto.getCcsId();
        job.number = dto.getNumber();
        job.ibookId = dto.getIbookId();
        job.evoId = dto.getEvoId();
        job.street = dto.isStreet();
        job.cancelled = dto.isCancelled();
        job.status = dto.getStatus();
        job.instructions = dto.getInstructions();
        job.clientName = dto.getClientName();
        job.clientPhone = dto.getClientPhone();
        job.lesseeCif = dto.getLesseeCif();
        job.passengerName = dto.getPassengerName();
        job.assignationTime = dto.getAssignationTime();
        job.pobTime = dto.getPobTime();
        job.finishingTime = dto.getFinishingTime();
        job.bookTime = dto.getBookTime();
        job.creationTime = dto.getCreationTime();
        job.account = dto.isAccount();
        job.accountName = dto.getAccountName();
        job.accountNumber = dto.getAccountNumber();
        job.accountReference = dto.getAccountReference();
        // Relies on a new Job already holding jobBill, jobSession and jobFare objects; a null one
        // would throw here.
        job.jobBill.billNo = dto.getBillNo();
        job.jobBill.billDate = dto.getBillDate();
        job.jobBill.billTemplate = dto.getBillTemplate();
        job.jobSession.callsign = dto.getCallsign();
        job.jobSession.lessorName = dto.getLessorName();
        job.jobSession.lessorCif = dto.getLessorCif();
        job.jobSession.driverRegistration = dto.getDriverRegistration();
        job.jobSession.driverName = dto.getDriverName();
        job.jobSession.driverNI = dto.getDriverNI();
        job.jobSession.ownerOtherPhone = dto.getOwnerOtherPhone();
        job.jobSession.ownerName = dto.getOwnerName();
        job.jobSession.ownerNI = dto.getOwnerNI();
        job.jobFare.fixedPrice = dto.isFixedPrice();
        job.jobFare.evoFare = dto.getEvoFare();
        job.jobFare.fare = dto.getFare();
        job.jobFare.extra = dto.getExtra();
        job.jobFare.wait = dto.getWait();
        job.jobFare.kms = dto.getKms();
        // Runs on the calling thread, since this class has no background hand-off.
        jobDao.insertJob(job);
    }
}
