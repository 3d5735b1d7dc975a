/*
 * Builds a full-size RelativeLayout with an account autocomplete input and, aligned to its right
 * edge, a strip of two image buttons. The first is a clear button that starts hidden; the second
 * is an account-list button whose icon uses collapsedDrawable or expandedDrawable. init creates
 * the children and, by reflection, registers this view as the dismiss listener of the input's
 * internal dropdown popup. When that popup closes, onDismiss shows the collapsed icon again and
 * posts a DismissRunnable 500 ms later. Taps on the list button go to AccountListClickListener.
 * The drawables, input, input method manager and popupShowing flag are public fields that other
 * classes can read and change.
 */
package com.tencent.mobileqq.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import java.lang.reflect.Field;

import unnamed.AccountAutoCompleteTextView;
import unnamed.AccountListClickListener;
import unnamed.DismissRunnable;

public class DropdownView extends RelativeLayout
    implements android.widget.PopupWindow.OnDismissListener
{

    public static ImageView getAccountButton(DropdownView dropdownview)
    {
        return dropdownview.accountListButton;
    }

    public DropdownView(Context context)
    {
        super(context);
        fullLayoutParams = new android.widget.RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        popupShowing = false;
        this.context = context;
        accountInput = new AccountAutoCompleteTextView(this, context);
        init(context);
    }

    public DropdownView(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        fullLayoutParams = new android.widget.RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        popupShowing = false;
        accountInput = new AccountAutoCompleteTextView(this, context, attributeset);
        init(context);
    }

    public DropdownView(Context context, AttributeSet attributeset, int i)
    {
        super(context, attributeset, i);
        fullLayoutParams = new android.widget.RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        popupShowing = false;
        accountInput = new AccountAutoCompleteTextView(this, context, attributeset, i);
        init(context);
    }

    private void init(Context context)
    {
        // "input_method" is Context.INPUT_METHOD_SERVICE; density converts the dp sizes below to
        // pixels.
        inputMethodManager = (InputMethodManager)context.getSystemService("input_method");
        density = context.getResources().getDisplayMetrics().density;
        setLayoutParams(fullLayoutParams);
        setPadding(0, 0, 0, 0);
        // The input gets its own copy of the full-size params, so the shared field is not changed
        // through the child.
        Object obj = new android.widget.RelativeLayout.LayoutParams((ViewGroup.LayoutParams)fullLayoutParams);
        addView(accountInput, ((android.view.ViewGroup.LayoutParams) (obj)));
        // A zero vertical offset drops the suggestion list directly below the input.
        accountInput.setDropDownVerticalOffset(0);
        LinearLayout linearlayout = new LinearLayout(context);
        obj = new android.widget.RelativeLayout.LayoutParams((ViewGroup.LayoutParams)fullLayoutParams);
        // The button strip is as wide as its contents and as tall as this view, and is added after
        // the input so it draws on top of it.
        android.widget.RelativeLayout.LayoutParams layoutparams = new android.widget.RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutparams.setMargins(0, 0, 0, 0);
        layoutparams.addRule(RelativeLayout.CENTER_VERTICAL);
        // ALIGN_RIGHT lines the button strip's right edge up with the input; CENTER_VERTICAL centres it
        // vertically.
        layoutparams.addRule(RelativeLayout.ALIGN_RIGHT, accountInput.getId());
        addView(linearlayout, layoutparams);
        clearButton = new ImageView(context);
        // Paddings are dp values scaled by density; at density 2 the clear button gets 20, 20, 30,
        // 20 px.
        clearButton.setPadding((int)(density * 10F), (int)(density * 10F), (int)(density * 15F), (int)(density * 10F));
        clearButton.setImageResource(0x7f020317);
        clearButton.setClickable(true);
        // Starts GONE and is exposed through getClearButton.
        clearButton.setVisibility(View.GONE);
        clearButton.setContentDescription("\u6E05\u9664\u5E10\u53F7");
        obj = new android.widget.LinearLayout.LayoutParams(fullLayoutParams);
        // 44 x 39 dp, centred vertically in the strip.
        android.widget.LinearLayout.LayoutParams layoutparams1 = new android.widget.LinearLayout.LayoutParams((int)(44F * density), (int)(39F * density));
        layoutparams1.gravity = Gravity.CENTER_VERTICAL;
        linearlayout.addView(clearButton, layoutparams1);
        accountListButton = new ImageView(context);
        accountListButton.setId(571);
        accountListButton.setPadding((int)(1.0F * density), (int)(density * 10F), (int)(density * 15F), (int)(density * 10F));
        accountListButton.setContentDescription("\u5E10\u53F7\u5217\u8868");
        // Both icons are loaded once into public fields, and the collapsed one is shown first.
        collapsedDrawable = getResources().getDrawable(0x7f02057a);
        expandedDrawable = getResources().getDrawable(0x7f02057b);
        accountListButton.setImageDrawable(collapsedDrawable);
        accountListButton.setClickable(true);
        // 35 x 33 dp, centred vertically after the clear button.
        android.widget.LinearLayout.LayoutParams layoutparams2 = new android.widget.LinearLayout.LayoutParams((int)(density * 35F), (int)(density * 33F));
        layoutparams2.gravity = Gravity.CENTER_VERTICAL;
        linearlayout.addView(accountListButton, layoutparams2);
        // The listener receives this view.
        accountListButton.setOnClickListener(new AccountListClickListener(this));
        // hook the dismiss of the dropdown's internal popup, which has no public listener
        try
        {
            // mPopup is looked up only on the input class's direct superclass, so the hook works
            // only when that class declares the field; setOnDismissListener is then found on the
            // popup's runtime class.
            Field field = accountInput.getClass().getSuperclass().getDeclaredField("mPopup");
            field.setAccessible(true);
            Object popup = field.get(accountInput);
            popup.getClass().getMethod("setOnDismissListener", PopupWindow.OnDismissListener.class).invoke(popup, this);
            return;
        }
        catch (Exception exception)
        {
            // Any reflection failure is ignored, leaving the view built but not registered as the
            // popup's dismiss listener.
            return;
        }
    }

    public ImageView getClearButton()
    {
        return clearButton;
    }

    public AutoCompleteTextView getAccountInput()
    {
        return accountInput;
    }

    /**
     * Resets the icon to collapsed at once and runs DismissRunnable 500 ms later; new Handler()
     * binds to the calling thread's looper, so this must run on a thread that has one.
     */
    public void onDismiss()
    {
        accountListButton.setImageDrawable(collapsedDrawable);
        (new Handler()).postDelayed(new DismissRunnable(this), 500L);
    }

    public ImageView getAccountListButton()
    {
        return accountListButton;
    }

    public Drawable collapsedDrawable;
    public Drawable expandedDrawable;
    public AccountAutoCompleteTextView accountInput;
    public InputMethodManager inputMethodManager;
    private Context context;
    private final android.widget.RelativeLayout.LayoutParams fullLayoutParams;
    private ImageView accountListButton;
    private float density;
    /**
     * Starts false and is public; this class never changes it after construction.
     */
    public boolean popupShowing;
    private ImageView clearButton;
}
