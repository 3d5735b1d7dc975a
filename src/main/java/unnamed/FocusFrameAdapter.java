/*
 * Binds a frame's list of followed profiles to list rows and handles taps on them. getView
 * inflates a row once, keeps its child views in a ProfileViewHolder stored as the view's tag, and
 * gives the row its own VideoThumbAdapter. It then rebinds the badge, name, story, follow area,
 * avatar and thumbnails on every call. The holder's stored position lets the single onClick map a
 * tapped row back to its profile. The frame's callBack decides self-profile and follow behaviour,
 * and every use of it here is null-checked.
 */
package unnamed;

import com.tencent.qim.R;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.im.profile.QIMProfile;
import com.qq.im.profile.content.FocusFrame;
import com.qq.im.profile.views.ProfileHorizontalList;
import com.tencent.mobileqq.activity.aio.AIOUtils;

public class FocusFrameAdapter extends BaseAdapter implements View.OnClickListener {


	private FocusFrameAdapter(FocusFrame fc){
		frame = fc;
	}

	public FocusFrameAdapter(FocusFrame fc, Object access){
		this(fc);
	}

	final FocusFrame frame;

	public int getCount() {
		if(frame.focusList == null)
			return 0;
		return frame.focusList.size();
	}

	/**
	 * Returns the position itself as a boxed Integer, not the profile; the profile data lives in
	 * frame.focusList.
	 */
	public Object getItem(int arg0) {
		return arg0;
	}

	public long getItemId(int arg0) {
		return arg0;
	}


	/**
	 * Rows with at least one video get the taller height because they show a thumbnail strip.
	 * Positions outside the list give 0.
	 */
	public int getItemHeight(int position) {
		int height = 0;
		if (position >= 0 && position < frame.focusList.size()) {
			QIMProfile focus = (QIMProfile) frame.focusList.get(position);
			if (focus.videos != null && focus.videos.size() > 0)
				height = frame.getResources().getDimensionPixelSize(
						R.dimen.qim_profile_item_height_with_thumb);
			else
				height = frame.getResources().getDimensionPixelSize(
						R.dimen.qim_profile_item_height_no_thumb);
		}
		return height;
	}


	public View getView(int position, View convertView, ViewGroup parent) {
		ProfileViewHolder holder;
		if (convertView == null) {
			holder = new ProfileViewHolder();
			convertView = LayoutInflater.from(frame.getActivity()).inflate(
					R.layout.qim_profile_focus_item, parent, false);
			holder.itemLayout = (ViewGroup) convertView
					.findViewById(R.id.qim_profile_item_layout);
			holder.avatarView = (ImageView) convertView
					.findViewById(R.id.qim_profile_item_avatar);
			holder.badgeView = (ImageView) convertView
					.findViewById(R.id.qim_profile_item_badge);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.qim_profile_item_name);
			holder.storyView = (TextView) convertView
					.findViewById(R.id.qim_profile_item_story);
			holder.actionButton = (Button) convertView
					.findViewById(R.id.qim_profile_item_care_btn);
			holder.careView = (TextView) convertView
					.findViewById(R.id.qim_profile_item_cared);
			holder.actionContainer = (FrameLayout) convertView
					.findViewById(R.id.qim_profile_item_action_container);
			holder.videoList = (ProfileHorizontalList) convertView
					.findViewById(R.id.qim_profile_item_thumb_list);
			holder.emptyView = (TextView) convertView
					.findViewById(R.id.qim_profile_item_empty_thumb);
			// The adapter handles both click targets itself and tells them apart by view id in
			// onClick.
			holder.actionButton.setOnClickListener(this);
			holder.itemLayout.setOnClickListener(this);
			if (frame.callBack != null) {
				holder.videoList.preventParentIntercept = true;
			}
			// Each inflated row owns one VideoThumbAdapter, and later binds reuse it through
			// getAdapter instead of creating another.
			VideoThumbAdapter adapter = new VideoThumbAdapter(frame);
			holder.videoList.setAdapter(adapter);
			convertView.setTag(holder);
		} else {
			holder = (ProfileViewHolder) convertView.getTag();
		}

		QIMProfile item = (QIMProfile) frame.focusList.get(position);
		if (item.accountType == 2L) { // if is official role
			holder.badgeView.setVisibility(View.VISIBLE);
			holder.badgeView
					.setImageResource(R.drawable.qim_profile_badge_offical);
		} else { 				
			// Non-official accounts use the mutual-follow badge. It shows only on one's own
			// profile when isDobuleCareWithMe is true.
			holder.badgeView
					.setImageResource(R.drawable.qim_profile_item_doublecare_badge);
			if ((frame.callBack != null)&&(frame.callBack.isSelfProfile())) {
				if (item.isDobuleCareWithMe())
					holder.badgeView.setVisibility(View.VISIBLE);
				else
					holder.badgeView.setVisibility(View.GONE);
							} else {
				holder.badgeView.setVisibility(View.GONE);
			}
		}
		
		String name = null;
		// frame.callBack is null-checked here, like the checks around it.
		if (frame.callBack != null && frame.callBack.isTargetUin(item.uin)) { 	
			// self
			name = item.nickName;
		} else {
			name = item.smartName;
		}
		// Falls back to the numeric uin when the chosen name is empty. For example, an empty
		// smartName with uin 12345 shows "12345", while a uin of 0 or less leaves the name empty.
		if (TextUtils.isEmpty(name) && item.uin > 0L) {
			holder.nameView.setText(String.valueOf(item.uin));
		} else {
			holder.nameView.setText(name);
		}

		String coverStory = item.coverStory;
		if (!TextUtils.isEmpty(coverStory)) {
			// Line breaks become spaces, so "hi\nthere" shows as "hi there".
			coverStory = coverStory.replaceAll("[\\n\\r]", " ");
		}
		holder.storyView.setText(coverStory);
		
		// Set on every bind because recycled rows move between positions, and onClick reads this
		// value to find the profile.
		holder.position = position;
		if (TextUtils.isEmpty(item.coverStory)) {
			int top = frame.getResources().getDimensionPixelSize(
					R.dimen.qim_profile_item_name_layout_padding_top);
			holder.nameView.setPadding(0, top, 0, 0);
		} else {
			holder.nameView.setPadding(0, 0, 0, 0);
		}
		// On one's own profile the whole follow area is hidden. Otherwise the button or the
		// followed label shows, or neither for the viewer's own entries. INVISIBLE keeps their
		// space in the layout.
		if (frame.callBack != null && frame.callBack.isSelfProfile()) {
			holder.actionContainer.setVisibility(View.GONE);
		} else {
			if ((item.accountType == 1L)
					&& (frame.callBack != null)
					&& (frame.callBack.isTargetUin(item.uin))) {
				holder.actionButton.setVisibility(View.INVISIBLE);
				holder.careView.setVisibility(View.INVISIBLE);
			} else if (frame.callBack != null && frame.callBack.isSelf(item.getProfileUin())) {
				holder.actionButton.setVisibility(View.INVISIBLE);
				holder.careView.setVisibility(View.INVISIBLE);
			} else if (item.isMyCare()) {
				holder.actionButton.setVisibility(View.INVISIBLE);
				holder.careView.setVisibility(View.VISIBLE);
			} else {
				holder.actionButton.setVisibility(View.VISIBLE);
				holder.careView.setVisibility(View.INVISIBLE);
			}
		}

		// An official account without a callback falls through to the uin-based face bitmap.
		if (item.accountType == 2L && frame.callBack != null) {
			frame.callBack.loadImage(holder.avatarView, item.iconUrl);
		} else if (item.accountType == 3L) {
			holder.avatarView.setImageBitmap(frame.getFaceBitmap(
					11, item.phone));
		} else {
			holder.avatarView.setImageBitmap(frame.getFaceBitmap(
					1, String.valueOf(item.uin)));
		}

		if ((item.videos != null) && (item.videos.size() > 0)) {
			VideoThumbAdapter adapter = (VideoThumbAdapter) holder.videoList.getAdapter();
			adapter.profilePosition = position;
			adapter.setVideos(item.videos);
			// For example, totalVideo 10 with 4 loaded sets hasMore, and 4 with 4 clears it.
			if (item.totalVideo > item.videos.size()) {
				adapter.hasMore = true;
			} else {
				adapter.hasMore = false;
			}
			holder.videoList.setVisibility(View.VISIBLE);
			holder.emptyView.setVisibility(View.GONE);
		} else {
			// Both branches hide the empty label. Profiles without videos also hide the strip,
			// which matches the shorter height from getItemHeight.
			holder.emptyView.setVisibility(View.GONE);
			holder.videoList.setVisibility(View.GONE);
		}

		return convertView;
	}

	public void onClick(View view) {
		ProfileViewHolder holder = (ProfileViewHolder) AIOUtils.getHolder(view);
		if (holder == null)
			return;
		QIMProfile item = (QIMProfile) frame.focusList.get(holder.position);
		if (view.getId() == R.id.qim_profile_item_layout) {
			if (frame.callBack != null) {
				frame.callBack.onProfileChanged(item, 95);
			}
		} else if (view.getId() == R.id.qim_profile_item_care_btn) {
			// careFlagPending blocks repeated follow taps. It is set only when followProfile
			// returns true, and this adapter never clears it.
			if (!frame.careFlagPending) {
				if (frame.callBack != null) {
					boolean ret = frame.callBack.followProfile(item);
					if (ret) {
						frame.careFlagPending = true;
					}
				}
			}
		}
	}
}
