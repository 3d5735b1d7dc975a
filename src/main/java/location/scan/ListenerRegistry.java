/*
 * Holds the Context the scanners use for system services and the list of LocationFusion targets.
 * register appends without checking, so a fusion added twice is listed twice.
 */
package location.scan;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The scanners' context and the fusions their events go to. */
public final class ListenerRegistry
{
  public final Context context;
  public final List<LocationFusion> fusions = new ArrayList<LocationFusion>();

  public ListenerRegistry(Context context)
  {
    this.context = context;
  }

  public void register(LocationFusion fusion)
  {
    this.fusions.add(fusion);
  }
}
