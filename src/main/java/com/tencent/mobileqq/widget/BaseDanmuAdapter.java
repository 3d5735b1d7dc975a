package com.tencent.mobileqq.widget;

import java.lang.ref.WeakReference;

public abstract class BaseDanmuAdapter {
    /**
     * Back-reference set by Danmuku.setAdapter; weak so the adapter does not keep the view alive.
     */
    WeakReference danmukuRef = null;
    
    /**
     * Returns the total number of items in the data set held by the adapter.
     */
    public abstract int getCount();
    
    public abstract int getItemType(int position);
    
    /**
     * 返回行高度
     */
    public abstract int getRowSpan();
    
    public abstract BaseDanmuAdapter$Holder createHolder(int itemType);
    
    public abstract void bindHolder(BaseDanmuAdapter$Holder holder);
    
    /**
     * Does nothing until the adapter is attached to a Danmuku. The Danmuku side throws if called
     * off the main thread.
     */
    public void notifyChanged() {
        if (danmukuRef != null) {
            Danmuku danmuku = (Danmuku) danmukuRef.get();
            if (danmuku != null) {
                danmuku.onDataChanged();
            }
        }
    }
}
