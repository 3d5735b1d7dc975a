/*
 * Scroll listener for the search fragment's result list. It pauses the fragment's FaceDecoder
 * while the list moves and resumes it once the list is idle. When scrolling starts it also hides
 * the keyboard of whichever view has focus in the fragment's activity.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tencent.mobileqq.search.dovsearch.ui.DovSearchFragment;
import com.tencent.mobileqq.util.FaceDecoder;
import com.tencent.widget.AbsListView;
import com.tencent.widget.AbsListView$OnScrollListener;

/** The result list's scrolling: the keyboard goes when the user scrolls, and faces are decoded only while the list rests. */
public class SearchScrollListener
  implements AbsListView$OnScrollListener
{
  final DovSearchFragment fragment;
  
  public SearchScrollListener(DovSearchFragment fragment)
  {
    this.fragment = fragment;
  }
  
  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
    // The decoder may be null, so every use below is guarded.
    FaceDecoder decoder = DovSearchFragment.getFaceDecoder(this.fragment);
    // The idle state resumes decoding and returns at once. Only the moving states, touch scroll
    // and fling, pause decoding and hide the keyboard.
    if (scrollState == SCROLL_STATE_IDLE)
    {
      if (decoder != null) {
        decoder.resume();
      }
      return;
    }
    if (decoder != null) {
      decoder.pause();
    }
    // getActivity is null once the fragment is detached, and then no keyboard is hidden.
    View focus = this.fragment.getActivity() == null ? null : this.fragment.getActivity().getCurrentFocus();
    if (focus != null) {
      ((InputMethodManager)this.fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }
  }
  
  /**
   * All the work happens on scroll state changes, not on each scroll frame.
   */
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
}
