/*
 * Serves the "ui" namespace of the web page bridge. handleJsRequest reads each call's JSON
 * argument and then does one of three things: it changes the hosting browser's title bar, dialogs,
 * toasts, action sheets, popup menus, pull-to-refresh or bottom bar; it launches native screens;
 * or it sends IPC and server requests. A call that opens a screen for a result stores its
 * JavaScript callback name in a field such as pendingCallback, scanCallback or
 * selectContactCallback, then starts the screen with a byte request code. onActivityResult later
 * picks the stored name by that code and answers the page through callJs, and handleEvent reacts
 * to host events such as back presses, visibility changes and the result of the custom web view.
 * The troop client is bound lazily by several calls and unbound in onDestroy, and
 * remoteRespObserver is registered in onCreate so IPC replies keyed to it reach this plugin.
 */
package com.tencent.mobileqq.jsp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.biz.PoiMapActivity;
import com.tencent.biz.ProtoServlet;
import com.tencent.biz.common.util.HttpUtil;
import com.tencent.biz.common.util.Util;
import com.tencent.biz.pubaccount.CustomWebView;
import com.tencent.biz.pubaccount.ecshopassit.BusinessBrowser;
import com.tencent.biz.pubaccount.ecshopassit.EcshopWebActivity;
import com.tencent.biz.pubaccount.subscript.SubscriptUtil;
import com.tencent.biz.pubaccount.util.PublicAccountUtil;
import com.tencent.biz.qrcode.activity.ScannerActivity;
import com.tencent.biz.troop.TroopMemberApiClient;
import com.tencent.biz.troopplugin.PluginJumpManager;
import com.tencent.biz.ui.IPullRefreshHeader;
import com.tencent.biz.ui.RefreshView;
import com.tencent.biz.webviewbase.AbsBaseWebViewActivity;
import com.tencent.biz.webviewplugin.PubAccountUIPlugin;
import com.tencent.common.app.AppInterface;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.image.URLDrawable;
import com.tencent.image.URLDrawable$URLDrawableOptions;
import com.tencent.mobileqq.activity.EmosmActivity;
import com.tencent.mobileqq.activity.ForwardRecentActivity;
import com.tencent.mobileqq.activity.HongbaoShowerActivity;
import com.tencent.mobileqq.activity.ProfileActivity;
import com.tencent.mobileqq.activity.QQBrowserActivity;
import com.tencent.mobileqq.activity.QQTranslucentBrowserActivity;
import com.tencent.mobileqq.activity.ShortcutGuideActivity;
import com.tencent.mobileqq.activity.SplashActivity;
import com.tencent.mobileqq.activity.TeamWorkDocEditBrowserActivity;
import com.tencent.mobileqq.activity.TeamWorkDocEditBrowserActivity$TeamWorkDocEditBrowserFragment;
import com.tencent.mobileqq.activity.TroopLowCreditLevelNotifyActivity;
import com.tencent.mobileqq.activity.TroopMemberCardActivity;
import com.tencent.mobileqq.activity.TroopMemberListActivity;
import com.tencent.mobileqq.activity.TroopRobotPickerActivity;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.activity.selectmember.ResultRecord;
import com.tencent.mobileqq.activity.selectmember.SelectMemberActivity;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.data.Friends;
import com.tencent.mobileqq.data.TroopInfo;
import com.tencent.mobileqq.emosm.Client;
import com.tencent.mobileqq.emosm.DataFactory;
import com.tencent.mobileqq.emosm.web.WebIPCOperator;
import com.tencent.mobileqq.maproam.Utils;
import com.tencent.mobileqq.msf.sdk.MsfSdkUtils;
import com.tencent.mobileqq.nearby.NearbyURLSafeUtil;
import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.persistence.EntityManager;
import com.tencent.mobileqq.pluginsdk.BasePluginActivity;
import com.tencent.mobileqq.statistics.ReportController;
import com.tencent.mobileqq.theme.ThemeUtil;
import com.tencent.mobileqq.troop.activity.PublicCommentWindow;
import com.tencent.mobileqq.troop.activity.TroopBarCommentWindow;
import com.tencent.mobileqq.troop.utils.TroopGiftUtil;
import com.tencent.mobileqq.util.DisplayUtil;
import com.tencent.mobileqq.utils.DialogUtil;
import com.tencent.mobileqq.utils.ImageUtil;
import com.tencent.mobileqq.utils.QQCustomDialog;
import com.tencent.mobileqq.utils.kapalaiadapter.KapalaiAdapterUtil;
import com.tencent.mobileqq.utils.kapalaiadapter.MobileIssueSettings;
import com.tencent.mobileqq.webview.swift.JsBridgeListener;
import com.tencent.mobileqq.webview.swift.WebUiBaseInterface;
import com.tencent.mobileqq.webview.swift.WebViewFragment;
import com.tencent.mobileqq.webview.swift.WebViewPlugin;
import com.tencent.mobileqq.webview.swift.WebViewPluginEngine;
import com.tencent.mobileqq.webview.swift.component.SwiftBrowserSetting;
import com.tencent.mobileqq.webview.swift.component.SwiftBrowserShareMenuHandler;
import com.tencent.mobileqq.webview.swift.component.SwiftBrowserUIStyleHandler;
import com.tencent.mobileqq.webviewplugin.WebUiUtils;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.mobileqq.widget.WebViewProgressBar;
import com.tencent.protofile.getopenid.GetOpenidProto;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.QLog;
import com.tencent.smtt.sdk.WebView;
import com.tencent.widget.ActionSheet;
import com.tencent.widget.ActionSheet$OnDismissListener;
import com.tencent.widget.ActionSheet$OnButtonClickListener;
import com.tencent.widget.PopupMenuDialog;
import com.tencent.widget.immersive.ImmersiveUtils;

import cooperation.dingdong.DingdongPluginHelper;
import cooperation.qqindividuality.QQIndividualityUtils;
import cooperation.qzone.QZoneHelper;
import com.tencent.mobileqq.activity.ProfileActivity$AllInOne;
import com.tencent.mobileqq.emosm.Client$onRemoteRespObserver;
import com.tencent.mobileqq.webviewplugin.WebUiUtils$ReadInJoyUiInterface;
import com.tencent.mobileqq.webviewplugin.WebUiUtils$WebEventInterface;
import com.tencent.mobileqq.webviewplugin.WebUiUtils$WebProgressInterface;
import com.tencent.mobileqq.webviewplugin.WebUiUtils$WebShareInterface;
import com.tencent.mobileqq.webviewplugin.WebUiUtils$WebTitleBarInterface;
import com.tencent.mobileqq.webviewplugin.WebUiUtils$WebUiMethodInterface;
import com.tencent.biz.webviewplugin.PubAccountUIPlugin$PAArticleButton;
import com.tencent.biz.webviewplugin.PubAccountUIPlugin$PAArticleInfo;
import com.tencent.protofile.getopenid.GetOpenidProto$GetOpenidEntry;
import com.tencent.protofile.getopenid.GetOpenidProto$GetOpenidReq;
import com.tencent.widget.PopupMenuDialog$MenuItem;
import cooperation.qzone.QZoneHelper$UserInfo;
import cooperation.qzone.QzoneJumpQBrowserInterface;
import cooperation.troop.TroopFileProxyActivity;
import cooperation.troop.TroopProxyActivity;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import mqq.app.AppActivity;
import mqq.app.NewIntent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tencent.im.oidb.oidb_sso$OIDBSSOPkg;

import unnamed.RemoteRespObserver;
import unnamed.GroupCardObserver;
import unnamed.OpenIdResultObserver;
import unnamed.PullRefreshListener;
import unnamed.RightIconClickListener;
import unnamed.PopupMenuOpener;
import unnamed.PopupMenuItemListener;
import unnamed.FirstRightIconClickListener;
import unnamed.SecondRightIconClickListener;
import unnamed.TitleBarHideAnimationListener;
import unnamed.TitleBarShowAnimationListener;
import unnamed.WebViewCloseReceiver;
import unnamed.DialogButtonListener;
import unnamed.JsDialogCancelListener;
import unnamed.ShortcutDialogButtonListener;
import unnamed.ShortcutDialogCancelListener;
import unnamed.JoinTypeCallbackListener;
import unnamed.ProfileOidbObserver;
import unnamed.OpenIdToUinCallback;

/**
 * The plugin is also the dialog cancel listener, the view click listener and the action sheet
 * button and dismiss listener. One instance therefore receives the events of the action sheet it
 * builds and of the close button it adds to the title bar, and it reports them to the page through
 * the callback fields below.
 */
public class UiApiPlugin extends WebViewPlugin implements DialogInterface.OnCancelListener, View.OnClickListener, ActionSheet$OnButtonClickListener, ActionSheet$OnDismissListener
{
  /**
   * Shared by every instance in the process. Each constructor takes the next value, so the first
   * plugin gets senderId 1 and the second gets 2. closeWebViews sends this id as the "sender"
   * extra of its broadcast.
   */
  static AtomicInteger instanceCounter = new AtomicInteger(0);
  /**
   * The last sheet built by showActionSheet. It is kept so that an identical JSON string can show
   * it again without rebuilding it, and so that onDestroy can dismiss it if it is still showing.
   */
  public ActionSheet actionSheet;
  /**
   * The number of entries before the cancel button: one for a close entry if present, plus one per
   * item. With close "X" and items [a, b] it is 3. onCancel and onDismiss report this number to
   * the page.
   */
  public int actionButtonCount;
  /**
   * The page's onclick function for the current sheet, taken from the sheet JSON. When it is
   * empty, the button, cancel and dismiss results go to the open API listener for showActionSheet
   * instead.
   */
  public String actionSheetCallback;
  /**
   * The raw JSON of the current sheet. When the next showActionSheet call passes exactly the same
   * string, actionSheet is shown again instead of being rebuilt.
   */
  public String actionSheetJson;
  /**
   * A text button created on first use by setCloseButtonVisible and added to the title bar.
   * Tapping it finishes the activity through onClick.
   */
  public View closeButton;
  /**
   * Whether the close button was last set to visible. setCloseButtonVisible does nothing when
   * asked for the state already recorded here.
   */
  public boolean closeButtonVisible;
  /**
   * A page function run in place of the default back behaviour. setOnCloseHandler and
   * setTitleBarText overwrite it, two host events in handleEvent clear it, and an empty value
   * counts as unset.
   */
  protected String closeCallback;
  /**
   * Registered in onActivityReady for the close-all-web-views action and unregistered in
   * onDestroy. It is created with this plugin.
   */
  BroadcastReceiver closeWebViewsReceiver = new WebViewCloseReceiver(this);
  /**
   * The callback of the last openCustomWebView call. handleEvent answers it when request code 14
   * returns.
   */
  public String customWebViewCallback;
  /**
   * The fallback callback for request code 11, used only when the returned intent carries no
   * callback of its own. It is cleared once it has been used.
   */
  public String groupOrgCallback;
  /**
   * Pairs with groupOrgCallback. When true, the code 11 result goes through callJs4OpenApiIfNeeded
   * instead of a named callback.
   */
  public boolean groupOrgOpenApi;
  /**
   * Whether back presses manage the close button: -1 means not yet decided, 0 means never and 1
   * means always. handleEvent decides it once, on the first back event of one type.
   */
  public int historyBackState = -1;
  /**
   * True when the current sheet starts with a close entry. That entry is then index 0, and OnClick
   * reports it with code "2" instead of "0".
   */
  public boolean hasCloseAction;
  /**
   * The page callback for openSetJoinType. Request code 12 answers it with the group code and the
   * mapped join type.
   */
  public String joinTypeCallback;
  /**
   * Created once by addShortcut and reused. Each call replaces its title, buttons and cancel
   * listener.
   */
  protected QQCustomDialog addShortcutDialog;
  /**
   * The icon built by updateSecondRightButton inside its own container. It is set back to null
   * when hidden, so the next visible call builds a new one.
   */
  public ImageView rightIcon;
  /**
   * The small dot overlaid on rightIcon's container. Its visibility follows redDotShow on later
   * updates.
   */
  public ImageView redDotIcon;
  /**
   * Chosen by getMemberList. It selects the multi-select picker and decides which result extras
   * request code 7 reads.
   */
  public boolean selectMore;
  /**
   * The drawable resource last given to the title bar's right image by setDoubleRightButtons; 0
   * means it was never set. setWebViewBehavior reapplies it when the nav icon style changes.
   */
  public int rightIconRes;
  /**
   * The extra icon that setDoubleRightButtons adds to the left of the right button. It is reused
   * on later calls and tinted by tintSecondRightIcon.
   */
  public ImageView secondRightIcon;
  /**
   * The drawable resource of secondRightIcon, kept with the same 0-means-unset rule as
   * rightIconRes so that it can be reapplied.
   */
  public int secondRightIconRes;
  /**
   * A per-instance number taken from instanceCounter and put into closeWebViews broadcasts.
   */
  public int senderId;
  /**
   * The group number from the last getMemberList call. Request code 7 echoes it back as "uin".
   */
  public String troopUin;
  /**
   * Stays null until a call needs it. Each user binds it on first use, and onDestroy unbinds it
   * when it was created.
   */
  public TroopMemberApiClient troopApiClient = null;
  /**
   * Shared by openView, getMemberList, showRedEnvelope and getTitleBarAlpha. Only the latest
   * request's callback is kept, so the request codes 4, 6 and 7 that answer it depend on which
   * call ran last.
   */
  public String pendingCallback;
  /**
   * The callback of the last scanQRcode call. An empty value makes request code 3 reload the page
   * with the result as a URL parameter instead.
   */
  public String scanCallback;
  /**
   * The callback of selectContact. It is set only once the picker is launched, and request code 5
   * answers it.
   */
  public String selectContactCallback;
  /**
   * Its key is sent with each IPC request, so the replies come back to this plugin's observer.
   */
  public Client$onRemoteRespObserver remoteRespObserver;
  /**
   * Marked volatile and set only after registerReceiver succeeds. It guards against registering
   * twice and against unregistering a receiver that was never added.
   */
  public volatile boolean receiverRegistered;
  /**
   * The pull-down state the page last asked for. setPullDown acts only when a request differs from
   * it.
   */
  public boolean pullDownEnabled;
  /**
   * Set by the first successful initPullDown. Later calls only report "already initPullDown".
   */
  public boolean pullDownInitialized;
  /**
   * When true, a "success" value from setPullDown is accepted and ends the refresh. setPullDown
   * and initPullDown reset it to false.
   */
  public boolean pullDownWaitingResult;
  /**
   * A view that initPullDown hides and restorePullDown shows again.
   */
  public View pullDownBar;
  /**
   * The loading dialog from showLoadingTips. hideLoadingTips dismisses it and clears the field.
   */
  public ProgressDialog loadingDialog;
  /**
   * The header of the RefreshView. setPullDown writes its success or failure tip there.
   */
  public IPullRefreshHeader pullRefreshHeader;
  /**
   * The RefreshView parent of the web view, saved by webviewCanScroll or initPullDown.
   */
  public RefreshView refreshView;
  /**
   * Tracks the title bar animation. setTitleBarHidden runs an animation only when asked for the
   * opposite of this state.
   */
  public boolean titleBarHidden;

  /**
   * Built once by showPopupMenu. Later calls show the same menu again, whatever JSON they carry.
   */
  PopupMenuDialog popupMenu = null;
  
  public UiApiPlugin()
  {
    // Each instance takes a unique, increasing id; for example, the third plugin created gets 3.
    this.senderId = instanceCounter.incrementAndGet();
    this.remoteRespObserver = new RemoteRespObserver(this);
    // This is the same namespace that handleJsRequest compares with pkgName, so calls under "ui"
    // reach this plugin.
    this.mPluginNameSpace = "ui";
  }
  
  @Override
  protected void onCreate()
  {
    // Registering the observer lets IPC replies to openSocialCard and openStrangerAIO requests,
    // which carry remoteRespObserver.key, reach this plugin. onDestroy unregisters it.
    WebIPCOperator.getInstance().registerObserver(this.remoteRespObserver);
  }
  
  @Override
  public void onActivityReady()
  {
    IntentFilter filter = new IntentFilter();
    // The closeWebViews handler in this class sends this same action, so every plugin with a
    // registered receiver hears the others.
    filter.addAction("com.tencent.qim.action.ACTION_WEBVIEW_CLOSE");
    Activity activity = this.mRuntime.getActivity();
    // The receiverRegistered flag keeps a repeated call from registering twice. Without an
    // activity nothing is registered, and onDestroy then skips unregistering.
    if ((activity != null) && (!this.receiverRegistered))
    {
      try
      {
        // The close broadcast comes from the app's own pages; from Android 14 a receiver that does
        // not say so is refused (SecurityException) and never hears it.
        if (Build.VERSION.SDK_INT >= 33) {
          activity.registerReceiver(this.closeWebViewsReceiver, filter, "com.tencent.qim.msg.permission.pushnotify", null, Context.RECEIVER_NOT_EXPORTED);
        } else {
          // The permission argument means only senders that hold it are heard. closeWebViews sends
          // with the same permission, as a receiver permission.
          activity.registerReceiver(this.closeWebViewsReceiver, filter, "com.tencent.qim.msg.permission.pushnotify", null);
        }
        // This is set only after registration succeeded, so onDestroy never unregisters a receiver
        // that failed to register.
        this.receiverRegistered = true;
      }
      catch (Exception e)
      {
        // A failure is only logged. The plugin then simply never hears close broadcasts.
        if (QLog.isColorLevel()) {
          QLog.e("UiApiPlugin", 2, "regist receiver error:" + e.toString());
        }
      }
    }
  }
  
  /**
   * Returns the host's UI interface only when it implements the title bar interface, and null
   * otherwise. Every caller must check for null.
   */
  public WebUiUtils$WebTitleBarInterface getTitleBarInterface()
  {
    WebUiBaseInterface uiInterface = this.mRuntime.getWebUiBaseInterface(this.mRuntime.getActivity());
    return (uiInterface != null) && (uiInterface instanceof WebUiUtils$WebTitleBarInterface) ? (WebUiUtils$WebTitleBarInterface) uiInterface : null;
  }
  
  /**
   * Does the same lookup for the progress interface. setWebViewBehavior falls back to the style
   * handler's progress bar when this returns null.
   */
  public WebUiUtils$WebProgressInterface getProgressInterface()
  {
    WebUiBaseInterface uiInterface = this.mRuntime.getWebUiBaseInterface(this.mRuntime.getActivity());
    return (uiInterface != null) && (uiInterface instanceof WebUiUtils$WebProgressInterface) ? (WebUiUtils$WebProgressInterface) uiInterface : null;
  }
  
  /**
   * Returns true for every method under the "ui" package, handled or not, and false only for other
   * packages. Most branches parse args[0] as a JSON object and, after logging, swallow parse
   * errors without answering the page.
   */
  @Override
  protected boolean handleJsRequest(JsBridgeListener listener, String url, String pkgName, String method, String... args)
  {
    if ("ui".equals(pkgName))
    {
      // This runs before dispatch so that the open API listener for this method is recorded. Later
      // callJs4OpenApiIfNeeded calls, as in initPullDown and the action sheet listeners, depend on
      // it.
      addOpenApiListenerIfNeeded(method, listener);
      if (("openTroopMemCard".equals(method)) && (args.length > 0))
      {
        try
        {
          JSONObject json = new JSONObject(args[0]);
          Activity activity = this.mRuntime.getActivity();
          // optString returns an empty string for a missing key. Friends.isValidUin then rejects
          // it, so nothing opens and the page gets no answer.
          String groupUin = json.optString("groupUin");
          String memberUin = json.optString("memberUin");
          String from = json.optString("from");
          String callback = json.optString("callback");
          if ((activity != null) && (Friends.isValidUin(groupUin)) && (Friends.isValidUin(memberUin)))
          {
            Intent intent = new Intent(activity, TroopMemberCardActivity.class);
            intent.putExtra("troopUin", groupUin);
            intent.putExtra("memberUin", memberUin);
            // Only the "qunfee" source adds fromFlag 8 and the callback. Request code 9 is handled
            // in the last branch of onActivityResult, which calls that callback with "{}" when the
            // card reports changed data.
            if ("qunfee".equals(from))
            {
              intent.putExtra("fromFlag", 8);
              intent.putExtra("callback", callback);
            }
            startActivityForResult(intent, (byte) 9);
          }
        }
        catch (JSONException e)
        {
          if (QLog.isColorLevel()) {
            QLog.d("UiApiPlugin.troop.troop_fee", 2, "openTroopMemCard JSONException:" + e);
          }
        }
      }
      else if (("openTroopFee".equals(method)) && (args.length > 0))
      {
        try
        {
          JSONObject json = new JSONObject(args[0]);
          // getLong, getInt and getString throw when gc, entranceType or feeId are missing. A call
          // without any one of them opens nothing and is only logged.
          long groupCode = json.getLong("gc");
          int entranceType = json.getInt("entranceType");
          String feeId = json.getString("feeId");
          String callback = json.optString("callback");
          // Opens the member list in mode 9, with the group code turned into a string by
          // concatenation. The result comes back as request code 8 and is handled together with
          // code 9.
          Intent intent = TroopMemberListActivity.getLaunchIntent(this.mRuntime.getActivity(), "" + groupCode, 9);
          intent.putExtra("param_troop_fee_project_id", feeId);
          intent.putExtra("param_troop_fee_entrance_type", entranceType);
          intent.putExtra("callback", callback);
          startActivityForResult(intent, (byte) 8);
        }
        catch (JSONException e)
        {
          if (QLog.isColorLevel()) {
            QLog.d("UiApiPlugin.troop.troop_fee", 2, "openTroopFee JSONException:" + e);
          }
        }
      }
      else if (("showTips".equals(method)) && (args.length > 0))
      {
        try
        {
          Context context = this.mRuntime.getActivity();
          // Without an activity there is no context for a toast, but the call still counts as
          // handled.
          if (context == null) {
            return true;
          }
          JSONObject json = new JSONObject(args[0]);
          String text = json.optString("text");
          // Type 0 shows an icon toast, type 1 shows a centred plain toast, and any other type,
          // including a missing one, shows nothing.
          switch (json.optInt("type"))
          {
          case 0:
          {
            // iconMode defaults to 1 and is mapped to a toast type: 1 gives 2, 2 gives 1, 3 gives
            // 6, and anything else keeps 2. So iconMode 3 shows type 6, and iconMode 9 shows type
            // 2.
            int iconMode = json.optInt("iconMode", 1);
            if (!TextUtils.isEmpty(text))
            {
              int toastType = 2;
              switch (iconMode)
              {
              case 1:
                toastType = 2;
                break;
              case 2:
                toastType = 1;
                break;
              case 3:
                toastType = 6;
                break;
              default:
                break;
              }
              // The toast is shown at a y offset equal to the dimension read here, which is the
              // same dimension getTitleBarHeight reports as the title bar height.
              QQToast.makeText(context, toastType, text, 0).show(context.getResources().getDimensionPixelSize(2131558428));
            }
            break;
          }
          case 1:
            if (!TextUtils.isEmpty(text))
            {
              Toast toast = QQToast.makeText(context, QQToast.ICON_DEFAULT, text, 0).createToast(0);
              // Gravity 23 is the platform's CENTER_VERTICAL (16) combined with FILL_HORIZONTAL
              // (7), so the toast sits across the middle of the screen.
              toast.setGravity(23, 0, 0);
              toast.show();
            }
            break;
          default:
            break;
          }
        }
        catch (JSONException e)
        {
          if (QLog.isColorLevel()) {
            QLog.d("UiApiPlugin", 2, "showTips error:" + e);
          }
        }
      }
      else if ("openGroupGiftSelectionView".equals(method))
      {
        try
        {
          // An empty or missing groupCode returns before anything opens.
          String groupCode = new JSONObject(args[0]).optString("groupCode");
          if (TextUtils.isEmpty(groupCode)) {
            return true;
          }
          Activity activity = this.mRuntime.getActivity();
          // Opens the group's chat through SplashActivity. uintype 1 and the sendGift flag travel
          // as extras with the group number.
          Intent intent = AIOUtils.setOpenAIOIntent(new Intent(activity, SplashActivity.class), null);
          intent.putExtra("uin", groupCode);
          intent.putExtra("uintype", 1);
          intent.putExtra("sendGift", true);
          activity.startActivity(intent);
        }
        catch (JSONException e)
        {
          if (QLog.isColorLevel()) {
            QLog.d("UiApiPlugin", 2, "openGroupGiftSelectionView error", e);
          }
        }
      }
      else if ("openGroupCalendarWishesView".equals(method))
      {
        try
        {
          JSONObject json = new JSONObject(args[0]);
          String groupCode = json.optString("groupCode");
          if (TextUtils.isEmpty(groupCode)) {
            return true;
          }
          // Both greetings fields have defaults, so the chat screen always receives a title and a
          // content string, even when the page leaves them out.
          String greetingsTitle = json.optString("greetingsTitle", "\u70b9\u51fb\u8f93\u5165\u795d\u798f\u8bed");
          String greetingsContent = json.optString("greetingsContent", " ");
          Activity activity = this.mRuntime.getActivity();
          Intent intent = AIOUtils.setOpenAIOIntent(new Intent(activity, SplashActivity.class), null);
          intent.putExtra("uin", groupCode);
          intent.putExtra("uintype", 1);
          intent.putExtra("greetingsTitle", greetingsTitle);
          intent.putExtra("greetingsContent", greetingsContent);
          // Type 1 passes the params array as a JSON string in greetingsMembers, and type 2 passes
          // params as a name string with its own default. Other types add neither, but the type is
          // always sent as "types".
          int type = json.optInt("type", 0);
          if (type == 1)
          {
            JSONArray params = json.optJSONArray("params");
            if (params != null) {
              intent.putExtra("greetingsMembers", params.toString());
            }
          }
          else if (type == 2)
          {
            intent.putExtra("greetingsName", json.optString("params", "\u5bff\u661f\u4eec"));
          }
          intent.putExtra("types", type);
          activity.startActivity(intent);
        }
        catch (JSONException e)
        {
          if (QLog.isColorLevel()) {
            QLog.d("UiApiPlugin", 2, "openGroupCalendarWishesView error", e);
          }
        }
      }
      else if ("showLoadingTips".equals(method))
      {
        try
        {
          // An empty text shows nothing. The field keeps only the latest dialog, and that is the
          // one hideLoadingTips dismisses.
          String text = new JSONObject(args[0]).optString("text");
          if (!TextUtils.isEmpty(text)) {
            this.loadingDialog = Utils.showLoadingDialog(this.mRuntime.getActivity(), text);
          }
        }
        catch (JSONException e) {}
      }
      else if ("hideLoadingTips".equals(method))
      {
        // Dismiss errors are ignored, and the field is cleared in finally. This happens only when
        // the dialog is still showing; otherwise the field keeps its value.
        if ((this.loadingDialog != null) && (this.loadingDialog.isShowing())) {
          try
          {
            this.loadingDialog.dismiss();
          }
          catch (Exception e) {}
          finally
          {
            this.loadingDialog = null;
          }
        }
      }
      else if ("openUrl".equals(method))
      {
        // optionsInArgs, a flag on the bridge listener, decides where openWebUrl looks for
        // "style": in the argument object itself, or in its "options" member.
        if (args.length == 1) {
          if (listener.optionsInArgs) {
            openWebUrl(args[0], true);
          } else {
            openWebUrl(args[0], false);
          }
        }
      }
      else if ("pageVisibility".equals(method))
      {
        // Answers at once through the listener with whether the host activity is resumed. Hosts
        // that are not an AppActivity always report false.
        if ((this.mRuntime.getActivity() instanceof AppActivity)) {
          listener.onComplete(Boolean.valueOf(((AppActivity) this.mRuntime.getActivity()).isResume()));
        } else {
          listener.onComplete(Boolean.valueOf(false));
        }
      }
      else if (("setActionButton".equals(method)) && (args.length == 1))
      {
        try
        {
          // No custom click listener is passed, so tapping the button runs the callback named in
          // the JSON.
          setTitleBarButton(new JSONObject(args[0]), listener, null);
        }
        catch (JSONException e)
        {
          if (QLog.isColorLevel()) {
            QLog.d("UiApiPlugin", 2, "setActionButton error", e);
          }
        }
      }
      else if (("setTitleButtons".equals(method)) && (args.length == 1))
      {
        try
        {
          Activity activity = this.mRuntime.getActivity();
          // The title bar setters below touch views, so a missing or finishing activity makes the
          // call a no-op.
          if ((activity == null) || (activity.isFinishing())) {
            return true;
          }
          JSONObject json = new JSONObject(args[0]);
          // "left" sets the title text and the back callback, and "right" sets the right button.
          // Either may be missing, because both setters return on null.
          setTitleBarText(json.optJSONObject("left"));
          setRightButton(json.optJSONObject("right"), listener);
        }
        catch (JSONException e)
        {
          if (QLog.isColorLevel()) {
            QLog.d("UiApiPlugin", 2, "setTitleButtons error", e);
          }
        }
      }
      else if (("setRightButton".equals(method)) && (args.length == 1))
      {
        try
        {
          Activity activity = this.mRuntime.getActivity();
          if ((activity == null) || (activity.isFinishing())) {
            return true;
          }
          setRightButton(new JSONObject(args[0]), listener);
        }
        catch (JSONException e)
        {
          if (QLog.isColorLevel()) {
            QLog.d("UiApiPlugin", 2, "setRightButton error", e);
          }
        }
      }
      else if (("setRightSecondButton".equals(method)) && (args.length == 1))
      {
        try
        {
          Activity activity = this.mRuntime.getActivity();
          if ((activity == null) || (activity.isFinishing())) {
            return true;
          }
          JSONObject json = new JSONObject(args[0]);
          int businessId = json.optInt("bussinessId");
          boolean redDotShow = json.optBoolean("redDotShow");
          String callback = json.optString("callback");
          // visible false removes the icon. redDotShow only toggles the dot on an icon that
          // already exists; only businessId 1 supplies an icon drawable.
          updateSecondRightButton(businessId, redDotShow, json.optBoolean("visible"), callback);
        }
        catch (JSONException e)
        {
          if (QLog.isColorLevel()) {
            QLog.d("UiApiPlugin", 2, "setRightButton error", e);
          }
        }
      }
      else if (("setLeftButton".equals(method)) && (args.length == 1))
      {
        try
        {
          Activity activity = this.mRuntime.getActivity();
          if ((activity == null) || (activity.isFinishing())) {
            return true;
          }
          setTitleBarText(new JSONObject(args[0]));
        }
        catch (JSONException e)
        {
          if (QLog.isColorLevel()) {
            QLog.d("UiApiPlugin", 2, "setLeftButton error", e);
          }
        }
      }
      else if (("setDoubleRightButton".equals(method)) && (args.length == 1))
      {
        try
        {
          Activity activity = this.mRuntime.getActivity();
          if ((activity == null) || (activity.isFinishing())) {
            return true;
          }
          // Any exception here is caught and logged at level 1, not only JSON errors as in the
          // branches around it.
          setDoubleRightButtons(new JSONObject(args[0]));
        }
        catch (Exception e)
        {
          QLog.e("UiApiPlugin", 1, "setDoubleRightButton exception=" + MsfSdkUtils.getStackTraceString(e));
        }
      }
      else if (("showActionSheet".equals(method)) && (args.length == 1))
      {
        // The raw string is passed on unchanged, because showActionSheet compares it with the
        // previous one to decide whether to rebuild.
        showActionSheet(args[0]);
      }
      else if (("scanQRcode".equals(method)) && (args.length == 1))
      {
        try
        {
          JSONObject json = new JSONObject(args[0]);
          String name = json.optString("name");
          // The callback is stored before the web view check. Request code 3 in onActivityResult
          // then uses this field to choose between answering a callback and reloading the page.
          this.scanCallback = json.optString("callback");
          if (this.mRuntime.getWebView() == null) {
            return true;
          }
          String pageUrl = this.mRuntime.getWebView().getUrl();
          Intent intent = new Intent(this.mRuntime.getActivity(), ScannerActivity.class).putExtra("from", "web");
          // With neither a name nor a callback, the scanner runs on its own and finishes itself
          // after a successful scan. No result comes back to the page.
          if ((TextUtils.isEmpty(name)) && (TextUtils.isEmpty(this.scanCallback)))
          {
            intent.putExtra("finishAfterSucc", true);
            if (this.mRuntime.getActivity() == null) {
              return true;
            }
            this.mRuntime.getActivity().startActivity(intent);
          }
          else
          {
            // Result mode. The page URL and the parameter name travel with the intent, so that
            // onActivityResult can append the scan result to the URL when no callback was given.
            intent.putExtra("name", name).putExtra("callback_url", pageUrl).putExtra("scanForResult", true);
            startActivityForResult(intent, (byte) 3);
          }
        }
        catch (JSONException e) {}
      }
      else if (("setOnAddShortcutHandler".equals(method)) && (args.length == 1))
      {
        try
        {
          String callback = new JSONObject(args[0]).optString("callback");
          WebUiBaseInterface uiInterface = this.mRuntime.getWebUiBaseInterface(this.mRuntime.getActivity());
          if ((uiInterface != null) && (uiInterface instanceof WebUiUtils$WebShareInterface)) {
            ((WebUiUtils$WebShareInterface) uiInterface).getShareHelper().addShortcutCallback = callback;
          }
          if (!TextUtils.isEmpty(callback))
          {
            // A non-empty callback also asks the UI style handler, browser component 2, to refresh
            // its add-shortcut menu entry. An empty one only clears the stored callback.
            SwiftBrowserUIStyleHandler uiStyleHandler = (SwiftBrowserUIStyleHandler) getBrowserComponent(2);
            if (uiStyleHandler != null) {
              uiStyleHandler.updateAddShortcutMenu();
            }
          }
        }
        catch (JSONException e)
        {
          e.printStackTrace();
        }
      }
      else if (("setOnCloseHandler".equals(method)) && (args.length == 1))
      {
        try
        {
          // An empty callback clears the close handler, because handleEvent runs it only when it
          // is non-empty.
          this.closeCallback = new JSONObject(args[0]).optString("callback");
        }
        catch (JSONException e)
        {
          e.printStackTrace();
        }
      }
      else if (("setOnShareHandler".equals(method)) && (args.length == 1))
      {
        try
        {
          // The callback goes to the share helper only when the host implements the share
          // interface; other hosts drop it silently.
          String callback = new JSONObject(args[0]).optString("callback");
          WebUiBaseInterface uiInterface = this.mRuntime.getWebUiBaseInterface(this.mRuntime.getActivity());
          if ((uiInterface != null) && (uiInterface instanceof WebUiUtils$WebShareInterface)) {
            ((WebUiUtils$WebShareInterface) uiInterface).getShareHelper().setShareCallback(callback);
          }
        }
        catch (JSONException e)
        {
          e.printStackTrace();
        }
      }
      else if (("setOnShareQQFriendHandler".equals(method)) && (args.length == 1))
      {
        try
        {
          String callback = new JSONObject(args[0]).optString("callback");
          WebUiBaseInterface uiInterface = this.mRuntime.getWebUiBaseInterface(this.mRuntime.getActivity());
          if ((uiInterface != null) && (uiInterface instanceof WebUiUtils$WebShareInterface)) {
            ((WebUiUtils$WebShareInterface) uiInterface).getShareHelper().shareQQFriendCallback = callback;
          }
        }
        catch (JSONException e)
        {
          e.printStackTrace();
        }
        // The report runs even when the JSON failed to parse or the host has no share helper.
        ReportController.reportClickEvent(null, "P_CliOper", "Pb_account_lifeservice", "", "0X8005866", "0X8005866", 0, 0, "", "", "", "");
      }
      else if (("setOnShareQZoneHandler".equals(method)) && (args.length == 1))
      {
        try
        {
          String callback = new JSONObject(args[0]).optString("callback");
          WebUiBaseInterface uiInterface = this.mRuntime.getWebUiBaseInterface(this.mRuntime.getActivity());
          if ((uiInterface != null) && (uiInterface instanceof WebUiUtils$WebShareInterface)) {
            ((WebUiUtils$WebShareInterface) uiInterface).getShareHelper().shareQZoneCallback = callback;
          }
        }
        catch (JSONException e)
        {
          e.printStackTrace();
        }
        // As with the friend handler, the report is sent whatever the parse result.
        ReportController.reportClickEvent(null, "P_CliOper", "Pb_account_lifeservice", "", "0X8005867", "0X8005867", 0, 0, "", "", "", "");
      }
      else if (("setOnShareWXFriendHandler".equals(method)) && (args.length == 1))
      {
        try
        {
          String callback = new JSONObject(args[0]).optString("callback");
          WebUiBaseInterface uiInterface = this.mRuntime.getWebUiBaseInterface(this.mRuntime.getActivity());
          if ((uiInterface != null) && (uiInterface instanceof WebUiUtils$WebShareInterface)) {
            ((WebUiUtils$WebShareInterface) uiInterface).getShareHelper().shareWXFriendCallback = callback;
          }
        }
        catch (JSONException e)
        {
          e.printStackTrace();
        }
        // The report is sent even when the callback could not be stored.
        ReportController.reportClickEvent(null, "P_CliOper", "Pb_account_lifeservice", "", "0X8005865", "0X8005865", 0, 0, "", "", "", "");
      }
      else if (("setOnShareWXTimelineHandler".equals(method)) && (args.length == 1))
      {
        try
        {
          String callback = new JSONObject(args[0]).optString("callback");
          WebUiBaseInterface uiInterface = this.mRuntime.getWebUiBaseInterface(this.mRuntime.getActivity());
          if ((uiInterface != null) && (uiInterface instanceof WebUiUtils$WebShareInterface)) {
            ((WebUiUtils$WebShareInterface) uiInterface).getShareHelper().shareWXTimelineCallback = callback;
          }
        }
        catch (JSONException e)
        {
          e.printStackTrace();
        }
        // Like the three share handlers above, this ends with a report that does not depend on the
        // JSON.
        ReportController.reportClickEvent(null, "P_CliOper", "Pb_account_lifeservice", "", "0X8005864", "0X8005864", 0, 0, "", "", "", "");
      }
      else if (("showDialog".equals(method)) && (args.length == 1))
      {
        try
        {
          JSONObject json = new JSONObject(args[0]);
          Activity activity = this.mRuntime.getActivity();
          if ((activity == null) || (activity.isFinishing())) {
            return true;
          }
          String title = json.optString("title");
          String text = json.optString("text");
          // Both buttons are shown unless the page turns them off. An empty label falls back to a
          // string resource.
          boolean needOkBtn = json.optBoolean("needOkBtn", true);
          boolean needCancelBtn = json.optBoolean("needCancelBtn", true);
          String okBtnText = json.optString("okBtnText");
          String cancelBtnText = json.optString("cancelBtnText");
          String callback = json.optString("callback");
          QQCustomDialog dialog = DialogUtil.createCustomDialog((Context) activity, 0);
          dialog.setTitle(title);
          dialog.setMessage(text);
          // The same listener object, created with the callback name, is given to both buttons.
          DialogButtonListener buttonListener = new DialogButtonListener(this, callback);
          if (needCancelBtn) {
            dialog.setNegativeButton(TextUtils.isEmpty(cancelBtnText) ? activity.getString(2131365059) : cancelBtnText, buttonListener);
          }
          if (needOkBtn) {
            dialog.setPositiveButton(TextUtils.isEmpty(okBtnText) ? activity.getString(2131365060) : okBtnText, buttonListener);
          }
          // A cancel by back press or outside tap is reported through a separate listener, and
          // only when the page gave a callback.
          if (!TextUtils.isEmpty(callback)) {
            dialog.setOnCancelListener(new JsDialogCancelListener(this, callback));
          }
          try
          {
            // Any exception from show is ignored, and the page hears nothing.
            dialog.show();
          }
          catch (Exception e) {}
        }
        catch (JSONException e)
        {
          e.printStackTrace();
        }
      }
      else if (("openSpecialView".equals(method)) && (args.length == 1))
      {
        try
        {
          JSONObject json = new JSONObject(args[0]);
          String viewName = json.optString("viewName");
          JSONObject param = json.optJSONObject("param");
          // Each view name reads param. A missing param makes optString throw a
          // NullPointerException, which the general catch turns into the retcode -1 answer.
          if ("groupFile".equals(viewName))
          {
            String groupUin = param.optString("groupUin");
            if (Friends.isValidUin(groupUin))
            {
              Intent intent = new Intent();
              intent.putExtra(TroopProxyActivity.KEY_TROOP_UIN, groupUin);
              TroopFileProxyActivity.openTroopFileList(this.mRuntime.getActivity(), intent, this.mRuntime.getAppInterface().getCurrentAccountUin());
              // Answers retcode 0 once the file list has been asked to open. An invalid group
              // number answers retcode -1.
              listener.onComplete((Object) " { retcode: 0, msg: 'ok' }");
            }
            else
            {
              listener.onComplete((Object) " { retcode: -1, msg: 'error' }");
            }
          }
          else if ("groupPhoto".equals(viewName))
          {
            String groupUin = param.optString("groupUin");
            if (Friends.isValidUin(groupUin))
            {
              QZoneHelper$UserInfo userInfo = QZoneHelper$UserInfo.getInstance();
              userInfo.uin = this.mRuntime.getAppInterface().getCurrentAccountUin();
              // Opens the group album for the current account through the shared user info
              // instance, after setting its uin.
              QZoneHelper.forwardToTroopAlbum(this.mRuntime.getActivity(), userInfo, groupUin, null, false, 0);
              listener.onComplete((Object) " { retcode: 0, msg: 'ok' }");
            }
            else
            {
              listener.onComplete((Object) " { retcode: -1, msg: 'error' }");
            }
          }
          else if ("troopLowCreditNotify".equals(viewName))
          {
            Activity activity = this.mRuntime.getActivity();
            String groupUin = param.optString("groupUin");
            if ((activity != null) && (Friends.isValidUin(groupUin)))
            {
              Intent intent = new Intent(activity, TroopLowCreditLevelNotifyActivity.class);
              intent.putExtra("troopUin", groupUin);
              activity.startActivity(intent);
              // The web page finishes right after the notice starts, so pressing back does not
              // return to it.
              activity.finish();
            }
          }
          else if ("troopMemberCard".equals(viewName))
          {
            Activity activity = this.mRuntime.getActivity();
            String groupUin = param.optString("groupUin");
            String memberUin = param.optString("memberUin");
            // troopLowCreditNotify and troopMemberCard send no answer, neither on success nor on
            // invalid numbers.
            if ((activity != null) && (Friends.isValidUin(groupUin)) && (Friends.isValidUin(memberUin)))
            {
              Intent intent = new Intent(activity, TroopMemberCardActivity.class);
              intent.putExtra("troopUin", groupUin);
              intent.putExtra("memberUin", memberUin);
              activity.startActivity(intent);
            }
          }
        }
        catch (JSONException e)
        {
          e.printStackTrace();
          listener.onComplete((Object) " { retcode: -1, msg: 'error' }");
        }
        catch (Exception e)
        {
          e.printStackTrace();
          listener.onComplete((Object) " { retcode: -1, msg: 'error' }");
        }
      }
      else if (("openView".equals(method)) && (args.length == 1))
      {
        // Cleared first, so that a stale onclose callback from an earlier openView is never
        // answered for this call.
        this.pendingCallback = "";
        JSONObject json = null;
        try
        {
          json = new JSONObject(args[0]);
        }
        catch (JSONException e) {}
        if (json != null)
        {
          Exception error = null;
          String callback = "";
          Activity activity = null;
          String name = null;
          String onClose = null;
          int animation = -1;
          Intent intent = null;
          try
          {
            activity = this.mRuntime.getActivity();
            // viewType defaults to "activity". "options" is a JSON string nested inside the JSON
            // and is parsed separately below.
            String viewType = json.optString("viewType", "activity");
            name = json.optString("name");
            String options = json.optString("options");
            onClose = json.optString("onclose");
            callback = json.optString("callback");
            animation = json.optInt("animation", -1);
            JSONObject optionsJson;
            try
            {
              // A missing or malformed options string becomes an empty object, so the referer can
              // still be added to it.
              optionsJson = new JSONObject(options);
            }
            catch (JSONException e)
            {
              optionsJson = new JSONObject();
            }
            try
            {
              WebView webView = this.mRuntime.getWebView();
              if (webView != null) {
                // The current page URL is passed as "referer" inside options for both the popup
                // windows and the activities.
                optionsJson.put("referer", webView.getUrl());
              }
            }
            catch (JSONException e) {}
            if ("popWindow".equals(viewType))
            {
              Bundle bundle = new Bundle();
              bundle.putString("options", optionsJson.toString());
              bundle.putString("onclose", onClose);
              // Only these two class names build a popup window, and both cast the activity to
              // BaseActivity. Any other name under popWindow does nothing.
              if ("com.tencent.mobileqq.troop.activity.PublicCommentActivity".equals(name)) {
                new PublicCommentWindow((BaseActivity) activity, bundle).show(activity);
              } else if ("com.tencent.mobileqq.troop.activity.TroopBarCommentActivity".equals(name)) {
                new TroopBarCommentWindow((BaseActivity) activity, bundle).show(activity);
              }
            }
            else if (("activity".equals(viewType)) && ((PoiMapActivity.class.getName().equals(name)) || ("cooperation.qqindividuality.QQIndividualityBridgeActivity".equals(name))))
            {
              // only the screens a page is meant to open; any other name opens nothing, as an unknown popWindow does
              intent = new Intent();
              if ("cooperation.qqindividuality.QQIndividualityBridgeActivity".equals(name))
              {
                // The ComponentName pairs the activity's package with the given class name.
                intent.setComponent(new ComponentName(activity, name));
                intent.putExtra("k_source", 0);
                intent.putExtra("startOpenPageTime", System.currentTimeMillis());
                intent.putExtra(QQIndividualityUtils.KEY_OPEN_TYPE, 1);
                intent.putExtra(QQIndividualityUtils.KEY_PATH, "path");
                intent.putExtra(QQIndividualityUtils.KEY_NAME, "name");
              }
              else
              {
                intent.setComponent(new ComponentName(activity, name));
              }
              // Options reach the started activity as a JSON string extra.
              intent.putExtra("options", optionsJson.toString());
              // The onclose callback is stored only on the activity path. Request code 4 in
              // onActivityResult answers it with the screen's result.
              this.pendingCallback = onClose;
            }
          }
          catch (Exception e)
          {
            // a failure while preparing the view gives no callback
            error = e;
            callback = "";
            intent = null;
          }
          if (intent != null)
          {
            try
            {
              // Without onclose the screen starts normally, and callback is never called on
              // success. With onclose it starts for a result, and callback gets "0" at once.
              if (TextUtils.isEmpty(onClose))
              {
                activity.startActivity(intent);
              }
              else
              {
                startActivityForResult(intent, (byte) 4);
                if (!TextUtils.isEmpty(callback)) {
                  callJs(callback, "0");
                }
              }
              // Animation 1001 is the only custom transition; any other value keeps the default.
              switch (animation)
              {
              case 1001:
                activity.overridePendingTransition(2130968587, 2130968585);
                break;
              default:
                break;
              }
              // Opening the map screen also notifies the troop client. The client is bound on
              // first use and unbound in onDestroy.
              if (PoiMapActivity.class.getName().equals(name))
              {
                if (this.troopApiClient == null)
                {
                  this.troopApiClient = TroopMemberApiClient.getInstance();
                  this.troopApiClient.bind();
                }
                this.troopApiClient.onPoiMapOpened();
              }
            }
            catch (Exception e)
            {
              error = e;
            }
          }
          // Errors from the start step land here and, after logging, answer "-1" to callback when
          // one remains.
          if (error != null)
          {
            if (QLog.isColorLevel())
            {
              QLog.d("UiApiPlugin", 2, " openView startActivity failed");
              QLog.d("UiApiPlugin", 2, QLog.getStackTraceString(error));
            }
            if (!TextUtils.isEmpty(callback)) {
              callJs(callback, "-1");
            }
          }
        }
        else if (QLog.isColorLevel())
        {
          QLog.d("UiApiPlugin", 2, "UiApiPlugin openView error, json is NULL-----");
        }
      }
      else if (("setWebViewBehavior".equals(method)) && (args.length == 1))
      {
        try
        {
          JSONObject json = new JSONObject(args[0]);
          Activity activity = this.mRuntime.getActivity();
          // Only a QQBrowserActivity host with a web view fragment accepts these settings; any
          // other host returns silently.
          if (!(activity instanceof QQBrowserActivity)) {
            return true;
          }
          WebViewFragment fragment = this.mRuntime.getWebViewFragment();
          if (fragment == null) {
            return true;
          }
          // The page background colour applies only when both keys exist and
          // webPageBackgroundColorOpen is true.
          if ((json.has("webPageBackgroundColor")) && (json.has("webPageBackgroundColorOpen")) && (json.optBoolean("webPageBackgroundColorOpen")))
          {
            // parseColor takes a number as it is, or a colour string: "#336699" gives 0xFF336699,
            // and an unparseable value gives 0.
            int color = parseColor(json, "webPageBackgroundColor");
            SwiftBrowserUIStyleHandler uiStyleHandler = (SwiftBrowserUIStyleHandler) super.getBrowserComponent(2);
            if ((uiStyleHandler != null) && (uiStyleHandler.contentView != null))
            {
              uiStyleHandler.webPageBackgroundColor = color;
              uiStyleHandler.contentView.setBackgroundColor(color);
            }
            if (QLog.isColorLevel()) {
              QLog.d("UiApiPlugin", 2, "setWebViewBehavior, webPageBackgroundColor=" + Integer.toHexString(color));
            }
          }
          if (json.has("progressBar"))
          {
            boolean showProgressBar = json.optBoolean("progressBar");
            // Only false acts, by disabling the style handler's progress bar; true leaves it as it
            // is.
            if (!showProgressBar)
            {
              SwiftBrowserUIStyleHandler uiStyleHandler = (SwiftBrowserUIStyleHandler) super.getBrowserComponent(2);
              if (QLog.isColorLevel()) {
                QLog.i("UiApiPlugin", 2, "setWebViewBehavior progressBar visible: " + showProgressBar);
              }
              if (uiStyleHandler != null) {
                uiStyleHandler.progressBarController.setProgressBarEnabled(false);
              }
            }
          }
          if (json.has("actionButton"))
          {
            // getInt throws when actionButton is not a number, which aborts the rest of this call
            // through the catch.
            int actionButton = json.getInt("actionButton");
            TextView textButton = (TextView) activity.findViewById(2131297262);
            ImageView imageButton = (ImageView) activity.findViewById(2131297263);
            if ((textButton != null) && (imageButton != null))
            {
              // actionButton 1 shows the image button when it has a drawable and the text button
              // otherwise. Any other value hides both.
              if (actionButton == 1)
              {
                if (imageButton.getDrawable() != null)
                {
                  imageButton.setVisibility(View.VISIBLE);
                  textButton.setVisibility(View.GONE);
                }
                else
                {
                  imageButton.setVisibility(View.GONE);
                  textButton.setVisibility(View.VISIBLE);
                }
              }
              else
              {
                textButton.setVisibility(View.GONE);
                imageButton.setVisibility(View.GONE);
              }
            }
          }
          if (json.has("swipeBack")) {
            // swipeBack 1 enables swipe-back and any other number disables it.
            fragment.setSwipeBackEnabled(json.getInt("swipeBack") == 1);
          }
          // Title bar colours are skipped while the title bar is transparent.
          if ((!fragment.isTitleBarTransparent()) && (json.has("navBgColor")))
          {
            int navBgColor = parseColor(json, "navBgColor");
            View titleBar = activity.findViewById(2131297254);
            if (titleBar != null)
            {
              WebViewProgressBar progressBar = null;
              // The progress bar comes from the progress interface when there is one, and from the
              // UI style handler otherwise; it may still be null.
              if (getProgressInterface() != null)
              {
                progressBar = getProgressInterface().getProgressBar();
              }
              else
              {
                SwiftBrowserUIStyleHandler uiStyleHandler = (SwiftBrowserUIStyleHandler) super.getBrowserComponent(2);
                if (uiStyleHandler != null) {
                  progressBar = uiStyleHandler.progressBar;
                }
              }
              // -1 means reset to the default skin. It results from the number -1 or from a string
              // that parses to opaque white: "#ffffff" becomes 0xFFFFFFFF, which is -1.
              if (navBgColor == -1)
              {
                // The padding is saved and then restored, because setting a background resource
                // can replace the view's padding with the drawable's.
                int paddingTop = titleBar.getPaddingTop();
                int paddingBottom = titleBar.getPaddingBottom();
                int paddingLeft = titleBar.getPaddingLeft();
                int paddingRight = titleBar.getPaddingRight();
                titleBar.setBackgroundResource(2130843721);
                titleBar.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                if (progressBar != null) {
                  progressBar.resetColor();
                }
                if (fragment.statusBarView != null)
                {
                  // After a reset, an immersive status bar is hidden, and a normal one gets a
                  // fixed colour and stops following the title bar.
                  if (fragment.isStatusBarImmersive())
                  {
                    fragment.statusBarView.setVisibility(View.INVISIBLE);
                  }
                  else
                  {
                    fragment.statusBarView.setBackgroundColor(BaseApplicationImpl.getApplication().getResources().getColor(2131427982));
                    fragment.statusBarView.setVisibility(View.VISIBLE);
                  }
                  fragment.setStatusBarFollowTitleBar(false);
                }
              }
              else
              {
                titleBar.setBackgroundResource(0);
                // The default alpha is 0xFF000000, fully opaque. navBgColorAlpha 128 shifts to
                // 0x80000000, and with navBgColor 0x336699 the merged colour is 0x80336699. A
                // colour given as a string already carries 0xFF from parseColor, so OR-ing keeps
                // it opaque.
                int alpha = -16777216;
                if (json.has("navBgColorAlpha")) {
                  alpha = parseColor(json, "navBgColorAlpha") << 24;
                }
                int mergedColor = navBgColor | alpha;
                if (QLog.isColorLevel()) {
                  QLog.d("UiApiPlugin", 2, "setWebViewBehavior, navBgColorAlpha=" + Integer.toHexString(alpha) + ", navBgColor=" + Integer.toHexString(navBgColor) + ", mergedColor=" + Integer.toHexString(mergedColor));
                }
                titleBar.setBackgroundColor(mergedColor);
                if (progressBar != null) {
                  // The progress bar always receives the opaque form of the colour, whatever alpha
                  // the title bar got.
                  progressBar.setCustomColor(0xff000000 | navBgColor);
                }
                // An immersive fragment without a status bar view has one created; an existing one
                // is just made visible.
                if (fragment.isStatusBarImmersive())
                {
                  if (fragment.statusBarView == null)
                  {
                    fragment.setImmersiveEnabled(true);
                    fragment.setStatusBarVisible(true);
                    fragment.initStatusBar();
                  }
                  else
                  {
                    fragment.statusBarView.setVisibility(View.VISIBLE);
                  }
                }
                // statusBarColor wins when given. Otherwise the status bar copies the merged
                // colour and is set to follow the title bar.
                if (fragment.statusBarView != null)
                {
                  if (json.has("statusBarColor"))
                  {
                    int statusBarColor = parseColor(json, "statusBarColor");
                    fragment.statusBarView.setBackgroundColor(statusBarColor);
                  }
                  else
                  {
                    fragment.statusBarView.setBackgroundColor(mergedColor);
                    fragment.setStatusBarFollowTitleBar(true);
                  }
                }
              }
            }
          }
          // The default -1 leaves the icons untouched. 0 or 1 sets the default-icon flag and
          // repaints the right icons recorded by earlier calls, plus the left view.
          int navIconUseDefault = json.optInt("navIconUseDefault", -1);
          SwiftBrowserUIStyleHandler styleHandler = (SwiftBrowserUIStyleHandler) super.getBrowserComponent(2);
          if ((navIconUseDefault >= 0) && (styleHandler != null))
          {
            styleHandler.uiConfig.useDefaultNavIcon = (1 == navIconUseDefault);
            // A resource field of 0 means that icon was never set by this plugin, so it is
            // skipped.
            if (this.rightIconRes != 0) {
              styleHandler.setNavIcon(styleHandler.titleBarUI.rightViewImg, false, this.rightIconRes, this.rightIconRes);
            }
            if (this.secondRightIconRes != 0) {
              styleHandler.setNavIcon(this.secondRightIcon, false, this.secondRightIconRes, this.secondRightIconRes);
            }
            styleHandler.setNavIcon(styleHandler.titleBarUI.leftView, true, 2130843732, 2130844189);
          }
          if (json.has("navTextColor"))
          {
            int textColor = parseColor(json, "navTextColor");
            // -1, the number or opaque white, restores the fragment's default title colours.
            if (textColor == -1)
            {
              fragment.resetTitleBarColors();
            }
            else
            {
              fragment.setTitleTextColor(0xff000000 | textColor);
              int navButtonColor;
              int buttonColor;
              // navButtonColor applies when it is present and not -1. Otherwise the buttons take
              // the text colour: navTextColor 0x202020 gives buttons 0xFF202020.
              if ((json.has("navButtonColor")) && ((navButtonColor = parseColor(json, "navButtonColor")) != -1)) {
                buttonColor = 0xff000000 | navButtonColor;
              } else {
                buttonColor = textColor | 0xff000000;
              }
              fragment.setTitleButtonColor(buttonColor);
              // secondRightIcon is tinted separately, because it was added to the title bar by
              // this plugin and not by the fragment.
              tintSecondRightIcon(buttonColor);
            }
          }
          if (json.has("bottomBar")) {
            fragment.setBottomBarVisible(json.getBoolean("bottomBar"));
          }
          if (json.has("historyBack"))
          {
            // historyBack true clears flag bit 4, and false sets it. handleEvent reads the same
            // bit when deciding whether to manage the close button.
            if (json.getBoolean("historyBack")) {
              fragment.setUrlFlags(fragment.getUrlFlags() & ~4L);
            } else {
              fragment.setUrlFlags(fragment.getUrlFlags() | 4L);
            }
          }
          if (json.has("titleText"))
          {
            // The title goes straight to the activity's setTitle.
            String titleText = json.optString("titleText");
            ((QQBrowserActivity) activity).setTitle(titleText);
          }
          if (json.has("titleBarHide")) {
            // titleBarHideDuration is in seconds: 0.3 becomes 300 ms. Without it the animation
            // takes 800 ms.
            setTitleBarHidden(json.optBoolean("titleBarHide"), json.has("titleBarHideDuration") ? (int) (json.optDouble("titleBarHideDuration") * 1000.0D) : 800);
          }
          if (json.has("orientation"))
          {
            // 0 forces portrait and 1 forces landscape. Other values leave both flags alone, and
            // the current ones are applied again.
            int orientation = json.optInt("orientation");
            if (styleHandler != null)
            {
              if (orientation == 0)
              {
                styleHandler.uiConfig.forceLandscape = false;
                styleHandler.uiConfig.forcePortrait = true;
              }
              else if (orientation == 1)
              {
                styleHandler.uiConfig.forceLandscape = true;
                styleHandler.uiConfig.forcePortrait = false;
              }
              styleHandler.applyOrientation();
            }
          }
          if (json.has("hideFloatingShare"))
          {
            // The floating share entry is hidden or shown only through the style handler; without
            // one the value is dropped.
            boolean hideFloatingShare = json.optBoolean("hideFloatingShare", false);
            if (styleHandler != null) {
              styleHandler.setFloatingShareHidden(hideFloatingShare);
            }
          }
        }
        catch (JSONException e)
        {
          // Both catches only log, and only at develop level. Settings applied before the failure
          // stay in place.
          if (QLog.isDevelopLevel()) {
            QLog.d("UiApiPlugin", 4, "setWebViewBehavior failed:" + e);
          }
        }
        catch (Exception e)
        {
          if (QLog.isDevelopLevel()) {
            QLog.d("UiApiPlugin", 4, "setWebViewBehavior failed:" + e);
          }
        }
      }
      else if (("setBottomBarInit".equals(method)) && (args.length <= 1))
      {
        try
        {
          JSONObject json = new JSONObject(args[0]);
          // The argument is parsed before the host check, so a parse error is logged even on other
          // hosts.
          if (!(this.mRuntime.getActivity() instanceof QQBrowserActivity)) {
            return true;
          }
          PubAccountUIPlugin$PAArticleInfo articleInfo = new PubAccountUIPlugin$PAArticleInfo();
          if (json.has("backColor")) {
            // Colours are made opaque by OR-ing with 0xFF000000, so "#336699" and 0x336699 both
            // become 0xFF336699.
            articleInfo.backColor = parseColor(json, "backColor") | 0xff000000;
          }
          if (json.has("callback")) {
            articleInfo.callback = json.getString("callback");
          }
          if (json.has("buttons"))
          {
            articleInfo.buttons = new ArrayList<>();
            JSONArray buttons = json.optJSONArray("buttons");
            int length = buttons.length();
            // Each entry becomes a button. Fields an entry lacks keep the button's defaults, and a
            // wrongly typed field aborts the whole call through JSONException.
            for (int index = 0; index < length; index++)
            {
              JSONObject buttonJson = buttons.getJSONObject(index);
              PubAccountUIPlugin$PAArticleButton button = new PubAccountUIPlugin$PAArticleButton();
              if (buttonJson.has("text")) {
                button.text = buttonJson.getString("text");
              }
              if (buttonJson.has("id")) {
                button.id = buttonJson.getInt("id");
              }
              if (buttonJson.has("icon")) {
                button.icon = buttonJson.getString("icon");
              }
              if (buttonJson.has("textColor")) {
                button.textColor = parseColor(buttonJson, "textColor") | 0xff000000;
              }
              articleInfo.buttons.add(button);
            }
          }
          if (json.has("preIcons"))
          {
            articleInfo.preIcons = new ArrayList<>();
            JSONArray preIcons = json.optJSONArray("preIcons");
            int length = preIcons.length();
            for (int index = 0; index < length; index++) {
              // Entries without a url are skipped, so preIcons can end up shorter than the array.
              if (preIcons.getJSONObject(index).has("url"))
              {
                String iconUrl = preIcons.getJSONObject(index).getString("url");
                articleInfo.preIcons.add(iconUrl);
              }
            }
          }
          CustomWebView webView = this.mRuntime.getWebView();
          WebViewPluginEngine engine;
          WebViewPlugin plugin;
          PubAccountUIPlugin pubAccountPlugin;
          // The pubAccountUI plugin is looked up on the same web view's plugin engine. When it is
          // missing, or of another type, nothing is applied.
          if ((webView != null) && ((engine = webView.getPluginEngine()) != null) && ((plugin = engine.getPlugin("pubAccountUI")) != null) && (plugin instanceof PubAccountUIPlugin)) {
            pubAccountPlugin = (PubAccountUIPlugin) plugin;
          } else {
            pubAccountPlugin = null;
          }
          if (pubAccountPlugin != null)
          {
            pubAccountPlugin.initBottomBar(articleInfo);
            if (articleInfo.callback != null)
            {
              // When the page named a callback, it receives
              // {"type":"init","data":{"isShowBottomBar":...,"barHeight":...}}, read from the
              // plugin after initBottomBar.
              String result = buildBottomBarInitResult(pubAccountPlugin);
              if (result != null) {
                callJs(articleInfo.callback, result);
              }
            }
          }
        }
        catch (JSONException e)
        {
          if (QLog.isDevelopLevel()) {
            QLog.d("UiApiPlugin", 4, "setBottomBarInit failed:" + e);
          }
        }
      }
      else if (("setBottomBarShow".equals(method)) && (args.length <= 1))
      {
        try
        {
          JSONObject json = new JSONObject(args[0]);
          if (!(this.mRuntime.getActivity() instanceof QQBrowserActivity)) {
            return true;
          }
          if (json.has("show"))
          {
            boolean show = json.optBoolean("show");
            // transition is given in seconds: 0.25 becomes 250 ms, and a missing value gives 0.
            int transition = json.has("transition") ? (int) (json.optDouble("transition") * 1000.0D) : 0;
            CustomWebView webView = this.mRuntime.getWebView();
            WebViewPluginEngine engine;
            WebViewPlugin plugin;
            PubAccountUIPlugin pubAccountPlugin;
            if ((webView != null) && ((engine = webView.getPluginEngine()) != null) && ((plugin = engine.getPlugin("pubAccountUI")) != null) && (plugin instanceof PubAccountUIPlugin)) {
              pubAccountPlugin = (PubAccountUIPlugin) plugin;
            } else {
              pubAccountPlugin = null;
            }
            if (pubAccountPlugin != null) {
              pubAccountPlugin.showBottomBar(show, transition);
            }
          }
        }
        catch (JSONException e)
        {
          if (QLog.isDevelopLevel()) {
            QLog.d("UiApiPlugin", 4, "setBottomBarShow failed:" + e);
          }
        }
      }
      else if (("setBottomBarChangeButton".equals(method)) && (args.length <= 1))
      {
        try
        {
          JSONObject json = new JSONObject(args[0]);
          if (!(this.mRuntime.getActivity() instanceof QQBrowserActivity)) {
            return true;
          }
          // Builds one button from the same fields as the init call's entries. The pubAccountUI
          // plugin decides which existing button it replaces.
          PubAccountUIPlugin$PAArticleButton button = new PubAccountUIPlugin$PAArticleButton();
          if (json.has("text")) {
            button.text = json.getString("text");
          }
          if (json.has("id")) {
            button.id = json.getInt("id");
          }
          if (json.has("icon")) {
            button.icon = json.getString("icon");
          }
          if (json.has("textColor")) {
            button.textColor = parseColor(json, "textColor") | 0xff000000;
          }
          CustomWebView webView = this.mRuntime.getWebView();
          WebViewPluginEngine engine;
          WebViewPlugin plugin;
          PubAccountUIPlugin pubAccountPlugin;
          if ((webView != null) && ((engine = webView.getPluginEngine()) != null) && ((plugin = engine.getPlugin("pubAccountUI")) != null) && (plugin instanceof PubAccountUIPlugin)) {
            pubAccountPlugin = (PubAccountUIPlugin) plugin;
          } else {
            pubAccountPlugin = null;
          }
          if (pubAccountPlugin != null) {
            pubAccountPlugin.changeBottomBarButton(button);
          }
        }
        catch (JSONException e)
        {
          if (QLog.isDevelopLevel()) {
            QLog.d("UiApiPlugin", 4, "setBottomBarChangeButton failed:" + e);
          }
        }
      }
      else if (("showShareMenu".equals(method)) && (args.length <= 1))
      {
        try
        {
          int hiddenItems = 0;
          if (args.length == 1) {
            // With no argument, hiddenItems is 0. The value is passed to showShareMenu as it is.
            hiddenItems = new JSONObject(args[0]).optInt("hiddenItems", 0);
          }
          WebUiBaseInterface uiInterface = this.mRuntime.getWebUiBaseInterface(this.mRuntime.getActivity());
          if ((uiInterface != null) && (uiInterface instanceof WebUiUtils$WebUiMethodInterface)) {
            ((WebUiUtils$WebUiMethodInterface) uiInterface).showShareMenu(hiddenItems);
          }
        }
        catch (JSONException e)
        {
          if (QLog.isDevelopLevel()) {
            QLog.d("UiApiPlugin", 4, "showShareMenu failed:" + e);
          }
        }
      }
      else if (("closeWebViews".equals(method)) && (args.length == 1))
      {
        try
        {
          JSONObject json = new JSONObject(args[0]);
          // mode, number and exclude default to 0, 0 and false and are sent as they are. senderId
          // lets the broadcast name which plugin sent it.
          int mode = json.optInt("mode", 0);
          int number = json.optInt("number", 0);
          boolean exclude = json.optBoolean("exclude", false);
          // Sent with the same permission that onActivityReady registers with, so only receivers
          // holding it get the broadcast. That includes this plugin's own receiver.
          BaseApplicationImpl.getContext().sendBroadcast(new Intent("com.tencent.qim.action.ACTION_WEBVIEW_CLOSE").putExtra("mode", mode).putExtra("exclude", exclude).putExtra("number", number).putExtra("sender", this.senderId), "com.tencent.qim.msg.permission.pushnotify");
        }
        catch (JSONException e)
        {
          if (QLog.isDevelopLevel()) {
            QLog.d("UiApiPlugin", 4, "closeWebViews failed:" + e);
          }
        }
      }
      else if (("selectContact".equals(method)) && (args.length == 1))
      {
        try
        {
          // Cleared first, so a failed call leaves no stale callback for request code 5.
          this.selectContactCallback = null;
          JSONObject json = new JSONObject(args[0]);
          // appid and callback are required; getLong and getString throw without them, and the
          // call is then only logged.
          long appId = json.getLong("appid");
          int acceptType = json.optInt("acceptType", 13);
          int openAIOForPtt = json.optInt("openAIOForPtt", 0);
          String callback = json.getString("callback");
          AppInterface app = this.mRuntime.getAppInterface();
          if ((app == null) || (!app.isLogin()))
          {
            // Without a login the page gets ret 1 with "not login". A uin that differs from the
            // logged-in account gets ret 1 with no message.
            callJs(callback, "{\"ret\":1, \"errMsg\":\"not login\"}");
            return true;
          }
          String uin = json.optString("uin");
          if ((!TextUtils.isEmpty(uin)) && (!uin.equals(app.getAccount())))
          {
            callJs(callback, "{\"ret\":1}");
            return true;
          }
          Activity activity = this.mRuntime.getActivity();
          if (activity != null)
          {
            // The callback is stored only when the picker actually starts. Code 5 answers ret 3
            // when the picker returns without RESULT_OK.
            this.selectContactCallback = callback;
            Intent intent = new Intent(activity, ForwardRecentActivity.class);
            intent.putExtra("forward_type", 16);
            intent.putExtra("acceptType", acceptType);
            intent.putExtra("appid", appId);
            intent.putExtra("openAIOForPtt", openAIOForPtt);
            // Request code 5 is answered in onActivityResult with ret and a contacts array of
            // {type, openID} pairs.
            startActivityForResult(intent, (byte) 5);
          }
        }
        catch (JSONException e)
        {
          if (QLog.isDevelopLevel()) {
            QLog.d("UiApiPlugin", 4, "selectContact failed:" + e);
          }
        }
      }
      else if (("getMemberList".equals(method)) && (args.length == 1))
      {
        try
        {
          // Cleared first, so request code 7 answers only a callback from a getMemberList call
          // that reached the picker.
          this.pendingCallback = null;
          JSONObject json = new JSONObject(args[0]);
          this.troopUin = json.getString("uin");
          int uinType = json.optInt("uinType", 0);
          this.selectMore = json.optBoolean("selectMore", false);
          String callback = json.getString("callback");
          AppInterface app = this.mRuntime.getAppInterface();
          if ((app == null) || (!app.isLogin()))
          {
            callJs(callback, "{\"ret\":2, \"errMsg\":\"not login\"}");
            return true;
          }
          Activity activity = this.mRuntime.getActivity();
          // Only uinType 0 opens a picker. Other types store the group and selection mode but send
          // no answer.
          if ((activity != null) && (uinType == 0))
          {
            String title = json.optString("title", activity.getString(2131363939));
            this.pendingCallback = callback;
            Intent intent;
            // Multi-select uses SelectMemberActivity limited to group members. Single select uses
            // the member list in mode 8, and each path returns different extras for request code
            // 7.
            if (this.selectMore)
            {
              intent = new Intent(activity, SelectMemberActivity.class);
              intent.putExtra("param_only_troop_member", true);
              intent.putExtra("group_uin", this.troopUin);
              intent.putExtra("param_title", title);
            }
            else
            {
              intent = TroopMemberListActivity.getLaunchIntent(activity, this.troopUin, 8);
              intent.putExtra("custom_title_name", title);
            }
            startActivityForResult(intent, (byte) 7);
            // A custom transition is applied right after the picker starts.
            activity.overridePendingTransition(2130968596, 2130968593);
          }
        }
        catch (JSONException e)
        {
          if (QLog.isDevelopLevel()) {
            QLog.d("UiApiPlugin", 4, "selectMember failed:" + e);
          }
        }
      }
      else if (("webviewCanScroll".equals(method)) && (args.length == 1))
      {
        try
        {
          JSONObject json = new JSONObject(args[0]);
          if (json.has("enable"))
          {
            boolean enable = json.getBoolean("enable");
            // Scrolling is toggled on the RefreshView that wraps the web view, and that view is
            // remembered. With any other parent nothing changes.
            View parent = (View) this.mRuntime.getWebView().getParent();
            if (!(parent instanceof RefreshView)) {
              return true;
            }
            this.refreshView = ((RefreshView) parent);
            this.refreshView.setScrollEnabled(enable);
          }
        }
        catch (JSONException e)
        {
          if (QLog.isDevelopLevel()) {
            QLog.d("UiApiPlugin", 4, "setPullDown failed:" + e);
          }
        }
      }
      else if (("setPullDown".equals(method)) && (args.length == 1))
      {
        try
        {
          JSONObject json = new JSONObject(args[0]);
          if (json.has("enable"))
          {
            boolean enable = json.getBoolean("enable");
            // Only a change of state acts: enabling sets up the refresh listener, and disabling
            // restores the bar. Sending the same value twice does nothing.
            if (enable != this.pullDownEnabled)
            {
              if (enable) {
                initPullDown();
              } else {
                restorePullDown();
              }
              this.pullDownEnabled = enable;
            }
          }
          else if ((json.has("success")) && (this.pullDownWaitingResult))
          {
            // Reset at once, so that each refresh accepts a single result. Later "success" values
            // are ignored until the flag is set again.
            this.pullDownWaitingResult = false;
            boolean success = json.getBoolean("success");
            Resources resources = BaseApplicationImpl.getContext().getResources();
            if (success) {
              // Success shows tip 0 and failure tip 1, each with a default string resource that
              // the page's text overrides.
              this.pullRefreshHeader.setTipText(0, json.optString("text", resources.getString(2131365822)));
            } else {
              this.pullRefreshHeader.setTipText(1, json.optString("text", resources.getString(2131365819)));
            }
            if (this.refreshView != null) {
              // onRefreshComplete ends the refresh on the RefreshView saved earlier. Without one
              // the tip is set, but the view is not told.
              this.refreshView.onRefreshComplete();
            }
          }
        }
        catch (JSONException e)
        {
          if (QLog.isDevelopLevel()) {
            QLog.d("UiApiPlugin", 4, "setPullDown failed:" + e);
          }
        }
      }
      else if (("showRedEnvelope".equals(method)) && (args.length == 1))
      {
        try
        {
          JSONObject json = new JSONObject(args[0]);
          int redId = json.optInt("redId");
          String redUrl = json.optString("url");
          int result = json.optInt("result");
          // Stored before the intent is built, so the catches below can answer retcode 1 to it.
          this.pendingCallback = json.optString("callback");
          Intent intent = new Intent(BaseApplicationImpl.sApplication, HongbaoShowerActivity.class);
          intent.putExtra("a_hb_task_id", redId);
          intent.putExtra("a_hg_url", redUrl);
          intent.putExtra("a_hb_type", result);
          intent.putExtra("a_hb_from", (byte) 6);
          // Request code 6: onActivityResult answers retcode 0 on RESULT_OK, and otherwise the
          // activity's retCode, or -1 when no intent came back.
          startActivityForResult(intent, (byte) 6);
        }
        catch (JSONException e)
        {
          e.printStackTrace();
          if (!TextUtils.isEmpty(this.pendingCallback)) {
            callJs(this.pendingCallback, "{'retcode' : 1}");
          }
        }
        catch (Exception e)
        {
          e.printStackTrace();
          if (!TextUtils.isEmpty(this.pendingCallback)) {
            callJs(this.pendingCallback, "{'retcode' : 1}");
          }
        }
      }
      else if ("openSocialCard".equals(method))
      {
        Activity activity = this.mRuntime.getActivity();
        AppInterface app = this.mRuntime.getAppInterface();
        if ((activity != null) && (app != null))
        {
          String callback = null;
          try
          {
            JSONObject json = new JSONObject(args[0]);
            callback = json.optString("callback");
            // The uin arrives encoded and is decoded first. getString and getInt throw when uin or
            // sourceType is missing, which answers result -2 with the exception text.
            String uin = NearbyURLSafeUtil.decode(json.getString("uin"));
            String sign = json.optString("sign");
            int sourceType = json.getInt("sourceType");
            // nProfileEntryType is optional and defaults to 0.
            int profileEntryType = 0;
            if (json.has("nProfileEntryType")) {
              profileEntryType = json.getInt("nProfileEntryType");
            }
            Bundle bundle = new Bundle();
            bundle.putString("uin", uin);
            if (sign != null) {
              bundle.putString("sign", sign);
            }
            bundle.putInt("source", sourceType);
            bundle.putString("action", "openSocialCard");
            bundle.putInt("nProfileEntryType", profileEntryType);
            // The request carries the callback and this plugin's observer key. The reply comes
            // back through remoteRespObserver, not through this method.
            Bundle request = DataFactory.makeIPCRequestPacket("checkRelation", callback, this.remoteRespObserver.key, bundle);
            WebIPCOperator.getInstance().sendServiceIpcReq(request);
          }
          catch (Exception e)
          {
            if (callback != null) {
              callJs(callback, String.format("{\"result\": -2, \"message\":\"%s\"}", e));
            }
          }
        }
      }
      else if ("openStrangerAIO".equals(method))
      {
        Activity activity = this.mRuntime.getActivity();
        AppInterface app = this.mRuntime.getAppInterface();
        if ((activity != null) && (app != null))
        {
          String callback = null;
          String result = null;
          try
          {
            JSONObject json = new JSONObject(args[0]);
            callback = json.optString("callback");
            String uin = NearbyURLSafeUtil.decode(json.optString("uin"));
            String targetUin = json.optString("groupCode");
            boolean isGroup = false;
            // A groupCode makes the target a group. Otherwise the decoded uin is the target, and
            // when both are empty the page gets result -1.
            if (!TextUtils.isEmpty(targetUin)) {
              isGroup = true;
            } else {
              targetUin = uin;
            }
            String sign = json.optString("sign");
            int sourceType = json.optInt("sourceType");
            int fromAIO = json.optInt("fromAIO");
            if (!TextUtils.isEmpty(targetUin))
            {
              Bundle bundle = new Bundle();
              bundle.putInt("sourceType", sourceType);
              bundle.putString("uin", targetUin);
              bundle.putBoolean("isGroup", isGroup);
              bundle.putString("action", "openStrangerAIO");
              bundle.putInt("fromAIO", fromAIO);
              if (!TextUtils.isEmpty(sign)) {
                bundle.putString("sign", sign);
              }
              // This uses the same "checkRelation" IPC request as openSocialCard, so both replies
              // come back through remoteRespObserver.
              Bundle request = DataFactory.makeIPCRequestPacket("checkRelation", callback, this.remoteRespObserver.key, bundle);
              WebIPCOperator.getInstance().sendServiceIpcReq(request);
            }
            else
            {
              result = "{\"result\": -1, \"message\":\"Invalid params!\"}";
            }
          }
          catch (Exception e)
          {
            // Any exception answers result -2, with the exception's text placed in the message.
            result = String.format("{\"result\": -2, \"message\":\"%s\"}", e);
          }
          if ((result != null) && (!TextUtils.isEmpty(callback))) {
            callJs(callback, result);
          }
        }
      }
      else if ("disableLongPress".equals(method))
      {
        String callback = null;
        try
        {
          JSONObject json = new JSONObject(args[0]);
          callback = json.optString("callback");
          if (json.has("enable"))
          {
            // enable true disables the long press: the flag is inverted before it is applied.
            boolean enable = json.optBoolean("enable");
            WebUiBaseInterface uiInterface = this.mRuntime.getWebUiBaseInterface(this.mRuntime.getActivity());
            if ((uiInterface != null) && (uiInterface instanceof WebUiUtils$WebEventInterface))
            {
              ((WebUiUtils$WebEventInterface) uiInterface).setImageLongClickEnabled(!enable);
            }
            else
            {
              // Hosts without the event interface toggle the "image_long_click" feature on browser
              // component -1 instead.
              SwiftBrowserSetting setting = (SwiftBrowserSetting) super.getBrowserComponent(-1);
              if (setting != null) {
                setting.setFeatureEnabled("image_long_click", !enable);
              }
            }
          }
        }
        catch (Exception e)
        {
          if (!TextUtils.isEmpty(callback)) {
            callJs(callback, String.format("{\"result\": -2, \"message\":\"%s\"}", e));
          }
        }
      }
      else if ("disableWebviewLongPress".equals(method))
      {
        String callback = null;
        try
        {
          JSONObject json = new JSONObject(args[0]);
          callback = json.optString("callback");
          if (json.has("enable"))
          {
            boolean enable = json.optBoolean("enable");
            WebUiBaseInterface uiInterface = this.mRuntime.getWebUiBaseInterface(this.mRuntime.getActivity());
            if ((uiInterface != null) && (uiInterface instanceof WebUiUtils$WebEventInterface))
            {
              ((WebUiUtils$WebEventInterface) uiInterface).setWebViewLongClickEnabled(!enable);
            }
            else
            {
              // The same inverted flag as in disableLongPress, here for the whole web view's long
              // click.
              SwiftBrowserSetting setting = (SwiftBrowserSetting) super.getBrowserComponent(-1);
              if (setting != null) {
                setting.setFeatureEnabled("web_view_long_click", !enable);
              }
            }
          }
        }
        catch (Exception e)
        {
          if (!TextUtils.isEmpty(callback)) {
            callJs(callback, String.format("{\"result\": -2, \"message\":\"%s\"}", e));
          }
        }
      }
      else if ("showReadInJoyAccount".equals(method))
      {
        Activity activity = this.mRuntime.getActivity();
        AppInterface app = this.mRuntime.getAppInterface();
        if ((activity != null) && (app != null))
        {
          String callback = null;
          String result = null;
          try
          {
            JSONObject json = new JSONObject(args[0]);
            callback = json.optString("callback");
            if (json != null)
            {
              Bundle bundle = new Bundle();
              bundle.putString("argument", json.toString());
              // Only the public account browser acts: it opens the account detail for the
              // subscribeid found in the argument. Other hosts do nothing, and result stays null,
              // so no callback is sent.
              if (activity.getClass().getName().equalsIgnoreCase("com.tencent.biz.pubaccount.PublicAccountBrowser")) {
                try
                {
                  PublicAccountUtil.openAccountDetail(null, activity, SubscriptUtil.getAccountUin(new JSONObject(bundle.getString("argument")).optString("subscribeid", "")));
                }
                catch (Exception e)
                {
                  QLog.d("UiApiPlugin", 2, "Open doShowReadInJoyAccount fail", e);
                }
              }
            }
            else
            {
              result = "{\"result\": -1, \"message\":\"Invalid params!\"}";
            }
          }
          catch (Exception e)
          {
            result = String.format("{\"result\": -2, \"message\":\"%s\"}", e);
          }
          if ((result != null) && (!TextUtils.isEmpty(callback))) {
            callJs(callback, result);
          }
        }
      }
      else if ("addShortcut".equals(method))
      {
        // Reported first, with the raw argument, before any checks or parsing.
        ReportController.reportRuntimeEvent(null, "P_CliOper", "BizTechReport", "", "web", "jsapi_addShortcut_call", 0, 1, 0, args[0], "", "", "");
        Activity activity = this.mRuntime.getActivity();
        AppInterface app = this.mRuntime.getAppInterface();
        if ((activity != null) && (app != null))
        {
          String callback = null;
          String extras = null;
          String result;
          try
          {
            JSONObject json = new JSONObject(args[0]);
            callback = json.optString("callback");
            extras = json.optString("extras");
            String action = json.optString("action");
            JSONObject data = json.optJSONObject("data");
            // Only action "web" with a data object and a non-empty title and url shows the dialog.
            // Any other action gets no answer.
            if (("web".equals(action)) && (data != null))
            {
              String title = data.optString("title");
              String icon = data.optString("icon");
              String targetUrl = data.optString("url");
              if ((!TextUtils.isEmpty(title)) && (!TextUtils.isEmpty(targetUrl)))
              {
                // Created once and reused. The title, both buttons and the cancel listener are
                // replaced on every call.
                if (this.addShortcutDialog == null) {
                  this.addShortcutDialog = DialogUtil.createCustomDialog((Context) activity, 0);
                }
                this.addShortcutDialog.setTitle(2131363892);
                // One listener serves both buttons and receives every value needed to build the
                // shortcut, including extras and the callback.
                ShortcutDialogButtonListener buttonListener = new ShortcutDialogButtonListener(this, activity, title, extras, targetUrl, icon, callback);
                ShortcutDialogCancelListener cancelListener = new ShortcutDialogCancelListener(this, extras, callback);
                this.addShortcutDialog.setPositiveButton(2131365060, buttonListener);
                this.addShortcutDialog.setNegativeButton(2131365059, buttonListener);
                this.addShortcutDialog.setOnCancelListener(cancelListener);
                this.addShortcutDialog.show();
                ReportController.reportRuntimeEvent(null, "P_CliOper", "BizTechReport", "", "web", "jsapi_addShortcut_show_dialog", 0, 1, 0, args[0], "", "", "");
                result = null;
              }
              else
              {
                // Produces, for example, {"result":"-1","message":"Invalid params!","extras":"x"}
                // for extras "x". A missing extras key gives "" and so is still included.
                result = buildCallbackResult("-1", null, "Invalid params!", extras);
              }
            }
            else
            {
              result = null;
            }
          }
          catch (Exception e)
          {
            // Parse or dialog errors answer result "-2" with the exception text as the message.
            result = buildCallbackResult("-2", null, e.toString(), extras);
          }
          if ((result != null) && (!TextUtils.isEmpty(callback))) {
            callJs(callback, result);
          }
        }
      }
      else if (("openActionURL".equals(method)) && (args.length > 0))
      {
        if (QLog.isColorLevel()) {
          QLog.d("UiApiPlugin.troop.troop_app", 2, "openActionURL ,args:" + args[0]);
        }
        try
        {
          String actionUrl = new JSONObject(args[0]).optString("url");
          if (!TextUtils.isEmpty(actionUrl))
          {
            String[] urlParts = actionUrl.split("\\?");
            HashMap params = new HashMap<>();
            if (urlParts.length > 1)
            {
              String[] pairs = urlParts[1].split("&");
              int length = pairs.length;
              for (int index = 0; index < length; index++)
              {
                // Pairs without "=" are skipped. The value is everything after the first "=", so
                // "a=b=c" maps key "a" to "b=c".
                int separator = pairs[index].indexOf('=');
                if (separator != -1)
                {
                  String key = pairs[index].substring(0, separator);
                  String pair = pairs[index];
                  separator++;
                  params.put(key, pair.substring(separator));
                }
              }
              // A handled group action stops here. Otherwise the whole argument goes to
              // openWebUrl, which still needs an options object with "style".
              if (!handleGroupAction((String) params.get("group_uin"), (String) params.get("_opn")))
              {
                if (QLog.isColorLevel()) {
                  QLog.d("UiApiPlugin.troop.troop_app", 2, "openUrl");
                }
                openWebUrl(args[0], false);
              }
            }
          }
        }
        catch (JSONException e)
        {
          if (QLog.isColorLevel()) {
            QLog.d("UiApiPlugin.troop.troop_app", 2, "JSONException ,args:" + args[0]);
          }
        }
      }
      else if (("setPopupMenu".equals(method)) && (args.length > 0))
      {
        try
        {
          // The JSON both sets the title bar button and later fills the menu when that button is
          // tapped.
          setPopupMenu(new JSONObject(args[0]));
        }
        catch (JSONException e)
        {
          if (QLog.isColorLevel()) {
            QLog.d("UiApiPlugin", 2, "setPopupMenu JSONException ,args:" + args[0]);
          }
        }
      }
      else if ("closePopupMenu".equals(method))
      {
        // Dismisses the menu only while it is showing. The built menu stays cached for later
        // showPopupMenu calls.
        closePopupMenu();
      }
      else if ("setTransparentTitleBar".equals(method))
      {
        try
        {
          JSONObject json = new JSONObject(args[0]);
          WebUiUtils$WebTitleBarInterface titleBarInterface = getTitleBarInterface();
          if (titleBarInterface != null) {
            // The whole JSON goes to the title bar interface, and hosts without one ignore the
            // call.
            titleBarInterface.setTransparentTitleBar(json);
          }
        }
        catch (JSONException e)
        {
          if (QLog.isColorLevel()) {
            QLog.d("UiApiPlugin", 2, "setTransparentTitleBar error:" + e.toString());
          }
        }
        catch (Exception e)
        {
          if (QLog.isColorLevel()) {
            QLog.d("UiApiPlugin", 2, "setTransparentTitleBar error:" + e.toString());
          }
        }
      }
      else if (("getTitleBarHeight".equals(method)) && (args.length > 0))
      {
        try
        {
          String callback = new JSONObject(args[0]).optString("callback");
          // Without a callback there is nowhere to answer, so the call only logs an error.
          if (TextUtils.isEmpty(callback))
          {
            QLog.e("UiApiPlugin", 1, "getTitleBarHeight, callbackId null");
            return true;
          }
          JSONObject result = new JSONObject();
          JSONObject data = new JSONObject();
          int titleBarHeight = this.mRuntime.getActivity().getResources().getDimensionPixelSize(2131558428);
          // The status bar height is added only when immersive mode is supported. With a title bar
          // of 96 px and a status bar of 72 px the page gets
          // {"code":0,"message":"ok","data":{"height":168}}.
          data.put("height", ImmersiveUtils.isSupporImmersive() == 1 ? titleBarHeight + ImmersiveUtils.getStatusBarHeight(this.mRuntime.getActivity()) : titleBarHeight);
          result.put("code", 0);
          result.put("message", "ok");
          result.put("data", data);
          callJs(callback, result.toString());
        }
        catch (Exception e)
        {
          QLog.e("UiApiPlugin", 1, "getTitleBarHeight, exception=" + MsfSdkUtils.getStackTraceString(e));
        }
      }
      else if ("openSetJoinType".equals(method))
      {
        try
        {
          JSONObject json = new JSONObject(args[0]);
          String groupCode = json.optString("gc");
          // Request code 12 answers this callback with gc, ret 0 and joinType.
          this.joinTypeCallback = json.optString("callback");
          if (this.troopApiClient == null)
          {
            this.troopApiClient = TroopMemberApiClient.getInstance();
            this.troopApiClient.bind();
          }
          // The troop client is bound on first use. JoinTypeCallbackListener receives the group
          // code with the client's reply.
          this.troopApiClient.openSetJoinType(groupCode, new JoinTypeCallbackListener(this, groupCode));
        }
        catch (Exception e)
        {
          return true;
        }
      }
      else if (("showProfile".equals(method)) && (args.length == 1))
      {
        try
        {
          JSONObject json = new JSONObject(args[0]);
          String accessToken = json.optString("accessToken");
          String openId = json.optString("openId");
          // An empty openId stops the call with no answer to the page.
          if (TextUtils.isEmpty(openId))
          {
            if (QLog.isColorLevel()) {
              QLog.d("UiApiPlugin.troopTAG_GET_UIN_BY_OPEN_ID", 2, "openId is empty");
            }
            return true;
          }
          CustomWebView webView = this.mRuntime.getWebView();
          if ((webView == null) || (webView.getOpenApiTokenInfo() == null))
          {
            if (QLog.isColorLevel()) {
              QLog.d("UiApiPlugin.troopTAG_GET_UIN_BY_OPEN_ID", 2, "webView == null || webView.getOpenApiTokenInfo() == null");
            }
            return true;
          }
          // appId comes from the web view's open API token, so these calls work only on pages that
          // have one.
          Integer appId = webView.getOpenApiTokenInfo().appId;
          int uinType = json.optInt("uinType");
          // uinType 1 asks the server with an oidb_sso packet, and uinType 0 asks the troop
          // client. Other values do nothing.
          if (uinType == 1)
          {
            oidb_sso$OIDBSSOPkg pkg = new oidb_sso$OIDBSSOPkg();
            pkg.uint32_command.set(1814);
            pkg.uint32_service_type.set(48);
            // Body layout: a 4-byte appId, a 2-byte length, then the openId bytes, in ByteBuffer's
            // default big-endian order. An openId of 3 bytes gives a 9-byte buffer.
            ByteBuffer buffer = ByteBuffer.allocate(openId.getBytes().length + 6);
            buffer.putInt(appId.intValue());
            buffer.putShort((short) openId.getBytes().length);
            buffer.put(openId.getBytes());
            pkg.bytes_bodybuffer.set(ByteStringMicro.copyFrom(buffer.array()));
            // Built on the outermost activity from getHostContext, since the current one may be a
            // plugin activity.
            NewIntent intent = new NewIntent(getHostContext(), ProtoServlet.class);
            Bundle bundle = new Bundle();
            // The openId travels in the extras so that the observer can match the server's answer
            // to it.
            bundle.putString("openId", openId);
            intent.putExtras(bundle);
            intent.putExtra("cmd", "OidbSvc.0x716_48");
            intent.putExtra("data", pkg.toByteArray());
            intent.putExtra("DataType", 1);
            intent.setObserver(new ProfileOidbObserver(this));
            this.mRuntime.getAppInterface().startServlet(intent);
          }
          else if (uinType == 0)
          {
            if (this.troopApiClient == null)
            {
              this.troopApiClient = TroopMemberApiClient.getInstance();
              this.troopApiClient.bind();
            }
            // The troop client maps the openId with the page's access token, and
            // OpenIdToUinCallback receives the appId and openId along with the result.
            this.troopApiClient.getUinByOpenId(appId, openId, accessToken, new OpenIdToUinCallback(this, appId, openId));
          }
        }
        catch (JSONException e)
        {
          if (QLog.isColorLevel()) {
            QLog.d("UiApiPlugin", 2, "JSONException");
          }
        }
        catch (Exception e)
        {
          if (QLog.isColorLevel()) {
            QLog.d("UiApiPlugin", 2, "Exception");
          }
        }
      }
      else if (("openGroupCard".equals(method)) && (args.length == 1))
      {
        if (QLog.isColorLevel()) {
          QLog.d("UiApiPlugin.troopTAG_GET_UIN_BY_OPEN_ID", 2, "openGroupMemberCard");
        }
        try
        {
          JSONObject json = new JSONObject(args[0]);
          String accessToken = json.optString("accessToken");
          String openId = json.optString("openId");
          String groupOpenId = json.optString("groupOpenId");
          // Both the member openId and the group openId are required; either one empty ends the
          // call.
          if ((TextUtils.isEmpty(openId)) || (TextUtils.isEmpty(groupOpenId)))
          {
            if (QLog.isColorLevel()) {
              QLog.d("UiApiPlugin.troopTAG_GET_UIN_BY_OPEN_ID", 2, "openGroupMemberCard, openID == null || groupOpenId == null, groupOpenId" + groupOpenId + ",openID:" + openId);
            }
            return true;
          }
          CustomWebView webView = this.mRuntime.getWebView();
          if ((webView == null) || (webView.getOpenApiTokenInfo() == null))
          {
            if (QLog.isColorLevel()) {
              QLog.d("UiApiPlugin.troopTAG_GET_UIN_BY_OPEN_ID", 2, "openGroupMemberCard, webView == null || webView.getOpenApiTokenInfo() == null");
            }
            return true;
          }
          Integer appId = webView.getOpenApiTokenInfo().appId;
          oidb_sso$OIDBSSOPkg pkg = new oidb_sso$OIDBSSOPkg();
          pkg.uint32_command.set(1814);
          pkg.uint32_service_type.set(48);
          // The same body layout as showProfile, here filled with the group openId.
          ByteBuffer buffer = ByteBuffer.allocate(groupOpenId.getBytes().length + 6);
          buffer.putInt(appId.intValue());
          buffer.putShort((short) groupOpenId.getBytes().length);
          buffer.put(groupOpenId.getBytes());
          pkg.bytes_bodybuffer.set(ByteStringMicro.copyFrom(buffer.array()));
          NewIntent intent = new NewIntent(getHostContext(), ProtoServlet.class);
          intent.putExtras(new Bundle());
          intent.putExtra("cmd", "OidbSvc.0x716_48");
          intent.putExtra("data", pkg.toByteArray());
          intent.putExtra("DataType", 1);
          // The member openId and the access token go to the observer, which handles the server's
          // answer for the group.
          intent.setObserver(new GroupCardObserver(this, appId, openId, accessToken));
          this.mRuntime.getAppInterface().startServlet(intent);
        }
        catch (JSONException e)
        {
          if (QLog.isColorLevel()) {
            QLog.d("UiApiPlugin", 2, "JSONException");
          }
        }
        catch (Exception e)
        {
          if (QLog.isColorLevel()) {
            QLog.d("UiApiPlugin", 2, "Exception");
          }
        }
      }
      else if ("getTitleBarAlpha".equals(method))
      {
        try
        {
          // The callback goes into the shared pendingCallback. Without a title bar interface
          // nothing is answered.
          this.pendingCallback = new JSONObject(args[0]).getString("callback");
          WebUiUtils$WebTitleBarInterface titleBarInterface = getTitleBarInterface();
          if (titleBarInterface != null)
          {
            int alpha = titleBarInterface.getTitleBarAlpha();
            // Answers {"ret":"0","alpha":N}, with N read from the title bar interface.
            callJs(this.pendingCallback, "{\"ret\":\"0\",\"alpha\":" + alpha + "}");
          }
        }
        catch (JSONException e)
        {
          if (QLog.isColorLevel())
          {
            callJs(this.pendingCallback, "{\"ret\":\"-1\"}");
            QLog.d("UiApiPlugin", 2, "getTitleBarAlpha error:" + e.toString());
          }
        }
        catch (Exception e)
        {
          if (QLog.isColorLevel())
          {
            callJs(this.pendingCallback, "{\"ret\":\"-1\"}");
            QLog.d("UiApiPlugin", 2, "getTitleBarAlpha error:" + e.toString());
          }
        }
      }
      else if (("setWebviewNaviTitle".equals(method)) && (args.length <= 1))
      {
        try
        {
          String title = "";
          String color;
          // Without an argument, title and colour are both empty strings. With one, title is
          // required and colour is optional.
          if (args.length == 1)
          {
            JSONObject json = new JSONObject(args[0]);
            title = json.getString("title");
            if (json.has("color")) {
              color = json.getString("color");
            } else {
              color = "";
            }
          }
          else
          {
            color = "";
          }
          Activity activity = this.mRuntime.getActivity();
          // Only the team-work document editor has a navigation title; other hosts ignore the
          // call.
          if ((activity != null) && ((activity instanceof TeamWorkDocEditBrowserActivity))) {
            ((TeamWorkDocEditBrowserActivity) activity).setNaviTitle(title, color);
          }
        }
        catch (JSONException e)
        {
          if (QLog.isDevelopLevel()) {
            QLog.d("UiApiPlugin", 4, "setWebviewNaviTitle failed:" + e);
          }
        }
      }
      else if (("setSharedDocInputBarCellValue".equals(method)) && (args.length <= 1))
      {
        try
        {
          if ((args.length == 1) && (args.length == 1))
          {
            JSONObject json = new JSONObject(args[0]);
            String value = json.getString("value");
            String placeholder = json.getString("placeholder");
            Activity activity = this.mRuntime.getActivity();
            if ((activity != null) && ((activity instanceof TeamWorkDocEditBrowserActivity)))
            {
              TeamWorkDocEditBrowserActivity$TeamWorkDocEditBrowserFragment fragment = (TeamWorkDocEditBrowserActivity$TeamWorkDocEditBrowserFragment) ((TeamWorkDocEditBrowserActivity) activity).getCurrentWebViewFragment();
              // An empty value shows the placeholder as a hint and clears the text. Otherwise the
              // text is set and the cursor moves to its end; for example, "12" puts the cursor at
              // 2.
              if (TextUtils.isEmpty(value))
              {
                fragment.inputBar.setHint(placeholder);
                fragment.inputBar.setText("");
              }
              else
              {
                fragment.inputBar.setText(value);
                fragment.inputBar.setSelection(value.length());
              }
            }
          }
        }
        catch (JSONException e)
        {
          if (QLog.isDevelopLevel()) {
            QLog.d("UiApiPlugin", 4, "setSharedDocInputBarCellValue failed:" + e);
          }
        }
      }
      else if (("sharedDocSheetCommitCellValue".equals(method)) && (args.length <= 1))
      {
        try
        {
          if ((args.length == 1) && (args.length == 1))
          {
            JSONObject json = new JSONObject(args[0]);
            String row = json.getString("row");
            String col = json.getString("col");
            Activity activity = this.mRuntime.getActivity();
            if ((activity != null) && ((activity instanceof TeamWorkDocEditBrowserActivity)))
            {
              // Reads what the user typed in the native input bar.
              String value = ((TeamWorkDocEditBrowserActivity$TeamWorkDocEditBrowserFragment) ((TeamWorkDocEditBrowserActivity) activity).getCurrentWebViewFragment()).inputBar.getText().toString();
              JSONObject cell = new JSONObject();
              cell.put("value", value);
              cell.put("row", row);
              cell.put("col", col);
              // Runs the page's setCellValue with one object, for example
              // setCellValue({"value":"12","row":"3","col":"B"}).
              callJs("setCellValue(" + cell.toString() + ")");
            }
          }
        }
        catch (JSONException e)
        {
          if (QLog.isDevelopLevel()) {
            QLog.d("UiApiPlugin", 4, "setSharedDocInputBarCellValue failed:" + e);
          }
        }
      }
      else if (("setSharedDocNativeKeyboardEnable".equals(method)) && (args.length <= 1))
      {
        try
        {
          if ((args.length == 1) && (args.length == 1))
          {
            JSONObject json = new JSONObject(args[0]);
            String enable = json.getString("enable");
            int source = json.optInt("source");
            Activity activity = this.mRuntime.getActivity();
            if ((activity != null) && ((activity instanceof TeamWorkDocEditBrowserActivity)))
            {
              TeamWorkDocEditBrowserActivity$TeamWorkDocEditBrowserFragment fragment = (TeamWorkDocEditBrowserActivity$TeamWorkDocEditBrowserFragment) ((TeamWorkDocEditBrowserActivity) activity).getCurrentWebViewFragment();
              if (fragment != null)
              {
                // Only "1" or "true" enables the native keyboard; any other string disables it.
                if ("1".equals(enable) || "true".equals(enable))
                {
                  fragment.nativeKeyboardDisabled = false;
                  // editType 2 toggles the fragment's input bar layout, and editType 1 toggles the
                  // activity's input bar with 0 for visible and 8 for gone. Other types change
                  // only the flag.
                  if (fragment.editType == 2) {
                    fragment.inputBarLayout.setVisibility(View.VISIBLE);
                  } else if (fragment.editType == 1) {
                    ((TeamWorkDocEditBrowserActivity) activity).setInputBarVisibility(0);
                  }
                }
                else
                {
                  fragment.nativeKeyboardDisabled = true;
                  if (fragment.editType == 2) {
                    fragment.inputBarLayout.setVisibility(View.GONE);
                  } else if (fragment.editType == 1) {
                    ((TeamWorkDocEditBrowserActivity) activity).setInputBarVisibility(8);
                  }
                }
              }
            }
          }
        }
        catch (JSONException e)
        {
          if (QLog.isDevelopLevel()) {
            QLog.d("UiApiPlugin", 4, "setSharedDocNativeKeyboardEnable failed:" + e);
          }
        }
      }
      else if (("setSharedDocNativeKeyboardActive".equals(method)) && (args.length <= 1))
      {
        try
        {
          if ((args.length == 1) && (args.length == 1))
          {
            String active = new JSONObject(args[0]).getString("active");
            Activity activity = this.mRuntime.getActivity();
            if ((activity != null) && ((activity instanceof TeamWorkDocEditBrowserActivity)))
            {
              TeamWorkDocEditBrowserActivity$TeamWorkDocEditBrowserFragment fragment = (TeamWorkDocEditBrowserActivity$TeamWorkDocEditBrowserFragment) ((TeamWorkDocEditBrowserActivity) activity).getCurrentWebViewFragment();
              // "1" focuses the input bar and opens the soft keyboard when the bar is visible.
              // Anything else hides the keyboard from the window.
              if ("1".equals(active))
              {
                if ((fragment.inputBar != null) && (fragment.inputBar.getVisibility() == View.VISIBLE))
                {
                  fragment.inputBar.requestFocus();
                  ((InputMethodManager) activity.getSystemService("input_method")).showSoftInput(fragment.inputBar, 0);
                }
              }
              else
              {
                ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
              }
            }
          }
        }
        catch (JSONException e)
        {
          if (QLog.isDevelopLevel()) {
            QLog.d("UiApiPlugin", 4, "setSharedDocNativeKeyboardActive failed:" + e);
          }
        }
      }
      else if (("detectSharedDocAdvancedFeature".equals(method)) && (args.length <= 1))
      {
        if (args.length == 1) {
          try
          {
            String callback = new JSONObject(args[0]).optString("callback");
            if (!TextUtils.isEmpty(callback)) {
              // A fixed list of the document features this plugin supports, each marked 1. It is
              // sent only when a callback is given.
              callJs(callback, "{\"setWebviewNaviTitle\":1, \"sheetnativekeyboard\":1, \"setSharedDocNativeKeyboardEnable\":1, \"setSharedDocNativeKeyboardActive\":1, \"sharedDocSheetCommitCellValue\":1,\"setSharedDocInputBarCellValue\":1}");
            }
          }
          catch (JSONException e)
          {
            if (QLog.isDevelopLevel()) {
              QLog.d("UiApiPlugin", 4, "detectSharedDocAdvancedFeature failed:" + e);
            }
          }
        }
      }
      else if (("openUserSummaryView".equals(method)) && (args.length > 0))
      {
        try
        {
          JSONObject json = new JSONObject(args[0]);
          Activity activity = this.mRuntime.getActivity();
          AppInterface app = this.mRuntime.getAppInterface();
          String uin = json.optString("uin");
          if ((!TextUtils.isEmpty(uin)) && (activity != null) && (app != null)) {
            // Opens the profile card for the uin with source 90, and only when there is an
            // activity and an app interface.
            ProfileActivity.openProfileCard(activity, new ProfileActivity$AllInOne(uin, 90));
          }
        }
        catch (JSONException e)
        {
          if (QLog.isColorLevel()) {
            QLog.d("UiApiPlugin.troop.troop_fee", 2, "openUserSummaryView JSONException:" + e);
          }
        }
      }
      else if (("setTeamWorkEditType".equals(method)) && (args.length > 0))
      {
        try
        {
          int editType = new JSONObject(args[0]).optInt("editType");
          Activity activity = this.mRuntime.getActivity();
          // The edit type is handed to the editor activity, which the keyboard calls above read
          // back as editType.
          if ((activity != null) && ((activity instanceof TeamWorkDocEditBrowserActivity))) {
            ((TeamWorkDocEditBrowserActivity) activity).setEditType(editType);
          }
        }
        catch (JSONException e)
        {
          if (QLog.isColorLevel()) {
            QLog.d("UiApiPlugin.troop.troop_fee", 2, "setTeamWorkEditType JSONException:" + e);
          }
        }
      }
      else if (("setTitleBarScrollChange".equals(method)) && (args.length > 0))
      {
        try
        {
          JSONObject json = new JSONObject(args[0]);
          // isAuto defaults to off and isShade to on. Both titles default to null, so the
          // controller can tell a missing title from an empty one.
          boolean isAuto = json.optInt("isAuto", 0) == 1;
          int dividePosition = json.optInt("dividePosition");
          int beforeDivideAlpha = json.optInt("beforeDivideAlpha");
          int afterDivideAlpha = json.optInt("afterDivideAlpha");
          boolean isShade = json.optInt("isShade", 1) == 1;
          String beforeTitle = json.optString("beforeTitle", null);
          String afterTitle = json.optString("afterTitle", null);
          String callback = json.optString("callback");
          Activity activity = this.mRuntime.getActivity();
          WebViewFragment fragment = this.mRuntime.getWebViewFragment();
          this.mRuntime.getWebUiBaseInterface(activity);
          // Applied only when the fragment has a scroll controller; otherwise the call is silently
          // dropped.
          if ((fragment != null) && (fragment.titleBarScrollController != null)) {
            fragment.titleBarScrollController.setScrollChange(isAuto, dividePosition, beforeDivideAlpha, afterDivideAlpha, isShade, beforeTitle, afterTitle, callback);
          }
        }
        catch (JSONException e)
        {
          if (QLog.isColorLevel()) {
            QLog.d("UiApiPlugin", 2, "setTitleBarScrollChange JSONException:" + e);
          }
        }
      }
      else if (("invokeClientAction".equals(method)) && (args.length > 0))
      {
        try
        {
          int action = new JSONObject(args[0]).optInt("action");
          CustomWebView webView = this.mRuntime.getWebView();
          if (webView != null)
          {
            // action 0 reloads the page. 1 and 2 run two different share menu actions on the
            // page's original URL, and other values do nothing.
            if (action == 0)
            {
              webView.reload();
            }
            else
            {
              SwiftBrowserShareMenuHandler shareMenuHandler = (SwiftBrowserShareMenuHandler) getBrowserComponent(4);
              if (shareMenuHandler != null)
              {
                String originalUrl = webView.getOriginalUrl();
                if (action == 1) {
                  shareMenuHandler.handleShareMenuAction(6, originalUrl, new Bundle());
                } else if (action == 2) {
                  shareMenuHandler.handleShareMenuAction(11, originalUrl, new Bundle());
                }
              }
            }
          }
        }
        catch (JSONException e)
        {
          QLog.e("UiApiPlugin", 2, "invokeClientAction JSONException", e);
        }
      }
      else if ("showRobotPickerView".equals(method))
      {
        // The raw argument string is passed on unparsed as "json".
        Intent intent = new Intent(this.mRuntime.getActivity(), TroopRobotPickerActivity.class);
        intent.putExtra("json", args[0]);
        // Started through the activity with an int request code, not through the plugin's
        // byte-coded startActivityForResult, and with no transition animation.
        this.mRuntime.getActivity().startActivityForResult(intent, 11533);
        this.mRuntime.getActivity().overridePendingTransition(0, 0);
      }
      else if ("openCustomWebView".equals(method))
      {
        try
        {
          JSONObject json = new JSONObject(args[0]);
          String targetUrl = json.optString("url", "");
          this.customWebViewCallback = json.optString("callback");
          // An empty url answers {"result":-1,"data":""} at once.
          if (TextUtils.isEmpty(targetUrl))
          {
            JSONObject result = new JSONObject();
            result.put("result", -1);
            result.put("data", "");
            callJs(this.customWebViewCallback, result.toString());
          }
          else
          {
            int transparent = json.optInt("transparent", 0);
            Intent intent = new Intent();
            // transparent 0 opens the normal browser; any other value opens the translucent one.
            if (transparent == 0) {
              intent.setClass(BaseApplicationImpl.getApplication(), QQBrowserActivity.class);
            } else {
              intent.setClass(BaseApplicationImpl.getApplication(), QQTranslucentBrowserActivity.class);
            }
            intent.putExtra("url", targetUrl);
            // Request code 14 is answered in handleEvent, not in onActivityResult, using
            // customWebViewCallback.
            this.mRuntime.getActivity().startActivityForResult(intent, 14);
          }
        }
        catch (Exception e)
        {
          QLog.e("UiApiPlugin", 1, "openCustomWebView exception e = ", e);
        }
      }
      else if ("setCustomWebCallbackData".equals(method))
      {
        try
        {
          String data = new JSONObject(args[0]).optString("data");
          // Called by the page inside the custom web view. The data becomes that activity's
          // RESULT_OK result, which the opener's handleEvent reads.
          this.mRuntime.getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("data", data));
        }
        catch (Exception e)
        {
          QLog.e("UiApiPlugin", 1, "setCustomWebCallbackData exception e = ", e);
        }
      }
      // Every "ui" method ends here as handled, including the unknown ones and those that did
      // nothing.
      return true;
    }
    return false;
  }
  
  /**
   * Handles host events by numeric type. Apart from the close-handler paths, which return true,
   * each branch returns false so the host's own handling goes on.
   */
  @Override
  protected boolean handleEvent(String url, long type, Map info)
  {
    // This event type forgets the close callback, so a later back press falls back to default
    // handling.
    if (type == 8589934593L)
    {
      this.closeCallback = null;
    }
    else if ((type == 8589934597L) || (type == 512L))
    {
      // Dispatches qbrowserVisibilityChange with hidden true. The try block keeps pages that
      // cannot create events from throwing.
      callJs("~function(d,e){try{e=d.createEvent('Event');e.initEvent('qbrowserVisibilityChange');e.hidden=true;d.dispatchEvent(e)}catch(err){}}(document);");
    }
    else if ((type == 2L) || (type == 256L))
    {
      // The same page event as the hidden case, with hidden false.
      callJs("~function(d,e){try{e=d.createEvent('Event');e.initEvent('qbrowserVisibilityChange');e.hidden=false;d.dispatchEvent(e)}catch(err){}}(document);");
    }
    else if (type == 16L)
    {
      // A second event type that also drops the close callback.
      this.closeCallback = null;
    }
    else if ((type == 8589934601L) || (type == 8589934602L))
    {
      // Order of handling for back and close: first the page's close callback, then an open API
      // listener for setLeftButton, and only then the close button logic below.
      if (!TextUtils.isEmpty(this.closeCallback))
      {
        callJs(this.closeCallback, "");
        return true;
      }
      if ((this.mOpenApiListeners != null) && (this.mOpenApiListeners.containsKey("setLeftButton")))
      {
        callJs4OpenApiIfNeeded("setLeftButton", 0, "");
        return true;
      }
      // Only this event type runs the close button logic. The other one returns false once no
      // handler has taken it.
      if (type == 8589934601L)
      {
        if (this.historyBackState == -1)
        {
          // Set to 0 first, so that a host that is not a browser activity, or a page failing any
          // check, leaves management off for good.
          this.historyBackState = 0;
          Activity activity = this.mRuntime.getActivity();
          if ((activity != null) && ((activity instanceof QQBrowserActivity)))
          {
            Intent intent = activity.getIntent();
            WebUiUtils$WebTitleBarInterface titleBarInterface = getTitleBarInterface();
            // Management is on only when flag bit 0x200000 is clear and the intent does not ask
            // for its own right close button.
            if ((titleBarInterface != null) && ((titleBarInterface.getUrlFlags() & 0x200000L) == 0L) && (!intent.getBooleanExtra("show_right_close_button", false)))
            {
              TextView rightText = (TextView) activity.findViewById(2131297262);
              // A visible right text showing the close button's string, or flag bit 4 set by
              // historyBack false, also keeps management off.
              if (((rightText == null) || (rightText.getVisibility() != View.VISIBLE) || (!activity.getString(2131366023).equals(rightText.getText()))) && ((titleBarInterface.getUrlFlags() & 4L) == 0L)) {
                this.historyBackState = 1;
              }
            }
          }
        }
        if (this.historyBackState == 0) {
          return false;
        }
        // Only targets 1 and 3 update the close button; a missing or non-integer target returns
        // false.
        Object target = info.get("target");
        if (!(target instanceof Integer)) {
          return false;
        }
        int targetValue = (Integer) target;
        if ((targetValue != 1) && (targetValue != 3)) {
          return false;
        }
        WebView webView = this.mRuntime.getWebView();
        if (webView != null)
        {
          int currentIndex = webView.copyBackForwardList().getCurrentIndex();
          if (QLog.isColorLevel()) {
            QLog.d("UiApiPlugin", 2, "web history current index:" + currentIndex);
          }
          // Shows the close button once the history has at least three entries: an index of 2
          // shows it, while 0 or 1 hide it.
          if (currentIndex > 1) {
            setCloseButtonVisible(true);
          } else {
            setCloseButtonVisible(false);
          }
        }
      }
    }
    else if (type == 8589934600L)
    {
      // The event carries the request and result codes for activities started through the
      // activity, such as openCustomWebView's code 14.
      int requestCode = (Integer) info.get("requestCode");
      int resultCode = (Integer) info.get("resultCode");
      if (requestCode == 14) {
        try
        {
          JSONObject result = new JSONObject();
          String data = "";
          // Only RESULT_OK reads data. A cancel, or empty data, answers {"result":-2,"data":""},
          // and data "abc" answers {"result":0,"data":"abc"}.
          if (resultCode == Activity.RESULT_OK) {
            data = ((Intent) info.get("data")).getStringExtra("data");
          }
          if (TextUtils.isEmpty(data))
          {
            result.put("result", -2);
            result.put("data", "");
          }
          else
          {
            result.put("result", 0);
            result.put("data", data);
          }
          callJs(this.customWebViewCallback, result.toString());
        }
        catch (Exception e)
        {
          // A failure, such as an OK result with no intent, answers an empty string after logging.
          callJs(this.customWebViewCallback, "");
          QLog.e("UiApiPlugin", 1, "mOpenCustomWebViewCallback call back exception e = ", e);
        }
      }
    }
    return false;
  }
  
  /**
   * Tints the extra right icon to match the title button colour. Without an icon, a drawable or a
   * tinted copy, it does nothing.
   */
  public void tintSecondRightIcon(int color)
  {
    if (this.secondRightIcon != null)
    {
      Drawable drawable = this.secondRightIcon.getDrawable();
      if (drawable != null)
      {
        Drawable tinted = ImageUtil.tintDrawable(drawable, color);
        if (tinted != null) {
          this.secondRightIcon.setImageDrawable(tinted);
        }
      }
    }
  }
  
  /**
   * Dispatches on the byte request code that the handlers above passed to startActivityForResult.
   * Each branch answers the callback field its handler stored.
   */
  @Override
  public void onActivityResult(Intent intent, byte requestCode, int resultCode)
  {
    // The base class sees every result first, before the request code branches below.
    super.onActivityResult(intent, requestCode, resultCode);
    if (requestCode == 13)
    {
      if (intent != null)
      {
        // Code 13 reads both the callback name and the result from the returned intent, not from a
        // field.
        String result = intent.getStringExtra("result");
        callJs(intent.getStringExtra("callback"), result);
      }
    }
    else if (requestCode == 3)
    {
      if (intent != null)
      {
        String scanResult = intent.getStringExtra("scanResult");
        // URL mode, chosen when scanQRcode had no callback. It needs both the page URL and the
        // parameter name.
        if (TextUtils.isEmpty(this.scanCallback))
        {
          String callbackUrl = intent.getStringExtra("callback_url");
          String name = intent.getStringExtra("name");
          if ((!TextUtils.isEmpty(callbackUrl)) && (!TextUtils.isEmpty(name)))
          {
            // The fragment is split off so the query can be extended before it. Only the text
            // between the first and second "#" is put back.
            String[] urlParts = callbackUrl.split("#");
            StringBuilder builder = new StringBuilder(urlParts[0]).append(urlParts[0].contains("?") ? "&" : "?").append(name).append("=").append(URLEncoder.encode(scanResult));
            if (urlParts.length > 1) {
              builder.append("#").append(urlParts[1]);
            }
            if (this.mRuntime.getWebView() != null) {
              this.mRuntime.getWebView().loadUrl(builder.toString());
            }
          }
        }
        else
        {
          // A null result is answered with an empty JS string literal. Otherwise the result passes
          // through Util.toJsString.
          callJs(this.scanCallback, scanResult == null ? "''" : Util.toJsString(scanResult));
        }
      }
    }
    else if (requestCode == 4)
    {
      if (!TextUtils.isEmpty(this.pendingCallback))
      {
        // Answers openView's onclose callback: RESULT_OK wraps the screen's "result" extra,
        // inserted unquoted into {"code":0,"data":{"retcode":0,"result":...}}, and anything else
        // answers {"code":-1}.
        if (resultCode == Activity.RESULT_OK)
        {
          String result = "{\"code\":0,\"data\":{\"retcode\":0,\"result\":" + (intent == null ? "" : intent.getStringExtra("result")) + "}}";
          callJs(this.pendingCallback, result);
        }
        else
        {
          callJs(this.pendingCallback, "{\"code\":-1}");
        }
      }
    }
    else if (requestCode == 5)
    {
      if (!TextUtils.isEmpty(this.selectContactCallback))
      {
        if (resultCode == Activity.RESULT_OK)
        {
          // ret defaults to 4 when the picker sets none, and on a failure the picker's errMsg is
          // passed on.
          int ret = intent.getIntExtra("ret", 4);
          if (QLog.isColorLevel()) {
            QLog.d("UiApiPlugin", 2, "select contact ret:" + ret);
          }
          JSONObject result = new JSONObject();
          try
          {
            result.put("ret", ret);
            if (ret == 0)
            {
              String[] openIds = intent.getStringArrayExtra("openids");
              int[] types = intent.getIntArrayExtra("types");
              // Contacts are added only when both arrays exist and have equal length, one {type,
              // openID} object per index.
              if ((openIds != null) && (types != null) && (openIds.length == types.length))
              {
                int length = openIds.length;
                JSONArray contacts = new JSONArray();
                for (int index = 0; index < length; index++) {
                  contacts.put(new JSONObject().put("type", types[index]).put("openID", openIds[index]));
                }
                result.put("contacts", contacts);
              }
            }
            else
            {
              result.put("errMsg", intent.getStringExtra("errMsg"));
            }
            callJs(this.selectContactCallback, result.toString());
          }
          catch (JSONException e)
          {
            if (QLog.isColorLevel()) {
              QLog.d("UiApiPlugin", 2, "select contact result json exception", e);
            }
            // A JSON error answers ret 4, the same value as the default failure.
            callJs(this.selectContactCallback, "{\"ret\":4}");
          }
        }
        else
        {
          // Any result other than RESULT_OK, such as the user backing out, answers ret 3.
          callJs(this.selectContactCallback, "{\"ret\":3}");
        }
      }
    }
    else if (requestCode == 7)
    {
      if (!TextUtils.isEmpty(this.pendingCallback))
      {
        if (resultCode == Activity.RESULT_OK)
        {
          // ret defaults to 0 here, so an OK result without ret counts as success.
          int ret = intent.getIntExtra("ret", 0);
          if (QLog.isColorLevel()) {
            QLog.d("UiApiPlugin", 2, "select Member ret:" + ret);
          }
          JSONObject result = new JSONObject();
          try
          {
            result.put("ret", ret);
            if (ret == 0)
            {
              // The answer echoes selectMore and troopUin from getMemberList, with uinType always
              // the string "0".
              result.put("selectMore", this.selectMore);
              result.put("uin", this.troopUin);
              result.put("uinType", "0");
              JSONArray selectUins = new JSONArray();
              if (this.selectMore)
              {
                // Multi-select returns ResultRecord entries, and single select returns one uin and
                // name. Both become memUin and nick pairs in selectUins.
                ArrayList records = intent.getParcelableArrayListExtra("result_set");
                for (int index = 0; index < records.size(); index++)
                {
                  ResultRecord record = (ResultRecord) records.get(index);
                  selectUins.put(new JSONObject().put("memUin", record.uin).put("nick", record.name));
                }
              }
              else
              {
                String memberUin = intent.getStringExtra("member_uin");
                String memberName = intent.getStringExtra("member_display_name");
                selectUins.put(new JSONObject().put("memUin", memberUin).put("nick", memberName));
              }
              result.put("selectUins", selectUins);
            }
            else
            {
              result.put("errMsg", intent.getStringExtra("errMsg"));
            }
            callJs(this.pendingCallback, result.toString());
          }
          catch (JSONException e)
          {
            if (QLog.isColorLevel()) {
              QLog.d("UiApiPlugin", 2, "select contact result json exception", e);
            }
            callJs(this.pendingCallback, "{\"ret\":3,\"errMsg\":\"Json Parse Error\"}");
          }
        }
        else
        {
          // A cancelled picker answers ret 1 with errMsg "User cancle".
          callJs(this.pendingCallback, "{\"ret\":1,\"errMsg\":\"User cancle\"}");
        }
      }
    }
    else if (requestCode == 6)
    {
      if (!TextUtils.isEmpty(this.pendingCallback))
      {
        if (resultCode == Activity.RESULT_OK)
        {
          callJs(this.pendingCallback, "{'retcode' : 0}");
        }
        else
        {
          // Failure reports the activity's retCode, or -1 when no intent came back.
          int retCode = intent == null ? -1 : intent.getIntExtra("retCode", -1);
          callJs(this.pendingCallback, "{'retcode' : " + retCode + "}");
        }
      }
    }
    else if ((requestCode != 8) && (requestCode != 9))
    {
      // Codes 8 and 9 skip this block and go to the final branch. Codes 10, 11 and 12 are handled
      // here.
      if (requestCode == 10)
      {
        if ((resultCode == Activity.RESULT_OK) && (intent != null))
        {
          // A successful gift send is passed to TroopGiftUtil and reported as a "send_page" flower
          // event for the group.
          TroopGiftUtil.onSendGiftResult(this.mRuntime.getActivity(), intent, null);
          reportFlowerEvent(intent.getStringExtra("troop_uin"), "send_page");
        }
      }
      else if (requestCode == 11)
      {
        String callback = null;
        boolean isOpenApi = false;
        if (intent != null)
        {
          callback = intent.getStringExtra("callback");
          isOpenApi = intent.getBooleanExtra("isOpenApi", false);
        }
        // The callback in the returned intent takes priority. When it is absent, the stored
        // groupOrgCallback and groupOrgOpenApi are used, and if neither gives a target the method
        // returns with the fields unchanged.
        if (TextUtils.isEmpty(callback))
        {
          callback = this.groupOrgCallback;
          isOpenApi = this.groupOrgOpenApi;
          if ((TextUtils.isEmpty(callback)) && (!isOpenApi))
          {
            if (QLog.isColorLevel()) {
              QLog.w("UiApiPlugin", 2, "groupOrganizationView no callback");
            }
            return;
          }
        }
        // The stored fields are cleared before answering, so each stored request is answered once.
        this.groupOrgCallback = null;
        this.groupOrgOpenApi = false;
        // No intent answers {ret:4}, by open API with code -100 or through the named callback.
        if (intent == null)
        {
          if (QLog.isColorLevel()) {
            QLog.w("UiApiPlugin", 2, "groupOrganization result intent=null");
          }
          if (isOpenApi) {
            callJs4OpenApiIfNeeded("groupOrganizationView", -100, "{ret:4}");
          } else {
            callJs(callback, "{ret:4}");
          }
        }
        else
        {
          try
          {
            JSONObject result = new JSONObject();
            // ret defaults to 5, and errMsg is added only when non-empty.
            int ret = intent.getIntExtra("ret", 5);
            result.put("ret", ret);
            String errMsg = intent.getStringExtra("errMsg");
            if (!TextUtils.isEmpty(errMsg)) {
              result.put("errMsg", errMsg);
            }
            // Success adds the returned openIds as openIDArr.
            if (ret == 0)
            {
              String[] openIds = intent.getStringArrayExtra("result");
              JSONArray openIdArray = new JSONArray();
              for (String openId : openIds) {
                openIdArray.put(openId);
              }
              result.put("openIDArr", openIdArray);
            }
            if (isOpenApi) {
              // Open API callers get code 0 on success and -100 otherwise, with the same JSON
              // either way.
              callJs4OpenApiIfNeeded("groupOrganizationView", ret == 0 ? 0 : -100, result.toString());
            } else {
              callJs(callback, result.toString());
            }
          }
          catch (JSONException e)
          {
            if (QLog.isColorLevel()) {
              QLog.w("UiApiPlugin", 2, "groupOrganization error", e);
            }
            if (isOpenApi) {
              callJs4OpenApiIfNeeded("groupOrganizationView", -100, "{ret:4}");
            } else {
              callJs(callback, "{ret:4}");
            }
          }
        }
      }
      else if (requestCode == 12)
      {
        int groupOption = intent.getIntExtra("cGroupOption", -1);
        String groupCode = intent.getStringExtra("troop_uin");
        int joinType;
        // A fee setting reports joinType 4. Otherwise cGroupOption maps 1 to 0, 2 to 1, 3 to 5, 4
        // to 3 and 5 to 2; for example, option 3 reports 5, and any other value reports -1.
        if (intent.getBooleanExtra("isSetFee", false))
        {
          joinType = 4;
        }
        else
        {
          switch (groupOption)
          {
          case 1:
            joinType = 0;
            break;
          case 2:
            joinType = 1;
            break;
          case 3:
            joinType = 5;
            break;
          case 4:
            joinType = 3;
            break;
          case 5:
            joinType = 2;
            break;
          default:
            joinType = -1;
            break;
          }
        }
        JSONObject result = new JSONObject();
        try
        {
          result.put("gc", groupCode);
          result.put("ret", 0);
          result.put("joinType", joinType);
        }
        catch (JSONException e)
        {
          e.printStackTrace();
        }
        // Always answers ret 0 with the mapped type, even when joinType is -1.
        callJs(this.joinTypeCallback, result.toString());
      }
    }
    else if ((resultCode == Activity.RESULT_OK) && (intent != null))
    {
      // Codes 8 and 9 answer "{}" to the intent's own callback, and only when the screen reports
      // that its data changed.
      boolean dataChanged = intent.getBooleanExtra("key_troop_fee_notify_js_data_changed", false);
      String callback = intent.getStringExtra("callback");
      if (dataChanged) {
        callJs(callback, "{}");
      }
    }
  }
  
  /**
   * Only the close button reacts: it finishes the hosting activity.
   */
  @Override
  public void onClick(View view)
  {
    if (view == this.closeButton)
    {
      Activity activity = this.mRuntime.getActivity();
      if (activity != null) {
        activity.finish();
      }
    }
  }
  
  /**
   * A cancelled sheet reports code "1" with actionButtonCount. With no onclick callback, the open
   * API listener gets that count instead.
   */
  @Override
  public void onCancel(DialogInterface dialog)
  {
    if (!TextUtils.isEmpty(this.actionSheetCallback))
    {
      callJs(this.actionSheetCallback, "1", Integer.toString(this.actionButtonCount));
      return;
    }
    callJs4OpenApiIfNeeded("showActionSheet", 0, Integer.toString(this.actionButtonCount));
  }
  
  /**
   * Undoes onActivityReady and onCreate: it unregisters the receiver if it was registered,
   * dismisses a showing sheet, unbinds the troop client, and removes the IPC observer before the
   * base cleanup.
   */
  @Override
  protected void onDestroy()
  {
    Activity activity = this.mRuntime.getActivity();
    if ((activity != null) && (this.receiverRegistered))
    {
      activity.unregisterReceiver(this.closeWebViewsReceiver);
      this.receiverRegistered = false;
    }
    if ((this.actionSheet != null) && (this.actionSheet.isShowing())) {
      this.actionSheet.dismiss();
    }
    if (this.troopApiClient != null) {
      this.troopApiClient.unbind();
    }
    WebIPCOperator.getInstance().unregisterObserver(this.remoteRespObserver);
    super.onDestroy();
  }
  
  /**
   * Reports exactly as onCancel does: code "1" and the button count, or the open API listener when
   * there is no callback.
   */
  @Override
  public void onDismiss()
  {
    if (!TextUtils.isEmpty(this.actionSheetCallback))
    {
      callJs(this.actionSheetCallback, "1", Integer.toString(this.actionButtonCount));
      return;
    }
    callJs4OpenApiIfNeeded("showActionSheet", 0, Integer.toString(this.actionButtonCount));
  }
  
  /**
   * Reports the tapped index. With close "X" and items [a, b], tapping "X" gives ("2", "0") and
   * tapping b gives ("0", "2").
   */
  @Override
  public void OnClick(View view, int which)
  {
    if (!TextUtils.isEmpty(this.actionSheetCallback))
    {
      if ((this.hasCloseAction) && (which == 0)) {
        callJs(this.actionSheetCallback, "2", Integer.toString(which));
      } else {
        callJs(this.actionSheetCallback, "0", Integer.toString(which));
      }
    }
    else
    {
      callJs4OpenApiIfNeeded("showActionSheet", 0, Integer.toString(which));
    }
    // The sheet is dismissed after the report in every case.
    this.actionSheet.dismiss();
  }
  
  /**
   * Sets two right-side icons: iconID2 on the title bar's existing right image, and iconID1 on an
   * extra icon placed to its left. Each has its own callback and accessibility text, and the host
   * must have a web view fragment.
   */
  public void setDoubleRightButtons(JSONObject json)
  {
    if (json == null) {
      return;
    }
    Activity activity = this.mRuntime.getActivity();
    WebViewFragment fragment = this.mRuntime.getWebViewFragment();
    if (fragment == null)
    {
      QLog.e("UiApiPlugin", 1, "setDoubleRightButton, not support " + activity);
      return;
    }
    String iconId1 = json.optString("iconID1");
    json.optString("schemeType1");
    String callback1 = json.optString("_sharedCallbackID1");
    String voiceStr1 = json.optString("voiceStr1");
    String iconId2 = json.optString("iconID2");
    json.optString("schemeType2");
    String callback2 = json.optString("_sharedCallbackID2");
    String voiceStr2 = json.optString("voiceStr2");
    fragment.titleBarUI.rightViewImg.setVisibility(View.VISIBLE);
    SwiftBrowserUIStyleHandler uiStyleHandler = (SwiftBrowserUIStyleHandler) super.getBrowserComponent(2);
    boolean useDefaultIcon;
    // The default icon variants are used only when the style handler asks for them and the current
    // theme id is not "1000".
    if ((uiStyleHandler != null) && (uiStyleHandler.uiConfig.useDefaultNavIcon) && (!"1000".equals(ThemeUtil.getCurrentThemeId()))) {
      useDefaultIcon = true;
    } else {
      useDefaultIcon = false;
    }
    // The resource is kept in rightIconRes so that setWebViewBehavior can repaint it when the icon
    // style changes.
    this.rightIconRes = getIconResource(iconId2, useDefaultIcon);
    if (uiStyleHandler != null) {
      uiStyleHandler.setNavIcon(fragment.titleBarUI.rightViewImg, false, this.rightIconRes, this.rightIconRes);
    } else {
      fragment.titleBarUI.rightViewImg.setImageResource(this.rightIconRes);
    }
    fragment.titleBarUI.rightViewImg.setContentDescription(voiceStr2);
    fragment.titleBarUI.rightViewImg.setOnClickListener(new FirstRightIconClickListener(this, activity, iconId2, callback2));
    RelativeLayout titleBar = (RelativeLayout) activity.findViewById(2131297254);
    // A second call removes the existing extra icon and adds it again, so it never appears twice.
    if (this.secondRightIcon != null)
    {
      titleBar.removeView(this.secondRightIcon);
    }
    else
    {
      this.secondRightIcon = new ImageView(activity);
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      // Placed to the left of the title bar's right view, centred vertically, with a 10 dp right
      // margin.
      params.addRule(RelativeLayout.LEFT_OF, 2131296882);
      params.addRule(RelativeLayout.CENTER_VERTICAL);
      params.rightMargin = DisplayUtil.dip2px(activity.getApplicationContext(), 10.0F);
      this.secondRightIcon.setLayoutParams(params);
    }
    // An unknown iconID1 gives -1 from getIconResource, and that value is set as the resource.
    this.secondRightIconRes = getIconResource(iconId1, useDefaultIcon);
    if (uiStyleHandler != null) {
      uiStyleHandler.setNavIcon(this.secondRightIcon, false, this.secondRightIconRes, this.secondRightIconRes);
    } else {
      this.secondRightIcon.setImageResource(this.secondRightIconRes);
    }
    this.secondRightIcon.setContentDescription(voiceStr1);
    this.secondRightIcon.setVisibility(View.VISIBLE);
    this.secondRightIcon.setOnClickListener(new SecondRightIconClickListener(this, activity, iconId1, callback1));
    titleBar.addView(this.secondRightIcon);
  }
  
  /**
   * Called from the double right icon listeners. "my_emoji_clk" opens the emoticon screen only for
   * icon "11", passing chat extras from the current intent; any other callback is run on the page.
   */
  public void handleDoubleRightBtnClick(Activity activity, String iconId, String callback)
  {
    if (!TextUtils.isEmpty(callback))
    {
      if ("my_emoji_clk".equals(callback))
      {
        if (("11".equals(iconId)) && (activity != null))
        {
          Intent sourceIntent = activity.getIntent();
          Intent intent = new Intent(activity, EmosmActivity.class);
          intent.putExtra("key_emojimall_detail_chat_type", sourceIntent.getIntExtra("key_emojimall_detail_chat_type", -1));
          intent.putExtra("key_emojimall_detail_chat_uin", sourceIntent.getStringExtra("key_emojimall_detail_chat_uin"));
          intent.putExtra("emojimall_src", sourceIntent.getIntExtra("emojimall_src", 1));
          activity.startActivity(intent);
        }
        else
        {
          QLog.e("UiApiPlugin", 1, "handleDoubleRightBtnClickEvent, my_emoji_clk, activity = null or iconid != my dressup");
        }
      }
      else
      {
        callJs(callback, "");
      }
    }
    else
    {
      QLog.e("UiApiPlugin", 1, "handleDoubleRightBtnClickEvent, callback null, iconId=" + iconId);
    }
    // Icon "10" is reported as a click whatever happened with the callback.
    if ("10".equals(iconId)) {
      ReportController.reportClickEvent(null, "CliOper", "", "", "ep_mall", "Clk_ep_search", 0, 0, "", "", "", "");
    }
  }
  
  /**
   * Maps icon ids "1" to "11" to drawables; "3", "4", "7" and "8" have default and themed
   * variants. "6" and unknown ids give -1.
   */
  public int getIconResource(String iconId, boolean useDefaultIcon)
  {
    int resId = -1;
    if ("1".equals(iconId)) {
      resId = 2130840073;
    } else if ("2".equals(iconId)) {
      resId = 2130840072;
    } else if ("3".equals(iconId)) {
      resId = useDefaultIcon ? 2130838704 : 2130838703;
    } else if ("4".equals(iconId)) {
      resId = useDefaultIcon ? 2130838289 : 2130838270;
    } else if ("5".equals(iconId)) {
      resId = 2130840111;
    } else if ("7".equals(iconId)) {
      resId = useDefaultIcon ? 2130839487 : 2130839490;
    } else if ("8".equals(iconId)) {
      resId = useDefaultIcon ? 2130843750 : 2130843754;
    } else if ("9".equals(iconId)) {
      resId = 2130837946;
    } else if ("10".equals(iconId)) {
      resId = 2130843806;
    } else if ("11".equals(iconId)) {
      resId = 2130843805;
    }
    return resId;
  }
  
  /**
   * Sets the left title text when "title" is non-empty, on the fragment's left view or on a left
   * view found by id. In both cases it then stores "callback" as the close callback.
   */
  public void setTitleBarText(JSONObject json)
  {
    Activity activity = this.mRuntime.getActivity();
    if ((activity == null) || (activity.isFinishing()) || (json == null)) {
      return;
    }
    String title = json.optString("title");
    if (!TextUtils.isEmpty(title))
    {
      WebUiBaseInterface uiInterface = this.mRuntime.getWebUiBaseInterface(this.mRuntime.getActivity());
      if ((uiInterface instanceof WebViewFragment))
      {
        WebViewFragment fragment = (WebViewFragment) uiInterface;
        if ((fragment.titleBarUI != null) && (fragment.titleBarUI.leftView != null)) {
          fragment.titleBarUI.leftView.setText(title);
        }
      }
      else
      {
        TextView leftView = (TextView) activity.findViewById(2131297260);
        if (leftView != null) {
          leftView.setText(title);
        }
      }
    }
    // An empty or missing callback clears the close handler, so setLeftButton without a callback
    // restores the default back behaviour.
    this.closeCallback = json.optString("callback");
  }
  
  /**
   * A null-safe wrapper that lets the "right" part of setTitleButtons be missing.
   */
  public void setRightButton(JSONObject json, JsBridgeListener listener)
  {
    if (json == null) {
      return;
    }
    setTitleBarButton(json, listener, null);
  }
  
  /**
   * Shows, updates or removes an extra right icon with a red dot. Only businessId 1 has a drawable
   * and a click callback; other ids give a null drawable.
   */
  public void updateSecondRightButton(int businessId, boolean showRedDot, boolean visible, String callback)
  {
    Drawable drawable = null;
    RightIconClickListener clickListener = null;
    BaseApplication context = BaseApplicationImpl.getContext();
    Activity activity = this.mRuntime.getActivity();
    if ((activity == null) || (activity.isFinishing())) {
      return;
    }
    RelativeLayout titleBar = (RelativeLayout) activity.findViewById(2131297254);
    switch (businessId)
    {
    case 1:
      drawable = activity.getResources().getDrawable(2130841251);
      if (!TextUtils.isEmpty(callback)) {
        clickListener = new RightIconClickListener(this, callback);
      }
      break;
    default:
      break;
    }
    if (this.rightIcon != null)
    {
      // On an existing icon, visible false drops both references, so the next visible call builds
      // new views. Otherwise the dot follows showRedDot and the drawable and listener are
      // replaced.
      if (!visible)
      {
        titleBar.removeView(this.rightIcon);
        this.rightIcon = null;
        this.redDotIcon = null;
      }
      else if (this.redDotIcon != null)
      {
        if (showRedDot) {
          this.redDotIcon.setVisibility(View.VISIBLE);
        } else {
          this.redDotIcon.setVisibility(View.GONE);
        }
        this.rightIcon.setImageDrawable(drawable);
        this.rightIcon.setOnClickListener(clickListener);
        this.rightIcon.invalidate();
      }
    }
    else
    {
      // First build: the icon is centred in a 36 dp container, with an 8 dp dot at the top right,
      // 4 dp in from the edge.
      this.redDotIcon = new ImageView(activity);
      this.redDotIcon.setImageDrawable(activity.getResources().getDrawable(2130843886));
      this.rightIcon = new ImageView(activity);
      this.rightIcon.setImageDrawable(drawable);
      this.rightIcon.setOnClickListener(clickListener);
      RelativeLayout container = new RelativeLayout(activity);
      RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      iconParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
      container.addView(this.rightIcon, iconParams);
      RelativeLayout.LayoutParams redDotParams = new RelativeLayout.LayoutParams(DisplayUtil.dip2px(context, 8.0F), DisplayUtil.dip2px(context, 8.0F));
      redDotParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
      redDotParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
      redDotParams.setMargins(0, DisplayUtil.dip2px(context, 4.0F), DisplayUtil.dip2px(context, 4.0F), 0);
      container.addView(this.redDotIcon, redDotParams);
      RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(DisplayUtil.dip2px(context, 36.0F), DisplayUtil.dip2px(context, 36.0F));
      // The container sits left of the same title bar view used by the close button and the extra
      // icon, with a 4 dp right margin.
      containerParams.addRule(RelativeLayout.LEFT_OF, 2131296882);
      containerParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
      containerParams.setMargins(0, 0, DisplayUtil.dip2px(context, 4.0F), 0);
      // Without a title bar the views are built but never added, and the fields still hold them.
      if (titleBar != null) {
        titleBar.addView(container, containerParams);
      }
    }
  }
  
  /**
   * Builds a JSON answer and leaves out any null part. ("0", null, null, "e") gives
   * {"result":"0","extras":"e"}. If building fails, a fixed error JSON is returned.
   */
  public static String buildCallbackResult(String result, String resultData, String message, String extras)
  {
    try
    {
      JSONObject json = new JSONObject();
      json.put("result", result);
      if (resultData != null) {
        json.put("resultData", resultData);
      }
      if (message != null) {
        json.put("message", message);
      }
      if (extras != null) {
        json.put("extras", extras);
      }
      return json.toString();
    }
    catch (JSONException e)
    {
      if (QLog.isColorLevel()) {
        QLog.d("UiApiPlugin", 2, "getCallBackResult json error!");
      }
      return "{\"result\":\"-1\",\"message\":\"getCallBackResult json error!\"}";
    }
  }
  
  /**
   * Builds a launcher intent that opens ShortcutGuideActivity with the given url and source.
   */
  public static Intent buildShortcutIntent(Context context, Map params, String url, String from)
  {
    Intent intent = new Intent("android.intent.action.MAIN");
    intent.setClassName(context, ShortcutGuideActivity.class.getName());
    intent.addCategory("android.intent.category.LAUNCHER");
    intent.putExtra("from", from);
    intent.putExtra("url", url);
    return intent;
  }
  
  /**
   * Installs a launcher shortcut for the intent and returns false when no icon can be made.
   * Without iconUrl a bundled drawable is used; otherwise the bytes are downloaded first, and the
   * caller's thread waits for that.
   */
  public static boolean createShortcut(Context context, Intent intent, String name, String iconUrl)
  {
    Bitmap bitmap;
    if (TextUtils.isEmpty(iconUrl))
    {
      try
      {
        bitmap = BitmapFactory.decodeResource(context.getResources(), 2130838713);
      }
      catch (OutOfMemoryError e)
      {
        if (QLog.isColorLevel()) {
          QLog.d("UiApiPlugin", 2, QLog.getStackTraceString(e));
        }
        bitmap = null;
      }
    }
    else
    {
      byte[] data;
      try
      {
        data = HttpUtil.openUrlForByte(context, iconUrl, "GET", null, null);
      }
      catch (IOException e)
      {
        if (QLog.isColorLevel()) {
          QLog.d("UiApiPlugin", 2, QLog.getStackTraceString(e));
        }
        data = null;
      }
      // A failed download returns false before decoding.
      if (data == null) {
        return false;
      }
      try
      {
        bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
      }
      catch (OutOfMemoryError e)
      {
        if (QLog.isColorLevel()) {
          QLog.d("UiApiPlugin", 2, QLog.getStackTraceString(e));
        }
        bitmap = null;
      }
    }
    if (bitmap == null)
    {
      if (QLog.isColorLevel()) {
        QLog.d("UiApiPlugin", 2, "createShortcut.failed, icon is null.");
      }
      return false;
    }
    Intent shortcutIntent = new Intent();
    // The device adapter may adjust the target intent before it is wrapped in the shortcut
    // request.
    KapalaiAdapterUtil.getInstance().adaptShortcutIntent(intent);
    shortcutIntent.putExtra("android.intent.extra.shortcut.INTENT", intent);
    shortcutIntent.putExtra("android.intent.extra.shortcut.NAME", name);
    if (bitmap != null)
    {
      int iconSize = DisplayUtil.getLauncherIconSize(context);
      // The icon is rescaled to the launcher's icon size when its width differs: a 192 px icon
      // with a 144 px launcher size becomes 144 by 144.
      if (iconSize != bitmap.getWidth())
      {
        if (!MobileIssueSettings.useCreateScaledBitmap) {
          bitmap = KapalaiAdapterUtil.getInstance().scaleShortcutIcon(bitmap, iconSize);
        } else {
          bitmap = Bitmap.createScaledBitmap(bitmap, iconSize, iconSize, false);
        }
      }
      shortcutIntent.putExtra("android.intent.extra.shortcut.ICON", bitmap);
    }
    // "duplicate" false asks the launcher not to add a second shortcut with the same name.
    shortcutIntent.putExtra("duplicate", false);
    shortcutIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
    // Sent as an ordered broadcast to the legacy INSTALL_SHORTCUT action, with no permission
    // required.
    context.sendOrderedBroadcast(shortcutIntent, null);
    if (QLog.isColorLevel()) {
      QLog.d("UiApiPlugin", 2, "createShortcut.finish.");
    }
    return true;
  }
  
  /**
   * Shows or hides a close text button in the title bar. A request for the state already recorded
   * does nothing, and the button is built only the first time it is shown.
   */
  public void setCloseButtonVisible(boolean visible)
  {
    if (visible != this.closeButtonVisible)
    {
      if (visible)
      {
        if (this.closeButton == null)
        {
          Context context = BaseApplicationImpl.getContext();
          Activity activity = this.mRuntime.getActivity();
          // Returning here leaves closeButtonVisible false, so a later call tries again.
          if ((activity == null) || (activity.isFinishing())) {
            return;
          }
          TextView button = new TextView(activity);
          button.setText(2131366023);
          button.setBackgroundResource(2130844195);
          button.setGravity(Gravity.CENTER);
          button.setIncludeFontPadding(false);
          button.setMaxWidth(DisplayUtil.dip2px(context, 100.0F));
          button.setMinWidth(DisplayUtil.dip2px(context, 52.0F));
          button.setSingleLine();
          button.setTextColor(context.getResources().getColor(2131427943));
          button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0F);
          RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, DisplayUtil.dip2px(context, 36.0F));
          // Placed left of the same title bar view as the other added icons, 36 dp high and
          // between 52 and 100 dp wide.
          params.addRule(RelativeLayout.LEFT_OF, 2131296882);
          params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
          // The plugin itself handles the click, and onClick finishes the activity.
          button.setOnClickListener(this);
          RelativeLayout titleBar = (RelativeLayout) activity.findViewById(2131297254);
          if (titleBar != null) {
            titleBar.addView(button, params);
          }
          this.closeButton = button;
        }
        else
        {
          this.closeButton.setVisibility(View.VISIBLE);
        }
        this.closeButtonVisible = true;
      }
      else
      {
        if (this.closeButton != null) {
          this.closeButton.setVisibility(View.GONE);
        }
        this.closeButtonVisible = false;
      }
    }
  }
  
  /**
   * Runs the group action named by operation and returns true when it is one of the known actions.
   * "g_appstore_myapp" needs no group; the others need a group number made only of digits.
   */
  public boolean handleGroupAction(String groupUin, String operation)
  {
    boolean handled = false;
    if (!TextUtils.isEmpty(operation))
    {
      if (operation.equals("g_appstore_myapp"))
      {
        Intent intent = new Intent();
        TroopProxyActivity.openMyApps(this.mRuntime.getActivity(), intent);
        handled = true;
      }
      else if ((!TextUtils.isEmpty(groupUin)) && (groupUin.matches("\\d+")))
      {
        if (operation.equals("g_flower"))
        {
          // Request code 10 reports the send result. The open itself is reported as an "exp"
          // flower event.
          startActivityForResult(TroopGiftUtil.getSendGiftIntent(this.mRuntime.getActivity(), groupUin, "web"), (byte) 10);
          reportFlowerEvent(groupUin, "exp");
          handled = true;
        }
        else if (operation.equals("g_proceeding"))
        {
          // "g_proceeding" counts as handled without doing anything, which keeps openActionURL
          // from opening the URL as a web page.
          handled = true;
        }
        else if (operation.equals("g_homework"))
        {
          if (this.troopApiClient == null)
          {
            this.troopApiClient = TroopMemberApiClient.getInstance();
            this.troopApiClient.bind();
          }
          // "g_homework" and "g_troop_reward" go through the lazily bound troop client.
          this.troopApiClient.openTroopApp(groupUin, operation);
          handled = true;
        }
        else if (operation.equals("g_org"))
        {
          // Opens the group organisation screen through an mqqapi URI with the group number as
          // troopUin.
          String orgUrl = "mqqapi://group/openOrg?troopUin=" + groupUin;
          Intent intent = new Intent();
          intent.setData(Uri.parse(orgUrl));
          intent.setAction("android.intent.action.VIEW");
          this.mRuntime.getActivity().startActivity(intent);
          handled = true;
        }
        else if (operation.equals("g_topic"))
        {
          if (QLog.isColorLevel()) {
            QLog.d("UiApiPlugin", 2, "g_topic ---------------");
          }
          // Like g_proceeding, "g_topic" only logs and reports the action as handled.
          handled = true;
        }
        else if (operation.equals("g_approval"))
        {
          Intent intent = new Intent();
          intent.putExtra("ApprovalOpenParams.opentype", 1);
          intent.putExtra("ApprovalOpenParams.fromuin", groupUin);
          // Launches the approval sessions screen through the plugin helper, with open type 1 and
          // the group as the source uin.
          DingdongPluginHelper.launchPluginActivity(this.mRuntime.getActivity(), "com.dingdong.business.approval.activity.ApprovalSessionsActivity", intent, -1);
          handled = true;
        }
        else if (operation.equals("g_troop_reward"))
        {
          if (this.troopApiClient == null)
          {
            this.troopApiClient = TroopMemberApiClient.getInstance();
            this.troopApiClient.bind();
          }
          this.troopApiClient.openTroopApp(groupUin, operation);
          handled = true;
        }
      }
    }
    return handled;
  }
  
  /**
   * Opens url in a new browser page, styled by options. It needs a url and an options object with
   * "style"; JSON errors are ignored silently.
   */
  public void openWebUrl(String json, boolean optionsInArgs)
  {
    Activity activity = this.mRuntime.getActivity();
    if ((activity == null) || (this.mRuntime.getWebView() == null)) {
      return;
    }
    try
    {
      JSONObject args = new JSONObject(json);
      String targetUrl = args.optString("url");
      JSONObject options;
      if (optionsInArgs) {
        options = args;
      } else {
        options = args.optJSONObject("options");
      }
      if ((TextUtils.isEmpty(targetUrl)) || (options == null) || (!options.has("style"))) {
        return;
      }
      Bundle extras = null;
      // Carries over the current intent's extras, except from the article detail activity named
      // here, so the new page keeps the host's settings.
      if (!activity.getClass().getName().equalsIgnoreCase("com.tencent.qqreadinjoy.detailspage.ReadInJoyArticleDetailActivity")) {
        extras = activity.getIntent().getExtras();
      }
      if (extras == null)
      {
        extras = new Bundle();
      }
      else
      {
        // Per-page keys are removed so the new page does not inherit the old title, post data,
        // options or title mode. The page open time is refreshed only when the key was already
        // present.
        extras.remove("title");
        extras.remove("leftViewText");
        extras.remove("post_data");
        extras.remove("options");
        extras.remove("isOpeningQunApp");
        extras.remove("isTransparentTitleAndClickable");
        if (extras.containsKey("startOpenPageTime")) {
          extras.putLong("startOpenPageTime", System.currentTimeMillis());
        }
      }
      int style = options.optInt("style");
      // is_native defaults to true. The plugin jump manager may then open a native view for the
      // URL, and in that case nothing else runs.
      if (Boolean.valueOf(args.optBoolean("is_native", true)))
      {
        PluginJumpManager.getInstance().updateConfig(this.mRuntime.getAppInterface());
        PluginJumpManager.getInstance().loadConfig();
        if (activity instanceof mqq.app.BaseActivity ? PluginJumpManager.getInstance().openView((mqq.app.BaseActivity) activity, targetUrl, String.valueOf(style)) : PluginJumpManager.getInstance().openView((BaseActivity) activity, targetUrl, String.valueOf(style))) {
          return;
        }
      }
      // Style 0 shows "more" and hides the operation bar; 1 hides both; 2 shows both and clears
      // webStyle; 3 hides "more", shows the bar and clears webStyle.
      switch (style)
      {
      case 0:
        extras.putBoolean("hide_more_button", false);
        extras.putBoolean("hide_operation_bar", true);
        break;
      case 1:
        extras.putBoolean("hide_more_button", true);
        extras.putBoolean("hide_operation_bar", true);
        break;
      case 2:
        extras.putBoolean("hide_more_button", false);
        extras.putBoolean("hide_operation_bar", false);
        extras.putString("webStyle", "");
        break;
      case 3:
        extras.putBoolean("hide_more_button", true);
        extras.putBoolean("hide_operation_bar", false);
        extras.putString("webStyle", "");
        break;
      default:
        break;
      }
      // navigationBarStyle 1 asks for a transparent, clickable title bar.
      switch (options.optInt("navigationBarStyle"))
      {
      case 1:
        extras.putBoolean("isTransparentTitleAndClickable", true);
        break;
      default:
        break;
      }
      // target 1 adds articalChannelId 0 on the two branches that read it.
      int target = options.optInt("target");
      if (activity.getClass().getName().equalsIgnoreCase("com.tencent.qqreadinjoy.detailspage.ReadInJoyArticleDetailActivity"))
      {
        // The article detail host is a plugin activity, so the intent is built on its outer
        // activity. All named hosts start the normal browser with request code 100.
        Intent intent = new Intent(((BasePluginActivity) activity).getOutActivity(), QQBrowserActivity.class);
        intent.putExtras(extras);
        intent.putExtra("url", targetUrl);
        intent.setFlags(0);
        if (target == 1) {
          intent.putExtra("articalChannelId", 0);
        }
        activity.startActivityForResult(intent, 100);
      }
      else if (activity.getClass().getName().equalsIgnoreCase("com.tencent.mobileqq.activity.QQVasH5PayBrowserActivity"))
      {
        Intent intent = new Intent(activity, QQBrowserActivity.class);
        intent.putExtras(extras);
        intent.putExtra("url", targetUrl);
        intent.setFlags(0);
        activity.startActivityForResult(intent, 100);
      }
      else if (activity.getClass().getName().equalsIgnoreCase("com.tencent.mobileqq.activity.QQH5BrowserActivity"))
      {
        Intent intent = new Intent(activity, QQBrowserActivity.class);
        intent.putExtras(extras);
        intent.putExtra("url", targetUrl);
        intent.setFlags(0);
        activity.startActivityForResult(intent, 100);
      }
      else if (activity.getClass().getName().equalsIgnoreCase("com.tencent.biz.pubaccount.Advertisement.activity.PublicAccountAdvertisementActivity"))
      {
        Intent intent = new Intent(activity, QQBrowserActivity.class);
        // The advertisement host also drops its full-screen and transparent-title flags.
        extras.remove("isFullScreen");
        extras.remove("isTransparentTitle");
        intent.putExtras(extras);
        intent.putExtra("url", targetUrl);
        intent.setFlags(0);
        activity.startActivityForResult(intent, 100);
      }
      else
      {
        Intent intent;
        // Otherwise, useQQBrowser forces the normal browser, the two named host types get their
        // own targets, and any other host opens another instance of its own class.
        if (options.optBoolean("useQQBrowser", false))
        {
          intent = new Intent(activity, QQBrowserActivity.class);
        }
        else if (activity instanceof QzoneJumpQBrowserInterface)
        {
          intent = new Intent(BaseApplicationImpl.getContext(), QQBrowserActivity.class);
        }
        else if (activity instanceof EcshopWebActivity)
        {
          intent = new Intent(activity, BusinessBrowser.class);
          intent.putExtra("jump_from", 2);
        }
        else
        {
          intent = new Intent(activity, activity.getClass());
        }
        // Group app pages also pass appid, extraParams as a string, and the group number from
        // extraParams "gc".
        if (options.optBoolean("isOpeningQunApp"))
        {
          extras.putBoolean("isOpeningQunApp", options.optBoolean("isOpeningQunApp"));
          extras.putInt("appid", options.optInt("appid"));
          JSONObject extraParams = options.optJSONObject("extraParams");
          if (extraParams != null)
          {
            extras.putString("extraParams", extraParams.toString());
            extras.putInt("troopid", extraParams.optInt("gc"));
          }
        }
        intent.putExtra("startOpenPageTime", System.currentTimeMillis());
        intent.putExtras(extras);
        intent.putExtra("url", targetUrl);
        intent.setFlags(0);
        if (target == 1) {
          intent.putExtra("articalChannelId", 0);
        }
        activity.startActivityForResult(intent, 100);
      }
      // animation 1 turns off the transition, and 2 uses a custom enter animation.
      switch (options.optInt("animation"))
      {
      case 1:
        activity.overridePendingTransition(0, 0);
        break;
      case 2:
        activity.overridePendingTransition(2130968746, 0);
        break;
      default:
        break;
      }
    }
    catch (JSONException e) {}
  }

  /**
   * Slides the title bar up out of view or back down, using the titleBarHidden flag so that each
   * state is animated only once.
   */
  public void setTitleBarHidden(boolean hide, int duration)
  {
    Activity activity = this.mRuntime.getActivity();
    if ((activity == null) || (activity.isFinishing())) {
      return;
    }
    View titleBar = activity.findViewById(2131297254);
    if (titleBar == null) {
      return;
    }
    // Immersive hosts add the status bar height to the distance: a 96 px bar plus a 72 px status
    // bar moves 168 px.
    int statusBarHeight = ImmersiveUtils.isSupporImmersive() == 1 ? ImmersiveUtils.getStatusBarHeight(activity) + 0 : 0;
    // MeasureSpec mode 0 is UNSPECIFIED, so this yields the bar's natural height even while the
    // bar is hidden.
    titleBar.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
    int height = statusBarHeight + titleBar.getMeasuredHeight();
    if ((!this.titleBarHidden) && (hide))
    {
      TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, 0.0F, -height);
      animation.setDuration(duration);
      animation.setInterpolator(new LinearInterpolator());
      animation.setFillAfter(true);
      // The listener receives the bar's final top and bottom after the move, and fill-after keeps
      // the bar at the end position.
      int top = titleBar.getTop() - height;
      int bottom = titleBar.getBottom() - height;
      animation.setAnimationListener(new TitleBarHideAnimationListener(this, titleBar, top, bottom));
      titleBar.startAnimation(animation);
      this.titleBarHidden = true;
    }
    else if ((this.titleBarHidden) && (!hide))
    {
      TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, -height, 0.0F);
      animation.setDuration(duration);
      animation.setInterpolator(new LinearInterpolator());
      animation.setFillAfter(true);
      int top = titleBar.getTop() + height;
      int bottom = height + titleBar.getBottom();
      animation.setAnimationListener(new TitleBarShowAnimationListener(this, titleBar, top, bottom));
      // The bar is made visible before the slide back so the animation can be seen.
      titleBar.setVisibility(View.VISIBLE);
      titleBar.startAnimation(animation);
      this.titleBarHidden = false;
    }
  }
  
  /**
   * Sets the right title bar button from iconID, title, callback, color, hidden and cornerID.
   * AbsBaseWebViewActivity hosts handle it themselves; other hosts go through the title bar or
   * article UI interface, and other hosts ignore it.
   */
  public void setTitleBarButton(JSONObject json, JsBridgeListener listener, View.OnClickListener clickListener)
  {
    Activity activity = this.mRuntime.getActivity();
    if (activity == null) {
      return;
    }
    int iconId = json.optInt("iconID");
    String title = json.optString("title");
    String callback = json.optString("callback");
    String color = json.optString("color");
    boolean hidden = json.optBoolean("hidden");
    int cornerId = json.optInt("cornerID");
    if ((activity instanceof AbsBaseWebViewActivity))
    {
      // Only this host path applies navIconUseDefault before setting the button.
      int navIconUseDefault = json.optInt("navIconUseDefault", -1);
      if (navIconUseDefault >= 0)
      {
        SwiftBrowserUIStyleHandler uiStyleHandler = (SwiftBrowserUIStyleHandler) super.getBrowserComponent(2);
        if (uiStyleHandler != null) {
          uiStyleHandler.uiConfig.useDefaultNavIcon = (1 == navIconUseDefault);
        }
      }
      ((AbsBaseWebViewActivity) activity).setRightButton(callback, title, color, hidden, iconId, cornerId, listener, clickListener);
      return;
    }
    WebUiBaseInterface uiInterface = this.mRuntime.getWebUiBaseInterface(this.mRuntime.getActivity());
    if ((uiInterface != null) && ((uiInterface instanceof WebUiUtils$WebTitleBarInterface))) {
      ((WebUiUtils$WebTitleBarInterface) uiInterface).setRightButton(callback, title, color, hidden, iconId, cornerId, clickListener);
    } else if ((uiInterface != null) && ((uiInterface instanceof WebUiUtils$ReadInJoyUiInterface))) {
      ((WebUiUtils$ReadInJoyUiInterface) uiInterface).setRightButton(callback, title, color, hidden, iconId, cornerId, clickListener);
    }
  }
  
  /**
   * Reads a colour stored as a number or a string. 3368550 stays 0x336699, "#336699" gives
   * 0xFF336699, "red" gives 0xFFFF0000, and an unparseable value gives 0.
   */
  static int parseColor(JSONObject json, String key)
  {
    int color;
    try
    {
      color = json.getInt(key);
    }
    catch (JSONException e)
    {
      try
      {
        color = Color.parseColor(json.getString(key));
      }
      catch (Exception e1)
      {
        color = 0;
      }
    }
    return color;
  }
  
  /**
   * Turns on pull-to-refresh for a web view wrapped in a RefreshView and reports to the open API
   * listener: -100 when there is no web view or activity, 0 otherwise.
   */
  void initPullDown()
  {
    WebView webView = this.mRuntime.getWebView();
    Activity activity = this.mRuntime.getActivity();
    if ((webView == null) || (activity == null) || (activity.isFinishing()))
    {
      callJs4OpenApiIfNeeded("setPullDown", -100, "recode_failed_native_error");
      return;
    }
    View parent = (View) webView.getParent();
    // A web view without a RefreshView parent returns with no report.
    if (!(parent instanceof RefreshView)) {
      return;
    }
    this.refreshView = ((RefreshView) parent);
    // Reset on every call so that no earlier refresh waits for a result.
    this.pullDownWaitingResult = false;
    if (!this.pullDownInitialized)
    {
      this.pullDownBar = activity.findViewById(2131296785);
      if (this.pullDownBar != null) {
        this.pullDownBar.setVisibility(View.GONE);
      }
      this.pullDownInitialized = true;
      this.pullRefreshHeader = this.refreshView.pullRefreshHeader;
      // The first call hides the bar view, stores the header and installs the refresh listener.
      // Later calls only report that setup is already done.
      this.refreshView.setOnRefreshListener(new PullRefreshListener(this));
      callJs4OpenApiIfNeeded("setPullDown", 0, "[]");
      return;
    }
    callJs4OpenApiIfNeeded("setPullDown", 0, "already initPullDown");
  }
  
  /**
   * Shows the bar view again and removes the refresh listener. pullDownInitialized stays true.
   */
  void restorePullDown()
  {
    if (this.pullDownInitialized)
    {
      if (this.pullDownBar != null) {
        this.pullDownBar.setVisibility(View.VISIBLE);
      }
      if (this.refreshView != null) {
        this.refreshView.setOnRefreshListener(null);
      }
    }
  }
  
  /**
   * Asks the server for openIds of the given uins for appId and finishes the activity with ret 4
   * on any input error. Types map 0 to 0, 1 to 1 and 3000 to 2, and uins must parse as base-10
   * longs.
   */
  public static void requestOpenIds(Activity activity, AppInterface app, long appId, String[] uins, int[] uinTypes)
  {
    int length = uins.length;
    // Empty input, arrays of different lengths, or appId -1 end at once with ret 4.
    if ((length == 0) || (length != uinTypes.length) || (appId == -1L))
    {
      activity.setResult(Activity.RESULT_OK, new Intent().putExtra("ret", 4));
      activity.finish();
      return;
    }
    GetOpenidProto$GetOpenidReq request = new GetOpenidProto$GetOpenidReq();
    request.appid.set(appId);
    for (int index = 0; index < length; index++)
    {
      GetOpenidProto$GetOpenidEntry entry = new GetOpenidProto$GetOpenidEntry();
      try
      {
        entry.id.set(Long.parseLong(uins[index], 10));
      }
      catch (NumberFormatException e)
      {
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("ret", 4).putExtra("errMsg", "uin error"));
        activity.finish();
        return;
      }
      int uinType = uinTypes[index];
      if (uinType == 0)
      {
        entry.type.set(0);
      }
      else if (uinType == 1)
      {
        entry.type.set(1);
      }
      else if (uinType == 3000)
      {
        entry.type.set(2);
      }
      else
      {
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("ret", 4).putExtra("errMsg", "uin type error"));
        activity.finish();
        return;
      }
      request.list.add(entry);
    }
    NewIntent intent = new NewIntent(BaseApplicationImpl.getContext(), ProtoServlet.class);
    // Sent without needing a login. OpenIdResultObserver is given the activity, so the reply can
    // set its result.
    intent.setWithouLogin(true);
    intent.putExtra("cmd", "CommCompSvr.get_openid");
    intent.putExtra("data", request.toByteArray());
    intent.setObserver(new OpenIdResultObserver(activity));
    app.startServlet(intent);
  }
  
  /**
   * Returns the outermost non-plugin activity, or null when there is no activity.
   */
  public Context getHostContext()
  {
    Activity activity = this.mRuntime.getActivity();
    // walk out of plugin activities to the hosting activity
    while ((activity != null) && ((activity instanceof BasePluginActivity))) {
      activity = ((BasePluginActivity) activity).getOutActivity();
    }
    return activity;
  }
  
  public void closePopupMenu()
  {
    if ((this.popupMenu != null) && (this.popupMenu.isShowing())) {
      this.popupMenu.dismiss();
    }
  }
  
  /**
   * The title bar button opens the menu through PopupMenuOpener, which holds the same JSON.
   */
  public void setPopupMenu(JSONObject json)
  {
    if (json != null) {
      setTitleBarButton(json, null, new PopupMenuOpener(this, json));
    }
  }
  
  /**
   * Builds the popup menu from json "list" on the first call and drops it below the title bar's
   * right side. Later calls show the cached menu again and ignore the new JSON.
   */
  public void showPopupMenu(JSONObject json)
  {
    List items = new ArrayList<>();
    Activity activity = this.mRuntime.getActivity();
    if (activity == null)
    {
      if (QLog.isColorLevel()) {
        QLog.d("UiApiPlugin", 2, "showPopupMenu: context is null");
      }
      return;
    }
    WebUiBaseInterface uiInterface = this.mRuntime.getWebUiBaseInterface(this.mRuntime.getActivity());
    if ((uiInterface == null) || (!(uiInterface instanceof WebUiUtils$WebTitleBarInterface)))
    {
      if (QLog.isColorLevel()) {
        QLog.d("UiApiPlugin", 2, "showPopupMenu: activity has not implement WebUiMethodInterface");
      }
      return;
    }
    View titleBar = ((WebUiUtils$WebTitleBarInterface) uiInterface).getTitleBarView();
    if (titleBar == null)
    {
      if (QLog.isColorLevel()) {
        QLog.d("UiApiPlugin", 2, "showPopupMenu: Can not get TitleBar");
      }
      return;
    }
    float density = activity.getResources().getDisplayMetrics().density;
    if (this.popupMenu != null)
    {
      if (!this.popupMenu.isShowing()) {
        // The x offset is the bar width minus two dimensions, so the menu lines up with the bar's
        // right edge.
        this.popupMenu.showAsDropDown(titleBar, titleBar.getWidth() - activity.getResources().getDimensionPixelSize(2131558660) - activity.getResources().getDimensionPixelSize(2131558663), activity.getResources().getDimensionPixelSize(2131558664));
      }
      return;
    }
    Drawable defaultDrawable = activity.getResources().getDrawable(2130838385);
    try
    {
      JSONArray list = json.optJSONArray("list");
      if (list == null)
      {
        if (QLog.isColorLevel()) {
          QLog.d("UiApiPlugin", 2, "showPopupMenu: list is null");
        }
        return;
      }
      for (int index = 0; index < list.length(); index++)
      {
        JSONObject itemJson = list.optJSONObject(index);
        PopupMenuDialog$MenuItem menuItem = new PopupMenuDialog$MenuItem();
        // Integer.parseInt throws on a missing or non-numeric id. The catch then ends the loop,
        // and the menu keeps the items read so far.
        menuItem.id = Integer.parseInt(itemJson.optString("id"));
        menuItem.title = itemJson.optString("itemContent");
        menuItem.contentDescription = menuItem.title;
        menuItem.iconId = 2130844269;
        String itemUrl = itemJson.optString("itemUrl");
        if (!TextUtils.isEmpty(itemUrl))
        {
          URLDrawable$URLDrawableOptions options = URLDrawable$URLDrawableOptions.obtain();
          // The icon is requested at 71 by 94 dp, 213 by 282 px at density 3. The default drawable
          // shows while loading and on failure.
          options.mRequestWidth = ((int) (71.0F * density));
          options.mRequestHeight = ((int) (94.0F * density));
          options.mLoadingDrawable = defaultDrawable;
          options.mFailedDrawable = defaultDrawable;
          menuItem.iconDrawable = URLDrawable.getDrawable(itemUrl, options);
        }
        items.add(menuItem);
      }
    }
    catch (Exception e)
    {
      if (QLog.isColorLevel()) {
        QLog.e("UiApiPlugin", 2, "showPopupMenu Exception: " + e.getMessage());
      }
    }
    this.popupMenu = PopupMenuDialog.build(activity, items, new PopupMenuItemListener(this, json, activity));
    this.popupMenu.showAsDropDown(titleBar, titleBar.getWidth() - activity.getResources().getDimensionPixelSize(2131558660) - activity.getResources().getDimensionPixelSize(2131558663), activity.getResources().getDimensionPixelSize(2131558664));
  }
  
  /**
   * Builds and shows an action sheet from JSON with an optional title, close entry, items,
   * selected index and cancel label. An identical string shows the previous sheet again.
   */
  public void showActionSheet(String json)
  {
    if (TextUtils.isEmpty(json)) {
      return;
    }
    if (this.actionSheet != null)
    {
      if (this.actionSheet.isShowing()) {
        // Any showing sheet is closed first, so only one is visible.
        this.actionSheet.dismiss();
      }
      if (json.equals(this.actionSheetJson))
      {
        this.actionSheet.show();
        return;
      }
    }
    Activity activity = this.mRuntime.getActivity();
    if (activity != null) {
      try
      {
        JSONObject sheetJson = new JSONObject(json);
        ActionSheet sheet = ActionSheet.create(activity);
        String title = sheetJson.optString("title");
        if (!TextUtils.isEmpty(title)) {
          sheet.setMainTitle(title);
        }
        JSONArray items = sheetJson.optJSONArray("items");
        int selected = sheetJson.optInt("selected", -1);
        this.hasCloseAction = false;
        String close = sheetJson.optString("close");
        int buttonCount;
        if (!TextUtils.isEmpty(close))
        {
          this.hasCloseAction = true;
          // The close entry is added first, so it is always index 0, which OnClick reports as "2".
          sheet.addButton(close, 3);
          buttonCount = 1;
        }
        else
        {
          buttonCount = 0;
        }
        if ((items != null) && (items.length() > 0))
        {
          int length = items.length();
          // A valid selected index turns the items into radio buttons with that one checked;
          // otherwise they are plain buttons.
          if ((selected >= 0) && (selected < length))
          {
            for (int index = 0; index < length; index++) {
              sheet.addRadioButton(items.getString(index), index == selected);
            }
          }
          else
          {
            for (int index = 0; index < length; index++) {
              sheet.addButton(items.getString(index));
            }
          }
          // Items follow the close entry: with close and three items, actionButtonCount is 4.
          buttonCount += length;
        }
        String cancel = sheetJson.optString("cancel");
        if (!TextUtils.isEmpty(cancel)) {
          sheet.addCancelButton(cancel);
        }
        sheet.setOnButtonClickListener((ActionSheet$OnButtonClickListener) this);
        sheet.setOnSheetDismissListener((ActionSheet$OnDismissListener) this);
        sheet.setOnCancelListener(this);
        // The new state is stored only after the whole sheet has been built, so a JSON error keeps
        // the old sheet and callback.
        this.actionSheet = sheet;
        this.actionSheetCallback = sheetJson.optString("onclick");
        this.actionButtonCount = buttonCount;
        this.actionSheetJson = json;
        this.actionSheet.show();
      }
      catch (JSONException e)
      {
        if (QLog.isColorLevel()) {
          QLog.d("UiApiPlugin", 2, "showActionSheet error:" + e.getMessage());
        }
      }
    }
  }
  
  /**
   * Returns {"type":"init","data":{"isShowBottomBar":...,"barHeight":...}}, or null for a null
   * plugin or a JSON error.
   */
  public static String buildBottomBarInitResult(PubAccountUIPlugin plugin)
  {
    String result = null;
    if (plugin != null) {
      try
      {
        JSONObject json = new JSONObject();
        json.put("type", "init");
        JSONObject data = new JSONObject();
        data.put("isShowBottomBar", plugin.isShowBottomBar);
        data.put("barHeight", plugin.barHeight);
        json.put("data", data);
        result = json.toString();
      }
      catch (JSONException e)
      {
        if (QLog.isColorLevel()) {
          QLog.d("UiApiPlugin", 2, "getSetBottomBarCallBackResult json error!");
        }
      }
    }
    return result;
  }

  /**
   * Reports a flower event with the user's role in the group: 0 owner, 1 admin, 2 other. Nothing
   * is reported when the group is not in the local database.
   */
  protected final void reportFlowerEvent(String groupUin, String opName)
  {
    EntityManager entityManager = this.mRuntime.getAppInterface().getEntityManagerFactory(this.mRuntime.getAppInterface().getAccount()).createEntityManager();
    TroopInfo troopInfo = (TroopInfo) entityManager.find(TroopInfo.class, groupUin);
    // The entity manager is closed right after the lookup, before the report.
    entityManager.close();
    if (troopInfo != null) {
      ReportController.reportClickEvent(null, "P_CliOper", "Grp_flower", "", "mber", opName, 0, 0, groupUin, "" + (troopInfo.isTroopOwner(this.mRuntime.getAppInterface().getAccount()) ? 0 : troopInfo.isTroopAdmin(this.mRuntime.getAppInterface().getAccount()) ? 1 : 2), "", "");
    }
  }
}
