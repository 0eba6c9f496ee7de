package app.databinding;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.branovex.mobile.R;
import com.lorvotix.ccs.client.dtos.StatisticDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.job.StatisticFormatter;

@RunWith(RobolectricTestRunner.class)
public class StatisticsBindingTest {

    @Test
    public void statisticsLayoutShowsEachPeriodAndKindOfTheFormatter() {
        StatisticDTO statistic = new StatisticDTO();
        statistic.getToday().getStreet().add(1234);
        statistic.getYesterday().getAccount().add(500);
        statistic.getYesterday().getAccount().add(500);
        statistic.getYesterday().getBase().add(100);

        StatisticsBaseBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(RuntimeEnvironment.getApplication()), R.layout.dialog_statistics, null, false);
        binding.setStatistics(new StatisticFormatter(statistic));
        binding.executePendingBindings();

        assertEquals("1\r\n12.34", binding.titleSub.getText().toString());
        assertEquals("1\r\n12.34", binding.labelPrice.getText().toString());
        assertEquals("2\r\n10.00", binding.labelName.getText().toString());
        assertEquals("1\r\n1.00", binding.labelDate.getText().toString());
        assertEquals("3\r\n11.00", binding.labelEmail.getText().toString());
        assertEquals("0\r\n0.00", binding.buttonHelp.getText().toString());
    }
}
