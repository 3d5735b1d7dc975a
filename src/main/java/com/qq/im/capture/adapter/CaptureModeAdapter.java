/*
 * Pager adapter that inflates one label per capture mode, keeps the labels in itemViews and hands
 * the same cached views to the pager. setModes has to run before the pager asks for pages, since
 * getCount, instantiateItem and destroyItem all index that list. While the pager scrolls,
 * applyPageScroll cross-fades the current and next label between 60% and 100% white and makes a
 * label bold once its alpha passes 0.75. highlightSelected later snaps every color to
 * selectedIndex, and static accessors read and write the private index, list and color from
 * outside the class.
 */
package com.qq.im.capture.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mobileqq.richmedia.capture.view.LinearAlphaTextview;
import com.tencent.mobileqq.richmedia.capture.view.QIMCameraCaptureModeSelectLayout;
import com.tencent.mobileqq.richmedia.capture.view.QIMCameraCaptureModeSelectLayout$CaptureMode;

import java.util.ArrayList;
import java.util.List;

import unnamed.ItemClickListener;

public class CaptureModeAdapter
  extends PagerAdapter
{
  private Context context;
  private List itemViews = new ArrayList();
  public QIMCameraCaptureModeSelectLayout modeSelectLayout;
  private List modes;
  private int selectedIndex;
  /**
   * White at alpha 0.6: (int)(255 * 0.6) = 153, so the value is 0x99FFFFFF.
   */
  private int unselectedColor = withAlpha(-1, 0.6F);
  
  public static int getSelectedIndex(CaptureModeAdapter paramCaptureModeAdapter)
  {
    return paramCaptureModeAdapter.selectedIndex;
  }
  
  public static int updateSelectedIndex(CaptureModeAdapter paramCaptureModeAdapter, int paramInt)
  {
    paramCaptureModeAdapter.selectedIndex = paramInt;
    return paramInt;
  }
  
  public static List getItemViews(CaptureModeAdapter paramCaptureModeAdapter)
  {
    return paramCaptureModeAdapter.itemViews;
  }
  
  public static int getUnselectedColor(CaptureModeAdapter paramCaptureModeAdapter)
  {
    return paramCaptureModeAdapter.unselectedColor;
  }
  
  public CaptureModeAdapter(Context paramContext, QIMCameraCaptureModeSelectLayout paramQIMCameraCaptureModeSelectLayout)
  {
    this.context = paramContext;
    this.modeSelectLayout = paramQIMCameraCaptureModeSelectLayout;
  }
  
  // keeps the RGB part of the color and replaces its alpha
  private int withAlpha(int paramInt, float paramFloat)
  {
    // Shift binds tighter than |, so the alpha byte is moved into place before the merge; (-1,
    // 0.6F) gives 0xFFFFFF | 0x99000000.
    return paramInt & 0xFFFFFF | (int)(255.0F * paramFloat) << 24;
  }
  
  private void updateTypeface(float paramFloat, TextView paramTextView)
  {
    // Style 1 is Typeface.BOLD and 0 is Typeface.NORMAL, so a label turns bold once its alpha
    // passes 0.75.
    if (paramFloat > 0.75D) {
      paramTextView.setTypeface(paramTextView.getTypeface(), 1);
    } else {
      paramTextView.setTypeface(paramTextView.getTypeface(), 0);
    }
  }
  
  public void setModes(List paramList, int paramInt)
  {
    this.itemViews.clear();
    this.modes = paramList;
    int i = 0;
    while (i < paramList.size())
    {
      QIMCameraCaptureModeSelectLayout$CaptureMode localCaptureMode = (QIMCameraCaptureModeSelectLayout$CaptureMode)paramList.get(i);
      TextView localTextView = (TextView)LayoutInflater.from(this.context).inflate(2130903947, null);
      localTextView.setText(localCaptureMode.getLabel());
      localTextView.setTag(Integer.valueOf(i));
      localTextView.setOnClickListener(new ItemClickListener(this));
      // Only the label whose mode id matches the argument keeps the layout's own text color and
      // becomes selectedIndex; if none matches, selectedIndex keeps its old value.
      if (localCaptureMode.getModeId() != paramInt) {
        localTextView.setTextColor(this.unselectedColor);
      } else {
        this.selectedIndex = i;
      }
      this.itemViews.add(localTextView);
      i += 1;
    }
    notifyDataSetChanged();
  }
  
  public void applyPageScroll(int paramInt, float paramFloat)
  {
    int j = this.itemViews.size();
    int i = paramInt + 1;
    // Both the page and the one after it must exist, so the last page does nothing: with 3 labels,
    // position 2 gives i = 3 and returns.
    if ((paramInt < 0) || (paramInt >= j) || (i < 0) || (i >= j)) {
      return;
    }
    // text alpha moves between 0.6 and 1.0 with the scroll offset
    float f = 0.6F + (1.0F - paramFloat) * 0.39999998F;
    ((TextView)this.itemViews.get(paramInt)).setTextColor(withAlpha(-1, f));
    updateTypeface(f, (TextView)this.itemViews.get(paramInt));
    // The two alphas always sum to 1.6: at offset 0.25 the current label gets 0.6 + 0.75 * 0.4 =
    // 0.9 (bold) and the next gets 0.7 (normal).
    f = 0.6F + paramFloat * 0.39999998F;
    ((TextView)this.itemViews.get(i)).setTextColor(withAlpha(-1, f));
    updateTypeface(f, (TextView)this.itemViews.get(i));
    paramInt = 0;
    while (paramInt < j)
    {
      ((LinearAlphaTextview)this.itemViews.get(paramInt)).refreshAlpha();
      paramInt += 1;
    }
  }
  
  public void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject)
  {
    paramViewGroup.removeView((View)this.itemViews.get(paramInt));
  }
  
  /**
   * Returns 0 when modes is null or no mode id matches, the same as a match at the first position,
   * so callers cannot tell these apart.
   */
  public int findPositionForMode(int paramInt)
  {
    if (this.modes != null)
    {
      int i = 0;
      while (i < this.modes.size())
      {
        if (((QIMCameraCaptureModeSelectLayout$CaptureMode)this.modes.get(i)).getModeId() == paramInt) {
          return i;
        }
        i += 1;
      }
    }
    return 0;
  }
  
  public int getCount()
  {
    return this.itemViews.size();
  }
  
  public Object instantiateItem(ViewGroup paramViewGroup, int paramInt)
  {
    paramViewGroup.addView((View)this.itemViews.get(paramInt));
    return this.itemViews.get(paramInt);
  }
  
  public void highlightSelected(int paramInt)
  {
    // Only an argument of 0 recolors; then the selectedIndex label goes solid white and every
    // other label returns to unselectedColor.
    if (paramInt == 0)
    {
      paramInt = 0;
      while (paramInt < this.itemViews.size())
      {
        TextView localTextView = (TextView)this.itemViews.get(paramInt);
        if (this.selectedIndex == paramInt) {
          localTextView.setTextColor(-1);
        } else {
          localTextView.setTextColor(this.unselectedColor);
        }
        paramInt += 1;
      }
    }
  }
  
  public boolean isViewFromObject(View paramView, Object paramObject)
  {
    return paramView == paramObject;
  }
  
  public void setSelectedIndex(int paramInt)
  {
    this.selectedIndex = paramInt;
  }
}
