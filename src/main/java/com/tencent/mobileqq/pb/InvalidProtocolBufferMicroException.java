/*
 * A checked IOException subtype, so callers of mergeFrom must catch or declare it. The
 * two-argument form keeps the underlying cause.
 */
package com.tencent.mobileqq.pb;

import java.io.IOException;

/** Thrown when bytes handed to MessageMicro.mergeFrom are not a valid protobuf message. */
public class InvalidProtocolBufferMicroException
  extends IOException
{
  public InvalidProtocolBufferMicroException(String message)
  {
    super(message);
  }
  
  public InvalidProtocolBufferMicroException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
