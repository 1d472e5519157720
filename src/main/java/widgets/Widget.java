/*
 * Plain layout data read by the solver. Each widget creates its four Anchors and its horizontal
 * and vertical layout objects when it is built. The chain objects are left null until assigned.
 * Chain membership is never stored; it is read off the anchors each time.
 */
package widgets;

import app.layout.solver.ChainLayoutWidget;
import app.layout.solver.HorizontalLayoutWidget;
import app.layout.solver.VerticalLayoutWidget;

// A rectangle laid out by app.layout.solver: its size, its dimension rules and the four sides it is
// constrained by. Dimension behaviours: 1 fixed, 2 wrap content, 3 match constraint, 4 match parent;
// match types: 0 spread, 1 wrap, 2 percent, 3 ratio.
public class Widget {

    // One side of a widget: the side it points at and the margin to it
    public static final class Anchor {
        /**
         * The widget this side belongs to, fixed at creation.
         */
        public final Widget owner;
        //Index in anchors: 0 left, 1 right, 2 top, 3 bottom
        public final int side;
        /**
         * null while the side is unconstrained.
         */
        public Anchor target;
        public int margin;

        Anchor(Widget owner, int side) {
            this.owner = owner;
            this.side = side;
        }
    }

    public Anchor left = new Anchor(this, 0);
    public Anchor right = new Anchor(this, 1);
    public Anchor top = new Anchor(this, 2);
    public Anchor bottom = new Anchor(this, 3);
    /**
     * Holds the same four objects as the fields, so anchors[a.side] is a; replacing a field
     * without updating this array breaks that.
     */
    public Anchor[] anchors = {left, right, top, bottom};

    //Set when the widget is added to a container
    public WidgetContainer parent;

    /**
     * Each is created with this widget passed in, so no two widgets share one.
     */
    public HorizontalLayoutWidget horizontalLayout = new HorizontalLayoutWidget(this);
    public VerticalLayoutWidget verticalLayout = new VerticalLayoutWidget(this);
    /**
     * null until something assigns it.
     */
    public ChainLayoutWidget horizontalChain;
    public ChainLayoutWidget verticalChain;

    /**
     * Index 0 is horizontal and 1 is vertical; both start at 1, which is fixed.
     */
    public int[] dimensionBehaviors = {1, 1};
    public int matchWidthType;
    public int matchHeightType;
    /**
     * 1.0 is the full percentage, used when the match type is percent.
     */
    public float percentWidth = 1.0f;
    public float percentHeight = 1.0f;
    //Width over height; a side of -1 means the height is the width divided by it
    public float dimensionRatio;
    public int dimensionRatioSide = -1;
    public float horizontalBias = 0.5f;
    public float verticalBias = 0.5f;
    //8 = gone
    public int visibility;

    public boolean measured;
    public boolean hasBaseline;
    public int baselineDistance;
    public String debugName;

    /**
     * Private unlike the other fields, so size changes go through the setters, which accept any
     * value, negative included.
     */
    private int width;
    private int height;

    public boolean isInHorizontalChain() {
        return inChain(left) || inChain(right);
    }

    public boolean isInVerticalChain() {
        return inChain(top) || inChain(bottom);
    }

    //A side pointing at a side that points back
    public static boolean inChain(Anchor side) {
        // Example: a.right.target = b.left and b.left.target = a.right puts both widgets in a
        // horizontal chain; a one-way link does not.
        return side.target != null && side.target.target == side;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setBaselineDistance(int baselineDistance) {
        this.baselineDistance = baselineDistance;
    }
}
