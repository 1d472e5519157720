/*
 * Measures how far a group of linked nodes reaches in each direction from a starting anchor. It
 * recurses through each anchor's targets and across each node's size, and the two results bound
 * the space the group needs.
 */
package app.layout.solver;

import java.util.ArrayList;

// Nodes connected to each other on one axis, collected from the first node reached from the container.
public class WidgetGroup {

    public LayoutWidget firstWidget;
    public ArrayList<LayoutWidget> widgets = new ArrayList<>();

    public WidgetGroup(LayoutWidget firstWidget) {
        this.firstWidget = firstWidget;
    }

    //The farthest position reached going forward from the node at the given position: through the
    //anchors of other nodes that depend on it (at their offsets) and across each node's size
    public long traverseStart(ResolutionAnchor node, long position) {
        LayoutWidget owner = node.widget;
        long max = position;
        for (Object target : node.targets) {
            // Anchors of the same node are skipped here; the size step below crosses from start to
            // end instead.
            if (target instanceof ResolutionAnchor && ((ResolutionAnchor) target).widget != owner) {
                max = Math.max(max, traverseStart((ResolutionAnchor) target, position + ((ResolutionAnchor) target).offset));
            }
        }
        if (node == owner.start) {
            long size = owner.getWrapDimension();
            max = Math.max(max, traverseStart(owner.end, position + size));
            // An end bound to a target keeps its margin as a negative offset
            max = Math.max(max, position + size - owner.end.offset);
        }
        return max;
    }

    //The same going backward from an end: the smallest (most negative) position reached
    public long traverseEnd(ResolutionAnchor node, long position) {
        LayoutWidget owner = node.widget;
        long min = position;
        for (Object target : node.targets) {
            if (target instanceof ResolutionAnchor && ((ResolutionAnchor) target).widget != owner) {
                min = Math.min(min, traverseEnd((ResolutionAnchor) target, position + ((ResolutionAnchor) target).offset));
            }
        }
        if (node == owner.end) {
            long size = owner.getWrapDimension();
            min = Math.min(min, traverseEnd(owner.start, position - size));
            // start.offset is the positive start margin: position 0, size 50 and offset 8 give
            // -58.
            min = Math.min(min, position - size - owner.start.offset);
        }
        return min;
    }
}
