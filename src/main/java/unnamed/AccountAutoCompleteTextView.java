/*
 * An AutoCompleteTextView that always lets its suggestion filter run. It keeps the owning
 * DropdownView's clear button in step with its own focus and text. Text changes and focus changes
 * both end in updateClearButton, which looks up the owner's current button on every call.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.tencent.mobileqq.widget.DropdownView;

/**
 * DropdownView's account field: the account list drops down whatever is typed, and the clear
 * button shows while the focused field holds text.
 */
public class AccountAutoCompleteTextView extends AutoCompleteTextView
{
  private final DropdownView owner;

  public AccountAutoCompleteTextView(DropdownView owner, Context context)
  {
    super(context);
    this.owner = owner;
  }

  public AccountAutoCompleteTextView(DropdownView owner, Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.owner = owner;
  }

  public AccountAutoCompleteTextView(DropdownView owner, Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    this.owner = owner;
  }

  @Override
  public boolean enoughToFilter()
  {
    // Returning true lets filtering run with zero characters typed, instead of waiting for the
    // widget's threshold, so the drop-down can open on a blank field.
    return true;
  }

  @Override
  protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter)
  {
    // The base class handles the change first; the clear button then follows the new length. For
    // example, deleting the last character hides it.
    super.onTextChanged(text, start, lengthBefore, lengthAfter);
    updateClearButton();
  }

  @Override
  protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect)
  {
    super.onFocusChanged(focused, direction, previouslyFocusedRect);
    updateClearButton();
  }

  private void updateClearButton()
  {
    // called from the super constructor too, before the owner is known
    if (this.owner == null || this.owner.getClearButton() == null) {
      return;
    }
    // The button shows only when the field is focused and non-empty. A focused blank field or an
    // unfocused field with text both hide it, and GONE means it takes no space.
    boolean show = isFocused() && getText() != null && getText().length() > 0;
    this.owner.getClearButton().setVisibility(show ? View.VISIBLE : View.GONE);
  }
}
