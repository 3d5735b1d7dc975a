package com.qq.im.Friend;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

import com.tencent.mobileqq.pb.ByteStringMicro;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tencent.im.oidb.cmd0x9f3.cmd0x9f3$InviteItem;

@RunWith(RobolectricTestRunner.class)
public class QimFriendInviteItemTest {

    /** An invite read from the wire goes to another screen in an Intent and arrives whole. */
    @Test
    public void inviteFromTheWireCrossesAnIntent() throws Exception {
        cmd0x9f3$InviteItem wire = new cmd0x9f3$InviteItem();
        wire.uint64_account_type.set(3L);
        wire.bytes_mobile.set(ByteStringMicro.copyFromUtf8("13800000000"));
        wire.bytes_msg.set(ByteStringMicro.copyFromUtf8("来玩"));
        QimFriendInviteItem item = QimFriendInviteItem.fromInviteItem(new cmd0x9f3$InviteItem().mergeFrom(wire.toByteArray()));

        ArrayList<QimFriendInviteItem> list = new ArrayList<>();
        list.add(item);
        Intent intent = new Intent().putParcelableArrayListExtra("list", list);
        Parcel parcel = Parcel.obtain();
        intent.getExtras().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle back = parcel.readBundle(QimFriendInviteItem.class.getClassLoader());
        QimFriendInviteItem got = (QimFriendInviteItem) back.getParcelableArrayList("list").get(0);

        assertEquals(3L, got.accountType);
        assertEquals(0L, got.friendUin);
        assertEquals("13800000000", got.phoneNum);
        assertEquals("来玩", got.message);
    }
}
