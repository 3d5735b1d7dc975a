/*
 * Scrolls item views supplied by an adapter from right to left across fixed-height rows. Each
 * handled message 0 is one frame. A frame moves the visible views left by speed pixels and pools
 * views that have left the screen under their item type. It also shrinks each row's occupied
 * width, then places the next adapter item in a free row once interval milliseconds of frame time
 * have built up. setAdapter and refreshLayout derive the row count and the interval. start creates
 * a DanmukuLoopThread for this view; stop and reset interrupt it and clear the on-screen state.
 */
package com.tencent.mobileqq.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qim.R;
import com.tencent.qphone.base.util.QLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Random;

import unnamed.DanmukuItem;
import unnamed.DanmukuLoopThread;

public final class Danmuku extends ViewGroup implements Handler.Callback {
    
    private final Handler handler;
    private final Random random;
    
    /**
     * These static accessors expose the main-looper handler and the ready and playing flags to
     * code that holds a Danmuku reference.
     */
    public static Handler getHandler(Danmuku danmuku) {
        return danmuku.handler;
    }
    
    public static boolean isReady(Danmuku danmuku) {
        return danmuku.ready;
    }
    
    public static boolean isRunning(Danmuku danmuku) {
        return danmuku.playing;
    }
    
    // 间距
    private int rowSpacing;
    // 循环轮播
    private boolean looping;
    
    // 经过多少毫秒即可加载新的弹幕
    private long interval = 1000;
    
    // 弹幕移动速度
    private int speed;
    /**
     * rowSpan comes from the adapter, and rowCount is derived from it in refreshLayout.
     */
    private int rowCount, rowSpan;
    /**
     * This is the last measured size. onMeasure compares against it so that refreshLayout reruns
     * only when the size changes.
     */
    private int width, height;
    
    // 当前累计时间
    private long elapsedTime;
    // 指向即将绑定的item position
    private int nextRow;
    
    /**
     * The flags are volatile, so writes on the main thread are visible to other threads reading
     * them through isReady and isRunning.
     */
    private volatile boolean ready;
    private volatile boolean playing;
    
    private BaseDanmuAdapter adapter;
    /**
     * A non-null value means a loop thread has been started. start throws while it is set, and
     * stopLoop clears it.
     */
    private DanmukuLoopThread loopThread;
    // 已开启的view
    private final List activeHolders = new ArrayList<>(20);
    // 复用池
    private final SparseArray recyclePools = new SparseArray<>();
    // 每行已布局的view宽度
    private final SparseIntArray rowOccupiedWidth = new SparseIntArray();
    // 已被移除的view
    private final List removedHolders = new ArrayList<>(10);
    
    public Danmuku(Context context) {
        this(context, null);
    }
    
    public Danmuku(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public Danmuku(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        // Defaults are 0 px row spacing, looping on, and a speed of 4 px per frame.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Danmuku, 0, 0);
        try {
            rowSpacing = a.getDimensionPixelSize(R.styleable.Danmuku_dmk_row_spacing, 0);
            looping = a.getBoolean(R.styleable.Danmuku_dmk_looping, true);
            speed = a.getInteger(R.styleable.Danmuku_dmk_speed, 4);
        } finally {
            a.recycle();
        }
        // Bound to the main looper, so handleMessage runs on the UI thread, where the child views
        // may be changed.
        handler = new Handler(Looper.getMainLooper(), this);
        // The fixed seed makes the sequence of randomly chosen rows repeat identically for every
        // instance.
        random = new Random(9527);
    }
    
    /**
     * Intentionally empty. Children are positioned by layoutHolder and moved by
     * offsetLeftAndRight, not by layout passes.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        
        int newWidth = getMeasuredWidth();
        int newHeight = getMeasuredHeight();
        if (newWidth != width || newHeight != height) {
            width = newWidth;
            height = newHeight;
            
            // Passing false tolerates a missing adapter: ready is cleared instead of throwing.
            refreshLayout(false);
        }
    }
    
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        
        // Stops the loop and drops every view and pool, so a detached view keeps nothing running.
        reset();
    }
    
    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 0:
                checkState();
                // Each frame counts as 16 ms toward interval, whatever the real time between
                // messages.
                elapsedTime += 16;
                
                Iterator iterator = activeHolders.iterator();
                while (iterator.hasNext()) {
                    DanmukuItem holder = (DanmukuItem) iterator.next();
                    
                    // Once the right edge is negative, the view is fully past the left edge and
                    // can be recycled.
                    int right = holder.viewHolder.itemView.getWidth() + holder.left;
                    if (right < 0) {
                        detachHolder(holder);
                        // Removal from activeHolders is deferred to removeAll after the loop.
                        // Changing the list here would break the iterator.
                        removedHolders.add(holder);
                        
                        // Items are pooled by type, so a recycled item is reused only for adapter
                        // positions of the same type.
                        Queue queue = (Queue) recyclePools.get(holder.getItemType());
                        if (queue == null) {
                            queue = new LinkedList<>();
                            recyclePools.put(holder.getItemType(), queue);
                        }
                        queue.offer(holder);
                    } else {
                        // left is kept equal to the view's actual offset, so the right-edge test
                        // above stays correct.
                        holder.left -= speed;
                        holder.viewHolder.itemView.offsetLeftAndRight(-speed);
                    }
                }
                activeHolders.removeAll(removedHolders);
                removedHolders.clear();
                
                // Each entry is how far the last view placed in that row still sticks out past the
                // right edge. For a 120 px view at speed 4, the entry is 0 after 30 frames and the
                // row becomes free (-1).
                for (int i = 0; i < rowCount; ++i) {
                    int preRight = rowOccupiedWidth.get(i, -1);
                    if (preRight != -1) {
                        preRight -= speed;
                        
                        if (preRight <= 0) {
                            rowOccupiedWidth.put(i, -1);
                        } else {
                            rowOccupiedWidth.put(i, preRight);
                        }
                    }
                }
                
                // Without looping, once every item has been placed, no free row is searched for,
                // and elapsedTime keeps growing.
                int index = (looping || nextRow < adapter.getCount()) ? findFreeRow() : -1;
                if (index != -1) {
                    int itemType = adapter.getItemType(nextRow);
                    Queue queue = (Queue) recyclePools.get(itemType);
                    if (queue == null) {
                        queue = new LinkedList<>();
                        recyclePools.put(itemType, queue);
                    }
                    
                    DanmukuItem item = (DanmukuItem) queue.poll();
                    if (item == null) {
                        // A new holder records its type, so it is offered back to the matching
                        // pool when it scrolls out.
                        BaseDanmuAdapter$Holder holder = adapter.createHolder(itemType);
                        holder.itemType = itemType;
                        item = new DanmukuItem(holder);
                    }
                    item.setPosition(nextRow);
                    // The chosen row fixes the vertical position in layoutHolder and which
                    // occupancy entry the view sets.
                    item.row = index;
                    adapter.bindHolder(item.viewHolder);
                    
                    layoutHolder(item);
                    activeHolders.add(item);
                    
                    // Example with 3 items: looping gives positions 0, 1, 2, 0, ...; without
                    // looping the sequence ends with 0, 1, 2 and then nextRow 3.
                    int count = adapter.getCount();
                    // At the last position either wrap around or move past the end; without
                    // looping, stop() runs once the remaining items have scrolled out.
                    if (nextRow >= count - 1) {
                        if (looping) {
                            nextRow = 0;
                        } else {
                            nextRow = count;
                        }
                    } else {
                        ++nextRow;
                    }
                }
                // Stops only when no items remain to add and none are still on screen.
                if (!looping && nextRow >= adapter.getCount() && activeHolders.isEmpty()) {
                    stop();
                }
                
                // Drops any frame messages already queued, so a backlog of ticks is not processed
                // in one burst.
                handler.removeMessages(0);
                break;
            default:
                break;
        }
        
        return true;
    }
    
    public void setAdapter(BaseDanmuAdapter adapter) {
        // Clears views and pools first, because pooled items were created by the previous adapter
        // for its own types.
        reset();
        
        this.adapter = adapter;
        // The adapter's old reference is cleared and replaced, so notifyChanged reaches only this
        // view afterwards.
        if (this.adapter.danmukuRef != null) {
            this.adapter.danmukuRef.clear();
        }
        this.adapter.danmukuRef = new WeakReference(this);
        // Passing true makes a missing adapter throw here, and a rowSpan of 0 throws in either
        // case.
        refreshLayout(true);
    }
    
    public void setLooping(boolean loop) {
        this.looping = loop;
    }
    
    /**
     * Speed is in pixels per frame. It also sets how quickly rows free up, and, with a single
     * item, the interval at the next refreshLayout.
     */
    public void setSpeed(int speed) {
        this.speed = speed;
    }
    
    public void start() {
        if (QLog.isColorLevel()) {
            QLog.d("Danmaku", 2, "Start Method Called.");
        }
        
        if (!ready) {
            // Computes rows and interval if they are not ready yet, throwing if no adapter is
            // bound.
            refreshLayout(true);
        }
        
        playing = true;
        // Only one loop thread may exist per instance, so stop must be called before start is
        // called again.
        if (loopThread != null) {
            throw new IllegalStateException("Already has loop thread.");
        }
        loopThread = new DanmukuLoopThread(this);
        loopThread.start();
    }
    
    /**
     * Unlike reset, stop keeps recyclePools, so pooled items are reused after the next start.
     */
    public void stop() {
        if (QLog.isColorLevel()) {
            QLog.d("Danmaku", 2, "Stop Method Called.");
        }
        checkState();
        playing = false;
        stopLoop();
        
        removeAllViews();
        activeHolders.clear();
        rowOccupiedWidth.clear();
        nextRow = 0;
        
        ready = false;
    }
    
    public boolean isPlaying() {
        return playing;
    }
    
    /**
     * Reached through BaseDanmuAdapter.notifyChanged. It recomputes rows and interval but leaves
     * views already on screen in place.
     */
    protected void onDataChanged() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Can not update dataset in other thread.");
        }
        refreshLayout(false);
    }
    
    /**
     * Only logs; the caller continues whatever the state.
     */
    private void checkState() {
        if (!ready) {
            if (QLog.isColorLevel()) {
                QLog.e("Danmaku", 2, "Invalid state.");
            }
        }
    }
    
    private void refreshLayout(boolean throwIfNeed) {
        if (adapter == null) {
            if (throwIfNeed) {
                throw new IllegalStateException("Has no bound adapter.");
            } else {
                ready = false;
            }
        } else {
            rowSpan = adapter.getRowSpan();
            if (rowSpan == 0) {
                throw new IllegalStateException("Invalid adapter.");
            }
            
            int paddingTop = getPaddingTop();
            int paddingBottom = getPaddingBottom();
            // Example: height 400, no padding, rowSpan 60 and rowSpacing 20 give 400 / 80 = 5
            // rows.
            rowCount = (height - paddingTop - paddingBottom) / (rowSpan + rowSpacing);
            
            int count = adapter.getCount();
            
            if (count == 1) {
                // 当前场景只有一条时，计算出弹幕完全滑出去所花的时间，每次大概是16ms
                interval = (int) (width * 1.25F) / speed * 16;
            } else {
                interval = 1000;
            }
            
            ready = true;
        }
    }
    
    /**
     * Removes pending frames, then sets the thread's stopped flag and interrupts it before
     * dropping the reference.
     */
    private void stopLoop() {
        handler.removeMessages(0);
        if (loopThread != null) {
            loopThread.stopped = true;
            if (!loopThread.isInterrupted()) {
                loopThread.interrupt();
            }
            loopThread = null;
        }
    }
    
    /**
     * Unlike stop, this also empties recyclePools and skips the state check.
     */
    private void reset() {
        playing = false;
        stopLoop();
        removeAllViews();
        
        activeHolders.clear();
        recyclePools.clear();
        rowOccupiedWidth.clear();
        
        nextRow = 0;
        
        ready = false;
    }
    
    /**
     * Returns -1 until interval ms have built up. It then starts at a random row, scans forward to
     * the end and wraps to the start. For example, with 5 rows, a start at 3 and rows 3 and 4
     * busy, it returns 0 if row 0 is free. elapsedTime resets only when a row is found, so
     * placement is retried every frame until one frees up.
     */
    private int findFreeRow() {
        if (elapsedTime < interval || rowCount == 0) {
            return -1;
        } else {
            int index = random.nextInt(rowCount);
            int right = rowOccupiedWidth.get(index, -1);
            if (right == -1) {
                elapsedTime = 0;
                return index;
            } else {
                for (int i = index; i < rowCount; ++i) {
                    right = rowOccupiedWidth.get(i, -1);
                    if (right == -1) {
                        elapsedTime = 0;
                        return i;
                    }
                }
                
                for (int i = 0; i < index; ++i) {
                    right = rowOccupiedWidth.get(i, -1);
                    if (right == -1) {
                        elapsedTime = 0;
                        return i;
                    }
                }
            }
            
            return -1;
        }
    }
    
    /**
     * Adds the view just past the right edge at x = width. Its top is row * (rowSpan +
     * rowSpacing), so row 2 with rowSpan 60 and spacing 20 starts at y 160. measure(0, 0) passes
     * unspecified specs, letting the view take its natural size, and that width is stored as the
     * row's occupancy.
     */
    private void layoutHolder(DanmukuItem holder) {
        if (holder.attached) {
            throw new IllegalStateException("The holder is added.");
        }
        
        View itemView = holder.viewHolder.itemView;
        addView(itemView);
        itemView.measure(0, 0);
        int w = itemView.getMeasuredWidth();
        int h = itemView.getMeasuredHeight();
        
        int r = holder.row;
        
        itemView.layout(width, (rowSpan + rowSpacing) * r, width + w, h + (rowSpan + rowSpacing) * r);
        
        holder.left = width;
        holder.attached = true;
        
        rowOccupiedWidth.put(r, w);
    }
    
    /**
     * Detaching twice throws. Resetting left to 0 prepares the item for layoutHolder, which sets
     * it to width again.
     */
    private void detachHolder(DanmukuItem holder) {
        if (!holder.attached) {
            throw new IllegalStateException("The holder is removed.");
        }
        
        removeView(holder.viewHolder.itemView);
        
        holder.left = 0;
        holder.attached = false;
    }
    
}
