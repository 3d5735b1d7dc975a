/*
 * Builds QQCustomDialog instances through one base factory that turns off dismissal on an outside
 * touch. The other overloads add title, message and buttons by chaining its setters, and resolve
 * string resources before they delegate.
 */
package com.tencent.mobileqq.utils;

import android.content.Context;
import android.content.DialogInterface;

import com.tencent.qim.R;

/**
 * Builds QQCustomDialogs. The int after the context is the dialog's kind from the callers
 * (230 confirm, 231 notice, 232 file); all use the one dialog layout.
 */
public class DialogUtil {

    public static QQCustomDialog createCustomDialog(Context context, int kind) {
        QQCustomDialog dialog = new QQCustomDialog(context);
        // Taps outside the dialog do not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /** Left button: cancelText and cancelListener; right button: okText and okListener. A null text leaves the button out. */
    public static QQCustomDialog createCustomDialog(Context context, int kind, String title, String message, String cancelText,
            String okText, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        // Mind the crossed order: the texts come cancel then ok, but the listeners come ok then
        // cancel. The cancel pair goes to the negative button and the ok pair to the positive one.
        return createCustomDialog(context, kind).setTitle(title).setMessage(message)
                .setNegativeButton(cancelText, cancelListener).setPositiveButton(okText, okListener);
    }

    public static QQCustomDialog createCustomDialog(Context context, int kind, String title, String message, int cancelTextId,
            int okTextId, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        // Both ids are resolved with getString before delegating, so each must be a valid string
        // resource or getString throws.
        return createCustomDialog(context, kind, title, message, context.getString(cancelTextId), context.getString(okTextId),
                okListener, cancelListener);
    }

    /** The default button texts; a button shows only when it has a listener. */
    public static QQCustomDialog createCustomDialog(Context context, int kind, String title, String message,
            DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        // A missing listener gives a null text for that button; e.g. with only okListener set, the
        // cancel text is null.
        return createCustomDialog(context, kind, title, message,
                cancelListener != null ? context.getString(R.string.img_dialog_cancel) : null,
                okListener != null ? context.getString(R.string.img_dialog_ok) : null, okListener, cancelListener);
    }
}
