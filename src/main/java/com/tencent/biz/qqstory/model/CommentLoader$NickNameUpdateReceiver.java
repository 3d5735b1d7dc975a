/*
 * Updates a CommentLoader when nicknames resolve. The dispatcher hands it only NickNameUpdateEvent
 * instances, as acceptEventClass declares. onEvent casts the receiver and the event and forwards
 * them to onNickNamesUpdated. That method copies names from the event's map, keyed by UIN string,
 * into the loader's pending comments. It then asks the loader to flush them, which succeeds only
 * once every pending entry has all its names.
 */
package com.tencent.biz.qqstory.model;

import com.tencent.biz.qqstory.database.CommentEntry;
import com.tencent.qphone.base.util.QLog;
import com.tribe.async.dispatch.Dispatcher;
import com.tribe.async.dispatch.IEventReceiver;
import com.tribe.async.dispatch.QQUIEventReceiver;

import java.util.Iterator;

/**
 * 监听用户资料接收器
 */
public class CommentLoader$NickNameUpdateReceiver extends QQUIEventReceiver
        {
    @Override
    public void onEvent(IEventReceiver receiver, Dispatcher.Dispatchable dispatchable)
    {
        onNickNamesUpdated((CommentLoader) receiver, (NickNameManager$NickNameUpdateEvent) dispatchable);
    }

    public CommentLoader$NickNameUpdateReceiver(CommentLoader paramCommentLoader)
    {
        super(paramCommentLoader);
    }

    public void onNickNamesUpdated(CommentLoader paramCommentLoader, NickNameManager$NickNameUpdateEvent paramNickNameUpdateEvent)
    {
        // Nothing to fill when no comments are waiting or the event brought no names, so the flush
        // is skipped too.
        if ((paramCommentLoader.pendingComments.size() == 0) || (paramNickNameUpdateEvent.nickNames == null) || (paramNickNameUpdateEvent.nickNames.size() == 0)) {
            return;
        }

        if (QLog.isColorLevel()) {
            QLog.d(TAG, 2, "receive nick update");
        }
        Iterator localIterator = paramCommentLoader.pendingComments.iterator();

        while (localIterator.hasNext())
        {
            CommentEntry localCommentEntry = (CommentEntry)localIterator.next();
            // Only role 0 entries are filled here, keyed by the string form of the UIN. A UIN
            // missing from the map stays null, so that entry keeps the batch pending.
            if ((localCommentEntry.authorName == null) && (localCommentEntry.authorRole == 0)) {
                localCommentEntry.authorName = ((String)paramNickNameUpdateEvent.nickNames.get(String.valueOf(localCommentEntry.authorUin)));
            }
            if ((localCommentEntry.isReply()) && (localCommentEntry.replierName == null) && (localCommentEntry.replierRole == 0)) {
                localCommentEntry.replierName = ((String)paramNickNameUpdateEvent.nickNames.get(String.valueOf(localCommentEntry.replyUin)));
            }
        }

        // Retries the hand-over. It returns false and keeps everything pending while any entry
        // still lacks a needed name.
        paramCommentLoader.flushReadyComments();
    }

    @Override
    public Class acceptEventClass()
    {
        return NickNameManager$NickNameUpdateEvent.class;
    }
}
