/*
 * Shared state for DrawableContainer: the wrapped drawable, a changing-configurations mask, and a
 * cached answer to whether that drawable has its own constant state.
 */
package com.tencent.mobileqq.widget;

import android.graphics.drawable.Drawable;

public abstract class DrawableContainer$ContainerState extends android.graphics.drawable.Drawable.ConstantState
{

    public int getChangingConfigurations()
    {
        return changingConfigurations;
    }

    // Checked once and cached.
    public boolean hasConstantState()
    {
        if (!constantStateChecked)
        {
            boolean flag;
            // drawable must be set before the first call, and the cached answer is not refreshed
            // if drawable changes later.
            if (drawable.getConstantState() != null)
            {
                flag = true;
            } else
            {
                flag = false;
            }
            constantStateAvailable = flag;
            constantStateChecked = true;
        }
        return constantStateAvailable;
    }

    public int changingConfigurations;
    private boolean constantStateAvailable;
    private boolean constantStateChecked;
    public Drawable drawable;
}
