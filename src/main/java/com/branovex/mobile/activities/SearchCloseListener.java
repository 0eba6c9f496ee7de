/*
 * When the search is closed, the search field gets its circular background back. Returning false
 * lets SearchView carry on with its normal close handling.
 */
package com.branovex.mobile.activities;

import android.widget.SearchView;

import com.branovex.mobile.R;

public final class SearchCloseListener implements SearchView.OnCloseListener
{
    public final SearchView searchView;

    public SearchCloseListener(SearchView searchView)
    {
        super();
        this.searchView = searchView;
    }

    @Override
    public final boolean onClose()
    {
        searchView.setBackgroundResource(R.drawable.search_item_circle);
        return false;
    }
}
