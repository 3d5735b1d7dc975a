/*
 * A dialog whose content view wraps a QAPasterItem. setContentView inflates the layout, hands the
 * text field, the count view, the earlier info and this dialog as listener to the item, and
 * centres the item's view in the container, so setPasterInfo must be called before it. Both the
 * item's done signal and the close button dismiss the dialog.
 */
package com.tencent.biz.qqstory.takevideo.interact;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.qim.R;

/**
 * The dialog an interactive (question) sticker is typed in: the sticker above the text field,
 * filled as the user types; done or the close button ends it.
 */
public class InteractPasterEditDialog
  extends Dialog
  implements InteractPasterItem$InteractPasterEditListener, View.OnClickListener
{
  protected final Context context;
  protected InteractPasterItem pasterItem;
  protected InteractPasterItem$InteractPasterInfo pasterInfo;

  public InteractPasterEditDialog(Context context, int theme)
  {
    super(context, theme);
    this.context = context;
  }

  /** The sticker as edited before, or null for a new one; set before the content view. */
  public void setPasterInfo(InteractPasterItem$InteractPasterInfo info)
  {
    this.pasterInfo = info;
  }

  @Override
  public void setContentView(int layoutResID)
  {
    View contentView = LayoutInflater.from(this.context).inflate(layoutResID, null);
    EditText editText = (EditText)contentView.findViewById(R.id.interact_paster_edit);
    TextView countView = (TextView)contentView.findViewById(R.id.interact_paster_count);
    // Only the close button gets this listener, so every onClick is a close.
    contentView.findViewById(R.id.interact_paster_close).setOnClickListener(this);
    // Each setContentView call builds a fresh item and drops any earlier one.
    this.pasterItem = new QAPasterItem();
    this.pasterItem.setup(this.context, this.pasterInfo, editText, countView, this);
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    params.gravity = Gravity.CENTER;
    ((FrameLayout)contentView.findViewById(R.id.interact_paster_container)).addView(this.pasterItem.getContentView(), params);
    // The inflated view goes to Dialog's own setContentView, because this override takes a layout
    // id.
    super.setContentView(contentView);
  }

  public void onEditDone()
  {
    dismiss();
  }

  public void onClick(View v)
  {
    dismiss();
  }
}
