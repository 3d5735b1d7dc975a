/*
 * Binds contact search rows on top of the base search-result binding. It chooses between a
 * two-line layout and a single-title layout, hides subtitles for troop-type models, and can add a
 * long-click handler. When an OnActionListener is supplied, bindListeners replaces the base item
 * click with an ActionClickListener, which reads the listener back through getActionListener. Face
 * bitmaps for face type 103 go straight to the face view as a drawable instead of through the base
 * path.
 */
package com.tencent.mobileqq.search.presenter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.mobileqq.search.model.ContactSearchModelGlobalTroop;
import com.tencent.mobileqq.search.model.ContactSearchModelGlobalTroopMember;
import com.tencent.mobileqq.search.model.ContactSearchModelTool;
import com.tencent.mobileqq.search.model.ContactSearchModelTroop;
import com.tencent.mobileqq.search.model.ContactSearchModelTroopMember;
import com.tencent.mobileqq.search.model.IContactSearchModel;
import com.tencent.mobileqq.search.model.IFaceModel;
import com.tencent.mobileqq.search.model.IModel;
import com.tencent.mobileqq.search.model.ISearchResultModel;
import com.tencent.mobileqq.search.util.SearchUtils;
import com.tencent.mobileqq.search.view.ContactSearchResultView;
import com.tencent.mobileqq.search.view.IFaceView;
import com.tencent.mobileqq.search.view.ISearchResultView;
import com.tencent.mobileqq.search.view.IView;
import com.tencent.mobileqq.util.FaceDecoder;

import unnamed.ActionClickListener;
import unnamed.ContactLongClickListener;

public class ContactSearchResultPresenter
  extends SearchResultPresenter
{
  /**
   * Null when the one-argument constructor is used. That null decides in bindListeners whether the
   * base click handling is kept.
   */
  private ContactSearchResultPresenter$OnActionListener listener;
  
  public ContactSearchResultPresenter(FaceDecoder paramFaceDecoder)
  {
    super(paramFaceDecoder);
  }
  
  public ContactSearchResultPresenter(FaceDecoder paramFaceDecoder, ContactSearchResultPresenter$OnActionListener paramOnActionListener)
  {
    super(paramFaceDecoder);
    this.listener = paramOnActionListener;
  }
  
  // Accessor used by the click listener
  public static ContactSearchResultPresenter$OnActionListener getActionListener(ContactSearchResultPresenter paramPresenter)
  {
    return paramPresenter.listener;
  }
  
  @Override
  public void bindFace(IFaceModel paramIFaceModel, IFaceView paramIFaceView, Bitmap paramBitmap)
  {
    bindFaceBitmap((ISearchResultModel)paramIFaceModel, (ISearchResultView)paramIFaceView, paramBitmap);
  }
  
  @Override
  public void bindSearchResult(ISearchResultModel paramISearchResultModel, ISearchResultView paramISearchResultView)
  {
    super.bindSearchResult(paramISearchResultModel, paramISearchResultView);
    // A tool model with a null description uses the single-title layout. Description, title and
    // subtitle hide, and the single title view, which requires a ContactSearchResultView, shows
    // the model title. An empty but non-null description takes the other branch.
    if (((paramISearchResultModel instanceof ContactSearchModelTool)) && (paramISearchResultModel.getDescription() == null))
    {
      if (paramISearchResultView.getDescriptionView() != null) {
        paramISearchResultView.getDescriptionView().setVisibility(View.GONE);
      }
      if (paramISearchResultView.getTitleView() != null) {
        paramISearchResultView.getTitleView().setVisibility(View.GONE);
      }
      if (paramISearchResultView.getSubTitleView() != null) {
        paramISearchResultView.getSubTitleView().setVisibility(View.GONE);
      }
      TextView localTextView = ((ContactSearchResultView)paramISearchResultView).getSingleTitleView();
      if (localTextView != null)
      {
        localTextView.setVisibility(View.VISIBLE);
        localTextView.setText(paramISearchResultModel.getTitle());
      }
    }
    else
    {
      // In the two-line layout the description shows only when it is non-empty. The subtitle is
      // made visible only when the model has one; otherwise it stays as the base binding left it.
      if (paramISearchResultView.getDescriptionView() != null)
      {
        if (!TextUtils.isEmpty(paramISearchResultModel.getDescription())) {
          paramISearchResultView.getDescriptionView().setVisibility(View.VISIBLE);
        } else {
          paramISearchResultView.getDescriptionView().setVisibility(View.GONE);
        }
      }
      if (paramISearchResultView.getTitleView() != null) {
        paramISearchResultView.getTitleView().setVisibility(View.VISIBLE);
      }
      if ((paramISearchResultView.getSubTitleView() != null) && (paramISearchResultModel.getSubTitle() != null)) {
        paramISearchResultView.getSubTitleView().setVisibility(View.VISIBLE);
      }
      TextView localTextView = ((ContactSearchResultView)paramISearchResultView).getSingleTitleView();
      if (localTextView != null) {
        localTextView.setVisibility(View.GONE);
      }
    }
    // This runs after both branches, so troop and troop-member results, global or not, never show
    // a subtitle even when the model has one.
    if ((((paramISearchResultModel instanceof ContactSearchModelGlobalTroop)) || ((paramISearchResultModel instanceof ContactSearchModelGlobalTroopMember)) || ((paramISearchResultModel instanceof ContactSearchModelTroop)) || ((paramISearchResultModel instanceof ContactSearchModelTroopMember))) && (paramISearchResultView.getSubTitleView() != null)) {
      paramISearchResultView.getSubTitleView().setVisibility(View.GONE);
    }
    // The long-click handler is added only while the shared SearchUtils.longClickEnabled flag is
    // set, and only for contact models.
    if ((SearchUtils.longClickEnabled) && (paramISearchResultView.getItemView() != null) && ((paramISearchResultModel instanceof IContactSearchModel))) {
      paramISearchResultView.getItemView().setOnLongClickListener(new ContactLongClickListener(this, paramISearchResultModel));
    }
  }
  
  @Override
  public void bindFaceBitmap(ISearchResultModel paramISearchResultModel, ISearchResultView paramISearchResultView, Bitmap paramBitmap)
  {
    // Only face type 103 bypasses the base class, with the bitmap converted by
    // SearchUtils.toDrawable. If there is no face view, nothing is drawn.
    if (paramISearchResultModel.getFaceType() == 103)
    {
      if (paramISearchResultView.getFaceView() != null) {
        paramISearchResultView.getFaceView().setImageDrawable(SearchUtils.toDrawable(paramBitmap));
      }
    }
    else {
      super.bindFaceBitmap(paramISearchResultModel, paramISearchResultView, paramBitmap);
    }
  }
  
  @Override
  protected void bindListeners(ISearchResultModel paramISearchResultModel, ISearchResultView paramISearchResultView)
  {
    // With a listener, only the item view gets a click handler, and the base listeners are skipped
    // entirely.
    if (this.listener != null)
    {
      if (paramISearchResultView.getItemView() != null) {
        paramISearchResultView.getItemView().setOnClickListener(new ActionClickListener(this));
      }
    }
    else {
      super.bindListeners(paramISearchResultModel, paramISearchResultView);
    }
  }
  
  @Override
  public void bind(IModel paramIModel, IView paramIView)
  {
    bindSearchResult((ISearchResultModel)paramIModel, (ISearchResultView)paramIView);
  }
}
