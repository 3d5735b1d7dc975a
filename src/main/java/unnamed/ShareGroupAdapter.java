/*
 * Adapter for the ShareGroupCollectionItem rows of a StoryShareGroupFrame. setData appends a page
 * or replaces everything, onShareGroupChanged drops rows by group id, and onVideoDeleted removes
 * one video from a group's parallel vid and item lists. Each of these calls notifyDataSetChanged
 * itself. getView inflates qim_profile_share_group_item rows, keeps a ShareGroupItemViewHolder in
 * the view tag, and binds the item on every call.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.qq.im.profile.content.StoryShareGroupFrame;
import com.qq.im.profile.content.StoryShareGroupFrame$ShareGroupItemViewHolder;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.biz.qqstory.storyHome.memory.model.ShareGroupCollectionItem;
import com.tencent.qim.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** The circle tab's rows: one share group each (ShareGroupItemViewHolder). */
public class ShareGroupAdapter extends BaseAdapter {
    final StoryShareGroupFrame frame;
    final List<ShareGroupCollectionItem> items = new ArrayList<ShareGroupCollectionItem>();

    /**
     * Only frame is kept; the second argument is not stored.
     */
    public ShareGroupAdapter(StoryShareGroupFrame frame, Object access) {
        this.frame = frame;
    }

    /**
     * With refresh true the rows are cleared first, so a first page replaces them; with false the
     * page is appended. list must not be null, because addAll would throw.
     */
    public void setData(List list, boolean refresh) {
        if (refresh) {
            items.clear();
        }
        items.addAll(list);
        notifyDataSetChanged();
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Every position gets the height of the given first child, or 0 when there is no child.
     */
    public int getItemHeight(View firstChild, int position) {
        return firstChild == null ? 0 : firstChild.getHeight();
    }

    /** The group changed (joined, left, renamed): its row is dropped until the list is loaded again. */
    public void onShareGroupChanged(String shareGroupId) {
        // The iterator's own remove is used, because removing from the list inside a for-each loop
        // throws ConcurrentModificationException.
        Iterator<ShareGroupCollectionItem> it = items.iterator();
        while (it.hasNext()) {
            // equals is called on each item's id, so every item needs a non-null shareGroupId; a
            // null argument simply matches nothing.
            if (it.next().shareGroupItem.shareGroupId.equals(shareGroupId)) {
                it.remove();
            }
        }
        notifyDataSetChanged();
    }

    /** A video of a group was deleted: it leaves that group's strip. */
    public void onVideoDeleted(String vid, String shareGroupId) {
        for (ShareGroupCollectionItem item : items) {
            if (item.shareGroupItem.shareGroupId.equals(shareGroupId)) {
                // videoVidList and videoItemList are kept parallel, so the same index is removed
                // from both.
                int index = item.videoVidList.indexOf(vid);
                if (index >= 0) {
                    item.videoVidList.remove(index);
                    // The item list can be shorter than the vid list. Example: a vid at index 5
                    // with only 3 loaded items removes the vid alone.
                    if (index < item.videoItemList.size()) {
                        item.videoItemList.remove(index);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        StoryShareGroupFrame$ShareGroupItemViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(frame.getActivity()).inflate(R.layout.qim_profile_share_group_item, parent, false);
            holder = new StoryShareGroupFrame$ShareGroupItemViewHolder(frame, convertView);
            convertView.setTag(holder);
        } else {
            holder = (StoryShareGroupFrame$ShareGroupItemViewHolder) convertView.getTag();
        }
        // The item is bound on every call, so a reused row shows the current item.
        holder.bindData(items.get(position), null, 0);
        return convertView;
    }
}
