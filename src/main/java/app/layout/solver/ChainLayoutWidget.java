/*
 * Lays out a chain as one node. The constructor finds the chain's widgets and registers itself on
 * each, apply links the chain's outer sides to their targets and subscribes to every widget's
 * size, and onResolved places all the widgets once everything is known. getWrapDimension feeds
 * both the placement and WidgetGroup's traversal. clear must run before apply runs again, since it
 * also resets the widgets' own nodes.
 */
package app.layout.solver;

import java.util.ArrayList;

import widgets.Widget;

// The node of a chain: widgets whose facing sides point at each other. It spans the chain from the
// first widget's start side to the last widget's end side and spreads the widgets evenly in it.
public class ChainLayoutWidget extends LayoutWidget {

    //The widgets of the chain, first to last
    private final ArrayList<Widget> chain = new ArrayList<>();

    public ChainLayoutWidget(Widget widget, int orientation) {
        super(widget, orientation);
        Widget first = widget;
        // Walks back through start sides while Widget.inChain holds, so any member can build the
        // node; the first widget then replaces the one passed in.
        while (Widget.inChain(first.anchors[2 * orientation])) {
            first = first.anchors[2 * orientation].target.owner;
        }
        this.widget = first;
        for (Widget w = first; w != null; w = Widget.inChain(w.anchors[2 * orientation + 1]) ? w.anchors[2 * orientation + 1].target.owner : null) {
            chain.add(w);
            // Every widget of the chain shares this node
            if (orientation == 0) {
                w.horizontalChain = this;
            } else {
                w.verticalChain = this;
            }
        }
    }

    @Override
    public void clear() {
        super.clear();
        for (Widget w : chain) {
            axisOf(w).clear();
        }
    }

    @Override
    public void apply() {
        for (Widget w : chain) {
            LayoutWidget node = axisOf(w);
            // A widget of behaviour 1 (fixed) gets its size now. Every widget's dimension then
            // notifies this node, which waits for all of them.
            if (w.dimensionBehaviors[orientation] == 1) {
                node.dimension.setResolved(size(w));
            }
            node.dimension.addTarget(this);
        }
        Widget.Anchor startSide = chain.get(0).anchors[2 * orientation];
        Widget.Anchor endSide = chain.get(chain.size() - 1).anchors[2 * orientation + 1];
        ResolutionAnchor from = anchorOf(startSide);
        ResolutionAnchor to = anchorOf(endSide);
        start.isTarget = true;
        end.isTarget = true;
        start.offset = startSide.margin;
        end.offset = -endSide.margin;
        // As in LayoutWidget.apply, both dependents are stored before any addTarget, since
        // onResolved reads them as the chain's bounds.
        if (from != null) {
            start.dependents.add(from);
        }
        if (to != null) {
            end.dependents.add(to);
        }
        if (from != null) {
            from.addTarget(start);
        }
        if (to != null) {
            to.addTarget(end);
        }
    }

    //The sizes of the widgets and the margins between them
    @Override
    public long getWrapDimension() {
        long size = 0;
        for (int i = 0; i < chain.size(); i++) {
            Widget w = chain.get(i);
            size += axisOf(w).getWrapDimension();
            // Only margins inside the chain count; the outer ones become start.offset and
            // end.offset. Two widgets of 30 with inner margins of 5 and 5 give 70.
            size += (i > 0 ? w.anchors[2 * orientation].margin : 0) + (i < chain.size() - 1 ? w.anchors[2 * orientation + 1].margin : 0);
        }
        return size;
    }

    //Places the widgets once the chain's targets and every widget's size are resolved
    @Override
    public void onResolved(Resolvable node) {
        ResolutionAnchor from = start.dependents.isEmpty() ? null : (ResolutionAnchor) start.dependents.get(0);
        ResolutionAnchor to = end.dependents.isEmpty() ? null : (ResolutionAnchor) end.dependents.get(0);
        // Skips when the chain is already placed, when no side is bound, or while a bound side or
        // any widget's size is unresolved.
        if (start.resolved || (from == null && to == null) || (from != null && !from.resolved) || (to != null && !to.resolved)) {
            return;
        }
        for (Widget w : chain) {
            if (!axisOf(w).dimension.resolved) {
                return;
            }
        }
        int size = (int) getWrapDimension();
        int low = from != null ? from.value + start.offset : to.value + end.offset - size;
        int high = to != null ? to.value + end.offset : low + size;
        // A chain bound on one side only is packed against it
        int gap = (high - low - size) / (chain.size() + 1);
        int position = low;
        for (int i = 0; i < chain.size(); i++) {
            Widget w = chain.get(i);
            LayoutWidget widgetNode = axisOf(w);
            position += gap + (i > 0 ? w.anchors[2 * orientation].margin : 0);
            widgetNode.start.setResolved(position);
            position += widgetNode.dimension.value;
            widgetNode.end.setResolved(position);
            position += i < chain.size() - 1 ? w.anchors[2 * orientation + 1].margin : 0;
        }
        start.setResolved(low);
        end.setResolved(high);
    }
}
