/*
 * Backs one template grid. Each cell is a 60dp TextView for a QIMTemplateItem, highlighted when
 * its id equals the static selectedTemplateId. A click does four things in order: it records the
 * item in the static selection fields, gives the selection to the template manager (QIMManager id
 * 3) and clears that item's red dot, passes the id to the provider listener, and fires event 112.
 */
package com.qq.im.capture.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qq.im.capture.QIMManager;
import com.qq.im.capture.data.QIMTemplateItem;
import com.qq.im.capture.data.TemplateGroupItem;
import com.qq.im.capture.view.ProviderView$ProviderViewListener;
import com.tencent.common.app.AppInterface;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.shortvideo.QIMPtvTemplateManager;
import com.tencent.widget.GridView;

import java.util.ArrayList;
import java.util.List;

/**
 * One grid of the template tab: a cell for each template of a group; tapping a cell selects the
 * template (kept in the statics below and in QIMPtvTemplateManager) and hands its id to the
 * provider listener. Manager events (111 to 113) redraw the grid.
 */
public class QIMPtvTemplateAdapter extends BaseAdapter implements View.OnClickListener
{
  /**
   * These fields are static, so every grid instance reads the same selection and keeps it when the
   * adapter is rebuilt.
   */
  public static int selectedGroupIndex = 0;
  public static String selectedGroupId = "0";
  public static String selectedTemplateId = "";
  /** The template picked last, its name and its place in its grid (for the flow camera's reports). */
  public static QIMTemplateItem sSelectedTemplate;
  public static String selectedTemplateName;
  public static int selectedTemplateIndex;
  /** The unpacked folders of the picked template and of its filter, once a template is unpacked for the camera. */
  public static String currentTemplatePath;
  public static String currentFilterPath;

  private final AppInterface app;
  private final Context context;
  private final GridView gridView;
  private final ProviderView$ProviderViewListener providerListener;
  private List templates = new ArrayList();

  public QIMPtvTemplateAdapter(AppInterface app, Context context, GridView gridView, ProviderView$ProviderViewListener listener)
  {
    this.app = app;
    this.context = context;
    this.gridView = gridView;
    this.providerListener = listener;
  }

  public void setTemplates(List templates)
  {
    // A null list becomes an empty one, so getCount never sees null. The given list is kept by
    // reference, so later changes to it show on the next redraw.
    this.templates = templates == null ? new ArrayList() : templates;
    notifyDataSetChanged();
  }

  /**
   * The event number is not examined; any event redraws the whole grid.
   */
  public void onTemplateEvent(int event)
  {
    notifyDataSetChanged();
  }

  public int getCount()
  {
    return this.templates.size();
  }

  public Object getItem(int position)
  {
    return this.templates.get(position);
  }

  public long getItemId(int position)
  {
    return position;
  }

  public View getView(int position, View convertView, ViewGroup parent)
  {
    // A recycled cell is reused as it is. Only a new cell gets its size, centring, colour and
    // click listener, while the tag, text and background are set again for every position.
    TextView cell = (TextView)convertView;
    if (cell == null)
    {
      cell = new TextView(this.context);
      int size = AIOUtils.dp2px(60.0f, this.context.getResources());
      cell.setLayoutParams(new android.widget.AbsListView.LayoutParams(size, size));
      cell.setGravity(Gravity.CENTER);
      cell.setTextColor(Color.WHITE);
      cell.setOnClickListener(this);
    }
    QIMTemplateItem item = (QIMTemplateItem)getItem(position);
    cell.setTag(item);
    cell.setText(item.itemName);
    // A null item id is never shown as selected.
    boolean selected = item.itemId != null && item.itemId.equals(selectedTemplateId);
    cell.setBackgroundColor(selected ? 0xFF12B7F5 : 0x66000000);
    return cell;
  }

  public void onClick(View v)
  {
    QIMTemplateItem item = (QIMTemplateItem)v.getTag();
    sSelectedTemplate = item;
    selectedTemplateName = item.itemName;
    // indexOf compares with equals, so if the item appears more than once the first position is
    // kept. An item not in this grid's list gives -1.
    selectedTemplateIndex = this.templates.indexOf(item);
    QIMPtvTemplateManager manager = (QIMPtvTemplateManager)QIMManager.getInstance().getManager(3);
    int groupIndex = 0;
    List groups = manager.getTemplateGroups();
    // The loop has no break, so when several groups match, the last one wins. When no group
    // matches, groupIndex stays 0.
    for (int i = 0; i < groups.size(); i++) {
      if (((TemplateGroupItem)groups.get(i)).groupId == item.categoryId) {
        groupIndex = i;
      }
    }
    manager.setSelectedTemplate(String.valueOf(item.categoryId), groupIndex, item.itemId);
    manager.clearRedDot(3, item.categoryId, item.itemId);
    if (this.providerListener != null) {
      this.providerListener.selectTemplate(item.itemId, true, true);
    }
    // Fired last, after both the manager and the listener have been told.
    manager.notifyEvent(112);
  }
}
