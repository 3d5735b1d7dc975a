/*
 * Turns a remote response bundle into a JavaScript callback: it reads the nested response bundle
 * and the callback id, then passes a JSON string built from the response's int result.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.mobileqq.emosm.Client$onRemoteRespObserver;
import com.tencent.mobileqq.jsp.UiApiPlugin;

/** UiApiPlugin's answers from the main side: the page's callback gets {"result": …}. */
public class RemoteRespObserver
  extends Client$onRemoteRespObserver
{
  private final UiApiPlugin plugin;

  public RemoteRespObserver(UiApiPlugin plugin)
  {
    this.plugin = plugin;
  }

  @Override
  public void onResponse(Bundle bundle)
  {
    Bundle response = bundle.getBundle("response");
    String callback = bundle.getString("callbackid");
    // Nothing is sent without a response bundle and a non-empty callback id.
    if (response != null && callback != null && !callback.isEmpty()) {
      // Example: result 0 gives {"result":0}; a missing key falls back to -1, giving
      // {"result":-1}.
      this.plugin.callJs(callback, "{\"result\":" + response.getInt("result", -1) + "}");
    }
  }
}
