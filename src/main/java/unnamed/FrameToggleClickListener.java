/*
 * On tap, switches the load-more footer to its spinner, hides its text, then calls the frame's
 * onStart to load again.
 */
package unnamed;

import android.view.View;

import com.qq.im.profile.content.QIMProfileBaseFrame;

public class FrameToggleClickListener implements View.OnClickListener {

	final QIMProfileBaseFrame frame;
	
	public FrameToggleClickListener(QIMProfileBaseFrame frame){
		this.frame = frame;
	}
	
	@Override
	public void onClick(View paramView) {
		frame.loadingMoreProgressBar.setVisibility(View.VISIBLE);
		frame.loadingMoreText.setVisibility(View.GONE);
		frame.onStart();
	}

}
