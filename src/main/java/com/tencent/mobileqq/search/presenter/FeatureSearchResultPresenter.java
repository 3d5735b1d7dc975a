/*
 * Binds feature search rows. It uses a single-title layout when the model has no description and a
 * two-line layout otherwise, and adds a long-click listener for contact models when long clicks
 * are enabled. refreshView puts a small trailing icon on the title for a tool model with one
 * particular tool id and clears the icon for every other model. The icon drawable is loaded once,
 * cached on the presenter, and shared by every row it refreshes.
 */
package com.tencent.mobileqq.search.presenter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.mobileqq.search.model.ContactSearchModelTool;
import com.tencent.mobileqq.search.model.IContactSearchModel;
import com.tencent.mobileqq.search.model.IModel;
import com.tencent.mobileqq.search.model.ISearchResultModel;
import com.tencent.mobileqq.search.util.SearchUtils;
import com.tencent.mobileqq.search.view.FeatureSearchResultView;
import com.tencent.mobileqq.search.view.ISearchResultView;
import com.tencent.mobileqq.search.view.IView;
import com.tencent.mobileqq.util.FaceDecoder;
import com.tencent.widget.immersive.ImmersiveUtils;

import unnamed.FeatureLongClickListener;

public class FeatureSearchResultPresenter
  extends SearchResultPresenter
{
  /**
   * Loaded lazily on first use in setTrailingIcon and then kept. The same Drawable instance is
   * attached to each matching title view.
   */
  private Drawable trailingDrawable;
  
  public FeatureSearchResultPresenter(FaceDecoder paramFaceDecoder)
  {
    super(paramFaceDecoder);
  }
  
  @Override
  public void bindSearchResult(ISearchResultModel paramISearchResultModel, ISearchResultView paramISearchResultView)
  {
    super.bindSearchResult(paramISearchResultModel, paramISearchResultView);
    // This test uses TextUtils.isEmpty, so an empty description also selects the single-title
    // layout, and it applies to any model type.
    if (TextUtils.isEmpty(paramISearchResultModel.getDescription()))
    {
      if (paramISearchResultView.getAccessoryView() != null) {
        paramISearchResultView.getAccessoryView().setVisibility(View.GONE);
      }
      if (paramISearchResultView.getDescriptionView() != null) {
        paramISearchResultView.getDescriptionView().setVisibility(View.GONE);
      }
      if (paramISearchResultView.getTitleView() != null) {
        paramISearchResultView.getTitleView().setVisibility(View.GONE);
      }
      if (paramISearchResultView.getSubTitleView() != null) {
        paramISearchResultView.getSubTitleView().setVisibility(View.GONE);
      }
      // Requires the view to be a FeatureSearchResultView. The single title view carries the model
      // title while the other text views are hidden.
      TextView localTextView = ((FeatureSearchResultView)paramISearchResultView).getSingleTitleView();
      if (localTextView != null)
      {
        localTextView.setVisibility(View.VISIBLE);
        localTextView.setText(paramISearchResultModel.getTitle());
      }
    }
    else
    {
      if (paramISearchResultView.getDescriptionView() != null) {
        paramISearchResultView.getDescriptionView().setVisibility(View.VISIBLE);
      }
      if (paramISearchResultView.getTitleView() != null) {
        paramISearchResultView.getTitleView().setVisibility(View.VISIBLE);
      }
      if ((paramISearchResultView.getSubTitleView() != null) && (paramISearchResultModel.getSubTitle() != null)) {
        paramISearchResultView.getSubTitleView().setVisibility(View.VISIBLE);
      }
      TextView localTextView = ((FeatureSearchResultView)paramISearchResultView).getSingleTitleView();
      if (localTextView != null) {
        localTextView.setVisibility(View.GONE);
      }
    }
    // The listener is added only when the shared flag is on, an item view exists and the model is
    // a contact model.
    if ((SearchUtils.longClickEnabled) && (paramISearchResultView.getItemView() != null) && ((paramISearchResultModel instanceof IContactSearchModel))) {
      paramISearchResultView.getItemView().setOnLongClickListener(new FeatureLongClickListener(this, paramISearchResultModel));
    }
  }
  
  @Override
  protected void refreshView(ISearchResultView paramISearchResultView, ISearchResultModel paramISearchResultModel)
  {
    if (paramISearchResultView != null)
    {
      super.refreshView(paramISearchResultView, paramISearchResultModel);
      // The tool id is compared, as a string, with the decimal text of 9954, and only an exact
      // match shows the icon. Non-tool or null models clear it whenever a title view exists.
      if ((paramISearchResultModel != null) && ((paramISearchResultModel instanceof ContactSearchModelTool)))
      {
        ContactSearchModelTool localTool = (ContactSearchModelTool)paramISearchResultModel;
        setTrailingIcon(paramISearchResultView, paramISearchResultView.getTitleView(), String.valueOf(9954L).equals(localTool.getToolId()));
      }
      else
      {
        setTrailingIcon(paramISearchResultView, paramISearchResultView.getTitleView(), false);
      }
    }
  }
  
  private void setTrailingIcon(ISearchResultView paramISearchResultView, TextView paramTextView, boolean paramBoolean)
  {
    if (paramTextView != null)
    {
      if (paramBoolean)
      {
        if (this.trailingDrawable == null)
        {
          // The drawable comes from the title view's context and is sized to 15 by 15 dp converted
          // to pixels. setCompoundDrawables needs these explicit bounds to draw it.
          this.trailingDrawable = paramISearchResultView.getTitleView().getContext().getResources().getDrawable(2130839113);
          this.trailingDrawable.setBounds(0, 0, ImmersiveUtils.dpToPx(15.0F), ImmersiveUtils.dpToPx(15.0F));
        }
        paramTextView.setCompoundDrawables(null, null, this.trailingDrawable, null);
      }
      else
      {
        // Clearing all four compound drawables also removes any left, top or bottom drawable the
        // title had.
        paramTextView.setCompoundDrawables(null, null, null, null);
      }
    }
  }
  
  @Override
  public void bind(IModel paramIModel, IView paramIView)
  {
    bindSearchResult((ISearchResultModel)paramIModel, (ISearchResultView)paramIView);
  }
}
