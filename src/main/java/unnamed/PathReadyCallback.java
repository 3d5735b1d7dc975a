/*
 * Receives a finished Path together with an int, a flag and a list.
 */
package unnamed;

import android.graphics.Path;

import java.util.List;

public abstract interface PathReadyCallback
{
  public abstract void onPathReady(int paramInt, boolean paramBoolean, Path paramPath, List paramList);
}
