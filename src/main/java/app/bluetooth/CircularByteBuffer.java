package app.bluetooth;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A circular byte buffer that allows one thread to write bytes while another thread
 * reads bytes.
 * <p>
 * Reads wait until data is available. Writes wait until there is room in the buffer,
 * unless {@link #throwWhenFull} is false; then a write to a full buffer throws a
 * {@link CircularBufferFullException}. With {@link #compactOnWrite} set, the buffer
 * doubles in size instead of waiting.
 * </p>
 * <p>
 * The input stream supports mark and reset: the bytes from the mark onwards are kept
 * until more than the mark's read limit has been read past it.
 * </p>
 */
public final class CircularByteBuffer {

    /**
     * Holds no state of its own; all positions and flags are fields of the enclosing buffer and
     * are read and changed under its lock.
     */
    public final class CircularInputStream extends InputStream {
        // Reads the bytes of the enclosing CircularByteBuffer.

        /*
         *
         * InputStream Methods
         *
         */

        /**
         * Reads a single byte.
         * <p>
         * If the buffer is empty and the buffer is {@link CircularByteBuffer#outputClosed closed}
         * for write, then this method returns -1.</br>
         * If the buffer is empty and the buffer is not closed for write, then this
         * method blocks until data is available to return.</br>
         * Otherwise, this method returns a single byte from this buffer.
         * </p>
         *
         * @return the next byte, or -1 if no bytes are available because the buffer has
         * been closed for write.
         * @throws IOException if the buffer is closed or the block operation is interrupted.
         */
        @Override
        public int read() throws IOException {
            // Polls every 100 ms instead of waiting on the lock. The sleep runs outside the
            // synchronized block so the writer can add data meanwhile.
            while (true) {
                synchronized (CircularByteBuffer.this) {
                    if (inputClosed) {
                        throw new IOException("InputStream has been closed;"
                                + " cannot read from a closed InputStream.");
                    }
                    // If data is available, read it from the buffer.
                    int available = available2();
                    if (available > 0) {
                        // Masking gives 0..255, so a stored 0xFF is not mistaken for the
                        // end-of-stream value -1.
                        final int result = buffer[readPos] & 0xFF;
                        readPos++;
                        if (readPos == buffer.length) {
                            readPos = 0;
                        }
                        // Check if we need to reset the markPos if more than markLimit bytes have
                        // been buffered since the previous mark.
                        int buffered = (markPos <= readPos) ? (readPos - markPos)
                                : (buffer.length - (markPos - readPos));
                        // Once the limit is passed markLimit becomes 0. From then on every read
                        // moves markPos along with readPos, so the writer can reuse the bytes
                        // already read.
                        if (buffered > markLimit) {
                            markPos = readPos;
                            markLimit = 0;
                        }
                        return result;
                    }

                    // If writer is closed, return end of stream.
                    if (outputClosed) {
                        // End of stream is reported only after every buffered byte has been read
                        // and the output is closed.
                        return -1;
                    }
                }
                // If blocking read, wait a bit for more data to arrive.
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                    throw new IOException(
                            "Blocking read operation interrupted.");
                }
            }
        }

        /**
         * Skips n bytes.
         * <p>
         * If the buffer is empty and the buffer is {@link CircularByteBuffer#outputClosed closed}
         * for write, then this method return 0.</br>
         * If the buffer is empty and the buffer is not closed for write, then this
         * method blocks until at least 1 byte is available to skip.</br>
         * Otherwise, this method skips up to n bytes and returns the exact number skipped.
         * </p>
         *
         * @return the number of bytes skipped, or zero if the output is closed
         * and no bytes remain to be input.
         * @throws IOException if the buffer is closed or the blocking operation is interrupted.
         */
        @Override
        public long skip(long n) throws IOException {
            while (true) {
                synchronized (CircularByteBuffer.this) {
                    if (inputClosed) {
                        throw new IOException("InputStream has been closed;"
                                + " cannot skip bytes on a closed InputStream.");
                    }
                    // If data is available, read it from the buffer.
                    int available = available2();
                    // Same bookkeeping as read, but only readPos moves; no bytes are copied.
                    if (available > 0) {
                        final int dsize = (int) Math.max(0L, Math.min(n, available));
                        int toSkip = dsize;
                        int toCopyToEnd = Math.min(dsize, buffer.length - readPos);
                        int toCopyFromStart = toSkip - toCopyToEnd;
                        // Example with 1024 bytes: readPos 1000 and 50 bytes to skip give 24 to
                        // the end and 26 from the start, so readPos becomes 26.
                        if (toCopyFromStart > 0) {
                            readPos = toCopyFromStart;
                        } else {
                            readPos += dsize;
                        }
                        if (readPos == buffer.length) {
                            readPos = 0;
                        }
                        // Check if we need to reset the markPos if more than markLimit bytes have
                        // been buffered since the previous mark.
                        int buffered = (markPos <= readPos) ? (readPos - markPos)
                                : (buffer.length - (markPos - readPos));
                        if (buffered > markLimit) {
                            markPos = readPos;
                            markLimit = 0;
                        }
                        return dsize;
                    }

                    // If writer is closed, return end of stream.
                    if (outputClosed) {
                        // Returns 0, not -1, at end of stream, as InputStream.skip does.
                        return 0;
                    }
                }
                // If blocking read, wait a bit for more data to arrive.
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                    throw new IOException(
                            "Blocking read operation interrupted.");
                }
            }
        }

        /**
         * Reads as much data as possible from this buffer into the given byte array.
         * <p>
         * If the buffer is empty and the buffer is {@link CircularByteBuffer#outputClosed closed}
         * for write, then this method returns -1.</br>
         * If the buffer is empty and the buffer is not closed for write, then this
         * method blocks until data is available to return.</br>
         * Otherwise, this method reads the available data, up to the array's length.
         * </p>
         *
         * @return the number of bytes read into the input array, or -1 if no bytes are available
         * because the buffer has been closed for write.
         * @throws IOException if the buffer is closed or the blocking read operation is interrupted.
         */
        @Override
        public int read(final byte target[]) throws IOException {
            return read(target, 0, target.length);
        }

        /**
         * Reads as much data as possible from this buffer into the given byte array,
         * beginning at the specified offset.
         * <p>
         * If the buffer is empty and the buffer is {@link CircularByteBuffer#outputClosed closed}
         * for write, then this method returns -1.</br>
         * If the buffer is empty and the buffer is not closed for write, then this
         * method blocks until data is available to return.</br>
         * Otherwise, this method reads the available data, up to the given length.
         * </p>
         *
         * @return the number of bytes read into the input array, or -1 if no bytes are available
         * because the buffer has been closed for write.
         * @throws IOException if the buffer is closed or the blocking read operation is interrupted.
         */
        @Override
        public int read(final byte target[], final int offset, final int length)
                throws IOException {
            while (true) {
                synchronized (CircularByteBuffer.this) {
                    if (inputClosed) {
                        throw new IOException("InputStream has been closed;"
                                + " cannot read from a closed InputStream.");
                    }
                    // If data is available, read it from the buffer.
                    int available = available2();
                    if (available > 0) {
                        // A length of 0 returns 0 when data is available, but still blocks while
                        // the buffer is empty and the output is open.
                        final int dsize = Math.min(length, available);
                        int toCopyToEnd = Math.min(dsize, buffer.length - readPos);
                        int toCopyFromStart = dsize - toCopyToEnd;
                        System.arraycopy(buffer, readPos, target, offset, toCopyToEnd);
                        // A wrapped read takes two copies: first up to the array end, then the
                        // rest from index 0.
                        if (toCopyFromStart > 0) {
                            System.arraycopy(buffer, 0, target, offset + toCopyToEnd,
                                    toCopyFromStart);
                            readPos = toCopyFromStart;
                        } else {
                            readPos += dsize;
                        }
                        // readPos equals buffer.length only when the copy ended exactly at the
                        // array end.
                        if (readPos == buffer.length) {
                            readPos = 0;
                        }
                        // Check if we need to reset the markPos if more than markLimit bytes have
                        // been buffered since the previous mark.
                        int buffered = (markPos <= readPos) ? (readPos - markPos)
                                : (buffer.length - (markPos - readPos));
                        if (buffered > markLimit) {
                            markPos = readPos;
                            markLimit = 0;
                        }
                        return dsize;
                    }

                    // If writer is closed, return end of stream.
                    if (outputClosed) {
                        return -1;
                    }
                }
                // If blocking read, wait a bit for more data to arrive.
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                    throw new IOException(
                            "Blocking read operation interrupted.");
                }
            }
        }

        /**
         * Returns the number of bytes available for reading.
         */
        @Override
        public int available() throws IOException {
            synchronized (CircularByteBuffer.this) {
                // After close this throws rather than returning 0.
                if (inputClosed) {
                    throw new IOException("InputStream has been closed,"
                            + " it is not ready.");
                }
                return available2();
            }
        }

        /*
         *
         * Optional InputStream methods.
         *
         */

        /**
         * Marks the current position in this input stream, if the read limit is smaller
         * than the buffer.
         */
        @Override
        public void mark(int readlimit) {
            synchronized (CircularByteBuffer.this) {
                // A read limit of buffer.length - 1 or more is silently ignored and the previous
                // mark stays. With 1024 bytes the largest accepted limit is 1022.
                if (buffer.length - 1 > readlimit) {
                    markLimit = readlimit;
                    markPos = readPos;
                }
            }
        }

        /**
         * Returns true; mark/reset operations are supported as far as
         * the buffer size.
         */
        @Override
        public boolean markSupported() {
            return true;
        }

        /**
         * Resets the buffer to the marked position.
         */
        @Override
        public void reset() throws IOException {
            synchronized (CircularByteBuffer.this) {
                if (inputClosed) {
                    throw new IOException("InputStream has been closed;"
                            + " cannot reset a closed InputStream.");
                }
                // Bytes read since the mark are returned again. If the limit was passed, markPos
                // has been following readPos, so this leaves readPos where it is.
                CircularByteBuffer.this.readPos = markPos;
            }
        }

        /**
         * Closes this input stream; later reads and writes on the buffer fail.
         */
        @Override
        public void close() {
            synchronized (CircularByteBuffer.this) {
                // Only sets the flag; buffered bytes stay, and reads and writes throw from now on.
                inputClosed = true;
            }
        }
    }


    /**
     * Holds no state of its own; it writes through the enclosing buffer's fields under the same
     * lock the input stream uses.
     */
    public final class CircularOutputStream extends OutputStream {
        // Writes bytes into the enclosing CircularByteBuffer.

        /*
         *
         * OutputStream methods.
         *
         */

        /**
         * Writes a single byte to this buffer.
         * <p>
         * If the output stream is closed, this method throws an IOException.<br/>
         * If the available space in this buffer is less than 1 byte and
         * {@link CircularByteBuffer#compactOnWrite} is set, the buffer grows first.<br/>
         * If there is still no space and {@link CircularByteBuffer#throwWhenFull} is false,
         * then this method throws a {@link CircularBufferFullException}.<br/>
         * If there is still no space and {@link CircularByteBuffer#throwWhenFull} is true,
         * then this method blocks until space is available to write the byte.<br/>
         * Otherwise, this method writes a single byte to this buffer.
         * </p>
         */
        @Override
        public void write(final int datum) throws IOException {
            boolean writeOK = false;
            while (!writeOK) {
                synchronized (CircularByteBuffer.this) {
                    if (outputClosed) {
                        throw new IOException("OutputStream has been closed;"
                                + " cannot write to a closed OutputStream.");
                    }
                    if (inputClosed) {
                        throw new IOException("Buffer closed by InputStream;"
                                + " cannot write to a closed buffer.");
                    }
                    int free;
                    while (true) {
                        free = freeSpace(CircularByteBuffer.this);
                        // With compactOnWrite set, the buffer grows until at least one byte fits,
                        // so the full-buffer paths below are not reached.
                        if ((!compactOnWrite) || (free >= 1)) {
                            break;
                        }
                        compact(CircularByteBuffer.this);
                    }
                    // With throwWhenFull false a full buffer throws at once. With it true nothing
                    // is written, and the loop sleeps outside the lock so the reader can free
                    // space.
                    if ((!throwWhenFull) && (free < 1)) {
                        throw new CircularBufferFullException(
                                "CircularByteBuffer is full; cannot write 1 byte");
                    }
                    if (free > 0) {
                        // Only the low 8 bits of datum are stored, as OutputStream.write(int)
                        // requires.
                        buffer[writePos] = (byte) (datum & 0xFF);
                        writePos++;
                        if (writePos == buffer.length) {
                            writePos = 0;
                        }
                        writeOK = true;
                    }
                }
                // If blocking write, wait a bit for more space to be available;
                // otherwise we already wrote the bytes so break out of the loop.
                if (!writeOK) {
                    try {
                        Thread.sleep(100);
                    } catch (Exception e) {
                        throw new IOException(
                                "Waiting for available space in buffer interrupted.");
                    }
                }
            }
        }

        /**
         * Writes all bytes in the given array to this buffer.
         * <p>
         * Behaves as {@link #write(byte[], int, int)} over the whole array.
         * </p>
         */
        @Override
        public void write(final byte[] data) throws IOException {
            write(data, 0, data.length);
        }

        /**
         * Writes the given number of bytes from the given array to this buffer,
         * beginning at the specified offset.
         * <p>
         * If the output stream is closed, this method throws an IOException.<br/>
         * If the available space in this buffer is less than the input length and
         * {@link CircularByteBuffer#compactOnWrite} is set, the buffer grows first.<br/>
         * If there is still not enough space and {@link CircularByteBuffer#throwWhenFull}
         * is false, then this method throws a {@link CircularBufferFullException}.<br/>
         * Otherwise, this method writes what fits and blocks until space is available
         * to write the rest.
         * </p>
         */
        @Override
        public void write(final byte[] data, int offset, int length)
                throws IOException {
            // What fits is copied under the lock, then the lock is released for 100 ms before the
            // rest. Other writers may put their bytes between the parts.
            while (length > 0) {
                synchronized (CircularByteBuffer.this) {
                    if (outputClosed) {
                        throw new IOException("OutputStream has been closed;"
                                + " cannot write to a closed OutputStream.");
                    }
                    if (inputClosed) {
                        throw new IOException("Buffer closed by InputStream;"
                                + " cannot write to a closed buffer.");
                    }
                    int free;
                    while (true) {
                        free = freeSpace(CircularByteBuffer.this);
                        // Grows until the whole remaining length fits, which may double the array
                        // several times for one large write.
                        if ((!compactOnWrite) || (free >= length)) {
                            break;
                        }
                        compact(CircularByteBuffer.this);
                    }
                    // With throwWhenFull false, a part that does not fully fit throws before
                    // anything of it is copied.
                    if ((!throwWhenFull) && (free < length)) {
                        throw new CircularBufferFullException(
                                "CircularByteBuffer is full; cannot write "
                                        + length + " bytes");
                    }
                    final int dsize = Math.min(length, free);
                    int toCopyToEnd = Math.min(dsize, buffer.length - writePos);
                    int toCopyFromStart = Math.min(dsize - toCopyToEnd,
                            buffer.length - markPos - 1);
                    final int written = toCopyToEnd + toCopyFromStart;
                    if (toCopyToEnd > 0) {
                        System.arraycopy(data, offset, buffer, writePos, toCopyToEnd);
                    }
                    if (toCopyFromStart > 0) {
                        System.arraycopy(data, offset + toCopyToEnd,
                                buffer, 0, toCopyFromStart);
                        writePos = toCopyFromStart;
                    } else {
                        writePos += written;
                    }
                    // writePos equals buffer.length only when the copy ended exactly at the array
                    // end.
                    if (writePos == buffer.length) {
                        writePos = 0;
                    }
                    offset += written;
                    length -= written;
                }
                // If blocking write, wait a bit for more space to be available;
                // otherwise we already wrote the bytes so break out of the loop.
                if (length > 0) {
                    try {
                        Thread.sleep(100);
                    } catch (Exception e) {
                        throw new IOException(
                                "Waiting for available space in buffer interrupted.");
                    }
                }
            }
        }

        /*
         *
         * Optional OutputStream Methods
         *
         */

        /**
         * Only checks that neither end of the buffer has been closed.
         */
        @Override
        public void flush() throws IOException {
            // Nothing is held back, so bytes are visible to the reader as soon as write returns;
            // this only checks state.
            synchronized (CircularByteBuffer.this) {
                if (outputClosed) {
                    throw new IOException("OutputStream has been closed;"
                            + " cannot flush a closed OutputStream.");
                }
                if (inputClosed) {
                    throw new IOException("Buffer closed by inputStream;"
                            + " cannot flush.");
                }
            }
        }

        /**
         * Closes this output stream.<br/>
         * Note: in this implementation, this method does not close an input stream
         * connected to this buffer.
         */
        @Override
        public void close() throws IOException {
            synchronized (CircularByteBuffer.this) {
                // flush runs only on the first close. A second close does not fail on the output
                // being closed, but it still throws if the input side was closed first.
                if (!CircularByteBuffer.this.outputClosed) {
                    flush();
                }
                CircularByteBuffer.this.outputClosed = true;
            }
        }
    }

    // -----------------------------------------------------------------------------------
    /* Static Members. */
    // -----------------------------------------------------------------------------------

    /**
     * Returns the number of bytes available for the writer to immediately write to the buffer.
     *
     * @return the number of bytes that would fit immediately.
     */
    public static int freeSpace(final CircularByteBuffer buffer) {
        // Space is counted up to the mark, not the read position, so bytes kept for reset are
        // never overwritten. One slot always stays empty, so writePos equal to markPos means empty
        // rather than full. With 1024 bytes, mark 0 and write 1023 this gives 0; with mark 10 and
        // write 5 it gives 4.
        if (buffer.writePos < buffer.markPos) {
            return buffer.markPos - buffer.writePos - 1;
        } else {
            return buffer.buffer.length - 1 - (buffer.writePos - buffer.markPos);
        }
    }

    /**
     * Doubles the size of the buffer, keeping the data from the mark onwards.
     *
     * @param buffer the buffer to grow.
     */
    public static void compact(final CircularByteBuffer buffer) {
        // Always doubles, even when less would do; the write methods call this in a loop until
        // enough space is free.
        final byte[] old = buffer.buffer;
        final byte[] grown = new byte[old.length * 2];

        // The number of bytes from markPos to readPos, which becomes the new read position
        // once the mark has moved to the start of the buffer.

        int length = (buffer.markPos <= buffer.readPos) ? (buffer.readPos - buffer.markPos)
                : (old.length - (buffer.markPos - buffer.readPos));

        // Copy everything from the mark up to the write position to the start of the
        // new buffer.

        int nWrite = buffer.available2();
        // In that example the data wraps, so 24 bytes from index 1000 go to 0 and 20 bytes from
        // index 0 go to 24. In the new 2048-byte array readPos becomes 10 and writePos 44.
        if (buffer.markPos <= buffer.writePos) {
            System.arraycopy(old, buffer.markPos, grown, 0, buffer.writePos - buffer.markPos);
        } else {
            System.arraycopy(old, buffer.markPos, grown, 0, old.length - buffer.markPos);
            System.arraycopy(old, 0, grown, old.length - buffer.markPos, buffer.writePos);
        }

        buffer.buffer = grown;
        // Bytes before the mark are dropped, and the mark moves to the start.
        buffer.markPos = 0;
        buffer.readPos = length;
        buffer.writePos = length + nWrite;
    }

    // -----------------------------------------------------------------------------------
    /* Members. */
    // -----------------------------------------------------------------------------------

    /**
     * The data array containing buffered bytes.
     */
    public byte[] buffer = new byte[1024];

    /**
     * The current read position in the buffer.
     * <p>
     * This is moved back to the mark by {@link CircularInputStream#reset}.
     * </p>
     */
    public volatile int readPos = 0;

    /**
     * The current write position in the buffer.
     */
    public volatile int writePos = 0;

    /**
     * The position of the mark; the writer does not overwrite bytes from here on.
     */
    public volatile int markPos = 0;

    /**
     * How many bytes may be read past the mark before the mark is dropped.
     */
    public volatile int markLimit = 0;

    /**
     * A boolean controlling whether compact will be used to create space in the buffer if
     * writing to it is blocked.
     */
    public volatile boolean compactOnWrite = false;

    /**
     * When false, writing to a full buffer throws a {@link CircularBufferFullException}
     * instead of waiting for space.
     */
    public boolean throwWhenFull = true;

    /**
     * The input stream.
     * Closing this stream sets inputClosed.
     */
    public final CircularInputStream inputStream = new CircularInputStream();

    /**
     * Indicates whether the input stream has been closed.
     */
    public boolean inputClosed = false;

    /**
     * The output stream.
     * Closing this stream sets outputClosed.
     */
    public final CircularOutputStream outputStream = new CircularOutputStream();

    /**
     * Indicates whether the output stream has been closed.
     */
    public boolean outputClosed = false;

    /**
     * Construct a default instance of CircularByteBuffer.
     * <p>
     * The buffer holds 1024 bytes, does not grow, and writers wait while it is full.
     * </p>
     */
    public CircularByteBuffer() {
        compactOnWrite = false;
        throwWhenFull = true;
    }

    /**
     * Returns the number of bytes available for the reader to immediately read.
     *
     * @return the number of bytes that would fill immediately (and not block).
     */
    public final int available2() {
        // Example: with 1024 bytes, readPos 1000 and writePos 24, the wrapped case gives 1024 -
        // 976 = 48 bytes.
        if (readPos <= writePos) {
            return writePos - readPos;
        } else {
            return buffer.length - (readPos - writePos);
        }
    }

}
