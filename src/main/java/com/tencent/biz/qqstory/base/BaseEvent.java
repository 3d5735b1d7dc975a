/*
 * Base of dispatched story events; errorInfo starts as success (code 0, empty text) until a
 * producer sets it.
 */
package com.tencent.biz.qqstory.base;

import com.tribe.async.dispatch.Dispatcher;

/** A story event; errorInfo tells whether what it reports succeeded (errorCode 0). */
public class BaseEvent
  implements Dispatcher.Dispatchable
{
  public ErrorMessage errorInfo = new ErrorMessage();
}
