/*
 * Top-level response message. It has the same five leading fields and tags as cmd0x941$ReqBody,
 * followed by three nested response parts at fields 6 to 8: a video list, all collections and one
 * collection.
 */
package tencent.im.oidb.cmd0x941;

import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBField;
import com.tencent.mobileqq.pb.PBStringField;
import com.tencent.mobileqq.pb.PBUInt64Field;

/**
 * The answer; the part filled is the one of the service type.
 */
public final class cmd0x941$RspBody
  extends MessageMicro<cmd0x941$RspBody>
{
  /**
   * Tags 8 to 40 mirror the request's first five tags; 50, 58 and 66 are the nested parts, each
   * length-delimited with a null default.
   */
  static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[] { 8, 16, 24, 34, 40, 50, 58, 66 }, new String[] { "uint64_account_type", "uint64_req_uin", "uint64_req_vip", "bytes_req_mobile", "uint64_service_type", "msg_rsp_video_list", "msg_rsp_all_collection_list", "msg_rsp_one_collection_list" }, new Object[] { Long.valueOf(0L), Long.valueOf(0L), Long.valueOf(0L), "", Long.valueOf(0L), null, null, null }, cmd0x941$RspBody.class);
  public final PBUInt64Field uint64_account_type = PBField.initUInt64(0L);
  public final PBUInt64Field uint64_req_uin = PBField.initUInt64(0L);
  public final PBUInt64Field uint64_req_vip = PBField.initUInt64(0L);
  public final PBStringField bytes_req_mobile = PBField.initString("");
  public final PBUInt64Field uint64_service_type = PBField.initUInt64(0L);
  /**
   * All three parts start as empty instances, so a reader sees empty lists, not null, for a part
   * that was never filled.
   */
  public cmd0x941$RspVideoList msg_rsp_video_list = new cmd0x941$RspVideoList();
  public cmd0x941$RspAllCollectionList msg_rsp_all_collection_list = new cmd0x941$RspAllCollectionList();
  public cmd0x941$RspOneCollectionList msg_rsp_one_collection_list = new cmd0x941$RspOneCollectionList();
}
