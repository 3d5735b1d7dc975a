/*
 * Base of a search screen's results page: onCreateView takes the app from the host activity and
 * returns one new FrameLayout, which listContainer and resultContainer both point to, and it
 * creates a ListView that is not added to that layout here.
 */
package com.tencent.mobileqq.activity.contact.addcontact;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.app.QQAppInterface;

/** The results of a search screen: a list shown in resultContainer once there is a keyword. */
public abstract class SearchBaseFragment
  extends Fragment
{
  protected QQAppInterface app;
  public ListView listView;
  public FrameLayout listContainer;
  protected FrameLayout resultContainer;

  public abstract void setKeyword(String keyword);

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // The host must be a BaseActivity; any other activity fails this cast.
    this.app = ((BaseActivity)getActivity()).app;
    this.resultContainer = new FrameLayout(getActivity());
    this.listContainer = this.resultContainer;
    this.listView = new ListView(getActivity());
    return this.resultContainer;
  }
}
