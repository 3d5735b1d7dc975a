/*
 * List adapter over the frame's fansList that draws each QIMProfile as a row inflated from the
 * focus item layout, with the thumb list, empty hint and badge hidden. The adapter itself is the
 * click listener for every row and button, and the holder found through AIOUtils.getHolder gives
 * the position to look up. A row tap calls onProfileChanged with 95. A follow tap calls
 * followProfile and, when that returns true, sets the frame's careFlagPending, which blocks
 * further follow taps until it is cleared.
 */
package unnamed;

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
import com.qq.im.profile.content.FansFrame;
import com.qq.im.profile.views.ProfileHorizontalList;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.qim.R;

/**
 * The fans tab's rows (the focus tab's row layout without the video strip): avatar, name, cover
 * story and a follow button; a row opens the fan's profile (source 95).
 */
public class FansAdapter extends BaseAdapter implements View.OnClickListener {
    final FansFrame frame;

    public FansAdapter(FansFrame frame, Object access) {
        this.frame = frame;
    }

    public int getCount() {
        // A null list counts as zero rows, but getItem, getItemHeight and onClick expect it to be
        // non-null.
        return frame.fansList == null ? 0 : frame.fansList.size();
    }

    public Object getItem(int position) {
        return frame.fansList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public int getItemHeight(int position) {
        // A position out of range gets height 0; every valid row has the same no-thumb height.
        if (position < 0 || position >= frame.fansList.size()) {
            return 0;
        }
        return frame.getResources().getDimensionPixelSize(R.dimen.qim_profile_item_height_no_thumb);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ProfileViewHolder holder;
        // Views are looked up and listeners attached only when a new row is inflated; a recycled
        // row takes its holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(frame.getActivity()).inflate(R.layout.qim_profile_focus_item, parent, false);
            holder = new ProfileViewHolder();
            holder.itemLayout = (ViewGroup) convertView.findViewById(R.id.qim_profile_item_layout);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.qim_profile_item_avatar);
            holder.badgeView = (ImageView) convertView.findViewById(R.id.qim_profile_item_badge);
            holder.nameView = (TextView) convertView.findViewById(R.id.qim_profile_item_name);
            holder.storyView = (TextView) convertView.findViewById(R.id.qim_profile_item_story);
            holder.actionButton = (Button) convertView.findViewById(R.id.qim_profile_item_care_btn);
            holder.careView = (TextView) convertView.findViewById(R.id.qim_profile_item_cared);
            holder.actionContainer = (FrameLayout) convertView.findViewById(R.id.qim_profile_item_action_container);
            holder.videoList = (ProfileHorizontalList) convertView.findViewById(R.id.qim_profile_item_thumb_list);
            holder.emptyView = (TextView) convertView.findViewById(R.id.qim_profile_item_empty_thumb);
            holder.videoList.setVisibility(View.GONE);
            holder.emptyView.setVisibility(View.GONE);
            holder.badgeView.setVisibility(View.GONE);
            holder.actionButton.setOnClickListener(this);
            holder.itemLayout.setOnClickListener(this);
            convertView.setTag(holder);
        } else {
            holder = (ProfileViewHolder) convertView.getTag();
        }
        QIMProfile item = (QIMProfile) frame.fansList.get(position);
        // The position is refreshed on every bind, so a click on a recycled row looks up the item
        // it shows now.
        holder.position = position;
        // The name falls back from smartName to nickName, then to the uin if it is positive; with
        // both names empty and uin 10001, the row shows "10001".
        String name = TextUtils.isEmpty(item.smartName) ? item.nickName : item.smartName;
        holder.nameView.setText(TextUtils.isEmpty(name) && item.uin > 0L ? String.valueOf(item.uin) : name);
        holder.storyView.setText(item.coverStory);
        // The target uin's own row hides the whole action area. Other rows show either the follow
        // button or the cared label, with INVISIBLE keeping the width steady.
        if (frame.callBack != null && frame.callBack.isTargetUin(item.uin)) {
            holder.actionContainer.setVisibility(View.GONE);
        } else {
            holder.actionContainer.setVisibility(View.VISIBLE);
            holder.actionButton.setVisibility(item.isMyCare() ? View.INVISIBLE : View.VISIBLE);
            holder.careView.setVisibility(item.isMyCare() ? View.VISIBLE : View.INVISIBLE);
        }
        // Account type 2 with a callback loads iconUrl through it, and type 3 uses face type 11
        // with the phone. Any other case, including type 2 without a callback, uses face type 1
        // with the uin.
        if (item.accountType == 2L && frame.callBack != null) {
            frame.callBack.loadImage(holder.avatarView, item.iconUrl);
        } else if (item.accountType == 3L) {
            holder.avatarView.setImageBitmap(frame.getFaceBitmap(11, item.phone));
        } else {
            holder.avatarView.setImageBitmap(frame.getFaceBitmap(1, String.valueOf(item.uin)));
        }
        return convertView;
    }

    public void onClick(View view) {
        ProfileViewHolder holder = (ProfileViewHolder) AIOUtils.getHolder(view);
        // Clicks with no holder, or arriving while the frame has no callback, are ignored.
        if (holder == null || frame.callBack == null) {
            return;
        }
        QIMProfile item = (QIMProfile) frame.fansList.get(holder.position);
        if (view.getId() == R.id.qim_profile_item_layout) {
            frame.callBack.onProfileChanged(item, 95);
        } else if (view.getId() == R.id.qim_profile_item_care_btn && !frame.careFlagPending) {
            if (frame.callBack.followProfile(item)) {
                frame.careFlagPending = true;
            }
        }
    }
}
