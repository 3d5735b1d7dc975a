/*
 * Forwards over-scroll distance to the frame's scroll listener, header and onScrollStateChanged,
 * but only while the frame is loading, a listener is set and content has height. Zero distance is
 * ignored. Positive distances add the computed scroll offset, so scrollY 300 with 20 of
 * over-scroll reports 320 and moves the header up by 320.
 */
package unnamed;

import com.qq.im.profile.content.QIMProfileBaseFrame;
import com.qq.im.profile.views.OverScrollListView;
import com.tencent.widget.AbsListView;

public class OverScrollListener implements OverScrollListView.OnOVerScrollChangeListener {

	final QIMProfileBaseFrame frame;
	
	public OverScrollListener(QIMProfileBaseFrame frame){
		this.frame = frame;
	}
	
	@Override
	public void onOverScrollChanged(AbsListView view, int paramInt1, int paramInt2) {
		if (paramInt1 == 0)
	        return;
	      if ((frame.scrollChangeListener != null) && (frame.isLoading) && (frame.getContentView().getHeight() > 0))
	      {
	        if (paramInt1 > 0)
	          paramInt1 += frame.computeScrollY();
	        frame.scrollChangeListener.onScroll(view, paramInt1, 0);
	        if (frame.headerView.isShown()) {
	          frame.headerView.setTranslationY(-paramInt1);
	        }
	        frame.onScrollStateChanged(view, paramInt1);
	      }
	}

}
