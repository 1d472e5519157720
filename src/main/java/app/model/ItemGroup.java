/*
 * Holds a copy of a list with an index and a selected flag, which the constructor sets to false.
 * Equality and hash use only items and selected, so groups with equal items and different indexes
 * are equal.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

public final class ItemGroup {

    public final ArrayList items;
    public final boolean selected;
    public final int index;

    public final boolean equals(Object o) {
        if (!(o instanceof ItemGroup)) {
            return false;
        } else {
            ItemGroup itemGroup = (ItemGroup) o;
            return items.equals(itemGroup.items) && selected == itemGroup.selected;
        }
    }

    public final int hashCode() {
        return Boolean.valueOf(selected).hashCode() ^ items.hashCode();
    }

    public final String toString() {
        return "{ " + items + " }";
    }

    public ItemGroup(List list, int i) {
        items = new ArrayList(list);
        index = i;
        selected = false;
    }
}
