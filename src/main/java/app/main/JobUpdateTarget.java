package app.main;

/**
 * What a JobUpdateCallback hands the server's copy of a job to: the service, whose jobManager
 * keeps it.
 */
public interface JobUpdateTarget {
}
