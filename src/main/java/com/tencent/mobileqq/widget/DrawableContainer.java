/*
 * Wraps one drawable held in a ContainerState and forwards drawing, padding, size, opacity, alpha,
 * colour filter, state, level, bounds and visibility to it. As a Drawable.Callback it turns a
 * child's invalidate and schedule requests into its own. Subclasses must supply the state through
 * setContainerState before drawing or querying, because those methods dereference it.
 */
package com.tencent.mobileqq.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public abstract class DrawableContainer extends Drawable
    implements android.graphics.drawable.Drawable.Callback
{

    public void invalidateDrawable(Drawable drawable)
    {
        invalidateSelf();
    }

    public void scheduleDrawable(Drawable drawable, Runnable runnable, long l)
    {
        scheduleSelf(runnable, l);
    }

    public void unscheduleDrawable(Drawable drawable, Runnable runnable)
    {
        unscheduleSelf(runnable);
    }

    public void draw(Canvas canvas)
    {
        state.drawable.draw(canvas);
    }

    public int getChangingConfigurations()
    {
        // Union of the container's own mask, the stored mask and the child's mask.
        return super.getChangingConfigurations() | state.changingConfigurations | state.drawable.getChangingConfigurations();
    }

    public boolean getPadding(Rect rect)
    {
        return state.drawable.getPadding(rect);
    }

    public boolean setVisible(boolean flag, boolean flag1)
    {
        state.drawable.setVisible(flag, flag1);
        // The child is updated, but the result reports only whether the container's own visibility
        // changed.
        return super.setVisible(flag, flag1);
    }

    public void setAlpha(int i)
    {
        state.drawable.setAlpha(i);
    }

    public void setColorFilter(ColorFilter colorfilter)
    {
        state.drawable.setColorFilter(colorfilter);
    }

    public int getOpacity()
    {
        return state.drawable.getOpacity();
    }

    public boolean isStateful()
    {
        return state.drawable.isStateful();
    }

    protected boolean onStateChange(int ai[])
    {
        boolean flag = state.drawable.setState(ai);
        // After a state change, the current bounds are pushed to the child again.
        onBoundsChange(getBounds());
        return flag;
    }

    protected boolean onLevelChange(int i)
    {
        // The child's result is ignored; the container always invalidates and reports a change.
        state.drawable.setLevel(i);
        invalidateSelf();
        return true;
    }

    protected void onBoundsChange(Rect rect)
    {
        state.drawable.setBounds(rect);
    }

    public int getIntrinsicWidth()
    {
        return state.drawable.getIntrinsicWidth();
    }

    public int getIntrinsicHeight()
    {
        return state.drawable.getIntrinsicHeight();
    }

    public android.graphics.drawable.Drawable.ConstantState getConstantState()
    {
        DrawableContainer$ContainerState containerstate = null;
        if (state.hasConstantState())
        {
            // The combined mask is saved into the shared state before the state is handed out;
            // when the child has no constant state, null is returned.
            state.changingConfigurations = getChangingConfigurations();
            containerstate = state;
        }
        return containerstate;
    }

    public Drawable mutate()
    {
        // The mutated flag makes the child mutate at most once.
        if (!mutated && super.mutate() == this)
        {
            state.drawable.mutate();
            mutated = true;
        }
        return this;
    }

    public Drawable getCurrentDrawable()
    {
        return state.drawable;
    }

    protected void setContainerState(DrawableContainer$ContainerState containerstate)
    {
        state = containerstate;
    }

    private DrawableContainer$ContainerState state;
    private boolean mutated;
}
