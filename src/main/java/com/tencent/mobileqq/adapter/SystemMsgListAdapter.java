/*
 * setMessages is the only way data enters. It destroys the old builders, then keeps a message only
 * if createBuilder made a builder that reports itself valid, so messages and builders stay
 * parallel lists of the same length. getView delegates to the builder at the same position, and
 * getItemViewType mirrors createBuilder's tests so views are recycled only between rows of the
 * same kind. destroy must be called when the list goes away, so the builders get onDestroy.
 */
package com.tencent.mobileqq.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.mobileqq.activity.contact.newfriend.AddFriendListOperatorBuilder;
import com.tencent.mobileqq.activity.contact.newfriend.AddFriendRecommendBuilder;
import com.tencent.mobileqq.activity.contact.newfriend.BlankSpaceMessageBuilder;
import com.tencent.mobileqq.activity.contact.newfriend.NewFriendBaseBuilder;
import com.tencent.mobileqq.activity.contact.newfriend.RecommendFriendMessageBuilder;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.newfriend.AddFriendOperatorTypeMessage;
import com.tencent.mobileqq.newfriend.AddFriendRecommendMessage;
import com.tencent.mobileqq.newfriend.BlankSpaceMessage;
import com.tencent.mobileqq.newfriend.NewFriendMessage;
import com.tencent.mobileqq.newfriend.RecommendFriendMessage;
import com.tencent.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the new-friend list: each NewFriendMessage gets the builder of its class, which makes
 * the row's view. Builders are kept per message and destroyed with the list.
 */
public class SystemMsgListAdapter
  extends BaseAdapter
{
  private static final int TYPE_BLANK_SPACE = 0;
  private static final int TYPE_OPERATOR = 1;
  private static final int TYPE_RECOMMEND_FRIEND = 2;
  private static final int TYPE_ADD_FRIEND_RECOMMEND = 3;
  /**
   * Must equal the number of distinct values getItemViewType can return, 0 to 3.
   */
  private static final int TYPE_COUNT = 4;
  public final XListView listView;
  private final Context context;
  private final QQAppInterface app;
  private final ArrayList<NewFriendMessage> messages = new ArrayList<NewFriendMessage>();
  /**
   * Parallel to messages: index i of each list belongs to the same row.
   */
  private final ArrayList<NewFriendBaseBuilder> builders = new ArrayList<NewFriendBaseBuilder>();

  public SystemMsgListAdapter(Context context, QQAppInterface app, XListView listView)
  {
    this.context = context;
    this.app = app;
    this.listView = listView;
  }

  public void setMessages(List<NewFriendMessage> list)
  {
    // Old builders get onDestroy before they are dropped, even when the new list holds the same
    // messages again.
    destroyBuilders();
    this.messages.clear();
    for (NewFriendMessage message : list)
    {
      NewFriendBaseBuilder builder = createBuilder(message);
      // Skips messages of other classes, operator messages whose operatorType isn't 0, and
      // messages whose builder reports itself invalid, so none of them become rows.
      if ((builder != null) && (builder.isValidate()))
      {
        this.messages.add(message);
        this.builders.add(builder);
      }
    }
    // Called once after the whole rebuild, so the list never sees messages and builders of
    // different lengths.
    notifyDataSetChanged();
  }

  private NewFriendBaseBuilder createBuilder(NewFriendMessage message)
  {
    if (message instanceof BlankSpaceMessage) {
      return new BlankSpaceMessageBuilder(this.context, this.app, this, message);
    }
    // Only operatorType 0 gets the operator builder; any other value falls through to the later
    // checks.
    if ((message instanceof AddFriendOperatorTypeMessage) && (((AddFriendOperatorTypeMessage)message).operatorType == 0)) {
      return new AddFriendListOperatorBuilder(this.context, this.app, this, message);
    }
    if (message instanceof RecommendFriendMessage) {
      return new RecommendFriendMessageBuilder(this.context, this.app, this, message);
    }
    if (message instanceof AddFriendRecommendMessage) {
      return new AddFriendRecommendBuilder(this.context, this.app, this, message);
    }
    return null;
  }

  public int getCount()
  {
    return this.messages.size();
  }

  public NewFriendMessage getItem(int position)
  {
    return this.messages.get(position);
  }

  public long getItemId(int position)
  {
    return position;
  }

  public int getViewTypeCount()
  {
    return TYPE_COUNT;
  }

  /**
   * Tests run in the same order as in createBuilder, so a row's type always matches the builder
   * that made it.
   */
  public int getItemViewType(int position)
  {
    NewFriendMessage message = this.messages.get(position);
    if (message instanceof BlankSpaceMessage) {
      return TYPE_BLANK_SPACE;
    }
    if ((message instanceof AddFriendOperatorTypeMessage) && (((AddFriendOperatorTypeMessage)message).operatorType == 0)) {
      return TYPE_OPERATOR;
    }
    if (message instanceof RecommendFriendMessage) {
      return TYPE_RECOMMEND_FRIEND;
    }
    // Every kept message that failed the first three tests passed createBuilder's last one, so
    // anything reaching here is an AddFriendRecommendMessage.
    return TYPE_ADD_FRIEND_RECOMMEND;
  }

  public View getView(int position, View convertView, ViewGroup parent)
  {
    // The builder gets the recycled view, which the list takes only from a row of the same view
    // type.
    return this.builders.get(position).getView(position, convertView);
  }

  private void destroyBuilders()
  {
    for (NewFriendBaseBuilder builder : this.builders) {
      builder.onDestroy();
    }
    // Cleared so a later setMessages or destroy doesn't call onDestroy twice on the same builder.
    this.builders.clear();
  }

  public void destroy()
  {
    destroyBuilders();
  }
}
