/*
 * Abstract base for menu popups: subclasses supply the anchor, gravity, offsets, icon and title
 * settings and the menu, while this class fixes the j_2 callbacks to set results and handles row
 * clicks. A click on a list row is traced back through any header wrapper to the e_2 adapter,
 * whose field c receives the clicked item through q. Two static helpers help subclasses size the
 * popup: one measures the widest row of an adapter up to a cap, the other reports whether any
 * visible item has an icon.
 */
package app.menu;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import androidx.appcompat.view.menu.j_2;

public abstract class MenuPopup implements ShowableMenu, j_2, AdapterView.OnItemClickListener {
    public Rect mBounds;

    public abstract void setAnchorView(View view);

    public abstract void setForceShowIcon(boolean forceShow);

    public abstract void setGravity(int gravity);

    public abstract void setHorizontalOffset(int offset);

    public abstract void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener);

    public abstract void setShowTitle(boolean showTitle);

    public abstract void setVerticalOffset(int offset);

    /**
     * Measures the widest item view of the adapter, stopping early once {@code maxWidth} is reached.
     */
    public static int measureContentWidth(androidx.appcompat.view.menu.e_2 menuAdapter, Context context, int maxWidth) {
        // Mode and size 0 make an UNSPECIFIED spec, so each row reports its natural width whatever
        // the cap is.
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int makeMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(0, 0);
        int count = menuAdapter.getCount();
        FrameLayout frameLayout = null;
        View view = null;
        int widestWidth = 0;
        int currentViewType = 0;
        // Views are recycled between rows of the same view type; when the type changes the held
        // view is dropped so getView builds a fresh one. An empty adapter returns 0.
        for (int position = 0; position < count; position++) {
            int itemViewType = menuAdapter.getItemViewType(position);
            if (itemViewType != currentViewType) {
                currentViewType = itemViewType;
                view = null;
            }
            // One FrameLayout is created lazily and reused as the parent passed to getView for
            // every row.
            if (frameLayout == null) {
                frameLayout = new FrameLayout(context);
            }
            view = menuAdapter.getView(position, view, frameLayout);
            view.measure(makeMeasureSpec, makeMeasureSpec2);
            int measuredWidth = view.getMeasuredWidth();
            // Stops as soon as a row reaches the cap: with maxWidth 300 and row widths 120 and
            // 340, the loop returns 300 at the second row and measures no further rows.
            if (measuredWidth >= maxWidth) {
                return maxWidth;
            }
            if (measuredWidth > widestWidth) {
                widestWidth = measuredWidth;
            }
        }
        return widestWidth;
    }

    public static boolean hasVisibleIcons(androidx.appcompat.view.menu.f_2 menu) {
        int size = menu.size();
        for (int index = 0; index < size; index++) {
            MenuItem item = menu.getItem(index);
            // Only visible items count; an empty menu, or one whose icons all sit on hidden items,
            // yields false.
            if (item.isVisible() && item.getIcon() != null) {
                return true;
            }
        }
        return false;
    }

    public abstract void setMenu(androidx.appcompat.view.menu.f_2 menu);

    /**
     * The four j_2 methods are final with fixed results, so subclasses cannot change them: c and n
     * return false, j returns 0 and e ignores its arguments.
     */
    @Override // androidx.appcompat.view.menu.j_2
    public final boolean c(androidx.appcompat.view.menu.h_2 item) {
        return false;
    }

    @Override // androidx.appcompat.view.menu.j_2
    public final void e(Context context, androidx.appcompat.view.menu.f_2 menu) {
    }

    @Override // androidx.appcompat.view.menu.j_2
    public final int j() {
        return 0;
    }

    @Override // androidx.appcompat.view.menu.j_2
    public final boolean n(androidx.appcompat.view.menu.h_2 item) {
        return false;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        androidx.appcompat.view.menu.e_2 menuAdapter;
        ListAdapter listAdapter = (ListAdapter) parent.getAdapter();
        int flags = 4;
        // A list with header or footer rows wraps its adapter in HeaderViewListAdapter; unwrapping
        // reaches the e_2 adapter, and any other adapter type makes the cast throw
        // ClassCastException.
        if (listAdapter instanceof HeaderViewListAdapter) {
            menuAdapter = (androidx.appcompat.view.menu.e_2) ((HeaderViewListAdapter) listAdapter).getWrappedAdapter();
        } else {
            menuAdapter = (androidx.appcompat.view.menu.e_2) listAdapter;
        }
        androidx.appcompat.view.menu.f_2 menu = menuAdapter.c;
        // The item is read from the outer adapter because position counts header rows, so it only
        // lines up with the wrapping adapter.
        MenuItem menuItem = (MenuItem) listAdapter.getItem(position);
        // Flags stay 4 only when this popup is a b_2; every other subclass passes 0 to q.
        if (!(this instanceof androidx.appcompat.view.menu.b_2)) {
            flags = 0;
        }
        menu.q(menuItem, this, flags);
    }
}
