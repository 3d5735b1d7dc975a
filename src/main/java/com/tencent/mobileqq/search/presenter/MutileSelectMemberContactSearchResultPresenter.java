/*
 * Extends the member selection rows for multiple selection. After the parent marks selected
 * contacts and blocks their taps, this class also hides the row's accessory view.
 */
package com.tencent.mobileqq.search.presenter;

import android.view.View;
import com.tencent.mobileqq.search.model.ISearchResultModel;
import com.tencent.mobileqq.search.view.ISearchResultView;
import com.tencent.mobileqq.util.FaceDecoder;

import java.util.List;

/** Member selection rows of a multiple selection, where a tap adds the contact and leaves the list open. */
public class MutileSelectMemberContactSearchResultPresenter
  extends SelectMemberContactSearchResultPresenter
{
  /**
   * Passes every argument to the parent unchanged: the decoder, the action listener, the selected
   * uins and the gift id.
   */
  public MutileSelectMemberContactSearchResultPresenter(FaceDecoder paramFaceDecoder, ContactSearchResultPresenter$OnActionListener paramOnActionListener, List paramList, String paramGiftId)
  {
    super(paramFaceDecoder, paramOnActionListener, paramList, paramGiftId);
  }
  
  @Override
  public void bindSearchResult(ISearchResultModel paramISearchResultModel, ISearchResultView paramISearchResultView)
  {
    super.bindSearchResult(paramISearchResultModel, paramISearchResultView);
    // Hidden only after the parent has bound the row; rows that have no accessory view skip this
    // step.
    if (paramISearchResultView.getAccessoryView() != null) {
      paramISearchResultView.getAccessoryView().setVisibility(View.GONE);
    }
  }
}
