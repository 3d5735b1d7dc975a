/*
 * Holds one 0x210 online message in two public fields, set directly or through the constructor.
 */
package IMMsgBodyPack;

/** An online message of type 0x210: its submessage type and the submessage's protobuf body. */
public class MsgType0x210
{
  public long uSubMsgType;
  public byte[] vProtobuf;

  public MsgType0x210() {}

  public MsgType0x210(long uSubMsgType, byte[] vProtobuf)
  {
    this.uSubMsgType = uSubMsgType;
    this.vProtobuf = vProtobuf;
  }
}
