/*
 * Passes the frame's current profile to the callback's memory-click handler when the view is
 * tapped.
 */
package unnamed;

import android.view.View;

import com.qq.im.profile.content.StoryMemoryFrame;

public class StoryShareClickListener implements View.OnClickListener {
	
	final StoryMemoryFrame frame;
	
	public StoryShareClickListener(StoryMemoryFrame frame){
		this.frame = frame;
	}
	
	@Override
	public void onClick(View paramView) {
		frame.callBack.onMemoryClick(frame.profile);
	}

}
