/*
 * Bridges the refresh view's pull gesture to the web page: onRefresh first marks the plugin as
 * waiting for the page's answer, then runs a script in the page.
 */
package unnamed;

import com.tencent.biz.ui.RefreshView$OnRefreshListener;
import com.tencent.mobileqq.jsp.UiApiPlugin;

/** The user pulled the page down: the page gets a qbrowserPullDown event and reports back through setPullDown. */
public class PullRefreshListener
  implements RefreshView$OnRefreshListener
{
  private final UiApiPlugin plugin;

  public PullRefreshListener(UiApiPlugin plugin)
  {
    this.plugin = plugin;
  }

  public void onRefresh()
  {
    this.plugin.pullDownWaitingResult = true;
    // The script's try/catch swallows any error inside the page, so a page that cannot create or
    // dispatch the event gets nothing and reports no error.
    this.plugin.callJs("~function(d,e){try{e=d.createEvent('Event');e.initEvent('qbrowserPullDown');d.dispatchEvent(e)}catch(err){}}(document);");
  }
}
