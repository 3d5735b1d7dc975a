/*
 * Builds a dialog with no title from its layout, sets a default message and positions its window
 * through setTopOffset, which callers may call again later. The message and spinner views are
 * found once here, so the setters only change their text or visibility.
 */
package com.tencent.mobileqq.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tencent.qim.R;

/**
 * A modal "please wait" dialog: a spinner and a message, placed topOffset pixels below the top
 * (centred when 0).
 */
public class QQProgressDialog extends Dialog {
    private final TextView messageView;
    private final View iconView;

    public QQProgressDialog(Context context) {
        this(context, 0);
    }

    public QQProgressDialog(Context context, int topOffset) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.img_progress_dialog);
        this.messageView = (TextView) findViewById(R.id.img_progress_text);
        this.iconView = findViewById(R.id.img_progress_icon);
        this.messageView.setText(R.string.img_progress_default);
        // A tap outside does not dismiss it; the back key is still handled by Dialog as usual.
        setCanceledOnTouchOutside(false);
        setTopOffset(topOffset);
    }

    public void setMessage(CharSequence message) {
        this.messageView.setText(message);
    }

    public void setMessage(int resId) {
        this.messageView.setText(resId);
    }

    public void setShowIcon(boolean show) {
        this.iconView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setTopOffset(int topOffset) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // Any positive offset anchors the dialog at the top centre, that many pixels down; 0 or a
        // negative value centres it and clears y, so a later call with 0 undoes an earlier offset.
        // For example, 120 puts the dialog 120px below the top.
        if (topOffset > 0) {
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            params.y = topOffset;
        } else {
            params.gravity = Gravity.CENTER;
            params.y = 0;
        }
        // The changed params take effect only once they are set back on the window.
        window.setAttributes(params);
    }
}
