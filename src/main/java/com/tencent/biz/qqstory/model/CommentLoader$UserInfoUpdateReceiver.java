/*
 * On each user-info update, walks the loader's pending comments and fills any missing author or
 * replier nickname whose role is 2 from the user manager's cache. It then has the loader flush the
 * comments that are ready. Entries whose user is still not cached keep a null name and can be
 * filled by a later event.
 */
package com.tencent.biz.qqstory.model;

import com.tencent.biz.qqstory.database.CommentEntry;
import com.tencent.biz.qqstory.model.item.QQUserUIItem;
import com.tencent.biz.qqstory.network.handler.GetUserInfoHandler$UpdateUserInfoEvent;
import com.tribe.async.dispatch.Dispatcher;
import com.tribe.async.dispatch.IEventReceiver;
import com.tribe.async.dispatch.QQUIEventReceiver;

/**
 * Fills the role 2 names of pending comments from the users kept after a user-info reply.
 */
public class CommentLoader$UserInfoUpdateReceiver extends QQUIEventReceiver
{
    public CommentLoader$UserInfoUpdateReceiver(CommentLoader paramCommentLoader)
    {
        super(paramCommentLoader);
    }

    @Override
    public void onEvent(IEventReceiver receiver, Dispatcher.Dispatchable dispatchable)
    {
        CommentLoader loader = (CommentLoader) receiver;
        // Id 2 is the UserManager entry in SuperManager's table, created there on first use.
        UserManager um = (UserManager) SuperManager.getInstance().getManager(2);
        for (CommentEntry entry : loader.pendingComments) {
            // Only names that are still null are filled, so a name set earlier is kept. The
            // replier side is checked only for entries that are replies.
            if ((entry.authorName == null) && (entry.authorRole == 2)) {
                QQUserUIItem item = um.getUserByUnionId(entry.authorUnionId);
                if (item != null) {
                    entry.authorName = item.nickName;
                }
            }
            if ((entry.isReply()) && (entry.replierName == null) && (entry.replierRole == 2)) {
                QQUserUIItem item = um.getUserByUnionId(entry.replierUnionId);
                if (item != null) {
                    entry.replierName = item.nickName;
                }
            }
        }
        // Runs whether or not any name was filled in this pass.
        loader.flushReadyComments();
    }

    @Override
    public Class acceptEventClass()
    {
        // Only GetUserInfoHandler$UpdateUserInfoEvent dispatches reach onEvent, so the event
        // object itself is never read there.
        return GetUserInfoHandler$UpdateUserInfoEvent.class;
    }
}
