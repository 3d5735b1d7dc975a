/*
 * ViewPager that decides, per touch gesture, whether the pager, its parent or a click on the owner
 * handles it, and stops and restarts the owner's automatic rolling around each touch. Down and
 * last positions are kept in the owner's downX, downY, lastX and lastY.
 */
package com.tencent.mobileqq.troop.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class AvatarWallViewPager$RollViewPager extends ViewPager
{

    int pageCount;
    final AvatarWallViewPager owner;

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionevent)
    {
        boolean flag = false;
        float x = motionevent.getX();
        float y = motionevent.getY();
        // Distances since the previous event, used to tell horizontal from vertical movement.
        float dx = Math.abs(x - owner.lastX);
        float dy = Math.abs(y - owner.lastY);
        switch(motionevent.getAction())
        {
        case MotionEvent.ACTION_DOWN:
            // The page count is cached at down so the whole gesture uses one value.
            pageCount = owner.pagerAdapter.getAvatarCount();
            requestDisallowInterceptTouchEvent(true);
            owner.lastX = owner.downX = x;
            owner.lastY = owner.downY = y;
            owner.cancelRoll();
            flag = super.dispatchTouchEvent(motionevent);
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            requestDisallowInterceptTouchEvent(false);
            boolean dispatched = super.dispatchTouchEvent(motionevent);
            // A tap, within touchSlop on both axes of the down point while no scroll runs, becomes
            // a click on the owner and returns false.
            if(Math.abs(x - owner.downX) < (float)owner.touchSlop && Math.abs(y - owner.downY) < (float)owner.touchSlop && owner.scrollIdle)
            {
                requestDisallowInterceptTouchEvent(false);
                owner.performClick();
            } else
            {
                flag = dispatched;
            }
            // Every gesture end restarts the roll timer that was cancelled at down.
            owner.scheduleNextRoll();
            break;
        case MotionEvent.ACTION_MOVE:
            // With one page or none the pager gets no moves and the parent may intercept.
            if(pageCount <= 1)
            {
                getParent().requestDisallowInterceptTouchEvent(false);
            } else
            {
                if(dx < dy && Math.abs(y - owner.downY) > (float)owner.touchSlop)
                    getParent().requestDisallowInterceptTouchEvent(false);
                else
                    getParent().requestDisallowInterceptTouchEvent(true);
                // With touchSlop 16, down at (100,100) and a move to (130,105) give dx 30 over dy
                // 5 and 30 past slop, so the pager scrolls and the parent is kept from
                // intercepting.
                if(dx > dy && Math.abs(x - owner.downX) > (float)owner.touchSlop)
                    flag = super.dispatchTouchEvent(motionevent);
                else
                    requestDisallowInterceptTouchEvent(false);
            }
            owner.lastX = x;
            owner.lastY = y;
            break;
        default:
            break;
        }
        return flag;
    }

    public AvatarWallViewPager$RollViewPager(AvatarWallViewPager avatarwallviewpager, Context context)
    {
        this(avatarwallviewpager, context, null);
    }

    public AvatarWallViewPager$RollViewPager(AvatarWallViewPager avatarwallviewpager, Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        owner = avatarwallviewpager;
    }
}
