/*
 * Keeps child widgets in a list; add appends a child and points that child's parent field at this
 * container.
 */
package widgets;

import java.util.ArrayList;

// The widget that holds the others; its own sides are the targets of the children's sides.
public class WidgetContainer extends Widget {

    public ArrayList<Widget> children = new ArrayList<>();

    public void add(Widget child) {
        children.add(child);
        child.parent = this;
    }
}
