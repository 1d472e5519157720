/*
 * Binds the main screen's navigation drawer: the DrawerLayout root, an included header toolbar,
 * the included side menu and the NavigationView. mapBindings collects the views into a 7-slot
 * array. The header slot is wrapped by HeaderToolbarBinding.bind, and the menu slot by bindMenu,
 * which looks up each menu child by id and throws at once if one is absent. Pending-rebind state
 * is a single dirty bit under this object's lock, set by the constructor and invalidateAll and
 * cleared by executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import pk.valletia.gov.ramzanatasubsidy.R;
import pk.valletia.gov.rashanbox.utilty.widget.CustomTextView;
import androidx.viewbinding.ViewBindings;

public final class MainDrawerBinding extends NavDrawerBinding {

    /**
     * Only four slots come from ids. Slots 0, 1 and 2 (drawer, RelativeLayout, NavigationView) are
     * filled from the layout's binding tags instead.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_header, 3);
        sViewsWithIds.put(R.id.menu, 4);
        sViewsWithIds.put(R.id.fl_container, 5);
        sViewsWithIds.put(R.id.tv_app_version, 6);
    }

    /**
     * Holds pending rebind bits. The constructor replaces the starting value with 1 before
     * requestRebind runs.
     */
    public long dirtyFlags = -1;

    public MainDrawerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // A size of 7 gives slots 0 to 6, enough for the largest listed slot, 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    // The layout's views are mapped once and then handed to the base class
    private MainDrawerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A null header slot gives a null header rather than an exception. bindMenu also returns
        // null when the menu root is missing, but it throws when a child inside it is missing.
        super(bindingComponent, root,
                (DrawerLayout) bindings[0],
                bindings[3] != null ? HeaderToolbarBinding.bind((View) bindings[3]) : null,
                bindMenu((View) bindings[4]),
                (NavigationView) bindings[2]);
        // Each tagged view has its tag cleared after mapping, so code reading the tag later gets
        // null; slot 1 is cleared on the next line even though no field keeps it.
        this.drawerLayout.setTag(null);
        ((RelativeLayout) bindings[1]).setTag(null);
        this.navigationView.setTag(null);

        // Registers this binding on the root for DataBindingUtil.getBinding.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // One pending bit is set before requestRebind() is called.
            this.dirtyFlags = 0x1L;
        }
        // Schedules executeBindings, which here only clears the bit.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0x0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until executeBindings has run.
            return dirtyFlags != 0;
        }
    }

    // Binds the included menu layout; every listed child view must be present
    private static MenuBinding bindMenu(final View view) {
        // A null root, as when slot 4 held no view, gives a null menu field instead of an
        // exception.
        if (view == null) {
            return null;
        }
        // Each lookup searches the menu's descendants by id. The cast assumes the declared widget
        // type, so a view of another type throws ClassCastException before the null check.
        final CustomTextView district = (CustomTextView) ViewBindings.findChildViewById(view, R.id.district);
        if (district == null) {
            // The message names the resource, ending for example in id/district, so the stack
            // trace shows which view is missing.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.district)));
        }
        final ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(view, R.id.ivCancel);
        if (ivCancel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ivCancel)));
        }
        final ImageView ivProfile = (ImageView) ViewBindings.findChildViewById(view, R.id.ivProfile);
        if (ivProfile == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ivProfile)));
        }
        final LinearLayout logOut = (LinearLayout) ViewBindings.findChildViewById(view, R.id.logOut);
        if (logOut == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.logOut)));
        }
        final CustomTextView name = (CustomTextView) ViewBindings.findChildViewById(view, R.id.name);
        if (name == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.name)));
        }
        final LinearLayout navActivityHistory = (LinearLayout) ViewBindings.findChildViewById(view, R.id.nav_activity_history);
        if (navActivityHistory == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.nav_activity_history)));
        }
        final LinearLayout navActivityUnsent = (LinearLayout) ViewBindings.findChildViewById(view, R.id.nav_activity_unsent);
        if (navActivityUnsent == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.nav_activity_unsent)));
        }
        final LinearLayout navProfile = (LinearLayout) ViewBindings.findChildViewById(view, R.id.nav_profile);
        if (navProfile == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.nav_profile)));
        }
        final LinearLayout navRefresh = (LinearLayout) ViewBindings.findChildViewById(view, R.id.nav_refresh);
        if (navRefresh == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.nav_refresh)));
        }
        final LinearLayout navScan = (LinearLayout) ViewBindings.findChildViewById(view, R.id.nav_scan);
        if (navScan == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.nav_scan)));
        }
        final LinearLayout navUnlinkUser = (LinearLayout) ViewBindings.findChildViewById(view, R.id.nav_unlink_user);
        if (navUnlinkUser == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.nav_unlink_user)));
        }
        // tv_app_version is looked up inside the menu here, apart from its slot 6 entry in
        // sViewsWithIds.
        final CustomTextView tvAppVersion = (CustomTextView) ViewBindings.findChildViewById(view, R.id.tv_app_version);
        if (tvAppVersion == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_app_version)));
        }
        final LinearLayout navStock = (LinearLayout) ViewBindings.findChildViewById(view, R.id.nav_stock);
        if (navStock == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.nav_stock)));
        }
        final LinearLayout navBank = (LinearLayout) ViewBindings.findChildViewById(view, R.id.nav_bank);
        if (navBank == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.nav_bank)));
        }

        // Argument order must match the MenuBinding constructor. All twelve values are checked
        // non-null above.
        return new MenuBinding(
                district,
                ivCancel,
                logOut,
                name,
                navActivityHistory,
                navActivityUnsent,
                navProfile,
                navScan,
                navUnlinkUser,
                tvAppVersion,
                navStock,
                navBank
        );
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Resetting to one pending bit and calling requestRebind makes the drawer report
            // pending bindings until the next executeBindings.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // No variables and no observed fields: nothing is set and no field change is handled.
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // False signals that no change was handled; the base was built with zero observed fields.
        return false;
    }
}
