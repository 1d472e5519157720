/*
 * Plain barrier data: the list starts empty rather than null, and side defaults to 0, which is
 * left.
 */
package widgets;

import java.util.ArrayList;

// A helper (a barrier) that follows one side of the widgets it references.
public class SupportWidget extends Widget {

    public ArrayList<Widget> references = new ArrayList<>();
    //The side followed: 0 left, 1 right, 2 top, 3 bottom
    public int side;
}
