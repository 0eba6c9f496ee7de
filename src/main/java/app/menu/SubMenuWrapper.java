/*
 * Adapts the g0.c_2 sub-menu to android.view.SubMenu by forwarding each header and icon call to
 * the same object the superclass is given. Setters return this wrapper rather than the wrapped
 * sub-menu, so chained calls stay on the SubMenu interface. getItem is the one call whose result
 * is passed back through the inherited wrapMenuItem.
 */
package app.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

public final class SubMenuWrapper extends ApiService implements SubMenu {
    /**
     * Held with its own type because the SubMenu calls below use c_2's header and icon methods,
     * which the superclass reference does not expose.
     */
    public final g0.c_2 wrapped;

    public SubMenuWrapper(Context context, g0.c_2 subMenu) {
        super(context, subMenu);
        this.wrapped = subMenu;
    }

    @Override // android.view.SubMenu
    public void clearHeader() {
        this.wrapped.clearHeader();
    }

    @Override // android.view.SubMenu
    public MenuItem getItem() {
        return wrapMenuItem(this.wrapped.getItem());
    }

    @Override // android.view.SubMenu
    public SubMenu setHeaderIcon(int iconRes) {
        this.wrapped.setHeaderIcon(iconRes);
        return this;
    }

    @Override // android.view.SubMenu
    public SubMenu setHeaderTitle(int titleRes) {
        this.wrapped.setHeaderTitle(titleRes);
        return this;
    }

    @Override // android.view.SubMenu
    public SubMenu setIcon(int iconRes) {
        this.wrapped.setIcon(iconRes);
        return this;
    }

    @Override // android.view.SubMenu
    public SubMenu setHeaderIcon(Drawable drawable) {
        this.wrapped.setHeaderIcon(drawable);
        return this;
    }

    @Override // android.view.SubMenu
    public SubMenu setHeaderTitle(CharSequence charSequence) {
        this.wrapped.setHeaderTitle(charSequence);
        return this;
    }

    @Override // android.view.SubMenu
    public SubMenu setHeaderView(View view) {
        this.wrapped.setHeaderView(view);
        return this;
    }

    @Override // android.view.SubMenu
    public SubMenu setIcon(Drawable drawable) {
        this.wrapped.setIcon(drawable);
        return this;
    }
}
