/*
 * BaseAdapter backed by an RDBaseListLayout's items list. Counts and items are read from that list
 * on every call, and item ids are simply the positions. getView has the layout create or reuse a
 * holder, bind it, and tag the holder's item view.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.mobileqq.activity.aio.doodle.control.RDBaseListLayout;
import com.tencent.mobileqq.activity.aio.doodle.control.RDBaseViewHolder;

public class RDBaseListAdapter extends BaseAdapter
{
  final RDBaseListLayout layout;

  private RDBaseListAdapter(RDBaseListLayout paramRDBaseListLayout)
  {
    this.layout = paramRDBaseListLayout;
  }

  /**
   * Public constructor; the ConstructorMarker is ignored and only selects this overload.
   */
  public RDBaseListAdapter(RDBaseListLayout paramRDBaseListLayout, ConstructorMarker paramConstructorMarker)
  {
    this(paramRDBaseListLayout);
  }

  public void reset() {}

  public void release() {}

  @Override
  public int getCount()
  {
    return RDBaseListLayout.getItems(this.layout).size();
  }

  @Override
  public Object getItem(int paramInt)
  {
    return RDBaseListLayout.getItems(this.layout).get(paramInt);
  }

  @Override
  public long getItemId(int paramInt)
  {
    return paramInt;
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    View localView = null;
    Object item = RDBaseListLayout.getItems(this.layout).get(paramInt);
    Object holder;
    // A fresh view gets a new holder from the layout. A recycled view is made visible again and
    // reuses the holder from its ListItemTag. With no tag there is no holder, and getView returns
    // null.
    if (paramView == null)
    {
      holder = this.layout.createHolder(paramInt, item);
    }
    else
    {
      ListItemTag localListItemTag = (ListItemTag)paramView.getTag();
      holder = localListItemTag != null ? localListItemTag.holder : null;
      paramView.setVisibility(View.VISIBLE);
    }
    if (holder != null)
    {
      this.layout.bindHolder(paramInt, item, holder);
      localView = ((RDBaseViewHolder)holder).getItemView();
      if (localView != null) {
        // The tag is replaced on every bind, so it always holds the current position and holder.
        localView.setTag(new ListItemTag(this.layout, paramInt, holder));
      }
    }
    return localView;
  }
}
