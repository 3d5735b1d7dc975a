/*
 * Holds one SelectionSpec in a static field that is built when the class is first initialised;
 * getInstance always returns that same object.
 */
package unnamed;

import com.qq.im.profile.collection.data.SelectionSpec;

/** Holds the process's one SelectionSpec, made when first asked for. */
public class SelectionSpecHolder
{
  /**
   * The null SelectionSpecToken only picks that constructor.
   */
  private static final SelectionSpec INSTANCE = new SelectionSpec((SelectionSpecToken)null);

  public static SelectionSpec getInstance()
  {
    return INSTANCE;
  }
}
