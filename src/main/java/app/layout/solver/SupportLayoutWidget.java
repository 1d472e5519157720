package app.layout.solver;

import widgets.SupportWidget;
import widgets.Widget;

// The node of a helper (a barrier): it follows one side of the widgets it references, at the
// smallest value for a start side and the largest for an end side.
public class SupportLayoutWidget extends LayoutWidget {

    public SupportLayoutWidget(Widget widget) {
        // Sides 0 and 1 give orientation 0, and sides 2 and 3 give 1.
        super(widget, ((SupportWidget) widget).side / 2);
    }

    @Override
    public void apply() {
        SupportWidget helper = (SupportWidget) widget;
        start.isTarget = true;
        // All dependents are set before any of them can call back
        for (Widget referenced : helper.references) {
            LayoutWidget node = axisOf(referenced);
            // Even sides take each referenced node's start, odd sides its end.
            start.dependents.add(helper.side % 2 == 0 ? node.start : node.end);
        }
        for (Object referenced : start.dependents) {
            ((ResolutionAnchor) referenced).addTarget(start);
        }
        // The end equals the start, so the barrier has no size.
        depend(end, start, 0);
    }

    //Called by the start anchor once every referenced side is resolved
    @Override
    public void onResolved(Resolvable node) {
        boolean startSide = ((SupportWidget) widget).side % 2 == 0;
        int value = startSide ? Integer.MAX_VALUE : Integer.MIN_VALUE;
        for (Object referenced : start.dependents) {
            int v = ((ResolutionAnchor) referenced).value;
            // Example: an end side over references ending at 40, 70 and 55 resolves to 70. With no
            // references, the value stays at Integer.MAX_VALUE or Integer.MIN_VALUE.
            value = startSide ? Math.min(value, v) : Math.max(value, v);
        }
        start.setResolved(value);
    }
}
