/*
 * Turns a printer template, streamed through a SAX parser, into a list of framed byte packets, one
 * per printed line. Call startJob first to supply the job and session. The parser then drives
 * startElement, characters and endElement. A text element decides whether its line prints and sets
 * the wide and emphasis modes. Data and currency elements append job or session values, and
 * characters appends literal text, all into the shared line buffer. When a text element ends, the
 * buffer is cleaned, wrapped into a frame by wrapPayload and reset. Call finish last: it adds a
 * trailer frame and returns the collected list.
 */
package app.printer;

import com.lorvotix.ccs.client.dtos.AddressDTO;
import com.lorvotix.ccs.client.dtos.JobDTO;
import com.lorvotix.ccs.client.dtos.SessionDTO;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import app.core.AddressFormatter;
import app.core.ZoneCache;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Custom SAX handler to read the printer xml and convert into the correct
 * format for the printer
 */
public final class PrinterSaxHandler extends DefaultHandler {

    public static final Logger log = LoggerFactory.getLogger(PrinterSaxHandler.class);

    /**
     * Holds the finished frames in print order. startJob clears this list, and finish returns this
     * same list object, so starting another job on the handler empties a list already handed out.
     */
    public final LinkedList frames = new LinkedList<>();

    /**
     * Both job and session must be set through startJob before parsing, because startElement reads
     * them without null checks.
     */
    public JobDTO job;
    public SessionDTO session;

    public final ZoneCache zoneLookup;
    public final AddressFormatter addressFormatter;

    /**
     * Collects the encoded bytes of the current line until endElement turns them into a frame.
     */
    public ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    /**
     * These mode flags persist across lines, so a mode change is written only when a line's style
     * differs from the previous printed line.
     */
    public boolean bold;
    public boolean wide;
    public boolean emphasis;
    /**
     * Set afresh at the start of every text element, this flag gates data, currency and literal
     * text and decides whether endElement emits a frame.
     */
    public boolean printThisLine;

    public PrinterSaxHandler(ZoneCache zoneLookup, AddressFormatter addressFormatter) {
        this.zoneLookup = zoneLookup;
        this.addressFormatter = addressFormatter;
    }



    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) {
        try {
            if ("text".equals(qName)) {
                // A line with no dependsOn attribute always prints. With one, the matching case
                // below overwrites this default.
                printThisLine = true;

                String lineDependence = attributes.getValue("dependsOn");

                if (lineDependence != null) {
                    String address;

                    switch (lineDependence) {
                        case "serviceId":
                            // The line shows only when the job number is non-zero, which matches
                            // the data case that writes nothing for zero.
                            printThisLine = job.getNumber() != 0;
                            break;
                            
                        case "pickupAddress":
                            // The line shows only when the formatted address is non-null and
                            // non-empty. This is the same formatting the data element later
                            // prints.
                            address = job.getAddress(0) == null ? null :
                                 addressFormatter.format(job.getAddress(0), false);
                            enableIfNotEmpty(address);
                            break;

                        case "destinationAddress":
                            address = job.getAddress(-1) == null ? null : addressFormatter.format(job.getAddress(-1), false);
                            enableIfNotEmpty(address);
                            break;

                        case "instructions":
                            enableIfNotEmpty(job.getInstructions());
                            break;

                        case "clientName":
                            enableIfNotEmpty(job.getClientName());
                            break;

                        case "clientPhone":
                            enableIfNotEmpty(job.getClientPhone());
                            break;

                        case "account":
                            enableIfNotEmpty(job.getAccountName());
                            break;

                        case "accountNumber":
                            enableIfNotEmpty(job.getAccountNumber());
                            break;

                        case "accountReference":
                            enableIfNotEmpty(job.getAccountReference());
                            break;

                        // Both attribute spellings share one branch, and the data switch below
                        // treats them the same way.
                        case "ownerOtherPhone":
                        case "otherPhone":
                            String ownerOtherPhone = session.getVehicleDTO().getOwnerDTO().getOtherPhone();
                            enableIfNotEmpty(ownerOtherPhone);
                            break;

                        case "registration":
                            String registration = session.getVehicleDTO().getRegistration();
                            enableIfNotEmpty(registration);
                            break;

                        case "ownerNiNumber":
                        case "niNumber":
                            String niNumber = session.getVehicleDTO().getOwnerDTO().getNiNumber();
                            enableIfNotEmpty(niNumber);
                            break;

                        case "driverName":
                            String driverName = session.getDriverDTO().getForenames()
                                     + " " +
                                    session.getDriverDTO().getSurname();
                            enableIfNotEmpty(driverName);
                            break;

                        case "ownerName":
                            String ownerName = session.getVehicleDTO().getOwnerDTO().getForenames()
                                     + " " +
                                    session.getVehicleDTO().getOwnerDTO().getSurname();
                            enableIfNotEmpty(ownerName);
                            break;

                        case "pickupZone":
                            String pickupZone = job.getAddress(0) == null ? null : job.getAddress(0).getZoneId();
                            enableIfNotEmpty(pickupZone);
                            break;

                        case "destinationZone":
                            AddressDTO destAddress = job.getAddress(-1);

                            // A missing destination address hides the line. Otherwise the zone id
                            // alone must be non-empty, even though the printed value is the
                            // looked-up zone name.
                            if (destAddress == null) {
                              printThisLine = false;
                            } else {
                              String destinationZone
                                    = destAddress.getZoneId();
                              enableIfNotEmpty(destinationZone);
                            }

                            break;

                        // An unknown dependsOn value still prints the line, so a misspelt
                        // dependency shows up as an always-printed line rather than a hidden one.
                        default:
                            printThisLine = true;
                            break;
                    }
                }

                if (printThisLine) {
                    String styleBold = attributes.getValue("bold");
                    String styleEmphasis = attributes.getValue("");
                    String styleWide = attributes.getValue("wide");

                    // Only the exact string "true" enables a style. A missing attribute, or any
                    // other value, counts as false.
                    boolean isWide = styleWide != null &&
                            "true".equals(styleWide);
                    boolean isBold = styleBold != null &&
                            "true".equals(styleBold);
                    boolean isEmphasis = styleEmphasis != null &&
                            "true".equals(styleEmphasis);

                    // Bytes are written only on a change from the state carried over from earlier
                    // lines, so a run of wide lines produces a single switch.
                    if (wide != isWide) {
                        wide = isWide;

                        if (wide) {
                            buffer.write(      new byte[] {});
                        } else {
                            buffer.write(      new byte[] {});
                        }
                    }

                    if (emphasis != isEmphasis) {
                        emphasis = isEmphasis;

                        if (emphasis) {
                            buffer.write(        new byte[] {});
                        } else {
                            buffer.write(        new byte[] {});
                        }
                    }
                    if (bold != isBold) {
                        bold = isBold;
                        // only the state is tracked, nothing is written
                    }
                } else {
                    log.debug("printThisLine is disabled");
                }
            } else if ("data".equals(qName)) {
                if (printThisLine) {
                    String key = attributes.getValue("key");
                    String data = null;

                    // Cases that write their own bytes return early and skip writeText below. The
                    // others set data and break.
                    switch (key) {
                        case "billNo":
                            // Unlike serviceId, the bill number is written even when it is zero.
                            buffer.write(String.valueOf(job.getBillNo())
                                     .getBytes("ISO-8859-15"));
                            return;
                            
                        case "serviceId":
                            if (job.getNumber() != 0) {
                                buffer.write(String.valueOf(job.getNumber())
                                    .getBytes("ISO-8859-15"));
                            }
                            return;

                        case "pickupAddress":
                            AddressDTO pickupAddress = job.getAddress(0);
                            if (pickupAddress != null) {
                                data = addressFormatter.format(pickupAddress, false);
                            } else {
                              return;//do not print anything if there is no pickup address
                            }
                            break;

                        case "destinationAddress":
                            AddressDTO destinationAddress = job.getAddress(-1);
                            if (destinationAddress != null) {
                                data = addressFormatter.format(destinationAddress, false);
                            } else {
                              return;//do not print anything if there is no destination address
                            }
                            break;

                        case "instructions":
                            data = job.getInstructions();
                            break;

                        case "dateTimePob":
                            // A zero time means the value is unset and prints "-". Otherwise the
                            // time is formatted as day/month/year hours:minutes in the device's
                            // default time zone.
                            if (job.getPobTime() != 0L) {
                                Calendar docketDate = Calendar.getInstance();
                                docketDate.setTimeInMillis(job.getPobTime());

                                Date docketCreated = docketDate.getTime();
                                SimpleDateFormat documentDateFormat
                                        = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                                String formattedCreated
                                        = documentDateFormat.format(docketCreated);
                                data = formattedCreated;
                            } else {
                                data = "-";
                            }
                            break;

                        case "dateTimeEndTrip":
                            if (job.getFinishingTime() != 0L) {
                                Calendar docketDate = Calendar.getInstance();
                                docketDate.setTimeInMillis(job.getFinishingTime());

                                Date docketCreated = docketDate.getTime();
                                SimpleDateFormat documentDateFormat
                                        = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                                String formattedCreated
                                        = documentDateFormat.format(docketCreated);
                                data = formattedCreated;
                            } else {
                                data = "-";
                            }
                            break;

                        // The date and time keys use the clock at parse time, not any job field.
                        case "date":
                            data = formatDate(Calendar.getInstance().getTime());
                            break;

                        case "time":
                            data = formatTime(Calendar.getInstance().getTime());
                            break;

                        case "clientName":
                            data = job.getClientName();
                            break;

                        case "clientPhone":
                            data = job.getClientPhone();
                            break;

                        case "account":
                            data = job.getAccountName();
                            break;

                        case "accountNumber":
                            data = job.getAccountNumber();
                            break;

                        case "accountReference":
                            data = job.getAccountReference();
                            break;

                        case "registration":
                            data = session.getVehicleDTO().getRegistration();
                            break;

                        case "ownerOtherPhone":
                        case "otherPhone":
                            data = session.getVehicleDTO().getOwnerDTO().getOtherPhone();
                            break;

                        case "callsign":
                            data = session.getVehicleDTO().getCallsign();
                            break;

                        // The wait prints as a plain integer, and a zero wait prints nothing.
                        case "wait":
                            int wait = job.getWait();
                            if (wait != 0) {
                                BigDecimal waitFormatted = new BigDecimal(wait);
                                buffer.write(waitFormatted.toString()
                                        .getBytes("ISO-8859-15"));
                            }
                            return;
                            
                        case "kms":
                            int kms= job.getKms();
                            if (kms != 0) {
                                //kilometres are printed with a single
                                //decimal place
                                BigDecimal kmsBd = new BigDecimal(
                                          kms);
                                // Worked values: 1234 becomes 123.4, and 5 becomes 0.5.
                                kmsBd = kmsBd.scaleByPowerOfTen(-1);//move decimal
                                                                    //point one
                                                                    //place to the left
                                buffer.write(kmsBd.toString()
                                    .getBytes("ISO-8859-15"));
                            }
                            return;

                        case "ownerNiNumber":
                        case "niNumber":
                            data = session.getVehicleDTO().getOwnerDTO().getNiNumber();
                            break;

                        case "driverName":
                            data = session.getDriverDTO().getForenames()
                                     + " " +
                                    session.getDriverDTO().getSurname();
                            break;

                        case "ownerName":
                            data = session.getVehicleDTO().getOwnerDTO().getForenames()
                                     + " " +
                                    session.getVehicleDTO().getOwnerDTO().getSurname();
                            break;

                        // The zone id is turned into a display name through zoneLookup. The
                        // address variable declared here is reused by pickupZone below, because
                        // all switch cases share one scope.
                        case "destinationZone":
                            AddressDTO address = job.getAddress(-1);

                            if (address == null || address.getZoneId() == null) {
                              return;//don't print an out of zone
                            } else {
                              data = zoneLookup.getZoneName(address.getZoneId());
                              break;
                            }

                        case "pickupZone":
                           address = job.getAddress(0);

                            if (address == null || address.getZoneId() == null) {
                              return;//don't print an out of zone
                            } else {
                              data = zoneLookup.getZoneName(address.getZoneId());
                              break;
                            }

                        // An unknown key writes nothing, so the line still prints with the rest of
                        // its content.
                        default:
                            log.error("No matching value found for key"
                                    + " '" + key + "'");
                            return;
                    }

                    // writeText drops null and empty values, so an absent field leaves only the
                    // surrounding literal text.
                    writeText(data);
                } else {
                    log.debug("printThisLine is disabled");
                }
            } else if ("currency".equals(qName)) {
                if (printThisLine) {
                    String currencyType = attributes.getValue("type");

                    int value;
                    // Amounts are whole hundredths. Total is fare plus extra, and an unknown type
                    // gives 0, which prints nothing.
                    switch (currencyType) {
                        case "fare":
                              value = job.getFare();
                              break;
                        case "extra":
                              value = job.getExtra();
                              break;
                        case "total":
                              value = job.getFare() + job.getExtra();
                              break;
                        default:
                              value = 0;
                              break;
                    }

                    if (value != 0) {
                        // taxPerOne and whichValue are read straight from the element. A taxPerOne
                        // that is not numeric makes BigDecimal throw NumberFormatException, which
                        // the IOException handler does not catch.
                        BigDecimal computedAmount = computeAmount(attributes.getValue("taxPerOne"), value, attributes.getValue("whichValue"));
                        buffer.write(computedAmount.toString()
                                .getBytes("ISO-8859-15"));
                    }
                }
            }
        } catch (IOException e) {
          log.error("Exception while writing printer sax to buffer", e);
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        try {
            // SAX may split one run of text over several calls. Each chunk is appended in order,
            // encoded as ISO-8859-15.
            if (printThisLine && length > 0) {
                String content = new String(ch, start, length);
                buffer.write(content.getBytes("ISO-8859-15"));
            }
        } catch (IOException e) {
            log.error("Exception while writing printer sax to buffer", e);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        try {
            // Only the end of a text element flushes a line. Data and currency ends do nothing,
            // since their values are already in the buffer.
            if ("text".equals(qName)) {
                if (printThisLine) {
                    byte[] lineBytes = buffer.toByteArray();
                    ByteArrayOutputStream filtered = new ByteArrayOutputStream();

                    // Line feeds, carriage returns and tabs from the template, including
                    // indentation, are removed, so the 0x0D appended next is the only line break
                    // in the line.
                    for (byte c : lineBytes) {
                        if (c == 0x0A || c == 0x0D || c == 0x09) {/*drop line feeds, carriage returns and tabs*/} else {
                            filtered.write(c);
                        }
                    }

                    filtered.write(new byte[] { 0x0D });

                    if (filtered.size() == 0) {
                      //insert a line feed character so that an empty print line is added
                      filtered.write(0x0A);
                    }

                    // Every printed line becomes its own frame in frames.
                    wrapPayload(filtered.toByteArray());

                    // A fresh stream starts the next line. When the line was suppressed, the
                    // buffer is left as it is.
                    buffer.close();
                    buffer = new ByteArrayOutputStream();
                }
            }
        } catch (IOException e) {
          log.error("Exception while writing printer sax to buffer", e);
        }
    }

    public void wrapPayload(byte[] payLoad) {
        /*
        PAYLOAD DESCRIPTOR
        0  02H - start frame
        1  42H - task code
        2  msb of payload length
        3  lsb of payload length
        4  payload start
        .. payload, 02H - 03H - 1BH escaped with 1BH
        ?  ==================
        ?  checksum SUM: [task code]+[msb]+[lsb]+[payload]. COMP2: [INV[SUM]+1]
        ?  03H - end frame
        */
        
        try {
            ByteArrayOutputStream filtered = new ByteArrayOutputStream();

            // 0x02 is the start of frame and 0x42 the task code
            filtered.write(0x02);// start
            filtered.write(0x42);// B

            // length
            filtered.write(escapeBytes(
                    (byte) ((payLoad.length >> 8) & 0xFF)));
            filtered.write(escapeBytes(
                    (byte) (payLoad.length & 0xFF)));

            // data block
            filtered.write(escapeBytes(payLoad));
            // The checksum covers the unescaped task code, length bytes and payload. It is kept in
            // a byte, so the sum wraps modulo 256.
            byte transmissionTotal = 0x00;

            for (byte currentPayload : payLoad) {
                transmissionTotal += currentPayload;
            }

            transmissionTotal += (byte) 0x42;
            transmissionTotal += (byte) ((payLoad.length >> 8) & 0xFF);
            transmissionTotal += (byte) (payLoad.length & 0xFF);

            // This is the two's complement of the sum. For example, payload 0x41 0x0D gives 0x42 +
            // 0x00 + 0x02 + 0x41 + 0x0D = 0x92, and the checksum is 0x6E.
            byte checksum = (byte) ((~transmissionTotal + 1) & 0xFF);

            // Instead of framing this payload, the method recurses with a trailing space, and the
            // partly built frame is discarded. With no carry in the length bytes, the space and
            // the longer length raise the sum by 0x21, so the new checksum is 0x5D or 0x5C and the
            // recursion stops after one level.
            if (checksum == 0x7E || checksum == 0x7D) {
                log.warn("Checksum is escape character for this"
                    + " payLoad, add a space and re-check");
                byte[] spacePadded = new byte[payLoad.length + 1];
                System.arraycopy(
                          payLoad, 0, spacePadded, 0, payLoad.length);
                spacePadded[spacePadded.length - 1] = ' ';
                wrapPayload(spacePadded);
            } else {
                // The checksum goes through the same escaping as the length and payload bytes.
                filtered.write(escapeBytes(checksum));

                // ending
                filtered.write(0x03);

                // Store the processed payload into the instance variable
                // ready for transmission
                frames.add(filtered.toByteArray());
            }
        } catch (IOException e) {
            log.error("Exception while encapsulating printer protocol", e);
        }
    }

    /**
     * Must be called at the end of the document.
     */
    public LinkedList finish() {
        // The trailer is one more frame carrying three line feeds, wrapped like any printed line.
        wrapPayload(new byte[] { '\n', '\n', '\n' });
        return frames;
    }

    /**
     * Only job, session and the frame list are reset here. The style flags and printThisLine carry
     * over from any earlier use of the same handler.
     */
    public void startJob(JobDTO job, SessionDTO session) {
        this.session = session;
        this.job=job;
        try {
              buffer.write(new byte[]{});
              frames.clear();
        } catch (IOException e) {
              log.error("Exception while writing printer sax to buffer", e);
        }
    }

    /**
     * A new formatter is built on each call, so no SimpleDateFormat is shared between threads. It
     * uses the default locale and time zone.
     */
    public static String formatDate(Date date) {
      return new SimpleDateFormat("dd/MM/yyyy").format(date);
    }

    public static String formatTime(Date date) {
      return new SimpleDateFormat("").format(date);
    }

    /**
     * Null and empty strings write nothing. Other text is appended to the current line as
     * ISO-8859-15.
     */
    public void writeText(String s) throws IOException {
        if (s != null && !"".equals(s)) {
          buffer.write(s.getBytes("ISO-8859-15"));
        }
    }

    /**
     * Each of 0x02, 0x03 and 0x1B becomes 0x1B followed by a substitute byte. Every other byte
     * passes through unchanged, so for example 0x41 0x03 becomes 0x41 0x1B 0xFC.
     */
    public static byte[] escapeBytes(byte... unesc) {
        ByteArrayOutputStream esc = new ByteArrayOutputStream();

        // Widening to int sign-extends bytes of 0x80 and above, but write keeps only the low eight
        // bits, and all three escaped values are positive, so matching is unaffected.
        for (int b : unesc) {
            switch (b) {
                case 0x02:
                    esc.write(0x1B);
                    b = 0xFD;
                    break;
                case 0x03:
                    esc.write(0x1B);
                    b = 0xFC;
                    break;
                case 0x1B:
                    esc.write(0x1B);
                    b = 0xE4;
                    break;
            }

            esc.write(b);
        }

        return esc.toByteArray();
    }

    /**
     * The amount is given in hundredths and scaled exactly, so 1250 becomes 12.50. With "base",
     * the amount is divided by one plus the tax rate at the amount's scale: taxPerOne "0.2" turns
     * 12.00 into 10.00 and 10.00 into 8.33. basePlusTax, like any unlisted value, leaves the
     * amount as it is.
     */
    public static BigDecimal computeAmount(String taxPerOne, int fare, String taxType) {
        BigDecimal computedAmount = new BigDecimal(fare);
        computedAmount = computedAmount.scaleByPowerOfTen(-2);//divide by 100

        // If either attribute is missing, no tax step runs and only the scaling to two decimals
        // applies.
        if (taxType != null && taxPerOne != null) {
            BigDecimal taxForCalculations = new BigDecimal(taxPerOne);

            switch (taxType) {
                case "base":
                    computedAmount = computedAmount.divide(
                         taxForCalculations.add(BigDecimal.ONE), RoundingMode.HALF_EVEN);
                    break;
                case "":
                    computedAmount = computedAmount.multiply(taxForCalculations)
                        .divide(
                            taxForCalculations.add(BigDecimal.ONE), RoundingMode.HALF_EVEN);
                    break;
                case "basePlusTax":
            }
        }

        // Every result prints with exactly two decimals, so a fare of 5 prints as 0.05.
        computedAmount = computedAmount.setScale(2, RoundingMode.HALF_EVEN);
        return computedAmount;
    }

    /**
     * The flag is overwritten, not combined with its earlier value, so the last dependency check
     * decides the line.
     */
    public void enableIfNotEmpty(String data) {
       printThisLine = data != null && !"".equals(data);
    }
}
