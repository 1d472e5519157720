package app.layout.solver;

// Anything told that a node it depends on has been resolved: an anchor or a layout node.
public interface Resolvable {

    /**
     * LayoutWidget and its subclasses ignore the argument and recheck every input instead.
     */
    void onResolved(Resolvable node);
}
