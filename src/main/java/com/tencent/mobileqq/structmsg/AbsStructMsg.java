/*
 * Carries only a public, mutable service id, which is 0 until set.
 */
package com.tencent.mobileqq.structmsg;

/** A structured (card) message's head: the service it comes from, which decides how its bubble is drawn. */
public class AbsStructMsg
{
  public int mMsgServiceID;
}
