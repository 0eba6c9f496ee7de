/*
 * Turns an uncaught exception's stack trace into text, uploads it to an S3 bucket under a
 * per-user, time-stamped key, and then passes the crash on to the handler that was the default
 * when this object was built.
 */
package app.logging;

import android.content.Context;

import com.amazonaws.services.s3.AmazonS3;
import com.branovex.mobile.services.LogUploader;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;

import app.core.UserInfo;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    public static final Logger LOG = LoggerFactory.getLogger(CrashHandler.class);
    public final Thread.UncaughtExceptionHandler defaultHandler;
    public final String path;
    public final UserInfo config;
    public final Context context;
    public String stackTrace;

    public CrashHandler(Context context, String path, UserInfo config) {
        LOG.info("CustomExceptionHandler with path: " + path);
        this.path = path;
        this.context = context;
        this.config = config;

        // The handler is captured at construction, so whichever handler is default at that moment
        // receives every crash once the upload attempt ends.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    }

    @Override
    public final void uncaughtException(Thread t, Throwable e) {
        LOG.error("uncaughtException", e);
        // The full trace, causes included, is printed into a string so it can be uploaded as the
        // object body; it also stays in stackTrace.
        final StringWriter result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        e.printStackTrace(printWriter);
        stackTrace = result.toString();
        printWriter.close();

        // A null path turns the upload off, but the crash still reaches the default handler below.
        if (path != null) {
            try {
                LogUploader logUploader = new LogUploader(context, config);
                AmazonS3 s3Client = logUploader.s3Client;
                // The key has the form crashs/<user id>/<formatted time>, so each user's crashes
                // land in separate objects as long as their timestamps differ.
                s3Client.putObject("atmlogs-example", "crashs/" + UserInfo.getUserId() + "/" + LogUploader.dateFormat.format(new Date()), stackTrace);
            } catch (Exception uploadError) {
                // An upload failure is only logged, so the default handler still runs and the
                // crash is never swallowed here.
                LOG.error("crash report upload failed", uploadError);
            }
        }

        defaultHandler.uncaughtException(t, e);
    }


}
