/*
 * Binds a phone-contact search row that offers either an add button or a text action, chosen by
 * comparing the model's description with fixed string resources. It switches the row into an
 * inline remark-editing mode when the contact is flagged for it. bindFaceBitmap keeps the last
 * face bitmap and setAddFriendCallback stores a callback; both are read by the click listeners
 * that bindListeners attaches, through the static getters. The add button and the action text
 * share one listener built from the PhoneContact, while the remark view gets its own.
 */
package com.tencent.mobileqq.search.presenter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.data.PhoneContact;
import com.tencent.mobileqq.search.fragment.ContactAddFriendCallback;
import com.tencent.mobileqq.search.model.ContactSearchModelPhoneContact;
import com.tencent.mobileqq.search.model.IFaceModel;
import com.tencent.mobileqq.search.model.IModel;
import com.tencent.mobileqq.search.model.ISearchResultModel;
import com.tencent.mobileqq.search.view.ContactSearchResultMobileView;
import com.tencent.mobileqq.search.view.IFaceView;
import com.tencent.mobileqq.search.view.ISearchResultView;
import com.tencent.mobileqq.search.view.IView;
import com.tencent.mobileqq.util.FaceDecoder;
import com.tencent.mobileqq.widget.RemarkModifyTextView;

import unnamed.PhoneContactClickListener;
import unnamed.RemarkModifyCallback;
import unnamed.RemarkViewClickListener;

public class ContactSearchResultMobilePresenter
  extends ContactSearchResultPresenter
{
  /**
   * Null until setAddFriendCallback is called. The click listeners read it through
   * getAddFriendCallback.
   */
  private ContactAddFriendCallback addFriendCallback;
  /**
   * Holds the bitmap from the most recent bindFaceBitmap call on this presenter, so it reflects
   * whichever row's face was bound last.
   */
  private Bitmap faceBitmap;
  
  public ContactSearchResultMobilePresenter(FaceDecoder paramFaceDecoder, ContactSearchResultPresenter$OnActionListener paramOnActionListener)
  {
    super(paramFaceDecoder, paramOnActionListener);
  }
  
  // Accessors used by the click listeners
  public static Bitmap getFaceBitmap(ContactSearchResultMobilePresenter paramPresenter)
  {
    return paramPresenter.faceBitmap;
  }
  
  public static ContactAddFriendCallback getAddFriendCallback(ContactSearchResultMobilePresenter paramPresenter)
  {
    return paramPresenter.addFriendCallback;
  }
  
  public void setAddFriendCallback(ContactAddFriendCallback paramContactAddFriendCallback)
  {
    this.addFriendCallback = paramContactAddFriendCallback;
  }
  
  @Override
  public void bindSearchResult(ISearchResultModel paramISearchResultModel, ISearchResultView paramISearchResultView)
  {
    super.bindSearchResult(paramISearchResultModel, paramISearchResultView);
    TextView localDescriptionView = paramISearchResultView.getDescriptionView();
    if (localDescriptionView != null) {
      localDescriptionView.setVisibility(View.GONE);
    }
    TextView localExtraInfoView = paramISearchResultView.getExtraInfoView();
    if (localExtraInfoView != null) {
      localExtraInfoView.setVisibility(View.GONE);
    }
    TextView localTitleView = paramISearchResultView.getTitleView();
    if (localTitleView != null) {
      localTitleView.setVisibility(View.VISIBLE);
    }
    TextView localSubTitleView = paramISearchResultView.getSubTitleView();
    if (localSubTitleView != null)
    {
      // Subtitle visibility follows whatever text the base binding left in it: empty text hides
      // it.
      if (TextUtils.isEmpty(localSubTitleView.getText().toString())) {
        localSubTitleView.setVisibility(View.GONE);
      } else {
        localSubTitleView.setVisibility(View.VISIBLE);
      }
    }
    // The view must be a ContactSearchResultMobileView. The remark view is hidden and the add
    // button re-enabled on every bind, so remark-mode state from an earlier bind of the same view
    // is cleared.
    RemarkModifyTextView localRemarkView = ((ContactSearchResultMobileView)paramISearchResultView).getRemarkView();
    localRemarkView.setVisibility(View.GONE);
    ImageButton localAddButton = ((ContactSearchResultMobileView)paramISearchResultView).getAddButton();
    localAddButton.setEnabled(true);
    TextView localActionView = ((ContactSearchResultMobileView)paramISearchResultView).getActionTextView();
    // The description becomes a String only so it can be compared with resource strings. A null
    // description hides both the add button and the action text.
    String str = null;
    CharSequence localCharSequence = paramISearchResultModel.getDescription();
    if (localCharSequence != null) {
      str = localCharSequence.toString();
    }
    if (str == null)
    {
      localAddButton.setVisibility(View.GONE);
      localActionView.setVisibility(View.GONE);
    }
    else if (str.equals(BaseApplicationImpl.getContext().getText(2131365069)))
    {
      localAddButton.setVisibility(View.VISIBLE);
      localActionView.setVisibility(View.GONE);
      localAddButton.setBackgroundResource(2130838475);
      localAddButton.setImageResource(2130838472);
    }
    else if (str.equals(BaseApplicationImpl.getContext().getString(2131365648)))
    {
      localAddButton.setVisibility(View.GONE);
      localActionView.setVisibility(View.VISIBLE);
      localActionView.setBackgroundResource(2130838477);
      localActionView.setText(str);
      localActionView.setTextColor(BaseApplicationImpl.getContext().getResources().getColor(2131427384));
    }
    else if (str.equals(BaseApplicationImpl.getContext().getString(2131365357)))
    {
      localAddButton.setVisibility(View.VISIBLE);
      localActionView.setVisibility(View.GONE);
      localAddButton.setBackgroundResource(2130838475);
      localAddButton.setImageResource(2130838471);
    }
    PhoneContact localPhoneContact = ((ContactSearchModelPhoneContact)paramISearchResultModel).phoneContact;
    // Remark mode overrides everything set above: title and subtitle hide, and the remark view
    // shows the nickname. The add button stays visible with another icon and no background, but it
    // is disabled.
    if (localPhoneContact.mModifyRemarkMode)
    {
      if (localTitleView != null) {
        localTitleView.setVisibility(View.GONE);
      }
      if (localSubTitleView != null) {
        localSubTitleView.setVisibility(View.GONE);
      }
      localRemarkView.setVisibility(View.VISIBLE);
      localActionView.setVisibility(View.GONE);
      localAddButton.setVisibility(View.VISIBLE);
      localRemarkView.setText(localPhoneContact.nickName);
      localAddButton.setBackgroundResource(0);
      localAddButton.setImageResource(2130838476);
      localAddButton.setEnabled(false);
      // The flash starts only when no edit is in progress. stopFlash runs first, so any running
      // flash is ended before a new one begins with a RemarkModifyCallback tied to this presenter.
      if (!localPhoneContact.mInModify)
      {
        localRemarkView.stopFlash();
        localRemarkView.startFlash(new RemarkModifyCallback(this));
      }
    }
  }
  
  @Override
  public void bindFace(IFaceModel paramIFaceModel, IFaceView paramIFaceView, Bitmap paramBitmap)
  {
    // Routes through bindFaceBitmap so the bitmap is also cached in faceBitmap.
    bindFaceBitmap((ISearchResultModel)paramIFaceModel, (ISearchResultView)paramIFaceView, paramBitmap);
  }
  
  @Override
  protected void bindListeners(ISearchResultModel paramISearchResultModel, ISearchResultView paramISearchResultView)
  {
    // Keeps the base listeners and then adds per-row ones. The add button and the action text
    // share one PhoneContactClickListener, so both lead to the same handling for that contact.
    super.bindListeners(paramISearchResultModel, paramISearchResultView);
    ImageButton localAddButton = ((ContactSearchResultMobileView)paramISearchResultView).getAddButton();
    TextView localActionView = ((ContactSearchResultMobileView)paramISearchResultView).getActionTextView();
    RemarkModifyTextView localRemarkView = ((ContactSearchResultMobileView)paramISearchResultView).getRemarkView();
    PhoneContact localPhoneContact = ((ContactSearchModelPhoneContact)paramISearchResultModel).phoneContact;
    PhoneContactClickListener localOnClickListener = new PhoneContactClickListener(this, localPhoneContact);
    RemarkViewClickListener localRemarkViewClickListener = new RemarkViewClickListener(this, localRemarkView);
    if (localAddButton != null) {
      localAddButton.setOnClickListener(localOnClickListener);
    }
    if (localActionView != null) {
      localActionView.setOnClickListener(localOnClickListener);
    }
    if (localRemarkView != null) {
      localRemarkView.setOnClickListener(localRemarkViewClickListener);
    }
  }
  
  @Override
  public void bindFaceBitmap(ISearchResultModel paramISearchResultModel, ISearchResultView paramISearchResultView, Bitmap paramBitmap)
  {
    super.bindFaceBitmap(paramISearchResultModel, paramISearchResultView, paramBitmap);
    // Cached after the base binding and read back through getFaceBitmap.
    this.faceBitmap = paramBitmap;
  }
  
  @Override
  public void bind(IModel paramIModel, IView paramIView)
  {
    bindSearchResult((ISearchResultModel)paramIModel, (ISearchResultView)paramIView);
  }
}
