/*
 * doOnCreate registers videoReceiver and asks a MoreVideoLoader for the first page. Each
 * MoreVideoLoader$GetVideoResult comes back through the receiver to onVideos, which collects
 * videos and pulls the next page until hasMore is false, then groups them by day into the adapter.
 * Check boxes toggle the checked flag on each FakeVideoUIItem in place, and send reads those flags
 * back out of the adapter's collections, so those collections are the one record of the selection.
 * The receiver is unregistered in doOnDestroy.
 */
package com.tencent.biz.qqstory.shareGroup.addvideo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.qq.friendstory.model.MoreVideoLoader;
import com.qq.friendstory.model.MoreVideoLoader$GetVideoResult;
import com.tencent.biz.qqstory.app.QQStoryContext;
import com.tencent.biz.qqstory.base.ErrorMessage;
import com.tencent.biz.qqstory.channel.BaseResponse;
import com.tencent.biz.qqstory.channel.CmdTaskManger;
import com.tencent.biz.qqstory.channel.CmdTaskManger$CommandCallback;
import com.tencent.biz.qqstory.channel.NetworkRequest;
import com.tencent.biz.qqstory.database.VideoCollectionEntry;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.biz.qqstory.network.request.AddGroupVideoRequest;
import com.tencent.biz.qqstory.shareGroup.widget.StoryPickerHorizontalListView$OnCheckBoxClickListener;
import com.tencent.biz.qqstory.shareGroup.widget.StoryPickerListAdapter;
import com.tencent.biz.qqstory.storyHome.memory.model.VideoCollectionItem;
import com.tencent.biz.qqstory.storyHome.memory.model.VideoCollectionItem$FakeVideoUIItem;
import com.tencent.mobileqq.app.IphoneTitleBarActivity;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.qim.R;
import com.tribe.async.dispatch.Dispatchers;
import com.tribe.async.dispatch.IEventReceiver;
import com.tribe.async.dispatch.QQUIEventReceiver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * The picker of a share group's 管理: the account's own story videos (all pages of MoreVideoLoader),
 * a row a day, newest first, in the story picker's rows; 确定 adds the checked ones to the group
 * (share_group_id) and, once the server has them, returns RESULT_OK; with nothing checked it says
 * so and sends nothing.
 */
public class StoryPickerActivity
  extends IphoneTitleBarActivity
  implements IEventReceiver, StoryPickerHorizontalListView$OnCheckBoxClickListener
{
  /**
   * Accumulates every page; rows are set only after the last page, so a partial list is never
   * displayed.
   */
  private final ArrayList<StoryVideoItem> videos = new ArrayList<StoryVideoItem>();
  private MoreVideoLoader loader;
  private StoryPickerListAdapter adapter;
  private ListView listView;
  private String shareGroupId;

  /**
   * Routes each dispatched MoreVideoLoader$GetVideoResult to onVideos on this activity.
   */
  private final QQUIEventReceiver<StoryPickerActivity, MoreVideoLoader$GetVideoResult> videoReceiver = new QQUIEventReceiver<StoryPickerActivity, MoreVideoLoader$GetVideoResult>(this)
  {
    public Class acceptEventClass()
    {
      return MoreVideoLoader$GetVideoResult.class;
    }

    public void onEvent(StoryPickerActivity activity, MoreVideoLoader$GetVideoResult result)
    {
      activity.onVideos(result);
    }
  };

  @Override
  protected boolean doOnCreate(Bundle savedInstanceState)
  {
    super.doOnCreate(savedInstanceState);
    setContentView(R.layout.story_picker_activity);
    setTitle("选择日迹");
    setRightButton("确定", new View.OnClickListener()
    {
      public void onClick(View v)
      {
        send();
      }
    });
    // The target of the add request, taken from the share_group_id extra that AddVideoController
    // puts.
    this.shareGroupId = getIntent().getStringExtra("share_group_id");
    this.adapter = new StoryPickerListAdapter(this);
    this.adapter.setOnCheckBoxClickListener(this);
    this.listView = (ListView)findViewById(R.id.story_picker_list);
    this.listView.setAdapter(this.adapter);
    // Registered before the first page is requested, so that page's result finds a subscriber.
    Dispatchers.get().registerSubscriber(this.videoReceiver);
    this.loader = new MoreVideoLoader(QQStoryContext.getInstance().getCurrentUid());
    this.loader.loadNextPage();
    return true;
  }

  @Override
  protected void doOnDestroy()
  {
    // Undoes the registration from doOnCreate so the dispatcher stops delivering results to this
    // activity.
    Dispatchers.get().unRegisterSubscriber(this.videoReceiver);
    super.doOnDestroy();
  }

  /** A page of the own videos: the next one is asked for until the last has come, then the rows show. */
  void onVideos(MoreVideoLoader$GetVideoResult result)
  {
    // A failed page stops paging: the toast shows, no rows are set and no further page is
    // requested.
    if (!result.finished)
    {
      QQToast.makeText(this, QQToast.ICON_ERROR, "加载失败", 0).show();
      return;
    }
    // Videos are appended in page order, and byDay keeps that order.
    this.videos.addAll(result.videos);
    // Each page asks for the next only after it has arrived, so paging runs one request at a time.
    if (this.loader.hasMore())
    {
      this.loader.loadNextPage();
      return;
    }
    this.adapter.setItems(byDay(this.videos));
    // The empty view is attached only now, so the empty message does not appear while pages are
    // still loading.
    this.listView.setEmptyView(findViewById(R.id.story_picker_empty));
  }

  /** The videos (newest first) as the picker's collections, one a day. */
  private static List<VideoCollectionItem> byDay(List<StoryVideoItem> videos)
  {
    String uid = QQStoryContext.getInstance().getCurrentUid();
    // The day key is the local date as yyyyMMdd in the default time zone. For example, a video at
    // 23:59 and one at 00:01 the next day fall into two rows.
    SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
    // LinkedHashMap keeps days in first-seen order, so input that is newest first yields rows that
    // are newest first too.
    LinkedHashMap<String, VideoCollectionItem> days = new LinkedHashMap<String, VideoCollectionItem>();
    for (StoryVideoItem video : videos)
    {
      // mCreateTime is handed to Date, so it is read as epoch milliseconds.
      String day = format.format(new Date(video.mCreateTime));
      VideoCollectionItem item = days.get(day);
      if (item == null)
      {
        item = new VideoCollectionItem();
        item.collectionId = day;
        item.collectionType = 1;
        item.collectionTime = video.mCreateTime;
        item.key = VideoCollectionEntry.getCollectionKey(1, day, uid);
        days.put(day, item);
      }
      // Each video becomes a FakeVideoUIItem keyed by its vid; collectionCount is kept equal to
      // the list size by the increment below.
      item.collectionVideoUIItemList.add(new VideoCollectionItem$FakeVideoUIItem(video.mVid, video));
      item.collectionCount++;
    }
    return new ArrayList<VideoCollectionItem>(days.values());
  }

  public void onCheckBoxClick(View view, VideoCollectionItem$FakeVideoUIItem item)
  {
    // The flag flips in place on the shared item, and send reads it later; the icon stays in step
    // with the flag because both change here together.
    item.checked = !item.checked;
    ((ImageView)view).setImageResource(item.checked ? R.drawable.story_picker_checked : R.drawable.story_picker_unchecked);
  }

  /** 确定: the checked videos go to the group. */
  void send()
  {
    ArrayList<String> vids = new ArrayList<String>();
    // Walks every day and every video in the adapter's collections, collecting the ids of the
    // checked ones in row order.
    for (Object day : this.adapter.getItems()) {
      for (Object video : ((VideoCollectionItem)day).collectionVideoUIItemList) {
        if (((VideoCollectionItem$FakeVideoUIItem)video).checked) {
          vids.add(((VideoCollectionItem$FakeVideoUIItem)video).videoId);
        }
      }
    }
    // With nothing checked, only a hint is shown and no request goes out.
    if (vids.isEmpty())
    {
      QQToast.makeText(this, QQToast.ICON_DEFAULT, "请选择要添加的小视频", 0).show();
      return;
    }
    AddGroupVideoRequest request = new AddGroupVideoRequest();
    request.shareGroupId = this.shareGroupId;
    request.vids = vids;
    // Success returns RESULT_OK with no data, so the caller learns only that adding worked.
    CmdTaskManger.getInstance().sendRequest(request, new CmdTaskManger$CommandCallback()
    {
      public void onCmdRespond(NetworkRequest request, BaseResponse response, ErrorMessage error)
      {
        // On failure the screen and the selection stay, so the user can tap 确定 again.
        if (error.isFail())
        {
          QQToast.makeText(StoryPickerActivity.this, QQToast.ICON_ERROR, "添加失败：" + error.errorMsg, 0).show();
          return;
        }
        setResult(RESULT_OK);
        finish();
      }
    });
  }

  /**
   * Reports false once the activity is finishing.
   */
  public boolean isValidate()
  {
    return !isFinishing();
  }
}
