/*
 * Exposes the video screen's VideoView as a public final field set once by the constructor, with
 * zero observed fields.
 */
package app.binding;

import android.view.View;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;

public abstract class VideoBindingBase extends ViewDataBinding {

    // views
    public final VideoView videoView;

    public VideoBindingBase(Object bindingComponent, View root, VideoView videoView) {
        super(bindingComponent, root, 0);
        this.videoView = videoView;
    }
}
