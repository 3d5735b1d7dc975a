/*
 * Fills the message-specific text views of a full-text-search result row after the base binding.
 * Two model kinds are handled. An entity result sets the message and extra text, and shows the
 * message label only when there is message text. A detail result sets just the detail text. Any
 * other model gets only the base binding.
 */
package com.tencent.mobileqq.search.presenter;

import android.widget.TextView;

import com.tencent.mobileqq.search.ftsentity.FTSEntitySearchResultDetailModel;
import com.tencent.mobileqq.search.ftsentity.FTSEntitySearchResultModel;
import com.tencent.mobileqq.search.model.IModel;
import com.tencent.mobileqq.search.model.ISearchResultModel;
import com.tencent.mobileqq.search.view.FTSMessageSearchResultView;
import com.tencent.mobileqq.search.view.ISearchResultView;
import com.tencent.mobileqq.search.view.IView;
import com.tencent.mobileqq.util.FaceDecoder;

public class FTSMessageSearchResultPresenter
  extends SearchResultPresenter
{
  public FTSMessageSearchResultPresenter(FaceDecoder paramFaceDecoder)
  {
    super(paramFaceDecoder);
  }
  
  @Override
  public void bindSearchResult(ISearchResultModel paramISearchResultModel, ISearchResultView paramISearchResultView)
  {
    super.bindSearchResult(paramISearchResultModel, paramISearchResultView);
    if ((paramISearchResultModel instanceof FTSEntitySearchResultModel))
    {
      FTSEntitySearchResultModel localModel = (FTSEntitySearchResultModel)paramISearchResultModel;
      // These casts assume the view is an FTSMessageSearchResultView whenever the model is an
      // entity result.
      TextView localMessageView = ((FTSMessageSearchResultView)paramISearchResultView).getMessageTextView();
      TextView localExtraView = ((FTSMessageSearchResultView)paramISearchResultView).getExtraTextView();
      TextView localLabelView = ((FTSMessageSearchResultView)paramISearchResultView).getMessageLabelView();
      if (localMessageView != null)
      {
        CharSequence localCharSequence = localModel.getMessageText();
        // Null text is written as an empty string rather than skipped, so the view keeps no text
        // from an earlier bind. The label is hidden with 8 (View.GONE) in that case and shown with
        // 0 (View.VISIBLE) otherwise.
        if (localCharSequence == null)
        {
          localMessageView.setText("");
          if (localLabelView != null) {
            localLabelView.setVisibility(8);
          }
        }
        else
        {
          localMessageView.setText(localCharSequence);
          if (localLabelView != null) {
            localLabelView.setVisibility(0);
          }
        }
      }
      if (localExtraView != null)
      {
        CharSequence localCharSequence = localModel.getExtraText();
        if (localCharSequence == null) {
          localExtraView.setText("");
        } else {
          localExtraView.setText(localCharSequence);
        }
      }
    }
    else if ((paramISearchResultModel instanceof FTSEntitySearchResultDetailModel))
    {
      FTSEntitySearchResultDetailModel localModel = (FTSEntitySearchResultDetailModel)paramISearchResultModel;
      TextView localDetailView = ((FTSMessageSearchResultView)paramISearchResultView).getDetailTextView();
      if (localDetailView != null)
      {
        CharSequence localCharSequence = localModel.getMessageText();
        if (localCharSequence == null) {
          localDetailView.setText("");
        } else {
          localDetailView.setText(localCharSequence);
        }
      }
    }
  }
  
  @Override
  public void bind(IModel paramIModel, IView paramIView)
  {
    bindSearchResult((ISearchResultModel)paramIModel, (ISearchResultView)paramIView);
  }
}
