/*
 * Shows statistics from the model's StatisticDTO in a full window. A StatisticFormatter wraps the
 * DTO and is bound to the dialog_statistics layout, and a return button dismisses the dialog. The
 * layout is installed before the button lookup, because findViewById searches the content view.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.branovex.mobile.R;
import com.lorvotix.ccs.client.dtos.StatisticDTO;

import app.databinding.StatisticsBaseBinding;
import app.job.StatisticFormatter;
import app.main.ActionHandler;
import lombok.EqualsAndHashCode;
import lombok.ToString;

public final class StatisticsDialog extends BaseDialog {
    public static final org.slf4j.Logger log15 = org.slf4j.LoggerFactory.getLogger(StatisticsDialog.class);

    public StatisticsDialog(final Context context, final ActionHandler host, final StatisticsModelDialog model) {
        super(context, host, model);
    
        // The themed wrapper is used only for inflating, so the bound views take the dialog style.
        final Context dialogContext = new androidx.appcompat.view.ContextThemeWrapper(context, R.style.AurigaDialogTheme);
        final StatisticFormatter statisticFormatter = new StatisticFormatter(model.statisticDTO);
    
        final LayoutInflater inflater = LayoutInflater.from(dialogContext);
        final StatisticsBaseBinding root = (StatisticsBaseBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.dialog_statistics, null, false);
        root.setStatistics(statisticFormatter);
    
        setContentView(root.getRoot());
        
        ((Button) findViewById(R.id.btnStatisticsReturn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                log15.debug("btnStatisticsReturn onClick");
    
                dismiss();
            }
        });
    }

    /**
     * Returning true sends this dialog through BaseDialog.onCreate's full-window branch, which
     * otherwise applies only to JobListDialog. Because onCreate is final, this override is the
     * only way to change the size.
     */
    @Override
    public final boolean isFullScreen() {
        return true;
    }

    /**
     * Because callSuper is false, equality depends only on statisticDTO.
     */
    @EqualsAndHashCode(callSuper = false)
    @ToString
    public static final class StatisticsModelDialog extends DialogModel {
        public final StatisticDTO statisticDTO;
        
        public StatisticsModelDialog(final StatisticDTO statisticDTO) {
            super(DialogType.STATISTICS);
            this.statisticDTO = statisticDTO;
        }
    }
}
