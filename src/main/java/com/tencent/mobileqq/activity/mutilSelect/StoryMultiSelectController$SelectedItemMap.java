/*
 * Stores selected items in a HashMap keyed by uin and uinType joined with an underscore. Two item
 * objects with the same uin and type therefore count as one selection.
 */
package com.tencent.mobileqq.activity.mutilSelect;

import java.util.HashMap;

public class StoryMultiSelectController$SelectedItemMap extends HashMap<String, MutilSelectManager$SelectedItem> {

    public static String getKey(MutilSelectManager$SelectedItem item) {
        return item.uin + "_" + item.uinType;
    }

    public static String getKey(String uin, int type) {
        return uin + "_" + type;
    }

    /**
     * Returns the instance already stored under the item's key, or stores the given item and
     * returns it. A re-created item with a stored key resolves to the first object added.
     */
    public MutilSelectManager$SelectedItem getExistItemOrAdd(MutilSelectManager$SelectedItem item) {
        MutilSelectManager$SelectedItem result;
        String key = getKey(item);
        if (containsKey(key)) {
            result = get(key);
        } else {
            put(key, item);
            result = item;
        }

        return result;
    }

    public MutilSelectManager$SelectedItem addItem(MutilSelectManager$SelectedItem item) {
        return super.put(getKey(item), item);
    }

    public MutilSelectManager$SelectedItem removeItem(MutilSelectManager$SelectedItem item) {
        return super.remove(getKey(item));
    }

    public boolean containsItem(MutilSelectManager$SelectedItem item) {
        return super.containsKey(getKey(item));
    }
}
