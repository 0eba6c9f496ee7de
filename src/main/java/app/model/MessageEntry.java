package app.model;

import java.io.Serializable;

/** One line of the message history that MainService keeps in the file "messageList". */
public final class MessageEntry implements Serializable {
    public static final int INCOMING = 0;
    public static final int OUTGOING = 1;
    public final int direction;
    public final long timestamp;
    public final String text;

    public MessageEntry(int direction, long timestamp, String text) {
        this.direction = direction;
        this.timestamp = timestamp;
        this.text = text;
    }
}
