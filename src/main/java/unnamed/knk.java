package unnamed;

import com.tencent.biz.ui.CustomMenuBar;

/** Folds the bar's open popup. */
public class knk implements Runnable
{
  private final CustomMenuBar bar;

  public knk(CustomMenuBar bar)
  {
    this.bar = bar;
  }

  public void run()
  {
    this.bar.dismissPopup();
  }
}
