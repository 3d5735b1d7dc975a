/*
 * BaseAdapter over the frame's collectionWrappers list, read live on every call, so changes to
 * that list appear on the next notify. Each row inflates once and caches a StoryCollectionHolder
 * in its tag; binding sets the date and hands the wrapper to the row's own strip adapter.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qq.im.profile.content.StoryMemoryFrame;
import com.qq.im.profile.content.StoryMemoryFrame$StoryCollectionWrapper;
import com.qq.im.profile.views.ProfileHorizontalList;
import com.tencent.biz.qqstory.utils.DateUtils;
import com.tencent.qim.R;

/** The memory tab's rows (type 1): one per collection, its date over a horizontal strip of its videos. */
public class StoryAdapter extends BaseAdapter {
    final StoryMemoryFrame frame;

    public StoryAdapter(StoryMemoryFrame frame, Object access) {
        this.frame = frame;
    }

    public int getCount() {
        // A null list counts as empty; getItem and getView assume a non-null list whenever the
        // count is above zero.
        return frame.collectionWrappers == null ? 0 : frame.collectionWrappers.size();
    }

    public Object getItem(int position) {
        return frame.collectionWrappers.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if the list changes.
        return position;
    }

    public int getItemType(int position) {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports type 1. Android requires each type to be below getViewTypeCount, so a
        // count of 2 fits, and type 0 is never produced.
        return 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        StoryCollectionHolder holder;
        if (convertView == null) {
            // With attachToRoot false the row gets the parent's layout params without being added
            // to it; the ListView adds it itself.
            convertView = LayoutInflater.from(frame.getActivity()).inflate(R.layout.qim_profile_story_collection, parent, false);
            holder = new StoryCollectionHolder();
            holder.dateView = (TextView) convertView.findViewById(R.id.story_collection_date);
            holder.horizontalList = (ProfileHorizontalList) convertView.findViewById(R.id.story_collection_list);
            // Each row owns one StoryMemoryAdapter, set once; a recycled row keeps it and only
            // swaps its collection below.
            holder.adapter = new StoryMemoryAdapter(frame);
            holder.horizontalList.setAdapter(holder.adapter);
            convertView.setTag(holder);
        } else {
            holder = (StoryCollectionHolder) convertView.getTag();
        }
        StoryMemoryFrame$StoryCollectionWrapper wrapper = frame.collectionWrappers.get(position);
        // The time is widened to long before being multiplied by 1000, so 1500000000 becomes
        // 1500000000000 without overflowing int.
        holder.dateView.setText(DateUtils.formatDate(((long) wrapper.item.time) * 1000L));
        holder.adapter.setCollection(wrapper);
        // Padding is refreshed after every bind, because a recycled row may carry the padding of
        // its previous collection.
        StoryMemoryFrame.updateListPadding(frame, holder);
        return convertView;
    }
}
