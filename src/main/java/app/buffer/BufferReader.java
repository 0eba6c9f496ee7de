/*
 * Reads 16-bit values from a ByteBuffer at indices counted from offset, with length bounding the
 * readable range.
 */
package app.buffer;

import java.nio.ByteBuffer;

public class BufferReader {

    public int offset;
    public int position;
    public int length;
    public ByteBuffer buffer;

    public BufferReader() {
        // Make sure the shared instance exists before any reads.
        androidx.emoji2.text.flatbuffer.Utf8.getDefault();
    }

    public final int readShort(int i) {
        // Indices at or beyond length yield 0 instead of reading the buffer.
        if (i < this.length) {
            return this.buffer.getShort(this.offset + i);
        }
        return 0;
    }
}
