package app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.branovex.mobile.R;
import com.lorvotix.ccs.client.dtos.TagDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class TagAdapterTest {

    private static ArrayList<TagDTO> tags() {
        TagDTO tag = new TagDTO();
        tag.setName("Pets");
        tag.setEnabled(true);
        ArrayList<TagDTO> tags = new ArrayList<>();
        tags.add(tag);
        return tags;
    }

    @Test
    public void tappingAnEditableRowTogglesItsBoxAndRecordsTheState() {
        Application context = RuntimeEnvironment.getApplication();
        TagAdapter adapter = new TagAdapter(context, tags(), true);

        View row = adapter.getView(0, null, new FrameLayout(context));
        CheckBox box = row.findViewById(R.id.checkbox_preferencetag_enabledinevo);
        assertEquals("Pets", ((TextView) row.findViewById(R.id.textview_preferencetag_name)).getText().toString());
        assertTrue(box.isChecked());

        row.performClick();

        assertFalse(box.isChecked());
        assertEquals(Boolean.FALSE, adapter.checkedStates.get(0));
    }

    @Test
    public void aReadOnlyListDisablesItsRows() {
        Application context = RuntimeEnvironment.getApplication();

        View row = new TagAdapter(context, tags(), false).getView(0, null, new FrameLayout(context));

        assertFalse(row.isEnabled());
        assertFalse(((CheckBox) row.findViewById(R.id.checkbox_preferencetag_enabledinevo)).isEnabled());
    }
}
