/*
 * Clears the field when a touch is released over the right-hand clear icon, then hides the icon
 * and notifies the clear listener if one is set.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.mobileqq.widget.ClearableEditText;

public class ClearableEditTextTouchListener implements android.view.View.OnTouchListener {

    final ClearableEditText text;

    public ClearableEditTextTouchListener(ClearableEditText paramClearableEditText)
    {
        text = paramClearableEditText;
    }

    @Override
    public boolean onTouch(View paramView, MotionEvent evt)
    {
        if ((text.getCompoundDrawables()[2] != null) && (evt.getAction() == MotionEvent.ACTION_UP))
        {
            // The hit area is the icon's width inside the right padding: width 500, padding 20 and
            // icon 40 accept x above 440.
            boolean bool = evt.getX() > text.getWidth() - text.getPaddingRight() - text.clearIcon.getIntrinsicWidth();
            if (bool)
            {
                text.setText("");
                text.setClearButtonVisible(false);
                if (text.clearListener != null) {
                    text.clearListener.onTextCleared();
                }
            }
        }
        // Returning false lets the EditText still process the event.
        return false;
    }
}
