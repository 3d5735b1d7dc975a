/*
 * Maps a sheet button's position back to the fragment's action id and runs that action on the
 * selected contact. The sheet is dismissed after every click, whether or not an id matched.
 */
package unnamed;

import android.view.View;

import com.qq.im.profile.views.QIMProfileFragment;
import com.tencent.widget.ActionSheet;
import com.tencent.widget.ActionSheet$OnButtonClickListener;

/**
 * The phone row's sheet: its buttons were added for the fragment's actionIds, in order, skipping -1
 * and the cancel button (16); 7 calls, 8 sends an SMS, 9 saves the contact's name as the remark.
 */
public class ActionSheetClickListener implements ActionSheet$OnButtonClickListener {
    final QIMProfileFragment fragment;
    final ActionSheet sheet;

    public ActionSheetClickListener(QIMProfileFragment fragment, ActionSheet sheet) {
        this.fragment = fragment;
        this.sheet = sheet;
    }

    @Override
    public void OnClick(View view, int which) {
        int button = 0;
        // Counts only real buttons while walking actionIds. For {7, -1, 8, 16, 9} and which 1: 7
        // is button 0, -1 is skipped and 8 is button 1, so an SMS is sent. The post-increment
        // compares the current position before advancing it. A matched id other than 7, 8 or 9
        // just ends the loop.
        for (int id : this.fragment.actionIds) {
            if ((id < 0) || (id == 16)) {
                continue;
            }
            if (button++ != which) {
                continue;
            }
            if (id == 7) {
                this.fragment.callContact(this.fragment.selectedContact);
            } else if (id == 8) {
                this.fragment.sendSms(this.fragment.selectedContact);
            } else if (id == 9) {
                this.fragment.setRemarkFromContact(this.fragment.selectedContact);
            }
            break;
        }
        this.sheet.dismiss();
    }
}
