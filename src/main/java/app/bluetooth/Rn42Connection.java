package app.bluetooth;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;
import java.util.Timer;
import java.util.TimerTask;

import w1.DeviceControl;
import app.voice.VoiceListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Connection to an RN42 Bluetooth module.
 */
public final class Rn42Connection implements DeviceControl {

    public static final Logger log = LoggerFactory.getLogger(Rn42Connection.class);
    /**
     * ISO-8859-1 maps each char 0-255 to exactly one byte, so these strings go to the device byte
     * for byte.
     */
    private static final Charset CHARSET = Charset.forName("ISO-8859-1");

    /* Values used to send data to the device. */
    private static final byte[] RETURN = "\r\n".getBytes(CHARSET);
    public static final byte[] ESCAPE_SEQUENCE = "$$$".getBytes(CHARSET);
    public static final byte[] SEPARATOR_BYTES = "---\n".getBytes(CHARSET);

    /* Further values used to talk to the device. */
    public static final byte[] SEP_BYTES = "&\n".getBytes(CHARSET);
    public static final byte[] STATUS_OFF_BYTES = "S*,0202\n".getBytes(CHARSET);
    public static final byte[] STATUS_ON_BYTES = "S*,0200\n".getBytes(CHARSET);
    private static final byte[] AOK = "AOK\r\n".getBytes(CHARSET);
    private static final byte[] ERR = "ERR\r\n".getBytes(CHARSET);

    public final VoiceListener settings;

    // Set by isConnected(), cleared by requestStatus(); selects the status command that is sent.
    public boolean connected;
    // Runs the periodic status commands and the setRequestToSpeechTime() timeout.
    public Timer timer;
    // Pending setRequestToSpeechTime() timeout, replaced by each later request.
    private TimerTask speechTimeout;

    public final CommandChannel commandChannel;
    public final CircularByteBuffer buffer;

    public volatile Thread readerThread;
    public volatile boolean stopped;

    /**
     * Construct a Connection to RN42.
     *
     * @param settings a listener for later events.
     */
    public Rn42Connection(VoiceListener settings) throws IOException, IllegalAccessException, InterruptedException, NoSuchMethodException, InvocationTargetException {
        this.settings = settings;
        this.commandChannel = new CommandChannel(this);
        this.buffer = new CircularByteBuffer();
    }

    /**
     * Applies a status line read from the device to the listener.
     */
    public static void applyCommand(final Rn42Connection connection, final String command) {
        // "4=OFF" produces no event, and lines other than the four handled are ignored. Matching
        // ignores case.
        if ("4=OFF".equalsIgnoreCase(command)) {
            return;
        }
        if ("4=ON".equalsIgnoreCase(command)) {
            connection.settings.onConnected();
        } else if ("2=OFF".equalsIgnoreCase(command)) {
            connection.settings.onMuteChanged(true);
        } else if ("2=ON".equalsIgnoreCase(command)) {
            connection.settings.onMuteChanged(false);
        }
    }

    /**
     * Start the communication.
     */
    @Override
    public synchronized void start() {

        commandChannel.start();
        stopped = false;

        // Cancel any pending tasks.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }

        // Send the status command sequence after a second, then every 2.6 seconds.
        timer = new Timer();
        // schedule() is fixed-delay, so a late run shifts later runs instead of causing a burst to
        // catch up. Each run sleeps 1100 + 100 + 100 + 100 = 1400 ms, less than the 2600 ms
        // period.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    // stopped is checked only at the start of a run; a run already past this point
                    // sends all its commands.
                    if (stopped) {
                        return;
                    }

                    commandChannel.writeCommand(ESCAPE_SEQUENCE);
                    Thread.sleep(1100);
                    commandChannel.writeCommand(SEP_BYTES);
                    Thread.sleep(100);
                    // connected is read on each run, so isConnected() and requestStatus() take effect
                    // from the next run.
                    if (connected) {
                        commandChannel.writeCommand(STATUS_ON_BYTES);
                    } else {
                        commandChannel.writeCommand(STATUS_OFF_BYTES);
                    }

                    Thread.sleep(100);
                    commandChannel.writeCommand(SEPARATOR_BYTES);
                    Thread.sleep(100);
                } catch (InterruptedException ignored) {
                } catch (Exception e) {
                    log.warn(e.getClass().getName() + " writing to bluetooth.", e);
                }
            }
        }, 1000, 2600);

        // Create a read thread to read from the connection.
        readerThread = new Thread(new Runnable() {

            @Override
            public void run() {
                // readLine returns only after a newline arrives, blocking on the buffer's 100 ms
                // polling while no data comes.
                final BufferedReader reader = new BufferedReader(new InputStreamReader(buffer.inputStream));
                while (!stopped && readerThread == Thread.currentThread()) {
                    try {
                        String strCommand = reader.readLine();
                        log.info("Readed from RN42: '" + strCommand + "'");
                        // At end of stream readLine returns null; applyCommand ignores it, since
                        // equalsIgnoreCase(null) is false.
                        applyCommand(Rn42Connection.this, strCommand);
                    } catch (IOException e) {
                        // stop() interrupts this thread. An interrupted sleep in the buffer
                        // arrives here as an IOException, and the loop then ends on stopped.
                        log.warn("Error reading from Circular buffer.", e);
                    } catch (Exception e) {
                        log.warn(e.getClass().getName() + " writing to bluetooth.", e);
                    }
                }
            }
        });

        readerThread.start();
    }

    /**
     * Stops the communication.
     */
    @Override
    public void stop() {
        stopped = true;

        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }

        if (readerThread != null) {
            readerThread.interrupt();
        }

        // Reset buffer.
        synchronized (buffer) {
            // Locks the same object the streams synchronize on, so this reset never lands inside a
            // read or write; buffered bytes are discarded.
            buffer.readPos = 0;
            buffer.writePos = 0;
            buffer.markPos = 0;
            buffer.outputClosed = false;
            buffer.inputClosed = false;
        }

        if (commandChannel != null) {
            commandChannel.shutdown();
        }
    }

    /**
     * Puts raw data into the buffer that the reader thread parses.
     * @param bytes specifies the raw data to write.
     */
    @Override
    public void write(byte[] bytes) {
        try {
            // With the constructor's settings this blocks the caller while the buffer is full,
            // until the reader thread drains it. Errors are logged and the data dropped.
            buffer.outputStream.write(bytes, 0, bytes.length);
        } catch (IOException e) {
            log.warn("IOException reading data from bluetooth.", e);
        }
    }

    @Override
    public void send(byte[] bytes) {
        commandChannel.writeCommand(bytes);
    }

    /**
     * Clears the connected flag.
     */
    @Override
    public void requestStatus() {
        connected = false;
    }

    /**
     * Sets the connected flag.
     * @return always true.
     */
    @Override
    public boolean isConnected() {
        connected = true;
        return true;
    }

    /**
     * Sets the connected flag and clears it again after <code>seconds</code> seconds.
     * @param seconds specifies the amount of time in seconds to stay connected; at least 2.
     * @return always true.
     */
    @Override
    public boolean setRequestToSpeechTime(byte seconds) {
        // Values below 2, including negative bytes, become 2; the largest byte value gives 127 s.
        // Example: 5 becomes 5000 ms.
        if (seconds < 2) {
            seconds = 2;
        }
        connected = true;
        // Reuse the running timer so the periodic task stays cancellable by stop().
        if (timer == null) {
            timer = new Timer();
        }
        if (speechTimeout != null) {
            speechTimeout.cancel();
        }
        speechTimeout = new TimerTask() {
            @Override
            public void run() {
                connected = false;
            }
        };
        timer.schedule(speechTimeout, seconds * 1000L);
        return true;
    }

    @Override
    public boolean setAlarm(boolean on) {
        // Always false; this connection does not control the speaker.
        return false;
    }

    @Override
    public boolean setMuted(boolean muted) {
        return false;
    }
}
