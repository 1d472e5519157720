/*
 * Data only: node stays null until the solver sets it, and orientation and begin default to 0,
 * which is a vertical line at the left edge.
 */
package widgets;

import app.layout.solver.LayoutWidget;

// A guideline: a line at a fixed distance from the container's start, which other widgets' sides can
// point at (any of its sides).
public class StandaloneWidget extends Widget {

    //Axis it is placed on: 0 at a distance from the left (a vertical line), 1 from the top
    public int orientation;
    /**
     * The distance from the container's start along the axis chosen by orientation.
     */
    public int begin;

    //Its node, set when the solver builds the nodes
    public LayoutWidget node;
}
