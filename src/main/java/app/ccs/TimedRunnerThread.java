/*
 * When started, passes delay unchanged to jobDao.deleteFinishedJobsBefore, so the deletion runs
 * off the thread that started it.
 */
package app.ccs;

public final class TimedRunnerThread extends Thread {
    public final CcsWebClient client;
    public final long delay;

    public TimedRunnerThread(CcsWebClient ccsWebClient, long delayMillis) {
        this.client = ccsWebClient;
        this.delay = delayMillis;
    }

    @Override
    public final void run() {
        this.client.jobDao.deleteFinishedJobsBefore(this.delay);
    }
}
