/*
 * Replaces the whole log4j setup with two root appenders: a rolling file that writes
 * '##'-separated lines (time, thread, level, logger, message) and a logcat appender that prints
 * only the message, with the root level set to DEBUG.
 */
package app.logging;

import java.io.IOException;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.RollingFileAppender;
import org.apache.log4j.helpers.LogLog;

public final class LogConfigurator {

    private static final String FILE_NAME_PATTERN = "%d{yyyy-MM-dd HH:mm:ss.SSSZ}##%t##%p##%c##%m%n";
    public final Level level = Level.DEBUG;

    public final void configure(String fileName) {
        Logger rootLogger = Logger.getRootLogger();
        // The configuration is reset first so that calling configure again does not add duplicate
        // appenders to the root logger.
        LogManager.getLoggerRepository().resetConfiguration();
        LogLog.setInternalDebugging(false);

        rootLogger = Logger.getRootLogger();
        final PatternLayout fileLayout = new PatternLayout(FILE_NAME_PATTERN);
        RollingFileAppender rfAppender;
        try {
            rfAppender = new RollingFileAppender(fileLayout, fileName);
        } catch (final IOException e) {
            // A log file that cannot be opened is fatal, so the checked IOException is rethrown as
            // unchecked.
            throw new RuntimeException("Exception configuring log system", e);
        }
        // Each file holds at most 512 KiB and five backups are kept, so about 3 MiB of logs sit on
        // disk, counting the active file.
        rfAppender.setMaxBackupIndex(5);
        rfAppender.setMaximumFileSize(512 * 1024);
        // Every event is flushed at once so that lines logged just before a crash reach the file.
        rfAppender.setImmediateFlush(true);
        rootLogger.addAppender(rfAppender);

        rootLogger = Logger.getRootLogger();
        final PatternLayout consoleLayout = new PatternLayout("%m%n");
        final LogcatAppender consoleAppender = new LogcatAppender(consoleLayout);
        rootLogger.addAppender(consoleAppender);

        rootLogger.setLevel(level);
    }
}
