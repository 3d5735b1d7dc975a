/*
 * Screen where the user picks story videos for the current story uid from a three-column grid and
 * then moves on to CollectionFinishActivity. doOnCreate builds the views, then the grid, then the
 * data and event receivers, and reads the launch intent last. Pages of videos arrive through
 * MyVideoReceiver into onVideoDataLoaded or onVideoDataError, and triggerLoadMore requests the
 * next page. The Next button forwards the selected vids and a thumbnail, plus the original
 * collection details for action type 12, under request code 21. doOnActivityResult relays the
 * finish screen's outcome to this activity's caller and then finishes.
 */
package com.qq.im.profile.collection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.qq.friendstory.model.MoreVideoLoader;
import com.qq.friendstory.model.MoreVideoLoader$GetVideoResult;
import com.qq.im.profile.QIMProfileManager;
import com.qq.im.profile.collection.data.SelectedVideoItems;
import com.qq.im.profile.collection.ui.CollectionAdapter;
import com.qq.im.profile.collection.ui.CollectionAdapter$CheckStateListener;
import com.qq.im.profile.collection.ui.widget.SpaceItemDecoration;
import com.qq.im.profile.collection.ui.widget.loadMoreWrapper.LoadMoreAdapter;
import com.qq.im.profile.collection.ui.widget.loadMoreWrapper.LoadMoreWrapper;
import com.tencent.biz.qqstory.app.QQStoryContext;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.mobileqq.app.IphoneTitleBarActivity;
import com.tencent.mobileqq.statistics.QIMReportController;
import com.tencent.mobileqq.statistics.reportitem.DOVReportItem;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.qphone.base.util.QLog;
import com.tribe.async.dispatch.Dispatchers;
import com.tribe.async.dispatch.IEventReceiver;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.ActivityCheckStateListener;
import unnamed.LoadMoreListener;
import unnamed.VideoResultTask;

public class CollectionSelectActivity extends IphoneTitleBarActivity implements View.OnClickListener,IEventReceiver
{
  private TextView nextButton;
  private TextView backButton;
  private RecyclerView recyclerView;
  private CollectionAdapter adapter;
  private LoadMoreAdapter loadMoreAdapter;

  private CollectionSelectActivity$AddCollectionReceiver addReceiver;
  private CollectionSelectActivity$GetCollectionsReceiver getCollectionsReceiver;
  protected CollectionSelectActivity$MyVideoReceiver myVideoReceiver;
  public MoreVideoLoader videoLoader;

  private CollectionManager collectionManager;
  private QIMProfileManager profileManager;
  private SelectedVideoItems selectedItems;
  /**
   * Count kept alongside selectedItems; it is read and written only through the static
   * getSelectedCount and setSelectedCount accessors, and setSelectedCount returns the value it
   * stored.
   */
  private int selectedCount;

  /**
   * Both default to -1, the same value getIntExtra returns in parseParams when the launch intent
   * lacks the extra.
   */
  private int actionType = -1;
  private int collectionId = -1;
  /**
   * Stays null unless the launch intent carries story_video_list; onClick forwards it only for
   * action type 12 and logs an error when it is missing.
   */
  private ArrayList originalVideoItems;

  /**
   * Created at field initialisation, before doOnCreate, handed to the adapter in initData, and
   * cleared from the adapter in doOnDestroy.
   */
  private CollectionAdapter$CheckStateListener checkStateListener = new ActivityCheckStateListener(this);

  // Static accessors used by the listener and task helper classes.
  public static int getSelectedCount(CollectionSelectActivity paramCollectionSelectActivity)
  {
    return paramCollectionSelectActivity.selectedCount;
  }

  public static int setSelectedCount(CollectionSelectActivity paramCollectionSelectActivity, int paramInt)
  {
    paramCollectionSelectActivity.selectedCount = paramInt;
    return paramInt;
  }

  public static TextView getNextButton(CollectionSelectActivity paramCollectionSelectActivity)
  {
    return paramCollectionSelectActivity.nextButton;
  }

  public static SelectedVideoItems getSelectedItems(CollectionSelectActivity paramCollectionSelectActivity)
  {
    return paramCollectionSelectActivity.selectedItems;
  }

  public static CollectionAdapter getAdapter(CollectionSelectActivity paramCollectionSelectActivity)
  {
    return paramCollectionSelectActivity.adapter;
  }

  public static LoadMoreAdapter getLoadMoreAdapter(CollectionSelectActivity paramCollectionSelectActivity)
  {
    return paramCollectionSelectActivity.loadMoreAdapter;
  }

  public static ArrayList getOriginalVideoItems(CollectionSelectActivity paramCollectionSelectActivity)
  {
    return paramCollectionSelectActivity.originalVideoItems;
  }

  public static void triggerLoadMore(CollectionSelectActivity paramCollectionSelectActivity)
  {
    paramCollectionSelectActivity.loadMoreVideos();
  }

  public static int getActionType(CollectionSelectActivity paramCollectionSelectActivity)
  {
    return paramCollectionSelectActivity.actionType;
  }

  @Override
  protected boolean doOnCreate(Bundle paramBundle)
  {
    super.doOnCreate(paramBundle);
    setContentView(2130903984);
    initViews();
    // initRecyclerView must run before initData, because initData passes recyclerView to
    // LoadMoreWrapper.into and would otherwise pass null.
    initRecyclerView();
    initData();
    // parseParams runs last, so actionType, collectionId and originalVideoItems are still at their
    // defaults while initData runs.
    parseParams();
    QIMReportController.reportEvent(null, DOVReportItem.create().setSlotL("album").setSlotM("create").setSlotN("video_exp"));
    return true;
  }

  private void initViews()
  {
    setTitle(2131368398);
    setLeftButton("取消", CollectionSelectActivity.this);
    this.nextButton = ((TextView)findViewById(2131297362));
    this.backButton = ((TextView)findViewById(2131297356));
    // Both lookups are null-checked, so a layout without these views leaves them unconfigured.
    if (this.nextButton != null)
    {
      this.nextButton.setVisibility(View.VISIBLE);
      // Next starts disabled; getNextButton exposes it so its state can be changed from outside
      // this class.
      this.nextButton.setEnabled(false);
      this.nextButton.setText("下一步");
      this.nextButton.setOnClickListener(CollectionSelectActivity.this);
    }
    if (this.backButton != null)
    {
      this.backButton.setOnClickListener(CollectionSelectActivity.this);
    }
  }

  private void initRecyclerView()
  {
    this.recyclerView = ((RecyclerView)findViewById(2131300523));
    this.recyclerView.setItemAnimator(null);
    GridLayoutManager localGridLayoutManager = new GridLayoutManager(this, 3);
    // The decoration's second argument, 3, matches the grid's span count; change both together.
    this.recyclerView.addItemDecoration(new SpaceItemDecoration(16, 3));
    this.recyclerView.setLayoutManager(localGridLayoutManager);
  }

  private void initData()
  {
    this.profileManager = ((QIMProfileManager)this.app.getManager(224));
    // If the manager lookup returns null, collectionManager stays null.
    if (this.profileManager != null) {
      this.collectionManager = this.profileManager.getCollectionManager();
    }
    String uid = QQStoryContext.getInstance().getCurrentUid();
    this.videoLoader = new MoreVideoLoader(uid);
    this.addReceiver = new CollectionSelectActivity$AddCollectionReceiver(this, CollectionSelectActivity.this);
    this.getCollectionsReceiver = new CollectionSelectActivity$GetCollectionsReceiver(this, CollectionSelectActivity.this);
    this.myVideoReceiver = new CollectionSelectActivity$MyVideoReceiver(this, CollectionSelectActivity.this);
    this.selectedItems = new SelectedVideoItems(this);
    this.selectedItems.resetSelection();

    this.adapter = new CollectionAdapter(getBaseContext(), this.selectedItems);
    this.adapter.setCheckStateListener(this.checkStateListener);
    // Wraps the adapter with a load-more footer and hides the no-more indicator before handing it
    // to recyclerView; the returned LoadMoreAdapter is the one onVideoDataError marks as failed.
    this.loadMoreAdapter = LoadMoreWrapper.with(this.adapter).setFooterLayout(2130903980).setShowNoMore(false).setListener(new LoadMoreListener(this)).into(this.recyclerView);

    Dispatchers.get().registerSubscriber(this.addReceiver);
    Dispatchers.get().registerSubscriber(this.getCollectionsReceiver);
    // Unlike the other two receivers, the video receiver is registered with the loader's create
    // time as an extra first argument.
    Dispatchers.get().registerSubscriber(this.videoLoader.getCreateTime(), this.myVideoReceiver);
  }

  private void parseParams()
  {
    Intent localIntent = getIntent();
    this.actionType = localIntent.getIntExtra("action_type", -1);
    this.collectionId = localIntent.getIntExtra("collection_id", -1);
    ArrayList localArrayList = localIntent.getStringArrayListExtra("story_video_list");
    if (localArrayList != null) {
      this.originalVideoItems = localArrayList;
    }
    if (QLog.isColorLevel()) {
      QLog.d("CollectionSelectActivity", 2, "parseParam mActionType : " + this.actionType);
    }
  }

  private void loadMoreVideos()
  {
    // Only asks the loader for its next page; the outcome comes back to this activity through
    // myVideoReceiver.
    this.videoLoader.loadNextPage();
  }

  @Override
  protected void doOnDestroy()
  {
    // Receivers are unregistered first, so no event is dispatched into the activity while it tears
    // down its adapter listener and selection.
    Dispatchers.get().unRegisterSubscriber(this.addReceiver);
    Dispatchers.get().unRegisterSubscriber(this.getCollectionsReceiver);
    Dispatchers.get().unRegisterSubscriber(this.myVideoReceiver);
    if (this.adapter != null) {
      this.adapter.clearCheckStateListener();
    }
    if (this.selectedItems != null) {
      this.selectedItems.release();
    }
    super.doOnDestroy();
  }

  @Override
  public void onClick(View paramView)
  {
    switch (paramView.getId())
    {
      case 2131297361:
        // Reports the cancel event, then takes the normal back-press path.
        QIMReportController.reportEvent(null, DOVReportItem.create().setSlotL("album").setSlotM("select").setSlotN("create_back"));
        doOnBackPressed();
        break;
      // This id is the one initViews looked up for nextButton.
      case 2131297362:
      {
        QIMReportController.reportEvent(null, DOVReportItem.create().setSlotL("album").setSlotM("create").setSlotN("next"));
        Intent localIntent = new Intent(this, CollectionFinishActivity.class);
        // With CLEAR_TOP and SINGLE_TOP together, an existing CollectionFinishActivity in the task
        // is reused and everything above it is cleared, instead of a second copy being stacked.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        localIntent.putExtra("action_type", this.actionType);
        // Vids and the thumbnail are sent only when the selection count is positive; with nothing
        // selected, the intent carries only the action type and any action-12 extras.
        if ((this.selectedItems != null) && (this.selectedItems.getCount() > 0))
        {
          localIntent.putStringArrayListExtra("story_video_list", this.selectedItems.getVids());
          ArrayList localArrayList = this.selectedItems.getItems();
          // The thumbnail comes from the first item after sorting by StoryVideoItem's natural
          // order, so the items must be mutually Comparable. For example, if that order ranks
          // video B before A, B's thumbnail is sent whatever order the two were picked in.
          Collections.sort(localArrayList);
          localIntent.putExtra("collection_thumb_url", ((StoryVideoItem)localArrayList.get(0)).getThumbUrl());
        }
        // For action type 12, the finish screen also receives the original vids, the collection id
        // and the collection name taken from this activity's own launch intent.
        if (this.actionType == 12)
        {
          if (this.originalVideoItems != null) {
            localIntent.putStringArrayListExtra("original_story_list", this.originalVideoItems);
          }
          else if (QLog.isColorLevel()) {
            QLog.e("CollectionSelectActivity", 2, "originalVideoItems is null");
          }
          localIntent.putExtra("collection_id", this.collectionId);
          String str = getIntent().getStringExtra("collection_name");
          if (str != null) {
            localIntent.putExtra("collection_name", str);
          }
        }
        // Request code 21 is the one doOnActivityResult checks.
        startActivityForResult(localIntent, 21);
      }
    }
  }

  @Override
  protected void doOnActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    super.doOnActivityResult(paramInt1, paramInt2, paramIntent);
    // Only a RESULT_OK return with request code 21 and non-null data is handled; anything else
    // leaves this activity open.
    if ((paramInt2 == RESULT_OK) && (paramInt1 == 21) && (paramIntent != null))
    {
      int returnedId = paramIntent.getIntExtra("collection_id", -1);
      String returnedName = paramIntent.getStringExtra("collection_name");
      int errorCode = paramIntent.getIntExtra("collection_error_code", 0);
      String errorReason = paramIntent.getStringExtra("collection_error_reason");
      int returnedActionType = paramIntent.getIntExtra("action_type", -1);
      ArrayList originalVideoIds = paramIntent.getStringArrayListExtra("original_story_list");
      ArrayList videoIds = paramIntent.getStringArrayListExtra("story_video_list");
      // A non-zero error code shows a long toast with the code and the reason; for example, code 3
      // with no reason shows code 3 and reason "unknow". The activity still finishes afterwards.
      if (errorCode != 0)
      {
        if (errorReason == null) {
          errorReason = "unknow";
        }
        QQToast.makeText(this, "失败 errorCode = " + errorCode + " 原因 =" + errorReason, 1).show();
      }
      // For action types 12 and 10 the result is relayed with error code 0 whatever errorCode is,
      // and with this activity's own actionType rather than returnedActionType.
      if ((returnedActionType == 12) || (returnedActionType == 10))
      {
        Intent localIntent = new Intent();
        localIntent.putExtra("collection_error_code", 0);
        localIntent.putExtra("collection_id", returnedId);
        localIntent.putExtra("collection_name", returnedName);
        if (videoIds != null) {
          localIntent.putStringArrayListExtra("story_video_list", videoIds);
        }
        if (originalVideoIds != null) {
          localIntent.putStringArrayListExtra("original_story_list", originalVideoIds);
        }
        localIntent.putExtra("action_type", this.actionType);
        setResult(RESULT_OK, localIntent);
      }
      // For returned action types other than 12 and 10, no result is set here before finishing.
      finish();
    }
  }

  public void onVideoDataLoaded(MoreVideoLoader$GetVideoResult paramGetVideoResult)
  {
    if (QLog.isColorLevel()) {
      QLog.d("CollectionSelectActivity", 2, "onGetDataOnUIThread, result=" + paramGetVideoResult.finished + " videos=" + paramGetVideoResult.videos + ", event.mIsFirstReq =" + paramGetVideoResult.firstPage + ", event.mIsEnd=" + !paramGetVideoResult.hasNext);
    }
    // Apart from logging, all handling of the page is left to VideoResultTask, which is given this
    // activity and the result.
    new VideoResultTask(this, paramGetVideoResult).execute(new Void[0]);
  }

  public void onVideoDataError(MoreVideoLoader$GetVideoResult paramGetVideoResult)
  {
    if (QLog.isColorLevel()) {
      QLog.d("CollectionSelectActivity", 2, "onGetDataError, result=" + paramGetVideoResult.finished + " videos=" + paramGetVideoResult.videos + ", event.mIsFirstReq =" + paramGetVideoResult.firstPage + ", event.mIsEnd=" + !paramGetVideoResult.hasNext);
    }
    // Only an unfinished result marks the footer failed; a finished result passed here changes
    // nothing.
    if (!paramGetVideoResult.finished) {
      this.loadMoreAdapter.setLoadFailed(true);
    }
  }

  @Override
  public boolean isValidate()
  {
    // The receiver counts as valid until the activity is finishing.
    return !isFinishing();
  }
}
