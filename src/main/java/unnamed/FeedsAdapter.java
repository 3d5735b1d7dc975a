/*
 * Builds the inspiration list from a private copy of the feeds, using two view types so that
 * banner and feed layouts are never recycled into each other. Every clickable view carries its
 * QIMCaptureFeedData as a tag and sends clicks to the activity, which reads the tag. Feed covers
 * load through a new FeedItemLoader on each bind, and onMovedToScrapHeap drops a cover's drawable
 * when its row leaves the screen.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qq.im.capture.feed.QIMCaptureFeedData;
import com.qq.im.guide.InspirationFeedsListActivity;
import com.qq.im.guide.InspirationThumImageView;
import com.tencent.image.URLDrawable;
import com.tencent.image.URLDrawable$URLDrawableOptions;
import com.tencent.qim.R;
import com.tencent.widget.AbsListView$RecyclerListener;

import java.util.ArrayList;

/**
 * The inspiration page's rows: a banner (feedType 1) is one image opening its page; a feed row
 * shows the sample's cover, text and date with a "shoot the same" button.
 */
public class FeedsAdapter
  extends BaseAdapter
  implements AbsListView$RecyclerListener
{
  private final InspirationFeedsListActivity activity;
  private final ArrayList<QIMCaptureFeedData> feeds = new ArrayList<QIMCaptureFeedData>();
  /**
   * This equals getCount right after setFeeds, but it is a public field and is not updated any
   * other way.
   */
  public int feedCount;

  public FeedsAdapter(InspirationFeedsListActivity activity)
  {
    this.activity = activity;
  }

  public void setFeeds(ArrayList<QIMCaptureFeedData> list)
  {
    // The list is copied, so later changes to the caller's list do not reach the adapter until
    // setFeeds is called again; a null list empties it.
    this.feeds.clear();
    if (list != null) {
      this.feeds.addAll(list);
    }
    this.feedCount = this.feeds.size();
    notifyDataSetChanged();
  }

  public void refresh()
  {
    notifyDataSetChanged();
  }

  @Override
  public int getCount()
  {
    return this.feeds.size();
  }

  @Override
  public QIMCaptureFeedData getItem(int position)
  {
    return this.feeds.get(position);
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  @Override
  public int getViewTypeCount()
  {
    return 2;
  }

  @Override
  public int getItemViewType(int position)
  {
    // This must agree with the feedType test in getView, because the ListView hands back
    // convertViews by this type.
    return getItem(position).feedType == 1 ? 1 : 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    QIMCaptureFeedData data = getItem(position);
    LayoutInflater inflater = LayoutInflater.from(this.activity);
    if (data.feedType == 1)
    {
      // Reusing convertView is safe only because getItemViewType keeps banner views apart from
      // feed views.
      View view = convertView != null ? convertView : inflater.inflate(R.layout.inspiration_feeds_banner_item, parent, false);
      InspirationThumImageView image = (InspirationThumImageView)view.findViewById(R.id.ll_header_item);
      URLDrawable$URLDrawableOptions option = URLDrawable$URLDrawableOptions.obtain();
      option.mFailedDrawable = this.activity.getResources().getDrawable(R.drawable.image_load_fialed_big);
      option.mLoadingDrawable = this.activity.getResources().getDrawable(R.drawable.image_loading_big);
      URLDrawable drawable = URLDrawable.getDrawable(data.imageUrl, option);
      image.setImageDrawable(drawable);
      // Unlike feed covers, the banner has no retry wiring; its options supply the loading and
      // failure images instead.
      drawable.startDownload();
      // The image, not the row, carries the tag and the click, so only taps on the banner image
      // reach the activity.
      image.setTag(data);
      image.setOnClickListener(this.activity);
      return view;
    }
    View view = convertView != null ? convertView : inflater.inflate(R.layout.inspiration_feeds_item, parent, false);
    // The row and its shoot button both carry the same data, so the activity must tell them apart
    // by the view it receives.
    view.setTag(data);
    view.setOnClickListener(this.activity);
    ((TextView)view.findViewById(R.id.tv_desc)).setText(data.desc);
    ((TextView)view.findViewById(R.id.tv_date)).setText(this.activity.formatDate(data.date));
    View shoot = view.findViewById(R.id.ll_header_item_left);
    shoot.setTag(data);
    shoot.setOnClickListener(this.activity);
    InspirationThumImageView cover = (InspirationThumImageView)view.findViewById(R.id.ll_header_item);
    // With no URL the drawable is cleared, so a recycled row does not keep the previous feed's
    // cover.
    if (TextUtils.isEmpty(data.imageUrl))
    {
      cover.setImageDrawable(null);
      return view;
    }
    // Nothing keeps the loader except the drawable's listener and, after a failure, the view's
    // tag. The activity also serves as the retry listener.
    FeedItemLoader loader = new FeedItemLoader(cover, data.imageUrl, this.activity);
    loader.setState(0);
    loader.load();
    return view;
  }

  @Override
  public void onMovedToScrapHeap(View view)
  {
    // Clearing the drawable on scrap makes any loader still running on that view see a different
    // drawable and leave the view alone.
    View cover = view.findViewById(R.id.ll_header_item);
    if (cover instanceof InspirationThumImageView) {
      ((InspirationThumImageView)cover).setImageDrawable(null);
    }
  }
}
