/*
 * Supplies the cells of the horizontal flash chat strip from a list of PluginData entries given
 * through setItems. getView sends types 1 and 2 to an ark path and every other type to a HiBoom
 * text path. Both paths inflate the same layout and switch which child views are shown, then size
 * the cell so that the first and last cells get wider outer padding. The ark path uses static
 * per-id caches of container wrappers and preview messages, shared by every adapter instance, with
 * nextUniseq numbering each new message. The selected border follows the list view's static
 * selectedPosition.
 */
package com.tencent.mobileqq.flashchat;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.BaseChatPie;
import com.tencent.mobileqq.activity.aio.item.ArkAppLoadLayout;
import com.tencent.mobileqq.activity.aio.item.ArkAppView;
import com.tencent.mobileqq.activity.aio.item.ArkFlashChatContainerWrapper;
import com.tencent.mobileqq.ark.ArkAppCenter;
import com.tencent.mobileqq.data.ArkFlashChatMessage;
import com.tencent.mobileqq.data.MessageForArkFlashChat;
import com.tencent.mobileqq.hiboom.HiBoomTextView;
import com.tencent.mobileqq.shortvideo.util.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ArkLoadCallback;
import unnamed.ArkMessageSetupTask;

public class FlashChatHorizontaScrolllListView$FlashChatHorizontalSrcollAdapter extends BaseAdapter
{
  /**
   * Container wrappers keyed by the boxed item id; static, so every adapter reuses them, and the
   * code here only adds entries.
   */
  public static HashMap wrapperCache = new HashMap();
  /**
   * Preview messages keyed by the boxed item id, created once per id and reused on every later
   * bind of that id.
   */
  public static HashMap messageCache = new HashMap();
  /**
   * Counter for the uniseq of each newly cached message; it starts at 1 and goes up by one per
   * message created.
   */
  public static int nextUniseq = 1;
  /**
   * Holder of the cell most recently bound by createArkView; each call overwrites it, so it points
   * at that cell only until the next bind.
   */
  private FlashChatHorizontaScrolllListView$FlashChatHorizontalSrcollAdapter$ViewHolder viewHolder;
  /**
   * Package-private so the list view reads it directly; while it is null, getCount reports 0
   * cells.
   */
  ArrayList items;
  private BaseChatPie chatPie;
  /**
   * Preview text for every cell; null or empty falls back to a fixed default string in both build
   * paths.
   */
  private String promptText;

  /**
   * Static accessor the list view uses to read the current prompt text when it relabels visible
   * cells.
   */
  public static String getPromptText(FlashChatHorizontaScrolllListView$FlashChatHorizontalSrcollAdapter adapter)
  {
    return adapter.promptText;
  }

  public FlashChatHorizontaScrolllListView$FlashChatHorizontalSrcollAdapter(BaseChatPie chatPie, String promptText)
  {
    this.chatPie = chatPie;
    this.promptText = promptText;
  }

  @Override
  public int getCount()
  {
    return this.items == null ? 0 : this.items.size();
  }

  @Override
  public Object getItem(int position)
  {
    // Returns null while items is null; a position outside the list makes ArrayList throw
    // IndexOutOfBoundsException.
    return this.items != null ? (FlashChatPanel$PluginData)this.items.get(position) : null;
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  public void setPromptText(String promptText)
  {
    this.promptText = promptText;
  }

  @Override
  public int getItemViewType(int position)
  {
    // A missing entry, which happens only while items is null, counts as type 1 and so takes the
    // ark path.
    FlashChatPanel$PluginData data = (FlashChatPanel$PluginData)getItem(position);
    return data != null ? data.type : 1;
  }

  @Override
  public int getViewTypeCount()
  {
    // Items use types 1, 2 and 3, so the count covers 0 to 3.
    return 4;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    View view;
    // Types 1 and 2 share the ark path; type 3 HiBoom entries, and any other value, take the text
    // path.
    if (getItemViewType(position) == 2)
      view = createArkView(position, convertView, parent);
    else if (getItemViewType(position) == 1)
      view = createArkView(position, convertView, parent);
    else
      view = createHiBoomView(position, convertView, parent);
    // Both build paths store the holder as the tag, so this cast holds. The border is set here
    // again because the HiBoom path does not set it itself.
    FlashChatHorizontaScrolllListView$FlashChatHorizontalSrcollAdapter$ViewHolder holder = (FlashChatHorizontaScrolllListView$FlashChatHorizontalSrcollAdapter$ViewHolder)view.getTag();
    if (FlashChatHorizontaScrolllListView.selectedPosition == position)
      holder.selectedBorder.setVisibility(0);
    else
      holder.selectedBorder.setVisibility(8);
    return view;
  }

  /**
   * Binds an ark or icon cell: the text view is hidden, the cell is sized by position, and then
   * either a static icon is shown (id -100001) or the cached wrapper is loaded into the ark view.
   */
  private View createArkView(int position, View convertView, ViewGroup parent)
  {
    // A null convertView means a fresh cell must be inflated. A recycled one already carries its
    // holder in the tag, so its child views are reused.
    if (convertView == null)
    {
      convertView = LayoutInflater.from(parent.getContext()).inflate(2130903329, parent, false);
      ArkAppView arkView = (ArkAppView)convertView.findViewById(2131297316);
      ArkAppLoadLayout loadLayout = (ArkAppLoadLayout)convertView.findViewById(2131297317);
      RelativeLayout selectedBorder = (RelativeLayout)convertView.findViewById(2131297997);
      ImageView icon = (ImageView)convertView.findViewById(2131297995);
      HiBoomTextView textView = (HiBoomTextView)convertView.findViewById(2131297996);
      this.viewHolder = new FlashChatHorizontaScrolllListView$FlashChatHorizontalSrcollAdapter$ViewHolder();
      this.viewHolder.root = convertView;
      this.viewHolder.arkView = arkView;
      this.viewHolder.loadLayout = loadLayout;
      this.viewHolder.selectedBorder = selectedBorder;
      this.viewHolder.icon = icon;
      this.viewHolder.textView = textView;
      convertView.setTag(this.viewHolder);
    }
    else
    {
      this.viewHolder = (FlashChatHorizontaScrolllListView$FlashChatHorizontalSrcollAdapter$ViewHolder)convertView.getTag();
    }
    // A recycled cell may come from the HiBoom path, which leaves the text view visible.
    this.viewHolder.textView.setVisibility(8);
    this.viewHolder.arkView.setClipRadius(4.0F);
    RelativeLayout.LayoutParams arkParams = (RelativeLayout.LayoutParams)this.viewHolder.arkView.getLayoutParams();
    arkParams.topMargin = ScreenUtil.dip2px(1.0F);
    arkParams.leftMargin = ScreenUtil.dip2px(1.0F);
    this.viewHolder.arkView.setLayoutParams(arkParams);
    FlashChatItem item = ((FlashChatPanel$PluginData)this.items.get(position)).payload;
    int id = item.id;
    try
    {
      // The load layout is made visible before the color is parsed, so it still shows when
      // parseColor throws on a bad string.
      this.viewHolder.loadLayout.setVisibility(0);
      this.viewHolder.loadLayout.setBkgColorNormal(Color.parseColor(item.color));
    }
    catch (Throwable e)
    {
      // an unparsable color keeps the default background
    }
    ViewGroup.LayoutParams rootParams = this.viewHolder.root.getLayoutParams();
    // The first cell gets 15dp left padding and the last cell 15dp right padding; every other side
    // is 2dp. Width adds the horizontal padding: 15+2 = 17dp at the edges and 2+2 = 4dp in the
    // middle. For example, itemWidth 200px at density 2 gives 234px at an edge and 208px in the
    // middle. A one-item list takes only the first branch.
    if (position == 0)
    {
      this.viewHolder.root.setPadding(ScreenUtil.dip2px(15.0F), ScreenUtil.dip2px(6.0F), ScreenUtil.dip2px(2.0F), ScreenUtil.dip2px(1.0F));
      rootParams.width = FlashChatHorizontaScrolllListView.itemWidth + ScreenUtil.dip2px(17.0F);
      rootParams.height = FlashChatHorizontaScrolllListView.itemHeight + ScreenUtil.dip2px(6.0F);
    }
    else if (position == this.items.size() - 1)
    {
      this.viewHolder.root.setPadding(ScreenUtil.dip2px(2.0F), ScreenUtil.dip2px(6.0F), ScreenUtil.dip2px(15.0F), ScreenUtil.dip2px(1.0F));
      rootParams.width = FlashChatHorizontaScrolllListView.itemWidth + ScreenUtil.dip2px(17.0F);
      rootParams.height = FlashChatHorizontaScrolllListView.itemHeight + ScreenUtil.dip2px(6.0F);
    }
    else
    {
      this.viewHolder.root.setPadding(ScreenUtil.dip2px(2.0F), ScreenUtil.dip2px(6.0F), ScreenUtil.dip2px(2.0F), ScreenUtil.dip2px(1.0F));
      rootParams.width = FlashChatHorizontaScrolllListView.itemWidth + ScreenUtil.dip2px(4.0F);
      rootParams.height = FlashChatHorizontaScrolllListView.itemHeight + ScreenUtil.dip2px(6.0F);
    }
    this.viewHolder.root.setLayoutParams(rootParams);
    // Insets the load layout by 1dp and shrinks it by 2dp, leaving a 1dp margin on each side of
    // the cell.
    RelativeLayout.LayoutParams loadParams = (RelativeLayout.LayoutParams)this.viewHolder.loadLayout.getLayoutParams();
    loadParams.leftMargin = ScreenUtil.dip2px(1.0F);
    loadParams.topMargin = ScreenUtil.dip2px(1.0F);
    loadParams.width = FlashChatHorizontaScrolllListView.itemWidth - ScreenUtil.dip2px(2.0F);
    loadParams.height = FlashChatHorizontaScrolllListView.itemHeight - ScreenUtil.dip2px(2.0F);
    this.viewHolder.loadLayout.setLayoutParams(loadParams);
    if (FlashChatHorizontaScrolllListView.selectedPosition == position)
      this.viewHolder.selectedBorder.setVisibility(0);
    else
      this.viewHolder.selectedBorder.setVisibility(8);
    // Id -100001 shows the entry's local icon drawable in place of the ark view and hides the load
    // layout.
    if (item.id == -100001)
    {
      ViewGroup.MarginLayoutParams iconParams = (ViewGroup.MarginLayoutParams)this.viewHolder.icon.getLayoutParams();
      iconParams.width = FlashChatHorizontaScrolllListView.itemWidth - ScreenUtil.dip2px(4.0F);
      iconParams.height = FlashChatHorizontaScrolllListView.itemHeight - ScreenUtil.dip2px(2.0F);
      iconParams.topMargin = ScreenUtil.dip2px(2.0F);
      iconParams.leftMargin = ScreenUtil.dip2px(2.0F);
      this.viewHolder.icon.setLayoutParams(iconParams);
      this.viewHolder.icon.setVisibility(0);
      this.viewHolder.icon.setImageDrawable(((FlashChatPanel$PluginData)this.items.get(position)).icon);
      this.viewHolder.arkView.setVisibility(8);
      this.viewHolder.loadLayout.setVisibility(8);
    }
    else
    {
      this.viewHolder.icon.setVisibility(8);
      this.viewHolder.arkView.setVisibility(0);
      // One wrapper per id is shared by every cell that ever shows that id, created on first use.
      ArkFlashChatContainerWrapper wrapper = (ArkFlashChatContainerWrapper)wrapperCache.get(id);
      if (wrapper == null)
      {
        wrapper = new ArkFlashChatContainerWrapper();
        wrapperCache.put(id, wrapper);
      }
      // The message is created once per id with a new uniseq and a preview-mode ark message, then
      // kept in the cache.
      MessageForArkFlashChat message = (MessageForArkFlashChat)messageCache.get(id);
      if (message == null)
      {
        message = new MessageForArkFlashChat();
        message.uniseq = nextUniseq;
        nextUniseq++;
        message.ark_app_message = new ArkFlashChatMessage();
        message.ark_app_message.preview = true;
        messageCache.put(id, message);
      }
      // The prompt is written on every bind, so the cached message carries the latest text into
      // getMeta below.
      message.ark_app_message.promptText = TextUtils.isEmpty(this.promptText) ? "乐在沟通" : this.promptText;
      message.arkContainer = wrapper;
      // The shared wrapper is reset and loaded again on each bind. The load uses meta built from
      // the message's uniseq and prompt, and a view size of itemWidth and itemHeight each less
      // 2dp, matching the load layout.
      wrapper.reset();
      wrapper.load(this.chatPie.runtime, BaseApplicationImpl.sApplication, item.appName, item.mainView, item.ver, item.id,
          message.ark_app_message.getMeta(message.uniseq, false),
          convertView.getContext().getResources().getDisplayMetrics().scaledDensity, this.chatPie.getChatMode(),
          FlashChatHorizontaScrolllListView.itemWidth - ScreenUtil.dip2px(2.0F),
          FlashChatHorizontaScrolllListView.itemHeight - ScreenUtil.dip2px(2.0F),
          FlashChatHorizontaScrolllListView.itemWidth - ScreenUtil.dip2px(2.0F),
          FlashChatHorizontaScrolllListView.itemHeight - ScreenUtil.dip2px(2.0F), message);
      FlashChatManager manager = (FlashChatManager)this.chatPie.runtime.getManager(217);
      this.viewHolder.arkView.bindWrapper(wrapper, this.viewHolder.loadLayout);
      // If the manager reports this id as loaded, an ArkMessageSetupTask for the message is posted
      // to the ark handler; otherwise an ArkLoadCallback with the same message is registered on
      // the view.
      if (manager.isArkLoaded(item.id))
        ArkAppCenter.getHandler().post(new ArkMessageSetupTask(this, message));
      else
        this.viewHolder.arkView.setCallback(new ArkLoadCallback(this, message));
    }
    return convertView;
  }

  /**
   * Binds a HiBoom cell with the same layout and holder as the ark path, showing the text view and
   * hiding the ark view. The selected border is left to getView.
   */
  private View createHiBoomView(int position, View convertView, ViewGroup parent)
  {
    FlashChatHorizontaScrolllListView$FlashChatHorizontalSrcollAdapter$ViewHolder holder;
    if (convertView == null)
    {
      convertView = LayoutInflater.from(parent.getContext()).inflate(2130903329, parent, false);
      ArkAppView arkView = (ArkAppView)convertView.findViewById(2131297316);
      ArkAppLoadLayout loadLayout = (ArkAppLoadLayout)convertView.findViewById(2131297317);
      HiBoomTextView textView = (HiBoomTextView)convertView.findViewById(2131297996);
      RelativeLayout selectedBorder = (RelativeLayout)convertView.findViewById(2131297997);
      holder = new FlashChatHorizontaScrolllListView$FlashChatHorizontalSrcollAdapter$ViewHolder();
      holder.root = convertView;
      holder.arkView = arkView;
      holder.loadLayout = loadLayout;
      holder.textView = textView;
      holder.selectedBorder = selectedBorder;
      holder.icon = (ImageView)convertView.findViewById(2131297995);
      convertView.setTag(holder);
    }
    else
    {
      holder = (FlashChatHorizontaScrolllListView$FlashChatHorizontalSrcollAdapter$ViewHolder)convertView.getTag();
    }
    holder.textView.setVisibility(0);
    holder.arkView.setVisibility(8);
    int id = ((FlashChatPanel$PluginData)this.items.get(position)).payload.id;
    ViewGroup.LayoutParams rootParams = holder.root.getLayoutParams();
    // Same padding as the ark path. Only the first cell's width adds 17dp here; the last cell and
    // the middle cells both add 4dp.
    if (position == 0)
    {
      holder.root.setPadding(ScreenUtil.dip2px(15.0F), ScreenUtil.dip2px(6.0F), ScreenUtil.dip2px(2.0F), ScreenUtil.dip2px(1.0F));
      rootParams.width = FlashChatHorizontaScrolllListView.itemWidth + ScreenUtil.dip2px(17.0F);
      rootParams.height = FlashChatHorizontaScrolllListView.itemHeight + ScreenUtil.dip2px(6.0F);
    }
    else if (position == this.items.size() - 1)
    {
      rootParams.width = FlashChatHorizontaScrolllListView.itemWidth + ScreenUtil.dip2px(4.0F);
      rootParams.height = FlashChatHorizontaScrolllListView.itemHeight + ScreenUtil.dip2px(6.0F);
      holder.root.setPadding(ScreenUtil.dip2px(2.0F), ScreenUtil.dip2px(6.0F), ScreenUtil.dip2px(15.0F), ScreenUtil.dip2px(1.0F));
    }
    else
    {
      rootParams.width = FlashChatHorizontaScrolllListView.itemWidth + ScreenUtil.dip2px(4.0F);
      rootParams.height = FlashChatHorizontaScrolllListView.itemHeight + ScreenUtil.dip2px(6.0F);
      holder.root.setPadding(ScreenUtil.dip2px(2.0F), ScreenUtil.dip2px(6.0F), ScreenUtil.dip2px(2.0F), ScreenUtil.dip2px(1.0F));
    }
    holder.root.setLayoutParams(rootParams);
    // Load layout and text view take the full item size, with no 2dp inset as in the ark path.
    ViewGroup.LayoutParams loadParams = holder.loadLayout.getLayoutParams();
    loadParams.width = FlashChatHorizontaScrolllListView.itemWidth;
    loadParams.height = FlashChatHorizontaScrolllListView.itemHeight;
    holder.loadLayout.setLayoutParams(loadParams);
    ViewGroup.MarginLayoutParams textParams = (ViewGroup.MarginLayoutParams)holder.textView.getLayoutParams();
    textParams.width = FlashChatHorizontaScrolllListView.itemWidth;
    textParams.height = FlashChatHorizontaScrolllListView.itemHeight;
    textParams.topMargin = ScreenUtil.dip2px(1.5F);
    textParams.leftMargin = ScreenUtil.dip2px(1.0F);
    // Reset runs before the new style, id and size are applied, since a recycled cell may still
    // hold another entry's state.
    holder.textView.reset();
    holder.textView.setLayoutParams(textParams);
    holder.textView.setBackgroundColor("#FFFBFAFA");
    holder.textView.setBGStrokeColor("#FFEBEBEB");
    holder.textView.setHiBoom(id);
    // Size is the smaller item side, e.g. itemWidth 285 and itemHeight 175 give 175.
    holder.textView.setSize(Math.min(FlashChatHorizontaScrolllListView.itemHeight, FlashChatHorizontaScrolllListView.itemWidth));
    holder.textView.setText(TextUtils.isEmpty(this.promptText) ? "乐在沟通" : this.promptText);
    return convertView;
  }

  /**
   * Replaces the list without notifying observers; the list view refreshes through
   * notifyDataSetChanged in restoreScrollPosition.
   */
  public void setItems(ArrayList items)
  {
    this.items = items;
  }
}
