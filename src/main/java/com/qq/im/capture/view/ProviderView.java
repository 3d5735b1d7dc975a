/*
 * Base class that builds its layout lazily. onCreate fetches the shared app interface and the
 * music config manager, and on its first call adds the tab strip over a content frame that takes
 * the remaining height. Subclasses then pass their content through setContentView, which needs
 * onCreate to have run first because the frame does not exist before then. The lifecycle hooks are
 * empty here, for subclasses to override.
 */
package com.qq.im.capture.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.qq.im.capture.QIMManager;
import com.qq.im.capture.music.QIMMusicConfigManager;
import com.tencent.common.app.AppInterface;

/**
 * One tab of the capture panel: a strip of tabs (tabView) over the tab's content view. The panel
 * hands it the capture screen's listener, then runs onCreate, onResume/onPause, onClear (the
 * user cleared the tab's choice) and onDestroy; saveState keeps what it shows.
 */
public class ProviderView extends LinearLayout
{
  protected Context hostActivity;
  protected AppInterface app;
  protected QIMMusicConfigManager captureConfigManager;
  protected ProviderView$ProviderViewListener providerListener;
  protected QIMSlidingTabView tabView;
  protected View contentView;
  private FrameLayout contentFrame;

  public ProviderView(Context context)
  {
    super(context);
    setOrientation(LinearLayout.VERTICAL);
    this.hostActivity = context;
  }

  public void setProviderViewListener(ProviderView$ProviderViewListener listener)
  {
    this.providerListener = listener;
  }

  public void onCreate(Bundle savedInstanceState)
  {
    this.app = QIMManager.getAppInterface();
    this.captureConfigManager = (QIMMusicConfigManager)QIMManager.getInstance().getManager(2);
    // Guarded so that a second onCreate does not stack another strip and frame.
    if (this.tabView == null)
    {
      this.tabView = new QIMSlidingTabView(getContext());
      addView(this.tabView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
      this.contentFrame = new FrameLayout(getContext());
      // A height of 0 with weight 1 lets the content frame take all the height the tab strip
      // leaves.
      addView(this.contentFrame, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
    }
  }

  public void setContentView(View view)
  {
    this.contentView = view;
    // Setting the view that is already shown is skipped; otherwise the frame is emptied first, so
    // it holds exactly one content view.
    if (view.getParent() != this.contentFrame)
    {
      this.contentFrame.removeAllViews();
      this.contentFrame.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }
  }

  protected int getLayoutId()
  {
    return 0;
  }

  public void onResume() {}

  public void onPause() {}

  public void onClear() {}

  public void onDestroy() {}

  public void selectTab(int index) {}

  protected Bundle saveState()
  {
    return null;
  }
}
