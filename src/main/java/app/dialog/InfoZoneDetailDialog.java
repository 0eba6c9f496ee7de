/*
 * Shows one zone's details in a dialog: a title and number/name line, the user's position when
 * this zone is the status zone, a car count with a callsign list, and three job rows (now, soon,
 * other), each with assignation text. The nested model holds the zone and assignation strings that
 * are built ahead of time. The constructor binds the views and renders them through refreshViews,
 * which ends by calling refreshJobRow once per row type. refreshJobRow stores preference flags in
 * fields that the optional announcement in the constructor reads afterwards, so rendering must
 * come first. updateModel swaps in new data and renders again without announcing.
 */
package app.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.branovex.mobile.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import app.main.ActionHandler;
import app.main.MainScreen;
import app.model.InfoZoneModel;
import app.model.JobsInfoModel;

import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;

public final class InfoZoneDetailDialog extends BaseDialog {
  
  /**
   * Dialog state for one zone. The three assignation strings are built here and again in
   * updateModel from the zone's job info models, so the zone and all three of those models must be
   * non-null.
   */
  @Data
  @EqualsAndHashCode(callSuper = true)
  public static final class InfoZoneDetailModelDialog extends DialogModel {
    /**
     * Replaced in place by updateModel rather than by building a new model.
     */
    public InfoZoneModel infoZoneModel;
    /**
     * Zone number of the user's status. It is compared with equals against the shown zone's number
     * to decide whether the position line is shown and announced.
     */
    public String statusZone;
    /**
     * Position value put into the position format string, used only when the zone matches
     * statusZone.
     */
    public int statusPos;
    public String assignationJN;
    public String assignationFJ;
    public String assignationOJ;
    /**
     * Read only by the constructor; updateModel stores a new value but makes no announcement.
     */
    public byte tts; // Text to speech
    /**
     * Fixed at construction and reused by updateModel when it rebuilds the assignation texts.
     */
    public final String prefixRank;
    public final String prefixZone;
    
    public InfoZoneDetailModelDialog(InfoZoneModel model,
                                     String statusZone,
                                     int statusPos,
                                     Map<String, InfoZoneModel> map,
                                     String prefixRank,
                                     String prefixZone,
                                     byte tts) {
      super(DialogType.INFO_ZONE_DETAIL);
      infoZoneModel = model;
      this.statusZone = statusZone;
      this.statusPos  = statusPos;
      this.prefixRank = prefixRank;
      this.prefixZone = prefixZone;
      // Each string is built from the zone map and the prefixes; an empty result later shows the
      // row's "empty" string.
      assignationJN = model.getCurrentJobsInfoModel().buildAssignationText(map, prefixRank, prefixZone);
      assignationFJ = model.getFutureJobsInfoModel().buildAssignationText(map, prefixRank, prefixZone);
      assignationOJ = model.getOtherJobsInfoModel().buildAssignationText(map, prefixRank, prefixZone);
      this.tts      = tts;
    }
  }
  public static final Logger LOG = LoggerFactory.getLogger(InfoZoneDetailDialog.class);
  
  /**
   * The same preferences file is used by the zone switch listeners. Values are read again on every
   * refresh, so a change takes effect at the next refreshViews.
   */
  public final SharedPreferences preferences;
  
  /**
   * Bound once in the constructor after setContentView; final, so they cannot be rebound later.
   */
  public final TextView  titleView                  ;
  public final TextView  numberAndNameView          ;
  public final TextView  jnAssignationView          ;
  public final TextView  fjAssignationView          ;
  public final TextView  ojAssignationView          ;
  public final TextView  positionView               ;
  /**
   * Each count row (tn, jn, fj, oj) is a text view with a left view and a right view whose
   * backgrounds get the row's text color, white or disabled.
   */
  public final TextView   tnView                    ;
  public final View        tnLeftView               ;
  public final View        tnRightView              ;
  public final TextView    jnView                   ;
  public final View          jnLeftView             ;
  public final View          jnRightView            ;
  public final TextView      fjView                 ;
  public final View            fjLeftView           ;
  public final View            fjRightView          ;
  public final TextView          ojView             ;
  public final View                ojLeftView       ;
  public final View                ojRightView      ;
  public final TextView            carListView      ;
  
  /**
   * Set from preferences on every refreshJobRow and kept for later reads; showOtherJobs decides
   * whether the announcement includes the other-jobs count.
   */
  public boolean showOtherJobs;
  public boolean jobsNowEnabled;
  public boolean jobsSoonEnabled;
  
  public InfoZoneDetailDialog(Context context,
                              ActionHandler host,
                              InfoZoneDetailModelDialog model) {
    super(context, host, model);
    // MODE_MULTI_PROCESS makes the platform reload the file on access, so values written from
    // another process can be seen.
    preferences = context.getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS);
    
    // Must run before the findViewById calls below, which would otherwise find no views.
    setContentView(R.layout.dialog_info_zone_detail);
    
    ((Button) findViewById(R.id.button_info_zone_detail_close)).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        LOG.debug("itemZoneDialogCancel onClick");
        dismiss(); // go back to background screen
      }
    });
    
       titleView       = (TextView) findViewById(R.id.textview_info_zone_detail_title              );
       numberAndNameView=(TextView) findViewById(R.id.textview_info_zone_detail_number_and_name     );
       jnAssignationView=(TextView) findViewById(R.id.textview_info_zone_detail_jn_assignation      );
       fjAssignationView=(TextView) findViewById(R.id.textview_info_zone_detail_fj_assignation      );
       ojAssignationView=(TextView) findViewById(R.id.textview_info_zone_detail_oj_assignation      );
       positionView     =(TextView) findViewById(R.id.textview_info_zone_detail_position            );
       tnView           =(TextView) findViewById(R.id.textview_info_zone_detail_tn                  );
       tnLeftView       =           findViewById(R.id.view_info_zone_detail_tn_left                 );
       tnRightView      =           findViewById(R.id.view_info_zone_detail_tn_right                );
       jnView           =(TextView) findViewById(R.id.textview_info_zone_detail_jn                  );
       jnLeftView       =           findViewById(R.id.view_info_zone_detail_jn_left                 );
       jnRightView      =           findViewById(R.id.view_info_zone_detail_jn_right                );
       fjView           =(TextView) findViewById(R.id.textview_info_zone_detail_fj                  );
       fjLeftView       =           findViewById(R.id.view_info_zone_detail_fj_left                 );
       fjRightView      =           findViewById(R.id.view_info_zone_detail_fj_right                );
       ojView           =(TextView) findViewById(R.id.textview_info_zone_detail_oj                  );
       ojLeftView       =           findViewById(R.id.view_info_zone_detail_oj_left                 );
       ojRightView      =           findViewById(R.id.view_info_zone_detail_oj_right                );
       carListView      =(TextView) findViewById(R.id.textview_info_zone_detail_car_list            );
       
       // Must run before the announcement block, which copies text already set on
       // numberAndNameView, positionView and carListView and reads showOtherJobs, which
       // refreshJobRow sets.
       refreshViews();
       
       // Spoken announcement: bit 1 = zone details, bit 2 = car list
       if(((InfoZoneDetailModelDialog) model).tts != 0) {
         // For example, tts = 3 gives the zone details followed by the car list, and tts = 2 gives
         // only the car list text. The finished text goes to the host's showErrorMessage.
         StringBuilder sb = new StringBuilder();
         if((((InfoZoneDetailModelDialog) model).tts & 1) != 0) {
           sb.append(numberAndNameView.getText());
           // Same test as the position visibility in refreshViews, so position text is added only
           // when it belongs to this zone.
           if(((InfoZoneDetailModelDialog) model).infoZoneModel.getZoneNumber().equals(((InfoZoneDetailModelDialog) model).statusZone)) {
             sb.append(positionView.getText());
           }
           // Each count line is a label string, then the number, then a line break.
           sb.append(context.getString(R.string.info_zone_detail_tn_tts))
               .append(((InfoZoneDetailModelDialog) model).infoZoneModel.getCarCount())
               .append("\r\n");
           sb.append(context.getString(R.string.info_zone_detail_jn_tts))
               .append(((InfoZoneDetailModelDialog) model).infoZoneModel.getCurrentJobsInfoModel().getTotal())
               .append("\r\n");
           sb.append(context.getString(R.string.info_zone_detail_fj_tts))
               .append(((InfoZoneDetailModelDialog) model).infoZoneModel.getFutureJobsInfoModel().getTotal())
               .append("\r\n");
           // The other-jobs count is added only when the other-jobs column is shown.
           if(showOtherJobs) {
             sb.append(context.getString(R.string.info_zone_detail_oj_tts))
                 .append(((InfoZoneDetailModelDialog) model).infoZoneModel.getOtherJobsInfoModel().getTotal())
                 .append("\r\n");
           }
         }
         // The car list text is appended directly after the details, with no separator of its own.
         if((((InfoZoneDetailModelDialog) model).tts & 2) != 0) {
           sb.append(carListView.getText());
         }
         ((MainScreen) host).showErrorMessage(sb.toString());
       }
  }
  
  /**
   * Changes the existing model in place, rebuilds the three assignation texts with the prefixes
   * stored at construction, then renders again. The new tts value is stored, but no announcement
   * is made here.
   */
  public final void updateModel(InfoZoneModel model, String statusZone, int statusPos, Map<String, InfoZoneModel> map, byte tts) {
    ((InfoZoneDetailModelDialog) this.model).infoZoneModel = model;
    ((InfoZoneDetailModelDialog) this.model).statusZone    = statusZone;
    ((InfoZoneDetailModelDialog) this.model).statusPos     = statusPos;
    ((InfoZoneDetailModelDialog) this.model).assignationJN = model.getCurrentJobsInfoModel().buildAssignationText(map, ((InfoZoneDetailModelDialog) this.model).prefixRank, ((InfoZoneDetailModelDialog) this.model).prefixZone);
    ((InfoZoneDetailModelDialog) this.model).assignationFJ = model.getFutureJobsInfoModel() .buildAssignationText(map, ((InfoZoneDetailModelDialog) this.model).prefixRank, ((InfoZoneDetailModelDialog) this.model).prefixZone);
    ((InfoZoneDetailModelDialog) this.model).assignationOJ = model.getOtherJobsInfoModel() .buildAssignationText(map, ((InfoZoneDetailModelDialog) this.model).prefixRank, ((InfoZoneDetailModelDialog) this.model).prefixZone);
    ((InfoZoneDetailModelDialog) this.model).tts           = tts;
    
    refreshViews();
  }
  
  /**
   * Reads only the model and preferences and writes every view, so it can be called repeatedly.
   * Car and job colors switch to disabled when their count is 0.
   */
  public final void refreshViews() {
    // TITLE & ZONE
    if(((InfoZoneDetailModelDialog) model).infoZoneModel.isRank()) {
      // Rank zones use their own title and number/name format; both formats take the zone number
      // first, then the name.
      titleView.setText(R.string.info_zone_detail_title_rank);
      numberAndNameView.setText(context.getString(R.string.info_zone_detail_number_and_name_rank, ((InfoZoneDetailModelDialog) model).infoZoneModel.getZoneNumber(), ((InfoZoneDetailModelDialog) model).infoZoneModel.getZoneName()));
    } else {
      titleView.setText(R.string.info_zone_detail_title);
      numberAndNameView.setText(context.getString(R.string.info_zone_detail_number_and_name, ((InfoZoneDetailModelDialog) model).infoZoneModel.getZoneNumber(), ((InfoZoneDetailModelDialog) model).infoZoneModel.getZoneName()));
    }
    
    // POSITION
    if(((InfoZoneDetailModelDialog) model).infoZoneModel.getZoneNumber().equals(((InfoZoneDetailModelDialog) model).statusZone)) {
      // Shown only for the status zone; otherwise set to GONE so it takes no space.
      positionView.setVisibility(View.VISIBLE);
      // The format string is filled with statusPos first and then parsed as HTML, so markup in the
      // resource is rendered.
      positionView.setText(Html.fromHtml(String.format(context.getString(R.string.info_zone_detail_position_u), ((InfoZoneDetailModelDialog) model).statusPos)));
    } else {
      positionView.setVisibility(View.GONE);
    }
    
    // Car count color
    int tnIndex = ((InfoZoneDetailModelDialog) model).infoZoneModel.getCarCount() == 0 ? R.color.disabled : android.R.color.white;
    int tnColor = context.getResources().getColor(tnIndex);
    tnView.setTextColor(tnColor);
    tnLeftView.setBackgroundColor(tnColor);
    tnRightView.setBackgroundColor(tnColor);
    carListView.setTextColor(tnColor);
    
    // TN
    tnView.setText(context.getString(R.string.info_zone_detail_tn, ((InfoZoneDetailModelDialog) model).infoZoneModel.getCarCount()));
    
    // Car list
    if(preferences.getBoolean("pref_show_car_list", true)) {
      // The list is shown when the preference has never been saved.
      carListView.setVisibility(View.VISIBLE);
      // A null or empty list shows the "empty" string instead of an empty list.
      if(((InfoZoneDetailModelDialog) model).infoZoneModel.getCallsignList() != null && ((InfoZoneDetailModelDialog) model).infoZoneModel.getCallsignList().size() != 0) {
        StringBuilder sb = new StringBuilder();
        for(Object callsign : ((InfoZoneDetailModelDialog) model).infoZoneModel.getCallsignList()) {
          // The separator goes before every item but the first; for example, callsigns 12, 7 and
          // 30 join as "12, 7, 30".
          if(sb.length() != 0) {
            sb.append(", ");
          }
          sb.append(callsign);
        }
        // The joined builder is passed as the format argument.
        carListView.setText(context.getString(R.string.info_zone_detail_car_list, sb));
      } else {
        carListView.setText(context.getString(R.string.info_zone_detail_car_list_empty));
      }
    } else {
      carListView.setVisibility(View.GONE);
    }
    
    // TOTAL NUMBERS (JN FJ OJ)
    refreshJobRow((byte) 0);
    // Row order follows the type codes documented on refreshJobRow.
    refreshJobRow((byte) 1);
    refreshJobRow((byte) 2);
  }
  
  // type: 0 = jobs now, 1 = jobs soon, anything else = other jobs
  public final void refreshJobRow(byte type) {
    // Stays 0 when a row's preference is off, so a disabled row shows 0 in the disabled color.
    int jobsCount = 0;
    TextView jobsView;
    int      jobsText;
    View leftView;
    View rightView;
    
    int      assignationEmptyText;
    int      assignationText;
    // Replaced below; it stays empty for disabled rows so that the empty assignation string is
    // shown.
    String   assignation        = "";
    TextView assignationView;
    
    if(type == 0) {
      JobsInfoModel jobsNowInfoModel = ((InfoZoneDetailModelDialog) model).infoZoneModel.getCurrentJobsInfoModel();
      jobsText                       = R.string.info_zone_detail_jn;
      // Read again on every call and kept in the field so the announcement sees the same value;
      // defaults to true.
      jobsNowEnabled                 = preferences.getBoolean("pref_enable_jobs_now", true);
      if (jobsNowEnabled) {
        jobsCount = jobsNowInfoModel.getTotal();
      }
      jobsView = jnView;
      leftView = jnLeftView;
      rightView = jnRightView;
      assignationEmptyText = R.string.info_zone_detail_jn_assignation_empty;
      assignationText = R.string.info_zone_detail_jn_assignation;
      assignationView = jnAssignationView;
    } else if (type == 1) {
      JobsInfoModel jobsSoonInfoModel = ((InfoZoneDetailModelDialog) model).infoZoneModel.getFutureJobsInfoModel();
      jobsText = R.string.info_zone_detail_fj;
      // Same handling as jobs now: defaults to true, and when off the count stays 0.
      jobsSoonEnabled = preferences.getBoolean("pref_enable_jobs_soon", true);
      if(jobsSoonEnabled) {
        jobsCount = jobsSoonInfoModel.getTotal();
      }
      assignationView = fjAssignationView;
      jobsView = fjView;
      leftView = fjLeftView;
      rightView = fjRightView;
      assignationEmptyText = R.string.info_zone_detail_fj_assignation_empty;
      assignationText = R.string.info_zone_detail_fj_assignation;

    } else {
      JobsInfoModel jobsOthernInfoModel = ((InfoZoneDetailModelDialog) model).infoZoneModel.getOtherJobsInfoModel();
      jobsText = R.string.info_zone_detail_oj;
      // Controls visibility only; unlike the other two rows, this count is read whatever the
      // preference says.
      showOtherJobs = preferences.getBoolean("show_other_jobs_column", true);
      jobsCount = jobsOthernInfoModel.getTotal();


      assignationView = ojAssignationView;
      jobsView = ojView;
      leftView = ojLeftView;
      rightView = ojRightView;
      assignationEmptyText = R.string.info_zone_detail_oj_assignation_empty;
      assignationText = R.string.info_zone_detail_oj_assignation;
      // All four views of this row are hidden or shown together; the other two rows are never
      // hidden here.
      jobsView.setVisibility(showOtherJobs ? View.VISIBLE : View.GONE);
      leftView.setVisibility(showOtherJobs ? View.VISIBLE : View.GONE);
      rightView.setVisibility(showOtherJobs ? View.VISIBLE : View.GONE);
      assignationView.setVisibility(showOtherJobs ? View.VISIBLE : View.GONE);

    }
    // Same rule as the car count: 0 gives disabled, anything else white. It applies to the count,
    // both side views and the assignation text.
    int jnColor = context.getResources().getColor(jobsCount == 0 ? R.color.disabled : android.R.color.white);
    jobsView.setTextColor(jnColor);
    leftView.setBackgroundColor(jnColor);
    rightView.setBackgroundColor(jnColor);
    assignationView.setTextColor(jnColor);
    // The count is the format argument of the row's label string.
    jobsView.setText(context.getString(jobsText, jobsCount));

    if(type == 0) {
      // A disabled row gets an empty assignation even when the model holds text.
      assignation = jobsNowEnabled ? ((InfoZoneDetailModelDialog) model).assignationJN : "";
    } else if (type == 1){
      assignation = jobsSoonEnabled ? ((InfoZoneDetailModelDialog) model).assignationFJ : "";
    } else {
      assignation = ((InfoZoneDetailModelDialog) model).assignationOJ;
    }
    // An empty assignation shows the row's empty string; otherwise the text is inserted into the
    // row's assignation format.
    assignationView.setText(assignation.length() == 0 ? context.getString(assignationEmptyText) : context.getString(assignationText, assignation));
  }
}
