/*
 * Reduces raw scroll callbacks to three states (0 stopped, 1 dragging, 2 flinging) and tells the
 * listener only when the state changes. The touch and release callbacks set the dragging and
 * flinging flags. onScroll compares the per-event vertical speed with threshold and may arm a
 * delayed message 0. If that message arrives without a newer onScroll removing it, handleMessage
 * declares the state stopped. The handler is bound to the looper of the thread that constructs the
 * detector.
 */
package com.tencent.mobileqq.widget;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.lang.ref.WeakReference;

public class ScrollStateDetector implements Handler.Callback, ScrollListener
{

    /** 速度阈值 */
    int threshold;

    /** 当前滚动的View */
    WeakReference scrollViewRef;

    /** 内部数据 */
     Handler handler = new Handler(this);
     /**
      * Set by onTouchScroll and cleared when a stop is declared or onScrollFlingStart runs.
      */
     boolean flinging;
     /**
      * Set by onScrollFlingStart and cleared by onScrollReleased.
      */
     boolean dragging;

    /** 输出状态: 0 停止, 1 拖动, 2 惯性滚动 */
    int scrollState;

    /** 输出监听器 */
     ScrollStateDetector$OnScrollListener listener;



    @Override
    public void onScroll(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

        setScrollView(view);

        // speed
        int speed = Math.abs(scrollY - oldScrollY);
        // A scrollY of 0 also counts as stopped.
        boolean stopped = speed == 0 || scrollY == 0;

        // release delay message
        handler.removeMessages(0);

        // stopped while not dragging
        if (stopped && !dragging)
        {
            flinging = false;
            dispatchState(0);
        }

        // flinging
        else if (flinging)
        {
            // next message for fling state or exit
            if (speed <= threshold)
            {
                // Arms the stop timer. Example: with threshold 5, a move from 100 to 103 gives
                // speed 3, so unless another scroll follows within 50 ms the state falls to 0.
                handler.sendEmptyMessageDelayed(0, 50);

            }


            dispatchState(2);
        }

        // others are dragging
        else
        {
            // 拖滚结束
            if (!dragging && speed <= threshold)
            {
                handler.sendEmptyMessageDelayed(0, 50);

            }

            dispatchState(1);
        }
    }



    @Override
    public void onTouchScroll(View view, int Ontouch) {

        setScrollView(view);
        flinging = true;
        handler.removeMessages(0);
        dispatchState(2);
    }


    @Override
    public void onScrollReleased(View scrollview, float decrease, float velocity)
    {
        setScrollView(scrollview);
        dragging = false;
        // process for no flinging
        handler.sendEmptyMessageDelayed(0, 100);
    }

    @Override
    public void onScrollFlingStart(View view, float increase_x, float increase_y) {

        setScrollView(view);
        dragging = true;
        flinging = false;
    }


    @Override
    public boolean handleMessage(Message msg)
     {
        if (msg.what == 0)
        {
            // exit

            handler.removeMessages(0);
            flinging = false;
            dispatchState(0);
        }
        return true;
    }
    /**
     * Held weakly, so the detector does not keep the view alive; the reference is replaced only
     * when the view changes.
     */
    void setScrollView(View targetView)
    {
         View view = scrollViewRef == null ? null : (View) scrollViewRef.get();
        if (view != targetView)
            scrollViewRef =new WeakReference(targetView);
    }

    void dispatchState(int state)
     {
        if (state != scrollState)
        {
            int old = scrollState;
            scrollState = state;
            if (listener != null)
            {
                 View view = scrollViewRef == null ? null : (View) scrollViewRef.get();
                listener .onScrollStateChanged(view, old, state);
            }
        }
    }


}
