/*
 * Passes each frame unchanged to send on the DeviceControl it wraps; AppState builds one on each
 * connect.
 */
package f2;

import w1.DeviceControl;

/** The receipt printer wired to the box: frames go out over the box's link. */
public final class PrinterDevice {
    public final DeviceControl link;

    public PrinterDevice(DeviceControl link) {
        this.link = link;
    }

    public void print(byte[] frame) {
        link.send(frame);
    }
}
