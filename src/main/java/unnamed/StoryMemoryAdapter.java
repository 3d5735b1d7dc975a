/*
 * Shows one story collection's videos as cover cells, plus a trailing loading cell while more
 * pages remain. setCollection swaps in a collection wrapper and refreshes the list. getView sizes
 * each cover by the total cell count and plays or pauses the first cell's live preview. It also
 * attaches a StoryItemClickListener, which later calls getCollectionKeys and getFeedIds to build
 * the player's arguments. Cover sizes for one and two cells are derived from screen width once,
 * then kept through StoryMemoryFrame's static accessors.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qq.im.profile.QIMVideoItem;
import com.qq.im.profile.content.StoryMemoryFrame;
import com.qq.im.profile.content.StoryMemoryFrame$StoryCollectionWrapper;
import com.tencent.qim.R;
import com.tencent.biz.qqstory.database.VideoCollectionEntry;
import com.tencent.biz.qqstory.utils.DateUtils;
import com.tencent.biz.qqstory.utils.ThumbnailUrlHelper;
import com.tencent.biz.qqstory.utils.UIUtils;
import com.tencent.biz.qqstory.widget.StoryCoverView;
import com.tencent.image.QQLiveDrawable;
import com.tencent.image.URLDrawable;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StoryMemoryAdapter extends BaseAdapter {
	
	final StoryMemoryFrame frame;

	/**
	 * Holds the same list as collection.videos. It stays null until setCollection runs, so
	 * getCount returns 0 before then.
	 */
	List items;
	/**
	 * In this class it is read only for the first cell's live drawable: 1 resumes it, and any
	 * other value pauses it.
	 */
	public int playState;
	StoryMemoryFrame$StoryCollectionWrapper collection;
	
	StoryMemoryAdapter(StoryMemoryFrame frame){
		this.frame = frame;
	}

	public void setCollection(StoryMemoryFrame$StoryCollectionWrapper paramStoryCollectionWrapper)
	{
		collection = paramStoryCollectionWrapper;
		items = paramStoryCollectionWrapper.videos;
		notifyDataSetChanged();
	}

	/**
	 * For example, 3 videos on a page that is not the last give 4 cells, and 3 videos on the last
	 * page give 3.
	 */
	public int getCount() {
		int count = 0;
		if (items != null) {
			count = items.size();
			// one extra cell for the loading footer while more pages remain
			if (!collection.isLastPage)
				count++;
		}
		return count;
	}

	public Object getItem(int position) {
		if (items == null)
			return null;
		return (QIMVideoItem) items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public int getItemViewType(int position) {
		return super.getItemViewType(position);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		StoryViewHolder holder;
		if (convertView == null)
		{
			holder = new StoryViewHolder();
			convertView = LayoutInflater.from(frame.getActivity()).inflate(
					R.layout.qim_profile_story_item, parent, false);
			holder.coverView = 
					((StoryCoverView) convertView
					.findViewById(R.id.player_cover));
			holder.timeView = ((TextView) convertView
					.findViewById(R.id.story_item_time));
			holder.progressBar = ((ProgressBar) convertView
					.findViewById(R.id.loadMsg));
			holder.coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			convertView.setTag(holder);
		} else {
			holder = (StoryViewHolder) convertView.getTag();
		}
		
		// The footer is the last position only while isLastPage is false. It shows a spinner, or
		// blank space when the collection has an error, and returns before any video is read.
		boolean isFooter = false;
		if (!this.collection.isLastPage){
			if(position == getCount() - 1){
				isFooter = true;
			}
		}
		if(isFooter) {
			holder.progressBar
					.setVisibility((this.collection.hasError) ? ProgressBar.INVISIBLE
							: ProgressBar.VISIBLE);
			holder.timeView.setVisibility(View.GONE);
			holder.coverView.setVisibility(View.GONE);
			return convertView;
		} 
		holder.progressBar.setVisibility(View.GONE);
		holder.timeView.setVisibility(View.VISIBLE);
		holder.coverView.setVisibility(View.VISIBLE);

		QIMVideoItem item = (QIMVideoItem) items.get(position);
		updateLayoutMargins(holder, position);
		holder.coverView.setRadio(12);
		buildThumbnailCover(holder, item);
		// Only the first cell with a video URL gets a live drawable, and each bind resumes or
		// pauses it to match playState.
		if((position == 0) && !TextUtils.isEmpty(item.videoUrl)) {
			URLDrawable localDrawable = StoryMemoryFrame.createDrawable(frame, item.videoUrl, item.coverUrl, 
					item.mVideoWidth, item.mVideoHeight);
			if (localDrawable != null) {
				holder.coverView.setImageDrawable(localDrawable);
				if((localDrawable.getCurrDrawable() instanceof QQLiveDrawable)){
					if (this.playState == 1){
						((QQLiveDrawable) localDrawable.getCurrDrawable()).resume();
					}else{
						((QQLiveDrawable) localDrawable.getCurrDrawable()).pause();
					}
				}
			}
		}
		
		// A fresh listener per bind captures the current item and position, so a recycled view
		// never keeps an earlier row's target.
		holder.coverView.setOnClickListener(new StoryItemClickListener(this, item, position));
		// The factor of 1000 converts createTime to milliseconds for formatDate.
		String time = DateUtils.formatDate(item.createTime * 1000L);
		holder.timeView.setText(time);
		holder.coverView.setPollLayout(item.layout, item.pollResult, item.pollNumbers);
		holder.coverView.setRateLayout(item.interactLayout, item.rateResult, item.rateTotalScore, item.rateTotalCount);
		return convertView;
	}

	/**
	 * Gives the last cell a 15dp margin, which leftSpace passes as the right margin, when there
	 * are three or more cells; every other cell gets 0. A non-final page ends with the footer,
	 * which returns earlier, so this margin appears only on the last page.
	 */
	private void updateLayoutMargins(StoryViewHolder holder, int position){
		int itemCount = getCount();
		FrameLayout.LayoutParams coverLp = (FrameLayout.LayoutParams) holder.coverView
				.getLayoutParams();
		int leftSpace = 0;
		if (position == getCount() - 1){
			if (itemCount >= 3){
				leftSpace = UIUtils.dip2px(frame.getActivity(), 15.0F);
			}
		}
		coverLp.setMargins(coverLp.leftMargin, coverLp.topMargin,
				leftSpace, coverLp.bottomMargin);
	}
	
	
	/**
	 * Sizes the cover by getCount, which includes any footer cell. Three or more cells use fixed
	 * dimensions, while two cells or one use screen-width ratios; other counts keep the current
	 * size. On a 1080-pixel screen, two cells give 489 by 833 (489 / 0.587, truncated), and one
	 * cell gives 993 by 1292.
	 */
	private FrameLayout.LayoutParams buildThumbnailCover(StoryViewHolder holder,
			QIMVideoItem item) {
		String thumbUrl = ThumbnailUrlHelper.getThumbnailUrl(item.coverUrl);
		int itemCount = getCount();
		FrameLayout.LayoutParams coverLp = (FrameLayout.LayoutParams) holder.coverView
				.getLayoutParams();
		int deviceWidth = UIUtils.getScreenWidth(frame.getActivity());
		
		if (itemCount >= 3) {
			coverLp.width = frame.getResources().getDimensionPixelSize(
					R.dimen.qim_profile_view_story_v_width);
			coverLp.height = frame.getResources().getDimensionPixelSize(
					R.dimen.qim_profile_view_story_v_height);
			holder.coverView.setCoverUrl(thumbUrl, 284, 460,
					12);
		} else if (itemCount == 2) {
			// Computed only while either cached value is negative, then reused for every later row
			// and bind.
			if ((StoryMemoryFrame.getPendingScrollY() < 0) || (StoryMemoryFrame.getScrollMode() < 0)) {
				StoryMemoryFrame.setScrollMode((int) (deviceWidth * 0.453F));
				StoryMemoryFrame.setPendingScrollY((int) (StoryMemoryFrame.getScrollMode() / 0.587F));
			}
			coverLp.width = StoryMemoryFrame.getScrollMode();
			coverLp.height = StoryMemoryFrame.getPendingScrollY();
			holder.coverView.setCoverUrl(thumbUrl, 284, 483,
					12);
		} else if (itemCount == 1) {
			if ((StoryMemoryFrame.getScrollOffsetB() < 0) || (StoryMemoryFrame.getScrollOffsetA() < 0)) {
				StoryMemoryFrame.setScrollOffsetA((int) (deviceWidth * 0.92F));
				StoryMemoryFrame.setScrollOffsetB((int) (StoryMemoryFrame.getScrollOffsetA() / 0.768F));
			}
			coverLp.width =  StoryMemoryFrame.getScrollOffsetA();
			coverLp.height = StoryMemoryFrame.getScrollOffsetB();
			holder.coverView.setCoverUrl(thumbUrl, 568, 739,
					12);
		}
		
		if (QLog.isColorLevel())
			QLog.i("StoryMemoryFrame", 2, "buildThumbnailCover: invoked. Message: coverLp.width: "
					+ coverLp.width + " coverLp.height: " + coverLp.height
					+ " count: " + itemCount);
		holder.coverView.setLayoutParams(coverLp);
		
		FrameLayout.LayoutParams progressLp = (FrameLayout.LayoutParams) holder.progressBar
				.getLayoutParams();
		// Centers the spinner vertically over the cover. A cover 833 high with a 48-pixel bar
		// gives a top margin of 392; before layout, getHeight is 0, so the margin is half the
		// cover height.
		int margin = (coverLp.height - holder.progressBar.getHeight()) / 2;
		progressLp.setMargins(progressLp.leftMargin, margin,
				progressLp.rightMargin, progressLp.bottomMargin);
		holder.progressBar.setLayoutParams(progressLp);
		return coverLp;
	}
	
	/**
	 * Builds one key per type-1 collection in frame order, using the same arguments as
	 * StoryItemClickListener, so its indexOf finds the tapped collection.
	 */
	ArrayList getCollectionKeys(String ownerUid) {
		ArrayList keys = new ArrayList();
		Iterator localIterator = frame.collectionWrappers.iterator();
		while (localIterator.hasNext()) {
			StoryMemoryFrame$StoryCollectionWrapper collectionWrapper = (StoryMemoryFrame$StoryCollectionWrapper) localIterator.next();
			if (collectionWrapper.item.type == 1) {
				keys.add(VideoCollectionEntry.getCollectionKey(1,
						String.valueOf(collectionWrapper.item.cid), ownerUid));
			}
		}
		return keys;
	}
	
    /**
     * Collects feed ids from the same type-1 collections in the same order, so each id matches the
     * key at its index in getCollectionKeys.
     */
    final ArrayList getFeedIds()
    {
      ArrayList localArrayList = new ArrayList();
      Iterator localIterator = frame.collectionWrappers.iterator();
      while (true)
      {
        if (!localIterator.hasNext())
          return localArrayList;
        StoryMemoryFrame$StoryCollectionWrapper localStoryCollectionWrapper = (StoryMemoryFrame$StoryCollectionWrapper)localIterator.next();
        if (localStoryCollectionWrapper.item.type == 1)
          localArrayList.add(localStoryCollectionWrapper.item.feedId);
      }
    }
}
