/*
 * Checks that the micro-protobuf holders for the 0x10d push body write exactly the bytes
 * protobuf-java writes for the same values, and that they read those bytes back. pushProto builds
 * an equivalent schema at run time, and field, msg and set are small helpers for building it and
 * for filling DynamicMessage builders. The main test fills a holder tree and a DynamicMessage tree
 * with the same values and compares their encodings. It then decodes protobuf-java bytes that
 * carry an extra unknown field into a fresh holder. A second test feeds a cut-off encoding and
 * expects a decode error.
 */
package com.tencent.mobileqq.pb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.ByteString;
import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto;
import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.DynamicMessage;
import com.google.protobuf.UnknownFieldSet;

import org.junit.Test;

import tencent.im.s2c.msgtype0x210.submsgtype0x10d.SubMsgType0x10d$MsgBody;
import tencent.im.s2c.msgtype0x210.submsgtype0x10d.SubMsgType0x10d$NotifyInfo;

public class MessageMicroTest {

    /**
     * Every field is labelled optional unless repeated. A type name is set only when msgType is
     * non-null, which pushProto does only for message-typed fields, where protobuf-java needs it
     * to resolve the nested type.
     */
    private static FieldDescriptorProto field(String name, int number, FieldDescriptorProto.Type type, String msgType, boolean repeated) {
        FieldDescriptorProto.Builder b = FieldDescriptorProto.newBuilder().setName(name).setNumber(number).setType(type)
                .setLabel(repeated ? FieldDescriptorProto.Label.LABEL_REPEATED : FieldDescriptorProto.Label.LABEL_OPTIONAL);
        return msgType == null ? b.build() : b.setTypeName(msgType).build();
    }

    /** The 0x10d push body, declared for protobuf-java with the numbers and types the holders give. */
    private static FileDescriptor pushProto() throws Exception {
        // Type names use the fully qualified ".t." form because the file's package is "t". The
        // field numbers and types must match the holders' or the byte comparison in the test
        // fails.
        FieldDescriptorProto.Type U32 = FieldDescriptorProto.Type.TYPE_UINT32, U64 = FieldDescriptorProto.Type.TYPE_UINT64,
                BYTES = FieldDescriptorProto.Type.TYPE_BYTES, MSG = FieldDescriptorProto.Type.TYPE_MESSAGE;
        FileDescriptorProto file = FileDescriptorProto.newBuilder().setName("push.proto").setPackage("t")
                .addMessageType(DescriptorProto.newBuilder().setName("DovAioInfo").addField(field("uint64_cuin", 1, U64, null, false)))
                .addMessageType(DescriptorProto.newBuilder().setName("H5Info").addField(field("bytes_h5_url", 1, BYTES, null, false)))
                .addMessageType(DescriptorProto.newBuilder().setName("NotifyContent")
                        .addField(field("bytes_notify_wording", 11, BYTES, null, false))
                        .addField(field("msg_dov_aio_info", 12, MSG, ".t.DovAioInfo", false))
                        .addField(field("msg_h5_info", 13, MSG, ".t.H5Info", false))
                        .addField(field("bytes_notify_title", 14, BYTES, null, false)))
                .addMessageType(DescriptorProto.newBuilder().setName("NotifyInfo")
                        .addField(field("uint32_notify_behavior", 1, U32, null, false))
                        .addField(field("uint32_notify_reason", 2, U32, null, false))
                        .addField(field("msg_notify_content", 11, MSG, ".t.NotifyContent", false)))
                .addMessageType(DescriptorProto.newBuilder().setName("MsgBody")
                        .addField(field("uint64_seq", 1, U64, null, false))
                        .addField(field("uint32_bid", 2, U32, null, false))
                        .addField(field("bytes_id", 11, BYTES, null, false))
                        .addField(field("rpt_msg_notify_list", 12, MSG, ".t.NotifyInfo", true)))
                .build();
        // Resolves the cross-references between the five messages. No dependencies are passed,
        // since every referenced type is declared in this same file.
        return FileDescriptor.buildFrom(file, new FileDescriptor[0]);
    }

    /**
     * The name must be one declared in pushProto; it is looked up by simple name within the built
     * file.
     */
    private static DynamicMessage.Builder msg(FileDescriptor f, String name) {
        return DynamicMessage.newBuilder(f.findMessageTypeByName(name));
    }

    /**
     * Looks the field up by name on the builder's own descriptor, so the field must belong to that
     * message type. Values use protobuf-java's Java types, such as Integer for uint32 and
     * ByteString for bytes.
     */
    private static void set(DynamicMessage.Builder b, String field, Object value) {
        b.setField(b.getDescriptorForType().findFieldByName(field), value);
    }

    @Test
    public void nestedAndRepeatedMessagesEncodeLikeProtobufAndRoundTrip() throws Exception {
        // Fields never set here, such as msg_h5_info, bytes_notify_title and the second item's
        // content, must be left out of the encoding, as protobuf-java leaves out unset fields;
        // otherwise the byte arrays below differ.
        SubMsgType0x10d$MsgBody body = new SubMsgType0x10d$MsgBody();
        body.uint64_seq.set(-2L);               // above Long.MAX_VALUE as unsigned: a 10-byte varint
        body.uint32_bid.set(0xFFFFFFFF);        // 4294967295 as uint32: a 5-byte varint
        body.bytes_id.set(ByteStringMicro.copyFromUtf8("id-1"));
        SubMsgType0x10d$NotifyInfo first = new SubMsgType0x10d$NotifyInfo();
        first.uint32_notify_behavior.set(3);
        first.msg_notify_content.bytes_notify_wording.set(ByteStringMicro.copyFromUtf8("hello"));
        first.msg_notify_content.msg_dov_aio_info.uint64_cuin.set(10001L);
        SubMsgType0x10d$NotifyInfo second = new SubMsgType0x10d$NotifyInfo();
        second.uint32_notify_reason.set(7);
        // Repeated items are written in insertion order, so first must come before second on both
        // sides.
        body.rpt_msg_notify_list.add(first);
        body.rpt_msg_notify_list.add(second);

        FileDescriptor f = pushProto();
        DynamicMessage.Builder dov = msg(f, "DovAioInfo");
        set(dov, "uint64_cuin", 10001L);
        DynamicMessage.Builder content = msg(f, "NotifyContent");
        set(content, "bytes_notify_wording", ByteString.copyFromUtf8("hello"));
        set(content, "msg_dov_aio_info", dov.build());
        DynamicMessage.Builder info1 = msg(f, "NotifyInfo");
        set(info1, "uint32_notify_behavior", 3);
        set(info1, "msg_notify_content", content.build());
        DynamicMessage.Builder info2 = msg(f, "NotifyInfo");
        set(info2, "uint32_notify_reason", 7);
        DynamicMessage.Builder expected = msg(f, "MsgBody");
        set(expected, "uint64_seq", -2L);
        set(expected, "uint32_bid", 0xFFFFFFFF);
        set(expected, "bytes_id", ByteString.copyFromUtf8("id-1"));
        expected.addRepeatedField(expected.getDescriptorForType().findFieldByName("rpt_msg_notify_list"), info1.build());
        expected.addRepeatedField(expected.getDescriptorForType().findFieldByName("rpt_msg_notify_list"), info2.build());

        byte[] bytes = body.toByteArray();
        // Byte equality holds only if the holder writes fields in ascending field number, as
        // protobuf-java does. This includes the nested NotifyContent and DovAioInfo messages,
        // which go out length-prefixed.
        assertArrayEquals(expected.build().toByteArray(), bytes);

        // Decoding skips a field the holder does not know, here number 99.
        byte[] withUnknown = expected.setUnknownFields(UnknownFieldSet.newBuilder()
                .addField(99, UnknownFieldSet.Field.newBuilder().addLengthDelimited(ByteString.copyFromUtf8("x")).build())
                .build()).build().toByteArray();
        // mergeFrom returns a type that has to be cast back to MsgBody.
        SubMsgType0x10d$MsgBody back = (SubMsgType0x10d$MsgBody) new SubMsgType0x10d$MsgBody().mergeFrom(withUnknown);
        assertEquals(-2L, back.uint64_seq.get());
        assertEquals(0xFFFFFFFF, back.uint32_bid.get());
        assertEquals("id-1", back.bytes_id.get().toStringUtf8());
        assertEquals(2, back.rpt_msg_notify_list.size());
        SubMsgType0x10d$NotifyInfo backFirst = (SubMsgType0x10d$NotifyInfo) back.rpt_msg_notify_list.get(0);
        assertEquals(3, backFirst.uint32_notify_behavior.get());
        assertEquals("hello", backFirst.msg_notify_content.bytes_notify_wording.get().toStringUtf8());
        assertEquals(10001L, backFirst.msg_notify_content.msg_dov_aio_info.uint64_cuin.get());
        // A nested message never written on the wire reads as absent while its holder object stays
        // reachable, so chains like this need no null checks.
        assertFalse(backFirst.msg_notify_content.msg_h5_info.has());
        SubMsgType0x10d$NotifyInfo backSecond = (SubMsgType0x10d$NotifyInfo) back.rpt_msg_notify_list.get(1);
        assertFalse(backSecond.msg_notify_content.has());
        assertTrue(backSecond.uint32_notify_reason.has());
        // Re-encoding yields the original bytes, which had no field 99, so the unknown field is
        // not carried along after decoding.
        assertArrayEquals(bytes, back.toByteArray());
    }

    @Test(expected = InvalidProtocolBufferMicroException.class)
    public void truncatedBytesAreRejected() throws Exception {
        SubMsgType0x10d$MsgBody body = new SubMsgType0x10d$MsgBody();
        body.bytes_id.set(ByteStringMicro.copyFromUtf8("a long enough id"));
        byte[] bytes = body.toByteArray();
        // The id is 16 UTF-8 bytes, so the field encodes as one tag byte, one length byte of 16
        // and the 16 bytes, 18 in all. Dropping the last 3 leaves a length that claims 16 bytes
        // where only 13 remain, which decoding must reject.
        byte[] cut = new byte[bytes.length - 3];
        System.arraycopy(bytes, 0, cut, 0, cut.length);
        new SubMsgType0x10d$MsgBody().mergeFrom(cut);
    }
}
