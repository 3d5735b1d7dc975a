package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.mobileqq.activity.aio.doodle.control.RDBaseListLayout;
import com.tencent.mobileqq.activity.aio.doodle.control.RDBaseViewHolder;

/**
 * List adapter that reads its items from the RDBaseListLayout and lets the layout create and bind
 * the holders.
 */
public class RDBaseListAdapter extends BaseAdapter
{
  final RDBaseListLayout layout;

  private RDBaseListAdapter(RDBaseListLayout paramRDBaseListLayout)
  {
    this.layout = paramRDBaseListLayout;
  }

  public RDBaseListAdapter(RDBaseListLayout paramRDBaseListLayout, ConstructorMarker paramConstructorMarker)
  {
    this(paramRDBaseListLayout);
  }

  /**
   * reset and release do nothing here.
   */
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
    // The id is the position, so ids are not stable when items are inserted or removed.
    return paramInt;
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    View localView = null;
    Object localObject1 = RDBaseListLayout.getItems(this.layout).get(paramInt);
    Object localObject2;
    if (paramView == null)
    {
      localObject2 = this.layout.createHolder(paramInt, localObject1);
    }
    else
    {
      // A recycled view that has no ListItemTag yields no holder, so null is returned.
      ListItemTag localListItemTag = (ListItemTag)paramView.getTag();
      localObject2 = localListItemTag != null ? localListItemTag.holder : null;
      // Makes a recycled view visible again in case it was hidden earlier.
      paramView.setVisibility(0);
    }
    if (localObject2 != null)
    {
      this.layout.bindHolder(paramInt, localObject1, localObject2);
      localView = ((RDBaseViewHolder)localObject2).getItemView();
      if (localView != null) {
        // The tag is rewritten on every bind, so its position always matches the latest bind.
        localView.setTag(new ListItemTag(this.layout, paramInt, localObject2));
      }
    }
    return localView;
  }
}
