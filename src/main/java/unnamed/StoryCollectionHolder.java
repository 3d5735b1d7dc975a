/*
 * Per-row view holder kept in the row view's tag by StoryAdapter, so a recycled row reuses its
 * views and its own StoryMemoryAdapter.
 */
package unnamed;

import android.widget.TextView;

import com.qq.im.profile.views.ProfileHorizontalList;

/** One row of the memory tab: a collection's date and its strip of videos. */
public class StoryCollectionHolder {
    public TextView dateView;
    public ProfileHorizontalList horizontalList;
    public StoryMemoryAdapter adapter;
}
