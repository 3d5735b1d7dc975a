/*
 * Fills a group view with the name in its header and a fresh row for each result. All of the
 * group's rows are bound by one shared row presenter. That presenter is made once, in the
 * constructor, by createFacePresenter, so a subclass changes row binding by overriding that
 * factory.
 */
package com.tencent.mobileqq.search.presenter;

import android.widget.LinearLayout;

import com.tencent.mobileqq.search.model.IModel;
import com.tencent.mobileqq.search.model.ISearchResultGroupModel;
import com.tencent.mobileqq.search.model.ISearchResultModel;
import com.tencent.mobileqq.search.view.ISearchResultGroupView;
import com.tencent.mobileqq.search.view.IView;
import com.tencent.mobileqq.search.view.SearchResultView;
import com.tencent.mobileqq.util.FaceDecoder;
import com.tencent.qim.R;

import java.util.List;

/** Binds a group: its name, and each result in a row of the group's list by the row presenter. */
public class SearchResultGroupPresenter
  implements IPresenter
{
  protected IFacePresenter presenter;
  
  public SearchResultGroupPresenter(FaceDecoder paramFaceDecoder)
  {
    this.presenter = createFacePresenter(paramFaceDecoder);
  }
  
  /**
   * Called from the constructor, so an override runs before its own subclass's fields are assigned
   * and must not rely on them.
   */
  protected IFacePresenter createFacePresenter(FaceDecoder paramFaceDecoder)
  {
    return new SearchResultPresenter(paramFaceDecoder);
  }
  
  public void bind(IModel paramIModel, IView paramIView)
  {
    bindGroup((ISearchResultGroupModel)paramIModel, (ISearchResultGroupView)paramIView);
  }
  
  public void bindGroup(ISearchResultGroupModel paramISearchResultGroupModel, ISearchResultGroupView paramISearchResultGroupView)
  {
    if (paramISearchResultGroupView.getGroupNameView() != null) {
      paramISearchResultGroupView.getGroupNameView().setText(paramISearchResultGroupModel.getGroupName());
    }
    LinearLayout localLinearLayout = paramISearchResultGroupView.getItemContainer();
    // Without a container, only the name is shown.
    if (localLinearLayout == null) {
      return;
    }
    // Clears the rows of an earlier bind so that rebinding the same view doesn't stack duplicates.
    localLinearLayout.removeAllViews();
    List localList = paramISearchResultGroupModel.getResultList();
    if (localList == null) {
      return;
    }
    // Every bind creates a new SearchResultView per result instead of reusing old rows; a null
    // result list leaves the container empty.
    for (Object resultModel : localList)
    {
      SearchResultView localSearchResultView = new SearchResultView(localLinearLayout, R.layout.search_result_item);
      localLinearLayout.addView(localSearchResultView.getView());
      this.presenter.bind((ISearchResultModel)resultModel, localSearchResultView);
    }
  }
}
