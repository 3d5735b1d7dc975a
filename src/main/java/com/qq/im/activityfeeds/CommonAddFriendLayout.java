/*
 * Renders one recommended-friend row and drives its add-friend, chat and remark actions. bind
 * stores the activity and a CommonAddFriendData, finds the child views once, then calls
 * updateView, which draws avatar, nickname, description, gender and age and chooses the visible
 * action control from data.status. onClick routes taps by view id: the add icon sends a request
 * through addFriend and moves status to 2, the send-message icon opens a chat, and the remark text
 * opens a dialog from modifyRemark. exitModifyRemark sets status 3 and redraws, and the static
 * accessors let listener classes outside this class reach it and the activity.
 */
package com.qq.im.activityfeeds;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.im.activityfeeds.model.FeedNewFriend;
import com.qq.im.profile.QIMProfileActivity;
import com.tencent.biz.qqstory.model.item.QQUserUIItem;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.AddFriendLogicDialogSingleForQQ;
import com.tencent.mobileqq.activity.SplashActivity;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.relation.RelationRecommendHandler;
import com.tencent.mobileqq.util.FaceDrawable;
import com.tencent.mobileqq.utils.ImageUtil;
import com.tencent.mobileqq.widget.RemarkModifyDialog;
import com.tencent.mobileqq.widget.RemarkModifyTextView;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;

import tencent.im.oidb.cmd0xa7d$OneAddFriendInfo;

import unnamed.RemarkModifyCallback;
import unnamed.AddFriendResultObserver;
import unnamed.RemarkSaveListener;
import unnamed.RemarkDialogDismissListener;

public class CommonAddFriendLayout
  extends RelativeLayout
  implements View.OnClickListener
{
  ImageView addFriendImage;
  private TextView nickNameText;
  /**
   * Shared, mutable state: onClick and exitModifyRemark write data.status in place and then call
   * updateView, so the status always reflects the last action taken on this row.
   */
  public CommonAddFriendData data;
  private BaseActivity activity;
  RemarkModifyTextView remarkTextView;
  ImageView editRemarkImage;
  private TextView descText;
  ImageView sendMessageImage;
  private TextView addFriendButton;
  private ImageView avatarImage;
  private TextView addedText;
  private ImageView genderImage;
  private TextView ageText;
  /**
   * Read only in the status 4 branch of updateView, which resets it to false, so each true value
   * triggers one notifyRemarkModified call.
   */
  public boolean remarkModified = false;
  /**
   * Makes view lookup and listener setup run on the first bind only; later binds of a reused row
   * just swap data and redraw.
   */
  private boolean firstBind = true;
  
  // Accessors for the listener classes outside this package
  public static BaseActivity accessActivity(CommonAddFriendLayout paramCommonAddFriendLayout)
  {
    return paramCommonAddFriendLayout.activity;
  }
  
  public static void accessExitModifyRemark(CommonAddFriendLayout paramCommonAddFriendLayout)
  {
    paramCommonAddFriendLayout.exitModifyRemark();
  }
  
  public CommonAddFriendLayout(Context paramContext)
  {
    super(paramContext);
  }
  
  public CommonAddFriendLayout(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }
  
  /**
   * Must run before updateView or onClick, since both dereference data, activity and the cached
   * views set here.
   */
  public void bind(BaseActivity paramBaseActivity, CommonAddFriendData paramCommonAddFriendData)
  {
    this.data = paramCommonAddFriendData;
    this.activity = paramBaseActivity;
    if (this.firstBind)
    {
      setOnClickListener(this);
      this.avatarImage = ((ImageView)findViewById(2131298356));
      this.nickNameText = ((TextView)findViewById(2131298358));
      this.descText = ((TextView)findViewById(2131298361));
      this.genderImage = ((ImageView)findViewById(2131298359));
      this.ageText = ((TextView)findViewById(2131298360));
      this.addFriendButton = ((Button)findViewById(2131298362));
      this.addFriendButton.setOnClickListener(this);
      this.addedText = ((TextView)findViewById(2131298363));
      this.addFriendImage = ((ImageView)findViewById(2131297069));
      this.editRemarkImage = ((ImageView)findViewById(2131297070));
      this.sendMessageImage = ((ImageView)findViewById(2131297071));
      this.remarkTextView = ((RemarkModifyTextView)findViewById(2131297067));
      this.addFriendImage.setOnClickListener(this);
      this.sendMessageImage.setOnClickListener(this);
      this.remarkTextView.setOnClickListener(this);
      this.firstBind = false;
    }
    updateView();
  }
  
  public void updateView()
  {
    // The profile cases in onClick expect a String tag on the clicked view; the user's qq is
    // stored here for that purpose.
    setTag(this.data.user.qq);
    FaceDrawable localFaceDrawable = FaceDrawable.getFaceDrawable(this.activity.app, this.data.user.qq, (byte)2);
    this.avatarImage.setImageDrawable(localFaceDrawable);
    Resources localResources = BaseApplicationImpl.getContext().getResources();
    Drawable localDrawable = localResources.getDrawable(2130837549);
    // The icon is sized to 12 by 12.5 dp, converted to pixels, before it is handed to
    // buildNickName for the nickname text.
    localDrawable.setBounds(0, 0, AIOUtils.dp2px(12.0F, localResources), AIOUtils.dp2px(12.5F, localResources));
    this.nickNameText.setText(ActivityFeedsCommonHolder.buildNickName(this.activity.app, this.data.user, false, 1, false, false, false, localDrawable));
    this.nickNameText.setCompoundDrawables(null, null, null, null);
    String str = this.data.user.desc;
    if (TextUtils.isEmpty(str))
    {
      this.descText.setVisibility(8);
    }
    else
    {
      this.descText.setVisibility(0);
      this.descText.setText(str);
    }
    // Defaults applied before the status branches, so a status other than 1 to 4 leaves only the
    // enabled add icon showing beside the text.
    this.addFriendButton.setVisibility(4);
    this.addedText.setVisibility(4);
    this.addFriendImage.setVisibility(0);
    this.addFriendImage.setEnabled(true);
    // Status 1 shows the text, gender and age with an active add icon.
    if (this.data.status == 1)
    {
      this.nickNameText.setVisibility(0);
      this.descText.setVisibility(TextUtils.isEmpty(str) ? 8 : 0);
      showGenderAndAge(true);
      this.addFriendButton.setVisibility(4);
      this.addedText.setVisibility(4);
      this.editRemarkImage.setVisibility(4);
      this.remarkTextView.setVisibility(4);
      this.sendMessageImage.setVisibility(4);
      this.addFriendImage.setVisibility(0);
    }
    else if (this.data.status == 2)
    {
      this.nickNameText.setVisibility(0);
      this.descText.setVisibility(TextUtils.isEmpty(str) ? 8 : 0);
      showGenderAndAge(true);
      this.addFriendButton.setVisibility(4);
      this.addedText.setVisibility(4);
      this.editRemarkImage.setVisibility(4);
      this.remarkTextView.setVisibility(4);
      this.sendMessageImage.setVisibility(4);
      this.addFriendImage.setVisibility(0);
      // Status 2 keeps the add icon visible but disabled, so it no longer receives clicks and
      // onClick cannot send a second request.
      this.addFriendImage.setEnabled(false);
    }
    else if (this.data.status == 3)
    {
      // Status 3 swaps the add icon for the send-message icon.
      this.nickNameText.setVisibility(0);
      this.descText.setVisibility(TextUtils.isEmpty(str) ? 8 : 0);
      showGenderAndAge(true);
      this.addFriendButton.setVisibility(4);
      this.addedText.setVisibility(4);
      this.addFriendImage.setVisibility(4);
      this.editRemarkImage.setVisibility(4);
      this.remarkTextView.setVisibility(4);
      this.sendMessageImage.setVisibility(0);
    }
    else if (this.data.status == 4)
    {
      // Status 4 hides the nickname, description, gender and age and shows the remark view, seeded
      // with the nickname text built above.
      this.nickNameText.setVisibility(4);
      this.descText.setVisibility(4);
      showGenderAndAge(false);
      this.addFriendButton.setVisibility(4);
      this.addedText.setVisibility(4);
      this.addFriendImage.setVisibility(4);
      this.sendMessageImage.setVisibility(4);
      this.editRemarkImage.setVisibility(0);
      this.remarkTextView.setVisibility(0);
      this.remarkTextView.setText(this.nickNameText.getText());
      if (this.remarkModified)
      {
        this.remarkModified = false;
        this.remarkTextView.notifyRemarkModified(new RemarkModifyCallback(this));
      }
    }
  }
  
  /**
   * false hides both fields; true shows each only when positive. Example: gender 2, age 0 shows
   * the second gender icon and hides the age.
   */
  private void showGenderAndAge(boolean paramBoolean)
  {
    if (!paramBoolean)
    {
      this.ageText.setVisibility(8);
      this.genderImage.setVisibility(8);
      return;
    }
    if (this.data.user.gender > 0)
    {
      this.genderImage.setVisibility(0);
      int i;
      // Gender 1 picks one icon; any other positive value picks the other.
      if (this.data.user.gender == 1) {
        i = 2130841366;
      } else {
        i = 2130841365;
      }
      this.genderImage.setImageResource(i);
    }
    else
    {
      this.genderImage.setVisibility(8);
    }
    if (this.data.user.age > 0)
    {
      this.ageText.setVisibility(0);
      // The age is shown as the number followed by a fixed suffix.
      this.ageText.setText(this.data.user.age + "岁");
      return;
    }
    this.ageText.setVisibility(8);
  }
  
  public void onClick(View paramView)
  {
    // Each case matches a child view id; unmatched ids return at default, and a tag of the wrong
    // type breaks out without doing anything.
    switch (paramView.getId())
    {
    default: 
      return;
    case 2131298367: 
      Object localObject1 = paramView.getTag();
      if ((localObject1 instanceof FeedNewFriend))
      {
        FeedNewFriend localFeedNewFriend = (FeedNewFriend)localObject1;
        QQUserUIItem localQQUserUIItem1 = localFeedNewFriend.sender;
        QQUserUIItem localQQUserUIItem2 = localFeedNewFriend.receiver;
        // The dialog targets the receiver's qq and passes the sender's and receiver's nicknames.
        AddFriendLogicDialogSingleForQQ.showDialog(this.activity, localQQUserUIItem2.qq, localQQUserUIItem1.nickName, localQQUserUIItem2.nickName, null, null);
        return;
      }
      break;
    case 2131298362: 
      QQUserUIItem localQQUserUIItem3 = this.data.user;
      AddFriendLogicDialogSingleForQQ.showDialog(this.activity, localQQUserUIItem3.qq, localQQUserUIItem3.nickName, localQQUserUIItem3.nickName, null, null);
      return;
    case 2131298350: 
    case 2131298355: 
    case 2131298356: 
    case 2131298358: 
      Object localObject2 = paramView.getTag();
      // Views with these ids open a profile only when they carry a String tag.
      if ((localObject2 instanceof String))
      {
        String str = (String)localObject2;
        QIMProfileActivity.startProfile(this.activity.app, this.activity, str, 98);
        ActivityFeedsReporter.report(this.activity.app, "addfriend_touin_card");
        return;
      }
      break;
    case 2131297071: 
      // Builds a chat intent to SplashActivity for the row's qq, naming the chat with the nickname
      // as displayed.
      Intent localIntent = AIOUtils.setOpenAIOIntent(new Intent(this.activity, SplashActivity.class), null);
      localIntent.putExtra("uin", this.data.user.qq);
      localIntent.putExtra("uintype", 0);
      localIntent.putExtra("uinname", this.nickNameText.getText().toString());
      localIntent.putExtra("entrance", 0);
      this.activity.startActivity(localIntent);
      return;
    case 2131297069: 
      addFriend(this.activity, this.data.user.qq);
      // Status becomes 2 right after the request is sent, before any result, so the icon is
      // disabled at once.
      this.data.status = 2;
      updateView();
      ActivityFeedsReporter.report(this.activity.app, "addfriend_add_friend");
      return;
    case 2131297067: 
      QQUserUIItem localQQUserUIItem4 = this.data.user;
      // The dialog is seeded with the current avatar drawable and the displayed nickname, and
      // receives the user's qq.
      modifyRemark(this.activity, this.avatarImage.getDrawable(), this.nickNameText.getText().toString(), localQQUserUIItem4.qq);
      if (this.remarkTextView != null) {
        this.remarkTextView.hideClearImg();
      }
      return;
    }
  }
  
  public void addFriend(BaseActivity paramBaseActivity, String paramString)
  {
    // The current time in milliseconds serves as the request id and is given to both the observer
    // and the request, so a result can be tied to this call.
    String str = String.valueOf(System.currentTimeMillis());
    if (QLog.isColorLevel()) {
      QLog.d("ActivityFeeds.addFriendLayout", 2, "addFriend frienduin = " + paramString + ",reqID = " + str);
    }
    AddFriendResultObserver localAddFriendResultObserver = new AddFriendResultObserver(this, str, paramBaseActivity, paramString);
    ArrayList localArrayList = new ArrayList();
    cmd0xa7d$OneAddFriendInfo localOneAddFriendInfo = new cmd0xa7d$OneAddFriendInfo();
    // Long.parseLong throws NumberFormatException if the uin is not numeric; the account is parsed
    // the same way below.
    localOneAddFriendInfo.uint64_uin.set(Long.parseLong(paramString));
    localArrayList.add(localOneAddFriendInfo);
    RelationRecommendHandler localRelationRecommendHandler = (RelationRecommendHandler)paramBaseActivity.app.getBusinessHandler(61);
    long l = Long.valueOf(paramBaseActivity.app.getAccount()).longValue();
    ActivityFeedsManager.getInstance().addRequestedUin(paramString);
    // The observer is registered before requestAddFriends runs, so it is in place when a result
    // comes back.
    paramBaseActivity.app.addObserver(localAddFriendResultObserver, false);
    localRelationRecommendHandler.requestAddFriends(l, localArrayList, str, 3908, 1);
  }
  
  private void modifyRemark(Context paramContext, Drawable paramDrawable, String paramString1, String paramString2)
  {
    // With no avatar drawable, the default face bitmap is used instead.
    if (paramDrawable == null)
    {
      Bitmap localBitmap = ImageUtil.getDefaultFaceBitmap();
      paramDrawable = new BitmapDrawable(localBitmap);
    }
    RemarkModifyDialog localRemarkModifyDialog = new RemarkModifyDialog(paramContext);
    localRemarkModifyDialog.setFace(paramDrawable);
    localRemarkModifyDialog.setRemark(paramString1);
    // The save listener is bound to the friend's uin.
    localRemarkModifyDialog.setRemarkSaveListener(new RemarkSaveListener(this, paramString2));
    localRemarkModifyDialog.setOnDismissListener(new RemarkDialogDismissListener(this));
    try
    {
      localRemarkModifyDialog.show();
      return;
    }
    catch (Exception localException)
    {
      // A failure to show the dialog is logged and swallowed, so the click does not propagate an
      // exception.
      QLog.d("ActivityFeeds.addFriendLayout", 1, "modifyRemark fail.", localException);
    }
  }
  
  private void exitModifyRemark()
  {
    if (QLog.isColorLevel()) {
      QLog.d("ActivityFeeds.addFriendLayout", 2, "exitModifyRemark");
    }
    // Ends remark editing by moving the row to status 3, where the send-message icon shows.
    this.data.status = 3;
    updateView();
  }
}
