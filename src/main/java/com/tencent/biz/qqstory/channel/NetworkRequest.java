/*
 * Subclasses name the command and do the encoding and decoding. The optional listener is set by
 * the caller, and sendTime by the channel when it sends.
 */
package com.tencent.biz.qqstory.channel;

/**
 * A story request: its SSO command, its encoded body and how its answer is decoded. The channel
 * calls getCommand, encodeRequest and decodeResponse.
 */
public abstract class NetworkRequest
{
  private IProtocolListener listener;
  public long sendTime;

  public abstract String getCommand();

  /**
   * Protected, so only code in this package, such as the channel, or a subclass can call it.
   */
  protected abstract byte[] encodeRequest();

  public abstract BaseResponse decodeResponse(byte[] data);

  public IProtocolListener getListener()
  {
    return this.listener;
  }

  public void setListener(IProtocolListener listener)
  {
    this.listener = listener;
  }
}
