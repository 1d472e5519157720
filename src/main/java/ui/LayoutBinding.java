/*
 * Holder of two views that are passed in ready-made; it inflates and looks up nothing itself.
 */
package ui;

import android.widget.LinearLayout;

import pk.valletia.gov.rashanbox.utilty.widget.CustomTextView;

/**
 * Plain holder for the "powered by" footer included in the splash layout: its root and the version
 * text.
 */
public final class LayoutBinding {

    public final LinearLayout root;
    public final CustomTextView versionText;

    /**
     * kind is a class-merge number of the build that produced these files; it selects nothing.
     */
    public LayoutBinding(LinearLayout root, CustomTextView versionText, int kind) {
        // kind is not stored, so it has no effect.
        this.root = root;
        this.versionText = versionText;
    }
}
