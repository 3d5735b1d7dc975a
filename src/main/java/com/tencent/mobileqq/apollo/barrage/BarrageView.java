package com.tencent.mobileqq.apollo.barrage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tencent.mobileqq.util.DisplayUtil;

import java.util.List;

import unnamed.BarrageHandler;

/**
 * 弹幕列表View
 * 
 */
public class BarrageView extends ListView implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

	public BarrageViewAdapter adapter;
    public int scrollDistance;
    private BarrageHandler handler;
	/**
	 * Shared by all instances and measured only once, from the first view whose itemHeight is
	 * still unset.
	 */
	public static int itemHeight = -1;
    private int listHeight;
	private int lastEnterPosition = -1;
	private int touchedPosition;	// 处理点击事件
	private List barrages;
	private int pendingCommand;
	private boolean isLoadingMore;
	/** current state - refer to the state codes below) */
	private int state = 0;
	private boolean started;
	
	private BarrageView$OnBarrageClickListener clickListener; //指的是对应数据的点击事件
	private BarrageView$OnBarrageFinishListener finishListener;
	private BarrageView$OnBarrageEnterListener enterListener;
	/**
	 * Handed to the handler once in init, so changing it later does not reach the handler.
	 */
	private int scrollMode = MODE_SELECT_FROM_TOP;	//弹幕模式 1,用smoothScrollToPositionFromTop, 0用setSelectionFromTop
	
	/** scroll mode using setSelectionFromTop */
	private static final int MODE_SET_FROM_TOP = 0;
	/** scroll mode using smoothScrollToPositionFromTop */
	private static final int MODE_SELECT_FROM_TOP = 1;
	
	// state code - when set, remember to update getState() and ListView switch-blocks
	/** Initialized */
	public static final int STATE_INIT = 0;
	/** Paused, some data available */
	public static final int STATE_PAUSE = 1;
	/** Scrolling */
	public static final int STATE_SCROLL = 2;
	/** Scrolling, but need to pause when current screen end */
	public static final int STATE_SCROLL_PAUSE = 3;
	/** Scrolling, when the screen ends need to call loadmore to get data, then continue srolling */
	public static final int STATE_SCROLL_LOADMORE = 4;
	
	/** the following command buffers certain commands temporarily when the class is working on certain tasks */
	private static final int COMMAND_NONE = 0;
	/** start works only when in paused state, ignore in scroll mode (command buffered for next start) */
	private static final int COMMAND_START = -320;
	/** start alike, but need to finish current screen before pausing (command buffered for next start) */
	private static final int COMMAND_START_PENDING = -321;
	/** resets the adapter */
	private static final int COMMAND_RESET = -30;
	/** resets the adapter alike, but will finish the pending mode in order to start a new list */
	private static final int COMMAND_RESET_PENDING = -31;
	/** send command - pause, but need to finish the current screen instead of pausing immediately */
	private static final int COMMAND_PENDING = -3;
	
	public BarrageView(Context context) {
		super(context);
		init();
	}
	
	private void init() {
		Context context = getContext();
		if (context == null) {
			return;
		}
		
		setDivider(new ColorDrawable(Color.TRANSPARENT));
		setDividerHeight(DisplayUtil.dip2px(context, 5.0F));
		setSelector(android.R.color.transparent);
		setVerticalScrollBarEnabled(false);
		setVerticalFadingEdgeEnabled(false);
		
		if (context instanceof BarrageView$OnBarrageFinishListener) {
			finishListener = (BarrageView$OnBarrageFinishListener) context;
		}
		
		setOnItemClickListener(this);
		setListViewHeight();
		
		// Message 100 drives onScrollTick; message 101 is sent when scrolling can go no further.
		handler = new BarrageHandler(this, scrollMode);
		
		adapter = new BarrageViewAdapter();
		setAdapter(adapter);
	}
	
	/**
	 * 按单行文本高度计算列表高度（三行加两条分隔线）
	 */
	public void setListViewHeight() {
		if (itemHeight <= 0) {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			// Measures an unconstrained single-line sample so the list shows exactly three rows.
			View view = inflater.inflate(2130904009, this, false);
			BarrageTextView textView = (BarrageTextView) view.findViewById(2131300659);
			textView.setText("单行文本");
			//高度
			textView.measure(0, 0);
			itemHeight = textView.getMeasuredHeight(); 
		}
		// Example: items of 60 px and 15 px dividers give 60*3 + 15*2 = 210.
		listHeight = itemHeight * 3 + getDividerHeight() * 2;
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, listHeight));
	}
	
	/**
	 * 始终禁用越界滚动效果
	 */
	@Override
	public void setOverScrollMode(int mode) {
		super.setOverScrollMode(OVER_SCROLL_NEVER);
	}
	
	/**
	 * Only taps that go down and up on the same real row reach the list; moves are swallowed so
	 * the user cannot drag the auto-scrolling list, and the two blank padding rows ignore touches.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean consumed = false;
		boolean switched = false;
		
		switch(ev.getActionMasked() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			int position = pointToPosition((int) ev.getX(), (int) ev.getY());
			// A release on a different row clears the pressed state instead of firing a click.
			if (position == touchedPosition) {
				consumed = super.dispatchTouchEvent(ev);
			} else {
				setPressed(false);
				invalidate();
				consumed = true;
			}
			switched = true;
			break;

		case MotionEvent.ACTION_DOWN:
			touchedPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
			if (touchedPosition == INVALID_POSITION || touchedPosition == 0 || touchedPosition == adapter.getCount() - 1) {
				switched = true;
			}
			break;

		case MotionEvent.ACTION_MOVE:
			switched = true;
			consumed = true;
			break;
		}
		
		if (!switched) {
			consumed = super.dispatchTouchEvent(ev);
		}
		
		return consumed;
	}
	
	/**
	 * 返回this，方便链式设置
	 */
	public BarrageView setBarrages(List barrages,boolean isNew)
	{
		// Null or empty input clears the list, and while scrolling this is deferred as a reset
		// command.
		if (barrages == null || barrages.isEmpty()) {
            reset();
            return this;
        }
		if(getVisibility()==View.GONE)
		{
			setAlpha(1f);
			setVisibility(View.VISIBLE);
		}
		if (isNew) {
			BarrageHandler.setTickCount(handler, 0);
			BarrageHandler.setScrollHeight(handler, 0);
		}
		
		// While scrolling, the new data is only stored and applied after the current scroll task
		// stops; the adapter is not touched mid-scroll.
		switch (state) {
		case STATE_INIT:
		case STATE_PAUSE:
			this.barrages = barrages;
			adapter.setItems(barrages);
			if (isNew) {
				setSelection(0);
			}
			state = STATE_PAUSE;
			break;
			
		case STATE_SCROLL:
		case STATE_SCROLL_LOADMORE:
			this.barrages = barrages;
			// Both commands replay setBarrages with the stored list; the reset variant also zeroes
			// the handler's tick and scroll counters.
			setPendingCommand(isNew ? COMMAND_RESET_PENDING : COMMAND_START_PENDING); //这俩命令含义差不多
			break;

		case STATE_SCROLL_PAUSE:
			adapter.setItems(barrages);
			if (isNew) {
				setSelection(0);
			}
			state = STATE_PAUSE;
			break;
			
		}
		
		return this;
	}
	
    public BarrageView start() {
    	if (!started) {
    		started = true;
    	}
    	
        switch (state) {
        case STATE_SCROLL:
        case STATE_SCROLL_LOADMORE:
            setPendingCommand(COMMAND_START);
            break;
            
        case STATE_PAUSE:
            // Removing queued ticks first keeps a single tick chain running.
            handler.removeMessages(100);
            pendingCommand = 0;
            state = STATE_SCROLL;
            handler.sendEmptyMessage(100);
            break;
            
        case STATE_SCROLL_PAUSE:
            handler.removeMessages(100);
            pendingCommand = 0;
            setSelection(0);
            state = STATE_SCROLL;
            // The short delay lets setSelection(0) settle before the first scroll step.
            handler.sendEmptyMessageDelayed(100, 50);
            break;
        }
        
        return this;
    }
    
    public BarrageView reset() {
        switch (state) {
        case STATE_PAUSE:
        case STATE_SCROLL_PAUSE:
            adapter.clearItems();
            setAdapter(adapter);
            setSelection(0);
            barrages = null;
            state = STATE_INIT;
            handler.removeCallbacksAndMessages(null);
            pendingCommand = 0;
            break;
            
        case STATE_SCROLL:
        case STATE_SCROLL_LOADMORE:
            setPendingCommand(COMMAND_RESET);
            break;
            
        }
        
        return this;
    }
    
    /**
     * Commands are accepted only while scrolling; in any other state they are dropped.
     */
    private void setPendingCommand(int command) {
        if (state != STATE_SCROLL && state != STATE_SCROLL_LOADMORE) {
            return;
        }
        
        // isLoadingMore records whether the command arrived during the load-more phase.
        isLoadingMore = state == STATE_SCROLL_LOADMORE;
        pendingCommand = command;
        
        /*
        * the scroll command ends the scroll task directly on the next screen
        * while the pending pendingCommand ends the scroll task when the current page ends
        */
        if (command != COMMAND_PENDING) {
            handler.removeMessages(100);  //end the scroll task (onscrolltick) - no need for `state` adjustment
            dispatchPendingCommand();
            
        } else {
            state = STATE_SCROLL_PAUSE;
        }
    }
    
    /**
     * Negative values are commands; COMMAND_NONE (0) returns false so the tick goes on.
     */
    private boolean dispatchPendingCommand() {
        if (pendingCommand >= 0) {
            return false;
        }

        //will verify pendingCommand, calling the stated callback functions accordingly
        state = STATE_SCROLL_PAUSE;
        handler.setPausePending(pendingCommand == COMMAND_PENDING);
        
        switch (pendingCommand) {
        case COMMAND_RESET_PENDING: {
            setBarrages(barrages, true);
            break;
        }
        	
        case COMMAND_START_PENDING: 
            setBarrages(barrages, false);
            break;
        
        case COMMAND_START:
            state = STATE_PAUSE;
            start();
            break;
        
        case COMMAND_RESET:
            reset();
            break;
            
        }
        
        // Cleared after the replay, so a command buffered by the replay itself is discarded.
        pendingCommand = COMMAND_NONE;
        return true;
    }
    
	/**
	 * Each tick either runs a buffered command and stops, or scrolls one step and schedules the
	 * next tick; a hidden view stops the chain without rescheduling.
	 */
	private void onScrollTick() { //由handler的消息触发
        if (dispatchPendingCommand()) {
            return;
        } else if (getVisibility() != View.VISIBLE) {
        	return;
        }
        
		// Smooth mode counts one row earlier than the trailing blank row as the last page.
		if (getLastVisiblePosition() == adapter.getCount() - (scrollMode == MODE_SET_FROM_TOP? 1 : 2) ) {
            // 最后一页
            if (state != STATE_SCROLL_LOADMORE) {
                // onLoadMore fires once per entry into the last page.
                state = STATE_SCROLL_LOADMORE;
                if (finishListener != null) {
                	finishListener.onLoadMore(); //向调用方发起请求
                }
            }
            if (!canScrollMore()) {
            	handler.setPausePending(false);
                state = STATE_PAUSE;
                
                if (finishListener != null) {
                	finishListener.onFinish();
                }
                return;
            }
        }
        
        scrollListBy(scrollDistance);
        if (scrollMode == MODE_SET_FROM_TOP) { 
        	// Instant mode steps every 10 ms; smooth mode steps every 1500 ms, each step animating
        	// over 200 ms.
        	handler.sendEmptyMessageDelayed(100, 10); 
        } else if (scrollMode == MODE_SELECT_FROM_TOP) {
        	BarrageHandler.tick(handler);
        	handler.sendEmptyMessageDelayed(100, 1500); 
        }
    }
	
	@Override
	public void scrollListBy(int d) {
		int position = getFirstVisiblePosition();
		View view;
		int offSet;
		if(position != INVALID_POSITION) {
			view = getChildAt(0);
			if(view != null) {
				// Moving the first row's top up by d scrolls the content by d pixels.
				offSet = view.getTop() - d;
				if (scrollMode == MODE_SET_FROM_TOP) {
					setSelectionFromTop(position, offSet);	
				} else if(scrollMode == MODE_SELECT_FROM_TOP) {
					smoothScrollToPositionFromTop(position, offSet, 200);
				}
			}
		}
	}
	
	/**
	 * Returns whether or not we can scroll without loading more item data
	 */
	private boolean canScrollMore() {
		if (scrollMode == MODE_SET_FROM_TOP) {
			int itemCount = getCount();
            if (itemCount == 0) {
                return false;
            }
            
            int visibleItemCount = getChildCount();

            // On the last row, scrolling continues only while its bottom is still below the list
            // edge.
            if (getFirstVisiblePosition() + visibleItemCount >= itemCount) { // 说明到最后一个item了
                View last = getChildAt(visibleItemCount - 1);
                return last.getBottom() > getHeight();
            }

            return true;
			
			
		} else if(scrollMode == MODE_SELECT_FROM_TOP) {
			//the item can still be scrolled on the screen without having to loading more items
			if (BarrageHandler.getScrollHeight(handler) <= listHeight
					|| getChildAt(getChildCount() - 1).getBottom() <= getHeight()) {
				handler.sendEmptyMessage(101);
				return false;
			} else {
				return true;
			}			
		}
		return true;
	}
	
	/**
	 * Adds a callback for item click events. This callback implies that the data object is an instance of IBarrageData
	 * @param listener
	 */
	/**
	 * Adds rows after those already there and keeps (or starts) scrolling.
	 */
	public BarrageView appendData(List data)
	{
		if (data == null || data.isEmpty()) {
			return this;
		}
		java.util.ArrayList all = new java.util.ArrayList();
		boolean isNew = barrages == null || barrages.isEmpty();
		if (!isNew) {
			all.addAll(barrages);
		}
		all.addAll(data);
		setBarrages(all, isNew);
		return start();
	}

	/**
	 * Stops scrolling where it is; start() goes on from there.
	 */
	public BarrageView stop()
	{
		handler.removeMessages(100);
		pendingCommand = COMMAND_NONE;
		if (state != STATE_INIT) {
			state = STATE_PAUSE;
		}
		return this;
	}
	
	public void setOnBarrageClickListener(BarrageView$OnBarrageClickListener listener) {
		clickListener = listener;
	}
	
	public void setOnBarrageEnterListener(BarrageView$OnBarrageEnterListener listener) {
		enterListener = listener;
		// The scroll listener is registered only while an enter listener exists.
		setOnScrollListener(enterListener == null ? null : this);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if (clickListener == null) {
			return;
		}
		Object object = adapter.getItem(position);
		// Blank padding rows return an empty string, so they never reach the click listener.
		if (object instanceof BarrageView$IBarrageData) {
			clickListener.onBarrageClick((BarrageView$IBarrageData) object);
		}
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Reports the last visible position, once per change.
		int position = firstVisibleItem + visibleItemCount - 1;
		if (position != lastEnterPosition && enterListener != null) {
			lastEnterPosition = position;
			enterListener.onBarrageEnter(this, position, totalItemCount);
		}
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
	
	public static int getListHeight(BarrageView barrageView) {
		return barrageView.listHeight;
	}
	public static void tickScroll(BarrageView barrageView) {
		barrageView.onScrollTick();
	}
	public static int getState(BarrageView barrageView) {
		return barrageView.state;
	}
}
