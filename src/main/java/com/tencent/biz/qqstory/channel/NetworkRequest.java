package com.tencent.biz.qqstory.channel;

/**
 * A story request: its SSO command, its encoded body and how its answer is decoded. A request
 * overrides one of each of the method names the requests use (getCmdName/getCommand,
 * encode/encodeRequest/buildRequestBody, decode/decodeResponse/parseResponse); the channel calls
 * getCmdName, encode and decode.
 */
public abstract class NetworkRequest
{
  private IProtocolListener listener;
  public long sendTime;

  public String getCmdName()
  {
    return getCommand();
  }

  public String getCommand()
  {
    throw new UnsupportedOperationException(getClass().getName() + " names no command");
  }

  protected byte[] encode()
  {
    return encodeRequest();
  }

  protected byte[] encodeRequest()
  {
    return buildRequestBody();
  }

  protected byte[] buildRequestBody()
  {
    throw new UnsupportedOperationException(getClass().getName() + " encodes no body");
  }

  public BaseResponse decode(byte[] data)
  {
    return decodeResponse(data);
  }

  public BaseResponse decodeResponse(byte[] data)
  {
    return parseResponse(data);
  }

  public BaseResponse parseResponse(byte[] data)
  {
    throw new UnsupportedOperationException(getClass().getName() + " decodes no answer");
  }

  public IProtocolListener getListener()
  {
    return this.listener;
  }

  public void setListener(IProtocolListener listener)
  {
    this.listener = listener;
  }
}
