/*
 * Callbacks the grid adapter uses for cell size and item removal.
 */
package com.tencent.mobileqq.activity.mutilSelect;

public interface IDataChange {

    void onItemRemoved();

    public  int getItemSize();
}
