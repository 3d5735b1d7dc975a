/*
 * RDBaseListAdapter's public constructor takes one and forwards without using it.
 */
package unnamed;

public class ConstructorMarker
{
  /**
   * 空value类(不包含任何内容), 仅用于区分构造函数.
   */
  public ConstructorMarker()
  {
  }
}
