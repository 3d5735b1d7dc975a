/*
 * Opens the short-video recorder from the frame's activity, with fixed launch arguments, on any
 * tap.
 */
package unnamed;

import android.view.View;

import com.qq.im.QIMShortVideoUtils;
import com.qq.im.profile.content.StoryMemoryFrame;

public class StoryRecordClickListener implements View.OnClickListener {

	final StoryMemoryFrame frame;
	
	public StoryRecordClickListener(StoryMemoryFrame frame){
		this.frame = frame;
	}
	
	@Override
	public void onClick(View view) {
		QIMShortVideoUtils.openShortVideo(frame.getActivity(), 4, 10002, 20, 
				-1);
	}

}
