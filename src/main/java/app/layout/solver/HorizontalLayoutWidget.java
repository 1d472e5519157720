package app.layout.solver;

import widgets.Widget;

// The node of a widget's left and right sides and its width.
public class HorizontalLayoutWidget extends LayoutWidget {

    public HorizontalLayoutWidget(Widget widget) {
        // Orientation 0 selects anchors 0 and 1, the width and the horizontal bias.
        super(widget, 0);
    }
}
