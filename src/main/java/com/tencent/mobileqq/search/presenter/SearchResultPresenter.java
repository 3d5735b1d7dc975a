/*
 * Turns an ISearchResultModel into a row and keeps the face in step with the FaceDecoder. Binding
 * shows the cached face or starts a decode, and bindFace later feeds a delivered bitmap through
 * the same face method. Subclasses hook in by overriding bindSearchResult, refreshView or
 * bindListeners.
 */
package com.tencent.mobileqq.search.presenter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.tencent.mobileqq.search.model.IFaceModel;
import com.tencent.mobileqq.search.model.IModel;
import com.tencent.mobileqq.search.model.ISearchResultModel;
import com.tencent.mobileqq.search.util.SearchUtils;
import com.tencent.mobileqq.search.view.IFaceView;
import com.tencent.mobileqq.search.view.ISearchResultView;
import com.tencent.mobileqq.search.view.IView;
import com.tencent.mobileqq.util.FaceDecoder;

import unnamed.SearchResultClickListener;

/**
 * Binds a search result row: its texts, its face (from the decoder's cache, else decoded and bound
 * when it arrives) and a tap that runs the model's action. The item view carries the model under
 * the tag 2131296455.
 */
public class SearchResultPresenter
  implements IFacePresenter
{
  protected FaceDecoder faceDecoder;
  
  public SearchResultPresenter(FaceDecoder paramFaceDecoder)
  {
    this.faceDecoder = paramFaceDecoder;
  }
  
  public void bind(IModel paramIModel, IView paramIView)
  {
    bindSearchResult((ISearchResultModel)paramIModel, (ISearchResultView)paramIView);
  }
  
  /**
   * The steps run in this order: tag the model, set the texts, set the face with no bitmap (a
   * cache lookup or decode request), then attach the click listener. A subclass that calls super
   * first sees all four already done.
   */
  public void bindSearchResult(ISearchResultModel paramISearchResultModel, ISearchResultView paramISearchResultView)
  {
    if (paramISearchResultView.getItemView() != null) {
      paramISearchResultView.getItemView().setTag(2131296455, paramISearchResultModel);
    }
    refreshView(paramISearchResultView, paramISearchResultModel);
    bindFaceBitmap(paramISearchResultModel, paramISearchResultView, null);
    bindListeners(paramISearchResultModel, paramISearchResultView);
  }
  
  /** The texts of the row; a part without text is hidden. */
  protected void refreshView(ISearchResultView paramISearchResultView, ISearchResultModel paramISearchResultModel)
  {
    setText(paramISearchResultView.getTitleView(), paramISearchResultModel.getTitle());
    setText(paramISearchResultView.getSubTitleView(), paramISearchResultModel.getSubTitle());
    setText(paramISearchResultView.getDescriptionView(), paramISearchResultModel.getDescription());
  }
  
  /**
   * A null view is skipped. Null or empty text hides the view with GONE (8), and any other text
   * shows it with VISIBLE (0).
   */
  private static void setText(android.widget.TextView paramTextView, CharSequence paramCharSequence)
  {
    if (paramTextView == null) {
      return;
    }
    paramTextView.setText(paramCharSequence);
    paramTextView.setVisibility(TextUtils.isEmpty(paramCharSequence) ? 8 : 0);
  }
  
  /** A null bitmap takes the cached face or asks the decoder for it. */
  public void bindFaceBitmap(ISearchResultModel paramISearchResultModel, ISearchResultView paramISearchResultView, Bitmap paramBitmap)
  {
    if (paramISearchResultView.getFaceView() == null) {
      return;
    }
    Bitmap localBitmap = paramBitmap;
    String str = paramISearchResultModel.getFaceUin();
    // A passed bitmap is used outright. A cache lookup needs a decoder and a non-empty face uin,
    // so a phone contact without an account never looks one up.
    if ((localBitmap == null) && (this.faceDecoder != null) && (!TextUtils.isEmpty(str)))
    {
      localBitmap = this.faceDecoder.getBitmapFromCache(paramISearchResultModel.getFaceType(), str);
      // On a cache miss, a decode is requested only while the decoder isn't pausing; until then
      // the row shows no face, until a later bind or bindFace supplies one.
      if ((localBitmap == null) && (!this.faceDecoder.isPausing())) {
        this.faceDecoder.requestDecodeFace(str, paramISearchResultModel.getFaceType(), true);
      }
    }
    if (localBitmap != null) {
      paramISearchResultView.getFaceView().setImageDrawable(SearchUtils.toDrawable(localBitmap));
    } else {
      // Clearing the drawable keeps a face from an earlier model off this view.
      paramISearchResultView.getFaceView().setImageDrawable(null);
    }
  }
  
  /**
   * Casts to the search result types, so it accepts only ISearchResultModel and ISearchResultView
   * pairs.
   */
  public void bindFace(IFaceModel paramIFaceModel, IFaceView paramIFaceView, Bitmap paramBitmap)
  {
    bindFaceBitmap((ISearchResultModel)paramIFaceModel, (ISearchResultView)paramIFaceView, paramBitmap);
  }
  
  /**
   * Sets a new listener on each bind, replacing the one left by the previous model.
   */
  protected void bindListeners(ISearchResultModel paramISearchResultModel, ISearchResultView paramISearchResultView)
  {
    View localView = paramISearchResultView.getItemView();
    if (localView != null) {
      localView.setOnClickListener(new SearchResultClickListener(paramISearchResultModel));
    }
  }
}
