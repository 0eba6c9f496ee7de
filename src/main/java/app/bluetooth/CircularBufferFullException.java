/*
 * An IOException subtype that carries only a message and no extra state.
 */
package app.bluetooth;

import java.io.IOException;

public final class CircularBufferFullException extends IOException {
    public CircularBufferFullException(String message) {
        super(message);
    }
}
