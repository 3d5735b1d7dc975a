/*
 * List adapter over an in-memory list of UserInfo accounts: setData starts over, addData appends a
 * page, and each call refreshes the list view. getView reuses recycled rows and fills avatar, nick
 * and description from the UserInfo at that position.
 */
package com.tencent.biz.qqstory.pgc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.biz.qqstory.pgc.model.UserInfo;
import com.tencent.biz.qqstory.utils.UIUtils;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.qim.R;

import java.util.ArrayList;
import java.util.List;

/** The verified accounts found: avatar, nick and description of each, in the order the pages came. */
public class VerifiedAccountsAdapter
  extends BaseAdapter
{
  private final Context context;
  private final QQAppInterface app;
  /**
   * Changed only through setData and addData, which always end in notifyDataSetChanged.
   */
  private final List<UserInfo> accounts = new ArrayList<UserInfo>();

  public VerifiedAccountsAdapter(Context context, QQAppInterface app)
  {
    this.context = context;
    this.app = app;
  }

  /** The first page: replaces what was shown. */
  public void setData(List<UserInfo> list)
  {
    this.accounts.clear();
    // Going through addData means one notifyDataSetChanged covers both the clear and the new rows;
    // a null list leaves the adapter empty.
    addData(list);
  }

  /** A further page: added after what is shown. */
  public void addData(List<UserInfo> list)
  {
    if (list != null) {
      this.accounts.addAll(list);
    }
    notifyDataSetChanged();
  }

  public int getCount()
  {
    return this.accounts.size();
  }

  public UserInfo getItem(int position)
  {
    return this.accounts.get(position);
  }

  public long getItemId(int position)
  {
    // Ids are positions, so they change when rows are replaced.
    return position;
  }

  public View getView(int position, View convertView, ViewGroup parent)
  {
    if (convertView == null) {
      convertView = LayoutInflater.from(this.context).inflate(R.layout.qqstory_verified_account_item, parent, false);
    }
    UserInfo info = getItem(position);
    ImageView avatar = (ImageView)convertView.findViewById(R.id.verified_account_avatar);
    TextView nick = (TextView)convertView.findViewById(R.id.verified_account_nick);
    TextView desc = (TextView)convertView.findViewById(R.id.verified_account_desc);
    nick.setText(info.nick);
    desc.setText(info.desc);
    // Rows with no description hide the text view so that it takes no space.
    desc.setVisibility(TextUtils.isEmpty(info.desc) ? View.GONE : View.VISIBLE);
    // The avatar size is 48dp run through dip2px; for example, if that gives 96, loadImage gets
    // 96, 96 and 48.
    int size = UIUtils.dip2px(this.context, 48.0F);
    // An empty or null head URL shows the default drawable, so a recycled row never keeps the
    // previous account's picture.
    if (TextUtils.isEmpty(info.headUrl)) {
      avatar.setImageDrawable(UIUtils.defaultDrawable);
    } else {
      UIUtils.loadImage(avatar, info.headUrl, size, size, size / 2);
    }
    return convertView;
  }
}
