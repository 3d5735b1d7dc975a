/*
 * Binds TemplateData categories to items built in code. Each item is an 84dp frame holding an
 * oval, single-line name label and an 8dp red badge in its top-right corner. Binding fills in the
 * name, shows or hides the badge from the template manager (QIMManager id 16), and sets a click
 * listener that reports the holder's current position.
 */
package com.qq.im.capture.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.im.capture.QIMManager;
import com.qq.im.capture.data.CaptureTemplateManager;
import com.qq.im.capture.data.TemplateData;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.qim.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The strip of template categories over the capture button: one round item per category, named,
 * with a red dot while the category is new (red dot type 2); the head entry (the placeholder) is
 * the plain capture. A tap goes to the click listener with the item's position.
 */
public class TemplateGalleryAdapter
  extends RecyclerView.Adapter
{
  private final Context context;
  private final TemplateGalleryAdapter$ItemClickListener listener;
  private final List items = new ArrayList();

  public TemplateGalleryAdapter(Context context, TemplateGalleryAdapter$ItemClickListener listener)
  {
    this.context = context;
    this.listener = listener;
  }

  public void setItems(List items)
  {
    // Copies into the adapter's own list, so later changes to the caller's list are not seen. Null
    // clears everything.
    this.items.clear();
    if (items != null) {
      this.items.addAll(items);
    }
    notifyDataSetChanged();
  }

  public TemplateData getItem(int position)
  {
    // A position out of range gives null instead of throwing.
    return (position < 0) || (position >= this.items.size()) ? null : (TemplateData)this.items.get(position);
  }

  @Override
  public int getItemCount()
  {
    return this.items.size();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    int size = AIOUtils.dp2px(84.0F, this.context.getResources());
    FrameLayout row = new FrameLayout(this.context);
    row.setLayoutParams(new RecyclerView.LayoutParams(size, size));
    TextView name = new TextView(this.context);
    name.setGravity(Gravity.CENTER);
    name.setSingleLine(true);
    name.setEllipsize(TextUtils.TruncateAt.END);
    name.setTextColor(0xFFFFFFFF);
    GradientDrawable round = new GradientDrawable();
    round.setShape(GradientDrawable.OVAL);
    round.setColor(0x66000000);
    name.setBackground(round);
    // The label is added first, so it is child 0, which onBindViewHolder reads by index. The badge
    // is found by its id instead.
    row.addView(name, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    View badge = new View(this.context);
    badge.setId(R.id.dsb);
    GradientDrawable dot = new GradientDrawable();
    dot.setShape(GradientDrawable.OVAL);
    dot.setColor(0xFFFF3B30);
    badge.setBackground(dot);
    int dotSize = AIOUtils.dp2px(8.0F, this.context.getResources());
    FrameLayout.LayoutParams dotParams = new FrameLayout.LayoutParams(dotSize, dotSize);
    dotParams.gravity = Gravity.TOP | Gravity.RIGHT;
    row.addView(badge, dotParams);
    // An anonymous subclass, since RecyclerView.ViewHolder is abstract. The views are looked up
    // from itemView at bind time.
    return new RecyclerView.ViewHolder(row) {};
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position)
  {
    TemplateData data = getItem(position);
    FrameLayout row = (FrameLayout)holder.itemView;
    TextView name = (TextView)row.getChildAt(0);
    // The placeholder gets an empty name and never a badge, so data.name and data.categoryId are
    // read only for real categories.
    name.setText(TemplateData.isPlaceholder(data) ? "" : data.name);
    // The manager is asked on every bind, so a cleared dot disappears at the next
    // notifyDataSetChanged.
    boolean dot = !TemplateData.isPlaceholder(data) && ((CaptureTemplateManager)QIMManager.getInstance().getManager(16)).hasRedDot(2, data.categoryId, "");
    row.findViewById(R.id.dsb).setVisibility(dot ? View.VISIBLE : View.GONE);
    // A new listener is set on every bind and replaces the one from the row's previous use.
    row.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        // The position is read at tap time, not captured at bind time, so it stays right after
        // inserts or moves. NO_POSITION (a row being removed) sends nothing.
        int pos = holder.getAdapterPosition();
        if ((pos != RecyclerView.NO_POSITION) && (TemplateGalleryAdapter.this.listener != null)) {
          TemplateGalleryAdapter.this.listener.onItemClick(v, pos);
        }
      }
    });
  }
}
