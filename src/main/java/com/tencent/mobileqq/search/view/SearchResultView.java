/*
 * Inflates a row layout once and looks up each common part by a fixed id. The parts are kept in
 * protected fields, which subclasses such as ContactSearchResultView reuse when they find further
 * parts in the same row. The getters only return these fields and never look up again. Every part
 * is optional: a layout without an id leaves that field null.
 */
package com.tencent.mobileqq.search.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qim.R;

/** A search result row inflated from the given layout; its parts are looked up by id. */
public class SearchResultView
  implements ISearchResultView
{
  protected View itemView;
  protected ImageView faceView;
  protected TextView titleView;
  protected TextView subTitleView;
  protected TextView descriptionView;
  protected TextView extraInfoView;
  protected View accessoryView;
  
  public SearchResultView(ViewGroup paramViewGroup, int paramLayoutId)
  {
    // Not attached to paramViewGroup: the parent only supplies layout parameters, and the caller
    // adds the row.
    this.itemView = LayoutInflater.from(paramViewGroup.getContext()).inflate(paramLayoutId, paramViewGroup, false);
    // A matching id on a view of another class makes this cast throw a ClassCastException at
    // construction.
    this.faceView = ((ImageView)this.itemView.findViewById(R.id.search_result_face));
    this.titleView = ((TextView)this.itemView.findViewById(R.id.search_result_title));
    this.subTitleView = ((TextView)this.itemView.findViewById(R.id.search_result_subtitle));
    this.descriptionView = ((TextView)this.itemView.findViewById(R.id.search_result_description));
    this.extraInfoView = ((TextView)this.itemView.findViewById(R.id.search_result_extra_info));
    // Kept as a plain View, so the accessory may be any widget.
    this.accessoryView = this.itemView.findViewById(R.id.search_result_accessory);
  }
  
  public View getView()
  {
    return this.itemView;
  }
  
  public View getItemView()
  {
    // Returns the same view as getView.
    return this.itemView;
  }
  
  public ImageView getFaceView()
  {
    return this.faceView;
  }
  
  public TextView getTitleView()
  {
    return this.titleView;
  }
  
  public TextView getSubTitleView()
  {
    return this.subTitleView;
  }
  
  public TextView getDescriptionView()
  {
    return this.descriptionView;
  }
  
  public TextView getExtraInfoView()
  {
    return this.extraInfoView;
  }
  
  public View getAccessoryView()
  {
    return this.accessoryView;
  }
}
