/*
 * An ArrayAdapter over a string array that uses the platform's simple_list_item_1 row and
 * recolours each row's text with the app's black_overlay colour. The colour is looked up through a
 * separate resourceContext, so rows can be inflated with one context and take their colour from
 * another.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.branovex.mobile.R;

/**
 * Custom ListAdapter for text color
 */
public final class FeatureListAdapter extends ArrayAdapter<String> {
    private final Context resourceContext;

    public FeatureListAdapter(final Context context, final String[] featureList, final Context resourceContext) {
        super(context, android.R.layout.simple_list_item_1, featureList);
        this.resourceContext = resourceContext;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        // simple_list_item_1's root view is a TextView, so the cast holds. Setting the colour on
        // every call also recolours recycled convertViews.
        final TextView textView = (TextView) super.getView(position, convertView, parent);
        // set color to black overlay
        textView.setTextColor(resourceContext.getResources().getColor(R.color.black_overlay));
        return textView;
    }
}
