/*
 * Builds a bottom-anchored dialog entirely in code: a vertical root holding an optional title row,
 * a scrolling column of button rows and an optional cancel row. Every row is styled by newRow, and
 * buttons go through add, which fixes the index a click reports. The click listener is looked up
 * when the click happens, and every dismissal of the dialog is forwarded to the sheet's own
 * OnDismissListener.
 */
package com.tencent.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A sheet of buttons sliding from the bottom: an optional title, the buttons in the order added
 * (normal, highlighted, warning, radio or with an icon) and a cancel button. A click on a button
 * tells the OnButtonClickListener its index; the cancel button closes the sheet.
 */
public class ActionSheet extends Dialog {
    /**
     * Row types read by newRow: 3 gives red text, 1 blue, and any other value black, like
     * BUTTON_NORMAL.
     */
    public static final int BUTTON_NORMAL = 0;
    public static final int BUTTON_BLUE = 1;
    public static final int BUTTON_WARNING = 3;

    /**
     * Vertical column: the title row sits at index 0 when present, then the scroll of buttons,
     * then the cancel row appended last.
     */
    private final LinearLayout root;
    private final LinearLayout buttons;
    private TextView titleView;
    private TextView cancelView;
    /**
     * A button's position in this list is the index its clicks report; the list only grows.
     */
    private final List<TextView> buttonViews = new ArrayList<>();
    private ActionSheet$OnButtonClickListener buttonClickListener;
    private ActionSheet$OnDismissListener sheetDismissListener;

    protected ActionSheet(Context context) {
        super(context);
        // Must come before setContentView, since the platform rejects window features requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.root = new LinearLayout(context);
        this.root.setOrientation(LinearLayout.VERTICAL);
        this.root.setBackgroundColor(0xFFF2F2F2);
        this.buttons = new LinearLayout(context);
        this.buttons.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(context);
        // Only the buttons scroll, so a long list keeps the title and cancel rows in view.
        scroll.addView(this.buttons);
        this.root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(this.root);
        Window window = getWindow();
        if (window != null) {
            // Transparent window, bottom gravity and full width make the dialog sit as a sheet
            // along the bottom edge.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // The dialog's single dismiss listener is taken here for forwarding; calling
        // setOnDismissListener on the sheet would replace this forwarding.
        super.setOnDismissListener(dialog -> {
            if (this.sheetDismissListener != null) {
                this.sheetDismissListener.onDismiss();
            }
        });
    }

    public static ActionSheet create(Context context) {
        return new ActionSheet(context);
    }

    /** Puts a view of the caller in place of the buttons. */
    void setContent(View content) {
        // Buttons already added leave the screen but stay in buttonViews, so buttons added later
        // continue the index count and appear after the content.
        this.buttons.removeAllViews();
        this.buttons.addView(content);
    }

    public void setMainTitle(CharSequence title) {
        // The title row is created once and inserted above the scroll; later calls only change its
        // text.
        if (this.titleView == null) {
            this.titleView = newRow(BUTTON_NORMAL);
            this.titleView.setTextColor(0xFF777777);
            this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            this.root.addView(this.titleView, 0);
        }
        this.titleView.setText(title);
    }

    public void setMainTitle(int resId) {
        setMainTitle(getContext().getText(resId));
    }

    public void addButton(CharSequence text) {
        addButton(text, BUTTON_NORMAL);
    }

    public void addButton(int resId) {
        addButton(getContext().getText(resId), BUTTON_NORMAL);
    }

    public void addButton(int resId, int type) {
        addButton(getContext().getText(resId), type);
    }

    public void addButton(CharSequence text, int type) {
        TextView button = newRow(type);
        button.setText(text);
        add(button);
    }

    public void addIconButton(CharSequence text, Drawable icon, int type) {
        TextView button = newRow(type);
        button.setText(text);
        if (icon != null) {
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            button.setCompoundDrawables(icon, null, null, null);
            button.setCompoundDrawablePadding(dp(8));
        }
        add(button);
    }

    /** A button showing whether it is the checked choice. */
    public void addRadioButton(CharSequence text, boolean checked) {
        // A checked choice gets blue text, a check-mark prefix and the selected state for
        // state-dependent drawables.
        TextView button = newRow(checked ? BUTTON_BLUE : BUTTON_NORMAL);
        button.setText(checked ? "\u2713 " + text : text);
        button.setSelected(checked);
        add(button);
    }

    public void addRadioButton(int resId, boolean checked) {
        addRadioButton(getContext().getText(resId), checked);
    }

    public void addCancelButton(CharSequence text) {
        // The cancel row is created once, 6 dp below the scroll; its click calls cancel(), which
        // dismisses and so also reaches the sheet's dismiss listener.
        if (this.cancelView == null) {
            this.cancelView = newRow(BUTTON_NORMAL);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = dp(6);
            this.root.addView(this.cancelView, params);
            this.cancelView.setOnClickListener(v -> cancel());
        }
        this.cancelView.setText(text);
    }

    public void addCancelButton(int resId) {
        addCancelButton(getContext().getText(resId));
    }

    public void setOnButtonClickListener(ActionSheet$OnButtonClickListener listener) {
        this.buttonClickListener = listener;
    }

    public void setOnSheetDismissListener(ActionSheet$OnDismissListener listener) {
        this.sheetDismissListener = listener;
    }

    private void add(final TextView button) {
        // The index is taken before adding, so the first button reports 0, the second 1.
        final int index = this.buttonViews.size();
        this.buttonViews.add(button);
        this.buttons.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        button.setOnClickListener(v -> {
            // The listener is read at click time, so it may be set after the buttons are added.
            if (this.buttonClickListener != null) {
                this.buttonClickListener.OnClick(v, index);
            }
        });
    }

    /**
     * Shared row look: centred 17 sp text, white background, at least 50 dp high, text colour
     * chosen by type.
     */
    private TextView newRow(int type) {
        TextView row = new TextView(getContext());
        row.setGravity(Gravity.CENTER);
        row.setMinHeight(dp(50));
        row.setBackgroundColor(Color.WHITE);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        row.setTextColor(type == BUTTON_WARNING ? 0xFFFF3B30 : type == BUTTON_BLUE ? 0xFF007AFF : 0xFF000000);
        return row;
    }

    private int dp(int value) {
        // Converts dp to pixels and truncates: 8 dp at density 2.0 gives 16 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }
}
