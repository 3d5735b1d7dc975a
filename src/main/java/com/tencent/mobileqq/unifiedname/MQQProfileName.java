/*
 * Holds a profile's ordered MQQName list plus its nickname. MQQProfileNameTranslator fills it, and
 * compareWith and clone let callers detect and keep changes.
 */
package com.tencent.mobileqq.unifiedname;

import java.util.ArrayList;
import java.util.List;

/** The names of a profile, the shown one first, and its own nickname (baseName). */
public class MQQProfileName
  implements Cloneable
{
  public List nameList = new ArrayList();
  public MQQName baseName = new MQQName();

  public Object clone()
  {
    MQQProfileName copy = new MQQProfileName();
    // The list is new, but the MQQName objects in it are shared with the original.
    copy.nameList = new ArrayList(this.nameList);
    copy.baseName = new MQQName(this.baseName.source, this.baseName.nickName);
    return copy;
  }

  /** 0 no change, 2 the shown name changed, 3 only other names changed. */
  public int compareWith(MQQProfileName other)
  {
    String shown = this.nameList.isEmpty() ? null : ((MQQName)this.nameList.get(0)).nickName;
    String otherShown = other.nameList.isEmpty() ? null : ((MQQName)other.nameList.get(0)).nickName;
    if ((shown == null) ? (otherShown != null) : (!shown.equals(otherShown))) {
      return 2;
    }
    // Only the first name and the list length are compared: the same first name and the same size
    // give 0, even if later names differ.
    return this.nameList.size() == other.nameList.size() ? 0 : 3;
  }

  public String toString()
  {
    StringBuilder sb = new StringBuilder("[");
    for (Object name : this.nameList) {
      sb.append(((MQQName)name).source).append(':').append(((MQQName)name).nickName).append(' ');
    }
    // For example "[4:x 0:y ] base=y".
    return sb.append("] base=").append(this.baseName.nickName).toString();
  }
}
