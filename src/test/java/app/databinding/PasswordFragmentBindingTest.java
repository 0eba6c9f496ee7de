package app.databinding;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.branovex.mobile.R;
import com.branovex.mobile.fragments.loginactivity.PasswordViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PasswordFragmentBindingTest {

    @Test
    public void passwordFieldIsTwoWayBoundToTheViewModel() {
        PasswordViewModel viewModel = new PasswordViewModel();
        viewModel.getPassword().setValue("s3cret");

        PasswordBindingBase binding = DataBindingUtil.inflate(
                LayoutInflater.from(RuntimeEnvironment.getApplication()), R.layout.fragment_password, null, false);
        binding.setViewModel(viewModel);
        binding.executePendingBindings();
        assertEquals("s3cret", binding.passwordField.getText().toString());

        binding.passwordField.setText("typed");
        assertEquals("typed", viewModel.getPassword().getValue());
    }
}
