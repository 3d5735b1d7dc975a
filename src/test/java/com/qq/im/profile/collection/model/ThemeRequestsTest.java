/*
 * Sends the album requests straight through CmdTaskManger and checks both the typed responses and
 * the albums stored in StoryService. send stores the callback's response and error in fields and
 * then runs the main looper once. Tests read those fields right away, so each request must be
 * answered within that single pass. The first test adds, lists and deletes an album of the current
 * account. The second shows that another account's video or album is refused with
 * StoryService.ERR_NOT_FOUND and left unchanged.
 */
package com.qq.im.profile.collection.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.qq.im.profile.collection.data.Collection;
import com.tencent.biz.qqstory.base.ErrorMessage;
import com.tencent.biz.qqstory.channel.BaseResponse;
import com.tencent.biz.qqstory.channel.CmdTaskManger;
import com.tencent.biz.qqstory.channel.CmdTaskManger$CommandCallback;
import com.tencent.biz.qqstory.channel.NetworkRequest;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.qim.standin.Server;
import com.tencent.qim.standin.StoryService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The theme (album) requests go through the story channel and change the story service's albums. */
@RunWith(RobolectricTestRunner.class)
public class ThemeRequestsTest {

    private String me;
    /**
     * The last response and error from send; each call overwrites them, so each assertion must
     * follow its own send.
     */
    private BaseResponse response;
    private ErrorMessage error;

    @Before
    public void setUp() {
        Server.reset();
        Server.get().addAccount("20002", "pw", "Bob");
        // me is the runtime's account; it is not added to Server here, yet its own requests
        // succeed.
        me = BaseApplicationImpl.getApplication().getRuntime().getAccount();
        StoryService.get().addVideo(me, "v1", "http://127.0.0.1/v1.mp4", "http://127.0.0.1/v1.jpg", 1000L);
        StoryService.get().addVideo(me, "v2", "http://127.0.0.1/v2.mp4", "http://127.0.0.1/v2.jpg", 2000L);
        // b1 belongs to 20002, so it is a video that me may not use.
        StoryService.get().addVideo("20002", "b1");
    }

    private void send(NetworkRequest request) {
        CmdTaskManger.getInstance().send(request, new CmdTaskManger$CommandCallback() {
            @Override public void onCmdRespond(NetworkRequest r, BaseResponse rsp, ErrorMessage e) {
                response = rsp;
                error = e;
            }
        });
        // A single pass rather than a polling loop: the callback must have run by the time send
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addedThemeIsListedWithItsVideos() {
        AddThemeRequest add = new AddThemeRequest();
        add.themeName = "Trip";
        // The videos are given as v2 then v1, and the listed album returns them in that order, so
        // an album keeps the order it was given.
        add.vids = new ArrayList<>(Arrays.asList("v2", "v1"));
        send(add);
        assertTrue(error.isSuccess());
        // The new album's id is read from the typed AddThemeResponse.
        int id = ((AddThemeRequest$AddThemeResponse) response).themeId;
        assertEquals(Collections.singletonList(id), StoryService.get().themesOf(me));

        GetThemeListRequest list = new GetThemeListRequest();
        list.uid = me;
        send(list);
        // collections is a raw list of Collection; the first entry is the only album.
        Collection theme = (Collection) ((GetThemeListRequest$GetThemeListResponse) response).collections.get(0);
        assertEquals("Trip", theme.themeName);
        assertEquals(2, theme.videoItems.size());
        StoryVideoItem first = (StoryVideoItem) theme.videoItems.get(0);
        assertEquals("v2", first.mVid);
        // The listed items carry the thumbnail URL given to addVideo, so the list fills its items
        // from the stored video records.
        assertEquals("http://127.0.0.1/v2.jpg", first.mVideoThumbnailUrl);

        DelThemeRequest del = new DelThemeRequest();
        del.themeId = id;
        send(del);
        assertTrue(error.isSuccess());
        assertTrue(StoryService.get().themesOf(me).isEmpty());
    }

    @Test
    public void anotherOnesVideoOrThemeIsRefused() {
        AddThemeRequest add = new AddThemeRequest();
        add.themeName = "Not mine";
        add.vids = new ArrayList<>(Collections.singletonList("b1"));
        send(add);
        // One foreign video fails the whole add, and no album is made.
        assertEquals(StoryService.ERR_NOT_FOUND, error.errorCode);
        assertTrue(StoryService.get().themesOf(me).isEmpty());

        // StoryService.addTheme creates 20002's album directly, without a request.
        int bobs = StoryService.get().addTheme("20002", "Bob's", Collections.singletonList("b1"));
        DelThemeRequest del = new DelThemeRequest();
        del.themeId = bobs;
        send(del);
        assertEquals(StoryService.ERR_NOT_FOUND, error.errorCode);
        // The refused delete leaves 20002's album in place.
        assertEquals(Collections.singletonList(bobs), StoryService.get().themesOf("20002"));
    }
}
