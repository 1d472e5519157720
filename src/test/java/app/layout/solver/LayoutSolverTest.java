/*
 * Builds a WidgetContainer of constrained children, runs LayoutSolver's passes, and checks the
 * size each child ends up with and the extent the solver computes along each axis. The listener
 * plays the part of measurement and records every widget it is asked about. child adds widgets in
 * creation order, connect sets one anchor's target and margin, and solve fixes the container at
 * 400 by 300 and runs the passes in order.
 */
package app.layout.solver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import widgets.Widget;
import widgets.WidgetContainer;

public class LayoutSolverTest {

    // Wraps every widget to 60 x 30; a fixed behaviour keeps the requested size
    private final List<Widget> measured = new ArrayList<>();
    /**
     * A behaviour of 2 takes the wrap size; any other behaviour keeps the size already set on the
     * widget.
     */
    private final WidgetMeasure.Listener listener = (widget, result) -> {
        measured.add(widget);
        result.measuredWidth = result.horizontalBehavior == 2 ? 60 : result.width;
        result.measuredHeight = result.verticalBehavior == 2 ? 30 : result.height;
    };
    private final WidgetContainer container = new WidgetContainer();

    private Widget child(int widthBehavior, int heightBehavior, int width, int height) {
        Widget widget = new Widget();
        widget.dimensionBehaviors = new int[] {widthBehavior, heightBehavior};
        widget.setWidth(width);
        widget.setHeight(height);
        // Children are added in creation order, which the size loop below relies on to find each
        // widget by index.
        container.add(widget);
        return widget;
    }

    /**
     * Sets only one side. A chain needs both neighbours pointing at each other, as the chain test
     * sets up.
     */
    private static void connect(Widget.Anchor side, Widget.Anchor target, int margin) {
        side.target = target;
        side.margin = margin;
    }

    private LayoutSolver solve() {
        container.setWidth(400);
        container.setHeight(300);
        LayoutSolver solver = new LayoutSolver(container);
        solver.layoutListener = listener;
        // Nodes are built first, dimension rules are applied next, and matched dimensions are
        // resolved last.
        solver.updateNodes();
        solver.applyDimensionRules(container);
        solver.resolveMatchedDimensions();
        return solver;
    }

    @Test
    public void measuresTheChildrenAndComputesTheWrapSize() {
        Widget fixed = child(1, 1, 100, 50);
        connect(fixed.left, container.left, 10);
        connect(fixed.top, container.top, 20);
        Widget wrap = child(2, 2, 0, 0);
        connect(wrap.left, fixed.right, 5);
        connect(wrap.top, fixed.bottom, 10);
        Widget matchParent = child(4, 1, 0, 40);
        connect(matchParent.left, container.left, 16);
        connect(matchParent.right, container.right, 8);
        connect(matchParent.top, wrap.bottom, 0);
        Widget percent = child(3, 1, 0, 30);
        percent.percentWidth = 0.25f;
        connect(percent.left, container.left, 0);
        connect(percent.right, container.right, 0);
        connect(percent.top, matchParent.bottom, 5);
        Widget ratio = child(3, 1, 0, 60);
        ratio.dimensionRatio = 1.5f;
        connect(ratio.left, container.left, 0);
        connect(ratio.bottom, container.bottom, 10);

        LayoutSolver solver = solve();

        // Fixed 100 by 50; wrapped 60 by 30; match-parent 400 - 16 - 8 = 376; percent 0.25 * 400 =
        // 100; ratio 60 * 1.5 = 90 wide.
        int[][] sizes = {{100, 50}, {60, 30}, {376, 40}, {100, 30}, {90, 60}};
        for (int i = 0; i < sizes.length; i++) {
            Widget widget = container.children.get(i);
            assertTrue(widget.measured);
            assertEquals(sizes[i][0], widget.getWidth());
            assertEquals(sizes[i][1], widget.getHeight());
            assertEquals(sizes[i][0], widget.horizontalLayout.dimension.value);
            assertTrue(widget.verticalLayout.dimension.resolved);
        }
        // Widest: the match-parent child with its margins; tallest: the column 20+50+10+30+40+5+30
        assertEquals(400, solver.computeMaxDelay(container, 0));
        assertEquals(185, solver.computeMaxDelay(container, 1));
    }

    @Test
    public void goneWidgetsMissingSidesAndChains() {
        Widget gone = child(2, 2, 0, 0);
        gone.visibility = 8;
        Widget loose = child(3, 1, 0, 20);
        connect(loose.left, container.left, 0);
        Widget topOnly = child(1, 3, 80, 0);
        connect(topOnly.top, container.top, 0);
        Widget a = child(1, 1, 50, 10);
        Widget b = child(1, 1, 70, 10);
        Widget c = child(1, 1, 30, 10);
        connect(a.left, container.left, 10);
        connect(a.right, b.left, 0);
        connect(b.left, a.right, 0);
        connect(b.right, c.left, 0);
        connect(c.left, b.right, 0);
        connect(c.right, container.right, 20);

        LayoutSolver solver = solve();

        // The gone widget is only marked measured
        assertTrue(gone.measured);
        assertFalse(measured.contains(gone));
        assertEquals(0, gone.getWidth());
        // A spread match constraint with only one side is wrapped
        assertTrue(loose.measured);
        // Its match constraint has only a left side, so it gets the listener's wrap width of 60
        // and keeps its fixed height of 20.
        assertEquals(60, loose.getWidth());
        assertEquals(60, loose.horizontalLayout.dimension.value);
        assertEquals(20, loose.getHeight());
        // So is one on the other axis, keeping its fixed width
        assertEquals(80, topOnly.getWidth());
        assertEquals(30, topOnly.getHeight());
        // One chain node for the three widgets, spanning 10 + 50 + 70 + 30 + 20
        int chains = 0;
        // Counts chain nodes among the solver's layout nodes; the three linked widgets must
        // collapse into one.
        for (LayoutWidget node : solver.widgets) {
            chains += node instanceof ChainLayoutWidget ? 1 : 0;
        }
        assertEquals(1, chains);
        assertSame(a.horizontalChain, c.horizontalChain);
        // The horizontal extent is 10 + 50 + 70 + 30 + 20 = 180.
        assertEquals(180, solver.computeMaxDelay(container, 0));
    }
}
