package app.dialog;

import com.branovex.mobile.fragments.loginactivity.SerialListFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.adapter.SerialAdapter;

import java.util.LinkedList;

/**
 * Forwards each received list to SerialListFragment for the held target.
 */
public final class SerialListObserver implements BottomNavigationView.b_2, androidx.lifecycle.s {

    public final Object target;

    public SerialListObserver(Object target) {
        this.target = target;
    }

    /**
     * The target must be a SerialAdapter and the argument a LinkedList, or the casts throw
     * ClassCastException.
     */
    @Override
    public final void d(Object linkedList) {
        SerialListFragment.updateSerialAdapter((SerialAdapter) target, (LinkedList)linkedList);
    }
}
