/*
 * Puts the app's title bar above a screen's content and exposes the bar's views as fields.
 * setContentView wraps the given view: a vertical LinearLayout holds the inflated bar, then a
 * FrameLayout that takes all remaining height. bindTitleBar then looks up the bar's views by id
 * and routes clicks on the back view to doOnBackPressed. When isWrapContent returns false, the
 * view is shown as given, and the fields are filled only if that layout has the same ids. Any
 * field can be null, so every setter checks for null first.
 */
package com.tencent.mobileqq.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qim.R;

/**
 * A screen with the app's title bar above its content: a back view on the left (leftView), the
 * title (centerView) and a text or image button on the right.
 */
public class IphoneTitleBarActivity
  extends BaseActivity
{
  protected ViewGroup titleRoot;
  protected FrameLayout contentRoot;
  public TextView leftView;
  public TextView leftViewNotBack;
  public TextView centerView;
  public TextView rightViewText;
  public ImageView rightViewImg;

  /** True to put the content below the title bar; false when the content brings its own bar. */
  protected boolean isWrapContent()
  {
    return true;
  }

  @Override
  public void setContentView(int layoutResID)
  {
    // Inflating with no parent drops the layout's root params. The view then fills the FrameLayout
    // with match_parent.
    setContentView(LayoutInflater.from(this).inflate(layoutResID, null, false));
  }

  @Override
  public void setContentView(View view)
  {
    if (!isWrapContent())
    {
      super.setContentView(view);
      // Binding still runs, so a layout that brings its own bar with the same ids gets the same
      // fields and back handling.
      bindTitleBar();
      return;
    }
    LinearLayout root = new LinearLayout(this);
    root.setOrientation(LinearLayout.VERTICAL);
    LayoutInflater.from(this).inflate(R.layout.ui_title_bar, root, true);
    this.contentRoot = new FrameLayout(this);
    this.contentRoot.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    // A height of 0 with weight 1 gives the content whatever height the title bar leaves.
    root.addView(this.contentRoot, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0F));
    super.setContentView(root);
    // Binding must come after super.setContentView, because findViewById only searches the
    // window's view tree.
    bindTitleBar();
  }

  /** The content alone, without the title bar. */
  public void setContentViewNoTitle(int layoutResID)
  {
    super.setContentView(LayoutInflater.from(this).inflate(layoutResID, null, false));
    bindTitleBar();
  }

  private void bindTitleBar()
  {
    this.titleRoot = (ViewGroup)findViewById(R.id.rlCommenTitle);
    this.leftView = (TextView)findViewById(R.id.ivTitleBtnLeft);
    this.leftViewNotBack = (TextView)findViewById(R.id.ivTitleBtnLeftButton);
    this.centerView = (TextView)findViewById(R.id.ivTitleName);
    this.rightViewText = (TextView)findViewById(R.id.ivTitleBtnRightText);
    this.rightViewImg = (ImageView)findViewById(R.id.ivTitleBtnRightImage);
    if (this.leftView != null) {
      this.leftView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View v)
        {
          doOnBackPressed();
        }
      });
    }
    if (this.centerView != null) {
      // A title set before the bar existed is carried over, because setTitle updates centerView
      // only once it is bound.
      this.centerView.setText(getTitle());
    }
  }

  @Override
  public void setTitle(CharSequence title)
  {
    super.setTitle(title);
    if (this.centerView != null) {
      this.centerView.setText(title);
    }
  }

  @Override
  public void setTitle(int titleId)
  {
    setTitle(getText(titleId));
  }

  /** A text button in place of the back view. */
  public void setLeftButton(String text, View.OnClickListener listener)
  {
    if (this.leftViewNotBack == null) {
      return;
    }
    if (this.leftView != null) {
      // GONE frees the back view's space for the text button, where INVISIBLE would keep it.
      this.leftView.setVisibility(View.GONE);
    }
    this.leftViewNotBack.setText(text);
    this.leftViewNotBack.setVisibility(View.VISIBLE);
    this.leftViewNotBack.setOnClickListener(listener);
  }

  public void setRightButton(int textId, View.OnClickListener listener)
  {
    setRightButton(getString(textId), listener);
  }

  public void setRightButton(String text, View.OnClickListener listener)
  {
    if (this.rightViewText == null) {
      return;
    }
    if (this.rightViewImg != null) {
      this.rightViewImg.setVisibility(View.GONE);
    }
    this.rightViewText.setText(text);
    // The content description lets accessibility services read the same text.
    this.rightViewText.setContentDescription(text);
    this.rightViewText.setVisibility(View.VISIBLE);
    this.rightViewText.setOnClickListener(listener);
  }

  public void hideTitleBar()
  {
    if (this.titleRoot != null) {
      this.titleRoot.setVisibility(View.GONE);
    }
  }

  public void setContentBackgroundResource(int resId)
  {
    // When the content is not wrapped, the window's android.R.id.content view gets the background
    // instead.
    View content = this.contentRoot != null ? this.contentRoot : findViewById(android.R.id.content);
    if (content != null) {
      content.setBackgroundResource(resId);
    }
  }

  /** Draws view in software, so that its content is not cached in a hardware layer. */
  public static void setLayerType(View view)
  {
    if (view != null) {
      view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
  }
}
