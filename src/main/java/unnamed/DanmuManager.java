/*
 * Runs the danmu overlay of a video feed: a full-screen input dialog, a transparent web view
 * placed into the current video's danmu container, and a bridge that calls page JavaScript on
 * playback events and passes page request JSON to ProtoServlet. setPlayParam must come before the
 * input layer opens; it creates the web view once and moves it between containers as videos
 * change. The on state, flipped by toggleDanmu and forced on by show, decides whether the web view
 * is attached. Events reach the page only after onPageReady, and only for names with a function in
 * eventHandlers.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.biz.ProtoServlet;
import com.tencent.biz.pubaccount.readinjoy.video.VideoFeedsAdapter;
import com.tencent.biz.pubaccount.readinjoy.video.VideoFeedsDanMuWebView;
import com.tencent.biz.pubaccount.readinjoy.video.VideoFeedsDanmuLayout;
import com.tencent.biz.pubaccount.readinjoy.video.VideoFeedsHelper;
import com.tencent.biz.pubaccount.readinjoy.video.VideoFeedsListView;
import com.tencent.biz.pubaccount.readinjoy.video.VideoFeedsPlayActivity;
import com.tencent.biz.pubaccount.readinjoy.video.VideoFeedsPlayManager;
import com.tencent.biz.webviewplugin.OfflinePlugin;
import com.tencent.common.app.AppInterface;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.WebSsoBody;
import com.tencent.mobileqq.statistics.StatisticCollector;
import com.tencent.mobileqq.webview.swift.WebViewPluginEngine;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

import mqq.app.AppRuntime;
import mqq.app.NewIntent;
import mqq.manager.TicketManager;
import mqq.observer.BusinessObserver;
import mqq.util.WeakReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the listener of the dialog's VideoFeedsDanmuLayout, which is where onDanmuShown and
 * onDanmuHidden are called from.
 */
public class DanmuManager
  implements VideoFeedsDanmuLayout.DanmuLayoutListener
{
  /**
   * Fixed prefix used by requestReadBarNum; handleJsRequest builds its own prefix in the same
   * MQUpdateSvc_<parts>.web. shape from a host name.
   */
  public static String cmdPrefix = "MQUpdateSvc_com_qq_kandian.web.";
  public static String readBarNumCmd = cmdPrefix + "bar.ReadVideoBarNum";
  /**
   * Matches a JavaScript identifier or dotted path such as window.cb_1; it rejects a leading digit
   * and anything with parentheses, spaces or semicolons, e.g. cb() or a;b.
   */
  private static final Pattern JS_FUNCTION_NAME = Pattern.compile("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");
  Context context;
  VideoFeedsAdapter adapter;
  VideoFeedsPlayActivity activity;
  VideoFeedsPlayManager playManager;
  private VideoFeedsListView listView;
  private InputMethodManager inputMethodManager;
  private Dialog dialog;
  /**
   * List scroll applied when the input layer opened; onDanmuHidden scrolls back only when this is
   * non-zero.
   */
  private int scrollOffset;
  /**
   * Guards onDanmuShown and onDanmuHidden so repeated layout callbacks act once per open and once
   * per close.
   */
  private boolean inputVisible;
  private VideoFeedsDanMuWebView webView;
  /**
   * Danmu on state; changed only by toggleDanmu, and it decides whether the web view sits in the
   * container.
   */
  private boolean danmuEnabled;
  /**
   * Set by onPageReady; until then every playback event method drops its call.
   */
  private boolean pageReady;
  boolean readyFlag;
  boolean loadedFlag;
  VideoFeedsPlayManager.VideoPlayParam playParam;
  EditText editText;
  TextView sendButton;
  private TextView closeButton;
  private TextView charCounter;
  String readyEventName = "danmu_ready";
  private String playEventName = "play";
  private String pauseEventName = "pause";
  private String resumeEventName = "resume";
  private String stopEventName = "stop";
  private String seekEventName = "seek";
  private String switchEventName = "video_switch";
  String seekCheckEventName = "seek_check";
  private String danmuSwitchEventName = "danmu_switch";
  private String danmuSendEventName = "danmu_send";
  String danmuSwitchStatusEventName = "danmu_switch_status";
  /**
   * Buttons registered by bindImageView, held in WeakReference wrappers; show skips entries whose
   * get() returns null.
   */
  ArrayList imageViews = new ArrayList();
  /**
   * Visibility of each control view, captured just before hiding so it can be restored.
   */
  private HashMap savedVisibility = new HashMap();
  int danmuLimit = 5;
  int maxCacheBytes = 204800;
  /**
   * Maps an event name (the *EventName strings above) to the page's JavaScript function to call
   * for that event.
   */
  Map eventHandlers = new HashMap();
  public long reportStartTime = -1L;
  /**
   * Set to System.currentTimeMillis() after each dispatch in handleJsRequest; -1 until the first
   * one.
   */
  public long lastRequestTime = -1L;
  /**
   * Plugin list handed to the web view's WebViewPluginEngine; refilled by initPlugins.
   */
  public ArrayList plugins;
  private View.OnClickListener imageClickListener = new DanmuButtonClickListener(this);
  
  /**
   * Builds the input dialog right away; the web view is only created on the first non-null
   * setPlayParam.
   */
  public DanmuManager(Context paramContext, VideoFeedsPlayActivity paramVideoFeedsPlayActivity, VideoFeedsPlayManager paramVideoFeedsPlayManager, VideoFeedsListView paramVideoFeedsListView, VideoFeedsAdapter paramVideoFeedsAdapter)
  {
    this.context = paramContext;
    this.activity = paramVideoFeedsPlayActivity;
    this.playManager = paramVideoFeedsPlayManager;
    this.listView = paramVideoFeedsListView;
    this.adapter = paramVideoFeedsAdapter;
    initDialog();
  }
  
  /**
   * Creates the full-screen input dialog and wires its controls to listener objects that hold this
   * manager.
   */
  private void initDialog()
  {
    this.inputMethodManager = ((InputMethodManager)this.context.getSystemService("input_method"));
    VideoFeedsDanmuLayout localVideoFeedsDanmuLayout = (VideoFeedsDanmuLayout)View.inflate(this.activity, 2130903692, null);
    localVideoFeedsDanmuLayout.setLayoutListener(this);
    // A tap on the layout outside its inner container closes the input layer through hideLayer.
    localVideoFeedsDanmuLayout.setOnClickListener(new DanmuClickListener(this));
    this.dialog = new Dialog(this.activity, 2131492968);
    this.dialog.setContentView(localVideoFeedsDanmuLayout);
    this.dialog.setCanceledOnTouchOutside(true);
    this.dialog.setOnDismissListener(new DanmuDialogDismissListener(this));
    Window localWindow = this.dialog.getWindow();
    WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
    // -1 is MATCH_PARENT for both sizes, so the dialog window covers the whole screen.
    localLayoutParams.width = -1;
    localLayoutParams.height = -1;
    localWindow.setAttributes(localLayoutParams);
    // After the soft input mode is set, the inner container gets a null click listener;
    // setOnClickListener still marks the view clickable, so taps inside it stop there and do not
    // reach the outer layout's close-on-tap listener.
    localWindow.setSoftInputMode(21);
    ((ViewGroup)this.dialog.findViewById(2131299453)).setOnClickListener(null);
    this.closeButton = ((TextView)this.dialog.findViewById(2131299455));
    this.closeButton.setOnClickListener(new CloseButtonClickListener(this));
    this.sendButton = ((TextView)this.dialog.findViewById(2131299456));
    this.sendButton.setOnClickListener(new SendButtonClickListener(this));
    this.editText = ((EditText)this.dialog.findViewById(2131299457));
    this.editText.setInputType(1);
    this.editText.setOnEditorActionListener(new DanmuEditorActionListener(this));
    this.editText.setFilters(new InputFilter[] { new DanmuInputFilter(this) });
    this.editText.addTextChangedListener(new DanmuTextWatcher(this));
    this.charCounter = ((TextView)this.dialog.findViewById(2131299458));
    // Run once here so the counter shows the starting length before any typing.
    updateCharCount();
  }
  
  /**
   * Shows the current text length and turns it red once the length is past 20: 20 characters stay
   * white, 21 turn red.
   */
  final void updateCharCount()
  {
    int i = this.editText.getText().toString().length();
    this.charCounter.setText(String.valueOf(i));
    if (i > 20)
    {
      this.charCounter.setTextColor(Color.parseColor("#FF4222"));
      return;
    }
    this.charCounter.setTextColor(Color.parseColor("#FFFFFF"));
  }
  
  /**
   * Opens the input dialog and, if danmu is off, switches it on: every live bound button gets the
   * background bindImageView uses for the on state, toggleDanmu attaches the web view, and
   * onDanmuSwitch tells the page. If danmu is already on, only the dialog opens.
   */
  public void show()
  {
    int i = 0;
    if (this.dialog != null) {
      this.dialog.show();
    }
    if (!isDanmuOn())
    {
      while (i < this.imageViews.size())
      {
        WeakReference localWeakReference = (WeakReference)this.imageViews.get(i);
        if (localWeakReference.get() != null) {
          ((ImageView)localWeakReference.get()).setBackgroundResource(2130839576);
        }
        i += 1;
      }
      toggleDanmu();
      onDanmuSwitch();
    }
  }
  
  /**
   * Scrolls the list by a computed offset and hides the other controls. The offset is paramInt2
   * plus a dimension, plus the gap between screen height and paramInt1; e.g. screen 1920,
   * paramInt1 1800, paramInt2 600 and dimension 40 give 600 + 40 + 120 = 760, which
   * calcScrollDistance then adjusts for the current video. Requires a play param, because both
   * videoInfo and the control views are read from it.
   */
  @Override
  public void onDanmuShown(int paramInt1, int paramInt2)
  {
    if (!this.inputVisible)
    {
      this.inputVisible = true;
      this.playManager.setDanmuShowing(true);
      this.listView.setNeedDetectScreenOrientation(false);
      this.scrollOffset = (paramInt2 + (int)this.context.getResources().getDimension(2131559036));
      int i = VideoFeedsHelper.getScreenSize(this.context, this.activity)[1];
      if (paramInt1 != i) {
        this.scrollOffset += i - paramInt1;
      }
      this.scrollOffset = VideoFeedsHelper.calcScrollDistance(this.context, this.activity, this.playParam.videoInfo, this.scrollOffset);
      // A zero result means no scroll; onDanmuHidden then skips scrolling back.
      if (this.scrollOffset != 0) {
        this.listView.scrollBy(0, this.scrollOffset);
      }
      setOtherViewsVisible(false);
    }
  }
  
  /**
   * Undoes onDanmuShown. The list is scrolled by minus its current scrollY, so it returns to
   * scroll position 0 whatever the stored offset was. The soft keyboard is then hidden, the screen
   * restored, the dialog dismissed if it is showing, and the saved control visibility put back.
   */
  @Override
  public void onDanmuHidden()
  {
    if (this.inputVisible)
    {
      // Cleared first, so any call that re-enters this method while the dialog is being dismissed
      // returns at once.
      this.inputVisible = false;
      if (this.scrollOffset != 0) {
        this.listView.scrollBy(0, -this.listView.getScrollY());
      }
      this.inputMethodManager.hideSoftInputFromWindow(this.editText.getWindowToken(), 2);
      VideoFeedsHelper.restoreScreen(this.activity);
      if ((this.dialog != null) && (this.dialog.isShowing())) {
        this.dialog.dismiss();
      }
      setOtherViewsVisible(true);
      this.listView.setNeedDetectScreenOrientation(true);
    }
  }
  
  /**
   * With false, records the visibility of the top bar, bottom bar, control panel and the
   * activity's control layer, then sets each to 8. With true, walks that record and sets each view
   * to 0 if it was 0, else to 8, so a view that was 4 comes back as 8. The record is cleared only
   * when hiding, so restoring before any hide does nothing, and a second restore applies the same
   * values again.
   */
  private void setOtherViewsVisible(boolean paramBoolean)
  {
    int i;
    View localView;
    Iterator localIterator;
    Map.Entry localEntry;
    if (!paramBoolean)
    {
      // Clearing drops the views of an earlier video, so only the current param's views are
      // restored.
      this.savedVisibility.clear();
      this.savedVisibility.put(this.playParam.topBar, Integer.valueOf(this.playParam.topBar.getVisibility()));
      this.savedVisibility.put(this.playParam.bottomBar, Integer.valueOf(this.playParam.bottomBar.getVisibility()));
      this.savedVisibility.put(this.playParam.controlPanel, Integer.valueOf(this.playParam.controlPanel.getVisibility()));
      this.savedVisibility.put(this.activity.controlLayer, Integer.valueOf(this.activity.controlLayer.getVisibility()));
      this.playParam.topBar.setVisibility(8);
      this.playParam.bottomBar.setVisibility(8);
      this.playParam.controlPanel.setVisibility(8);
      this.activity.controlLayer.setVisibility(8);
      return;
    }
    localIterator = this.savedVisibility.entrySet().iterator();
    while (localIterator.hasNext())
    {
      localEntry = (Map.Entry)localIterator.next();
      localView = (View)localEntry.getKey();
      i = 8;
      if (((Integer)localEntry.getValue()).intValue() == 0) {
        i = 0;
      }
      localView.setVisibility(i);
    }
  }
  
  /**
   * Called by DanmuClickListener when the dialog layout is tapped.
   */
  final void hideLayer()
  {
    onDanmuHidden();
  }
  
  /**
   * Moves the manager to a new video; null is ignored. When danmu is on, the web view is removed
   * from the old container while this.playParam still points to it, because
   * removeWebViewFromParent reads that field. It is then created if it does not exist yet,
   * attached to the new container, and the input text is cleared.
   */
  public void setPlayParam(VideoFeedsPlayManager.VideoPlayParam paramVideoPlayParam)
  {
    if (paramVideoPlayParam != null)
    {
      if ((this.danmuEnabled) && (this.playParam != null)) {
        removeWebViewFromParent();
      }
      this.playParam = paramVideoPlayParam;
      if ((this.webView == null) && (this.playParam != null)) {
        createWebView();
      }
      if (this.danmuEnabled)
      {
        attachWebView();
        this.editText.setText("");
      }
    }
  }
  
  public boolean isDanmuOn()
  {
    return this.danmuEnabled;
  }
  
  /**
   * Flips the on state. With no play param only the flag changes, and the next setPlayParam does
   * the attaching. Removing before adding keeps the web view from being added to the container
   * while it is already there. The page is not notified here; show follows up with onDanmuSwitch.
   */
  public void toggleDanmu()
  {
    this.danmuEnabled = (!this.danmuEnabled);
    if (this.playParam != null) {
      if (this.danmuEnabled)
      {
        removeWebViewFromParent();
        attachWebView();
      }
      else
      {
        removeWebViewFromParent();
      }
    }
  }
  
  public void unbindImageView(ImageView paramImageView)
  {
    this.imageViews.remove(new WeakReference(paramImageView));
  }
  
  /**
   * Registers a danmu button: it gets the shared click listener and one background when danmu is
   * on, another when it is off. Binding the same view twice adds two entries.
   */
  public void bindImageView(ImageView paramImageView)
  {
    this.imageViews.add(new WeakReference(paramImageView));
    paramImageView.setOnClickListener(this.imageClickListener);
    if (isDanmuOn())
    {
      paramImageView.setBackgroundResource(2130839576);
      return;
    }
    paramImageView.setBackgroundResource(2130839574);
  }
  
  /**
   * Creates the list on first use, otherwise empties it, and leaves OfflinePlugin as its only
   * entry.
   */
  protected void initPlugins()
  {
    if (this.plugins == null) {
      this.plugins = new ArrayList();
    } else {
      this.plugins.clear();
    }
    this.plugins.add(new OfflinePlugin());
  }
  
  /**
   * Inflates the layout with parentLayout supplying layout params only (attach false). It then
   * detaches the web view from its inflated wrapper, so the view has no parent and can later be
   * added to danmuContainer.
   */
  private void createWebView()
  {
    RelativeLayout localRelativeLayout = (RelativeLayout)LayoutInflater.from(this.activity).inflate(2130903690, this.playParam.parentLayout, false);
    VideoFeedsDanMuWebView localVideoFeedsDanMuWebView = (VideoFeedsDanMuWebView)localRelativeLayout.findViewById(2131296828);
    localRelativeLayout.removeView(localVideoFeedsDanMuWebView);
    this.webView = localVideoFeedsDanMuWebView;
    initPlugins();
    // The plugin engine is installed only when the modular_web runtime is an AppInterface;
    // otherwise the page loads without one.
    AppRuntime localAppRuntime = BaseApplicationImpl.sApplication.getRuntime().getAppRuntime("modular_web");
    if ((localAppRuntime instanceof AppInterface)) {
      localVideoFeedsDanMuWebView.setPluginEngine(new WebViewPluginEngine(localVideoFeedsDanMuWebView, this.activity, (AppInterface)localAppRuntime, new DanmuPluginContext(this), this.plugins));
    }
    localVideoFeedsDanMuWebView.setScrollbarFadingEnabled(true);
    localVideoFeedsDanMuWebView.setVerticalScrollBarEnabled(false);
    localVideoFeedsDanMuWebView.setHorizontalScrollBarEnabled(false);
    localVideoFeedsDanMuWebView.getSettings().setJavaScriptEnabled(true);
    localVideoFeedsDanMuWebView.setScrollBarStyle(16777216);
    localVideoFeedsDanMuWebView.getSettings().setAllowFileAccess(true);
    localVideoFeedsDanMuWebView.getSettings().setLoadWithOverviewMode(true);
    localVideoFeedsDanMuWebView.getSettings().setUseWideViewPort(true);
    localVideoFeedsDanMuWebView.getSettings().setSaveFormData(false);
    localVideoFeedsDanMuWebView.getSettings().setSavePassword(false);
    localVideoFeedsDanMuWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    // Color 0 is fully transparent, so whatever lies behind the web view shows through the page.
    localVideoFeedsDanMuWebView.setBackgroundColor(0);
    localVideoFeedsDanMuWebView.loadUrl("https://danmu.example/html/danmu.html?_bid=2378");
    localVideoFeedsDanMuWebView.getSettings().setUserAgentString(localVideoFeedsDanMuWebView.getSettings().getUserAgentString() + " QQ/" + "1.1.0");
    localVideoFeedsDanMuWebView.setOnLongClickListener(new DanmuLongClickListener(this));
    localVideoFeedsDanMuWebView.setWebViewClient(new DanmuWebViewClient(this));
  }
  
  /**
   * Needs both a play param and a created web view.
   */
  private void attachWebView()
  {
    this.playParam.danmuContainer.addView(this.webView);
  }
  
  /**
   * Does nothing before the web view exists, but still reads playParam.
   */
  private void removeWebViewFromParent()
  {
    if (this.webView != null) {
      this.playParam.danmuContainer.removeView(this.webView);
    }
  }
  
  private static boolean isJsFunctionName(String paramString)
  {
    return (paramString != null) && (JS_FUNCTION_NAME.matcher(paramString).matches());
  }
  
  /**
   * The argument, JSON that JSONObject already escaped, is put into the URL as it is. An
   * argument that fails the name check is dropped without notice.
   */
  private void callJs(String paramString1, String paramString2)
  {
    // The function name and the argument together form a javascript: URL; name cb with argument
    // {"a":1} runs cb({"a":1}), and an empty argument runs cb().
    if ((this.webView != null) && (isJsFunctionName(paramString1)))
    {
      QLog.e("Q.pubaccount.video.feeds.VideoFeedsDanmuManager", 1, "javascript ." + paramString1 + "(" + paramString2 + ")");
      this.webView.loadUrl("javascript:" + paramString1 + "(" + paramString2 + ")");
    }
  }
  
  /**
   * Playback snapshot for the page: errcode 0, current position, duration and vid. Returns null
   * when the play param or play manager is missing, and that includes any time after release.
   */
  private JSONObject buildStateJson()
  {
    if ((this.playParam == null) || (this.playManager == null)) {
      return null;
    }
    String str = this.playParam.videoInfo.vid;
    long l1 = this.playManager.getCurrentPosition();
    long l2 = this.playParam.videoInfo.getDuration();
    try
    {
      JSONObject localJSONObject = new JSONObject();
      localJSONObject.put("errcode", 0);
      localJSONObject.put("curt_time", l1);
      localJSONObject.put("total", l2);
      localJSONObject.put("vid", str);
      return localJSONObject;
    }
    catch (JSONException localJSONException)
    {
      QLog.e("Q.pubaccount.video.feeds.VideoFeedsDanmuManager", 1, localJSONException.getMessage());
    }
    return null;
  }
  
  /**
   * Turns a missing snapshot into an empty string, so the page function is then called with no
   * argument.
   */
  private String getStateJson()
  {
    JSONObject localJSONObject = buildStateJson();
    if (localJSONObject != null) {
      return localJSONObject.toString();
    }
    return "";
  }
  
  /**
   * Adds danmu_switch to the snapshot. Without a snapshot it returns {"errcode":0} with no switch
   * field; a JSON failure returns {"errcode":1}.
   */
  private String buildSwitchJson(boolean paramBoolean)
  {
    try
    {
      JSONObject localJSONObject = buildStateJson();
      if (localJSONObject != null)
      {
        localJSONObject.put("danmu_switch", paramBoolean);
        return localJSONObject.toString();
      }
    }
    catch (JSONException localJSONException)
    {
      QLog.e("Q.pubaccount.video.feeds.VideoFeedsDanmuManager", 1, localJSONException.getMessage());
      return "{\"errcode\":1}";
    }
    return "{\"errcode\":0}";
  }
  
  /**
   * Same shape as buildSwitchJson, but the text goes under content; JSONObject escapes any quotes
   * in it before the result reaches callJs.
   */
  private String buildSendJson(String paramString)
  {
    try
    {
      JSONObject localJSONObject = buildStateJson();
      if (localJSONObject != null)
      {
        localJSONObject.put("content", paramString);
        return localJSONObject.toString();
      }
    }
    catch (JSONException localJSONException)
    {
      QLog.e("Q.pubaccount.video.feeds.VideoFeedsDanmuManager", 1, localJSONException.getMessage());
      return "{\"errcode\":1}";
    }
    return "{\"errcode\":0}";
  }
  
  /**
   * Opens the event gate only if the page registered a danmu_ready handler; otherwise pageReady
   * stays false and every later event is dropped. The ready handler gets the state first. If the
   * player is already ready, play is then sent again, because any play event before this point was
   * dropped.
   */
  public void onPageReady()
  {
    if (this.eventHandlers.containsKey(this.readyEventName))
    {
      this.pageReady = true;
      callJs((String)this.eventHandlers.get(this.readyEventName), getStateJson());
      if ((this.playManager != null) && (this.playManager.isReady())) {
        onPlay();
      }
    }
  }
  
  /**
   * Every event method from here to sendDanmu follows the same rule: it calls the page only when
   * its event name has a registered function and pageReady is set.
   */
  public void onPlay()
  {
    if ((this.eventHandlers.containsKey(this.playEventName)) && (this.pageReady)) {
      callJs((String)this.eventHandlers.get(this.playEventName), getStateJson());
    }
  }
  
  public void onPause()
  {
    if ((this.eventHandlers.containsKey(this.pauseEventName)) && (this.pageReady)) {
      callJs((String)this.eventHandlers.get(this.pauseEventName), getStateJson());
    }
  }
  
  public void onStop()
  {
    if ((this.eventHandlers.containsKey(this.stopEventName)) && (this.pageReady)) {
      callJs((String)this.eventHandlers.get(this.stopEventName), getStateJson());
    }
  }
  
  public void onVideoSwitch()
  {
    if ((this.eventHandlers.containsKey(this.switchEventName)) && (this.pageReady)) {
      callJs((String)this.eventHandlers.get(this.switchEventName), getStateJson());
    }
  }
  
  public void onSeek()
  {
    if ((this.eventHandlers.containsKey(this.seekEventName)) && (this.pageReady)) {
      callJs((String)this.eventHandlers.get(this.seekEventName), getStateJson());
    }
  }
  
  public void onSeekCheck()
  {
    if ((this.eventHandlers.containsKey(this.seekCheckEventName)) && (this.pageReady)) {
      callJs((String)this.eventHandlers.get(this.seekCheckEventName), getStateJson());
    }
  }
  
  /**
   * Sends the current on state in the switch JSON; onDanmuSwitchStatus sends the same payload to a
   * different handler.
   */
  public void onDanmuSwitch()
  {
    if ((this.eventHandlers.containsKey(this.danmuSwitchEventName)) && (this.pageReady)) {
      callJs((String)this.eventHandlers.get(this.danmuSwitchEventName), buildSwitchJson(isDanmuOn()));
    }
  }
  
  public void onDanmuSwitchStatus()
  {
    if ((this.eventHandlers.containsKey(this.danmuSwitchStatusEventName)) && (this.pageReady)) {
      callJs((String)this.eventHandlers.get(this.danmuSwitchStatusEventName), buildSwitchJson(isDanmuOn()));
    }
  }
  
  /**
   * Passes the typed text to the page's send handler, together with the playback snapshot.
   */
  public void sendDanmu(String paramString)
  {
    if ((this.eventHandlers.containsKey(this.danmuSendEventName)) && (this.pageReady)) {
      callJs((String)this.eventHandlers.get(this.danmuSendEventName), buildSendJson(paramString));
    }
  }
  
  /**
   * Sends a readBarNumCmd request through ProtoServlet, and the reply goes to the caller's
   * observer. The body is JSON with the account's skey and the vids as an array, e.g. a list of v1
   * and v2 becomes "vid":["v1","v2"]. An exception inside the try block is swallowed: no request
   * goes out and the observer is never registered.
   */
  public void requestReadBarNum(ArrayList paramArrayList, BusinessObserver paramBusinessObserver)
  {
    NewIntent localNewIntent = new NewIntent(this.activity.getApplicationContext(), ProtoServlet.class);
    localNewIntent.putExtra("cmd", readBarNumCmd);
    WebSsoBody.WebSsoRequestBody localWebSsoRequestBody = new WebSsoBody.WebSsoRequestBody();
    try
    {
      JSONObject localJSONObject = new JSONObject();
      localJSONObject.put("skey", ((TicketManager)BaseApplicationImpl.getApplication().getRuntime().getManager(2)).getSkey(BaseApplicationImpl.getApplication().getRuntime().getAccount()));
      localJSONObject.put("vid", new JSONArray(paramArrayList));
      localWebSsoRequestBody.type.set(0);
      localWebSsoRequestBody.data.set(localJSONObject.toString());
      localNewIntent.putExtra("data", localWebSsoRequestBody.toByteArray());
      localNewIntent.setObserver(paramBusinessObserver);
      BaseApplicationImpl.getApplication().getRuntime().startServlet(localNewIntent);
      return;
    }
    catch (Exception localException) {}
  }
  
  /**
   * Relays a page request to the server. paramString1 must be JSON holding data, cmd and callback;
   * paramString2 is only checked for being non-empty. A missing key throws JSONException, which is
   * logged only at color level. A callback that fails isJsFunctionName ends the call with no
   * output.
   */
  final void handleJsRequest(String paramString1, String paramString2)
  {
    if ((TextUtils.isEmpty(paramString1)) || (TextUtils.isEmpty(paramString2))) {
      return;
    }
    try
    {
      String[] arrayOfString = Uri.parse("http://danmu.example/html/dammussoTest.html").getHost().split("\\.");
      JSONObject localJSONObject = new JSONObject(paramString1);
      String str1 = localJSONObject.getString("data");
      String str2 = localJSONObject.getString("cmd");
      String str3 = localJSONObject.getString("callback");
      if (!isJsFunctionName(str3)) {
        return;
      }
      // command prefix is the page host with its parts reversed and joined by "_"
      String str4 = "";
      // E.g. host parts a, b, c become c_b_a; no underscore is added after the last part.
      for (int i = arrayOfString.length - 1; i >= 0; i--)
      {
        str4 = str4 + arrayOfString[i];
        if (i != 0) {
          str4 = str4 + "_";
        }
      }
      NewIntent localNewIntent = new NewIntent(this.activity.getApplicationContext(), ProtoServlet.class);
      // With cmd x this gives MQUpdateSvc_c_b_a.web.x; the data string goes into the request body
      // unchanged.
      String str5 = "MQUpdateSvc_" + str4 + ".web." + str2;
      localNewIntent.putExtra("cmd", str5);
      WebSsoBody.WebSsoRequestBody localWebSsoRequestBody = new WebSsoBody.WebSsoRequestBody();
      localWebSsoRequestBody.type.set(0);
      localWebSsoRequestBody.data.set(str1);
      localNewIntent.putExtra("data", localWebSsoRequestBody.toByteArray());
      // The observer receives the full command and the page's callback name.
      localNewIntent.setObserver(new DanmuSsoObserver(this, str5, str3));
      BaseApplicationImpl.getApplication().getRuntime().startServlet(localNewIntent);
      // Stamped only after startServlet returns, so a request that throws keeps the previous time.
      this.lastRequestTime = System.currentTimeMillis();
    }
    catch (Exception localException)
    {
      if (QLog.isColorLevel()) {
        QLog.d("Q.pubaccount.video.feeds.VideoFeedsDanmuManager", 2, "send request error!");
      }
    }
  }
  
  /**
   * Hides the web view but leaves it in its container.
   */
  public void hideWebView()
  {
    if (this.webView != null) {
      this.webView.setVisibility(8);
    }
  }
  
  /**
   * Drops the UI and player references and destroys the web view. onDanmuShown and
   * requestReadBarNum dereference these fields outside any catch, so they must not run afterwards.
   * The dialog is neither dismissed nor released here.
   */
  public void release()
  {
    this.context = null;
    this.activity = null;
    this.playManager = null;
    this.listView = null;
    this.inputMethodManager = null;
    if (this.webView != null)
    {
      this.webView.destroy();
      this.webView = null;
    }
    this.imageViews.clear();
  }
  
  /**
   * Reports the web view open event for the current account with the success flag, the given time
   * value and the extra map; the map is also logged when color logging is on.
   */
  final void reportWebViewOpen(boolean paramBoolean, HashMap paramHashMap, long paramLong)
  {
    String str = BaseApplicationImpl.getApplication().getRuntime().getAccount();
    StatisticCollector.getInstance(BaseApplication.getContext()).reportEvent(str, "actQQReadInJoyBarrageWebviewOpen", paramBoolean, paramLong, -1L, paramHashMap, "");
    if (QLog.isColorLevel()) {
      QLog.e("Q.pubaccount.video.feeds.VideoFeedsDanmuManager", 2, "doLightReportForWebView isSucc:" + paramBoolean + ";reportInfo" + paramHashMap.toString() + ";time:" + paramLong);
    }
  }
  
  /**
   * Same report as reportWebViewOpen, under the SSO event name.
   */
  final void reportSsoRequest(boolean paramBoolean, HashMap paramHashMap, long paramLong)
  {
    String str = BaseApplicationImpl.getApplication().getRuntime().getAccount();
    StatisticCollector.getInstance(BaseApplication.getContext()).reportEvent(str, "actQQReadInJoyBarrageWebviewSSo", paramBoolean, paramLong, -1L, paramHashMap, "");
    if (QLog.isColorLevel()) {
      QLog.e("Q.pubaccount.video.feeds.VideoFeedsDanmuManager", 2, "doLightReportForSSO isSucc:" + paramBoolean + ";reportInfo" + paramHashMap.toString() + ";time:" + paramLong);
    }
  }
}
