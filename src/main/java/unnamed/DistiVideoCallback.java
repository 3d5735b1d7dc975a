/*
 * Callback interface that receives a request id, a theme id and name, two vid lists and an extra
 * object supplied by the caller.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Result of DistiVideoTask on the UI thread: the theme's request id, id and name, the vids to take
 * out and the vids to put in, and the caller's extra.
 */
public interface DistiVideoCallback
{
  void onDistiVideoResult(long requestId, int themeId, String themeName, ArrayList removedVids, ArrayList addedVids, Object extra);
}
