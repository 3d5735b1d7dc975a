package unnamed;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.im.profile.views.ProfileHorizontalList;

/**
 * Caches one focus row's child views and its last bound position. FocusFrameAdapter fills it on
 * inflate, reads it back from the row's tag, and uses position to route clicks.
 */
public class ProfileViewHolder {

	ViewGroup itemLayout;
	ImageView avatarView;
	ImageView badgeView;
	TextView nameView;
	TextView storyView;
	Button actionButton;
	FrameLayout actionContainer;
	TextView careView;
	ProfileHorizontalList videoList;
	TextView emptyView;
	int position;

	ProfileViewHolder() {}
}
