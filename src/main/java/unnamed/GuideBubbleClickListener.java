/*
 * Forwards a tap on the bubble to the fragment's own onClick.
 */
package unnamed;

import android.view.View;

import com.qq.im.profile.views.QIMProfileFragment;

/** A tap on the "fill in your profile" bubble opens the profile settings, as the card button does. */
public class GuideBubbleClickListener implements View.OnClickListener {
    final QIMProfileFragment fragment;

    public GuideBubbleClickListener(QIMProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Passing businessCardButton makes the fragment take the same branch as a tap on that
        // button.
        this.fragment.onClick(this.fragment.businessCardButton);
    }
}
