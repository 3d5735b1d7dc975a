/*
 * Holds one story cell's cover, time label and loading spinner, stored as the inflated view's tag.
 */
package unnamed;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.biz.qqstory.widget.StoryCoverView;

public class StoryViewHolder {

	public StoryCoverView coverView;
	ProgressBar progressBar;
	TextView timeView;

	StoryViewHolder() {}
}
