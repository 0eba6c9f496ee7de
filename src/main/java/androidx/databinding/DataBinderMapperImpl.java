/*
 * Keeps two static tables keyed by a root view's tag, one naming a binding class and one giving
 * its layout id, and put fills both together in the static initializer. getDataBinder looks the
 * view's tag up in both tables, requires the stored layout id to match the one the caller asks
 * for, and builds the binding by reflection through its one-View constructor. getLayoutId answers
 * from the layout table alone. The multi-root overload and the BR id lookup always return null.
 */
package androidx.databinding;

import android.view.View;

import com.branovex.mobile.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's data-binding mapper, which the data-binding compiler would generate: a bound layout's
 * root carries the tag "layout/NAME_0" (or a variant folder's name), and this table gives the
 * app.databinding class built from that root.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Both maps always share the same keys because put writes them together, so a tag found in one
     * is found in the other.
     */
    static final Map<String, String> BINDINGS = new HashMap<>();
    static final Map<String, Integer> LAYOUTS = new HashMap<>();

    static {
        put("layout/dialog_null_job_0", R.layout.dialog_null_job, "app.databinding.PetitionBinding");
        put("layout/dialog_siteoffline_0", R.layout.dialog_siteoffline, "app.databinding.VoiceOfflineBinding");
        put("layout/dialog_statistics_0", R.layout.dialog_statistics, "app.databinding.StatisticsBinding");
        put("layout/dialog_pay_simple_0", R.layout.dialog_pay_simple, "app.databinding.KeypadBinding");
        put("layout/dialog_pay_detail_0", R.layout.dialog_pay_detail, "app.databinding.ButtonTableBinding");
        put("layout/dialog_pay_summary_0", R.layout.dialog_pay_summary, "app.databinding.FareSummaryPayBinding");
        put("layout/dialog_waybill_0", R.layout.dialog_waybill, "app.databinding.WaybillBinding");
        put("layout/fragment_password_0", R.layout.fragment_password, "app.databinding.PasswordFragmentBinding");
        put("layout/fragment_remember_0", R.layout.fragment_remember, "app.databinding.RememberFragmentBinding");
        put("layout/fragment_addserial_0", R.layout.fragment_addserial, "app.databinding.AddSerialBinding");
        put("layout/fragment_adduser_0", R.layout.fragment_adduser, "app.databinding.AddUserBinding");
        put("layout/fragment_changepassword_0", R.layout.fragment_changepassword, "app.databinding.ChangePasswordBinding");
        put("layout/dialog_job_0", R.layout.dialog_job, "app.databinding.JobDetailBinding");
    }

    static void put(String tag, int layoutId, String bindingClass) {
        BINDINGS.put(tag, bindingClass);
        LAYOUTS.put(tag, layoutId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        String bindingClass = tag == null ? null : BINDINGS.get(tag.toString());
        // When the tag is unknown, bindingClass is null and the check stops there, so the null
        // Integer from LAYOUTS is never unboxed. For example, tag layout/dialog_job_0 with
        // R.layout.dialog_job passes, while the same tag with any other id returns null.
        if (bindingClass == null || LAYOUTS.get(tag.toString()) != layoutId) {
            return null;
        }
        try {
            // A missing class, a class without a public View constructor, or a constructor that
            // throws ends up as an IllegalStateException carrying the cause.
            return (ViewDataBinding) Class.forName(bindingClass).getConstructor(View.class).newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No binding " + bindingClass + " for " + tag, e);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Integer layoutId = tag == null ? null : LAYOUTS.get(tag);
        // A null or unknown tag gives 0.
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
