/*
 * Compound cell for one story video: a thumbnail, a check view and a day/month badge, inflated
 * into this layout. bindItem stores the item and its holder, turns off count mode on the check
 * view, and shows or hides the date badge. It then loads the thumbnail through the image engine
 * held by SelectionSpec. Taps on the thumbnail or the check view are forwarded to the registered
 * listener. The adapter sets the check state through setCheckEnabled, setChecked and setCheckedNum
 * after binding.
 */
package com.qq.im.profile.collection.ui.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.im.profile.collection.data.SelectionSpec;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class StoryVideoGrid extends RelativeLayout
  implements View.OnClickListener
{
  private TextView mTvMonth;
  private CheckView mCheckView;
  private StoryVideoGrid$OnCollectionGridClickListener mClickListener;
  private RelativeLayout mDateLayout;
  private RecyclerView.ViewHolder mHolder;
  private StoryVideoItem mItem;
  private ImageView mThumbView;
  private TextView mTvDay;

  public StoryVideoGrid(Context context)
  {
    super(context);
    init(context);
  }

  public StoryVideoGrid(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init(context);
  }

  private void init(Context context)
  {
    // The layout is attached to this view, so the findViewById calls below find its children.
    // Every other method relies on the fields set here.
    LayoutInflater.from(context).inflate(2130903986, this, true);
    this.mThumbView = ((ImageView)findViewById(2131300524));
    this.mCheckView = ((CheckView)findViewById(2131300525));
    this.mDateLayout = ((RelativeLayout)findViewById(2131300526));
    this.mTvDay = ((TextView)findViewById(2131300527));
    this.mTvMonth = ((TextView)findViewById(2131300528));
    this.mThumbView.setOnClickListener(this);
    this.mCheckView.setOnClickListener(this);
  }

  public void bindItem(StoryVideoItem item, RecyclerView.ViewHolder holder)
  {
    this.mHolder = holder;
    this.mItem = item;
    // Count mode is reset on every bind, so a recycled cell does not keep the previous item's
    // setting.
    disableCountable();
    bindDate();
    loadThumbnail();
  }

  private void bindDate()
  {
    if (this.mItem != null)
      if (this.mItem.mLocalCreateTime == 1L)
      {
        TimeZone timeZone = TimeZone.getDefault();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(timeZone);
        calendar.setTimeInMillis(this.mItem.mCreateTime);
        // mCreateTime is in milliseconds and is formatted in the default time zone. For example, 5
        // March becomes "03月/05", which splits into month "03月" and day "05".
        String[] dateParts = new SimpleDateFormat("MM月/dd").format(Long.valueOf(this.mItem.mCreateTime)).split("/");
        this.mDateLayout.setVisibility(View.VISIBLE);
        this.mTvDay.setText(dateParts[1]);
        this.mTvMonth.setText(dateParts[0]);
      }
      else
      {
        this.mDateLayout.setVisibility(View.GONE);
      }
  }

  private void disableCountable()
  {
    this.mCheckView.setCountable(false);
  }

  public void setCheckedNum(int checkedNum)
  {
    this.mCheckView.setCheckedNum(checkedNum);
  }

  public void setOnCollectionGridClickListener(StoryVideoGrid$OnCollectionGridClickListener listener)
  {
    this.mClickListener = listener;
  }

  public void setCheckEnabled(boolean enabled)
  {
    this.mCheckView.setEnabled(enabled);
  }

  public void setChecked(boolean checked)
  {
    this.mCheckView.setChecked(checked);
  }

  private void loadThumbnail()
  {
    // How the image is fetched and cached depends on the engine stored in SelectionSpec.
    SelectionSpec.getInstance().imageEngine.display(getContext(), 0, null, this.mThumbView, this.mItem.getThumbUrl());
  }

  @Override
  public void onClick(View view)
  {
    // Taps are ignored until a listener is set. The item and holder passed on are those from the
    // most recent bindItem.
    if (this.mClickListener != null)
    {
      if (view == this.mThumbView)
        this.mClickListener.onThumbClicked(this.mThumbView, this.mItem, this.mHolder);
      else if (view == this.mCheckView)
        this.mClickListener.onCheckClicked(this.mCheckView, this.mItem, this.mHolder);
    }
  }
}
