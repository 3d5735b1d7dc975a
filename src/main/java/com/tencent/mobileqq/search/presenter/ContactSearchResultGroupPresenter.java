/*
 * Binds a group of local-contact search results and, beyond the base group binding, shows or hides
 * a separate top-result row. createFacePresenter supplies a ContactSearchResultPresenter to the
 * base class, and the top result is bound through the inherited presenter field.
 */
package com.tencent.mobileqq.search.presenter;

import android.view.View;
import com.tencent.mobileqq.search.model.GroupSearchModelLocalContact;
import com.tencent.mobileqq.search.model.IModel;
import com.tencent.mobileqq.search.model.ISearchResultGroupModel;
import com.tencent.mobileqq.search.model.ISearchResultModel;
import com.tencent.mobileqq.search.view.ContactSearchResultGroupView;
import com.tencent.mobileqq.search.view.ISearchResultGroupView;
import com.tencent.mobileqq.search.view.ISearchResultView;
import com.tencent.mobileqq.search.view.IView;
import com.tencent.mobileqq.util.FaceDecoder;

public class ContactSearchResultGroupPresenter
  extends SearchResultGroupPresenter
{
  public ContactSearchResultGroupPresenter(FaceDecoder paramFaceDecoder)
  {
    super(paramFaceDecoder);
  }
  
  @Override
  protected IFacePresenter createFacePresenter(FaceDecoder paramFaceDecoder)
  {
    return new ContactSearchResultPresenter(paramFaceDecoder);
  }
  
  @Override
  public void bindGroup(ISearchResultGroupModel paramISearchResultGroupModel, ISearchResultGroupView paramISearchResultGroupView)
  {
    super.bindGroup(paramISearchResultGroupModel, paramISearchResultGroupView);
    // The casts require the model to be a GroupSearchModelLocalContact and the view a
    // ContactSearchResultGroupView. Any other pairing throws ClassCastException.
    ISearchResultModel localISearchResultModel = ((GroupSearchModelLocalContact)paramISearchResultGroupModel).getTopResult();
    ISearchResultView localISearchResultView = ((ContactSearchResultGroupView)paramISearchResultGroupView).getTopResultView();
    // With no top-result view nothing changes. With a view but no top model, the row is set to
    // GONE so it takes no space. Otherwise it is made visible and bound.
    if (localISearchResultView != null) {
      if (localISearchResultModel != null)
      {
        localISearchResultView.getItemView().setVisibility(View.VISIBLE);
        presenter.bind((IModel)localISearchResultModel, (IView)localISearchResultView);
      }
      else
      {
        localISearchResultView.getItemView().setVisibility(View.GONE);
      }
    }
  }
  
  @Override
  public void bind(IModel paramIModel, IView paramIView)
  {
    bindGroup((ISearchResultGroupModel)paramIModel, (ISearchResultGroupView)paramIView);
  }
}
