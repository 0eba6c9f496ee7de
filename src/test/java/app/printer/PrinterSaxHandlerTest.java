package app.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.lorvotix.ccs.client.dtos.JobDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import f2.PrinterDevice;
import w1.AppState;
import w1.DeviceControl;

@RunWith(RobolectricTestRunner.class)
public class PrinterSaxHandlerTest {

    /** The receipt as MainService.printReceipt makes it: fleet template + job, each frame to AppState.print. */
    @Test
    public void receiptFramesHoldTheJobLines() throws Exception {
        String template = "<receipt><text bold=\"true\">Client: <data key=\"clientName\"/></text>"
                + "<text dependsOn=\"serviceId\">Service <data key=\"serviceId\"/></text></receipt>";
        JobDTO job = new JobDTO();
        job.setClientName("Ana Ruiz");
        job.setNumber(4711);

        List<byte[]> sent = new ArrayList<>();
        AppState state = new AppState(null, null, "00:11", 2, 0, null, null, null);
        state.device = new PrinterDevice(new Sink(sent));

        PrinterSaxHandler handler = new PrinterSaxHandler(null, null);
        handler.startJob(job, null);
        SAXParserFactory.newInstance().newSAXParser()
                .parse(new ByteArrayInputStream(template.getBytes(StandardCharsets.UTF_8)), handler);
        for (byte[] frame : (LinkedList<byte[]>) handler.finish()) {
            state.print(frame);
        }

        assertEquals(3, sent.size());
        String first = new String(sent.get(0), StandardCharsets.ISO_8859_1);
        assertEquals(0x02, sent.get(0)[0]);
        assertEquals(0x03, sent.get(0)[sent.get(0).length - 1]);
        assertTrue(first, first.contains("Client: Ana Ruiz\r"));
        assertTrue(new String(sent.get(1), StandardCharsets.ISO_8859_1).contains("Service 4711\r"));
    }

    static final class Sink implements DeviceControl {
        final List<byte[]> sent;
        Sink(List<byte[]> sent) { this.sent = sent; }
        public void start() { }
        public void stop() { }
        public void write(byte[] bytes) { }
        public void send(byte[] bytes) { sent.add(bytes); }
        public void requestStatus() { }
        public boolean isConnected() { return true; }
        public boolean setRequestToSpeechTime(byte seconds) { return true; }
        public boolean setAlarm(boolean on) { return true; }
        public boolean setMuted(boolean muted) { return true; }
    }
}
