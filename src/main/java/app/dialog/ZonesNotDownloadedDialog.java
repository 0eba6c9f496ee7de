/*
 * Offers two choices when zones are not downloaded. One button closes the dialog and asks the host
 * main screen to refresh jobs; the other closes it and puts the host into the loading state. Both
 * handlers log the click, dismiss first and then call the host, which must be a MainScreen for the
 * casts to succeed.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.branovex.mobile.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import app.main.ActionHandler;
import app.main.MainScreen;

import lombok.Data;

public final class ZonesNotDownloadedDialog extends BaseDialog {
  
  @Data
  public static final class ZonesNotDownloadedModelDialog extends DialogModel {
    /**
     * Carries no data beyond its dialog type.
     */
    public ZonesNotDownloadedModelDialog() {
      super(DialogType.ZONES_NOT_DOWNLOADED);
    }
  }
  public static final Logger LOG = LoggerFactory.getLogger(ZonesNotDownloadedDialog.class);
  
  public ZonesNotDownloadedDialog(Context context,
                                  final ActionHandler host,
                                  ZonesNotDownloadedModelDialog model) {
    super(context, host, model);
    
    setContentView(R.layout.dialog_not_downloaded_zones);
    
    ((Button) findViewById(R.id.dialog_download_zones)).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        LOG.debug("dialogDownloadZones onClick");
        ZonesNotDownloadedDialog.this.dismiss(); // go back to background screen
        ((MainScreen) host).refreshJobs();
      }
    });
    ((Button) findViewById(R.id.dialog_disconnect_force)).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        LOG.debug("dialogDisconnectForce onClick");
        ZonesNotDownloadedDialog.this.dismiss(); // go back to background screen
        ((MainScreen) host).setLoading(true);
      }
    });
  }
}
