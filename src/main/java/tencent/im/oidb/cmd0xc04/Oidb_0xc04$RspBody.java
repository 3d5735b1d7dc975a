/*
 * Protobuf answer envelope for 0xc04: eight nested answer messages, one for each request kind,
 * each pre-built empty.
 */
package tencent.im.oidb.cmd0xc04;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;

public final class Oidb_0xc04$RspBody
  extends MessageMicro<Oidb_0xc04$RspBody>
{
  /**
   * Tags 10 to 66 are fields 1 to 8, all length-delimited; with no selector field, each answer's
   * number is one below its request, e.g. create_room_req is field 3 but create_room_rsp is field
   * 2.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 10, 18, 26, 34, 42, 50, 58, 66 }, new String[] { "check_room_state_rsp", "create_room_rsp", "enter_room_rsp", "exit_room_rsp", "heart_beat_rsp", "sdk_opensso_trans_rsp", "stav_ctrlparam_rsp", "client_msg_trans_rsp" }, new Object[] { null, null, null, null, null, null, null, null }, Oidb_0xc04$RspBody.class);
  public Oidb_0xc04$CheckRoomStateRsp check_room_state_rsp = new Oidb_0xc04$CheckRoomStateRsp();
  public Oidb_0xc04$CreateRoomRsp create_room_rsp = new Oidb_0xc04$CreateRoomRsp();
  public Oidb_0xc04$EnterRoomRsp enter_room_rsp = new Oidb_0xc04$EnterRoomRsp();
  public Oidb_0xc04$ExitRoomRsp exit_room_rsp = new Oidb_0xc04$ExitRoomRsp();
  public Oidb_0xc04$HeartBeatRsp heart_beat_rsp = new Oidb_0xc04$HeartBeatRsp();
  public Oidb_0xc04$SdkOpenssoTransRsp sdk_opensso_trans_rsp = new Oidb_0xc04$SdkOpenssoTransRsp();
  public Oidb_0xc04$STAVCtrlParamRsp stav_ctrlparam_rsp = new Oidb_0xc04$STAVCtrlParamRsp();
  public Oidb_0xc04$ClientMsgTransRsp client_msg_trans_rsp = new Oidb_0xc04$ClientMsgTransRsp();
}
