/*
 * Dispatches a tap on the fragment's cover action sheet by button index, then closes the sheet
 * whatever was tapped.
 */
package unnamed;

import android.view.View;

import com.qq.im.profile.views.QIMProfileFragment;
import com.tencent.widget.ActionSheet;
import com.tencent.widget.ActionSheet$OnButtonClickListener;

/** The cover sheet: 0 change the cover (in the profile settings), 1 view it large, 2 cancel. */
public class CoverSheetClickListener implements ActionSheet$OnButtonClickListener {
    final QIMProfileFragment fragment;
    final ActionSheet sheet;

    public CoverSheetClickListener(QIMProfileFragment fragment, ActionSheet sheet) {
        this.fragment = fragment;
        this.sheet = sheet;
    }

    @Override
    public void OnClick(View view, int which) {
        if (which == 0) {
            this.fragment.openProfileSettings(null);
        } else if (which == 1) {
            this.fragment.previewCover();
        }
        // Dismiss runs for every index, including 2 and any other value, so cancel needs no branch
        // of its own.
        this.sheet.dismiss();
    }
}
