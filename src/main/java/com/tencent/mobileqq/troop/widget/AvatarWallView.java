/*
 * Grid of avatars whose movable items can be reordered by long-press dragging. A long press on a
 * movable item in edit mode snapshots the cell into a bitmap, floats it in a separate window
 * through WindowManager, and hides the cell; onInterceptTouchEvent supplies the raw touch point
 * used for the grab offset. Move events reposition the floating image and animate the cells
 * between the hover and target positions by one slot. Up or cancel removes the image, updates or
 * flags the adapter, and marks the drag finished so the adapter redraws.
 */
package com.tencent.mobileqq.troop.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.tencent.widget.AdapterView;
import com.tencent.widget.AdapterView$OnItemLongClickListener;
import com.tencent.widget.GridView;

import unnamed.AvatarWallAnimationListener;

public class AvatarWallView extends GridView
    implements AdapterView$OnItemLongClickListener
{

    /**
     * Pixel nudges applied to the cell's screen location when placing the floating image.
     */
    public int dragAdjustX;
    public int dragAdjustY;
    public AvatarWallAdapter avatarAdapter;
    protected boolean dragging;
    protected boolean enabled;
    /**
     * Position being dragged; -1 means no drag, and onTouchEvent then skips drag handling.
     */
    public int selectedPosition;
    protected int dragOffsetX;
    protected int dragOffsetY;
    protected int dragX;
    protected int dragY;
    protected ImageView dragView;
    /**
     * Set once the floating view leaves the window so late move events stop updating it.
     */
    protected boolean dragViewRemoved;
    protected int downPosition;
    protected WindowManager.LayoutParams dragParams;
    protected WindowManager windowManager;
    protected int numColumns;
    public boolean needRelayout;
    public int moveCount;
    public int targetPosition;
    /**
     * Cleared after the first sibling shift of a drag; shiftSiblings does nothing while it is
     * false.
     */
    public boolean firstMove;
    int touchRawX;
    int touchRawY;
    int hoverPosition;
    int currentPosition;
    Animation.AnimationListener animationListener;

    public AvatarWallView(Context context)
    {
        this(context, null);
    }

    public AvatarWallView(Context context, AttributeSet attributeset)
    {
        this(context, attributeset, android.R.attr.listViewStyle);
    }

    public AvatarWallView(Context context, AttributeSet attributeset, int i)
    {
        super(context, attributeset, i);
        selectedPosition = -1;
        numColumns = 4;
        dragAdjustX = 1;
        dragAdjustY = 38;
        enabled = true;
        needRelayout = false;
        targetPosition = -1;
        currentPosition = -1;
        moveCount = 0;
        firstMove = true;
        animationListener = new AvatarWallAnimationListener(this);
        setOnItemLongClickListener(this);
        // Needed so that getChildDrawingOrder is consulted at all.
        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionevent)
    {
        // Lazily caches the adapter, which must be an AvatarWallAdapter or the cast fails.
        if(avatarAdapter == null)
            avatarAdapter = (AvatarWallAdapter)getListAdapter();
        // Raw coordinates are recorded before any long press fires, so onItemLongClick can compute
        // the grab offset from them.
        touchRawX = (int)motionevent.getRawX();
        touchRawY = (int)motionevent.getRawY();
        return super.onInterceptTouchEvent(motionevent);
    }

    private void resetAdapterState()
    {
        avatarAdapter.setDragFinished(false);
    }

    protected void finishDrag()
    {
        // Only a drag that ended away from its start position changes the order: the adapter
        // applies the move now, or needRelayout is set for later.
        if(downPosition != hoverPosition)
        {
            if(firstMove && avatarAdapter.animationDone)
                avatarAdapter.applyMove();
            else
                needRelayout = true;
        }
        // Removes the floating image only once; with dragView null, onTouchEvent stops treating
        // events as a drag.
        if(dragView != null && selectedPosition != -1)
        {
            dragViewRemoved = true;
            windowManager.removeView(dragView);
            dragView = null;
        }
    }

    @Override
    protected void onMeasure(int i, int j)
    {
        // Measures height against a very large upper bound so the grid takes the height of all its
        // rows instead of scrolling.
        super.onMeasure(i, android.view.View.MeasureSpec.makeMeasureSpec(0x1fffffff, 0x80000000));
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionevent)
    {
        if(dragView != null && selectedPosition != -1)
        {
            int rawX = (int)motionevent.getRawX();
            int rawY = (int)motionevent.getRawY();
            switch(motionevent.getAction())
            {
            // Up (1) and cancel (3) end the drag; move (2) drags the image and shifts cells, using
            // view-relative coordinates for the cell lookup.
            case 1:
            case 3:
                finishDrag();
                onDragEnd(rawX, rawY);
                break;
            case 2:
                updateDragView(rawX, rawY);
                shiftSiblings((int)motionevent.getX(), (int)motionevent.getY());
                break;
            default:
                break;
            }
        }
        return super.onTouchEvent(motionevent);
    }

    private void onDragEnd(int i, int j)
    {
        avatarAdapter.setDragFinished(true);
        avatarAdapter.notifyDataSetChanged();
    }

    protected void shiftSiblings(int i, int j)
    {
        if(!firstMove)
            return;
        int l = pointToPosition(i, j);
        // Rejects the unmovable tail of the avatars, the cell already hovered, and points outside
        // any cell.
        if(l >= avatarAdapter.avatarCount - avatarAdapter.unmovableCount || l == hoverPosition || l == -1)
            return;
        if(firstMove)
            firstMove = false;
        avatarAdapter.getCount();
        targetPosition = l;
        int delta = targetPosition - hoverPosition;
        int steps = moveCount = Math.abs(delta);
        currentPosition = hoverPosition;
        // Moves each cell between hover and target one slot toward the hover side. With four
        // columns, hover 1 and target 6: cells 2, 3, 5 and 6 slide one column left, while cell 4
        // slides three columns right and one row up into slot 3.
        for(int k = 0; k < steps; k++)
        {
            int yShift;
            int xShift;
            if(delta > 0)
            {
                // moving forward: each item steps one cell back, wrapping to the previous row's end
                if(currentPosition / numColumns == (currentPosition + 1) / numColumns)
                {
                    yShift = 0;
                    xShift = -1;
                } else
                {
                    xShift = numColumns - 1;
                    yShift = -1;
                }
                currentPosition++;
            } else
            {
                // Backward moves mirror this: each cell steps one slot forward, wrapping from a
                // row's end to the next row's start.
                if(currentPosition / numColumns == (currentPosition - 1) / numColumns)
                {
                    yShift = 0;
                    xShift = 1;
                } else
                {
                    xShift = 1 - numColumns;
                    yShift = 1;
                }
                currentPosition--;
            }
            View view = getChildAt(currentPosition);
            if(view != null)
            {
                Animation animation = createShiftAnimation((float)xShift, (float)yShift);
                animation.setAnimationListener(animationListener);
                view.startAnimation(animation);
            }
        }
        // The dragged item now counts as sitting at the target for later checks.
        hoverPosition = targetPosition;
    }

    @Override
    protected int getChildDrawingOrder(int i, int j)
    {
        ListAdapter adapter = getListAdapter();
        AvatarWallAdapter$AvatarInfo avatarinfo = null;
        // Looks at the adapter item at index childCount minus one; a "PLUS" tag there leaves it
        // out of the count.
        if(adapter != null && getListAdapter().getItem(i - 1) instanceof AvatarWallAdapter$AvatarInfo)
            avatarinfo = (AvatarWallAdapter$AvatarInfo)getListAdapter().getItem(i - 1);
        int count;
        if(avatarinfo != null && avatarinfo.tag != null && avatarinfo.tag.equals("PLUS"))
            count = i - 1;
        else
            count = i;
        // swaps the drawing order of the last two children with the fourth and fifth ones
        if(count > 4)
        {
            if(j == i - 1)
                return 3;
            if(j == i - 2)
                return 4;
            if(j == 4)
                return i - 2;
            if(j == 3)
                return i - 1;
        }
        return super.getChildDrawingOrder(i, j);
    }

    protected void updateDragView(int i, int j)
    {
        if(dragView != null && !dragViewRemoved)
        {
            // Keeps the grab point under the finger: raw touch position plus the offset measured
            // at the long press.
            dragParams.x = dragOffsetX + i;
            WindowManager.LayoutParams layoutparams = dragParams;
            int k = dragOffsetY;
            layoutparams.y = k + j;
            windowManager.updateViewLayout(dragView, dragParams);
        }
    }

    protected void startDrag(Bitmap bitmap)
    {
        dragParams = new WindowManager.LayoutParams();
        dragParams.gravity = 51;
        int i = avatarAdapter.getAvatarSize();
        // The window is square, sized by the larger of the avatar size and the bitmap's longer
        // side; e.g. avatar 120 with a 100x110 bitmap gives 120x120.
        int j = Math.max(bitmap.getHeight(), bitmap.getWidth());
        if(i > j)
        {
            dragParams.height = i;
            dragParams.width = i;
        } else
        {
            dragParams.height = j;
            dragParams.width = j;
        }
        dragParams.format = 1;
        dragParams.x = dragX;
        dragParams.y = dragY;
        ImageView imageview = new ImageView(getContext());
        imageview.setImageBitmap(bitmap);
        imageview.setBackgroundResource(2130839445);
        windowManager = (WindowManager)getContext().getSystemService("window");
        // A separate window lets the image follow raw screen coordinates above the grid.
        windowManager.addView(imageview, dragParams);
        dragView = imageview;
        moveCount = 0;
    }

    public Animation createShiftAnimation(float f, float f1)
    {
        // Offsets are fractions of the view's own size, so 1 or -1 moves one view width or height;
        // fill-after keeps the view at its shifted spot after the 300 ms run.
        TranslateAnimation translateanimation = new TranslateAnimation(1, 0.0F, 1, f, 1, 0.0F, 1, f1);
        translateanimation.setFillAfter(true);
        translateanimation.setDuration(300L);
        return translateanimation;
    }

    @Override
    public boolean onItemLongClick(AdapterView adapterview, View view, int i, long l)
    {
        boolean flag = false;
        // Starts a drag only in edit mode, for a position inside the avatars that the adapter does
        // not mark unmovable; returning true consumes the long press.
        if(avatarAdapter.editable)
        {
            boolean flag1 = avatarAdapter.isUnmovable(i);
            if(i < avatarAdapter.avatarCount && !flag1)
            {
                hoverPosition = i;
                selectedPosition = i;
                downPosition = i;
                int ai[] = new int[2];
                dragViewRemoved = false;
                view.getLocationOnScreen(ai);
                dragX = ai[0] + dragAdjustX;
                dragY = ai[1] - dragAdjustY + dragAdjustX;
                // Offset between the image's corner and the touch point recorded in
                // onInterceptTouchEvent.
                dragOffsetX = dragX - touchRawX;
                dragOffsetY = dragY - touchRawY;
                // Destroying first forces a fresh drawing cache, so the snapshot shows the cell as
                // it looks now.
                view.destroyDrawingCache();
                view.setDrawingCacheEnabled(true);
                startDrag(Bitmap.createBitmap(view.getDrawingCache(true)));
                resetAdapterState();
                // Hides the original cell while keeping its space in the grid.
                view.setVisibility(4);
                dragging = false;
                firstMove = true;
                flag = true;
            }
        }
        return flag;
    }

    @Override
    public void setNumColumns(int i)
    {
        // Kept locally because shiftSiblings needs the column count for row wrapping.
        numColumns = i;
        super.setNumColumns(i);
    }

    @Override
    public int getNumColumns()
    {
        return numColumns;
    }
}
