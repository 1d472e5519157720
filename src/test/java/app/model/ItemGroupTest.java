/*
 * Checks that ItemGroup equality and hash code depend on the item list alone, not on the index,
 * and that a group keeps its items as they were when built, so adding "c" to the caller's list
 * afterwards changes nothing.
 */
package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class ItemGroupTest {

    @Test
    public void equalityIgnoresIndexAndLaterChangesToTheCallersList() {
        List<String> items = new ArrayList<>(Arrays.asList("a", "b"));
        ItemGroup first = new ItemGroup(items, 0);
        ItemGroup second = new ItemGroup(Arrays.asList("a", "b"), 5);
        items.add("c");

        assertEquals(first, second);
        assertEquals(first.hashCode(), second.hashCode());
        assertNotEquals(first, new ItemGroup(Arrays.asList("a"), 0));
    }
}
