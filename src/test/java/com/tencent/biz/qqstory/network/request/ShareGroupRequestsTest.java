/*
 * Sends share-group NetworkRequests through CmdTaskManger and keeps the last response and
 * ErrorMessage in fields. Each helper idles the main looper, so those fields are set when it
 * returns. signIn switches the current account through AccountManager, so a group made by one
 * account can then be targeted by another. The single test seeds two accounts with one video each
 * and runs a series of refused requests. It then lists the signed-in account's groups to show none
 * of them left a trace.
 */
package com.tencent.biz.qqstory.network.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.biz.qqstory.base.ErrorMessage;
import com.tencent.biz.qqstory.channel.BaseResponse;
import com.tencent.biz.qqstory.channel.CmdTaskManger;
import com.tencent.biz.qqstory.channel.CmdTaskManger$CommandCallback;
import com.tencent.biz.qqstory.channel.NetworkRequest;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.qim.standin.Server;
import com.tencent.qim.standin.StoryService;

import java.util.Collections;

import mqq.manager.AccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The share-group commands refuse what the asker may not do, and the client sees each refusal as a failure. */
@RunWith(RobolectricTestRunner.class)
public class ShareGroupRequestsTest {

    /**
     * Both fields are overwritten by every send, so each assertion reads the outcome of the
     * request just before it.
     */
    private BaseResponse response;
    private ErrorMessage error;

    private void send(NetworkRequest request) {
        CmdTaskManger.getInstance().sendRequest(request, new CmdTaskManger$CommandCallback() {
            @Override public void onCmdRespond(NetworkRequest r, BaseResponse rsp, ErrorMessage e) {
                response = rsp;
                error = e;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void signIn(String uin) {
        ((AccountManager) BaseApplicationImpl.getApplication().getRuntime().getManager(0)).login(uin, "pw", null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String create(String name) {
        CreateShareGroupRequest create = new CreateShareGroupRequest();
        create.name = name;
        send(create);
        // A refused create yields null, so the response is only cast when the request succeeded.
        return error.isSuccess() ? ((CreateShareGroupRequest.Response) response).group.shareGroupId : null;
    }

    private void add(String group, String vid) {
        AddGroupVideoRequest add = new AddGroupVideoRequest();
        add.shareGroupId = group;
        add.vids = Collections.singletonList(vid);
        send(add);
    }

    @Test
    public void emptyNameAnotherOnesGroupAnUnknownGroupAndAnotherOnesVideoAreRefused() {
        Server.reset();
        Server.get().addAccount("20001", "pw", "Me");
        Server.get().addAccount("20002", "pw", "Bob");
        StoryService.get().addVideo("20001", "m1");
        StoryService.get().addVideo("20002", "b1");
        signIn("20002");
        // This group is made while the other account is signed in, so adds into it later come from
        // a non-owner.
        String bobs = create("Bob's");
        signIn("20001");

        assertEquals(null, create(""));
        assertEquals(StoryService.ERR_DENIED, error.errorCode);
        String mine = create("Mine");
        // Adding a video into a group owned by another account is refused with ERR_DENIED.
        add(bobs, "m1");
        assertEquals(StoryService.ERR_DENIED, error.errorCode);
        add("no_such_group", "m1");
        assertEquals(StoryService.ERR_NOT_FOUND, error.errorCode);
        // In the signed-in account's own group, a video owned by someone else gets ERR_NOT_FOUND,
        // the same code as an unknown group.
        add(mine, "b1");
        assertEquals(StoryService.ERR_NOT_FOUND, error.errorCode);

        GetShareGroupListRequest list = new GetShareGroupListRequest();
        // Listing the signed-in account's groups returns only Mine, with no videos. So neither the
        // empty-name create nor any refused add changed the server, and one page holds everything
        // (isEnd).
        list.unionId = "20001";
        send(list);
        GetShareGroupListRequest.Response page = (GetShareGroupListRequest.Response) response;
        assertEquals(1, page.groups.size());
        assertEquals("Mine", page.groups.get(0).shareGroupItem.name);
        assertEquals(0, page.groups.get(0).shareGroupItem.videoCount);
        assertTrue(page.isEnd);
    }
}
