/*
 * Protobuf request envelope for the 0xc04 command: a 64-bit selector plus eight nested request
 * messages, each pre-built empty so a caller can fill the one it needs in place.
 */
package tencent.im.oidb.cmd0xc04;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBUInt64Field;

public final class Oidb_0xc04$ReqBody
  extends MessageMicro<Oidb_0xc04$ReqBody>
{
  /**
   * Tag 8 is field 1 as a varint; tags 18 to 74 step by 8 and are fields 2 to 9, all
   * length-delimited, for example 74 = (9<<3)|2 for client_msg_trans_req; the nine names line up
   * with the nine tags by index.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 18, 26, 34, 42, 50, 58, 66, 74 }, new String[] { "uint64_manual_type", "check_room_state_req", "create_room_req", "enter_room_req", "exit_room_req", "heart_beat_req", "sdk_opensso_trans_req", "stav_ctrlparam_req", "client_msg_trans_req" }, new Object[] { Long.valueOf(0L), null, null, null, null, null, null, null, null }, Oidb_0xc04$ReqBody.class);
  public final PBUInt64Field uint64_manual_type = PBField.initUInt64(0L);
  /**
   * The sub-message fields are not final, so a caller may either fill the prepared instance or
   * replace it.
   */
  public Oidb_0xc04$CheckRoomStateReq check_room_state_req = new Oidb_0xc04$CheckRoomStateReq();
  public Oidb_0xc04$CreateRoomReq create_room_req = new Oidb_0xc04$CreateRoomReq();
  public Oidb_0xc04$EnterRoomReq enter_room_req = new Oidb_0xc04$EnterRoomReq();
  public Oidb_0xc04$ExitRoomReq exit_room_req = new Oidb_0xc04$ExitRoomReq();
  public Oidb_0xc04$HeartBeatReq heart_beat_req = new Oidb_0xc04$HeartBeatReq();
  public Oidb_0xc04$SdkOpenssoTransReq sdk_opensso_trans_req = new Oidb_0xc04$SdkOpenssoTransReq();
  public Oidb_0xc04$STAVCtrlParamReq stav_ctrlparam_req = new Oidb_0xc04$STAVCtrlParamReq();
  public Oidb_0xc04$ClientMsgTransReq client_msg_trans_req = new Oidb_0xc04$ClientMsgTransReq();
}
