/*
 * On tap, shows the main loading spinner, hides its text and calls the frame's onDestroyView.
 * FrameToggleClickListener does the same for the footer but calls onStart.
 */
package unnamed;

import android.view.View;

import com.qq.im.profile.content.QIMProfileBaseFrame;

public class ToggleClickListener implements View.OnClickListener {

	final QIMProfileBaseFrame frame;
	
	public ToggleClickListener(QIMProfileBaseFrame frame){
		this.frame = frame;
	}
	@Override
	public void onClick(View paramView) {
		frame.loadingProgress.setVisibility(View.VISIBLE);
		frame.loadingText.setVisibility(View.GONE);
		frame.onDestroyView();
	}

}
