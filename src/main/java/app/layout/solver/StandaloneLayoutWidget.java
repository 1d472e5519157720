package app.layout.solver;

import widgets.StandaloneWidget;
import widgets.Widget;

// The node of a guideline: a line of no size at a fixed distance from the container's start.
public class StandaloneLayoutWidget extends LayoutWidget {

    public StandaloneLayoutWidget(Widget widget) {
        // The orientation comes from the guideline itself, and registering the node lets anchorOf
        // find the guideline.
        super(widget, ((StandaloneWidget) widget).orientation);
        ((StandaloneWidget) widget).node = this;
    }

    @Override
    public void apply() {
        dimension.setResolved(0);
        // begin is the offset from the parent's start: begin 120 puts both start and end at the
        // parent's start plus 120.
        depend(start, axisOf(widget.parent).start, ((StandaloneWidget) widget).begin);
        depend(end, start, 0);
    }
}
