/*
 * Item click callback; GridView passes itself as parent.
 */
package com.tencent.widget;

import android.view.View;

public interface AdapterView$OnItemClickListener {
    void onItemClick(AdapterView<?> parent, View view, int position, long id);
}
