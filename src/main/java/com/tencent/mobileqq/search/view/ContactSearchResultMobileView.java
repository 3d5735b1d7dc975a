/*
 * Extends the contact row with three more parts for a phone-book contact, each looked up by id in
 * the same inflated row: a remark editor, an add button and an action label.
 */
package com.tencent.mobileqq.search.view;

import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tencent.mobileqq.widget.RemarkModifyTextView;
import com.tencent.qim.R;

/** A phone contact row: add button, action label and the remark editor. */
public class ContactSearchResultMobileView
  extends ContactSearchResultView
{
  private RemarkModifyTextView remarkView;
  private ImageButton addButton;
  private TextView actionTextView;
  
  public ContactSearchResultMobileView(ViewGroup paramViewGroup, int paramLayoutId)
  {
    // super inflates itemView first, so the lookups below can run. A layout without one of these
    // ids leaves that field null, and an id on a view of another class makes the cast throw.
    super(paramViewGroup, paramLayoutId);
    this.remarkView = ((RemarkModifyTextView)this.itemView.findViewById(R.id.search_result_remark));
    this.addButton = ((ImageButton)this.itemView.findViewById(R.id.search_result_add));
    this.actionTextView = ((TextView)this.itemView.findViewById(R.id.search_result_action));
  }
  
  public RemarkModifyTextView getRemarkView()
  {
    return this.remarkView;
  }
  
  public ImageButton getAddButton()
  {
    return this.addButton;
  }
  
  public TextView getActionTextView()
  {
    return this.actionTextView;
  }
}
