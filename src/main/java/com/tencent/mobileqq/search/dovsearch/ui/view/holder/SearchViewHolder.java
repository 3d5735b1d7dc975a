/*
 * Base of the search list rows. A subclass supplies createView and bindItem(item); the public
 * bindItem records the adapter, makes sure the view exists and then binds. The view is created
 * lazily, once per holder, and tagged with the holder, so code that holds only the view can get
 * its holder back.
 */
package com.tencent.mobileqq.search.dovsearch.ui.view.holder;

import android.content.Context;
import android.view.View;

import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.search.dovsearch.ui.view.SearchAdapter;
import com.tencent.mobileqq.search.dovsearch.ui.view.SearchAdapterItem;
import com.tencent.mobileqq.util.FaceDecoder;

/** One row of the search list: makes its view once (tagged with the holder) and binds items of its view type. */
public abstract class SearchViewHolder
{
  private final int viewType;
  private final QQAppInterface app;
  private final Context context;
  private final FaceDecoder faceDecoder;
  private View view;
  /**
   * Null until the first call to bindItem(item, adapter).
   */
  private SearchAdapter adapter;
  
  public SearchViewHolder(int viewType, QQAppInterface app, Context context, FaceDecoder faceDecoder)
  {
    this.viewType = viewType;
    this.app = app;
    this.context = context;
    this.faceDecoder = faceDecoder;
  }
  
  protected abstract View createView(Context context);
  
  protected abstract void bindItem(SearchAdapterItem item);
  
  public abstract void release();
  
  public abstract void onRecycled();
  
  public void bindItem(SearchAdapterItem item, SearchAdapter adapter)
  {
    this.adapter = adapter;
    // The view is created first, so subclasses may call getView() freely inside bindItem(item).
    getView();
    bindItem(item);
  }
  
  public View getView()
  {
    if (this.view == null)
    {
      this.view = createView(this.context);
      this.view.setTag(this);
    }
    return this.view;
  }
  
  public int getViewType()
  {
    return this.viewType;
  }
  
  public QQAppInterface getApp()
  {
    return this.app;
  }
  
  public Context getContext()
  {
    return this.context;
  }
  
  public FaceDecoder getFaceDecoder()
  {
    return this.faceDecoder;
  }
  
  public SearchAdapter getAdapter()
  {
    return this.adapter;
  }
}
