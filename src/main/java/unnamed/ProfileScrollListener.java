/*
 * Relays list scrolling to the frame. State changes go to onScrollIdle. Each scroll, while the
 * frame is loading, has a listener and has measured content, computes the scroll offset once. That
 * offset moves the header up, then goes to the listener and to the frame's onScrollStateChanged.
 */
package unnamed;

import com.qq.im.profile.content.QIMProfileBaseFrame;
import com.tencent.widget.AbsListView;
import com.tencent.widget.AbsListView$OnScrollListener;

public class ProfileScrollListener implements AbsListView$OnScrollListener {

	final QIMProfileBaseFrame frame;
	
	public ProfileScrollListener(QIMProfileBaseFrame frame){
		this.frame = frame;
	}
	
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		frame.onScrollIdle(view, scrollState);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totlaItemCount) {
		if ((frame.scrollChangeListener != null)&&(frame.isLoading)&&(frame.getContentView().getHeight() > 0)){
            int scrollY = frame.computeScrollY();
            if (frame.headerView.isShown()){
            	frame.headerView.setTranslationY(-scrollY);
            }
            frame.scrollChangeListener.onScroll(view, scrollY, 0);
            frame.onScrollStateChanged(view, scrollY);
        }
		
	}

}
