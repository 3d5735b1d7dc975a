/*
 * Base for feed item holders that turns users and timestamps into styled text and face drawables.
 * buildUserNames joins names made by buildUserName, which picks a display name, caps its width,
 * makes it bold and clickable through UserClickSpan, and may add a VIP icon and a trailing space.
 * getStyledTime wraps getRelativeTime's coarse elapsed-time text in size and color spans. The face
 * and image helpers show default drawables while loading, on failure, or when a lookup returns
 * nothing.
 */
package com.qq.im.activityfeeds;

import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.ImageView;

import com.tencent.biz.qqstory.model.item.QQUserUIItem;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.image.URLDrawable;
import com.tencent.image.URLDrawable$URLDrawableOptions;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.app.FriendsManager;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.data.Friends;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.mobileqq.urldrawable.URLDrawableDecodeHandler;
import com.tencent.mobileqq.util.DisplayUtil;
import com.tencent.mobileqq.util.FaceDrawable;
import com.tencent.mobileqq.utils.ImageUtil;
import com.tencent.mobileqq.utils.StringUtil;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.MultiImageTextView$AlignCenterImageSpan;

import java.util.List;

import unnamed.UserClickSpan;

public abstract class ActivityFeedsCommonHolder
  extends ActivityFeedsBaseHolder
{
  public ForegroundColorSpan nameColorSpan = new ForegroundColorSpan(-5789785);
  /**
   * Each holder keeps one size span and one color span and reuses them for every string
   * getStyledTime builds. The size is 14 dp converted to pixels for the application context.
   */
  AbsoluteSizeSpan timeSizeSpan = new AbsoluteSizeSpan(DisplayUtil.dip2px(BaseApplicationImpl.getContext(), 14.0F));
  ForegroundColorSpan timeColorSpan = new ForegroundColorSpan(-7368817);
  Drawable vipIcon;
  
  public ActivityFeedsCommonHolder(ActivityFeedsAdapter paramActivityFeedsAdapter)
  {
    super(paramActivityFeedsAdapter);
    if (this.vipIcon == null)
    {
      Resources localResources = BaseApplicationImpl.getContext().getResources();
      this.vipIcon = localResources.getDrawable(2130837549);
      // The bounds fix the drawn size of the icon at 12 dp wide by 12.5 dp tall, whatever the
      // drawable's intrinsic size.
      int i = AIOUtils.dp2px(12.0F, localResources);
      int j = AIOUtils.dp2px(12.5F, localResources);
      this.vipIcon.setBounds(0, 0, i, j);
    }
  }
  
  /**
   * Uses a limit of 2, so at most two names are written before the count suffix.
   */
  protected SpannableStringBuilder buildUserNames(QQAppInterface paramQQAppInterface, List<QQUserUIItem> paramList, String paramString, boolean paramBoolean, int paramInt)
  {
    return buildUserNames(paramQQAppInterface, paramList, paramString, 2, paramBoolean, paramInt);
  }
  
  /**
   * The list must not be empty, because get(0) runs first. Each later name is preceded by
   * paramString; once index j reaches paramInt1, the loop appends 等, the full list size and 人,
   * then stops. Example: three users, limit 2 and separator 和 give "A 和 B 等3人". A and B each end
   * in a space, and B also gets a leading space because the separator is 和.
   */
  protected SpannableStringBuilder buildUserNames(QQAppInterface paramQQAppInterface, List<QQUserUIItem> paramList, String paramString, int paramInt1, boolean paramBoolean, int paramInt2)
  {
    SpannableStringBuilder localSpannableStringBuilder = buildUserName(paramQQAppInterface, (QQUserUIItem)paramList.get(0), paramBoolean, paramInt2, false, true, true);
    int i = paramList.size();
    boolean bool = paramString.equals("和");
    for (int j = 1; j < i; j++)
    {
      if (j >= paramInt1)
      {
        localSpannableStringBuilder.append("等").append(String.valueOf(i)).append("人");
        break;
      }
      localSpannableStringBuilder.append(paramString).append(buildUserName(paramQQAppInterface, (QQUserUIItem)paramList.get(j), paramBoolean, paramInt2, bool, true, true));
    }
    return localSpannableStringBuilder;
  }
  
  /**
   * For a VIP the id is the second "_"-separated field of the union id, so a union id with no "_"
   * throws ArrayIndexOutOfBoundsException. Other users use the qq field.
   */
  public static String getUin(QQUserUIItem paramQQUserUIItem)
  {
    if (paramQQUserUIItem.isVip) {
      return paramQQUserUIItem.getUnionId().split("_")[1];
    }
    return paramQQUserUIItem.qq;
  }
  
  /**
   * Looks up the face by the item's qq number, with one default drawable for both loading and
   * failure. Only when the lookup returns null does it log and return the other default variant.
   */
  public static Drawable getUserFace(QQAppInterface paramQQAppInterface, QQUserUIItem paramQQUserUIItem)
  {
    Drawable localDrawable1 = FaceDrawable.getDefaultDrawable(1, 2);
    Drawable localDrawable2 = FaceDrawable.getFaceDrawable(paramQQAppInterface, 1, String.valueOf(paramQQUserUIItem.qq), 2, localDrawable1, localDrawable1, null);
    if (localDrawable2 == null)
    {
      QLog.e("ActivityFeedsAdapter", 1, "no face");
      localDrawable2 = FaceDrawable.getDefaultDrawable(1, 3);
    }
    return localDrawable2;
  }
  
  /**
   * With two or more users, only the first two faces are combined into one ComplexFaceDrwaable.
   * With one user, that face alone is used, and an empty list throws on get(0).
   */
  protected Drawable getFaceDrawable(QQAppInterface paramQQAppInterface, List<QQUserUIItem> paramList)
  {
    Drawable localDrawable = FaceDrawable.getDefaultDrawable(1, 2);
    Drawable localObject;
    if (paramList.size() > 1)
    {
      QQUserUIItem localQQUserUIItem1 = (QQUserUIItem)paramList.get(0);
      QQUserUIItem localQQUserUIItem2 = (QQUserUIItem)paramList.get(1);
      FaceDrawable localFaceDrawable1 = FaceDrawable.getFaceDrawable(paramQQAppInterface, 1, String.valueOf(localQQUserUIItem1.qq), 2, localDrawable, localDrawable, null);
      FaceDrawable localFaceDrawable2 = FaceDrawable.getFaceDrawable(paramQQAppInterface, 1, String.valueOf(localQQUserUIItem2.qq), 2, localDrawable, localDrawable, null);
      localObject = new ComplexFaceDrwaable(localFaceDrawable1, localFaceDrawable2);
    }
    else
    {
      localObject = FaceDrawable.getFaceDrawable(paramQQAppInterface, 1, String.valueOf(((QQUserUIItem)paramList.get(0)).qq), 2, localDrawable, localDrawable, null);
    }
    if (localObject == null)
    {
      QLog.e("ActivityFeedsAdapter", 1, "no face");
      return FaceDrawable.getDefaultDrawable(1, 3);
    }
    return localObject;
  }
  
  public static void loadImage(ImageView paramImageView, String paramString)
  {
    // A null or empty url leaves the view untouched.
    if (!TextUtils.isEmpty(paramString))
    {
      URLDrawable$URLDrawableOptions localURLDrawableOptions = URLDrawable$URLDrawableOptions.obtain();
      // Width and height are both set from one dimension resource, so the request is square. The
      // default face bitmap is shown while loading and on failure.
      int i = paramImageView.getResources().getDimensionPixelSize(2131559386);
      localURLDrawableOptions.mRequestHeight = i;
      localURLDrawableOptions.mRequestWidth = i;
      BitmapDrawable localBitmapDrawable = new BitmapDrawable(paramImageView.getResources(), ImageUtil.getDefaultFaceBitmap());
      localURLDrawableOptions.mFailedDrawable = localBitmapDrawable;
      localURLDrawableOptions.mLoadingDrawable = localBitmapDrawable;
      URLDrawable localURLDrawable = URLDrawable.getDrawable(paramString, localURLDrawableOptions);
      localURLDrawable.setDecodeHandler(URLDrawableDecodeHandler.defaultHandler);
      paramImageView.setImageDrawable(localURLDrawable);
    }
  }
  
  public String getRelativeTime(int paramInt)
  {
    String localObject = "刚刚";
    // The gap is counted in seconds against the server clock, and integer division truncates. For
    // example, 150 s gives 2分钟前 and 7200 s gives 2小时前. A gap under 60 s, or a negative one from a
    // future time, keeps 刚刚. A month is taken as 2419200 s, four weeks, and 29030400 s is twelve
    // such months.
    paramInt = (int)(NetConnInfoCenter.getServerTime() - paramInt);
    if ((paramInt >= 60) && (paramInt < 1800)) {
      localObject = paramInt / 60 + "分钟前";
    } else if ((paramInt >= 1800) && (paramInt < 3600)) {
      localObject = "半小时前";
    } else if ((paramInt >= 3600) && (paramInt < 86400)) {
      localObject = paramInt / 3600 + "小时前";
    } else if ((paramInt >= 86400) && (paramInt < 604800)) {
      localObject = paramInt / 86400 + "天前";
    } else if ((paramInt >= 604800) && (paramInt < 2419200)) {
      localObject = paramInt / 604800 + "周前";
    } else if ((paramInt >= 2419200) && (paramInt < 29030400)) {
      localObject = paramInt / 2419200 + "月前";
    } else if (paramInt >= 29030400) {
      localObject = "一年前";
    }
    return localObject;
  }
  
  public SpannableString getStyledTime(int paramInt)
  {
    SpannableString localSpannableString = new SpannableString(getRelativeTime(paramInt));
    // Both spans cover the whole text. Because the same span objects are reused, every string from
    // this holder shares them.
    localSpannableString.setSpan(this.timeSizeSpan, 0, localSpannableString.length(), 33);
    localSpannableString.setSpan(this.timeColorSpan, 0, localSpannableString.length(), 33);
    return localSpannableString;
  }
  
  protected SpannableStringBuilder buildUserName(QQAppInterface paramQQAppInterface, QQUserUIItem paramQQUserUIItem, boolean paramBoolean1, int paramInt, boolean paramBoolean2, boolean paramBoolean3, boolean paramBoolean4)
  {
    // Passes this holder's own vipIcon as the drawable for the VIP image span.
    return buildUserName(paramQQAppInterface, paramQQUserUIItem, paramBoolean1, paramInt, paramBoolean2, paramBoolean3, paramBoolean4, this.vipIcon);
  }
  
  public static SpannableStringBuilder buildUserName(QQAppInterface paramQQAppInterface, QQUserUIItem paramQQUserUIItem, boolean paramBoolean1, int paramInt, boolean paramBoolean2, boolean paramBoolean3, boolean paramBoolean4, Drawable paramDrawable)
  {
    String str;
    if (!TextUtils.isEmpty(paramQQUserUIItem.remark))
    {
      str = paramQQUserUIItem.remark;
    }
    else if (!TextUtils.isEmpty(paramQQUserUIItem.nickName))
    {
      str = paramQQUserUIItem.nickName;
    }
    else
    {
      // The friend list is consulted by qq number only when the item has neither a remark nor a
      // nickname. There the friend's remark wins over the friend's name.
      Friends localFriends = ((FriendsManager)paramQQAppInterface.getManager(50)).findFriend(paramQQUserUIItem.qq, false);
      if (localFriends != null)
      {
        if (!TextUtils.isEmpty(localFriends.remark)) {
          str = localFriends.remark;
        } else if (!TextUtils.isEmpty(localFriends.name)) {
          str = localFriends.name;
        } else {
          str = null;
        }
      }
      else
      {
        str = null;
      }
    }
    // When every source is empty, the qq number is shown instead.
    if (TextUtils.isEmpty(str)) {
      str = paramQQUserUIItem.qq;
    }
    // Cut the name once its width passes 20, counting wide characters as 2
    int j = str.length();
    int m = 0;
    int k = 0;
    boolean bool = false;
    while (k < j)
    {
      if (StringUtil.isDoubleWidthChar(str.charAt(k))) {
        m += 2;
      } else {
        m += 1;
      }
      if (m > 20)
      {
        bool = true;
        break;
      }
      k += 1;
    }
    // k is the index of the character that pushed the width past 20, so that character is dropped.
    // For example, eleven double-width characters reach 22 at k 10, which keeps 10 characters of
    // width 20 plus "...".
    if (bool) {
      str = str.substring(0, k) + "...";
    }
    // The leading space is added after truncation, so it never counts toward the width of 20.
    if (paramBoolean2) {
      str = " " + str;
    }
    SpannableStringBuilder localSpannableStringBuilder = new SpannableStringBuilder(str);
    // The bold and click spans cover only the name, with any leading space, and not the icon or
    // trailing space appended later. The click span carries the union-id uin for VIPs and the qq
    // number for others.
    localSpannableStringBuilder.setSpan(new StyleSpan(1), 0, str.length(), 17);
    // VIP users are identified by the part of their union id after "_"
    if (paramQQUserUIItem.isVip)
    {
      String localUin = paramQQUserUIItem.getUnionId().split("_")[1];
      localSpannableStringBuilder.setSpan(new UserClickSpan(localUin, paramBoolean1, paramInt), 0, str.length(), 17);
    }
    else
    {
      localSpannableStringBuilder.setSpan(new UserClickSpan(paramQQUserUIItem.qq, paramBoolean1, paramInt), 0, str.length(), 17);
    }
    if ((paramQQUserUIItem.isVip) && (paramBoolean4))
    {
      // The icon is shown by an image span over a one-character "v" placeholder, and only when the
      // user is VIP and paramBoolean4 is set.
      MultiImageTextView$AlignCenterImageSpan localAlignCenterImageSpan = new MultiImageTextView$AlignCenterImageSpan(paramDrawable, 1);
      SpannableString localSpannableString = new SpannableString("v");
      localSpannableString.setSpan(localAlignCenterImageSpan, 0, 1, 33);
      localSpannableStringBuilder.append(localSpannableString);
    }
    if (paramBoolean3) {
      localSpannableStringBuilder.append(" ");
    }
    return localSpannableStringBuilder;
  }
}
