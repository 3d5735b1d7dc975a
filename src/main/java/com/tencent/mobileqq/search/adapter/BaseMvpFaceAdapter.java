/*
 * Backs a ListView with a list of IModel rows and pairs each row view with a presenter. For a
 * fresh row, getView creates an IView and an IPresenter through the subclass and keeps both in an
 * Object[] tag on the view; it then has the presenter bind that row's model. When the FaceDecoder
 * finishes a face, onDecodeTaskCompleted walks the visible children. Each face presenter whose
 * model matches the face type and uin then shows the bitmap.
 */
package com.tencent.mobileqq.search.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.mobileqq.search.model.IFaceModel;
import com.tencent.mobileqq.search.model.IModel;
import com.tencent.mobileqq.search.presenter.IFacePresenter;
import com.tencent.mobileqq.search.presenter.IPresenter;
import com.tencent.mobileqq.search.view.IFaceView;
import com.tencent.mobileqq.search.view.IView;
import com.tencent.mobileqq.util.FaceDecoder;
import com.tencent.mobileqq.util.FaceDecoder$DecodeTaskCompletionListener;
import com.tencent.qim.R;
import com.tencent.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter of search models: each row's view and presenter come from the subclass; a face
 * decoded after its row was bound is put into the visible rows that wait for it.
 */
public abstract class BaseMvpFaceAdapter
  extends BaseAdapter
  implements FaceDecoder$DecodeTaskCompletionListener
{
  protected final ListView listView;
  /** The face decoder the rows' presenters load faces with. */
  protected final FaceDecoder listener;
  /**
   * This list is never null; setDataList replaces it with a private copy.
   */
  private List<IModel> dataList = new ArrayList();
  
  public BaseMvpFaceAdapter(ListView paramListView, FaceDecoder paramFaceDecoder)
  {
    this.listView = paramListView;
    this.listener = paramFaceDecoder;
    if (paramFaceDecoder != null) {
      // Registering here is what routes decoded faces back to onDecodeTaskCompleted.
      paramFaceDecoder.setDecodeTaskCompletionListener(this);
    }
  }
  
  protected abstract IView createView(int paramInt, ViewGroup paramViewGroup);
  
  protected abstract IPresenter createPresenter(int paramInt);
  
  public void setDataList(List paramList)
  {
    // Because the list is copied, later changes to the caller's list are not shown until
    // setDataList is called again.
    this.dataList = (paramList == null ? new ArrayList() : new ArrayList(paramList));
    notifyDataSetChanged();
  }
  
  public List<IModel> getDataList()
  {
    return this.dataList;
  }
  
  public int getCount()
  {
    return this.dataList.size();
  }
  
  public Object getItem(int paramInt)
  {
    return this.dataList.get(paramInt);
  }
  
  public long getItemId(int paramInt)
  {
    return paramInt;
  }
  
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    Object[] holder;
    // A recycled view is reused only when it carries the holder tag; holder[0] is its IView and
    // holder[1] the presenter created with it.
    if ((paramView == null) || (!(paramView.getTag(R.id.search_mvp_holder) instanceof Object[])))
    {
      IView localIView = createView(paramInt, paramViewGroup);
      holder = new Object[] { localIView, createPresenter(paramInt) };
      paramView = localIView.getView();
      paramView.setTag(R.id.search_mvp_holder, holder);
    }
    else
    {
      holder = (Object[])paramView.getTag(R.id.search_mvp_holder);
    }
    ((IPresenter)holder[1]).bind((IModel)getItem(paramInt), (IView)holder[0]);
    return paramView;
  }
  
  public void onDecodeTaskCompleted(int paramInt1, int paramInt2, String paramString, Bitmap paramBitmap)
  {
    if ((this.listView == null) || (paramBitmap == null)) {
      return;
    }
    for (int i = 0; i < this.listView.getChildCount(); i++)
    {
      Object holderTag = this.listView.getChildAt(i).getTag(R.id.search_mvp_holder);
      if ((holderTag instanceof Object[]))
      {
        Object[] holder = (Object[])holderTag;
        // Child i sits at adapter position firstVisible + i, and that position counts headers, so
        // the headers are subtracted. Example: first visible 5, one header and child 2 give data
        // index 6. Header children give indices below 0 and are skipped.
        int j = this.listView.getFirstVisiblePosition() + i - this.listView.getHeaderViewsCount();
        if ((j >= 0) && (j < getCount()) && ((holder[1] instanceof IFacePresenter)) && ((getItem(j) instanceof IFaceModel)))
        {
          IFaceModel localIFaceModel = (IFaceModel)getItem(j);
          if ((localIFaceModel.getFaceType() == paramInt2) && (paramString.equals(localIFaceModel.getFaceUin()))) {
            ((IFacePresenter)holder[1]).bindFace(localIFaceModel, (IFaceView)holder[0], paramBitmap);
          }
        }
      }
    }
  }
}
