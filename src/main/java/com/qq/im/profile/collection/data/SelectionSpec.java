package com.qq.im.profile.collection.data;

import com.qq.im.profile.collection.Loader.ImageDisplayEngine;
import com.qq.im.profile.collection.Loader.URLDrawableDisplay;

import unnamed.SelectionSpecHolder;
import unnamed.SelectionSpecToken;

/**
 * Selection settings shared by the whole process, reached through getInstance().
 */
public final class SelectionSpec
{
    public boolean enableMulti;
    /**
     * Whether a check shows the item's place in the selection rather than a plain mark.
     */
    public boolean countable;
    /**
     * Static, so every instance sees the same limit of 15 unless it is changed. getMaxCount reads
     * it.
     */
    public static int maxCount = 15;
    public ImageDisplayEngine imageEngine;

    // Lets the holder create the single instance through the private constructor.
    public SelectionSpec(SelectionSpecToken token)
    {
        this();
    }

    private SelectionSpec()
    {
        // Every instance starts with URLDrawableDisplay as its image loader.
        this.imageEngine = new URLDrawableDisplay();
    }

    public static SelectionSpec getInstance()
    {
        return SelectionSpecHolder.getInstance();
    }
}
