/*
 * Binds a phone-contact search result in a multi-select list and flags rows whose contact is
 * already in a caller-supplied selection list. The base contact binding runs first. This class
 * then decides the description text and its visibility, makes flagged rows unclickable, and hides
 * the accessory view when there is one.
 */
package com.tencent.mobileqq.search.presenter;

import android.text.TextUtils;
import android.view.View;

import com.tencent.mobileqq.data.PhoneContact;
import com.tencent.mobileqq.search.model.ContactSearchModelPhoneContact;
import com.tencent.mobileqq.search.model.IModel;
import com.tencent.mobileqq.search.model.ISearchResultModel;
import com.tencent.mobileqq.search.view.ISearchResultView;
import com.tencent.mobileqq.search.view.IView;
import com.tencent.mobileqq.util.FaceDecoder;

import java.util.List;

public class ContactSearchResultMobileMultiPresenter
  extends ContactSearchResultPresenter
{
  /**
   * List of PhoneContact entries shared with the caller. It may be null, in which case no row is
   * marked as selected.
   */
  private List selectedContacts;
  
  public ContactSearchResultMobileMultiPresenter(FaceDecoder paramFaceDecoder, ContactSearchResultPresenter$OnActionListener paramOnActionListener, List paramList)
  {
    super(paramFaceDecoder, paramOnActionListener);
    this.selectedContacts = paramList;
  }
  
  @Override
  public void bindSearchResult(ISearchResultModel paramISearchResultModel, ISearchResultView paramISearchResultView)
  {
    super.bindSearchResult(paramISearchResultModel, paramISearchResultView);
    if (paramISearchResultView.getDescriptionView() != null)
    {
      ContactSearchModelPhoneContact localContact = (ContactSearchModelPhoneContact)paramISearchResultModel;
      boolean bool = false;
      if (this.selectedContacts != null)
      {
        // Mark contacts that are already in the selection
        for (PhoneContact localPhoneContact : (List<PhoneContact>)this.selectedContacts)
        {
          // Matching is by contactID only. A match writes the fixed selected label into the
          // description view.
          if (localPhoneContact.contactID == localContact.phoneContact.contactID)
          {
            paramISearchResultView.getDescriptionView().setText("已选择");
            bool = true;
          }
        }
      }
      // A non-empty model description overrides that label. A selected contact that has its own
      // description therefore shows the description instead.
      if (!TextUtils.isEmpty(localContact.getDescription()))
      {
        paramISearchResultView.getDescriptionView().setText(localContact.getDescription());
        bool = true;
      }
      // 0 and 8 are View.VISIBLE and View.GONE. A row that shows any description, selected label
      // or model text, also gets its item view made non-clickable.
      paramISearchResultView.getDescriptionView().setVisibility(bool ? 0 : 8);
      paramISearchResultView.getItemView().setClickable(!bool);
    }
    if (paramISearchResultView.getAccessoryView() != null) {
      paramISearchResultView.getAccessoryView().setVisibility(View.GONE);
    }
  }
  
  @Override
  public void bind(IModel paramIModel, IView paramIView)
  {
    bindSearchResult((ISearchResultModel)paramIModel, (ISearchResultView)paramIView);
  }
}
