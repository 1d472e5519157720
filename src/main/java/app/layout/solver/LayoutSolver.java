/*
 * Turns a widget container's children into layout nodes, links them into connected groups, and
 * measures ahead of solving the widgets whose sizes can be derived directly. updateNodes rebuilds
 * the node list from root (root nodes first, then per-child nodes, then chain nodes), runs a clear
 * pass and an apply pass over it, and then collects groups from the container's horizontal and
 * vertical nodes. applyDimensionRules and resolveMatchedDimensions size widgets through
 * measureWidget, which routes each request through layoutListener and writes the answer back onto
 * the widget. computeMaxDelay reads the groups left by updateNodes, and layoutListener must be set
 * before any measuring call.
 */
package app.layout.solver;

import java.util.ArrayList;
import java.util.HashSet;

import widgets.StandaloneWidget;
import widgets.SupportWidget;
import widgets.Widget;
import widgets.WidgetContainer;

// Builds the layout nodes and groups of a widget container and measures the widgets whose sizes can be resolved directly.
// Dimension behaviours: 1 fixed, 2 wrap content, 3 match constraint, 4 match parent.
public final class LayoutSolver {

    /**
     * Container whose children are measured and whose own horizontal and vertical nodes bound each
     * group. The constructor sets it to the same object as root.
     */
    public WidgetContainer container;

    /**
     * Starts true and is set to false only at the end of updateNodes.
     */
    public boolean dirty = true;
    public boolean validated = true;

    /**
     * Node list rebuilt by updateNodes in a fixed order: the root's horizontal and vertical nodes,
     * then each child's nodes, then the chain nodes.
     */
    public ArrayList<LayoutWidget> widgets = new ArrayList<>();

    /**
     * Source of the children that updateNodes turns into nodes.
     */
    public WidgetContainer root;
    /**
     * Starts null and is called on every measureWidget, so it must be assigned before any
     * measuring method runs.
     */
    public WidgetMeasure.Listener layoutListener=null;

    //Reused request and result of a single measure
    public WidgetMeasure.Result measureResult = new WidgetMeasure.Result();
    /**
     * Cleared and refilled on each updateNodes and read by computeMaxDelay, so it only reflects
     * the last rebuild.
     */
    public ArrayList<WidgetGroup> groups =new ArrayList<>();

    /**
     * The one layout passed in serves as both container and root.
     */
    public LayoutSolver(WidgetContainer  layout) {
        new ArrayList<>();
        container = layout;
        root = layout;
    }

    //Rebuild the internal object representation with new basic blocks
    public final void updateNodes() {
        ArrayList<LayoutWidget> widgets = this.widgets;
        widgets.clear();

        // The root's nodes are cleared and added first so they take part in the clear pass below,
        // but the apply pass skips nodes whose widget is root.
        root.horizontalLayout.clear();
        root.verticalLayout.clear();
        widgets.add(root.horizontalLayout);
        widgets.add(root.verticalLayout);

        // Created only when a child is in a chain. Because it is a set, a chain node reached more
        // than once is still added only once.
        HashSet<ChainLayoutWidget> centerWidgets = null;

        for (Widget widget : root.children) {
            LayoutWidget analyzerWidget;
            // A StandaloneWidget gets a single StandaloneLayoutWidget, and its own horizontal and
            // vertical nodes are not added.
            if (widget instanceof StandaloneWidget) {
                analyzerWidget = new StandaloneLayoutWidget(widget);
            } else {
                // A child in a horizontal chain is represented by a chain node of orientation 0
                // instead of its own horizontal node.
                if (widget.isInHorizontalChain()) {
                    if (widget.horizontalChain == null) {
                        // The chain node is created once and kept on the widget, so later rebuilds
                        // reuse the same instance.
                        widget.horizontalChain = new ChainLayoutWidget(widget, 0);
                    }

                    if (centerWidgets == null) {
                        centerWidgets = new HashSet<>();
                    }
                    centerWidgets.add(widget.horizontalChain);

                } else {

                    widgets.add(widget.horizontalLayout);
                }

                // Same choice for the vertical axis, with a chain node of orientation 1.
                if (widget.isInVerticalChain()) {

                    if (widget.verticalChain == null) {

                        widget.verticalChain = new ChainLayoutWidget(widget, 1);
                    }

                    if (centerWidgets == null) {

                        centerWidgets = new HashSet<>();
                    }
                    centerWidgets.add(widget.verticalChain);

                } else {

                    widgets.add(widget.verticalLayout);
                }

                // Only SupportWidget children get an extra node. For every other child, continue
                // skips the add below, where analyzerWidget would be unassigned.
                if (widget instanceof SupportWidget) {

                    analyzerWidget = new SupportLayoutWidget(widget);

                } else {
                    continue;
                }

            }

            widgets.add(analyzerWidget);
        }

        // Chain nodes are appended after all per-child nodes.
        if (centerWidgets != null) {

            widgets.addAll(centerWidgets);
        }

        // The clear pass finishes over every node before the apply pass starts.
        for (LayoutWidget widget : widgets) {

            widget.clear();
        }

        for (LayoutWidget widget : widgets) {

            // The root's own nodes are not applied.
            if (widget.widget == root) {

                continue;

            }
            widget.apply();
        }

        //Collect the groups of connected widgets for each orientation
        groups.clear();
        // Orientation 0 walks from the container's horizontal node and 1 from its vertical node,
        // so groups holds horizontal groups before vertical ones.
        collectGroups(container.horizontalLayout, 0, groups);
        collectGroups(container.verticalLayout, 1, groups);

        dirty = false;
    }

    //Loop through all anchored widgets to perform a width and height measure based on constraints
    public final void resolveMatchedDimensions() {

        // Widgets already flagged as measured, for example by applyDimensionRules, are skipped.
        // The checks below depend on node dimensions that were resolved earlier.
        for (Widget widget : container.children) {
            if (widget.measured) {//in case the widget has already been measured, continue
                continue;
            }

            int widthBehavior = widget.dimensionBehaviors[0];
            int heightBehavior = widget.dimensionBehaviors[1];

            //Wrap content, or match constraint measured by wrapping
            boolean isMatchHorizontalWithTarget = widthBehavior == 2
                || (widthBehavior == 3 && widget.matchWidthType == 1);

            boolean isMatchVerticalWithTarget = heightBehavior == 2
                || (heightBehavior == 3 && widget.matchHeightType == 1);

            // A resolved dimension means its value is known, so it can be passed to the listener
            // as a fixed size (behaviour 1).
            boolean isFixedWidth =         widget.horizontalLayout.dimension.resolved;
            boolean isFixedHeight = widget.verticalLayout.dimension.resolved;

            // With both sizes known, the widget is measured as fixed on both axes and is done.
            if (isFixedWidth && isFixedHeight) {

                measureWidget(widget, 1, widget.horizontalLayout.dimension.value, 1, widget.verticalLayout.dimension.value);
                widget.measured = true;

            } else if (isFixedWidth && isMatchVerticalWithTarget) {

                // Example: width resolved to 200 and height set to wrap (2) gives
                // measureWidget(widget, 1, 200, 2, …). If the listener answers with a height of
                // 48, that height is resolved to 48 below.
                measureWidget(widget, 1, widget.horizontalLayout.dimension.value, 2, widget.verticalLayout.dimension.value);

                // A plain wrap height becomes resolved and the widget is marked measured. A
                // match-constraint height only stores the wrapped size as wrapValue, and the
                // widget stays unmeasured.
                if (heightBehavior != 3) {

                    widget.verticalLayout.dimension.setResolved(widget.getHeight());
                    widget.measured = true;
                } else {

                    widget.verticalLayout.dimension.wrapValue = widget.getHeight();
                }

            } else if (isFixedHeight && isMatchHorizontalWithTarget) {

                // Mirror of the previous branch with the axes swapped: the height is fixed and the
                // width is wrapped.
                measureWidget(widget, 2, widget.horizontalLayout.dimension.value, 1, widget.verticalLayout.dimension.value);

                if (widthBehavior != 3) {

                    widget.horizontalLayout.dimension.setResolved(widget.getWidth());
                    widget.measured = true;
                } else {

                    widget.horizontalLayout.dimension.wrapValue = widget.getWidth();
                }
            }

            //If the measure was successful and the widget has a baseline, move the baseline anchor
            if (widget.measured) {

                // Set only after a successful measure, using the baselineDistance that
                // measureWidget just wrote onto the widget.
                DimensionAnchor baseline = widget.verticalLayout.baselineDimension;
                if (baseline != null) {
                    baseline.setResolved(widget.baselineDistance);
                }
            }
        }
    }

    //Measure the widgets whose dimensions follow from their own rules or from the container
    public final void applyDimensionRules(WidgetContainer layoutContainer) {

        // Each child ends in one of three ways: measured with both dimensions resolved, measured
        // only for a wrapValue, or left unmeasured for the solver through continue.
        for (Widget widget : layoutContainer.children) {

            int widthBehavior = widget.dimensionBehaviors[0];
            int heightBehavior = widget.dimensionBehaviors[1];

            // A widget with visibility 8 is flagged as measured without any size, so
            // resolveMatchedDimensions skips it as well.
            if (widget.visibility == 8) {

                widget.measured = true;
                continue;
            }

            int widgetWidth = 0;
            int widgetHeight = 0;

            // A percent below 1.0 on a match-constraint side sets match type 2, which the percent
            // branches below use.
            if (widget.percentWidth < 1.0f && widthBehavior == 3) {
                widget.matchWidthType = 2;
            }
            if (widget.percentHeight < 1.0f && heightBehavior == 3) {
                widget.matchHeightType = 2;
            }
            // This runs after the percent step. On a one-sided match constraint it overwrites the
            // match type with 3 unconditionally, but when both sides match constraint it only
            // fills sides whose type is still 0, so a percent type 2 survives.
            if (widget.dimensionRatio > 0.0f) {
                if (widthBehavior == 3 && (heightBehavior == 2 || heightBehavior == 1)) {
                    widget.matchWidthType = 3;
                } else if (heightBehavior == 3 && (widthBehavior == 2 || widthBehavior == 1)) {
                    widget.matchHeightType = 3;
                } else if (widthBehavior == 3 && heightBehavior == 3) {
                    if (widget.matchWidthType == 0) {
                        widget.matchWidthType = 3;
                    }
                    if (widget.matchHeightType == 0) {
                        widget.matchHeightType = 3;
                    }
                }
            }

            //If an anchor on either side is missing, transform the match constraint dimension into wrap content
            if (widthBehavior == 3 && widget.matchWidthType == 1 && (widget.left.target == null || widget.right.target == null)) {
                // Only the local behaviour changes and widget.dimensionBehaviors keeps 3, but the
                // converted value is what the nodes receive below.
                widthBehavior = 2;
            }

            if (heightBehavior == 3 && widget.matchHeightType == 1 && (widget.top.target == null || widget.bottom.target == null)) {
                heightBehavior = 2;
            }

            // The nodes take the behaviours as they are at this point. The later local switches to
            // 1 (fixed) are passed only to measureWidget.
            widget.horizontalLayout.dimensionBehavior = widthBehavior;
            widget.horizontalLayout.matchType = widget.matchWidthType;
            widget.verticalLayout.dimensionBehavior = heightBehavior;
            widget.verticalLayout.matchType = widget.matchHeightType;

            // Fixed, wrap or match-parent on both axes. A match-parent side becomes the container
            // size minus both margins and is then treated as fixed. For example, 1080 − 16 − 16
            // gives a fixed width of 1048.
            if ((widthBehavior == 4 || widthBehavior == 1 || widthBehavior == 2)
                && (heightBehavior == 4 || heightBehavior == 1 || heightBehavior == 2)) {

                widgetWidth = widget.getWidth();
                if (widthBehavior == 4) {

                    widgetWidth = layoutContainer.getWidth() - widget.left.margin - widget.right.margin;
                    widthBehavior = 1;
                }

                widgetHeight = widget.getHeight();
                if (heightBehavior == 4) {
                    widgetHeight = layoutContainer.getHeight() - widget.top.margin - widget.bottom.margin;
                    heightBehavior = 1;
                }

            } else if (widthBehavior == 3 && (heightBehavior == 2 || heightBehavior == 1)) {

                // Ratio-driven width. A wrapping height is measured first, then width =
                // (int)(height × ratio + 0.5). For example, a height of 100 with a ratio of 1.5
                // gives 150.5, which becomes 150.
                if (widget.matchWidthType == 3) {

                    if (heightBehavior == 2) {
                        measureWidget(widget, 2, 0, 2, 0);
                    }

                    widgetHeight = widget.getHeight();
                    widgetWidth = (int) (widgetHeight * widget.dimensionRatio + 0.5f);
                    widthBehavior = 1;
                    heightBehavior = 1;

                } else if (widget.matchWidthType == 1) {

                    // The wrapped width only becomes wrapValue, and the widget stays unmeasured
                    // for resolveMatchedDimensions or the solver.
                    measureWidget(widget, 2, 0, heightBehavior, 0);
                    widget.horizontalLayout.dimension.wrapValue = widget.getWidth();
                    continue;

                } else if (widget.matchWidthType == 2) {

                    // A percent width is computed only when the container width is fixed (1) or
                    // match parent (4). Otherwise the widget is left unmeasured.
                    if (layoutContainer.dimensionBehaviors[0] != 1 && layoutContainer.dimensionBehaviors[0] != 4) {
                        continue;
                    }
                    // Example: 0.25 × 1080 + 0.5 = 270.5, which becomes 270.
                    widgetWidth = (int) (widget.percentWidth * layoutContainer.getWidth() + 0.5f);
                    widgetHeight = widget.getHeight();
                    widthBehavior = 1;

                } else {

                    // For any other match type, a widget whose anchors 0 and 1 both have targets
                    // is left to the solver. Otherwise its width is measured as wrap.
                    if (widget.anchors[0].target != null && widget.anchors[1].target != null) {
                        continue;
                    }
                    widgetHeight = widget.getHeight();
                    widthBehavior = 2;
                }

            } else if (heightBehavior == 3 && (widthBehavior == 2 || widthBehavior == 1)) {

                if (widget.matchHeightType == 3) {

                    if (widthBehavior == 2) {
                        measureWidget(widget, 2, 0, 2, 0);
                    }
                    widgetWidth = widget.getWidth();
                    float ratio = widget.dimensionRatio;

                    // A side value of −1 inverts the ratio. For example, a width of 200 with a
                    // ratio of 2 becomes ratio 0.5, so the height is (int)(100.5) = 100.
                    if (widget.dimensionRatioSide == -1) {

                        ratio = 1 / ratio;
                    }

                    widgetHeight = (int) (widgetWidth * ratio + 0.5f);
                    widthBehavior = 1;
                    heightBehavior = 1;

                } else if (widget.matchHeightType == 1) {

                    // The wrapped height is stored as wrapValue, and the widget stays unmeasured.
                    measureWidget(widget, widthBehavior, 0, 2, 0);
                    widget.verticalLayout.dimension.wrapValue = widget.getHeight();
                    continue;

                } else if (widget.matchHeightType == 2) {

                    // A percent height needs the container height to be fixed (1) or match parent
                    // (4).
                    if (layoutContainer.dimensionBehaviors[1] != 1 && layoutContainer.dimensionBehaviors[1] != 4) {
                        continue;
                    }
                    widgetWidth = widget.getWidth();
                    widgetHeight = (int) (widget.percentHeight * layoutContainer.getHeight() + 0.5f);
                    heightBehavior = 1;

                } else {

                    // Anchors 2 and 3 play the same role here as anchors 0 and 1 do for the width.
                    if (widget.anchors[2].target != null && widget.anchors[3].target != null) {
                        continue;
                    }
                    widgetWidth = widget.getWidth();
                    heightBehavior = 2;
                }

            } else if (widthBehavior == 3 && heightBehavior == 3) {

                // If either side uses match type 1, both sides are measured as wrap, only the
                // wrapValues are stored, and the widget is not marked measured.
                if (widget.matchWidthType == 1 || widget.matchHeightType == 1) {

                    measureWidget(widget, 2, 0, 2, 0);
                    widget.horizontalLayout.dimension.wrapValue = widget.getWidth();
                    widget.verticalLayout.dimension.wrapValue = widget.getHeight();
                    continue;
                }

                // Otherwise sizes are computed here only when both sides are percents and the
                // container is fixed (1) on both axes. Unlike the one-sided case, a match-parent
                // container is not accepted.
                if (widget.matchHeightType != 2 || widget.matchWidthType != 2
                    || layoutContainer.dimensionBehaviors[0] != 1
                    || layoutContainer.dimensionBehaviors[1] != 1) {
                    continue;
                }

                widgetWidth = (int) (widget.percentWidth * layoutContainer.getWidth() + 0.5f);
                widgetHeight = (int) (widget.percentHeight * layoutContainer.getHeight() + 0.5f);
                widthBehavior = 1;
                heightBehavior = 1;

            } else {
                // Remaining combinations, such as a match-constraint side beside a match-parent
                // side, are left to the solver.
                continue;
            }

            // Both dimensions are resolved from what the listener returned, which can differ from
            // the requested sizes. setResolved has no effect on a dimension that is already
            // resolved.
            measureWidget(widget, widthBehavior, widgetWidth, heightBehavior, widgetHeight);
            widget.horizontalLayout.dimension.setResolved(widget.getWidth());
            widget.verticalLayout.dimension.setResolved(widget.getHeight());
            widget.measured = true;
        }
    }

    //Computes the largest extent among the groups of the given orientation
    public final int computeMaxDelay(WidgetContainer layoutContainer, int orientation) {

        // Sums are kept in long and the maximum is cast to int on return. With no matching group
        // the result is 0.
        long max = 0;

        int count = groups.size();
        for (int j = 0; j < count; j++) {

            final WidgetGroup group = groups.get(j);


            final LayoutWidget widget = group.firstWidget;
            // A group counts only if its first widget belongs to the requested orientation. A
            // chain node is checked by its orientation field, and any other node is checked by
            // whether it is the horizontal (0) or vertical (1) node type.
            if (!(widget instanceof ChainLayoutWidget
                ? ((ChainLayoutWidget) widget).orientation == orientation
                : orientation == 0
                ? widget instanceof HorizontalLayoutWidget
                : widget instanceof VerticalLayoutWidget)) {
                continue;
            }

            long maxtmp = 0;

            final ResolutionAnchor start;
            final ResolutionAnchor end;

            if (orientation == 0) {

                start = layoutContainer.horizontalLayout.start;
                end = layoutContainer.horizontalLayout.end;

            } else {

                start = layoutContainer.verticalLayout.start;
                end = layoutContainer.verticalLayout.end;
            }

            // The two flags record whether the widget's start is resolved from the container's
            // start and whether its end is resolved from the container's end.
            boolean startToEnd = widget.start.dependents.contains(start);
            boolean endToStart = widget.end.dependents.contains(end);

            long size = widget.getWrapDimension();

            if (startToEnd && endToStart) {
                //The widget is bound to both sides
                long startDistance = group.traverseStart(widget.start, 0);
                long endDistance = group.traverseEnd(widget.end, 0);

                // The distance left beside the widget on the start side gets the end offset added
                // when the result is at least −end.offset. The end side gets the start offset
                // subtracted twice when the result is still at least start.offset.
                long startOffset = startDistance - size;
                if (startOffset >= -widget.end.offset) {
                    startOffset += widget.end.offset;
                }

                long endOffset = -endDistance - size;
                long end_start = endOffset - widget.start.offset;
                if (end_start >= widget.start.offset) {

                    end_start = end_start - widget.start.offset;
                }

                float bias;
                if (orientation == 0) {
                    // Orientation 0 uses the widget's horizontal bias and 1 its vertical bias. Any
                    // other value gives −1, which makes n zero.
                    bias = widget.widget.horizontalBias;
                } else if (orientation == 1) {
                    bias = widget.widget.verticalBias;
                } else {
                    bias = -1.0f;
                }

                // Example: with bias 0.5, startOffset 10 and end_start 10, n = 20 + 20 = 40. Then
                // t0 = (long)(20.5) = 20, the other share is (long)(20.5) = 20, and maxtmp =
                // start.offset + 20 + size + 20 − end.offset.
                final float n = bias > 0 ? (long) (startOffset / (1 - bias) + end_start / bias) : 0L;
                final long t0 = (long) (n * bias + 0.5f);
                maxtmp = widget.start.offset + (t0 + size + (long) ((1.0f - bias) * n + 0.5f)) - widget.end.offset;

            } else if (startToEnd) {
                // When only the start is bound, the result is the larger of the group traversal
                // seeded with the start offset and the start offset plus the widget's size.
                maxtmp = Math.max(group.traverseStart(widget.start, widget.start.offset), widget.start.offset + size);

            } else if (endToStart) {
                // Mirror for an end-only binding, with the end traversal negated.
                maxtmp = Math.max(-group.traverseEnd(widget.end, widget.end.offset), -widget.end.offset + size);

            } else {
                // An unbound widget counts just its own wrap size plus both offsets.
                maxtmp = widget.start.offset + widget.getWrapDimension() - widget.end.offset;
            }

            max = Math.max(max, maxtmp);
        }
        return (int) max;
    }

    //Collects the groups of connected widgets reachable from the given widget
    public final void collectGroups (LayoutWidget start, int orientation, ArrayList<WidgetGroup> groups) {

        //Loop through start anchor targets
        for (Resolvable resolvable : (ArrayList<Resolvable>) start.start.targets) {
            if (resolvable instanceof ResolutionAnchor) {

                addToGroup ((ResolutionAnchor) resolvable, orientation, 0, start.end, groups, null);
            } else if (resolvable instanceof LayoutWidget) {

                addToGroup (((LayoutWidget) resolvable).start, orientation, 0, start.end, groups, null);
            }
        }

        //Loop through end anchor targets
        for (Resolvable resolvable : (ArrayList<Resolvable>) start.end.targets) {
            if (resolvable instanceof ResolutionAnchor) {

                addToGroup((ResolutionAnchor) resolvable, orientation, 1, start.start, groups, null);
            } else if (resolvable instanceof LayoutWidget) {

                addToGroup (((LayoutWidget) resolvable).end, orientation, 1, start.start, groups,null);
            }
        }

        //Loop through baseline targets
        if (orientation == 1) {
            // With orientation 1 the node is cast to VerticalLayoutWidget, so callers must pass a
            // vertical node with that orientation.
            for (Resolvable resolvable : (ArrayList<Resolvable>) ((VerticalLayoutWidget) start).baseline.targets) {
                if (resolvable instanceof ResolutionAnchor) {

                    addToGroup((ResolutionAnchor) resolvable, orientation, 2, null, groups, null);
                }
            }
        }
    }

    /**
     * Depth-first walk that adds every widget reachable through the targets and dependents of its
     * start, end and (for vertical nodes) baseline anchors. All reached widgets join the one group
     * passed down, and type and targetAnchor are forwarded unchanged.
     */
    public final void addToGroup (ResolutionAnchor root, int orientation, int type, ResolutionAnchor targetAnchor, ArrayList<WidgetGroup> groups, WidgetGroup group) {

        LayoutWidget widget = root.widget;

        //Make sure the widget is not already visited or part of the parent container
        if (widget.group != null || widget == container.horizontalLayout || widget == container.verticalLayout) {

            // Returning on a widget that already has a group stops cycles and keeps each widget in
            // one group. The container's own nodes never join, so groups stop at the container.
            return;
        }

        if (group == null) {

            // The first unvisited widget reached from collectGroups opens a new group, and the
            // recursive calls reuse that group.
            group = new WidgetGroup(widget);
            groups.add(group);
        }

        // The widget is marked before recursing, so any path that loops back to it stops at the
        // check above.
        widget.group = group;
        group.widgets.add(widget);

        //Loop through start anchor targets
        for (Resolvable resolvable : (ArrayList<Resolvable>) widget.start.targets) {
            if (resolvable instanceof ResolutionAnchor) {

                addToGroup ((ResolutionAnchor) resolvable, orientation, 0, targetAnchor, groups, group);
            }
        }

        //Loop through end anchor targets
        for (Resolvable resolvable : (ArrayList<Resolvable>) widget.end.targets) {

            if (resolvable instanceof ResolutionAnchor) {

                addToGroup ((ResolutionAnchor) resolvable, orientation, 1, targetAnchor, groups, group);
            }
        }

        //Loop through baseline targets
        if (orientation == 1 && widget instanceof VerticalLayoutWidget) {
            for (Resolvable resolvable : (ArrayList<Resolvable>) ((VerticalLayoutWidget) widget).baseline.targets) {
                if (resolvable instanceof ResolutionAnchor) {

                    addToGroup ((ResolutionAnchor) resolvable, orientation, 2, targetAnchor, groups, group);
                }
            }
        }

        //Loop through start/end dependents
        for (ResolutionAnchor target : (ArrayList<ResolutionAnchor>) widget.start.dependents) {

            addToGroup (target, orientation, 0, targetAnchor, groups, group);
        }
        for (ResolutionAnchor target : (ArrayList<ResolutionAnchor>) widget.end.dependents) {

            addToGroup (target, orientation, 1, targetAnchor, groups, group);
        }

        //Loop through baseline dependents
        if (orientation == 1 && widget instanceof VerticalLayoutWidget) {
            for (ResolutionAnchor target : (ArrayList<ResolutionAnchor>) ((VerticalLayoutWidget) widget).baseline.dependents) {

                addToGroup (target, orientation, 2, targetAnchor, groups, group);
            }
        }
    }

    /**
     * The single shared measureResult is overwritten on every call, so callers read the outcome
     * from the widget afterwards. Wrap requests pass 0 as the size.
     */
    public final void measureWidget(Widget widget, int horizontalBehavior, int width, int VerticalBehavior, int height) {

        measureResult.horizontalBehavior = horizontalBehavior;
        measureResult.verticalBehavior = VerticalBehavior;
        measureResult.width = width;
        measureResult.height = height;
        // The listener fills the measured fields of measureResult, and the lines below copy them
        // onto the widget.
        layoutListener.measure(widget, measureResult);
        widget.setWidth(measureResult.measuredWidth);
        widget.setHeight(measureResult.measuredHeight);
        widget.hasBaseline = measureResult.measuredHasBaseline;
        widget.setBaselineDistance(measureResult.measuredBaseline);
    }


}
