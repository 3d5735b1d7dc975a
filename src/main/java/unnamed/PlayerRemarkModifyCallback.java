/*
 * Handles the confirm button of the remark dialog in the video player's profile bar. It reads the
 * typed text and sends it through the friend list handler for the shown user, then copies it into
 * the cached user item and redraws.
 */
package unnamed;

import android.content.DialogInterface;

import com.qq.story.view.VideoPlayerBottomProfileView;
import com.tencent.biz.qqstory.model.item.QQUserUIItem;
import com.tencent.mobileqq.app.FriendListHandler;
import com.tencent.mobileqq.widget.RemarkModifyDialog;

/** The player's remark dialog confirmed: the typed remark is set for the shown friend and shown in the bar. */
public class PlayerRemarkModifyCallback implements DialogInterface.OnClickListener {
    final VideoPlayerBottomProfileView view;

    public PlayerRemarkModifyCallback(VideoPlayerBottomProfileView view) {
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String remark = ((RemarkModifyDialog) dialog).getInputText();
        QQUserUIItem user = VideoPlayerBottomProfileView.getUserItem(this.view);
        // A null remark, no user item or no app ends the handler silently; an empty remark is not
        // null and still goes through.
        if ((remark == null) || (user == null) || (VideoPlayerBottomProfileView.getApp(this.view) == null)) {
            return;
        }
        ((FriendListHandler) VideoPlayerBottomProfileView.getApp(this.view).getBusinessHandler(1)).modifyFriendRemark(user.qq, remark, true);
        // updateView reads the cached item, so writing the remark there shows it right away.
        user.remark = remark;
        this.view.updateView();
    }
}
