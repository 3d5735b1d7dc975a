/*
 * Sizes the pager by the activity's faces list and builds each card in code: an ImageView with the
 * face bitmap, a centred wording TextView and an add button tagged with the uin. The adapter also
 * listens to the buttons. A tap disables the button, stores it in the activity's request cache
 * under the uin and sends an add-friend request through the business handler.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.im.Friend.FriendFromQQActivity;
import com.qq.im.Friend.FriendFromQQProfile$FriendFace;
import com.tencent.mobileqq.app.FriendListHandler;

/** One card per friend from the linked account: the round face, the friend's wording and a button to ask the friend. */
public class ViewPagerAdapter
  extends PagerAdapter
  implements View.OnClickListener
{
  private final FriendFromQQActivity activity;

  public ViewPagerAdapter(FriendFromQQActivity activity)
  {
    this.activity = activity;
  }

  public int getCount()
  {
    // Reads the live faces list, so the pager must be notified whenever that list changes size.
    return this.activity.faces.size();
  }

  public boolean isViewFromObject(View view, Object object)
  {
    // Each card is returned from instantiateItem as its own key, so a page matches a key only when
    // they are the same view.
    return view == object;
  }

  public Object instantiateItem(ViewGroup container, int position)
  {
    FriendFromQQProfile$FriendFace face = (FriendFromQQProfile$FriendFace)this.activity.faces.get(position);
    LinearLayout card = new LinearLayout(this.activity);
    card.setOrientation(LinearLayout.VERTICAL);
    card.setGravity(Gravity.CENTER);
    card.setBackgroundColor(0xffffffff);
    ImageView icon = new ImageView(this.activity);
    icon.setImageBitmap(face.icon);
    card.addView(icon);
    TextView wording = new TextView(this.activity);
    wording.setText(face.wording);
    wording.setGravity(Gravity.CENTER);
    card.addView(wording);
    Button add = new Button(this.activity);
    add.setText("加好友");
    // The uin tag is how onClick knows whom to add, since one listener serves every card's button.
    add.setTag(face.uin);
    add.setOnClickListener(this);
    card.addView(add);
    // Records the card on the face object, so the card can be reached from that face later.
    face.tag = card;
    // The card must be added to the container here, and destroyItem removes the same view when the
    // page leaves.
    container.addView(card);
    return card;
  }

  public void destroyItem(ViewGroup container, int position, Object object)
  {
    container.removeView((View)object);
  }

  public void onClick(View v)
  {
    // The tag is always the uin string set in instantiateItem.
    String uin = (String)v.getTag();
    // Disabled before the request is sent, so repeated taps cannot send it again while it is in
    // flight.
    v.setEnabled(false);
    // Keyed by uin, so the button can be found again from the friend it asked for.
    FriendFromQQActivity.getRequestCache(this.activity).put(uin, v);
    ((FriendListHandler)this.activity.app.getBusinessHandler(1)).addFriend(uin, null, 0, (byte)0, "", 0, 0, false, null, false, null, null);
  }
}
