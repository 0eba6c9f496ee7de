/*
 * Forwards log4j events to Android logcat, sending each of the six standard levels to the matching
 * Log method. The tag is the logger name, formatted by messageLayout's %c pattern, and the text
 * comes from the layout passed to the constructor. When an event carries a throwable, it is handed
 * to logcat as well so its trace is printed.
 */
package app.logging;

import android.util.Log;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Layout;
import org.apache.log4j.Level;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.Priority;
import org.apache.log4j.spi.LoggingEvent;

public final class LogcatAppender extends AppenderSkeleton {
    /**
     * This formats only the logger category, which is used as the logcat tag on every call.
     */
    public final Layout messageLayout = new PatternLayout("%c");

    public LogcatAppender(PatternLayout layout) {
        // The layout supplies the message body, and append reads it through getLayout() without a
        // null check.
        setLayout(layout);
    }

    /**
     * Nothing is released here because this appender opens no resource of its own.
     */
    @Override
    public final void close() {

    }

    @Override
    public final boolean requiresLayout() {
        // Returning true tells log4j configurators that this appender needs a layout, which append
        // depends on.
        return true;
    }

    @Override
    public final void append(LoggingEvent event) {
        // The switch matches the exact level integer, so any level not listed is dropped silently;
        // a custom level placed between WARN and ERROR, for example, is never logged.
        switch (event.getLevel().toInt()) {
            // FATAL goes to Log.wtf, the most severe logcat call.
            case Priority.FATAL_INT:
                if (event.getThrowableInformation() != null) {
                    Log.wtf(messageLayout.format(event), getLayout().format(event), event.getThrowableInformation().getThrowable());
                } else {
                    Log.wtf(messageLayout.format(event), getLayout().format(event));
                }
                break;
            case Priority.ERROR_INT:
                if (event.getThrowableInformation() != null) {
                    Log.e(messageLayout.format(event), getLayout().format(event), event.getThrowableInformation().getThrowable());
                } else {
                    Log.e(messageLayout.format(event), getLayout().format(event));
                }
                break;
            case Priority.WARN_INT:
                if (event.getThrowableInformation() != null) {
                    Log.w(messageLayout.format(event), getLayout().format(event), event.getThrowableInformation().getThrowable());
                } else {
                    Log.w(messageLayout.format(event), getLayout().format(event));
                }
                break;
            case Priority.INFO_INT:
                if (event.getThrowableInformation() != null) {
                    Log.i(messageLayout.format(event), getLayout().format(event), event.getThrowableInformation().getThrowable());
                } else {
                    Log.i(messageLayout.format(event), getLayout().format(event));
                }
                break;
            case Priority.DEBUG_INT:
                if (event.getThrowableInformation() != null) {
                    Log.d(messageLayout.format(event), getLayout().format(event), event.getThrowableInformation().getThrowable());
                } else {
                    Log.d(messageLayout.format(event), getLayout().format(event));
                }
                break;
            // TRACE is taken from Level because Priority has no trace constant, and it maps to
            // verbose logging.
            case Level.TRACE_INT:
                if (event.getThrowableInformation() != null) {
                    Log.v(messageLayout.format(event), getLayout().format(event), event.getThrowableInformation().getThrowable());
                } else {
                    Log.v(messageLayout.format(event), getLayout().format(event));
                }
                break;
            default:
                break;
        }
    }
}
