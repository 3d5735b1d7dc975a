/*
 * Plain holder for the avatar, name and add-button views of one strip item.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.biz.qqstory.view.PressImageView;

/** Views of one linked friend in the new-friend strip. */
public class FriendListViewHolder {
    public PressImageView avatar;
    public TextView name;
    public ImageView addButton;
}
