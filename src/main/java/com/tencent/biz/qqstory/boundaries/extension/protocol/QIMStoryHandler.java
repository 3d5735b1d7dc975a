/*
 * Sends oidb 0xbff requests for the register time or the recommend list, and handles every 0xbff
 * answer in one place. onReceive decodes the body and stores the register time in
 * BestFriendManager (QIMManager 22) whenever a successful answer has one. Only for requests that
 * set need_rcmd_list does it turn the cards into BestFriendCard objects and dispatch a
 * GetRcmdListResult. That result carries either the cards or the error.
 */
package com.tencent.biz.qqstory.boundaries.extension.protocol;

import com.qq.friendstory.controller.BestFriendManager;
import com.qq.friendstory.data.BestFriendCard;
import com.qq.friendstory.model.BestFriendDataLoader$GetRcmdListResult;
import com.qq.im.capture.QIMManager;
import com.tencent.biz.qqstory.base.ErrorMessage;
import com.tencent.mobileqq.app.BusinessHandler;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.QLog;
import com.tribe.async.dispatch.Dispatchers;

import java.util.ArrayList;
import java.util.List;

import tencent.im.oidb.cmd0xbff.cmd0xbff$CardItem;
import tencent.im.oidb.cmd0xbff.cmd0xbff$ReqBody;
import tencent.im.oidb.cmd0xbff.cmd0xbff$RspBody;

/**
 * Business handler 115: oidb 0xbff asks for the account's register time (kept by BestFriendManager)
 * or its recommended cards (handed to BestFriendManager and announced as a GetRcmdListResult).
 */
public class QIMStoryHandler
  extends BusinessHandler
{
  public static final String CMD_0XBFF = "OidbSvc.0xbff_0";

  public QIMStoryHandler(QQAppInterface app)
  {
    super(app);
  }

  public void requestRegisterTime()
  {
    cmd0xbff$ReqBody req = new cmd0xbff$ReqBody();
    req.need_register_time.set(1);
    // Sets no extraData flag, so onReceive only stores the register time from this answer and
    // dispatches nothing.
    sendPbReq(makeOidbPkg(CMD_0XBFF, 3071, 0, req.toByteArray()));
  }

  public void requestRecommendList()
  {
    cmd0xbff$ReqBody req = new cmd0xbff$ReqBody();
    req.need_rcmd_list.set(1);
    ToServiceMsg msg = makeOidbPkg(CMD_0XBFF, 3071, 0, req.toByteArray());
    // The flag tells onReceive that a result event is owed, since it checks extraData, not the
    // answer, for this.
    msg.extraData.putBoolean("need_rcmd_list", true);
    sendPbReq(msg);
  }

  @Override
  public void onReceive(ToServiceMsg req, FromServiceMsg res, Object data)
  {
    // Answers to other commands, and missing messages, are ignored.
    if ((req == null) || (res == null) || (!CMD_0XBFF.equals(res.getServiceCmd()))) {
      return;
    }
    cmd0xbff$RspBody rspBody = new cmd0xbff$RspBody();
    // Stays -1 when decoding throws, which makes the answer count as failed below.
    int result = -1;
    try
    {
      result = decodeResponse(res, data, rspBody);
    }
    catch (Exception e)
    {
      QLog.e("QIMStoryHandler", 1, "0xbff decode", e);
    }
    BestFriendManager manager = (BestFriendManager)QIMManager.getInstance().getManager(22);
    if (QLog.isColorLevel()) {
      QLog.d("QIMStoryHandler", 2, "0xbff result=" + result + " registerTime=" + rspBody.register_time.get() + " cards=" + rspBody.rpt_card_list.size());
    }
    // has() keeps the manager from taking the field's default when a successful reply left it
    // unset.
    if ((result == 0) && (rspBody.register_time.has())) {
      manager.setRegisterTime(rspBody.register_time.get());
    }
    if (req.extraData.getBoolean("need_rcmd_list"))
    {
      BestFriendDataLoader$GetRcmdListResult event;
      if (result == 0)
      {
        List<BestFriendCard> cards = new ArrayList<BestFriendCard>();
        for (cmd0xbff$CardItem item : rspBody.rpt_card_list.get())
        {
          BestFriendCard card = new BestFriendCard();
          card.bindCardItem(item);
          // Cards that did not bind to a user are dropped, so the list can be shorter than
          // rpt_card_list.
          if (card.userItem != null) {
            cards.add(card);
          }
        }
        manager.setRecommendCards(cards);
        event = new BestFriendDataLoader$GetRcmdListResult(null);
        // The event carries what the manager returns after the set, not the local list.
        event.rcmdList = manager.getRecommendCards();
        event.finished = true;
      }
      else
      {
        // The error code is the decode result, -1 when decoding threw.
        event = new BestFriendDataLoader$GetRcmdListResult(new ErrorMessage(result, "0xbff failed"));
      }
      Dispatchers.get().dispatch(event);
    }
  }
}
