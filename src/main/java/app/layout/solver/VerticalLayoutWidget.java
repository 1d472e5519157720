package app.layout.solver;

import widgets.Widget;

// The node of a widget's top and bottom sides and its height, with the baseline below the top.
public class VerticalLayoutWidget extends LayoutWidget {

    /**
     * Resolved as start plus baselineDimension once both are known.
     */
    public ResolutionAnchor baseline = new ResolutionAnchor(this);

    //Distance from the top to the baseline, only for a widget that has one
    public DimensionAnchor baselineDimension;

    public VerticalLayoutWidget(Widget widget) {
        super(widget, 1);
        baseline.type = 8;
    }

    @Override
    public void clear() {
        super.clear();
        baseline.reset();
        // A fresh baselineDimension is made on each apply, so the old one is dropped here.
        baselineDimension = null;
    }

    @Override
    public void apply() {
        // The top, bottom and height links come first, and the baseline then depends on the top
        // set up there.
        super.apply();
        if (widget.hasBaseline) {
            // The baseline follows the top through the baseline distance.
            baselineDimension = new DimensionAnchor(this);
            baselineDimension.type = 8;
            follow(baseline, start, baselineDimension, 1);
        }
    }
}
