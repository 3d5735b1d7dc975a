/*
 * Adapts a list of chat messages to list rows, delegating each row's view and view type to an item
 * builder chosen per message by the builder factory. setMessagesAt is the entry point: it marks
 * which messages show a timestamp, clears the flow flag on all but the last, hands the list to the
 * doutu manager for some sessions, then refreshes. Rendered rows carry their message as a view
 * tag, which refreshItem and updateItemByMsgType use to find and rebind visible rows without a
 * full refresh. The face decoder reports finished avatars back here, and release detaches it
 * before destroying it.
 */
package com.tencent.mobileqq.activity.aio;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.biz.qqstory.support.logging.SLog;
import com.tencent.mobileqq.activity.BaseChatPie;
import com.tencent.mobileqq.activity.aio.anim.AIOAnimationConatiner;
import com.tencent.mobileqq.activity.aio.item.ItemBuilderFactory;
import com.tencent.mobileqq.app.FriendsManager;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.app.message.MsgProxyUtils;
import com.tencent.mobileqq.data.ChatMessage;
import com.tencent.mobileqq.data.MessageForArkApp;
import com.tencent.mobileqq.data.MessageForArkFlashChat;
import com.tencent.mobileqq.data.MessageForStructing;
import com.tencent.mobileqq.data.MessageForTroopUnreadTips;
import com.tencent.mobileqq.data.RecommendCommonMessage;
import com.tencent.mobileqq.doutu.DoutuManager;
import com.tencent.mobileqq.service.message.MessageUtils;
import com.tencent.mobileqq.util.FaceDecoder;
import com.tencent.mobileqq.util.FaceDecoder$DecodeTaskCompletionListener;
import com.tencent.mobileqq.utils.StartupTracker;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.ListView;
import com.tencent.widget.XBaseAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ChatAdapterHelper;

public class ChatAdapter1 extends XBaseAdapter
    implements FaceDecoder$DecodeTaskCompletionListener
{

    @Deprecated
    public static long lastTime = -1L;
    public QQAppInterface app;
    protected ListView listView;
    /**
     * Held by reference: setMessagesAt stores the caller's list itself, so later changes to that
     * list show up in getCount and getView.
     */
    List messages;
    public Boolean enabledFlag;
    private BaseChatPie chatPie;
    ChatAdapterHelper chatHelper;
    SessionInfo sessionInfo;
    public FaceDecoder faceDecoder;
    public ItemBuilderFactory itemBuilderFactory;
    CharSequence title;

    public ChatAdapter1(QQAppInterface qqappinterface, Context context, SessionInfo sessioninfo, AIOAnimationConatiner aioanimationconatiner,
        BaseChatPie basechatpie)
    {
        messages = new ArrayList();
        title = null;
        // Passed to every builder's getView; releaseChatHelper releases its active item.
        chatHelper = new ChatAdapterHelper(this,  null);
        enabledFlag = Boolean.valueOf(true);
        app = qqappinterface;
        itemBuilderFactory = new ItemBuilderFactory(context, qqappinterface, sessioninfo, aioanimationconatiner, basechatpie);
        sessionInfo = sessioninfo;
        faceDecoder = new FaceDecoder(qqappinterface);
        // Registers this adapter so onDecodeTaskCompleted is called when an avatar finishes
        // decoding.
        faceDecoder.setDecodeTaskCompletionListener(this);
        chatPie = basechatpie;
    }

    public List getMessages()
    {
        return messages;
    }

    public void setMessages(List list, CharSequence charsequence)
    {
        setMessagesAt(list, charsequence, 0);
    }

    /**
     * start is not used for layout here; it is only forwarded to the doutu manager.
     */
    public void setMessagesAt(List list, CharSequence charsequence, int start)
    {
        ChatMessage messagetmp = null;
        for (int i = 0; i < list.size(); i++)
        {
            ChatMessage messageforlocalrecord = (ChatMessage)list.get(i);

            // Each message is compared with the one just before it, not with the last one that got
            // a timestamp. Times 100, 200, 400: the first may get a stamp, 200 does not (gap 100),
            // 400 may (gap 200 > 180), each only if its msgtype needs one.
            if (messagetmp == null || messageforlocalrecord.time - messagetmp.time > 180L)
            {
                if (MessageUtils.needsTimeStamp(messageforlocalrecord.msgtype))
                {
                    messageforlocalrecord.mNeedTimeStamp = true;
                } else
                {
                    messageforlocalrecord.mNeedTimeStamp = false;
                }
            } else
            {
                messageforlocalrecord.mNeedTimeStamp = false;
            }
            // The last message keeps whatever isFlowMessage it arrived with; every earlier one is
            // cleared.
            if (i != list.size() - 1)
            {
                messageforlocalrecord.isFlowMessage = false;
            }
            messagetmp = messageforlocalrecord;
        }
        messages = list;
        // A non-null source text marks the first message to show a gray tip carrying that text.
        if (charsequence != null)
        {
            ChatMessage firstMessage = (ChatMessage)messages.get(0);
            firstMessage.mNeedGrayTips = true;
            firstMessage.mMessageSource = charsequence;
        }
        // Recomputes flow state only when the last message is not already marked as flow.
        if (messagetmp != null && !messagetmp.isFlowMessage)
        {
            updateFlowState(list);
        }
        FriendsManager friendsManager = (FriendsManager)app.getManager(50);
        // The doutu manager sees the list only for session types 3000 and 1, or type 0 when the
        // peer is a friend; a missing friends manager rules out type 0.
        if (sessionInfo.sessionType == 3000
                || sessionInfo.sessionType == 1
                || (sessionInfo.sessionType == 0 && friendsManager != null && friendsManager.isFriend(sessionInfo.friendUin)))
        {
            ((DoutuManager)app.getManager(213)).updateMessages(list, sessionInfo, chatPie, start);
        }
        super.notifyDataSetChanged();
    }

    public int getCount()
    {
        return messages.size();
    }

    public Object getItem(int i)
    {
        if (i < messages.size())
        {
            return messages.get(i);
        } else
        {
            return null;
        }
    }

    public long getItemId(int i)
    {
        if (messages.size() > 0 && i < messages.size())
        {
            return ((ChatMessage)messages.get(i)).uniseq;
        } else
        {
            return 0L;
        }
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        // A position past the end returns the recycled view unchanged.
        if (i < messages.size())
        {
            ChatMessage chatmessage = (ChatMessage)messages.get(i);
            // Opens a tracker span; the matching call with the same label after the view is built
            // closes it.
            StartupTracker.track(null, AIOUtils.obtainStringBuilder().append("AIO_ChatAdapter_getView").append(" | ").append(chatmessage.getClass().getName()).toString());
            ChatItemBuilder chatitembuilder = itemBuilderFactory.getBuilder(chatmessage, this);
            if (i != 0)
            {
                ChatMessage chatmessage1 = (ChatMessage)messages.get(i - 1);
                // A message right after a troop unread-tips item always shows its timestamp,
                // overriding the flag setMessagesAt chose.
                if (chatmessage1 != null && (chatmessage1 instanceof MessageForTroopUnreadTips))
                {
                    chatmessage.mNeedTimeStamp = true;
                }
            }
            view = chatitembuilder.getView(i, messages.size(), chatmessage, view, viewgroup, chatHelper);
            if (view != null)
            {
                // The tag links the row to its message so refreshItem and updateItemByMsgType can
                // find it later.
                view.setTag(2131296315, chatmessage);
            }
            StartupTracker.track(AIOUtils.obtainStringBuilder().append("AIO_ChatAdapter_getView").append(" | ").append(chatmessage.getClass().getName()).toString(), null);
        }
        return view;
    }

    public int getItemViewType(int i)
    {
        // Clamps the position into range: with 5 messages, position 7 becomes 4.
        int clampedPosition = i;
        if (i > messages.size() - 1)
        {
            clampedPosition = messages.size() - 1;
        }
        if (clampedPosition < 0)
        {
            i = 0;
        } else
        {
            i = clampedPosition;
        }
        ChatMessage chatmessage = (ChatMessage)messages.get(i);
        if (chatmessage != null)
        {
            // Parses the message before the factory inspects it to pick a builder and type.
            chatmessage.parse();
        }
        ChatItemBuilder chatitembuilder = itemBuilderFactory.getBuilder(chatmessage, this);
        i = itemBuilderFactory.getMessageType(chatmessage);
        if (chatitembuilder.useAlternateViewType(chatmessage))
        {
            // Builders that want a second layout get their type shifted by 78, keeping it apart
            // from the base types.
            i += 78;
        }
        return i;
    }

    public int getViewTypeCount()
    {
        // Twice the 78 offset, so the shifted types sit directly above the base ones.
        return 156;
    }

    public void startDecoding()
    {
        // If the decoder is running, drops queued requests and pauses it; otherwise nothing
        // happens.
        if (!faceDecoder.isPausing())
        {
            faceDecoder.cancelPendingRequests();
            faceDecoder.pause();
        }
    }

    public void pauseDecoding()
    {
        // Only acts when paused: resumes the decoder and refreshes so rows pick up avatars that
        // arrived in the meantime.
        if (faceDecoder.isPausing())
        {
            faceDecoder.resume();
            notifyDataSetChanged();
        }
    }

    public boolean hasStableIds()
    {
        // Ids are message uniseq values from getItemId, so they follow the message, not its
        // position.
        return true;
    }

    public void onDecodeTaskCompleted(int i, int j, String s, Bitmap bitmap)
    {
        if (QLog.isColorLevel())
        {
            QLog.d("ChatItemBuilder", 2, (new StringBuilder()).append("uin=").append(s).append(", type=").append(j).append(",avatar= ").append(bitmap).toString());
        }
        // A failed decode changes nothing on screen, so it triggers no refresh.
        if (bitmap == null)
        {
            return;
        }
        // While paused, refreshes are skipped; resuming through pauseDecoding refreshes once for
        // all of them.
        if (!faceDecoder.isPausing())
        {
            notifyDataSetChanged();
        }
    }

    public void setListView(ListView listview)
    {
        listView = listview;
    }

    public void refreshItem(ChatMessage chatmessage, int i)
    {
        if (chatmessage == null || listView == null)
        {
            return;
        } else
        {
            // Only rows currently attached to the list are searched, last first; the first row
            // whose tagged message equals the argument is rebound and the search stops.
            int j = listView.getChildCount() - 1;
            for (; j >= 0; j--)
            {
                View view = listView.getChildAt(j);
                ChatMessage chatmessage1 = (ChatMessage)view.getTag(2131296315);
                if (chatmessage1 != null && chatmessage1.equals(chatmessage))
                {
                    bindItemView(view, chatmessage, i);
                    return;
                }
            }

            return;
        }
    }

    public void bindItemView(View view, ChatMessage chatmessage, int i)
    {
        // Rebinds in place through the message's builder instead of rebuilding the whole list.
        itemBuilderFactory.getBuilder(chatmessage, this).updateView(view, chatmessage, i);
    }

    // 根据结构化消息的 service id 选择气泡背景
    public static void setStructingBackground(MessageForStructing messageforstructing, BaseBubbleBuilder$ViewHolder viewholder, View view, boolean flag)
    {
        // Default bubble, kept for any service id when flag is true.
        int i = 2130843505;
        if (messageforstructing != null && messageforstructing.structingMsg != null)
        {
            switch (messageforstructing.structingMsg.mMsgServiceID)
            {
            case 1: // '\001'
            case 2: // '\002'
            case 14: // '\016'
            case 15: // '\017'
            case 32: // ' '
            case 33: // '!'
            case 35: // '#'
            case 96: // '`'
                // For these ids, sent and received messages get different bubbles when flag is
                // false.
                if(messageforstructing.isSend()) {
                    if (!flag) {
                        i = 2130843647;
                    }
                } else if (!flag) {
                    i = 2130843506;
                }
                AIOUtils.setBubbleBackground(viewholder.contentView, i);
                break;

            case 83: // 'S'
            case 97: // 'a'
            case 98: // 'b'
            case 106: // 'j'
                // These ids clear the background of the passed view rather than setting a bubble
                // on the holder's content view.
                view.setBackgroundDrawable(null);
                break;

            default:
                // Uses the same bubble as sent messages in the first group, whatever the
                // direction.
                if (!flag) {
                    i = 2130843647;
                }
                AIOUtils.setBubbleBackground(viewholder.contentView, i);
                break;
            }
        }
    }

    public void updateItemByMsgType(Class class1)
    {
        if (listView == null)
        {
            return;
        }
        for (int i = listView.getChildCount() - 1; i >= 0; i--)
        {
            View view = listView.getChildAt(i);
            ChatMessage chatmessage = (ChatMessage)view.getTag(2131296315);
            if (chatmessage != null)
            {
                // Matches when the row's message class is the given class or one of its
                // supertypes; each matching row is rebound with 0.
                if (chatmessage.getClass().isAssignableFrom(class1))
                {

                    SLog.e("VASH_DEBUG", "AIO: updateItemByMsgType MATCH: %s", chatmessage.toString());
                    bindItemView(view, chatmessage, 0);
                } else
                {

                    SLog.e("VASH_DEBUG", "AIO: updateItemByMsgType NOT MATCH %s", chatmessage.toString());
                }
            }
        }

    }

    public void release()
    {
        ChatMessage chatmessage;
        for (Iterator iterator = messages.iterator(); iterator.hasNext();)
        {
            chatmessage = (ChatMessage)iterator.next();
            // Resets the report flag on recommend messages so it does not carry over to later use
            // of the same objects.
            if (chatmessage != null && (chatmessage instanceof RecommendCommonMessage))
            {
                ((RecommendCommonMessage)chatmessage).mReportUnderline = false;
            }
        }
        if (itemBuilderFactory != null)
        {
            itemBuilderFactory.releaseBuilders();
        }
        // Detaching first stops completion callbacks from reaching this adapter while the decoder
        // is torn down.
        faceDecoder.setDecodeTaskCompletionListener(null);
        faceDecoder.destroy();
    }

    public void removeMessage(ChatMessage chatmessage)
    {
        // Found by equals, and only the first equal entry is removed.
        int i = messages.indexOf(chatmessage);
        if (i >= 0)
        {
            // Ark-based messages get event 2 sent to their container before removal, if one is
            // attached.
            if (chatmessage instanceof MessageForArkApp)
            {
                chatmessage = (MessageForArkApp)chatmessage;
                if (chatmessage != null && ((MessageForArkApp) chatmessage).arkContainer != null)
                {
                    ((MessageForArkApp) chatmessage).arkContainer.doOnEvent(2);
                }
            }
            if (chatmessage instanceof MessageForArkFlashChat)
            {
                chatmessage = (MessageForArkFlashChat)chatmessage;
                if (chatmessage != null && ((MessageForArkFlashChat) chatmessage).arkContainer != null)
                {
                    ((MessageForArkFlashChat) chatmessage).arkContainer.doOnEvent(2);
                }
            }
            messages.remove(chatmessage);
            // Reports a one-item range starting and ending at the removed position.
            notifyItemsRemoved(i, i);
        }
    }

    public int indexOfMessage(ChatMessage chatmessage)
    {
        return messages.indexOf(chatmessage);
    }

    /**
     * Linear scan over uniseq ids; returns -1 when none matches.
     */
    public int findPositionById(long l)
    {
        int j = getCount();
        for (int i = 0; i < j; i++) {
            if (getItemId(i) == l) {
                return i;
            }
        }

        return -1;
    }

    /**
     * 查找对应seq消息的位置
     * @param l seq
     * @return item's  position
     */
    public int findPositionBySeq(long l)
    {
        // Negative seqs never match; otherwise returns the first message with that seq that
        // MsgProxyUtils does not skip.
        if (l >= 0L) {
            for (int i = 0; i < messages.size(); i ++) {
                ChatMessage mc = (ChatMessage) messages.get(i);
                if (mc.shmsgseq == l) {
                    if (!MsgProxyUtils.shouldSkipMessage(mc)) {
                        return i;
                    }
                }
            }
            return -1;
        } else
        {
            return -1;
        }
    }

    public void updateFlowState(List list)
    {
        int i = 1;
        if (list.size() > 0) {
            // 跳过末尾的提示类消息
            for (ChatMessage chatmessage = (ChatMessage) list.get(list.size() - 1) ; MessageUtils.isGrayTipMsgType(chatmessage.msgtype)
                    || MsgProxyUtils.isAuxiliaryMsgType(chatmessage.msgtype); chatmessage = (ChatMessage) list.get(list.size() - i)) {
                i++;
                // Walks back from the last message over gray-tip and auxiliary types, stopping at
                // the list start or after 4 steps.
                if (list.size() - i < 0 || i > 4) {
                    break;
                }
            }

            // Steps past the message the first walk stopped on, then walks over another run of tip
            // or auxiliary types.
            i++;
            if (list.size() - i >= 0) {
                for (ChatMessage chatmessage1 = (ChatMessage) list.get(list.size() - i);
                     MessageUtils.isGrayTipMsgType(chatmessage1.msgtype)
                             || MsgProxyUtils.isAuxiliaryMsgType(chatmessage1.msgtype);
                     chatmessage1 = (ChatMessage) list.get(list.size() - i)) {
                    i++;
                    if (list.size() - i < 0) {
                        break;
                    }
                }
            }
        }
    }

    public void releaseChatHelper()
    {
        // Nothing to release when no item is active.
        if (chatHelper.activeItem != null)
        {
            chatHelper.activeItem.release();
        }
    }

}
