/*
 * Lays out the troop settings member row from a list of members. It works out how many slots fit
 * across the screen, capped at six, and spaces them evenly. It then fills all but the last slot
 * with member avatars and names in list order. The slot after the members, or the last slot when
 * the row is full, becomes an add-member button for members or in mode 1, or shows the next
 * member's avatar for others. Uins with no known name are collected in the screen's unnamed set
 * and fetched through business handler 20.
 */
package unnamed;

import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.biz.qqstory.utils.UIUtils;
import com.tencent.common.config.AppSetting;
import com.tencent.mobileqq.activity.ChatSettingForTroop;
import com.tencent.mobileqq.app.TroopHandler;
import com.tencent.mobileqq.data.TroopInfo;
import com.tencent.mobileqq.util.FaceDrawable;
import com.tencent.mobileqq.utils.ContactUtils;
import com.tencent.qphone.base.util.QLog;

import java.util.List;

import tencent.im.oidb.cmd0x899.oidb_0x899$memberlist;

public class TroopMemberAvatarUpdater implements Runnable
{
  public TroopMemberAvatarUpdater(ChatSettingForTroop troop, List memberList)
  {
    this.troop = troop;
    this.memberList = memberList;
  }

  public void run()
  {
    if (troop.isFinishing())
      return;
    if (troop.avatarLayout != null)
    {
      troop.avatarLayout.getMeasuredWidth();
    }
    // Slots per line: screen width minus 24 dp and 50 dp, divided by 70 dp, plus one. For example,
    // width 1080 px at 3x density gives (1080 − 72 − 150) / 210 = 4, plus 1, so 5 slots.
    int numPerLine = (troop.displayMetrics.widthPixels - UIUtils.dpToPx(troop.getActivity(), 24.0F) - UIUtils.dpToPx(troop, 50.0F)) / UIUtils.dpToPx(troop, 70.0F) + 1;
    if (numPerLine > 6)
      numPerLine = 6;
    int marginLeft = 0;
    if (troop.formItems[0] != null)
    {
      View avatarAdd = troop.formItems[0].findViewById(2131301435);
      RelativeLayout.LayoutParams parmas = (RelativeLayout.LayoutParams)avatarAdd.getLayoutParams();
      int lineWidth = UIUtils.dpToPx(troop, 50.0F) * numPerLine;
      // The free space is split into numPerLine + 1 equal gaps: with the numbers above, 50 dp is
      // 150 px, the line width is 750 and the margin is (1080 − 750) / 6 = 55 px.
      marginLeft = (troop.displayMetrics.widthPixels - lineWidth) / (numPerLine + 1);
      parmas.leftMargin = marginLeft;
      avatarAdd.setLayoutParams(parmas);
      // Slot 0's margin is set on the add view in the first form item; slots 1 and up get the same
      // margin on their containers, so avatarContainers must hold at least numPerLine entries.
      for (int i = 1; i < numPerLine; i++)
      {
        RelativeLayout addrl = (RelativeLayout)troop.avatarContainers.get(i);
        LinearLayout.LayoutParams parmasRl = (LinearLayout.LayoutParams)addrl.getLayoutParams();
        parmasRl.leftMargin = marginLeft;
        addrl.setLayoutParams(parmasRl);
      }
    }
    int itemNum = memberList.size();
    // Only the first numPerLine − 1 slots show members from this loop; members beyond them are not
    // drawn here.
    for (int i = 0; i < numPerLine - 1; i++)
    {
      ImageView icon = (ImageView)troop.avatarViews.get(i);
      TextView text = (TextView)troop.nameViews.get(i);
      if (i < itemNum)
      {
        oidb_0x899$memberlist item = (oidb_0x899$memberlist)memberList.get(i);
        // A null entry, or one without a uin, leaves the slot as it was.
        if ((item != null) && (item.uint64_member_uin.has()))
        {
          long uin = item.uint64_member_uin.get();
          icon.setVisibility(0);
          if ((troop.mode == 1) || (troop.troopInfoData.isMember))
            text.setVisibility(0);
          icon.setBackgroundDrawable(FaceDrawable.getFaceDrawable(troop.app, 1, Long.toString(uin)));
          String uinstr = Long.toString(uin);
          icon.setTag(uinstr);
          String memberMark = ContactUtils.getTroopMemberName(troop.app, troop.troopInfoData.troopUin, uinstr);
          // With no known name the uin itself is shown, and it is then added to unnamedUins so its
          // name can be fetched below.
          if (TextUtils.isEmpty(memberMark))
            memberMark = uinstr;
          if (memberMark.equals(uinstr))
            troop.unnamedUins.add(uinstr);
          text.setText(memberMark);
          if (QLog.isColorLevel())
            QLog.d("Q.chatopttroop", 2, "first get memberMark:" + memberMark);
          text.setTag(uinstr);
          // With accessibility on, each avatar gets a numbered content description and a click
          // listener.
          if (AppSetting.accessibilityEnabled)
          {
            icon.setContentDescription("图片" + (i + 1));
            ViewCompat.setImportantForAccessibility(icon, 1);
            icon.setOnClickListener(new MemberAvatarClickListener(this));
          }
        }
      }
      else
      {
        // Unused slots are invisible but keep their space; names keep their space only where names
        // are shown and are removed from the layout otherwise.
        icon.setVisibility(4);
        if ((troop.mode == 1) || (troop.troopInfoData.isMember))
          text.setVisibility(4);
        else
          text.setVisibility(8);
      }
    }
    ImageView icon;
    TextView text;
    // Picks the slot after the members: with 2 members and 5 slots it is slot 2, and slot 4 is
    // hidden; when members fill the first numPerLine − 1 slots it is the last slot.
    if (itemNum < numPerLine - 1)
    {
      ((ImageView)troop.avatarViews.get(numPerLine - 1)).setVisibility(4);
      icon = (ImageView)troop.avatarViews.get(itemNum);
      text = (TextView)troop.nameViews.get(itemNum);
    }
    else
    {
      icon = (ImageView)troop.avatarViews.get(numPerLine - 1);
      text = (TextView)troop.nameViews.get(numPerLine - 1);
    }
    icon.setVisibility(0);
    if ((troop.mode == 1) || (troop.troopInfoData.isMember))
      text.setVisibility(0);
    if ((troop.mode == 1) || (troop.troopInfoData.isMember))
    {
      boolean p2p = false;
      if ((TroopInfo.hasPayPrivilege(troop.troopInfoData.mTroopPrivilegeFlag, 128)) && (TroopInfo.hasPayPrivilege(troop.troopInfoData.mTroopPrivilegeFlag, 512)))
        p2p = true;
      // The add button is removed for someone who is neither owner nor admin when troop info
      // disallows member invites, or when group option is 3 and the troop lacks both privilege
      // flags 128 and 512.
      if (((troop.troopInfo != null) && (!troop.troopInfo.mMemberInvitingFlag) && (!troop.troopInfoData.isOwnerOrAdim())) || ((!troop.troopInfoData.isOwnerOrAdim()) && (troop.troopInfoData.cGroupOption == 3) && (!p2p)))
      {
        icon.setVisibility(8);
        text.setVisibility(8);
      }
      else
      {
        icon.setBackgroundResource(2130839693);
        icon.setContentDescription(troop.getString(2131363797));
        text.setText("添加");
        icon.setOnClickListener(new AddMemberClickListener(this));
      }
      // Names are fetched only in this branch, so unnamed uins collected for non-members are not
      // requested here.
      if (troop.unnamedUins.size() != 0)
      {
        ((TroopHandler)troop.app.getBusinessHandler(20)).fetchMemberNames(troop.troopInfoData.troopUin, troop.troopInfoData.troopCode, troop.unnamedUins);
        if (QLog.isColorLevel())
          QLog.d("Q.chatopttroop", 2, "need to pull troopmemeber's name");
      }
    }
    else
    {
      // non-members see the last member's avatar in place of the add button
      oidb_0x899$memberlist lastItem = null;
      // The slot shows member numPerLine − 1, the first one past the filled slots; if there is no
      // such member the slot is hidden.
      if (numPerLine - 1 < itemNum)
        lastItem = (oidb_0x899$memberlist)memberList.get(numPerLine - 1);
      if ((lastItem != null) && (lastItem.uint64_member_uin.has()))
      {
        long uin = lastItem.uint64_member_uin.get();
        icon.setBackgroundDrawable(FaceDrawable.getFaceDrawable(troop.app, 1, Long.toString(uin)));
        icon.setTag(Long.toString(uin));
      }
      else
      {
        icon.setVisibility(4);
      }
    }
    // With at least one member, the add layout is shown in form item 0 for members or in mode 1,
    // or in form item 21 in mode 2 for others; other modes show neither.
    if (itemNum > 0)
    {
      View tmpView = null;
      if ((troop.mode != 1) && (!troop.troopInfoData.isMember))
      {
        if (troop.mode == 2)
          tmpView = troop.formItems[21];
      }
      else
        tmpView = troop.formItems[0];
      if (tmpView != null)
      {
        LinearLayout addllayout = (LinearLayout)tmpView.findViewById(2131301435);
        if (addllayout != null)
          addllayout.setVisibility(0);
      }
    }
  }

  final ChatSettingForTroop troop;
  final List memberList;
}
