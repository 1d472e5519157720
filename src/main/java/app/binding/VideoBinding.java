package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.VideoView;

import pk.valletia.gov.ramzanatasubsidy.R;

/**
 * Binding for the video layout. Slot 0 is cast to LinearLayout and tagged only.
 */
public final class VideoBinding extends VideoBindingBase {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cbt_video_view, 1);
    }

    /**
     * Replaced by 1 in the constructor body, since field initializers run after super() returns.
     */
    public long dirtyFlags = -1;

    public VideoBinding(androidx.databinding.b_2 bindingComponent, View root) {
        // 2 slots: index 0 plus the one mapped index 1.
        this(bindingComponent, root, Y(bindingComponent, root, 2, sViewsWithIds));
    }

    // The layout's views are mapped once and then handed to the base class
    private VideoBinding(androidx.databinding.b_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,

                (VideoView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // One pending bit is set before Z() is called.
            this.dirtyFlags = 0x1L;
        }
        Z();
    }

    @Override
    public final void S() {
        synchronized (this) {
            // Clears every pending bit.
            dirtyFlags = 0x0L;
        }
    }

    @Override
    public final boolean U() {
        synchronized (this) {
            // True while any bit is set.
            return dirtyFlags != 0;
        }
    }
}
