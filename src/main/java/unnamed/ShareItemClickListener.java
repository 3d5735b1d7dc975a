/*
 * Item click listener for the profile's share sheet: a tap on any item, whatever its position or
 * id, only dismisses the fragment's shareSheetBuilder.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.qq.im.profile.views.QIMProfileFragment;

/** A tap on an item of the profile's share sheet: closes the sheet. */
public class ShareItemClickListener implements AdapterView.OnItemClickListener {
    final QIMProfileFragment fragment;

    public ShareItemClickListener(QIMProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.fragment.shareSheetBuilder.dismiss();
    }
}
