package app.buffer;

import java.nio.ByteBuffer;

public class BufferReader {

    public int offset;
    public int position;
    public int length;
    public ByteBuffer buffer;

    public BufferReader() {
        // Make sure the shared instance exists before any reads.
        if (a2.a_2.u == null) {
            a2.a_2.u = new a2.a_2();
        }
    }

    /**
     * i is a byte offset from offset; any i at or beyond length reads as 0 instead of throwing.
     */
    public final int readShort(int i) {
        if (i < this.length) {
            return this.buffer.getShort(this.offset + i);
        }
        return 0;
    }
}
