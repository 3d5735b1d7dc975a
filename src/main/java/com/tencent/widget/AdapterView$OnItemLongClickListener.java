/*
 * Long-click callback; its result goes back to the platform.
 */
package com.tencent.widget;

import android.view.View;

public interface AdapterView$OnItemLongClickListener {
    boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id);
}
