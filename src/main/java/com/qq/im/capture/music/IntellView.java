/*
 * A music search panel. The search button or the result title sends the typed text to
 * QIMMusicConfigManager.searchMusic with a one-based version, and the answer comes back through
 * onSearchResult. Results are posted to the UI thread, where showResults re-enables the input,
 * rebuilds a row of tag buttons and passes the music list to the grid adapter and to the item
 * given to setTagItem. Inside EditVideoActivity, construction prefills the input from the doodle's
 * text layer and searches at once. versionCount is static, so a count reported to one instance
 * changes the version cycle of all of them.
 */
package com.qq.im.capture.music;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.im.capture.QIMManager;
import com.qq.im.capture.adapter.MusicProviderGridAdapter;
import com.qq.im.capture.data.DoodleMusicCategoryItem;
import com.tencent.biz.qqstory.takevideo.EditDoodleExport;
import com.tencent.biz.qqstory.takevideo.EditVideoActivity;
import com.tencent.biz.qqstory.takevideo.EditVideoDoodle;
import com.tencent.biz.qqstory.takevideo.doodle.layer.TextLayer;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.AdapterView;
import com.tencent.widget.AdapterView$OnItemLongClickListener;
import com.tencent.widget.GridView;

import java.util.ArrayList;
import java.util.List;

import unnamed.SearchResultRunnable;

public class IntellView
  extends LinearLayout
  implements View.OnClickListener, QIMMusicConfigManager.SearchResultListener, AdapterView$OnItemLongClickListener
{
  /**
   * Number of versions the title click cycles through; onSearchResult replaces it with any
   * positive count. If it shrinks below the current version, the next click still lands in range:
   * version 3 with a new count of 2 gives (3 + 1) % 2 = 0.
   */
  private static volatile int versionCount = 4;
  private Button searchButton;
  private EditText inputEdit;
  /**
   * Taken from the count when the view is built, so a new view starts on the last version: 3 with
   * the initial count of 4, shown as v4.
   */
  private int mCurrentVersion = versionCount - 1;
  private LinearLayout resultContainer;
  private TextView resultTitle;
  private List resultTags;
  private TextView searchResultReason;
  private TextView titleView;
  public GridView tagGrid;
  private DoodleMusicCategoryItem tagItem;
  
  /**
   * Static way for other classes to reach the private showResults; the music list comes first and
   * the tags second.
   */
  public static void updateResultsOf(IntellView paramIntellView, ArrayList paramArrayList1, ArrayList paramArrayList2)
  {
    paramIntellView.showResults(paramArrayList1, paramArrayList2);
  }
  
  public IntellView(Context paramContext)
  {
    super(paramContext);
    initView(paramContext);
  }
  
  public IntellView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    initView(paramContext);
  }
  
  public IntellView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    initView(paramContext);
  }
  
  /**
   * Inflates the layout and makes this view the click listener of the title, search button and
   * reason text and the long-click listener of the grid. searchFromTextLayer runs last because its
   * search uses the views found above.
   */
  private void initView(Context paramContext)
  {
    LayoutInflater.from(paramContext).inflate(2130903975, this, true);
    this.inputEdit = ((EditText)findViewById(2131298075));
    this.resultContainer = ((LinearLayout)findViewById(2131300498));
    this.titleView = ((TextView)findViewById(2131300499));
    this.resultTitle = ((TextView)findViewById(2131300500));
    this.resultTitle.setOnClickListener(this);
    this.searchButton = ((Button)findViewById(2131300497));
    this.searchButton.setOnClickListener(this);
    this.searchResultReason = ((TextView)findViewById(2131300501));
    this.searchResultReason.setOnClickListener(this);
    this.tagGrid = ((GridView)findViewById(2131300502));
    this.tagGrid.setOnItemLongClickListener(this);
    this.tagGrid.setEmptyView(findViewById(2131297690));
    ImageView localImageView = new ImageView(paramContext);
    localImageView.setImageResource(2130837566);
    this.tagGrid.setEmptyView(localImageView);
    searchFromTextLayer();
  }
  
  @Override
  public void onClick(View paramView)
  {
    // Every click first hides the reason text.
    this.searchResultReason.setVisibility(8);
    switch (paramView.getId())
    {
    case 2131300500: 
      // The version cycles from 0 to count−1 and is shown one-based. With a count of 4, version 3
      // wraps to 0 and shows v1.
      this.mCurrentVersion = ((this.mCurrentVersion + 1) % versionCount);
      // falls through: switching the version searches again
    case 2131300497: 
    {
      // Empty input only resets the title to the current version; non-empty input starts a search
      // and locks the controls.
      String str = this.inputEdit.getText().toString();
      if (!TextUtils.isEmpty(str))
      {
        this.resultTitle.setText("推荐结果v" + (this.mCurrentVersion + 1) + "  ing...");
        ((QIMMusicConfigManager)QIMManager.getInstance().getManager(2)).searchMusic(str, null, this.mCurrentVersion + 1, this);
        // The keyboard is hidden through the window token of the context cast to Activity, so the
        // context must be an Activity when a search starts.
        InputMethodManager localInputMethodManager = (InputMethodManager)getContext().getSystemService("input_method");
        if (localInputMethodManager != null) {
          localInputMethodManager.hideSoftInputFromWindow(((Activity)getContext()).getWindow().getDecorView().getWindowToken(), 0);
        }
        // Input stays disabled until the search answers; onSearchResult enables it again, with or
        // without results.
        this.searchButton.setEnabled(false);
        this.searchButton.setText("推荐中...");
        this.inputEdit.setEnabled(false);
      }
      else
      {
        this.resultTitle.setText("推荐结果v" + (this.mCurrentVersion + 1));
      }
      break;
    }
    case 2131300501: 
      this.searchResultReason.setVisibility(8);
      break;
    case 2131301790: 
    {
      Button localButton = (Button)paramView;
      if (!TextUtils.isEmpty(this.inputEdit.getText().toString())) {}
      break;
    }
    // Only the title, search button, reason text and tag buttons have this listener; any other
    // view id throws.
    default: 
      throw new RuntimeException("WTF");
    }
  }
  
  /**
   * View changes are posted to the UI handler rather than made here, so this callback may arrive
   * off the UI thread.
   */
  @Override
  public void onSearchResult(ArrayList paramArrayList1, ArrayList paramArrayList2, int paramInt)
  {
    if (QLog.isColorLevel()) {
      QLog.d("MusicIntell", 2, "response From Network =" + paramArrayList1);
    }
    // The count is updated even when no results follow; a count of 0 keeps the last one.
    if (paramInt > 0) versionCount = paramInt;
    // A null or empty music list counts as no result even if tags came back, and those tags are
    // then not shown.
    if ((paramArrayList1 != null) && (paramArrayList1.size() > 0)) {
      ThreadManager.getUIHandler().post(new SearchResultRunnable(this, paramArrayList1, paramArrayList2));
    } else {
      // No results: the controls that onClick disabled are enabled again, as showResults does.
      ThreadManager.getUIHandler().post(new Runnable()
      {
        public void run()
        {
          IntellView.this.searchButton.setEnabled(true);
          IntellView.this.searchButton.setText("推荐");
          IntellView.this.inputEdit.setEnabled(true);
        }
      });
    }
  }
  
  /**
   * Shows why a grid cell was recommended. The long-pressed view's tag must be a
   * MusicProviderGridAdapter.ViewHolder, and its music item's mTagName becomes the reason text.
   * Returning true marks the long press as handled.
   */
  @Override
  public boolean onItemLongClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    MusicProviderGridAdapter.ViewHolder localViewHolder = (MusicProviderGridAdapter.ViewHolder)paramView.getTag();
    this.searchResultReason.setText("推荐原因：\n" + localViewHolder.musicItem.mTagName);
    this.searchResultReason.setVisibility(0);
    return true;
  }
  
  /**
   * Must be set before the first result arrives, because showResults stores the music list in this
   * item.
   */
  public void setTagItem(DoodleMusicCategoryItem paramDoodleMusicCategoryItem)
  {
    this.tagItem = paramDoodleMusicCategoryItem;
  }
  
  /**
   * Re-enables the controls that onClick locked, shows the versioned title and hides the reason.
   * It then rebuilds resultContainer from scratch: titleView goes back first and one button per
   * tag follows.
   */
  private void showResults(ArrayList paramArrayList1, ArrayList paramArrayList2)
  {
    this.searchButton.setEnabled(true);
    this.searchButton.setText("推荐");
    this.inputEdit.setEnabled(true);
    this.resultContainer.setVisibility(0);
    this.resultTitle.setVisibility(0);
    this.resultTitle.setText("推荐结果v" + (this.mCurrentVersion + 1) + ":");
    this.searchResultReason.setVisibility(8);
    this.resultTags = paramArrayList2;
    this.resultContainer.removeAllViews();
    this.resultContainer.addView(this.titleView);
    int j;
    if (paramArrayList2 != null) {
      j = paramArrayList2.size();
    } else {
      j = 0;
    }
    // tags are shown in reverse order
    for (int i = 0; i < j; i++)
    {
      // Index j - 1 - i walks backwards, so tags [a, b, c] become buttons c, b, a.
      String str = (String)paramArrayList2.get(j - 1 - i);
      Button localButton = new Button(this.resultContainer.getContext());
      LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-2, -2);
      localLayoutParams.setMargins(2, 0, 2, 0);
      localButton.setLayoutParams(localLayoutParams);
      localButton.setBackground(this.resultContainer.getContext().getResources().getDrawable(2130840882));
      localButton.setText(str);
      localButton.setGravity(17);
      // All tag buttons share this one id, which is how onClick tells their clicks apart.
      localButton.setId(2131301790);
      localButton.setPadding(2, 0, 2, 0);
      localButton.setOnClickListener(this);
      this.resultContainer.addView(localButton);
    }
    // The same list goes to tagItem and to the grid's adapter, which must be a
    // MusicProviderGridAdapter.
    this.tagItem.musicList = paramArrayList1;
    ((MusicProviderGridAdapter)this.tagGrid.getListAdapter()).setData(paramArrayList1);
  }
  
  // prefills the input with the first text of the doodle's text layer and starts a search
  private void searchFromTextLayer()
  {
    // Outside EditVideoActivity, or without a doodle part, the input stays empty and no search
    // starts.
    if ((getContext() instanceof EditVideoActivity))
    {
      EditVideoDoodle localEditVideoDoodle = (EditVideoDoodle)((EditVideoActivity)getContext()).getPartManager().getPart(EditDoodleExport.class);
      if (localEditVideoDoodle != null)
      {
        TextLayer localTextLayer = localEditVideoDoodle.getDoodleLayout().getTextLayer();
        String str = "";
        // Only the first text item is used; with none, str stays empty and the onClick below only
        // resets the title.
        if ((localTextLayer != null) && (localTextLayer.textItems.size() > 0))
        {
          str = ((TextLayer.TextItem)localTextLayer.textItems.get(0)).getTextInfo().text;
          if (str != null) {
            // Line breaks are dropped, so a text of a\nb searches for ab.
            str = str.replace("\n", "");
          }
        }
        this.inputEdit.setText(str);
        // Calling onClick in code runs the same path as a tap, so the controls stay locked until
        // onSearchResult answers.
        onClick(this.searchButton);
      }
    }
  }
}
