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
     * item's order becomes its filterType, and the page is loaded again with it.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        ((JobListDialog) target).filterType = (byte) item.getOrder();
        ((JobListDialog) target).fetchPage();
        return true;
    }
}
