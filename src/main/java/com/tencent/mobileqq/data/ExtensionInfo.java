/*
 * A stored entity, one per uin, that keeps the signature as raw bytes; getRichStatus decodes them
 * on each call.
 */
package com.tencent.mobileqq.data;

import com.tencent.mobileqq.persistence.Entity;
import com.tencent.mobileqq.persistence.unique;
import com.tencent.mobileqq.richstatus.RichStatus;

/** What the account knows beyond a friend's card: the friend's signature (rich status). */
public class ExtensionInfo
  extends Entity
{
  @unique
  public String uin;
  public byte[] richBuffer;

  /** The signature; one without text when none is known. */
  public RichStatus getRichStatus()
  {
    // Falling back to an empty status means callers never get null here.
    RichStatus status = RichStatus.parseStatus(this.richBuffer);
    return status != null ? status : new RichStatus();
  }
}
