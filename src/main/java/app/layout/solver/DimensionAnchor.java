package app.layout.solver;

// The size of a node on its axis; wrapValue keeps the wrapped size of a match constraint dimension.
public class DimensionAnchor extends ResolutionAnchor {

    /**
     * getWrapDimension reads this only while the dimension is unresolved.
     */
    public int wrapValue;

    public DimensionAnchor(LayoutWidget block) {
        super(block);
    }
}
