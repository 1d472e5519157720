package app.layout.solver;

import java.util.ArrayList;

/**
 * A node whose value flows in from a single resolved dependent and is pushed on to its targets.
 */
public class ResolutionAnchor implements Resolvable {

    //Owning block
    public LayoutWidget widget;

    //Optional block notified whenever this node is updated
    public LayoutWidget group = null;

    //When set, resolution is delegated to the owning block
    public boolean isTarget = false;

    /**
     * Set once every dependent is resolved, even when no value could be assigned.
     */
    public boolean hasResolved = false;

    public int type = 1;

    //Multiplier applied to the dimension value
    public int multiplier = 1;

    //Dimension to use in case the resolved value is linked to a dimension (width or height)
    public DimensionAnchor dimension = null;

    //Offset added to the value of the node it is resolved from
    public int offset;

    //Resolved value of the node
    public int value;

    //Set when the node has been resolved
    public boolean resolved = false;

    //Nodes notified when this node is resolved
    public ArrayList targets = new ArrayList<>();

    //Nodes that must be resolved before this node
    public ArrayList dependents = new ArrayList<>();

    public ResolutionAnchor (LayoutWidget block) {
        this.widget = block;
    }

    //  Called by a target anchor in order to resolve the anchor
    @Override
    public final void onResolved(Resolvable node) {

        //Look through all the dependent and if any is unresolved, need to wait before resolving our node
        for (ResolutionAnchor dependent : (ArrayList<ResolutionAnchor>) dependents) {
            // Every dependent must be resolved first, dimension anchors included.
            if (!dependent.resolved) {
                return;
            }
        }

        hasResolved = true;

        //If the node is anchored to a group, notify it
        if (group != null) {

            group.onResolved(this);
        }

        //Notify the widget that we resolved the anchor
        if (isTarget) {
            widget.onResolved(this);
            return;
        }

        //Otherwise, try to resolve the anchor
        ResolutionAnchor resolutionNode = null;
        int targetCount = 0;
        for (ResolutionAnchor t : (ArrayList<ResolutionAnchor>) dependents) {

            //Dimension nodes are not counted
            if (t instanceof DimensionAnchor) {

                continue;
            }

            targetCount++;
            resolutionNode = t;
        }

        //Resolve only from a single resolved dependent
        if (resolutionNode != null && targetCount == 1 && resolutionNode.resolved) {
            //Check if the resolution is based on a dimension
            if (dimension != null) {

                if (!dimension.resolved) {

                    return;
                } else {

                    // The offset is recomputed on each call. Example: multiplier -1 with a
                    // dimension of 120 gives an offset of -120.
                    offset = multiplier * dimension.value;
                }
            }
            // Example: a dependent value of 40 with offset 8 gives 48.
            setResolved(resolutionNode.value + offset);
        }

        //Notify the group if we have one
        if (group != null) {

            group.onResolved(this);
        }
    }

    public final void addTarget(Resolvable node) {

        targets.add(node);

        //If the node has already been resolved, notify it so it can continue its resolution
        if (resolved) {
            node.onResolved(node);
        }
    }

    /**
     * Offset, multiplier, dimension, group and type survive a reset.
     */
    public final void reset() {
        dependents.clear();
        targets.clear();
        resolved = false;
        value = 0;
        hasResolved = false;
        isTarget = false;
    }

    public void setResolved(int value) {

        // The first value wins; later calls are ignored until reset.
        if (resolved) {

            return;
        }
        resolved = true;
        this.value = value;

        //Notify each target that we have been resolved
        for (Resolvable node : (ArrayList<Resolvable>) targets) {

            node.onResolved(node);
        }
    }

    @Override
    public final String toString() {

        return widget.widget.debugName + ":" + new String[] {"UNKNOWN", "HORIZONTAL_DIMENSION", "VERTICAL_DIMENSION", "LEFT", "RIGHT", "TOP", "BOTTOM", "BASELINE"}[type - 1] + "("+ (resolved ? value : "unresolved") + ") <t=" + dependents.size() + ":d=" + targets.size() + ">";
    }
}
