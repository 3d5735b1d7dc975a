/*
 * A horizontal strip of flash chat styles that is attached to a chat pie, added above an anchor
 * view on show, and removed on hide. loadPlugins turns FlashChatManager items and HiBoomManager
 * items into PluginData of types 1, 2 and 3 for the adapter. The chosen entry is saved through
 * FlashChatManager as "type:id" text, with type 0 for ark entries and 1 for HiBoom ones, and read
 * back to set selectedPosition. Cell size, the selected position and per-account scroll offsets
 * are static, so every instance of the strip shares them. attachToChatPie must run before show,
 * onItemClick or restoreScrollPosition, which read chatPie and the adapter.
 */
package com.tencent.mobileqq.flashchat;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.image.URLDrawable;
import com.tencent.image.URLDrawable$URLDrawableOptions;
import com.tencent.mobileqq.activity.BaseChatPie;
import com.tencent.mobileqq.ark.ArkAppCenter;
import com.tencent.mobileqq.hiboom.HiBoomItem;
import com.tencent.mobileqq.hiboom.HiBoomManager;
import com.tencent.mobileqq.shortvideo.util.ScreenUtil;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.HorizontalListView;
import com.tencent.widget.HorizontalListView$OnScrollLinstener;
import com.tencent.widget.HorizontalListView$OnScrollStateChangedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import unnamed.HideListTask;
import unnamed.RefreshPreviewTask;
import unnamed.RestoreScrollTask;

public class FlashChatHorizontaScrolllListView extends HorizontalListView
  implements AdapterView.OnItemClickListener, HorizontalListView$OnScrollLinstener, HorizontalListView$OnScrollStateChangedListener
{
  /**
   * Static, so the adapter reads it to decide which cell shows the selected border.
   */
  static int selectedPosition;
  private static int savedPosition = -1;
  /**
   * Scroll offset per current account uin, recorded on each item click and applied again by
   * restoreScrollPosition.
   */
  private static HashMap scrollPositions = new HashMap();
  /**
   * Both stay -1 until the first show computes them from the screen width.
   */
  static int itemWidth = -1;
  static int itemHeight = -1;
  private BaseChatPie chatPie;
  /**
   * The input hint saved by show, put back by hide.
   */
  private CharSequence savedHint;
  /**
   * Set true at the end of restoreScrollPosition and false in hide; while it is true, show does
   * nothing.
   */
  private boolean showing;
  public FlashChatHorizontaScrolllListView$FlashChatHorizontalSrcollAdapter adapter = null;
  QQToast toast = null;

  public FlashChatHorizontaScrolllListView(Context context)
  {
    super(context);
  }

  public FlashChatHorizontaScrolllListView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public boolean isShowing()
  {
    return this.showing;
  }

  public boolean hasSelectionData()
  {
    // True only when the strip is attached and FlashChatManager holds a non-empty selection
    // string.
    return (this.chatPie != null) && (!TextUtils.isEmpty(((FlashChatManager)this.chatPie.runtime.getManager(217)).getSelection()));
  }

  @Override
  public void onScrollStateChanged(int state)
  {
    // Only scroll state 4097 is acted on; every other state is ignored.
    if (state == 4097)
      ArkAppCenter.getHandler().post(new RestoreScrollTask(this));
  }

  @Override
  public void onScrollIdle()
  {
  }

  public void attachToChatPie(BaseChatPie pie)
  {
    // Mode 2 is View.OVER_SCROLL_NEVER. The adapter starts with the input box's current text as
    // its preview prompt.
    setOverScrollMode(2);
    this.adapter = new FlashChatHorizontaScrolllListView$FlashChatHorizontalSrcollAdapter(pie, pie.inputBox.getText().toString());
    setBackground(new FlashChatBgDrawable(-50331649));
    this.chatPie = pie;
    setOnScrollStateChangedListener(this);
    setOnScrollListener(this);
    setAdapter(this.adapter);
    setOnItemClickListener(this);
    loadPlugins(pie);
  }

  // The saved selection has the form "type:id"; missing or malformed parts become 0.
  private int[] parseSelection(FlashChatManager manager)
  {
    // Examples: "1:37" gives {1, 37}; "2:x" gives {2, 0}; "0:" splits to one part and gives {0,
    // 0}. A negative id such as "0:-1" fails isDigitsOnly and becomes 0. A digit string beyond int
    // range makes parseInt throw NumberFormatException.
    String selection = manager.getSelection();
    String[] parts;
    int type;
    int id;
    if ((!TextUtils.isEmpty(selection)) && ((parts = selection.split(":")).length == 2) && (!TextUtils.isEmpty(parts[0])) && (TextUtils.isDigitsOnly(parts[0])))
    {
      type = Integer.parseInt(parts[0]);
      id = (!TextUtils.isEmpty(parts[1])) && (TextUtils.isDigitsOnly(parts[1])) ? Integer.parseInt(parts[1]) : 0;
    }
    else
    {
      id = 0;
      type = 0;
    }
    return new int[] { type, id };
  }

  /**
   * Builds the adapter list and returns true only when it holds at least two entries.
   */
  private boolean loadPlugins(BaseChatPie pie)
  {
    FlashChatManager manager = (FlashChatManager)pie.runtime.getManager(217);
    ArrayList items = manager.getItems();
    int[] selection = parseSelection(manager);
    int selectedType = selection[0];
    int selectedId = selection[1];
    ArrayList plugins = new ArrayList();
    for (int i = 0; i < items.size(); i++)
    {
      FlashChatItem item = (FlashChatItem)items.get(i);
      FlashChatPanel$PluginData data = new FlashChatPanel$PluginData();
      data.itemId = item.id;
      // Ids other than -100000 and -100001 become type 2 with an icon downloaded from iconUrl;
      // those two ids get a local drawable and type 1.
      if ((item.id != -100000) && (item.id != -100001))
      {
        data.type = 2;
        URLDrawable drawable = URLDrawable.getDrawable(item.iconUrl, URLDrawable$URLDrawableOptions.obtain());
        drawable.startDownload();
        data.icon = drawable;
      }
      else
      {
        data.icon = getContext().getResources().getDrawable(2130841373);
        data.type = 1;
      }
      data.description = "插件描述内容";
      data.title = item.name;
      data.checked = false;
      data.payload = item;
      // Entries with id -100000 are dropped here; both remaining branches add the entry the same
      // way.
      if (item.id != -100000)
      {
        if (item.id == -100001)
        {
          if ((selectedType == 0) && (selectedId == item.id))
            selectedPosition = plugins.size();
          plugins.add(data);
        }
        else
        {
          if ((selectedType == 0) && (selectedId == item.id))
            selectedPosition = plugins.size();
          plugins.add(data);
        }
      }
    }
    // HiBoom entries are appended after the flash chat ones as type 3, skipping id -100001.
    for (HiBoomItem item : (Vector<HiBoomItem>)((HiBoomManager)pie.runtime.getManager(220)).items)
    {
      if (item.id != -100001)
      {
        FlashChatPanel$PluginData data = new FlashChatPanel$PluginData();
        data.type = 3;
        data.itemId = item.id;
        data.payload = item;
        if ((selectedType == 1) && (selectedId == item.id))
          selectedPosition = plugins.size();
        plugins.add(data);
      }
    }
    this.adapter.setItems(plugins);
    return (plugins.size() != 1) && (plugins.size() != 0);
  }

  public void show(BaseChatPie pie, RelativeLayout layout, int anchorId)
  {
    if (!this.showing)
    {
      // A list of 0 or 1 entries is rebuilt first; if it still has fewer than two, a toast is
      // shown and the strip stays hidden.
      if (((this.adapter.items.size() == 0) || (this.adapter.items.size() == 1)) && (!loadPlugins(pie)))
      {
        QQToast.makeText(pie.getContext(), 0, "数据加载中，请稍候再试。", 0).show();
        return;
      }
      if ((itemHeight == -1) && (itemWidth == -1))
      {
        // About 3.5 cells fit across the screen. For example, screenWidth 1080 at density 3 gives
        // (1080 - 81) / 3.5 = 285, and height 285 * 123 / 200 = 175 after truncation.
        itemWidth = (int)((ScreenUtil.screenWidth - ScreenUtil.dip2px(27.0F)) / 3.5F);
        itemHeight = (int)(itemWidth * 123.0F / 200.0F);
      }
      String prompt = pie.getInputPrompt();
      if (prompt != null)
        this.adapter.setPromptText(prompt);
      int height = itemHeight + ScreenUtil.dip2px(6.0F);
      // Width -1 is MATCH_PARENT and rule 2 is RelativeLayout.ABOVE, placing the strip just above
      // the anchor view.
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, height);
      params.addRule(2, anchorId);
      layout.addView(this, params);
      int[] selection = parseSelection((FlashChatManager)pie.runtime.getManager(217));
      int selectedType = selection[0];
      int selectedId = selection[1];
      ArrayList items = this.adapter.items;
      // Defaults to the first cell, then the first entry matching the saved selection wins. A type
      // 1 entry matches only when both the saved id and its own itemId are 0.
      selectedPosition = 0;
      for (int i = 0; i < items.size(); i++)
      {
        FlashChatPanel$PluginData data = (FlashChatPanel$PluginData)items.get(i);
        if ((data.type == 2) && (selectedType == 0) && (selectedId == data.itemId))
        {
          selectedPosition = i;
          break;
        }
        if ((data.type == 3) && (selectedType == 1) && (selectedId == data.itemId))
        {
          selectedPosition = i;
          break;
        }
        if ((data.type == 1) && (selectedId == 0) && (selectedId == data.itemId))
        {
          selectedPosition = i;
          break;
        }
      }
      setSelection(selectedPosition);
      ((ImageView)this.chatPie.rootView.findViewById(2131297281)).setImageResource(2130839435);
      // The current hint must be saved before it is replaced, so that hide can restore it.
      this.savedHint = pie.inputBox.getHint();
      pie.inputBox.setHint("输入文字，预览闪字效果");
      // Besides scrolling, this also marks the strip as showing.
      restoreScrollPosition();
    }
  }

  public void hide(BaseChatPie pie, RelativeLayout layout)
  {
    pie.inputBox.setHint(this.savedHint);
    FlashChatManager manager = (FlashChatManager)pie.runtime.getManager(217);
    // A HideListTask is posted to the ark handler with a 200 ms delay, and the strip is removed
    // from the layout at once.
    ArkAppCenter.getHandler().postDelayed(new HideListTask(this), 200L);
    layout.removeView(this);
    this.showing = false;
  }

  public void restoreScrollPosition()
  {
    // Rebinds all cells, which picks up a new item list, prompt or selectedPosition, before
    // scrolling to the offset stored for the current account.
    if (this.adapter != null)
      this.adapter.notifyDataSetChanged();
    Integer position = (Integer)scrollPositions.get(this.chatPie.runtime.getCurrentAccountUin());
    if (position != null)
    {
      scrollToOffset(position.intValue());
      if (QLog.isColorLevel())
        QLog.d("HorizontalListView", 2, "scrollto [" + position + "]");
    }
    this.showing = true;
  }

  /**
   * Stores the new prompt and posts a RefreshPreviewTask 200 ms later. It also relabels the
   * visible HiBoom cells at once.
   */
  public void setPreviewText(String text)
  {
    if (this.adapter != null)
    {
      this.adapter.setPromptText(text);
      ArkAppCenter.getHandler().postDelayed(new RefreshPreviewTask(this), 200L);
      int first = getFirstVisiblePosition();
      int last = getLastVisiblePosition();
      for (int i = first - 1; i <= last; i++)
      {
        // The loop starts one before the first visible position; getChildAt(-1) returns null, so
        // that index is skipped.
        View child = getChildAt(i - first);
        if (child != null)
        {
          FlashChatHorizontaScrolllListView$FlashChatHorizontalSrcollAdapter$ViewHolder holder = (FlashChatHorizontaScrolllListView$FlashChatHorizontalSrcollAdapter$ViewHolder)child.getTag();
          // Only HiBoom cells keep their text view visible, since the ark path hides it.
          if (holder.textView.getVisibility() == 0)
            holder.textView.setText(TextUtils.isEmpty(FlashChatHorizontaScrolllListView$FlashChatHorizontalSrcollAdapter.getPromptText(this.adapter)) ? "乐在沟通" : FlashChatHorizontaScrolllListView$FlashChatHorizontalSrcollAdapter.getPromptText(this.adapter));
        }
      }
    }
  }

  /**
   * Moves the selection border to the clicked cell, records the scroll offset for the current
   * account, and updates an image in the chat pie by whether the item id is -100001. It then saves
   * the choice through the handler for the item's type; types 1 and 2 share the ark handler.
   */
  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id)
  {
    int viewType = parent.getAdapter().getItemViewType(position);
    View selectedView = parent.getSelectedView();
    if (selectedView != null)
    {
      ((RelativeLayout)selectedView.findViewById(2131297997)).setVisibility(8);
      FlashChatHorizontaScrolllListView$FlashChatHorizontalSrcollAdapter$ViewHolder holder = (FlashChatHorizontaScrolllListView$FlashChatHorizontalSrcollAdapter$ViewHolder)selectedView.getTag();
      if (holder.icon != null)
        holder.icon.setBackgroundResource(2130844292);
    }
    setSelection(position);
    selectedPosition = position;
    // The offset is read after setSelection, so it reflects the position once the clicked cell is
    // selected.
    scrollPositions.put(this.chatPie.runtime.getCurrentAccountUin(), Integer.valueOf(getScrollOffset()));
    View newSelectedView = parent.getSelectedView();
    if (newSelectedView != null)
      ((RelativeLayout)newSelectedView.findViewById(2131297997)).setVisibility(0);
    if (((FlashChatPanel$PluginData)parent.getAdapter().getItem(position)).payload.id == -100001)
      ((ImageView)this.chatPie.rootView.findViewById(2131297281)).setImageResource(2130839433);
    else
      ((ImageView)this.chatPie.rootView.findViewById(2131297281)).setImageResource(2130839436);
    if (viewType == 2)
      handleArkItemClick(parent, position);
    else if (viewType == 3)
      handleHiBoomItemClick(parent, position);
    else if (viewType == 1)
      handleArkItemClick(parent, position);
  }

  /**
   * Saves "0:id", or "0:-1" when the entry or its payload is missing. Only when the input box
   * holds text does it reset the input state and hide the strip.
   */
  private void handleArkItemClick(AdapterView parent, int position)
  {
    StringBuilder builder = new StringBuilder();
    FlashChatPanel$PluginData item = (FlashChatPanel$PluginData)parent.getAdapter().getItem(position);
    builder.append(0);
    builder.append(":");
    if (item == null)
      builder.append(-1);
    else if (item.payload == null)
      builder.append(-1);
    else
      builder.append(item.payload.id);
    ((FlashChatManager)this.chatPie.runtime.getManager(217)).saveSelection(builder.toString());
    if (this.chatPie.inputBox.getText().toString().isEmpty())
    {
      if ((item == null) || (item.payload == null) || (item.payload.id != -100001))
      {
      }
    }
    else
    {
      this.chatPie.resetInputState();
      if (isShowing())
        hide(this.chatPie, (RelativeLayout)this.chatPie.rootView.findViewById(2131297271));
    }
  }

  /**
   * Saves "1:id", or "1:-1" without a payload, then resets the input and hides the strip only when
   * the input box holds text.
   */
  private void handleHiBoomItemClick(AdapterView parent, int position)
  {
    StringBuilder builder = new StringBuilder();
    FlashChatPanel$PluginData item = (FlashChatPanel$PluginData)parent.getAdapter().getItem(position);
    builder.append(1);
    builder.append(":");
    if (item.payload == null)
      builder.append(-1);
    else
      builder.append(item.payload.id);
    ((FlashChatManager)this.chatPie.runtime.getManager(217)).saveSelection(builder.toString());
    if (!this.chatPie.inputBox.getText().toString().isEmpty())
    {
      this.chatPie.resetInputState();
      if (isShowing())
        hide(this.chatPie, (RelativeLayout)this.chatPie.rootView.findViewById(2131297271));
    }
  }
}
