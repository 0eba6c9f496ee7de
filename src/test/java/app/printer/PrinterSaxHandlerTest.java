package app.printer;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorvotix.ccs.client.dtos.JobDTO;
import com.lorvotix.ccs.client.dtos.SessionDTO;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

public class PrinterSaxHandlerTest {

    /** A job without addresses: the lines that depend on the pickup or the destination are left out, the others printed. */
    @Test
    public void linesOnMissingAddressesAreLeftOut() throws Exception {
        PrinterSaxHandler handler = new PrinterSaxHandler(null, null);
        handler.startJob(new JobDTO(), new SessionDTO());
        String template = "<receipt><text dependsOn=\"pickupZone\">Zone <data key=\"pickupZone\"/></text>"
                + "<text dependsOn=\"pickupAddress\">From <data key=\"pickupAddress\"/></text>"
                + "<text dependsOn=\"destinationAddress\">To <data key=\"destinationAddress\"/></text><text>Thanks</text></receipt>";
        SAXParserFactory.newInstance().newSAXParser().parse(new ByteArrayInputStream(template.getBytes(ISO_8859_1)), handler);
        List<byte[]> frames = handler.finish();
        // the text line, then the paper fed
        assertEquals(2, frames.size());
        assertTrue(new String(frames.get(0), ISO_8859_1).contains("Thanks\r"));
    }
}
