/*
 * Delivers a deferred click. The listener runs only when clicks are enabled, a listener is set and
 * the Boolean tag flag is not true; the flag is then always reset to false.
 */
package unnamed;

import com.tencent.mobileqq.widget.AnimationTextView;

public class AnimationTextViewRefreshTask implements Runnable {

    final AnimationTextView view;

    public AnimationTextViewRefreshTask(AnimationTextView view)
    {
        this.view = view;
    }

    @Override
    public void run()
    {
        boolean isSelected = false;
        if (view.getTag(2131296582) != null) {
            isSelected = ((Boolean) view.getTag(2131296582)).booleanValue();
        }
        if ((view.clickEnabled) && (view.clickListener != null) && (!isSelected)) {
            view.clickListener.onClick(view);
        }
        isSelected = false;
        view.setTag(2131296582, Boolean.valueOf(isSelected));
    }

}
