/*
 * Builds protobuf requests for the story service's account commands and sends them through the
 * business handler. Each answer becomes a notifyUI call that QQStoryObserver unpacks by its type.
 * Requests put into extraData the values their answer handlers need (op, type, union id, show_ui),
 * because onReceive reads these back from the request, not from the reply. onReceive routes by
 * service command, and each handler reports failure as well as success. An exception while parsing
 * falls back to a failure notice with empty data of the same shape.
 */
package com.tencent.biz.qqstory.base;

import com.tencent.biz.qqstory.model.SuperManager;
import com.tencent.biz.qqstory.model.UserManager;
import com.tencent.biz.qqstory.model.item.QQUserUIItem;
import com.tencent.biz.qqstory.network.pb.qqstory_pgc$ReqFollow;
import com.tencent.biz.qqstory.network.pb.qqstory_pgc$ReqGetUserInfo;
import com.tencent.biz.qqstory.network.pb.qqstory_pgc$ReqSearch;
import com.tencent.biz.qqstory.network.pb.qqstory_pgc$RspFollow;
import com.tencent.biz.qqstory.network.pb.qqstory_pgc$RspGetUserInfo;
import com.tencent.biz.qqstory.network.pb.qqstory_pgc$RspSearch;
import com.tencent.biz.qqstory.network.pb.qqstory_pgc$SearchResult;
import com.tencent.biz.qqstory.network.pb.qqstory_pgc$SearchType;
import com.tencent.biz.qqstory.network.pb.qqstory_pgc$UserInfo;
import com.tencent.biz.qqstory.pgc.model.UserInfo;
import com.tencent.mobileqq.app.BusinessHandler;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The story accounts' requests (business handler 98): user info of accounts, follow and unfollow,
 * and the search of verified accounts. Answers reach QQStoryObserver.
 */
public class QQStoryHandler
  extends BusinessHandler
{
  public static final String CMD_GET_USER_INFO = "StorySvc.pgc_get_user_info";
  public static final String CMD_FOLLOW = "StorySvc.pgc_follow";
  public static final String CMD_SEARCH = "StorySvc.pgc_search";
  private static final String TAG = "QQStoryHandler";

  public QQStoryHandler(QQAppInterface app)
  {
    super(app);
  }

  protected Class observerClass()
  {
    return QQStoryObserver.class;
  }

  /** Asks for the accounts of the given type named by their union ids. */
  public void requestUserInfo(int type, String... unionIds)
  {
    // Each union id goes into the repeated union_id_list as UTF-8 bytes. With no ids the list is
    // empty and the request is still sent.
    qqstory_pgc$ReqGetUserInfo req = new qqstory_pgc$ReqGetUserInfo();
    req.type.set(type);
    for (String id : unionIds) {
      req.union_id_list.add(ByteStringMicro.copyFromUtf8(id));
    }
    ToServiceMsg msg = createToServiceMsg(CMD_GET_USER_INFO);
    msg.putWupBuffer(req.toByteArray());
    send(msg);
  }

  /** Follows (op 1) or unfollows (op 0) the account unionId of the given type; from tells where. */
  public void requestFollow(int type, String unionId, int from, int op)
  {
    qqstory_pgc$ReqFollow req = new qqstory_pgc$ReqFollow();
    req.type.set(type);
    req.union_id.set(ByteStringMicro.copyFromUtf8(unionId));
    req.from.set(from);
    // onFollow reads op 1 back as follow=true; any other value counts as an unfollow.
    req.op.set(op);
    ToServiceMsg msg = createToServiceMsg(CMD_FOLLOW);
    // type, union_id and op travel in extraData because onFollow and the failure path read them
    // from the request. Only the answer's error code is checked.
    msg.extraData.putInt("type", type);
    msg.extraData.putString("union_id", unionId);
    msg.extraData.putInt("op", op);
    msg.putWupBuffer(req.toByteArray());
    send(msg);
  }

  /** Searches accounts for keyword, one page per search type; showUI: the answer goes to the observers. */
  public void requestSearch(String keyword, List<qqstory_pgc$SearchType> types, boolean showUI)
  {
    qqstory_pgc$ReqSearch req = new qqstory_pgc$ReqSearch();
    req.keyword.set(ByteStringMicro.copyFromUtf8(keyword));
    req.type_list.set(types);
    ToServiceMsg msg = createToServiceMsg(CMD_SEARCH);
    // With show_ui false, onSearch skips notifyUI, so a search can run without the observers
    // hearing of it.
    msg.extraData.putBoolean("show_ui", showUI);
    msg.putWupBuffer(req.toByteArray());
    send(msg);
  }

  public void onReceive(ToServiceMsg req, FromServiceMsg res, Object data)
  {
    // The answer's command, not the request's, picks the handler. Answers to other commands are
    // ignored.
    String cmd = res.getServiceCmd();
    try
    {
      if (CMD_GET_USER_INFO.equals(cmd)) {
        onGetUserInfo(res, (byte[])data);
      } else if (CMD_FOLLOW.equals(cmd)) {
        onFollow(req, res, (byte[])data);
      } else if (CMD_SEARCH.equals(cmd)) {
        onSearch(req, res, (byte[])data);
      }
    }
    catch (Exception e)
    {
      // Any exception from parsing or casting ends up here. The observers still get a failure
      // notice whose arguments keep the shapes that QQStoryObserver.onUpdate casts to: an empty
      // list for user info and search, and the follow's op, type and union id taken from the
      // request.
      QLog.e(TAG, 1, "bad answer of " + cmd, e);
      if (CMD_GET_USER_INFO.equals(cmd)) {
        notifyUI(QQStoryObserver.TYPE_GET_USER_INFO, false, new Object[] { new ArrayList<UserInfo>() });
      } else if (CMD_FOLLOW.equals(cmd)) {
        notifyUI(QQStoryObserver.TYPE_FOLLOW, false, new Object[] { req.extraData.getInt("op") == 1, req.extraData.getInt("type"), req.extraData.getString("union_id") });
      } else if (CMD_SEARCH.equals(cmd)) {
        // A failed search is reported as an empty last page: no users, an empty cookie and isEnd
        // TRUE.
        notifyUI(QQStoryObserver.TYPE_SEARCH, false, new Object[] { new ArrayList<UserInfo>(), "", Boolean.TRUE });
      }
    }
  }

  /**
   * Wraps every protobuf user in a UserInfo and keeps their order. An empty input gives an empty
   * list, never null.
   */
  private static List<UserInfo> users(List<qqstory_pgc$UserInfo> list)
  {
    List<UserInfo> out = new ArrayList<UserInfo>();
    for (qqstory_pgc$UserInfo info : list) {
      out.add(new UserInfo(info));
    }
    return out;
  }

  private void onGetUserInfo(FromServiceMsg res, byte[] data) throws Exception
  {
    // Starts as an empty list and not ok. A failed transport or a nonzero server error code
    // therefore notifies false with no users.
    List<UserInfo> list = new ArrayList<UserInfo>();
    boolean ok = false;
    if (res.isSuccess())
    {
      qqstory_pgc$RspGetUserInfo rsp = new qqstory_pgc$RspGetUserInfo();
      rsp.mergeFrom(data);
      // The server's own error code decides success, even when the transport succeeded.
      ok = rsp.result.error_code.get() == 0;
      if (ok) {
        list = users(rsp.user_list.get());
      }
    }
    notifyUI(QQStoryObserver.TYPE_GET_USER_INFO, ok, new Object[] { list });
  }

  private void onFollow(ToServiceMsg req, FromServiceMsg res, byte[] data) throws Exception
  {
    // The direction and the account come from the request's extraData, so they are known even when
    // the answer is missing or cannot be parsed.
    boolean follow = req.extraData.getInt("op") == 1;
    String unionId = req.extraData.getString("union_id");
    boolean ok = false;
    if (res.isSuccess())
    {
      qqstory_pgc$RspFollow rsp = new qqstory_pgc$RspFollow();
      rsp.mergeFrom(data);
      ok = rsp.result.error_code.get() == 0;
    }
    // Only a confirmed change updates the cached user. On failure the kept isSubscribe stays as it
    // was.
    if (ok)
    {
      // the kept user now shows the new state
      QQUserUIItem user = ((UserManager)SuperManager.getInstance().getManager(2)).getUserByUnionId(unionId);
      // A user that UserManager (manager 2) does not hold is skipped, but the observers are still
      // told.
      if (user != null)
      {
        // isSubscribe becomes 1 for a follow and 0 for an unfollow. It is then saved back, so
        // later reads from UserManager see the change.
        user.isSubscribe = follow ? 1 : 0;
        ((UserManager)SuperManager.getInstance().getManager(2)).saveUser(user);
      }
    }
    notifyUI(QQStoryObserver.TYPE_FOLLOW, ok, new Object[] { follow, req.extraData.getInt("type"), unionId });
  }

  private void onSearch(ToServiceMsg req, FromServiceMsg res, byte[] data) throws Exception
  {
    List<UserInfo> list = new ArrayList<UserInfo>();
    String next = "";
    // With no parsed results, the page is reported as the last one with an empty cookie.
    boolean end = true;
    boolean ok = false;
    if (res.isSuccess())
    {
      qqstory_pgc$RspSearch rsp = new qqstory_pgc$RspSearch();
      rsp.mergeFrom(data);
      // The results are gathered even when the error code is nonzero; ok then tells the observers
      // the search failed.
      ok = rsp.result.error_code.get() == 0;
      // Users of all result pages are joined in order, but next and end are overwritten for each
      // result, so the observers get the last SearchResult's cookie and end flag. For example,
      // results A (cookie "a", is_end 0) and B (cookie "b", is_end 1) give "b" and true.
      for (qqstory_pgc$SearchResult r : rsp.result_list.get())
      {
        list.addAll(users(r.user_list.get()));
        next = r.next_cookie.get().toStringUtf8();
        end = r.is_end.get() == 1;
      }
    }
    // A missing key reads as true, so a request sent without the flag still notifies.
    if (req.extraData.getBoolean("show_ui", true)) {
      notifyUI(QQStoryObserver.TYPE_SEARCH, ok, new Object[] { list, next, end });
    }
  }
}
