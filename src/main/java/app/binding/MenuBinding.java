/*
 * Stores the drawer menu's views under the names callers use. Each constructor parameter maps to a
 * field whose name can differ from it. The class has no behaviour, so the pairings in the
 * constructor are the only place where a layout view becomes a named menu item.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import pk.valletia.gov.rashanbox.utilty.widget.CustomTextView;

/**
 * Plain holder for the drawer menu's views, built by MainDrawerBinding once all are found. The
 * fields carry the names MainActivity uses; videoTutorialItem is the menu's ivCancel icon.
 */
public final class MenuBinding {

    public final CustomTextView districtText;
    public final ImageView videoTutorialItem;
    public final LinearLayout logoutItem;
    public final CustomTextView userNameText;
    public final LinearLayout historyItem;
    public final LinearLayout unsentItem;
    public final LinearLayout profileItem;
    public final LinearLayout scanItem;
    public final LinearLayout unlinkItem;
    public final LinearLayout stockItem;
    public final LinearLayout bankItem;
    public final CustomTextView versionText;

    /**
     * Parameter order differs from field order: tvAppVersion comes before navStock and navBank. A
     * caller passing views by position must follow this signature, not the field list.
     */
    public MenuBinding(CustomTextView district, ImageView ivCancel, LinearLayout logOut,
        CustomTextView name, LinearLayout navActivityHistory, LinearLayout navActivityUnsent,
        LinearLayout navProfile, LinearLayout navScan, LinearLayout navUnlinkUser,
        CustomTextView tvAppVersion, LinearLayout navStock, LinearLayout navBank) {
        this.districtText = district;
        this.videoTutorialItem = ivCancel;
        this.logoutItem = logOut;
        this.userNameText = name;
        this.historyItem = navActivityHistory;
        this.unsentItem = navActivityUnsent;
        this.profileItem = navProfile;
        this.scanItem = navScan;
        this.unlinkItem = navUnlinkUser;
        this.versionText = tvAppVersion;
        this.stockItem = navStock;
        this.bankItem = navBank;
    }
}
