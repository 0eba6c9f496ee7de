package app.dialog;

import android.view.MenuItem;

import androidx.lifecycle.Observer;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.adapter.SerialAdapter;

import java.util.LinkedList;

/**
 * Puts each received list into the held SerialAdapter and redraws it.
 */
public final class SerialListObserver implements BottomNavigationView.OnNavigationItemSelectedListener, Observer {

    public final Object target;

    public SerialListObserver(Object target) {
        this.target = target;
    }

    /**
     * The target must be a SerialAdapter and the argument a LinkedList, or the casts throw
     * ClassCastException.
     */
    @Override
    public final void onChanged(Object linkedList) {
        ((SerialAdapter) target).serials = (LinkedList) linkedList;
        ((SerialAdapter) target).notifyDataSetChanged();
    }

    /**
     * As the job list's bottom-navigation listener the target is a JobListDialog: the chosen
     * item's order becomes its filterType, and the page is loaded again with it. Where the other
     * filter's server pages ran short says nothing of this one's: the local jobs count from the
     * start again.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        JobListDialog dialog = (JobListDialog) target;
        dialog.filterType = (byte) item.getOrder();
        dialog.pageIndex = -1;
        dialog.localOffset = 0;
        dialog.fetchPage();
        return true;
    }
}
