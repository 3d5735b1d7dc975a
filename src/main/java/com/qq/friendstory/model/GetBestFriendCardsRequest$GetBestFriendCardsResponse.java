/*
 * Turns the card-list protobuf reply into a response: error code and message, remaining card
 * count, and one BestFriendCard per friend_list entry, kept in reply order.
 */
package com.qq.friendstory.model;

import com.qq.friendstory.data.BestFriendCard;
import com.tencent.biz.qqstory.channel.BaseResponse;
import com.tencent.biz.qqstory.network.pb.dov130_homepage$CardItem;
import com.tencent.biz.qqstory.network.pb.dov130_homepage$RspGetCloseFriendsVideos;
import com.tencent.biz.qqstory.network.pb.dov130_struct$ErrorInfo;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;

public class GetBestFriendCardsRequest$GetBestFriendCardsResponse extends BaseResponse {
    public ArrayList cards = new ArrayList();
    public int remainCardNum;

    public GetBestFriendCardsRequest$GetBestFriendCardsResponse(dov130_homepage$RspGetCloseFriendsVideos rspGetCloseFriendsVideos) {
        dov130_struct$ErrorInfo err = rspGetCloseFriendsVideos.err_info.get();
        this.errorCode = err.error_code.get();
        this.errorMsg = err.error_desc.get().toStringUtf8();
        this.remainCardNum = rspGetCloseFriendsVideos.remain_card_num.get();
        // Each entry goes through bindCardItem, so a card whose entry lacks user_info keeps a null
        // userItem.
        for (dov130_homepage$CardItem ci : rspGetCloseFriendsVideos.friend_list.get()) {
            BestFriendCard card = new BestFriendCard();
            card.bindCardItem(ci);
            this.cards.add(card);
        }
        // The summary is logged only when QLog's color level is on; it reads like
        // "GetBestFriendCardsResponse 3 rm:0 code:0 msg:".
        if (QLog.isColorLevel()) {
            QLog.d("GetBestFriendCardsRequest", 2, "GetBestFriendCardsResponse " + this.cards.size() + " rm:" + this.remainCardNum + " code:" + this.errorCode + " msg:" + this.errorMsg);
        }
    }
}
