/*
 * Listener interface with a single callback that receives a grid item's view and two integer
 * indices.
 */
package com.tencent.mobileqq.widget;

import android.view.View;

public interface DraggableGridView$OnGridItemClickListener
{

    public abstract void onItemClick(View view, int i, int j);
}
