/*
 * When the search button is clicked, the search field gets a rectangular background.
 * SearchCloseListener puts the circular one back on close.
 */
package com.branovex.mobile.activities;

import android.view.View;
import android.widget.SearchView;

import com.branovex.mobile.R;

public final class SearchClickListener implements View.OnClickListener
{
    public final SearchView searchView;

    public SearchClickListener(SearchView searchView)
    {
        super();
        this.searchView = searchView;
    }

    @Override
    public final void onClick(View view)
    {
        searchView.setBackgroundResource(R.drawable.search_item_rectangle);
    }
}
