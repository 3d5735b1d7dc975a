/*
 * Handles a tap on an action sheet about a stranger in a group: button 0 opens that user's profile
 * card, and button 1 opens a flower-sending web page in the in-app browser. Every tap ends by
 * dismissing the sheet. The context, app and activity all come from outer.control.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tencent.mobileqq.activity.QQBrowserActivity;
import com.tencent.mobileqq.data.Friends;
import com.tencent.mobileqq.nearby.HotChatUtil;
import com.tencent.mobileqq.nearby.NearbyURLSafeUtil;
import com.tencent.widget.ActionSheet;
import com.tencent.widget.ActionSheet$OnButtonClickListener;

/**
 * 个人资料操作点击监听器
 * — 文件名: unnamed/ProfileActionClickListener.java
 * <p>
 * case 0: 打开个人资料卡
 * case 1: 打开送花页面
 */
class ProfileActionClickListener implements ActionSheet$OnButtonClickListener {

    final PttMenuController outer;
    final String groupCode;
    final String strangerUin;
    final ActionSheet sheet;

    ProfileActionClickListener(PttMenuController outer, String groupCode, String strangerUin, ActionSheet sheet) {
        this.outer = outer;
        this.groupCode = groupCode;
        this.strangerUin = strangerUin;
        this.sheet = sheet;
    }

    @Override
    public void OnClick(View v, int which) {
        // Any index other than 0 or 1 does nothing here and falls through to the dismiss below.
        switch (which) {
            case 0:
                HotChatUtil.openProfileCard(this.outer.control.context, this.outer.control.app, this.groupCode, this.strangerUin);
                break;
            case 1:
                String uin = this.strangerUin;
                // An invalid uin skips the web page entirely, but the sheet still closes.
                if (Friends.isValidUin(uin)) {
                    // Only the uin is passed through NearbyURLSafeUtil.encode; groupCode goes into
                    // the query exactly as given, and sourceType is formatted from the integer 4
                    // by %d.
                    String url = String.format(
                        "https://static.example/club/client/flower/release/html/index.html?strangerUin=%s&sign=%s&sourceType=%d&ADTAG=%s&groupCode=%s&_wv=2147347&_bid=2050",
                        new Object[]{NearbyURLSafeUtil.encode(uin), "", Integer.valueOf(4), "near.card.s", this.groupCode}
                    );
                    Intent intent = new Intent(this.outer.control.activity, QQBrowserActivity.class);
                    intent.putExtra("portraitOnly", true);
                    intent.putExtra("url", url);
                    this.outer.control.activity.startActivity(intent);
                    break;
                }
                break;
        }
        this.sheet.dismiss();
    }
}
