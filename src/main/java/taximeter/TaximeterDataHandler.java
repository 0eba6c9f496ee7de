/*
 * Single callback that takes a block of raw bytes to process.
 */
package taximeter;

public interface TaximeterDataHandler {
    void processBytes(byte[] bytes);
}
