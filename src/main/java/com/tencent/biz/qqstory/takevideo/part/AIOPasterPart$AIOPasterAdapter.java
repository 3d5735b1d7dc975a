/*
 * Backs the horizontal paster strip. It holds a list of AIOPasterItem objects and binds each one
 * to a recycled row through AIOPasterPart$ViewHolder. It picks where each thumbnail comes from by
 * the item's pasterType and faceType. Dynamic mode, the resource folder and the listener are set
 * by the owning part before setItems fills the list. The selected row is looked up through the
 * listener on every bind, so the highlight follows the data through view recycling; with no
 * listener set, no row is shown as selected.
 */
package com.tencent.biz.qqstory.takevideo.part;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.image.URLDrawable;
import com.tencent.image.URLDrawable$URLDrawableOptions;
import com.tencent.image.URLImageView;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.activity.aio.paster.AIOPasterItem;
import com.tencent.mobileqq.vas.VasApngUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AIOPasterPart$AIOPasterAdapter
  extends BaseAdapter
{
  /**
   * Queried on each bind; when null, no row is drawn as selected.
   */
  private AIOPasterPart$AIOSelectedPasterListener selectedListener;
  private String resourceDir;
  private boolean dynamicEnabled;
  private Context context;
  /**
   * Only assigned in the constructor and refilled in place by setItems, so getItem positions
   * follow the last list passed in.
   */
  private ArrayList items;
  private int itemWidth;
  private int itemHeight;
  private Drawable loadingDrawable;
  private Drawable failedDrawable;
  
  public AIOPasterPart$AIOPasterAdapter(Context context)
  {
    this.context = context;
    this.items = new ArrayList();
    // Thumbnails are requested at 86 by 27 dp; the pasterType -1 item uses a square of the height
    // instead.
    this.itemWidth = AIOUtils.dp2px(86.0F, context.getResources());
    this.itemHeight = AIOUtils.dp2px(27.0F, context.getResources());
    this.loadingDrawable = this.context.getResources().getDrawable(2130840753);
    this.failedDrawable = this.context.getResources().getDrawable(2130840754);
  }
  
  @Override
  public int getCount()
  {
    return this.items.size();
  }
  
  @Override
  public Object getItem(int position)
  {
    return this.items.get(position);
  }
  
  @Override
  public long getItemId(int position)
  {
    return position;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    AIOPasterPart$ViewHolder holder;
    if (convertView == null)
    {
      holder = new AIOPasterPart$ViewHolder();
      convertView = LayoutInflater.from(parent.getContext()).inflate(2130903941, null);
      holder.image = ((URLImageView)convertView.findViewById(2131300366));
      convertView.setTag(holder);
    }
    else
    {
      holder = (AIOPasterPart$ViewHolder)convertView.getTag();
    }
    URLDrawable$URLDrawableOptions options = URLDrawable$URLDrawableOptions.obtain();
    options.mRequestWidth = this.itemWidth;
    options.mRequestHeight = this.itemHeight;
    options.mFailedDrawable = this.failedDrawable;
    options.mLoadingDrawable = this.loadingDrawable;
    options.mRetryCount = 4;
    AIOPasterItem pasterItem = (AIOPasterItem)getItem(position);
    holder.item = pasterItem;
    // Cleared on every bind because the holder may be recycled from another item; only the local
    // APNG branch below sets it again.
    holder.localPath = null;
    Drawable drawable;
    // pasterType -1 gets a fixed local drawable in a square slot; every other type loads from a
    // URL or a local file in the wide slot.
    if (pasterItem.pasterType == -1)
    {
      holder.image.setLayoutParams(new LinearLayout.LayoutParams(this.itemHeight, this.itemHeight));
      drawable = this.context.getResources().getDrawable(2130840752);
    }
    else
    {
      if (pasterItem.faceType == 1) {
        // With dynamic mode on, animated faces load from dynamicUrl; otherwise they are read from
        // the resource folder as APNG.
        if (this.dynamicEnabled) {
          drawable = URLDrawable.getDrawable(pasterItem.dynamicUrl, options);
        } else {
          drawable = loadDynamicDrawable(this.resourceDir, pasterItem.fileName, pasterItem.url, holder);
        }
      } else {
        drawable = URLDrawable.getDrawable(pasterItem.url, options);
      }
      holder.image.setLayoutParams(new LinearLayout.LayoutParams(this.itemWidth, this.itemHeight));
    }
    holder.image.setImageDrawable(drawable);
    // Re-applied on every bind so a recycled view does not keep the alpha of its previous
    // position.
    setItemSelected(convertView, (this.selectedListener != null) && (this.selectedListener.getSelectedIndex() == position));
    return convertView;
  }
  
  public void setDynamicEnabled(boolean dynamicEnabled)
  {
    this.dynamicEnabled = dynamicEnabled;
  }
  
  // The selected paster is drawn half transparent.
  public void setItemSelected(View view, boolean selected)
  {
    if (view != null)
    {
      AIOPasterPart$ViewHolder holder = (AIOPasterPart$ViewHolder)view.getTag();
      if (selected) {
        holder.image.setAlpha(0.5F);
      } else {
        holder.image.setAlpha(1.0F);
      }
    }
  }
  
  public void setItems(List list)
  {
    if (this.items != null)
    {
      this.items.clear();
      this.items.addAll(list);
      notifyDataSetChanged();
    }
  }
  
  public void setResourceDir(String resourceDir)
  {
    this.resourceDir = resourceDir;
  }
  
  public void setSelectedListener(AIOPasterPart$AIOSelectedPasterListener selectedListener)
  {
    this.selectedListener = selectedListener;
  }
  
  /**
   * Builds dir plus separator plus fileName, e.g. "/p" and "a.png" give "/p/a.png", and records
   * that path on the holder for later export. It returns null without touching the holder when
   * either part is empty, which leaves the row with no image.
   */
  private Drawable loadDynamicDrawable(String dir, String fileName, String url, AIOPasterPart$ViewHolder holder)
  {
    URLDrawable drawable = null;
    if ((!TextUtils.isEmpty(dir)) && (!TextUtils.isEmpty(fileName)))
    {
      String path = dir + File.separator + fileName;
      holder.localPath = path;
      int[] flags = { 8 };
      drawable = VasApngUtil.getApngDrawable(BaseApplicationImpl.sApplication.getRuntime(), path, url, this.loadingDrawable, flags, "-Dynamic-", null);
      if ((drawable != null) && (drawable.getStatus() == 2)) {
        drawable.restartDownload();
      }
    }
    return drawable;
  }
}
