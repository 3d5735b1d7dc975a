/*
 * Builds a custom-layout alert dialog whose setters return the dialog, so calls can be chained
 * before show(). The constructor finds the title, message and two button views once. setTitle and
 * setMessage hide their view when the text is empty. Both button setters go through bind, which
 * sets the label, wires the click to the listener with the matching BUTTON_POSITIVE or
 * BUTTON_NEGATIVE code, and closes the dialog afterwards.
 */
package com.tencent.mobileqq.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.qim.R;

/**
 * The app's alert dialog: title, message, and a left (negative) and right (positive) button; a
 * button shows once it is set, and a click tells its listener and closes the dialog.
 */
public class QQCustomDialog extends Dialog {
    private final TextView titleView;
    private final TextView messageView;
    private final Button leftButton;
    private final Button rightButton;

    public QQCustomDialog(Context context) {
        super(context);
        // The window feature has to be requested before setContentView; Android does not allow it
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.img_custom_dialog);
        this.titleView = (TextView) findViewById(R.id.img_dialog_title);
        this.messageView = (TextView) findViewById(R.id.img_dialog_text);
        this.leftButton = (Button) findViewById(R.id.img_dialog_left_btn);
        this.rightButton = (Button) findViewById(R.id.img_dialog_right_btn);
    }

    public QQCustomDialog setTitle(String title) {
        this.titleView.setText(title);
        // A null or empty title removes the view from the layout (GONE), so it takes no space.
        this.titleView.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
        return this;
    }

    public QQCustomDialog setMessage(CharSequence message) {
        this.messageView.setText(message);
        // Works like setTitle: a null or empty message hides the view.
        this.messageView.setVisibility(message == null || message.length() == 0 ? View.GONE : View.VISIBLE);
        return this;
    }

    public QQCustomDialog setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        bind(this.rightButton, text, listener, DialogInterface.BUTTON_POSITIVE);
        return this;
    }

    public QQCustomDialog setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        // Resolves the string resource through the dialog's context and then follows the String
        // path.
        return setPositiveButton(getContext().getString(textId), listener);
    }

    public QQCustomDialog setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        bind(this.leftButton, text, listener, DialogInterface.BUTTON_NEGATIVE);
        return this;
    }

    public QQCustomDialog setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        return setNegativeButton(getContext().getString(textId), listener);
    }

    /**
     * Null text hides the button entirely. An empty string still shows a blank, clickable button.
     */
    private void bind(Button button, String text, final DialogInterface.OnClickListener listener, final int which) {
        if (text == null) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        // Setting a button again replaces its earlier click listener.
        button.setOnClickListener(v -> {
            // A null listener is allowed; the click then only closes the dialog.
            if (listener != null) {
                listener.onClick(QQCustomDialog.this, which);
            }
            // The listener runs first and may already have dismissed the dialog, so dismiss is
            // called only if the dialog is still showing.
            if (isShowing()) {
                dismiss();
            }
        });
    }
}
