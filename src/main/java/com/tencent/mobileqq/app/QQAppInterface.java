package com.tencent.mobileqq.app;

import com.tencent.common.app.AppInterface;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.msf.sdk.MsfMsgReceiver;
import com.tencent.mobileqq.msf.sdk.MsfServiceSdk;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mqq.manager.Manager;

/**
 * The runtime of the signed-in account: keeps its managers and business handlers by the numbers
 * the code asks for, its observers, and takes the online pushes of the MSF side.
 */
public class QQAppInterface
  extends AppInterface
{
  /** Manager classes by id, made on first getManager. */
  private static final HashMap<Integer, String> MANAGERS = new HashMap<Integer, String>();
  /** Business handler classes by id, made on first getBusinessHandler. */
  private static final HashMap<Integer, String> HANDLERS = new HashMap<Integer, String>();

  static
  {
    MANAGERS.put(10, "com.tencent.mobileqq.app.PhoneContactManagerImp");
    MANAGERS.put(30, "com.tencent.mobileqq.utils.RoamSettingController");
    MANAGERS.put(33, "com.tencent.mobileqq.app.NewFriendManager");
    MANAGERS.put(35, "com.tencent.mobileqq.redtouch.RedTouchManager");
    MANAGERS.put(50, "com.tencent.mobileqq.app.FriendsManager");
    MANAGERS.put(51, "com.tencent.mobileqq.app.TroopManager");
    MANAGERS.put(52, "com.tencent.mobileqq.app.DiscussionManager");
    MANAGERS.put(54, "com.tencent.mobileqq.app.SearchHistoryManager");
    MANAGERS.put(55, "com.tencent.mobileqq.app.PublicAccountDataManager");
    MANAGERS.put(58, "com.tencent.mobileqq.app.ConditionSearchManager");
    MANAGERS.put(69, "com.tencent.biz.TroopRedpoint.TroopRedTouchManager");
    MANAGERS.put(86, "com.tencent.mobileqq.activity.aio.presence.PresenceManager");
    MANAGERS.put(142, "com.tencent.mobileqq.qcall.PstnManager");
    MANAGERS.put(158, "com.tencent.mobileqq.app.MayknowRecommendManager");
    MANAGERS.put(180, "com.tencent.biz.qqstory.base.QQStoryManager");
    MANAGERS.put(192, "com.tencent.mobileqq.transfile.predownload.PreDownloadController");
    MANAGERS.put(202, "com.tencent.mobileqq.troop.utils.TroopRobotManager");
    MANAGERS.put(213, "com.tencent.mobileqq.doutu.DoutuManager");
    MANAGERS.put(218, "com.qq.im.contact.FansManager");
    MANAGERS.put(223, "com.qq.im.follow.FollowListManager");
    MANAGERS.put(224, "com.qq.im.profile.QIMProfileManager");
    MANAGERS.put(225, "com.tencent.mobileqq.activity.contacts.ContactCountManager");
    MANAGERS.put(227, "com.qq.im.invite.QIMInviteManager");
    MANAGERS.put(228, "com.qq.im.profile.cover.QIMCoverManager");
    MANAGERS.put(233, "com.tencent.mobileqq.profile.ProfileShareManager");
    MANAGERS.put(234, "com.qq.im.video.VIAManager");

    HANDLERS.put(1, "com.tencent.mobileqq.app.FriendListHandler");
    HANDLERS.put(2, "com.tencent.mobileqq.app.CardHandler");
    HANDLERS.put(20, "com.tencent.mobileqq.app.TroopHandler");
    HANDLERS.put(34, "com.tencent.mobileqq.app.SecSvcHandler");
    HANDLERS.put(43, "com.tencent.biz.TroopRedpoint.TroopRedTouchHandler");
    HANDLERS.put(61, "com.tencent.mobileqq.relation.RelationRecommendHandler");
    HANDLERS.put(65, "com.tencent.mobileqq.app.QIMFriendListHandler");
    HANDLERS.put(98, "com.tencent.biz.qqstory.base.QQStoryHandler");
    HANDLERS.put(109, "com.qq.im.follow.FollowHandler");
    HANDLERS.put(110, "com.qq.im.contact.FansHandler");
    HANDLERS.put(112, "com.qq.im.profile.QIMProfileHandler");
    HANDLERS.put(115, "com.tencent.biz.qqstory.boundaries.extension.protocol.QIMStoryHandler");
    HANDLERS.put(117, "com.qq.im.video.proto.VIAHandler");
  }

  private final HashMap<Integer, BusinessHandler> handlers = new HashMap<Integer, BusinessHandler>();
  private final SignatureCache signatureCache = new SignatureCache();
  private com.tencent.mobileqq.transfile.TransFileController transFileController;
  private com.tencent.mobileqq.app.message.QQMessageFacade messageFacade;
  private MessageHandler msgHandler;
  private com.tencent.mobileqq.app.proxy.ProxyManager proxyManager;
  private final MsgTabUnreadHelper msgTabUnreadHelper = new MsgTabUnreadHelper();
  private final MsfMsgReceiver pushReceiver = new MsfMsgReceiver()
  {
    public void onReceive(ToServiceMsg req, FromServiceMsg res)
    {
      receivePush(req, res);
    }
  };

  public QQAppInterface(BaseApplicationImpl application, String account)
  {
    super(application, account);
  }

  @Override
  public void onCreate()
  {
    super.onCreate();
    MsfServiceSdk.get().setPushReceiver(this.pushReceiver);
  }

  @Override
  protected Manager createManager(int id)
  {
    Manager manager = super.createManager(id);
    if ((manager == null) && (MANAGERS.containsKey(id))) {
      manager = (Manager)newInstance(MANAGERS.get(id));
    }
    return manager;
  }

  /**
   * A group's message setting, kept per account ("troop_mask" preferences): 1 notify (the
   * default), 2 receive quietly, 3 block, 4 into the group assistant.
   */
  public int getTroopMask(String troopUin)
  {
    return getApplication().getSharedPreferences("troop_mask_" + getCurrentAccountUin(), 0).getInt(troopUin, 1);
  }

  public SignatureCache getSignatureCache()
  {
    return this.signatureCache;
  }

  public MsgTabUnreadHelper getMsgTabUnreadHelper()
  {
    return this.msgTabUnreadHelper;
  }

  public synchronized com.tencent.mobileqq.app.message.QQMessageFacade getMessageFacade()
  {
    if (this.messageFacade == null) {
      this.messageFacade = new com.tencent.mobileqq.app.message.QQMessageFacade(this);
    }
    return this.messageFacade;
  }

  private com.tencent.mobileqq.pic.PicPreDownloader picPreDownloader;

  public synchronized com.tencent.mobileqq.pic.PicPreDownloader getPicPreDownloader()
  {
    if (this.picPreDownloader == null) {
      this.picPreDownloader = new com.tencent.mobileqq.pic.PicPreDownloader();
    }
    return this.picPreDownloader;
  }

  public synchronized MessageHandler getMsgHandler()
  {
    if (this.msgHandler == null) {
      this.msgHandler = new MessageHandler(this);
    }
    return this.msgHandler;
  }

  public synchronized com.tencent.mobileqq.app.proxy.ProxyManager getProxyManager()
  {
    if (this.proxyManager == null) {
      this.proxyManager = new com.tencent.mobileqq.app.proxy.ProxyManager(this);
    }
    return this.proxyManager;
  }

  /**
   * The friend's face (shape 1 round) when it is decoded already, else null; with request its
   * decode is queued, and a later call finds it.
   */
  public android.graphics.Bitmap getFaceBitmap(String uin, byte shape, boolean request)
  {
    com.tencent.mobileqq.util.FaceDecoder decoder = new com.tencent.mobileqq.util.FaceDecoder(this);
    android.graphics.Bitmap face = decoder.getBitmapFromCache(1, uin, shape);
    if ((face == null) && (request)) {
      decoder.requestDecodeFace(uin, 1, true, shape);
    }
    return face;
  }

  public synchronized com.tencent.mobileqq.transfile.TransFileController getTransFileController()
  {
    if (this.transFileController == null) {
      this.transFileController = new com.tencent.mobileqq.transfile.TransFileController(this);
    }
    return this.transFileController;
  }

  /** The business handler kept under id, made on first use. */
  @Override
  public BusinessHandler getBusinessHandler(int id)
  {
    synchronized (this.handlers)
    {
      BusinessHandler handler = this.handlers.get(id);
      if ((handler == null) && (HANDLERS.containsKey(id)))
      {
        handler = (BusinessHandler)newInstance(HANDLERS.get(id));
        this.handlers.put(id, handler);
      }
      return handler;
    }
  }

  /** Makes a manager or handler of this account: the constructor taking the runtime, else the plain one. */
  private Object newInstance(String className)
  {
    Class cls;
    try
    {
      cls = Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw new IllegalStateException(className + " is not in this build", e);
    }
    try
    {
      for (Constructor c : cls.getConstructors())
      {
        Class[] params = c.getParameterTypes();
        if ((params.length == 1) && (params[0].isInstance(this))) {
          return c.newInstance(this);
        }
      }
      return cls.newInstance();
    }
    catch (java.lang.reflect.InvocationTargetException e)
    {
      Throwable cause = e.getCause();
      if ((cause instanceof RuntimeException)) {
        throw (RuntimeException)cause;
      }
      throw new IllegalStateException(cause);
    }
    catch (ReflectiveOperationException e)
    {
      throw new IllegalStateException(e);
    }
  }

  /** An online message push goes to OnlinePushProcessor; any other push to every business handler made so far, each taking the commands it knows. */
  void receivePush(ToServiceMsg req, FromServiceMsg res)
  {
    if (OnlinePushProcessor.CMD.equals(res.getServiceCmd()))
    {
      OnlinePushProcessor.process(this, res);
      return;
    }
    List<BusinessHandler> list;
    synchronized (this.handlers)
    {
      list = new ArrayList<BusinessHandler>(this.handlers.values());
    }
    for (BusinessHandler handler : list) {
      if (handler != null) {
        handler.onReceive(req, res, res.getWupBuffer());
      }
    }
  }

  @Override
  public void onDestroy()
  {
    if (MsfServiceSdk.get().getPushReceiver() == this.pushReceiver) {
      MsfServiceSdk.get().setPushReceiver(null);
    }
    synchronized (this.handlers)
    {
      for (BusinessHandler handler : this.handlers.values()) {
        if (handler != null) {
          handler.onDestroy();
        }
      }
      this.handlers.clear();
    }
    super.onDestroy();
  }

  private final ManagerHolder managerHolder = new ManagerHolder();
  private final PhoneContactHelper contactsHelper = new PhoneContactHelper(this);

  public PhoneContactHelper getContactsHelper()
  {
    return this.contactsHelper;
  }

  public ManagerHolder getManagerHolder()
  {
    return this.managerHolder;
  }

  /** Whether a messenger audio/video call is running; this app holds no such calls, so never. */
  public boolean isVideoChatting()
  {
    return false;
  }

  /** Readies the notification path before a push shows one: the app's notification channel. */
  public void preparePushNotification()
  {
    new com.tencent.mobileqq.msf.sdk.QNotificationManager(getApp()).ensureDefaultChannel();
  }
}
