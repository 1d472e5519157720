/*
 * Pairs a listener interface with a result holder: the layout fills the requested fields, calls
 * measure, and reads the measured fields back.
 */
package app.layout.solver;

import widgets.Widget;

// The measure request handed to the caller's listener, and the sizes it answers with.
public final class WidgetMeasure {

    public interface Listener {

        //Measures the widget for the requested behaviours (1 fixed, 2 wrap) and sizes, and fills the measured fields
        void measure(Widget widget, Result result);
    }

    public static final class Result {
        public int horizontalBehavior;
        public int verticalBehavior;
        public int width;
        public int height;

        public int measuredWidth;
        public int measuredHeight;
        public int measuredBaseline;
        /**
         * Tells whether measuredBaseline holds a value to use.
         */
        public boolean measuredHasBaseline;
    }
}
