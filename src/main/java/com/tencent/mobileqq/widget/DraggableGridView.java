/*
 * Hosts a vertical list whose rows include grid views, each tagged with an Integer section index,
 * and lets the user drag an item to a new slot, including into another section. startDrag
 * snapshots an item into a floating ImageView. While dragging is enabled, move events in
 * dispatchTouchEvent move that image, map the finger to an (index, section) point and call
 * moveItemsTo. moveItemsTo slides the items in between by one slot with translate animations and
 * records the new dragPosition. Up or cancel animates the image back over the slot at dragPosition
 * and turns dragging off again. Positions are Points whose x is the item index inside a section
 * and whose y is the section, and only grids currently attached to the list can be found or
 * animated.
 */
package com.tencent.mobileqq.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Adapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.tencent.mobileqq.util.DisplayUtil;
import com.tencent.util.BitmapUtil;

import unnamed.AutoScroller;
import unnamed.DraggableListView;
import unnamed.DropAnimationListener;
import unnamed.GridRowAdapter;
import unnamed.MainHandler;
import unnamed.ReturnAnimationListener;
import unnamed.ShiftAnimationListener;

public class DraggableGridView extends FrameLayout
{

    /**
     * Static accessors let helper classes read and write this view's private drag and touch state;
     * each setter returns the value it stored.
     */
    public static float getLastX(DraggableGridView draggablegridview)
    {
        return draggablegridview.lastX;
    }

    public static int getSharedCount()
    {
        return sCount;
    }

    public static int getColumnCount(DraggableGridView draggablegridview)
    {
        return draggablegridview.columnCount;
    }

    public static int setDragItemX(DraggableGridView draggablegridview, int i)
    {
        draggablegridview.dragItemX = i;
        return i;
    }

    public static Point getDragPosition(DraggableGridView draggablegridview)
    {
        return draggablegridview.dragPosition;
    }

    public static Handler getMainHandler(DraggableGridView draggablegridview)
    {
        return draggablegridview.mainHandler;
    }

    public static ListView getListView(DraggableGridView draggablegridview)
    {
        return draggablegridview.listView;
    }

    public static BaseDraggableGridViewAdapter getAdapter(DraggableGridView draggablegridview)
    {
        return draggablegridview.adapter;
    }

    public static DraggableGridView$OnGridItemClickListener getItemClickListener(DraggableGridView draggablegridview)
    {
        return draggablegridview.itemClickListener;
    }

    public static DraggableGridView$OnGridItemLongClickListener getItemLongClickListener(DraggableGridView draggablegridview)
    {
        return draggablegridview.itemLongClickListener;
    }

    public static GridRowAdapter getGridAdapter(DraggableGridView draggablegridview)
    {
        return draggablegridview.gridAdapter;
    }

    public static void updateDragTarget(DraggableGridView draggablegridview, int i, int j)
    {
        draggablegridview.updateDragPositionAt(i, j);
    }

    public static boolean isDraggingFor(DraggableGridView draggablegridview)
    {
        return draggablegridview.dragging;
    }

    public static boolean setDragMoved(DraggableGridView draggablegridview, boolean flag)
    {
        draggablegridview.dragMoved = flag;
        return flag;
    }

    public static float getLastY(DraggableGridView draggablegridview)
    {
        return draggablegridview.lastY;
    }

    public static int getDragItemY(DraggableGridView draggablegridview)
    {
        return draggablegridview.dragItemY;
    }

    public static int setDragItemY(DraggableGridView draggablegridview, int i)
    {
        draggablegridview.dragItemY = i;
        return i;
    }

    public static boolean isDragMoved(DraggableGridView draggablegridview)
    {
        return draggablegridview.dragMoved;
    }

    public static boolean setAnimating(DraggableGridView draggablegridview, boolean flag)
    {
        draggablegridview.animating = flag;
        return flag;
    }

    public static int getDragItemX(DraggableGridView draggablegridview)
    {
        return draggablegridview.dragItemX;
    }

    public static int setPressState(DraggableGridView draggablegridview, int i)
    {
        draggablegridview.pressState = i;
        return i;
    }

    public static boolean isDraggable(DraggableGridView draggablegridview)
    {
        return draggablegridview.draggable;
    }

    public static boolean setDragging(DraggableGridView draggablegridview, boolean flag)
    {
        draggablegridview.dragging = flag;
        return flag;
    }

    public static int getPressState(DraggableGridView draggablegridview)
    {
        return draggablegridview.pressState;
    }

    /**
     * Starts with two columns, drag item coordinates of -1, an empty drag position and a handler
     * on the main looper, then builds the child list.
     */
    public DraggableGridView(Context context1)
    {
        super(context1);
        columnCount = 2;
        dragOffset = new Point();
        dragItemX = -1;
        dragItemY = -1;
        dragPosition = new Point();
        mainHandler = new MainHandler(this, Looper.getMainLooper());
        initViews();
    }

    /**
     * Same defaults as the one-argument constructor, with the attributes passed on to FrameLayout.
     */
    public DraggableGridView(Context context1, AttributeSet attributeset)
    {
        super(context1, attributeset);
        columnCount = 2;
        dragOffset = new Point();
        dragItemX = -1;
        dragItemY = -1;
        dragPosition = new Point();
        mainHandler = new MainHandler(this, Looper.getMainLooper());
        initViews();
    }

    public void setAdapter(BaseDraggableGridViewAdapter basedraggablegridviewadapter)
    {
        // Stores the adapter and gives it a back-reference to this view, then wraps it in a fresh
        // GridRowAdapter that the inner list displays; calling again replaces both.
        adapter = basedraggablegridviewadapter;
        ((BaseDraggableGridViewAdapter)adapter).gridView = this;
        gridAdapter = new GridRowAdapter(this);
        listView.setAdapter(gridAdapter);
    }

    /**
     * Forwards to the inner list, because the list is the child that scrolls.
     */
    public void setVerticalScrollBarEnabled(boolean flag)
    {
        listView.setVerticalScrollBarEnabled(flag);
    }

    public void setOnGridItemClickListener(DraggableGridView$OnGridItemClickListener ongriditemclicklistener)
    {
        itemClickListener = ongriditemclicklistener;
    }

    public void setOnGridItemLongClickListener(DraggableGridView$OnGridItemLongClickListener ongriditemlongclicklistener)
    {
        itemLongClickListener = ongriditemlongclicklistener;
    }

    /**
     * Must be true for move events to drag; dispatchTouchEvent sets it false on every up or
     * cancel, so each drag needs it enabled again.
     */
    public void setDraggable(boolean flag)
    {
        draggable = flag;
    }

    public boolean isDragging()
    {
        return dragging;
    }

    public boolean dispatchTouchEvent(MotionEvent motionevent)
    {
        int i = motionevent.getAction();
        // Events whose action equals 255 (MotionEvent.ACTION_MASK) are dropped before the last
        // touch point is updated.
        if (i == 255)
        {
            return false;
        }
        // Every other event updates the last touch point, which is exposed through getLastX and
        // getLastY.
        lastX = motionevent.getX();
        lastY = motionevent.getY();
        // 2 is ACTION_MOVE; the first move while draggable starts the drag and remembers the
        // finger position, so later moves offset the image by the distance travelled since then.
        if (i == 2)
        {
            if (!draggable)
            {
                return super.dispatchTouchEvent(motionevent);
            }
            if (!dragging)
            {
                dragging = true;
                dragMoved = true;
                startX = lastX;
                startY = lastY;
                pressState = 0;
            }
            // Expects startDrag to have created dragImage. New margins are the finger delta since
            // the drag began plus the starting margins in dragOffset; e.g. start (100, 300), now
            // (130, 280), offset (85, 185) gives margins (115, 165).
            android.widget.FrameLayout.LayoutParams layoutparams = (android.widget.FrameLayout.LayoutParams)dragImage.getLayoutParams();
            layoutparams.leftMargin = (int)((lastX - startX) + (float)dragOffset.x);
            layoutparams.topMargin = (int)((lastY - startY) + (float)dragOffset.y);
            // keep at least one pixel of the floating image inside the view
            if (layoutparams.leftMargin + dragImage.getWidth() < 1)
            {
                // Example: image 120 px wide with margin -150 sums to -30, so the margin becomes
                // -119 and one pixel column stays visible; the right and bottom edges clamp to
                // width - 1 and height - 1.
                layoutparams.leftMargin = 1 - dragImage.getWidth();
            } else
            if (layoutparams.leftMargin > getWidth() - 1)
            {
                layoutparams.leftMargin = getWidth() - 1;
            }
            if (layoutparams.topMargin + dragImage.getHeight() < 1)
            {
                layoutparams.topMargin = 1 - dragImage.getHeight();
            } else
            if (layoutparams.topMargin > getHeight() - 1)
            {
                layoutparams.topMargin = getHeight() - 1;
            }
            dragImage.setLayoutParams(layoutparams);
            // Reorders items live whenever the finger crosses into another slot.
            updateDragPositionAt((int)lastX, (int)lastY);
            i = listView.getHeight();
            // Within 30 dp of the list's bottom edge the auto-scroller starts with direction 1,
            // within 30 dp of the top with direction 2; anywhere else it is marked idle.
            if (lastY > (float)(i - DisplayUtil.dpToPx(getContext(), 30F)))
            {
                autoScroller.startScroll(1);
            } else
            if (lastY < (float)DisplayUtil.dpToPx(getContext(), 30F))
            {
                autoScroller.startScroll(2);
            } else
            if (autoScroller != null)
            {
                autoScroller.idle = true;
            }
            // Move events during a drag are consumed here, so the list and grids never receive
            // them.
            return true;
        } else
        if (i == 1 || i == 3)
        {
            // Up (1) or cancel (3): when a drag with an image is running, the image is animated
            // back over the slot at dragPosition.
            if (dragImage != null && dragging)
            {
                // The slot now holding the dragged item; if its section's grid is not attached, no
                // return animation runs.
                Object obj = getItemView(dragPosition.y, dragPosition.x);
                if (obj != null)
                {
                    View view = (View)((View) (obj)).getParent();
                    // Slot position in this view's coordinates: grid offset plus item offset,
                    // minus the list's scroll, the same formula startDrag uses.
                    int i1 = view.getLeft() + ((View) (obj)).getLeft();
                    int k1 = (view.getTop() + ((View) (obj)).getTop()) - listView.getScrollY();
                    obj = (android.widget.FrameLayout.LayoutParams)dragImage.getLayoutParams();
                    // Type 0 is Animation.ABSOLUTE, so the image travels by the pixel gap between
                    // its current margins and the slot, over 300 ms.
                    TranslateAnimation translateanimation = new TranslateAnimation(0, 0.0F, 0, (float)(i1 - ((android.widget.FrameLayout.LayoutParams) (obj)).leftMargin), 0, 0.0F, 0, (float)(k1 - ((android.widget.FrameLayout.LayoutParams) (obj)).topMargin));
                    translateanimation.setDuration(300L);
                    translateanimation.setAnimationListener(new ReturnAnimationListener(this, null));
                    dragImage.startAnimation(translateanimation);
                }
            }
            // draggable and dragMoved are cleared on every up or cancel, whether or not a drag was
            // running, and the event still goes on to the children.
            draggable = false;
            dragMoved = false;
            if (autoScroller != null)
            {
                autoScroller.idle = true;
            }
        }
        return super.dispatchTouchEvent(motionevent);
    }

    Adapter getAdapterView()
    {
        return gridAdapter;
    }

    void animateDropTo(int i, int j)
    {
        // Parameter i is the section and j the index, so the point is stored as (j, i).
        dragPosition.set(j, i);
        // Takes the section of the last visible list row (list position / 2) and steps back one
        // section, never below 0, when that row's view type is above zero. Example: last visible
        // position 7 gives section 3; if row 7 has type 1 the section becomes 2, and a row length
        // of 5 gives the point (4, 2).
        int k = listView.getLastVisiblePosition() / 2;
        Point point;
        int i1;
        if (gridAdapter.getItemViewType(listView.getLastVisiblePosition()) > 0)
        {
            if (k > 0)
            {
                k--;
            } else
            {
                k = 0;
            }
        }
        i1 = adapter.getRowLength(k) - 1;
        point = new Point(i1, k);
        // Fades the item at the dragged slot out over 300 ms.
        View view = getItemView(i, j);
        AlphaAnimation alphaanimation = new AlphaAnimation(1.0F, 0.0F);
        alphaanimation.setDuration(300L);
        view.startAnimation(alphaanimation);
        // If the item already sits at that last slot, DropAnimationListener gets the fade's
        // callbacks. Otherwise the items after it shift back one slot, with flag true passed to
        // their shared listener.
        if (point.equals(dragPosition))
        {
            alphaanimation.setAnimationListener(new DropAnimationListener(this, i, j));
            return;
        } else
        {
            moveItemsTo(point, true);
            return;
        }
    }

    private void initViews()
    {
        // The list fills the frame, with no row divider and no vertical fading edge, and its
        // scrollbar does not fade out.
        listView = new DraggableListView(this, getContext());
        listView.setDivider(null);
        listView.setVerticalFadingEdgeEnabled(false);
        listView.setScrollbarFadingEnabled(false);
        addView(listView, new android.widget.FrameLayout.LayoutParams(-1, -1));
        // On SDK level 11 or lower the view requests layer type 1, View.LAYER_TYPE_SOFTWARE.
        if (Build.VERSION.SDK_INT <= 11)
        {
            setLayerType(1, null);
        }
        autoScroller = new AutoScroller(this);
    }

    private void updateDragPositionAt(int i, int j)
    {
        // The point is in this view's coordinates, and the list position halved is used as the
        // section. pointToPosition returns -1 when no row is hit, and -1 / 2 is 0 in Java, so that
        // case looks up section 0.
        MeasureGridView measuregridview = getGridViewAt(listView.pointToPosition(i, j) / 2);
        // The instanceof test also rejects null, which is returned when that section's grid is not
        // attached.
        if (measuregridview instanceof MeasureGridView)
        {
            GridView gridview = (GridView)measuregridview;
            int k = i - gridview.getLeft();
            int l = j - gridview.getTop();
            // Cell width is grid width / columnCount; cell height is grid height / ceil(count /
            // columnCount). Example: 400x300 grid, 2 columns, 5 items gives 3 rows and 200x100
            // cells, so local point (250, 150) is column 1, row 1, index 3.
            int i1 = k / (gridview.getWidth() / columnCount);
            int j1 = l / (gridview.getHeight() / (int)Math.ceil((double)gridview.getCount() / (double)columnCount));
            // The grid's Integer tag supplies the section, and only a change of slot triggers a
            // shift.
            Point point = new Point(i1 + j1 * columnCount, ((Integer)gridview.getTag()).intValue());
            if (!dragPosition.equals(point))
            {
                moveItemsTo(point, false);
            }
        }
    }

    private void moveItemsTo(Point point, boolean flag)
    {
        GridView gridview;
        // Nothing happens when the target section's grid is not attached, when the target index
        // has no child view, or while animating is set; dragPosition then stays as it was, so the
        // next move event compares again.
        gridview = getGridViewAt(point.y);
        if (gridview == null)
        {
            return;
        }
        if (gridview.getChildAt(point.x) != null)
        {
            if (animating)
            {
                return;
            }
            // One listener is shared by every shift animation of this move; it receives the old
            // drag position, the target and the flag.
            ShiftAnimationListener shiftanimationlistener = new ShiftAnimationListener(this, dragPosition, point, flag);
            int k;
            // Same section: the items between the old slot and the target each slide one slot
            // toward the old slot, freeing the target. Example: drag at 1, target 3 moves items 2
            // and 3 into slots 1 and 2.
            if (point.y == dragPosition.y)
            {
                if (point.x > dragPosition.x)
                {
                    for (int i = dragPosition.x + 1; i <= point.x; i++)
                    {
                        View view = gridview.getChildAt(i);
                        Point point1 = new Point(i, point.y);
                        animateItemShift(view, point1, getPreviousPosition(point1), shiftanimationlistener);
                    }

                } else
                {
                    // Moving backward, items from old index - 1 down to the target each slide to
                    // the next slot.
                    for (int j = dragPosition.x - 1; j >= point.x; j--)
                    {
                        View view = gridview.getChildAt(j);
                        Point point1 = new Point(j, point.y);
                        animateItemShift(view, point1, getNextPosition(point1), shiftanimationlistener);
                    }

                }
            } else
            if (point.y > dragPosition.y)
            {
                // Later section: the rest of the old section moves back one slot. Then each
                // following section up to the target moves its items back one slot, its first item
                // wrapping to the previous section's end; in the target section only items 0
                // through the target index move.
                GridView gridview1 = getGridViewAt(dragPosition.y);
                if (gridview1 == null)
                {
                    return;
                }
                for (int i = dragPosition.x + 1; i < adapter.getRowLength(dragPosition.y); i++)
                {
                    View view1 = gridview1.getChildAt(i);
                    Point point2 = new Point(i, dragPosition.y);
                    animateItemShift(view1, point2, getPreviousPosition(point2), shiftanimationlistener);
                }

                for (int i = dragPosition.y + 1; i <= point.y; i++)
                {
                    GridView gridview2 = getGridViewAt(i);
                    // Sections whose grid is not attached are skipped, so their items are not
                    // animated.
                    if (gridview2 == null)
                    {
                        continue;
                    }
                    if (i == point.y)
                    {
                        k = point.x + 1;
                    } else
                    {
                        k = gridview2.getAdapter().getCount();
                    }
                    for (int l = 0; l < k; l++)
                    {
                        View view3 = gridview2.getChildAt(l);
                        Point point4 = new Point(l, i);
                        animateItemShift(view3, point4, getPreviousPosition(point4), shiftanimationlistener);
                    }

                }

            } else
            {
                // Earlier section, the mirror case: items before the old slot move forward. Then
                // each earlier section down to the target moves items forward from its end down to
                // the target index (or 0), its last item wrapping into the next section.
                GridView gridview1 = getGridViewAt(dragPosition.y);
                if (gridview1 == null)
                {
                    return;
                }
                for (int i = dragPosition.x - 1; i >= 0; i--)
                {
                    View view5 = gridview1.getChildAt(i);
                    Point point7 = new Point(i, dragPosition.y);
                    animateItemShift(view5, point7, getNextPosition(point7), shiftanimationlistener);
                }

                for (int i = dragPosition.y - 1; i >= point.y; i--)
                {
                    GridView gridview2 = getGridViewAt(i);
                    if (gridview2 == null)
                    {
                        continue;
                    }
                    if (i == point.y)
                    {
                        k = point.x;
                    } else
                    {
                        k = 0;
                    }
                    for (int i1 = gridview2.getAdapter().getCount() - 1; i1 >= k; i1--)
                    {
                        View view6 = gridview2.getChildAt(i1);
                        Point point8 = new Point(i1, i);
                        animateItemShift(view6, point8, getNextPosition(point8), shiftanimationlistener);
                    }

                }

            }
            // Recorded at once, before the animations finish, so the next move event compares
            // against the new slot.
            dragPosition.set(point.x, point.y);
            return;
        }
    }

    // Position before the given one, wrapping to the end of the previous section; null at the very start.
    private Point getPreviousPosition(Point point)
    {
        // Works on a copy, so the caller's point is left unchanged.
        point = new Point(point.x, point.y);
        if (point.x == 0 && point.y == 0)
        {
            point = null;
        } else
        {
            if (point.x == 0)
            {
                // Example: (0, 2) with 4 items in section 1 gives (3, 1).
                point.x = adapter.getRowLength(point.y - 1) - 1;
                point.y--;
                return point;
            }
            point.x--;
            return point;
        }
        return point;
    }

    // Position after the given one, wrapping to the start of the next section; null at the very end.
    private Point getNextPosition(Point point)
    {
        point = new Point(point.x, point.y);
        // Example with 3 sections of 4 items: (3, 0) gives (0, 1) and (3, 2) gives null.
        if (point.x == adapter.getRowLength(point.y) - 1 && point.y == adapter.getRowCount() - 1)
        {
            point = null;
        } else
        {
            if (point.x == adapter.getRowLength(point.y) - 1)
            {
                point.x = 0;
                point.y++;
                return point;
            }
            point.x++;
            return point;
        }
        return point;
    }

    private void animateItemShift(View view, Point point, Point point1, ShiftAnimationListener shiftanimationlistener)
    {
        // A null destination, past either end of the item sequence, leaves the item where it is.
        if (point1 == null)
        {
            return;
        }
        View view1 = getItemView(point.y, point.x);
        View view2 = getItemView(point1.y, point1.x);
        // Both the source and destination slots must be attached views, or nothing moves.
        if (view1 == null || view2 == null)
        {
            return;
        }
        // Adding the grids' own left and top makes a shift between sections measure from one grid
        // into the other. Example: item at left 0 in a grid at top 400 moving to left 300 in a
        // grid at top 100 (item tops 0) gives (300, -300).
        int i = view2.getLeft() - view1.getLeft() + ((View)view2.getParent()).getLeft() - ((View)view1.getParent()).getLeft();
        int j = (view2.getTop() - view1.getTop() + ((View)view2.getParent()).getTop()) - ((View)view1.getParent()).getTop();
        TranslateAnimation translateanimation = new TranslateAnimation(0, 0.0F, 0, i, 0, 0.0F, 0, j);
        translateanimation.setDuration(300L);
        translateanimation.setAnimationListener(shiftanimationlistener);
        // Each animation is registered with the shared listener before it starts.
        ShiftAnimationListener.markStarted(shiftanimationlistener);
        view.startAnimation(translateanimation);
        return;
    }

    public void startDrag(View view, View view1)
    {
        // Parameter view is the grid and view1 the item inside it; their summed offsets, minus the
        // list's scroll, place the item in this view's coordinates.
        int i = view.getLeft() + view1.getLeft();
        int j = (view.getTop() + view1.getTop()) - listView.getScrollY();
        Bitmap bitmap = BitmapUtil.getViewBitmap(view1);
        // Without a bitmap of the item, no floating image is set up.
        if (bitmap == null)
        {
            return;
        }
        // The image is 15 dp larger than the snapshot on each axis and is shifted up and left by
        // half of that. Example: item at (100, 200) with 30 px of padding gives margins (85, 185).
        int k = DisplayUtil.dpToPx(getContext(), 15F);
        android.widget.FrameLayout.LayoutParams layoutparams = new android.widget.FrameLayout.LayoutParams(bitmap.getWidth() + k, bitmap.getHeight() + k);
        layoutparams.topMargin = j - k / 2;
        layoutparams.leftMargin = i - k / 2;
        // 51 is Gravity.TOP | Gravity.LEFT, so the margins are measured from the top-left corner.
        layoutparams.gravity = 51;
        // An existing image is reused; stopDrag removes it, so the next drag creates a new one.
        if (dragImage == null)
        {
            dragImage = new ImageView(view1.getContext());
            addView(dragImage, layoutparams);
        }
        // These starting margins are what dispatchTouchEvent adds the finger's movement to.
        dragOffset.set(i - k / 2, j - k / 2);
        dragImage.setLayoutParams(layoutparams);
        dragImage.setImageBitmap(bitmap);
        dragImage.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
    }

    public void stopDrag()
    {
        if (dragImage != null)
        {
            removeView(dragImage);
            dragImage = null;
        }
    }

    /**
     * Parameters are (section, index); returns null when the section's grid is not attached, and
     * getChildAt gives null for an index past the grid's children.
     */
    public View getItemView(int i, int j)
    {
        MeasureGridView measuregridview = getGridViewAt(i);
        if (measuregridview != null)
        {
            return measuregridview.getChildAt(j);
        }
        return null;
    }

    /**
     * Linear scan of the list's attached children for a GridView whose Integer tag equals the
     * section; sections scrolled off screen give null.
     */
    private MeasureGridView getGridViewAt(int i)
    {
        for (int j = 0; j < listView.getChildCount(); j++)
        {
            View view = listView.getChildAt(j);
            if (view.getTag() != null && (view.getTag() instanceof Integer) && ((Integer)view.getTag()).intValue() == i && (view instanceof GridView))
            {
                return (MeasureGridView)view;
            }
        }

        return null;
    }

    private static int sCount = 0;
    private BaseDraggableGridViewAdapter adapter;
    private AutoScroller autoScroller;
    /**
     * While true, moveItemsTo starts no new shifts; it changes only through setAnimating.
     */
    private boolean animating;
    /**
     * Column count used to map a touch point to an item index; both constructors set it to 2.
     */
    private int columnCount;
    /**
     * Set true when a drag begins and cleared on every up or cancel.
     */
    private boolean dragMoved;
    private ImageView dragImage;
    private boolean dragging;
    private Point dragOffset;
    /**
     * Start at -1 and change only through the static accessors.
     */
    private int dragItemX;
    private int dragItemY;
    /**
     * Current slot of the dragged item as (index, section); moveItemsTo and animateDropTo update
     * it, and the return animation reads it.
     */
    private Point dragPosition;
    private boolean draggable;
    private GridRowAdapter gridAdapter;
    private Handler mainHandler;
    private DraggableGridView$OnGridItemClickListener itemClickListener;
    private DraggableGridView$OnGridItemLongClickListener itemLongClickListener;
    private ListView listView;
    private float lastX;
    private float lastY;
    /**
     * Reset to 0 when a drag begins; otherwise it changes only through setPressState.
     */
    private int pressState;
    /**
     * Finger position at the first move of the current drag.
     */
    private float startX;
    private float startY;

}
