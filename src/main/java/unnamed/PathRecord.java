/*
 * Plain holder for an id, a Path, a data list and a finished flag.
 */
package unnamed;

import android.graphics.Path;

import java.util.List;

public class PathRecord
{
  public int id;
  public Path path;
  public List dataList;
  public boolean finished;
}
