/*
 * Builds one axis of a widget's place as a graph of anchors. clear resets the node, apply links
 * its start, end and size to the anchors they depend on, and the anchors then resolve in turn,
 * calling onResolved where a node needs all of its inputs. Subclasses override apply for chains,
 * guidelines and barriers, and share depend and follow for the two kinds of link.
 */
package app.layout.solver;

import widgets.StandaloneWidget;
import widgets.Widget;

// A node of the layout graph: the start and end anchors and the size of a widget, chain, guideline or
// helper on one axis (orientation 0 horizontal, 1 vertical).
public abstract class LayoutWidget implements Resolvable {

    public Widget widget;

    //Group of connected nodes, once the groups are collected
    public WidgetGroup group;

    public final int orientation;

    public ResolutionAnchor start = new ResolutionAnchor(this);
    public ResolutionAnchor end = new ResolutionAnchor(this);
    public DimensionAnchor dimension = new DimensionAnchor(this);

    //Behaviour and match type as adjusted by the dimension rules
    public int dimensionBehavior;
    public int matchType;

    LayoutWidget(Widget widget, int orientation) {
        this.widget = widget;
        this.orientation = orientation;
        start.type = 4 + 2 * orientation;
        end.type = 5 + 2 * orientation;
        dimension.type = 2 + orientation;
    }

    /**
     * Must run before apply is repeated: it drops the links to the dimension that follow sets, as
     * well as the group.
     */
    public void clear() {
        start.reset();
        end.reset();
        dimension.reset();
        start.dimension = null;
        end.dimension = null;
        group = null;
    }

    //Joins the graph: each side depends on the anchor it points at, with the margin as offset
    public void apply() {
        // Behaviour 1 (fixed) resolves the size at once from the widget's width or height.
        if (widget.dimensionBehaviors[orientation] == 1) {
            dimension.setResolved(size(widget));
        }
        Widget.Anchor startSide = widget.anchors[2 * orientation];
        Widget.Anchor endSide = widget.anchors[2 * orientation + 1];
        ResolutionAnchor from = anchorOf(startSide);
        ResolutionAnchor to = anchorOf(endSide);

        if (from != null && to != null) {
            // Bound on both sides: the node places itself between its targets (see onResolved).
            // Both dependents are set before any target can call back.
            start.isTarget = true;
            end.isTarget = true;
            start.offset = startSide.margin;
            end.offset = -endSide.margin;
            start.dependents.add(from);
            end.dependents.add(to);
            from.addTarget(start);
            to.addTarget(end);
            // The size also calls back, since placement needs it as well as both targets.
            dimension.addTarget(this);
        } else if (to == null) {
            // With no constraint on this axis the widget sits at the container's start
            depend(start, from != null ? from : axisOf(widget.parent).start, from != null ? startSide.margin : 0);
            // End is start plus the size; in the branch below, start is end minus the size.
            follow(end, start, dimension, 1);
        } else {
            depend(end, to, -endSide.margin);
            follow(start, end, dimension, -1);
        }
    }

    //Size of the node in the container's wrap size: its resolved size, else its wrapped size
    public long getWrapDimension() {
        return dimension.resolved ? dimension.value : dimension.wrapValue;
    }

    //Called by the anchors of a node bound on both sides and by its dimension
    @Override
    public void onResolved(Resolvable node) {
        // Only a node bound on both sides sets start.isTarget, and a node already placed is left
        // alone.
        if (!start.isTarget || start.resolved) {
            return;
        }
        ResolutionAnchor from = (ResolutionAnchor) start.dependents.get(0);
        ResolutionAnchor to = (ResolutionAnchor) end.dependents.get(0);
        if (!from.resolved || !to.resolved) {
            return;
        }
        int low = from.value + start.offset;
        int high = to.value + end.offset;
        // A spread match constraint fills the space between its targets
        if (dimensionBehavior == 3 && matchType == 0) {
            dimension.setResolved(high - low);
        }
        if (!dimension.resolved) {
            return;
        }
        float bias = orientation == 0 ? widget.horizontalBias : widget.verticalBias;
        // Example: targets give low 10 and high 110, with size 40 and bias 0.5. Then 10 + (int)(60
        // * 0.5 + 0.5) = 40, so start is 40 and end is 80.
        int position = low + (int) ((high - low - dimension.value) * bias + 0.5f);
        start.setResolved(position);
        end.setResolved(position + dimension.value);
    }

    final int size(Widget w) {
        return orientation == 0 ? w.getWidth() : w.getHeight();
    }

    final LayoutWidget axisOf(Widget w) {
        return orientation == 0 ? w.horizontalLayout : w.verticalLayout;
    }

    //The anchor a side points at: a side of another widget, of the container or of a guideline
    final ResolutionAnchor anchorOf(Widget.Anchor side) {
        Widget.Anchor target = side.target;
        if (target == null) {
            return null;
        }
        // A guideline is reached through the node its StandaloneLayoutWidget registered, and other
        // owners through their node on this axis. Even sides map to start, odd sides to end.
        LayoutWidget node = target.owner instanceof StandaloneWidget ? ((StandaloneWidget) target.owner).node : axisOf(target.owner);
        return target.side % 2 == 0 ? node.start : node.end;
    }

    //node = on + offset
    static void depend(ResolutionAnchor node, ResolutionAnchor on, int offset) {
        // Dependents record what node waits on, and node is registered as a target of on.
        node.offset = offset;
        node.dependents.add(on);
        on.addTarget(node);
    }

    //node = other + multiplier * dimension
    static void follow(ResolutionAnchor node, ResolutionAnchor other, DimensionAnchor dimension, int multiplier) {
        // The dimension is added first, so dependents[0] is the size and dependents[1] is the
        // other anchor. For example, start 10 and size 40 with multiplier 1 give end 50.
        node.dimension = dimension;
        node.multiplier = multiplier;
        node.dependents.add(dimension);
        dimension.addTarget(node);
        depend(node, other, 0);
    }
}
