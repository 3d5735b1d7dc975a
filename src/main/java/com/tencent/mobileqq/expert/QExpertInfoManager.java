/*
 * A stateless singleton that only forwards. The name comes from ContactUtils.getAccountNickName
 * and the face from FaceDrawable.getFaceDrawable with a fixed type byte.
 */
package com.tencent.mobileqq.expert;

import android.graphics.drawable.Drawable;

import com.tencent.mobileqq.util.FaceDrawable;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.utils.ContactUtils;

/** Names and faces of expert accounts (recent chats of type 1028): the account's own nick and face. */
public class QExpertInfoManager
{
  private static final QExpertInfoManager INSTANCE = new QExpertInfoManager();

  public static QExpertInfoManager getInstance()
  {
    return INSTANCE;
  }

  public String getExpertName(QQAppInterface app, String uin)
  {
    return ContactUtils.getAccountNickName(app, uin);
  }

  public Drawable getExpertDrawable(QQAppInterface app, String uin)
  {
    return FaceDrawable.getFaceDrawable(app, uin, (byte)3);
  }
}
