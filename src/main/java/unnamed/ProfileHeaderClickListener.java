/*
 * Passes header taps, with the tapped view and touch point, to the callback's avatar handler. Taps
 * are dropped while the frame has no callBack.
 */
package unnamed;

import android.graphics.Point;
import android.view.View;

import com.qq.im.profile.content.QIMProfileBaseFrame;
import com.qq.im.profile.views.HeadClickLayout;

public class ProfileHeaderClickListener implements HeadClickLayout.HeaderClickListener {
	
	final QIMProfileBaseFrame frame;
	
	public ProfileHeaderClickListener(QIMProfileBaseFrame frame){
		this.frame = frame;
	}
	
	@Override
	public void onHeaderClick(View paramView, Point paramPoint) {
		if (frame.callBack != null)
			frame.callBack.onAvatarClick(paramView, paramPoint);
	}

}
