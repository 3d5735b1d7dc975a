/*
 * The four child views are looked up once in the constructor, so binding a recycled row reuses
 * them without searching again.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qim.R;

/** One may-know friend row of the best-friend page: face, name, reason and add button. */
public class RecommendFriendViewHolder extends RecyclerView.ViewHolder {
    public ImageView avatarView;
    public TextView nameView;
    public TextView descView;
    public View addButton;

    public RecommendFriendViewHolder(View itemView) {
        super(itemView);
        this.avatarView = (ImageView) itemView.findViewById(R.id.rcmd_friend_avatar);
        this.nameView = (TextView) itemView.findViewById(R.id.rcmd_friend_name);
        this.descView = (TextView) itemView.findViewById(R.id.rcmd_friend_desc);
        // addButton is typed as a plain View, so any widget kind in the layout will do; an id
        // missing from the layout leaves its field null.
        this.addButton = itemView.findViewById(R.id.rcmd_friend_add);
    }
}
