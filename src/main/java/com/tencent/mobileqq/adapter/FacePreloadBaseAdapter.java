package com.tencent.mobileqq.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.BaseAdapter;

import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.util.FaceDrawable;
import com.tencent.widget.XListView;

/** The base of lists whose rows show faces (FacePreloadBaseAdapter$ViewHolder): the face of a uin, loaded by the app's face loader. */
public abstract class FacePreloadBaseAdapter
  extends BaseAdapter
{
  protected final Context context;
  protected final QQAppInterface app;
  protected final XListView listView;
  /** The face type the rows show (1 a person, 4 a group). */
  protected final int faceType;

  public FacePreloadBaseAdapter(Context context, QQAppInterface app, XListView listView, int faceType, boolean preload)
  {
    this.context = context;
    this.app = app;
    this.listView = listView;
    this.faceType = faceType;
  }

  /** The face of uin: shown once loaded, a placeholder until then. */
  public Drawable getFace(String uin)
  {
    return FaceDrawable.getFaceDrawable(this.app, this.faceType, uin);
  }
}
