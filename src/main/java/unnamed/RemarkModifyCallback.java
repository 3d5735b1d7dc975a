package unnamed;

import com.tencent.mobileqq.search.fragment.ContactAddFriendCallback;
import com.tencent.mobileqq.search.presenter.ContactSearchResultMobilePresenter;
import com.tencent.mobileqq.widget.RemarkModifyTextView$AnimationListener;

/** When the remark's flash ends the row stays in remark mode without flashing again. */
public class RemarkModifyCallback implements RemarkModifyTextView$AnimationListener {

    final ContactSearchResultMobilePresenter presenter;

    public RemarkModifyCallback(ContactSearchResultMobilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFlashEnd() {
        ContactAddFriendCallback callback = ContactSearchResultMobilePresenter.getAddFriendCallback(presenter);
        if (callback != null) {
            callback.onRemarkFlashEnd();
        }
import android.content.DialogInterface;

import com.qq.story.view.VideoPlayerBottomProfileView;
import com.tencent.biz.qqstory.model.item.QQUserUIItem;
import com.tencent.mobileqq.app.FriendListHandler;
import com.tencent.mobileqq.widget.RemarkModifyDialog;

/** The player's remark dialog confirmed: the typed remark is set for the shown friend and shown in the bar. */
public class RemarkModifyCallback implements DialogInterface.OnClickListener {
    final VideoPlayerBottomProfileView view;

    public RemarkModifyCallback(VideoPlayerBottomProfileView view) {
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String remark = ((RemarkModifyDialog) dialog).getInputText();
        QQUserUIItem user = VideoPlayerBottomProfileView.getUserItem(this.view);
        if ((remark == null) || (user == null) || (VideoPlayerBottomProfileView.getApp(this.view) == null)) {
            return;
        }
        ((FriendListHandler) VideoPlayerBottomProfileView.getApp(this.view).getBusinessHandler(1)).modifyFriendRemark(user.qq, remark, true);
        user.remark = remark;
        this.view.updateView();
    }
}
