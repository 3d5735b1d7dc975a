/*
 * Activity for picking several contacts (from recent conversations, a contact search or a separate
 * sub selector) to send a photo or video to. The chosen contacts appear as a one-row grid, and the
 * list goes to a static callback set by launch. The view and data setup runs in a fixed order in
 * doOnCreate. Each change to the selection ends in onItemRemoved, which refreshes the adapters,
 * grid width and send button. itemCache maps each "uin_uinType" key to a single SelectedItem
 * object, so the same contact reached by different paths stays one object. Sending finishes the
 * activity and then calls sendResult, which reorders and filters the list before invoking the
 * callback.
 */
package com.tencent.mobileqq.activity.mutilSelect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import com.tencent.mobileqq.app.IphoneTitleBarActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.biz.qqstory.boundaries.extension.qqstory.support.report.QimReportUtils;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.common.config.AppSetting;
import com.tencent.mobileqq.app.FriendsManager;
import com.tencent.mobileqq.app.proxy.RecentUserProxy;
import com.tencent.mobileqq.data.Friends;
import com.tencent.mobileqq.data.RecentUser;
import com.tencent.mobileqq.filemanager.util.FMToastUtil;
import com.tencent.mobileqq.search.fragment.ContactSearchFragment;
import com.tencent.mobileqq.search.model.IContactSearchModel;
import com.tencent.mobileqq.search.presenter.ContactSearchResultPresenter$OnActionListener;
import com.tencent.mobileqq.shortvideo.util.ScreenUtil;
import com.tencent.mobileqq.statistics.QIMReportController;
import com.tencent.mobileqq.statistics.reportitem.QIMReadWriteReportItem;
import com.tencent.mobileqq.utils.ContactUtils;
import com.tencent.mobileqq.widget.CustomHorizontalScrollView;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.immersive.ImmersiveUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.BottomBarUpdateRunnable;
import unnamed.ContentViewPostRunnable;
import unnamed.GridItemClickListener;
import unnamed.GridUpdateRunnable;
import unnamed.SearchEditorActionListener;
import unnamed.SearchFocusChangeListener;
import unnamed.SearchKeyListener;
import unnamed.SearchTextWatcher;

public class MutilSelectManager
  extends IphoneTitleBarActivity
  implements View.OnClickListener, IDataChange, ContactSearchResultPresenter$OnActionListener
{
  /**
   * Static because an Intent cannot carry it: launch sets it, doOnCreate, initSelectedItem and
   * sendResult read it, and doOnDestroy clears it.
   */
  public static MutilSelectManager$MutilSelectedResult resultCallback;
  protected float density;
  private View bottomBar;
  private Button sendButton;
  private EditText searchEditText;
  private GridView selectedGridView;
  private ImageView thumbImageView;
  private TextView titleView;
  BlurContext blurContext;
  private GridViewAdapter gridAdapter;
  /**
   * Kept so sendResult can find this exact object in the selection and move it to the front.
   */
  private MutilSelectManager$SelectedItem initialItem;
  private NoScrollListview recentListView;
  private RecentAdapter recentAdapter;
  public ContactSearchFragment contactSearchFragment;
  private CustomHorizontalScrollView scrollView;
  protected String thumbPath;
  /**
   * The ordered selection, handed to GridViewAdapter at construction and sent as parcelables to
   * SubSelector; its size drives the grid columns, the grid width and the send button label.
   */
  public ArrayList selectedItems;
  /**
   * SelectedItem does not override equals, so list contains and remove match by identity. Looking
   * items up here by key (for example "12345_0") is what lets a recent entry, a search hit and a
   * sub-selector result for the same contact resolve to one object.
   */
  protected HashMap itemCache;
  /**
   * Recent contacts in the order the recent-user proxy returns them, rebuilt by loadRecentUsers
   * and given to RecentAdapter; when it is empty, the empty-recent view is shown.
   */
  protected LinkedHashMap recentItems;
  private View searchResultView;
  private TextView leftView;
  protected boolean isVideo;
  private View emptyRecentView;
  private TextView rightView;
  private TextView rightExtraView;
  /**
   * doOnActivityResult checks this code before passing any other request code on to
   * storyController.
   */
  protected int subSelectorRequestCode = 1001;
  private int minValidUin = 10000;
  /**
   * Created in doOnCreate and consulted for the selection limit, the story part of the result and
   * any activity results it recognises.
   */
  public StoryMultiSelectController storyController = null;
  public boolean enabled = true;
  public InputMethodManager inputMethodManager = null;
  
  /**
   * These static accessors take the manager as an argument so that code outside this class can
   * reach its private views, adapter and blur context and trigger a search refresh.
   */
  public static View getBottomBar(MutilSelectManager manager)
  {
    return manager.bottomBar;
  }
  
  public static EditText getSearchEditText(MutilSelectManager manager)
  {
    return manager.searchEditText;
  }
  
  public static GridViewAdapter getGridAdapter(MutilSelectManager manager)
  {
    return manager.gridAdapter;
  }
  
  public static CustomHorizontalScrollView getScrollView(MutilSelectManager manager)
  {
    return manager.scrollView;
  }
  
  public static void updateSearchResult(MutilSelectManager manager)
  {
    manager.refreshSearchResult();
  }
  
  public static BlurContext getBlurContext(MutilSelectManager manager)
  {
    return manager.blurContext;
  }
  
  public static View getSearchResultView(MutilSelectManager manager)
  {
    return manager.searchResultView;
  }
  
  /**
   * The callback is stored before the activity starts, because doOnCreate finishes immediately if
   * it is null.
   */
  public static void launch(Activity activity, MutilSelectManager$MutilSelectedResult callback, Intent intent)
  {
    resultCallback = callback;
    Intent launchIntent = new Intent(activity, MutilSelectManager.class);
    // Only these five extras are copied from the caller's intent; missing ints become 0 and a
    // missing boolean becomes false.
    launchIntent.putExtra("VIDEO_LOCATE_DESCRIPTION", intent.getStringExtra("VIDEO_LOCATE_DESCRIPTION"));
    launchIntent.putExtra("VIDEO_LOCAL_LONGITUDE", intent.getIntExtra("VIDEO_LOCAL_LONGITUDE", 0));
    launchIntent.putExtra("VIDEO_LOCAL_LATITUDE", intent.getIntExtra("VIDEO_LOCAL_LATITUDE", 0));
    launchIntent.putExtra("display_type", intent.getIntExtra("display_type", 0));
    launchIntent.putExtra("VIDEO_HAS_TAG", intent.getBooleanExtra("VIDEO_HAS_TAG", false));
    // The caller gets the outcome under request code 21: -1 after a send, 0 after the left title
    // button.
    activity.startActivityForResult(launchIntent, 21);
  }
  
  @Override
  protected void doOnDestroy()
  {
    // Dropping the static reference means a later launch must supply a fresh callback, and it
    // stops this screen from holding on to the old one.
    resultCallback = null;
    if (this.gridAdapter != null) {
      this.gridAdapter.destroy();
    }
    if (this.recentAdapter != null) {
      this.recentAdapter.destroy();
    }
    super.doOnDestroy();
    if (this.storyController != null) {
      this.storyController.onDestroy();
    }
  }
  
  @Override
  protected boolean doOnCreate(Bundle bundle)
  {
    // With no callback there is nowhere to deliver the selection, so the activity finishes before
    // any view is built.
    if (resultCallback == null)
    {
      QLog.e("MutilSelectManager", 1, "callback is null! finish activity!");
      finish();
      return false;
    }
    setTheme(2131493176);
    super.doOnCreate(bundle);
    setContentView(2130904914);
    Intent intent = getIntent();
    int displayType = 0;
    if (intent != null)
    {
      intent.getStringExtra("fake_vid");
      displayType = intent.getIntExtra("display_type", 0);
    }
    // display_type from the launch intent, or 0 when absent, becomes the controller's mode.
    this.storyController = new StoryMultiSelectController(this, 1010, 1029, intent);
    this.storyController.mode = displayType;
    // These collections must exist before initViews, because the grid adapter is built with
    // selectedItems there and loadRecentUsers fills recentItems and itemCache.
    this.selectedItems = new ArrayList<>();
    this.recentItems = new LinkedHashMap<>();
    this.itemCache = new HashMap<>();
    this.density = getResources().getDisplayMetrics().density;
    this.isVideo = resultCallback.isVideo();
    // Order matters: initViews finds the views that the other steps use, and initRecentList fills
    // itemCache before initSelectedItem, so an initial contact that is also a recent one reuses
    // the recent object.
    initViews();
    initTitleBar();
    initRecentList();
    initSearchEditText();
    initGridListener();
    initSelectedItem();
    BaseApplicationImpl.getApplication().getSharedPreferences(this.app.getCurrentAccountUin(), 0).getBoolean("AIO_MUTILE_SEND_QQSTORY_CHECKED", false);
    this.storyController.initViews(bundle);
    // This first call to onItemRemoved draws the grid, empty-recent view and send button for the
    // selection seeded above.
    onItemRemoved();
    View contentView = findViewById(2131304100);
    if (contentView != null) {
      contentView.post(new ContentViewPostRunnable(this, contentView));
    }
    // 16 is the platform's SOFT_INPUT_ADJUST_RESIZE, so the window resizes rather than being
    // covered when the keyboard opens.
    getWindow().setSoftInputMode(16);
    return true;
  }
  
  @Override
  protected void doOnResume()
  {
    super.doOnResume();
    this.storyController.onResume();
  }
  
  private void initSelectedItem()
  {
    this.thumbPath = resultCallback.getThumbPath();
    this.blurContext = BlurContext.getBlurContext(this.thumbPath, getActivity());
    this.initialItem = resultCallback.getInitialItem();
    if (this.initialItem != null)
    {
      // The display name is looked up again from the app's contact data, replacing whatever the
      // callback provided.
      this.initialItem.displayName = ContactUtils.getDisplayName(this.app, this.initialItem.uin, this.initialItem.uinType);
      String key = this.initialItem.uin + "_" + this.initialItem.uinType;
      // For example, if key "12345_0" was cached by loadRecentUsers, the recent object replaces
      // the callback's one, so the grid and the recent list share a single item.
      if (this.itemCache.containsKey(key)) {
        this.initialItem = (MutilSelectManager$SelectedItem) this.itemCache.get(key);
      }
      this.selectedItems.add(this.initialItem);
      this.itemCache.put(key, this.initialItem);
    }
  }
  
  private void initRecentList()
  {
    loadRecentUsers();
    // RecentAdapter receives both the recent map and the live selection.
    this.recentAdapter = new RecentAdapter(this, this, this.recentListView, this.app, this.recentItems, this.selectedItems);
    this.recentListView.setAdapter(this.recentAdapter);
  }
  
  private void initGridListener()
  {
    this.selectedGridView.setOnItemClickListener(new GridItemClickListener(this));
  }
  
  @Override
  public void onAction(View view)
  {
    // Runs when a search result is acted on; the result's model is stored in the view's tag, and a
    // view without one is ignored.
    IContactSearchModel model = (IContactSearchModel) view.getTag(2131296455);
    if (model != null)
    {
      String uin = model.getUin();
      int uinType = model.getUinType();
      // A contact already selected, with the same type and a uin equal ignoring case, is left as
      // it is and nothing is refreshed.
      Iterator iterator = this.selectedItems.iterator();
      while (iterator.hasNext())
      {
        MutilSelectManager$SelectedItem selected = (MutilSelectManager$SelectedItem) iterator.next();
        if ((selected.uinType == uinType) && (selected.uin.equalsIgnoreCase(uin))) {
          return;
        }
      }
      String key = uin + "_" + uinType;
      MutilSelectManager$SelectedItem item;
      if (this.itemCache.containsKey(key))
      {
        item = (MutilSelectManager$SelectedItem) this.itemCache.get(key);
      }
      else
      {
        item = new MutilSelectManager$SelectedItem();
        item.uinType = uinType;
        item.uin = uin;
        item.displayName = String.valueOf(model.getTitle());
      }
      // The item is cached before the limit check, so a refused contact still gets its cache
      // entry.
      this.itemCache.put(key, item);
      // The cap grows with the story selections: with 2 story entries the limit is 12, so a 13th
      // contact is refused with a toast.
      int limit = this.storyController.getSelectedCount() + 10;
      if (this.selectedItems.size() >= limit)
      {
        FMToastUtil.showToast(getString(2131368121));
        return;
      }
      this.selectedItems.add(item);
      refreshSendButton();
      hideSearch();
      onItemRemoved();
    }
  }
  
  private void updateGridLayout(boolean delayedUpdate)
  {
    // One column per item keeps the grid in a single row. Each item takes (40 + 10) dp, so 3 items
    // at density 2.0 give a width of 300 px.
    this.selectedGridView.setNumColumns(this.selectedItems.size());
    ViewGroup.LayoutParams layoutParams = this.selectedGridView.getLayoutParams();
    layoutParams.width = ((int)((this.selectedItems.size() * 40 + this.selectedItems.size() * 10) * this.density));
    this.selectedGridView.setLayoutParams(layoutParams);
    this.gridAdapter.notifyDataSetChanged();
    // When asked, a second grid update runs 200 ms later through a fresh Handler; the bottom-bar
    // update is always posted.
    if (delayedUpdate) {
      new Handler().postDelayed(new GridUpdateRunnable(this), 200L);
    }
    this.bottomBar.post(new BottomBarUpdateRunnable(this));
  }
  
  void hideSearch()
  {
    // Called after a search pick and on back press: it hides the keyboard, empties and unfocuses
    // the box, hides the results and removes the overlay.
    this.inputMethodManager.hideSoftInputFromWindow(getWindow().peekDecorView().getWindowToken(), 0);
    this.searchEditText.setText("");
    this.searchEditText.clearFocus();
    this.searchResultView.setVisibility(View.GONE);
    removeOverlay();
  }
  
  private void refreshSearchResult()
  {
    // Nothing happens without a fragment or with an empty query; otherwise the current query is
    // simply run again.
    if ((this.contactSearchFragment == null) || (this.searchEditText == null) || (this.searchEditText.getText() == null) || (this.searchEditText.getText().toString().isEmpty())) {
      return;
    }
    // Only uins are passed, so the fragment sees a contact as selected whatever its uinType.
    List selectedUins = new ArrayList<>();
    for (MutilSelectManager$SelectedItem item : (ArrayList<MutilSelectManager$SelectedItem>) this.selectedItems) {
      selectedUins.add(item.uin);
    }
    this.contactSearchFragment.setSelectedUins(selectedUins, null);
    this.contactSearchFragment.search(this.searchEditText.getText().toString());
  }
  
  private void initSearchEditText()
  {
    // Fetched lazily here; hideSearch and dispatchTouchEvent both use this instance.
    if (this.inputMethodManager == null) {
      this.inputMethodManager = ((InputMethodManager) getSystemService("input_method"));
    }
    this.searchEditText.setOnFocusChangeListener(new SearchFocusChangeListener(this));
    this.searchEditText.setOnKeyListener(new SearchKeyListener(this));
    this.searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));
    this.searchEditText.addTextChangedListener(new SearchTextWatcher(this));
  }
  
  @Override
  public boolean dispatchTouchEvent(MotionEvent event)
  {
    // Every path still ends in super.dispatchTouchEvent, so this method only adds focus and
    // keyboard side effects and never consumes a touch.
    if (this.searchEditText == null) {
      return super.dispatchTouchEvent(event);
    }
    int[] location = new int[2];
    this.searchEditText.getLocationOnScreen(location);
    int left = location[0];
    int top = location[1];
    // The test is inclusive of the box edges: a touch exactly on the right or bottom border counts
    // as inside and changes nothing.
    if ((event.getX() < left) || (event.getX() > left + this.searchEditText.getWidth()) || (event.getY() < top) || (event.getY() > top + this.searchEditText.getHeight()))
    {
      // touches outside the search box drop its focus unless they hit the bottom bar or the search results
      if ((this.bottomBar != null) && (this.bottomBar.getVisibility() == View.VISIBLE))
      {
        int[] barLocation = new int[2];
        this.bottomBar.getLocationOnScreen(barLocation);
        int barLeft = barLocation[0];
        int barTop = barLocation[1];
        if ((event.getX() >= barLeft) && (event.getX() <= barLeft + this.bottomBar.getWidth()) && (event.getY() >= barTop) && (event.getY() <= barTop + this.bottomBar.getHeight())) {
          return super.dispatchTouchEvent(event);
        }
      }
      // Focus is cleared before the results check, so a touch on the visible results keeps only
      // the keyboard open.
      this.searchEditText.clearFocus();
      if ((this.searchResultView != null) && (this.searchResultView.getVisibility() == View.VISIBLE))
      {
        int[] resultLocation = new int[2];
        this.searchResultView.getLocationOnScreen(resultLocation);
        int resultLeft = resultLocation[0];
        int resultTop = resultLocation[1];
        if ((event.getX() >= resultLeft) && (event.getX() <= resultLeft + this.searchResultView.getWidth()) && (event.getY() >= resultTop) && (event.getY() <= resultTop + this.searchResultView.getHeight())) {
          return super.dispatchTouchEvent(event);
        }
      }
      if (this.inputMethodManager != null) {
        this.inputMethodManager.hideSoftInputFromWindow(getWindow().peekDecorView().getWindowToken(), 0);
      }
    }
    return super.dispatchTouchEvent(event);
  }
  
  public void finishWithResult(int resultCode, Intent data)
  {
    // The result is set before finishing so the caller receives it; the code after finish still
    // runs, since finishing is not immediate.
    setResult(resultCode, data);
    super.finish();
    if (this.initialItem != null) {
      BaseApplicationImpl.getApplication().getSharedPreferences(this.app.getCurrentAccountUin(), 0);
    }
  }
  
  private void initTitleBar()
  {
    // The left title view becomes a plain text button with no background or padding, and both
    // right-side views are hidden.
    this.leftView.setVisibility(View.VISIBLE);
    this.rightView.setVisibility(View.GONE);
    this.rightExtraView.setVisibility(View.GONE);
    this.leftView.setText(2131366623);
    this.leftView.setBackgroundResource(0);
    this.leftView.setPadding(0, 0, 0, 0);
    this.titleView.setText("\u53d1\u9001\u5230");
    if (AppSetting.enableTalkBack)
    {
      this.titleView.setContentDescription("\u53d1\u9001\u5230");
      this.leftView.setContentDescription(getString(2131366623));
    }
    refreshSendButton();
  }
  
  private void updateSendButton(boolean enabled)
  {
    // With 3 selected the enabled label is the send text followed by "(3)". refreshSendButton
    // disables the button only when the size is 0, so the disabled label and the accessibility
    // text match.
    int size = this.selectedItems.size();
    String text;
    if (size == 0) {
      text = "\u53d1\u9001";
    } else {
      text = "\u53d1\u9001(" + size + ")";
    }
    if (enabled)
    {
      this.sendButton.setEnabled(true);
      this.sendButton.setText(text);
    }
    else
    {
      this.sendButton.setEnabled(false);
      this.sendButton.setText("\u53d1\u9001");
    }
    if (AppSetting.enableTalkBack) {
      this.sendButton.setContentDescription(text);
    }
  }
  
  protected void refreshSendButton()
  {
    // refreshSendButton is the only caller here, so the button is enabled exactly when at least
    // one contact is selected.
    if (this.selectedItems.size() > 0) {
      updateSendButton(true);
    } else {
      updateSendButton(false);
    }
  }
  
  private void initViews()
  {
    View rootView = findViewById(2131297000);
    // In immersive mode the root is padded by the status-bar height, so the title bar sits below
    // the status bar.
    if (ImmersiveUtils.isSupporImmersive() == 1)
    {
      rootView.setFitsSystemWindows(true);
      rootView.setPadding(0, ImmersiveUtils.getStatusBarHeight(this), 0, 0);
    }
    this.titleView = ((TextView) findViewById(2131297256));
    this.leftView = ((TextView) findViewById(2131297260));
    this.leftView.setOnClickListener(this);
    this.rightView = ((TextView) findViewById(2131297261));
    this.rightExtraView = ((TextView) findViewById(2131297262));
    this.rightExtraView.setVisibility(View.GONE);
    this.sendButton = ((Button) findViewById(2131300247));
    this.sendButton.setOnClickListener(this);
    this.bottomBar = findViewById(2131300246);
    this.scrollView = ((CustomHorizontalScrollView) findViewById(2131297485));
    this.selectedGridView = ((GridView) findViewById(2131298394));
    // The grid adapter is built around selectedItems, which is why doOnCreate creates the
    // collections before calling initViews.
    this.gridAdapter = new GridViewAdapter(this, this.app, this, this.selectedGridView, this.selectedItems);
    this.selectedGridView.setAdapter(this.gridAdapter);
    this.thumbImageView = ((ImageView) findViewById(2131298396));
    this.searchResultView = findViewById(2131297012);
    this.searchResultView.setVisibility(View.GONE);
    this.searchEditText = ((EditText) findViewById(2131298258));
    this.recentListView = ((NoScrollListview) findViewById(2131300019));
    // This view opens SubSelector through onClick.
    findViewById(2131304111).setOnClickListener(this);
    this.emptyRecentView = findViewById(2131304112);
  }
  
  private void loadRecentUsers()
  {
    // Only recentItems is cleared; itemCache keeps earlier entries, so objects already in the
    // selection stay the canonical ones for their keys.
    this.recentItems.clear();
    RecentUserProxy proxy = this.app.getProxyManager().getRecentUserProxy();
    if (proxy != null)
    {
      List recentList = proxy.getRecentList(true);
      if (recentList != null)
      {
        String currentAccountUin = this.app.getCurrentAccountUin();
        for (RecentUser user : (List<RecentUser>) recentList)
        {
          if (user != null) {
            try
            {
              // A recent user is kept only when its uin is a number of at least 10000, it is not
              // the signed-in account, and its type is 0, 1 or 3000.
              if ((Long.parseLong(user.uin) >= 10000L) && (!user.uin.equals(currentAccountUin)) && ((user.type == 3000) || (user.type == 1) || (user.type == 0)))
              {
                MutilSelectManager$SelectedItem item = new MutilSelectManager$SelectedItem();
                item.uinType = user.type;
                item.uin = user.uin;
                item.troopUin = user.troopUin;
                item.displayName = ContactUtils.getDisplayName(this.app, user.uin, user.type);
                String key = item.uin + "_" + item.uinType;
                // A repeated key overwrites the value but keeps the position where the key was
                // first inserted into the LinkedHashMap.
                this.recentItems.put(key, item);
                this.itemCache.put(key, item);
              }
            }
            // users whose uin is not a number are skipped
            catch (Exception e) {}
          }
        }
      }
    }
  }
  
  @Override
  public void onItemRemoved()
  {
    // Despite its name, this is the shared refresh called after any change to the selection,
    // including additions.
    if (this.gridAdapter != null) {
      this.gridAdapter.notifyDataSetChanged();
    }
    if (this.recentAdapter != null) {
      this.recentAdapter.notifyDataSetChanged();
    }
    if (this.emptyRecentView != null)
    {
      // 8 and 0 are View.GONE and View.VISIBLE, so the empty view shows only when there are no
      // recents.
      int visibility = (this.recentItems != null) && (!this.recentItems.isEmpty()) ? 8 : 0;
      this.emptyRecentView.setVisibility(visibility);
    }
    updateGridLayout(true);
    refreshSendButton();
  }
  
  @Override
  public int getItemSize()
  {
    // The 40 dp item size matches the per-item width used in updateGridLayout.
    return ScreenUtil.dpToPx(40.0F);
  }
  
  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    // The left title view cancels: the result is 0 with no data, a report is sent, and no callback
    // is made.
    case 2131297260: 
    {
      finishWithResult(0, null);
      QIMReadWriteReportItem reportItem = new QIMReadWriteReportItem();
      reportItem.opName = "0X8008550";
      QIMReportController.report(this.app, reportItem);
      removeOverlay();
      break;
    }
    case 2131300247: 
      removeOverlay();
      // falls through to send
    case 2131297688: 
      // The report is built from its own buildSelectResult call; sendResult builds another one for
      // the callback.
      QimReportUtils.reportSend(this.storyController.buildSelectResult(), this.selectedItems.size());
      // The activity finishes with -1 before sendResult runs, and overridePendingTransition(0, 0)
      // turns off the exit animation.
      finishWithResult(-1, null);
      overridePendingTransition(0, 0);
      sendResult();
      break;
    case 2131304111: 
    {
      // The sub selector gets the current selection, the thumbnail path and the video flag; its
      // answer comes back to doOnActivityResult under subSelectorRequestCode.
      Intent intent = new Intent(this, SubSelector.class);
      intent.putParcelableArrayListExtra("selected_items", this.selectedItems);
      intent.putExtra("thumb_path", this.thumbPath);
      intent.putExtra("isvideo", this.isVideo);
      removeOverlay();
      startActivityForResult(intent, this.subSelectorRequestCode);
      break;
    }
    default: 
      break;
    }
  }
  
  @Override
  protected boolean isWrapContent()
  {
    return false;
  }
  
  @Override
  protected void doOnActivityResult(int requestCode, int resultCode, Intent data)
  {
    if (requestCode == this.subSelectorRequestCode)
    {
      // RESULT_OK keeps the user on this screen with the new selection, while 1002 also sends right away.
      if ((resultCode == Activity.RESULT_OK) || (resultCode == 1002))
      {
        // The selection is replaced completely by the returned list.
        ArrayList resultItems = data.getParcelableArrayListExtra("select_rc");
        this.selectedItems.clear();
        // An empty result clears the selection and refreshes the screen and returns, even for code
        // 1002, so nothing is sent.
        if ((resultItems == null) || (resultItems.size() == 0))
        {
          this.storyController.setSelectedItems(this.selectedItems);
          this.storyController.refreshViews(false);
          onItemRemoved();
          return;
        }
        for (MutilSelectManager$SelectedItem item : (ArrayList<MutilSelectManager$SelectedItem>) resultItems)
        {
          // Items rebuilt from a Parcel are new objects, so they are swapped for their cached
          // objects; otherwise sendResult's identity check against initialItem would never match.
          String key = item.uin + "_" + item.uinType;
          if (this.itemCache.containsKey(key))
          {
            this.selectedItems.add((MutilSelectManager$SelectedItem) this.itemCache.get(key));
          }
          else
          {
            this.selectedItems.add(item);
            this.itemCache.put(key, item);
          }
        }
        this.storyController.setSelectedItems(this.selectedItems);
        this.storyController.refreshViews(false);
        // 1002 sends at once, using the same finish and send steps as the send button.
        if (resultCode == 1002)
        {
          finishWithResult(-1, null);
          overridePendingTransition(0, 0);
          sendResult();
          return;
        }
        onItemRemoved();
      }
      return;
    }
    // Any other request code goes to storyController, which reports whether it handled the result;
    // 1002 then sends and anything else refreshes.
    if (this.storyController.onActivityResult(requestCode, resultCode, data))
    {
      if (resultCode == 1002)
      {
        finishWithResult(-1, null);
        overridePendingTransition(0, 0);
        sendResult();
        return;
      }
      onItemRemoved();
      return;
    }
    // Results that neither path recognises are only logged.
    QLog.e("MutilSelectManager", 1, "doOnActivityResult requestCode=%d not handled!", Integer.valueOf(requestCode));
  }
  
  private void sendResult()
  {
    // This result is built once and passed unchanged to the callback.
    MutilSelectManager$StorySelectResult result = this.storyController.buildSelectResult();
    boolean addToStory = result.addToStory;
    FriendsManager friendsManager = (FriendsManager) this.app.getManager(50);
    boolean hasQimFriend = false;
    boolean hasOtherFriend = false;
    // Only type-0 items that FriendsManager knows are counted, each as either a QIM friend or
    // another friend; unknown uins count as neither.
    for (MutilSelectManager$SelectedItem item : (ArrayList<MutilSelectManager$SelectedItem>) this.selectedItems)
    {
      if (item.uinType == 0)
      {
        Friends friends = friendsManager.findFriend(item.uin);
        if (friends != null)
        {
          if (friends.isQimFriend)
          {
            hasQimFriend = true;
            continue;
          }
          hasOtherFriend = true;
        }
      }
    }
    // One report item is reused: its opName changes before each report, so up to three reports are
    // sent.
    QIMReadWriteReportItem reportItem = new QIMReadWriteReportItem();
    if (addToStory) {
      reportItem.opName = "0X8008555";
    } else {
      reportItem.opName = "0X8008556";
    }
    QIMReportController.report(this.app, reportItem);
    if (hasOtherFriend)
    {
      reportItem.opName = "0X8008568";
      QIMReportController.report(this.app, reportItem);
    }
    if (hasQimFriend)
    {
      reportItem.opName = "0X8008567";
      QIMReportController.report(this.app, reportItem);
    }
    // the initially given contact is always sent first
    if (this.selectedItems.contains(this.initialItem))
    {
      this.selectedItems.remove(this.initialItem);
      this.selectedItems.add(0, this.initialItem);
    }
    // excludeStoryItems produces the list that replaces the field and is handed to the callback,
    // after the initial contact has been moved to the front.
    this.selectedItems = StoryMultiSelectController.excludeStoryItems(this.selectedItems);
    if (resultCallback != null) {
      resultCallback.onSelected(this.selectedItems, result);
    } else {
      QLog.e("MutilSelectManager", 1, "callback is null while sending");
    }
  }
  
  public void removeOverlay()
  {
    // Does nothing when either view is missing, which lets every exit path call it without checks.
    View contentView = findViewById(2131304100);
    if ((contentView != null) && ((contentView instanceof ViewGroup)))
    {
      View overlayView = findViewById(2131296652);
      if (overlayView != null) {
        ((ViewGroup) contentView).removeView(overlayView);
      }
    }
  }
  
  @Override
  public void doOnBackPressed()
  {
    // While search results are showing, back closes the search instead of leaving the screen.
    if (this.searchResultView.getVisibility() == View.VISIBLE)
    {
      hideSearch();
      return;
    }
    super.doOnBackPressed();
  }
}
