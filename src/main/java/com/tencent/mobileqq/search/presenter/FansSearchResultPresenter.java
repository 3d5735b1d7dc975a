/*
 * Binds a search result row and switches layout on whether the model has a description. With no
 * description the row collapses to the title alone. With one, the description and title show, and
 * the subtitle appears when the model has one. refreshView skips the base refresh when given a
 * null view.
 */
package com.tencent.mobileqq.search.presenter;

import android.text.TextUtils;
import android.view.View;

import com.tencent.mobileqq.search.model.IModel;
import com.tencent.mobileqq.search.model.ISearchResultModel;
import com.tencent.mobileqq.search.view.ISearchResultView;
import com.tencent.mobileqq.search.view.IView;
import com.tencent.mobileqq.util.FaceDecoder;

public class FansSearchResultPresenter
  extends SearchResultPresenter
{
  public FansSearchResultPresenter(FaceDecoder paramFaceDecoder)
  {
    super(paramFaceDecoder);
  }
  
  @Override
  public void bindSearchResult(ISearchResultModel paramISearchResultModel, ISearchResultView paramISearchResultView)
  {
    super.bindSearchResult(paramISearchResultModel, paramISearchResultView);
    // TextUtils.isEmpty treats null and "" alike, so both take the title-only branch, which also
    // hides the accessory view.
    if (TextUtils.isEmpty(paramISearchResultModel.getDescription()))
    {
      if (paramISearchResultView.getAccessoryView() != null) {
        paramISearchResultView.getAccessoryView().setVisibility(View.GONE);
      }
      if (paramISearchResultView.getDescriptionView() != null) {
        paramISearchResultView.getDescriptionView().setVisibility(View.GONE);
      }
      if (paramISearchResultView.getTitleView() != null)
      {
        paramISearchResultView.getTitleView().setVisibility(View.VISIBLE);
        // Both branches write the model title into the title view after the base binding has run.
        paramISearchResultView.getTitleView().setText(paramISearchResultModel.getTitle());
      }
      if (paramISearchResultView.getSubTitleView() != null) {
        paramISearchResultView.getSubTitleView().setVisibility(View.GONE);
      }
    }
    else
    {
      if (paramISearchResultView.getDescriptionView() != null) {
        paramISearchResultView.getDescriptionView().setVisibility(View.VISIBLE);
      }
      if (paramISearchResultView.getTitleView() != null)
      {
        paramISearchResultView.getTitleView().setVisibility(View.VISIBLE);
        paramISearchResultView.getTitleView().setText(paramISearchResultModel.getTitle());
      }
      // A null subtitle leaves the subtitle view's visibility as the base binding set it; this
      // branch never hides it.
      if ((paramISearchResultView.getSubTitleView() != null) && (paramISearchResultModel.getSubTitle() != null)) {
        paramISearchResultView.getSubTitleView().setVisibility(View.VISIBLE);
      }
    }
  }
  
  @Override
  protected void refreshView(ISearchResultView paramISearchResultView, ISearchResultModel paramISearchResultModel)
  {
    // A null view returns without doing anything, so the base refresh never receives null from
    // here.
    if (paramISearchResultView != null) {
      super.refreshView(paramISearchResultView, paramISearchResultModel);
    }
  }
  
  @Override
  public void bind(IModel paramIModel, IView paramIView)
  {
    bindSearchResult((ISearchResultModel)paramIModel, (ISearchResultView)paramIView);
  }
}
