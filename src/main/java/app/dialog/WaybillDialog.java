/*
 * Shows a job's waybill in a dialog and, when the view model calls export, draws the waybill onto
 * one A4 PDF page and saves it to the device's Downloads. The constructor builds a
 * WaybillViewModel around the job and binds it to the inflated layout, so export runs from
 * whatever action that view model wires to it. export reads every printed value from the JobDTO
 * held by the WaybillModel given to the base class. It lays text out with a moving baseline and x
 * cursor, then picks a storage route by Android version. The PdfDocument is created and closed
 * inside export.
 */
package app.dialog;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.graphics.pdf.PdfDocument.Page;
import android.graphics.pdf.PdfDocument.PageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.ReturnButtonBinding;
import app.job.WaybillViewModel;
import app.job.WaybillViewModel.ExportCallback;
import org.slf4j.LoggerFactory;
import org.slf4j.Logger;
import app.main.ActionHandler;

import com.branovex.mobile.R;
import com.branovex.mobile.activities.MainActivity;
import com.lorvotix.ccs.client.dtos.AddressDTO;
import com.lorvotix.ccs.client.dtos.JobDTO;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DateFormat;
import java.util.Date;

import lombok.EqualsAndHashCode;

/**
 * WaybillDialog shows the waybill of a job and can export it to a PDF file
 */
public final class WaybillDialog extends BaseDialog implements ExportCallback {

    /**
     * Used only by export: each drawn string is logged at debug, and the result of the write at
     * info or error.
     */
    public static final Logger log = LoggerFactory.getLogger(WaybillDialog.class);

    /**
     * WaybillModel describes the model of the waybill dialog
     *
     * @see DialogModel
     */
    @EqualsAndHashCode(callSuper=true)
    public final static class WaybillModel extends DialogModel {

        /**
         * The job whose fields fill the exported PDF; export gets it back by casting the dialog's
         * model to this class.
         */
        public final JobDTO job;

        /**
         * The job is stored as given, without checks, and export later reads its fields directly.
         */
        public WaybillModel(final JobDTO job) {
            super(DialogType.WAYBILL);
            this.job = job;
        }

        /**
         * Only the job appears in the string, while equality, through the Lombok annotation on the
         * class, also includes the fields of DialogModel.
         */
        @Override
        public final String toString() {
            return "WaybillDialog.WaybillModelDialog(jobDTO=" + job + ")";
        }
    }

    /**
     * @param context         the caller context
     * @param actionHandler   the action handler
     * @param waybillModel the data model
     */
    public WaybillDialog(final Context context, final ActionHandler actionHandler, final WaybillModel waybillModel) {
        super(context, actionHandler, waybillModel);
        // The theme wrapper is used only to inflate the layout, so the views get the dialog theme
        // while the view model gets the plain context.
        final Context dialogThemeWrapper = new ContextThemeWrapper(context, R.style.AurigaDialogTheme);
        // Passing this as the ExportCallback lets the view model trigger export from the
        // dialog's buttons.
        final WaybillViewModel dialogViewModel = new WaybillViewModel(context, actionHandler, this, waybillModel.job);

        final LayoutInflater inflater = LayoutInflater.from(dialogThemeWrapper);
        // Inflated with no parent because the root is attached afterwards through setContentView;
        // the cast below to ReturnButtonBinding only works if dialog_waybill generates that
        // binding type.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_waybill, null,false);
        ((ReturnButtonBinding)binding).setReturnButton(dialogViewModel);
        this.setContentView(binding.getRoot());
    }

    /**
     * Draws every section top to bottom in one pass: each row puts a bold header at the left
     * margin and regular-weight values after it. Rows are two font spacings apart; only the
     * contract footer and the second notes line sit one spacing below the line above.
     */
    @Override
    public final void export() {
        // The document
        JobDTO job = ((WaybillModel)model).job;

        // Pages must be finished before writeTo, and the document is closed at the end of this
        // method after the write.
        PdfDocument document = new PdfDocument();

        // Page 1
        PageInfo pageInfo = new PageInfo.Builder(595, 842, 1).create(); // A4
        // The 595 by 842 size above is A4 in PostScript points (1/72 inch); this is the only page,
        // so all rows must fit on it.
        Page page = document.startPage(pageInfo);

        // Content 1
        Canvas canvas = page.getCanvas();
        // One paint serves every string; underline and typeface are switched before each piece, so
        // a measurement must be taken with the same settings the text is drawn with.
        Paint paint = new TextPaint();
        paint.setAntiAlias(true);
        paint.setTextSize(12);
        paint.setColor(Color.BLACK);
        // fontSpacing is the vertical step, and line holds the baseline y of the row being drawn.
        float fontSpacing = paint.getFontSpacing();
        float line = fontSpacing;
        // Left x of each row's first header.
        int margin = 10;
        String text;
        paint.setUnderlineText(true);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        // The first baseline sits five spacings from the top; if the spacing were 14 points, the
        // contract header would land at y = 70.
        line = 5 * line;
        String callsign = job.getCallsign();
        // Only a leading lowercase "v" is removed, so "v123" becomes "123"; a null callsign stays
        // null and is passed as the format argument.
        if (callsign != null && callsign.startsWith("v")){ // Strip the "v" prefix
            callsign = callsign.substring(1);
        }
        // The header is measured while bold and underlined, the settings it is drawn with, so the
        // body placed at margin + width starts where the header ends.
        text = context.getString(R.string.waybill_contractheader);
        float width = paint.measureText(text);
        log.debug("drawText: ", text);
        canvas.drawText(text, margin, line, paint);
        paint.setUnderlineText(false);
        // The body is bold but not underlined, since only the underline flag was cleared before
        // it; the typeface goes back to regular after this draw.
        text = " " + context.getString(R.string.waybill_contractbody, callsign) + " ";
        log.debug("drawText: ", text);
        canvas.drawText(text, margin + width, line, paint);
        // The footer follows one spacing below the contract line, closer than the later rows.
        line += fontSpacing;
        paint.setTypeface(Typeface.DEFAULT);
        text = context.getString(R.string.waybill_contractfooter, callsign);
        log.debug("drawText: ", text);
        canvas.drawText(text, margin, line, paint);
        line += 2 * fontSpacing;
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        text = context.getString(R.string.waybill_carriernameheader);
        log.debug("drawText: ", text);
        canvas.drawText(text, margin, line, paint);
        // At each row start width is reset to an absolute x, margin plus header width; each later
        // += moves it past the text just drawn, measured in the typeface active at that moment.
        width = margin + paint.measureText(text);
        paint.setTypeface(Typeface.DEFAULT);
        // Values are padded with spaces on both sides to keep them apart from the next header;
        // string concatenation prints "null" for a missing value.
        text = " " + job.getOwnerName() + " ";
        log.debug("drawText: ", text);
        canvas.drawText(text, width, line, paint);
        width += paint.measureText(text);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        text = context.getString(R.string.waybill_carrierniheader);
        log.debug("drawText: ", text);
        canvas.drawText(text, width, line, paint);
        width += paint.measureText(text);
        paint.setTypeface(Typeface.DEFAULT);
        text = " " + job.getOwnerNI() + " ";
        log.debug("drawText: ", text);
        canvas.drawText(text, width, line, paint);
        width += paint.measureText(text);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        text = context.getString(R.string.waybill_carrierregistrationheader);
        log.debug("drawText: ", text);
        canvas.drawText(text, width, line, paint);
        width += paint.measureText(text);
        paint.setTypeface(Typeface.DEFAULT);
        // The last value in a row gets only a leading space, since nothing follows it.
        text = " " + job.getDriverRegistration();
        log.debug("drawText: ", text);
        canvas.drawText(text, width, line, paint);
        line += 2 * fontSpacing;
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        text = context.getString(R.string.waybill_lessornameheader);
        log.debug("drawText: ", text);
        canvas.drawText(text, margin, line, paint);
        width = margin + paint.measureText(text);
        paint.setTypeface(Typeface.DEFAULT);
        text = " " + job.getLessorName() + " ";
        log.debug("drawText: ", text);
        canvas.drawText(text, width, line, paint);
        width += paint.measureText(text);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        text = context.getString(R.string.waybill_lessorcifheader);
        log.debug("drawText: ", text);
        canvas.drawText(text, width, line, paint);
        width += paint.measureText(text);
        paint.setTypeface(Typeface.DEFAULT);
        text = " " + job.getLessorCif();
        log.debug("drawText: ", text);
        canvas.drawText(text, width, line, paint);
        line += 2 * fontSpacing;
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        text = context.getString(R.string.waybill_lesseenameheader);
        log.debug("drawText: ", text);
        canvas.drawText(text, margin, line, paint);
        width = margin + paint.measureText(text);
        paint.setTypeface(Typeface.DEFAULT);
        text = " " + job.getClientName() + " ";
        log.debug("drawText: ", text);
        canvas.drawText(text, width, line, paint);
        width += paint.measureText(text);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        text = context.getString(R.string.waybill_lesseecifheader);
        log.debug("drawText: ", text);
        canvas.drawText(text, width, line, paint);
        width += paint.measureText(text);
        paint.setTypeface(Typeface.DEFAULT);
        text = " " + job.getLesseeCif();
        log.debug("drawText: ", text);
        canvas.drawText(text, width, line, paint);

        line += 2 * fontSpacing;
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        text = context.getString(R.string.waybill_dateheader);
        log.debug("drawText: ", text);
        canvas.drawText(text, margin, line, paint);
        width = margin + paint.measureText(text);
        paint.setTypeface(Typeface.DEFAULT);
        // Both times are epoch milliseconds; a finishTime of 0 is treated as no finish.
        final long startTime = job.getAssignationTime();
        final long finishTime = job.getFinishingTime();
        // retVal holds the start date alone, or "start/finish" when finishTime is not zero.
        final StringBuffer retVal = new StringBuffer();
        DateFormat simpleDateFormat = WaybillViewModel.DATE_FORMAT;
        final String strStartTime = simpleDateFormat.format(new Date(startTime));
        retVal.append(strStartTime);
        if (finishTime != 0) {
            retVal.append("/").append(simpleDateFormat.format(new Date(finishTime)));
        }
        text = " " + retVal.toString() + " ";
        log.debug("drawText: ", text);
        canvas.drawText(text, width, line, paint);
        width += paint.measureText(text);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        text = context.getString(R.string.waybill_starthourheader);
        log.debug("drawText: ", text);
        canvas.drawText(text, width, line, paint);
        width += paint.measureText(text);
        paint.setTypeface(Typeface.DEFAULT);
        // TIME_FORMAT renders the time of day from the same timestamps the date field used.
        simpleDateFormat = WaybillViewModel.TIME_FORMAT;
        text = " " + simpleDateFormat.format(new Date(startTime)) + " ";
        log.debug("drawText: ", text);
        canvas.drawText(text, width, line, paint);
        width += paint.measureText(text);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        text = context.getString(R.string.waybill_endhourheader);
        log.debug("drawText: ", text);
        canvas.drawText(text, width, line, paint);
        width += paint.measureText(text);
        paint.setTypeface(Typeface.DEFAULT);
        // With finishTime 0 the value is just two spaces, leaving the end-hour header with an
        // empty slot.
        text = " " + (finishTime != 0 ? simpleDateFormat.format(new Date(finishTime)) : "") + " ";
        log.debug("drawText: ", text);
        canvas.drawText(text, width, line, paint);

        line += 2 * fontSpacing;
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        text = context.getString(R.string.waybill_startingaddressheader);
        log.debug("drawText: ", text);
        canvas.drawText(text, margin, line, paint);
        width = margin + paint.measureText(text);
        paint.setTypeface(Typeface.DEFAULT);
        // This row prints only the district of address 0, while the pickup row below formats the
        // whole of address 0.
        text = " " + job.getAddress(0).getDistrict() + " ";
        log.debug("drawText: ", text);
        canvas.drawText(text, width, line, paint);

        line += 2 * fontSpacing;
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        text = context.getString(R.string.waybill_pickupheader);
        log.debug("drawText: ", text);
        canvas.drawText(text, margin, line, paint);
        width = margin + paint.measureText(text);
        paint.setTypeface(Typeface.DEFAULT);
        // context must be a MainActivity, whose paymentHelper formats the address; any other
        // context makes this cast throw ClassCastException.
        text = " " + ((MainActivity)context).paymentHelper.format(job.getAddress(0), false) + " ";
        log.debug("drawText: ", text);
        canvas.drawText(text, width, line, paint);

        // Indices 1 to 4 are optional stops under the same header; each non-null one adds a row
        // two spacings lower, so two stops add two rows. The four blocks differ only in the index.
        AddressDTO address = job.getAddress(1);
        if (address != null) {
            line += 2 * fontSpacing;
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            text = context.getString(R.string.waybill_intermediateheader);
            log.debug("drawText: ", text);
            canvas.drawText(text, margin, line, paint);
            width = margin + paint.measureText(text);
            paint.setTypeface(Typeface.DEFAULT);
            text = " " + ((MainActivity)context).paymentHelper.format(address, false) + " ";
            log.debug("drawText: ", text);
            canvas.drawText(text, width, line, paint);
        }
        address = job.getAddress(2);
        if (address != null) {
            line += 2 * fontSpacing;
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            text = context.getString(R.string.waybill_intermediateheader);
            log.debug("drawText: ", text);
            canvas.drawText(text, margin, line, paint);
            width = margin + paint.measureText(text);
            paint.setTypeface(Typeface.DEFAULT);
            text = " " + ((MainActivity)context).paymentHelper.format(address, false) + " ";
            log.debug("drawText: ", text);
            canvas.drawText(text, width, line, paint);
        }
        address = job.getAddress(3);
        if (address != null) {
            line += 2 * fontSpacing;
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            text = context.getString(R.string.waybill_intermediateheader);
            log.debug("drawText: ", text);
            canvas.drawText(text, margin, line, paint);
            width = margin + paint.measureText(text);
            paint.setTypeface(Typeface.DEFAULT);
            text = " " + ((MainActivity)context).paymentHelper.format(address, false) + " ";
            log.debug("drawText: ", text);
            canvas.drawText(text, width, line, paint);
        }
        address = job.getAddress(4);
        if (address != null) {
            line += 2 * fontSpacing;
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            text = context.getString(R.string.waybill_intermediateheader);
            log.debug("drawText: ", text);
            canvas.drawText(text, margin, line, paint);
            width = margin + paint.measureText(text);
            paint.setTypeface(Typeface.DEFAULT);
            text = " " + ((MainActivity)context).paymentHelper.format(address, false) + " ";
            log.debug("drawText: ", text);
            canvas.drawText(text, width, line, paint);
        }

        line += 2 * fontSpacing;
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        text = context.getString(R.string.waybill_destinationheader);
        log.debug("drawText: ", text);
        canvas.drawText(text, margin, line, paint);
        width = margin + paint.measureText(text);
        paint.setTypeface(Typeface.DEFAULT);
        // The destination is fetched with index -1; which address that returns is decided by
        // JobDTO.getAddress.
        text = " " + ((MainActivity)context).paymentHelper.format(job.getAddress(-1), false) + " ";
        log.debug("drawText: ", text);
        canvas.drawText(text, width, line, paint);

        line += 2 * fontSpacing;
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        text = context.getString(R.string.waybill_passengerheader);
        log.debug("drawText: ", text);
        canvas.drawText(text, margin, line, paint);
        width = margin + paint.measureText(text);
        paint.setTypeface(Typeface.DEFAULT);
        // The passenger name is the row's last value, so it gets only a leading space.
        text = " " + job.getPassengerName();
        log.debug("drawText: ", text);
        canvas.drawText(text, width, line, paint);

        line += 2 * fontSpacing;
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        text = context.getString(R.string.waybill_observationsheader);
        log.debug("drawText: ", text);
        canvas.drawText(text, margin, line, paint);
        width = margin + paint.measureText(text);
        paint.setTypeface(Typeface.DEFAULT);
        text = job.getInstructions();
        // The five-character "*CBK*" prefix is cut with substring(5); a null value passes through
        // and prints as " null" after the concatenation below.
        if (text != null && text.startsWith("*CBK*")){ // Strip the "*CBK*" prefix
            text = text.substring(5);
        }
        text = " " + text;
        log.debug("drawText: ", text);
        canvas.drawText(text, width, line, paint);

        // The two notes lines are bold, at the left margin, one spacing apart, with no value after
        // them.
        line += 2 * fontSpacing;
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        text = context.getString(R.string.waybill_notesline1);
        log.debug("drawText: ", text);
        canvas.drawText(text, margin, line, paint);
        line += fontSpacing;
        text = context.getString(R.string.waybill_notesline2);
        log.debug("drawText: ", text);
        canvas.drawText(text, margin, line, paint);

        // Closes the page so the document can be written; the canvas is not drawn on after this.
        document.finishPage(page);

        // Export
        String filename = "job_" + job.getBookTime().replace(":", "") + "_" + job.getNumber() + ".pdf";
        // The filename drops colons from the book time, so book time "10:45" and number 12 give
        // job_1045_12.pdf. Up to API 28 the file is written by path into the public Downloads
        // directory; newer versions go through MediaStore.
        if (Build.VERSION.SDK_INT <= 28) {
            String state = Environment.getExternalStorageState();
            // When storage is not mounted, only an error is logged: nothing is written and no
            // toast is shown.
            if (!Environment.MEDIA_MOUNTED.equals(state)) {
                log.error("External storage not available");
            } else {
                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), filename);
                try {
                    // An existing file with the same name is deleted first, so the new export
                    // replaces it.
                    if (file.exists()) {
                        file.delete();
                    }
                    FileOutputStream pdfFile = new FileOutputStream(file);
                    document.writeTo(pdfFile);
                    pdfFile.close();
                    pdfFile = new FileOutputStream(file);
                    document.writeTo(pdfFile);
                    pdfFile.close();
                    Toast.makeText(context, R.string.waybill_exportok, Toast.LENGTH_SHORT).show();
                    log.info("exportToPdf done");
                } catch (IOException e) {
                    log.error("exportToPdf failed", e);
                }
            }
        } else {
            // On API 29 and later a Downloads entry with this display name and the PDF MIME type
            // is inserted, and the document is streamed into the Uri it returns.
            ContentResolver contentResolver = context.getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE,"application/pdf");
            Uri uri = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues);
            try {
                OutputStream pdfFile = contentResolver.openOutputStream(uri);
                document.writeTo(pdfFile);
                pdfFile.close();
                // The toast appears only after a successful write; an IOException is only logged,
                // with no message to the user.
                Toast.makeText(context, R.string.waybill_exportok, Toast.LENGTH_SHORT).show();
                log.info("exportToPdf done");
            } catch (IOException e) {
                log.error("exportToPdf failed", e);
            }
        }

        // Close
        document.close();
    }

}
