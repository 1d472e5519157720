/*
 * Holds the four parts of the navigation drawer layout as public final fields, each set once in
 * the constructor. Subclasses pass in the views they mapped, and the 0 given to ViewDataBinding
 * means no fields are observed.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public abstract class NavDrawerBinding extends ViewDataBinding {

    // views
    public final DrawerLayout drawerLayout;
    /**
     * Null when the header view was absent.
     */
    public final HeaderToolbarBinding header;
    public final MenuBinding menu;
    public final NavigationView navigationView;

    public NavDrawerBinding(Object bindingComponent, View root,
                            DrawerLayout drawerLayout, HeaderToolbarBinding header, MenuBinding menu, NavigationView navigationView) {
        super(bindingComponent, root, 0);
        this.drawerLayout = drawerLayout;
        this.header = header;
        this.menu = menu;
        this.navigationView = navigationView;
    }
}
