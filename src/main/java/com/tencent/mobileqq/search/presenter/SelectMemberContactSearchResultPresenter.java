/*
 * Binds the row as a contact row, then overrides its description and click state depending on
 * whether the row's uin is in the given selection list. The gift id is only stored here.
 */
package com.tencent.mobileqq.search.presenter;

import com.tencent.mobileqq.search.model.IContactSearchModel;
import com.tencent.mobileqq.search.model.ISearchResultModel;
import com.tencent.mobileqq.search.view.ISearchResultView;
import com.tencent.mobileqq.util.FaceDecoder;

import java.util.List;

/**
 * Member selection rows: a contact already selected says so and takes no tap. The gift id is the
 * one the selection is made for, when it is made to send a gift.
 */
public class SelectMemberContactSearchResultPresenter
  extends ContactSearchResultPresenter
{
  protected final List selectedUins;
  protected final String definedGiftId;
  
  public SelectMemberContactSearchResultPresenter(FaceDecoder paramFaceDecoder, ContactSearchResultPresenter$OnActionListener paramOnActionListener, List paramList, String paramGiftId)
  {
    super(paramFaceDecoder, paramOnActionListener);
    this.selectedUins = paramList;
    this.definedGiftId = paramGiftId;
  }
  
  @Override
  public void bindSearchResult(ISearchResultModel paramISearchResultModel, ISearchResultView paramISearchResultView)
  {
    super.bindSearchResult(paramISearchResultModel, paramISearchResultView);
    // A row counts as selected only for a contact model whose getUin is in the list; for example,
    // list ["1","2"] with uin "2" is selected. A null list or a non-contact model is never
    // selected.
    boolean bool = (this.selectedUins != null) && ((paramISearchResultModel instanceof IContactSearchModel)) && (this.selectedUins.contains(((IContactSearchModel)paramISearchResultModel).getUin()));
    if (paramISearchResultView.getDescriptionView() != null)
    {
      if (bool) {
        paramISearchResultView.getDescriptionView().setText("已选择");
      }
      // Hidden when the row is unselected, so the model's own description never shows in these
      // rows.
      paramISearchResultView.getDescriptionView().setVisibility(bool ? 0 : 8);
    }
    if (paramISearchResultView.getItemView() != null) {
      // Set after super, because setting a click listener makes a view clickable; this way a
      // selected row ignores taps.
      paramISearchResultView.getItemView().setClickable(!bool);
    }
  }
}
