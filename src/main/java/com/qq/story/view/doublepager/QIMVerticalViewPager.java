/*
 * Makes a ViewPager page vertically and looks up the players of the current page and its
 * neighbours. Each touch is rescaled with its axes swapped before ViewPager's horizontal paging
 * logic sees it. The page transformer cancels the horizontal slide and moves each page vertically
 * by the same fraction. Players come from the adapter, which must be a QIMVerticalPagerAdapter or
 * the cast fails.
 */
package com.qq.story.view.doublepager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.qq.story.NewStoryVideoPlayer;
import com.qq.story.QIMVerticalPagerAdapter;

/**
 * The story tab's pager: pages move up and down (a ViewPager whose drags are read with x and y
 * swapped and whose pages are laid out vertically). Each page is the player of one feed.
 */
public class QIMVerticalViewPager
  extends ViewPager
{
  public QIMVerticalViewPager(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    setPageTransformer(true, new ViewPager.PageTransformer()
    {
      public void transformPage(View page, float position)
      {
        // Position -1 (one page to the left) gets +width, which cancels its strip offset, and
        // -height vertically, so it sits above the current page.
        page.setTranslationX(page.getWidth() * -position);
        page.setTranslationY(page.getHeight() * position);
      }
    });
    setOverScrollMode(OVER_SCROLL_NEVER);
  }

  private MotionEvent swapXY(MotionEvent event)
  {
    float width = getWidth();
    float height = getHeight();
    // On a 1080x1920 view, a touch at (540, 480) becomes (480/1920*1080, 540/1080*1920) = (270,
    // 960), so a vertical drag reads as a horizontal one of the same proportion.
    event.setLocation(event.getY() / height * width, event.getX() / width * height);
    return event;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event)
  {
    boolean intercepted = super.onInterceptTouchEvent(swapXY(event));
    // Swaps back so children get the real coordinates when the pager does not intercept; swapping
    // twice returns the original point.
    swapXY(event);
    return intercepted;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    return super.onTouchEvent(swapXY(event));
  }

  private NewStoryVideoPlayer playerAt(int position)
  {
    // Null when there is no adapter; positions such as -1 on the first page go to the adapter
    // unchanged.
    return getAdapter() == null ? null : ((QIMVerticalPagerAdapter)getAdapter()).getPlayer(position);
  }

  public NewStoryVideoPlayer getCurrentPlayer()
  {
    return playerAt(getCurrentItem());
  }

  public NewStoryVideoPlayer getPrevPlayer()
  {
    return playerAt(getCurrentItem() - 1);
  }

  public NewStoryVideoPlayer getNextPlayer()
  {
    return playerAt(getCurrentItem() + 1);
  }
}
