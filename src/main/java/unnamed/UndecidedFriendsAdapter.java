/*
 * List adapter over a copy of a list of PendingReq that setData replaces. getView reuses a
 * recycled row when one is given, fills in the avatar and the name, and binds the check box to the
 * request and to the dialog's selection.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.im.capture.friend.UndecideNotifyDialog;
import com.qq.im.capture.friend.data.PendingReq;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.util.FaceDrawable;
import com.tencent.qim.R;
import com.tencent.widget.XBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of UndecideNotifyDialog's list: avatar, name (with remark) and a check box, ticked while
 * the request is among the dialog's selected ones; ticking goes to the dialog.
 */
public class UndecidedFriendsAdapter
  extends XBaseAdapter
{
  private final UndecideNotifyDialog dialog;
  private final BaseActivity activity;
  private final QQAppInterface app;
  /**
   * Starts empty, so the list shows no rows until setData is called.
   */
  private List items = new ArrayList();

  public UndecidedFriendsAdapter(UndecideNotifyDialog dialog, BaseActivity activity, QQAppInterface app)
  {
    this.dialog = dialog;
    this.activity = activity;
    this.app = app;
  }

  public void setData(List reqs)
  {
    // Copying the list keeps later changes to the caller's list from altering what the adapter
    // shows until setData is called again.
    this.items = new ArrayList(reqs);
    notifyDataSetChanged();
  }

  @Override
  public int getCount()
  {
    return this.items.size();
  }

  @Override
  public Object getItem(int position)
  {
    return this.items.get(position);
  }

  @Override
  public long getItemId(int position)
  {
    return ((PendingReq)this.items.get(position)).uin;
  }

  @Override
  public View getView(int position, View view, ViewGroup parent)
  {
    if (view == null) {
      view = LayoutInflater.from(this.activity).inflate(R.layout.capfriend_undecide_item, parent, false);
    }
    PendingReq req = (PendingReq)getItem(position);
    ((ImageView)view.findViewById(R.id.friend_decide_avatar)).setImageDrawable(FaceDrawable.getFaceDrawable(this.app, String.valueOf(req.uin), (byte)2));
    ((TextView)view.findViewById(R.id.nick_name)).setText(this.dialog.buildNameText(req.name, req.remarkName, req.uin));
    CheckBox check = (CheckBox)view.findViewById(R.id.capfriend_check);
    // The listener is removed before setChecked, so restoring a recycled row's state does not
    // report a tick to the dialog; it is attached again afterwards.
    check.setOnCheckedChangeListener(null);
    // The tag links the box to this row's request, replacing the request of a recycled row.
    check.setTag(req);
    check.setChecked(this.dialog.selectedReqs.contains(req));
    check.setOnCheckedChangeListener(this.dialog);
    return view;
  }
}
