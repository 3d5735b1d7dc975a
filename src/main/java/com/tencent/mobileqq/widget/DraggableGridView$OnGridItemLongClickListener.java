/*
 * Listener interface whose single callback takes two integer indices; DraggableGridView keeps one,
 * set through setOnGridItemLongClickListener.
 */
package com.tencent.mobileqq.widget;

public interface DraggableGridView$OnGridItemLongClickListener
{

    public abstract void onItemLongClick(int i, int j);
}
