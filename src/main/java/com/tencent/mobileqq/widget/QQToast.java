/*
 * Holds a toast's text, icon kind and duration, and builds a new platform Toast with a custom view
 * on each createToast call. The makeText overloads resolve a resource id at once and default the
 * kind to ICON_NONE. show builds and shows the toast in one step and returns the Toast, so callers
 * can cancel it.
 */
package com.tencent.mobileqq.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.qim.R;

/**
 * The app's toast: a text with an icon telling its kind (0 info, 1 error, 2 success; none when
 * no kind is given), shown at the top below a given offset, or at the default place.
 */
public class QQToast {
    public static final int ICON_NONE = -1;
    public static final int ICON_DEFAULT = 0;
    public static final int ICON_ERROR = 1;
    public static final int ICON_SUCCESS = 2;

    private final Context context;
    private final int iconType;
    private final CharSequence text;
    private final int duration;

    private QQToast(Context context, int iconType, CharSequence text, int duration) {
        // Prefers the application context and uses the given one only when that is null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.iconType = iconType;
        this.text = text;
        this.duration = duration;
    }

    public static QQToast makeText(Context context, int iconType, CharSequence text, int duration) {
        return new QQToast(context, iconType, text, duration);
    }

    public static QQToast makeText(Context context, int iconType, int resId, int duration) {
        return new QQToast(context, iconType, context.getString(resId), duration);
    }

    public static QQToast makeText(Context context, CharSequence text, int duration) {
        return new QQToast(context, ICON_NONE, text, duration);
    }

    public static QQToast makeText(Context context, int resId, int duration) {
        return new QQToast(context, ICON_NONE, context.getString(resId), duration);
    }

    /**
     * Maps a kind to its icon resource; any other value, including ICON_NONE (-1), gives 0, which
     * means no icon.
     */
    static int iconOf(int iconType) {
        switch (iconType) {
            case ICON_DEFAULT:
                return R.drawable.img_toast_info;
            case ICON_ERROR:
                return R.drawable.img_toast_error;
            case ICON_SUCCESS:
                return R.drawable.img_toast_success;
            default:
                return 0;
        }
    }

    /** The toast, placed yOffset pixels below the top (0: the platform's default place). */
    public Toast createToast(int yOffset) {
        Toast toast = new Toast(this.context);
        // Inflated without a parent, since the toast becomes the owner of the view.
        View view = LayoutInflater.from(this.context).inflate(R.layout.img_toast, null);
        ((TextView) view.findViewById(R.id.img_toast_text)).setText(this.text);
        int icon = iconOf(this.iconType);
        // The icon view is made visible only when there is an icon, so with no icon the layout's
        // own default visibility decides what shows.
        if (icon != 0) {
            ImageView iconView = (ImageView) view.findViewById(R.id.img_toast_icon);
            iconView.setImageResource(icon);
            iconView.setVisibility(View.VISIBLE);
        }
        toast.setView(view);
        // duration is read as a flag, not as milliseconds: 0 gives LENGTH_SHORT and any other
        // value gives LENGTH_LONG, so the platform constants (LENGTH_SHORT 0, LENGTH_LONG 1) can
        // be passed directly.
        toast.setDuration(this.duration == 0 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
        if (yOffset > 0) {
            // A positive yOffset places the toast at the top, spanning the full width, yOffset
            // pixels down; 0 or a negative value keeps the platform's place.
            toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, yOffset);
        }
        return toast;
    }

    public Toast show(int yOffset) {
        Toast toast = createToast(yOffset);
        toast.show();
        return toast;
    }

    public Toast show() {
        return show(0);
    }
}
