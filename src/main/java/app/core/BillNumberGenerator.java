/*
 * Hands out sequential bill numbers that restart each calendar year. The new number and the
 * current timestamp are stored on the BillDTO, which is then pushed to the server with updateBill.
 */
package app.core;

import app.callback.BillSyncCallback;

import com.lorvotix.ccs.client.dtos.BillDTO;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class BillNumberGenerator {

    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(BillNumberGenerator.class);

    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

    public final ApiServiceFactory service;

    public BillNumberGenerator(ApiServiceFactory service) {
        this.service = service;
    }

    public long nextBillNumber(BillDTO bill) {

        Calendar today = Calendar.getInstance();
        if (bill.getDate() != null && !"".equals(bill.getDate())) {
            try {
                Date billDate = DATE_FORMAT.parse(bill.getDate());
                Calendar billCalendar = Calendar.getInstance();
                billCalendar.setTime(billDate);
                // The reset happens only when the current year is later than the bill's year. A
                // bill last numbered 41 in an earlier year yields 1, while one from this year
                // yields 42. A missing or unparsable date skips the reset.
                if (today.get(Calendar.YEAR) > billCalendar.get(Calendar.YEAR)) {
                    bill.setNumber(0L);
                    LOG.debug("Year has changed, resetting billNo");
               }
            } catch (ParseException e) {
                LOG.error("Exception while parsing date " + bill.getDate(), e);
           }
        }
        long nextBillNo = bill.getNumber() + 1L;
        bill.setNumber(nextBillNo);
        bill.setDate(DATE_FORMAT.format(today.getTime()));
        // The update is enqueued asynchronously, and the number is returned without waiting for
        // the server.
        service.jsonApi.updateBill(bill).enqueue(new BillSyncCallback());

        return nextBillNo;
    }
}
