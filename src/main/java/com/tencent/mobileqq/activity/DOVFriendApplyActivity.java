/*
 * Shows an incoming friend request and lets the user agree to it or ignore it, or, when launched
 * with accept_direct set, accepts it at once behind an invisible page. startFriendApply checks the
 * network and seat limits, packs the request into Intent extras and starts this activity for a
 * result. doOnCreate reads those extras back, registers friendListObserver and hands off to
 * bindContent, which either sends the accept request or fills the detail view. Agree and ignore
 * send handleFriendApply requests behind the progress dialog. finishWithResult sets a key_result
 * code and leaves through doOnBackPressed, which releases the observer and the face decoder.
 */
package com.tencent.mobileqq.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.im.profile.QIMProfileActivity;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.app.FriendListHandler;
import com.tencent.mobileqq.app.FriendListObserver;
import com.tencent.mobileqq.app.FriendsManager;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.statistics.QIMReportController;
import com.tencent.mobileqq.statistics.reportitem.DOVReportItem;
import com.tencent.mobileqq.util.FaceDecoder;
import com.tencent.mobileqq.util.FaceDecoder$DecodeTaskCompletionListener;
import com.tencent.mobileqq.utils.DialogUtil;
import com.tencent.mobileqq.utils.ImageUtil;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.mobileqq.widget.CountDownTimerView;
import com.tencent.mobileqq.widget.QQProgressDialog;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.immersive.ImmersiveUtils;

import unnamed.DismissClickListener;
import unnamed.ManageFriendsClickListener;
import unnamed.FriendApplyObserver;
import unnamed.RetryAddFriendListener;
import unnamed.GiveUpAddFriendListener;
import unnamed.CountDownFinishListener;
import unnamed.AgreeSeatFullCloseListener;

/**
 * Also acts as the FaceDecoder completion listener, so a decoded avatar can replace the
 * placeholder that bindContent shows first.
 */
public class DOVFriendApplyActivity extends BaseActivity implements View.OnClickListener,
    FaceDecoder$DecodeTaskCompletionListener
{
  private int accountType;
  private boolean acceptDirect;
  private String additionMsg;
  /**
   * Selects the detail layout: 1 shows the action row with a countdown, and 2 to 5 show a fixed
   * status text; it defaults to 5 when the extra is missing.
   */
  private int allowType;
  private ImageView avatarView;
  /**
   * Built together with the instance so it already exists when doOnCreate registers it;
   * doOnBackPressed removes it.
   */
  private FriendListObserver friendListObserver = new FriendApplyObserver(this);
  private FaceDecoder faceDecoder;
  private int gender;
  private String mobile;
  private String nick;
  private QQProgressDialog progressDialog;
  /**
   * Countdown length handed to CountDownTimerView when allowType is 1; zero or less starts no
   * countdown.
   */
  private long remindTime;
  private View rootView;
  private int sourceId;
  private int subSourceId;
  /**
   * Used as the avatar key, and as the profile key when accountType is 1; for other account types
   * the profile opens by mobile instead.
   */
  private long uin;
  private String verifyMsg;
  private int requestCode;

  /**
   * These static accessors let code outside the class that holds an activity reference read its
   * private fields or trigger its dialog and result.
   */
  public static int getAccountType(DOVFriendApplyActivity paramActivity)
  {
    return paramActivity.accountType;
  }

  public static long getUin(DOVFriendApplyActivity paramActivity)
  {
    return paramActivity.uin;
  }

  public static QQProgressDialog getProgressDialog(DOVFriendApplyActivity paramActivity)
  {
    return paramActivity.progressDialog;
  }

  public static String getMobile(DOVFriendApplyActivity paramActivity)
  {
    return paramActivity.mobile;
  }

  /**
   * Dismisses any showing progress dialog, then offers to retry or give up.
   */
  public static void showRetryDialog(DOVFriendApplyActivity paramActivity)
  {
    paramActivity.showFriendFullSeatDialog();
  }

  public static void deliverResult(DOVFriendApplyActivity paramActivity, int paramInt)
  {
    paramActivity.finishWithResult(paramInt);
  }

  public static boolean isAcceptDirect(DOVFriendApplyActivity paramActivity)
  {
    return paramActivity.acceptDirect;
  }

  public static int getGender(DOVFriendApplyActivity paramActivity)
  {
    return paramActivity.gender;
  }

  public static String getNick(DOVFriendApplyActivity paramActivity)
  {
    return paramActivity.nick;
  }

  public static String getAdditionMsg(DOVFriendApplyActivity paramActivity)
  {
    return paramActivity.additionMsg;
  }

  /**
   * Returns silently without an activity or app, and only shows a toast when there is no network.
   * paramInt1 is stored as the requestCode extra and is also the startActivityForResult request
   * code. Every extra key here must match the key doCreate reads back.
   */
  public static void startFriendApply(QQAppInterface paramQQAppInterface, Activity paramActivity, int paramInt1, int paramInt2, long paramLong, String paramString1, int paramInt3, int paramInt4, String paramString2, boolean paramBoolean1, String paramString3, int paramInt5, String paramString4, int paramInt6, long paramLong1)
  {
    if ((paramActivity == null) || (paramQQAppInterface == null))
      return;
    if (!NetworkUtil.isNetworkConnected(paramActivity))
    {
      QQToast.makeText(paramActivity, paramActivity.getResources().getString(2131365086), 0).show();
      return;
    }
    FriendsManager localFriendsManager = (FriendsManager)paramQQAppInterface.getManager(50);
    // Seats are checked here only for a direct accept, because no page will be shown in that case;
    // the normal path checks again when Agree is pressed.
    if ((paramBoolean1) && (localFriendsManager.isSeatFull()))
    {
      showSeatFullDialog(paramActivity);
      return;
    }
    Intent localIntent = new Intent(paramActivity, DOVFriendApplyActivity.class);
    localIntent.putExtra("requestCode", paramInt1);
    localIntent.putExtra("DOV_uin", paramLong);
    localIntent.putExtra("mobile", paramString1);
    localIntent.putExtra("accountType", paramInt2);
    localIntent.putExtra("sourceId", paramInt3);
    localIntent.putExtra("sub_sourceId", paramInt4);
    localIntent.putExtra("verify_msg", paramString2);
    localIntent.putExtra("accept_direct", paramBoolean1);
    localIntent.putExtra("nick", paramString3);
    localIntent.putExtra("gender", paramInt5);
    localIntent.putExtra("additionMsg", paramString4);
    localIntent.putExtra("allowType", paramInt6);
    localIntent.putExtra("remindTime", paramLong1);
    paramActivity.startActivityForResult(localIntent, paramInt1);
    // A direct accept opens with no transition because its page stays invisible; the normal page
    // uses a custom enter animation.
    if (paramBoolean1)
    {
      paramActivity.overridePendingTransition(0, 0);
      return;
    }
    paramActivity.overridePendingTransition(2130968594, 2130968595);
  }

  private static void showSeatFullDialog(Activity paramActivity)
  {
    if (QLog.isColorLevel())
      QLog.d("DOVFriendApplyActivity", 2, "showSeatFullDialog");
    // Built on the caller's activity because this activity is never started in this case, so no
    // result is delivered.
    DialogUtil.createCustomDialog(paramActivity, 230, null, "你的密友席位已满，不能再添加新的密友啦！", "知道了", "管理我的密友", new ManageFriendsClickListener(paramActivity), new DismissClickListener()).show();
  }

  @Override
  protected boolean doOnCreate(Bundle paramBundle)
  {
    if (QLog.isColorLevel())
      QLog.d("DOVFriendApplyActivity", 2, "doOnCreate");
    super.doOnCreate(paramBundle);
    setContentView(2130903317);
    this.rootView = findViewById(2131297042);
    int i = ImmersiveUtils.getStatusBarHeight(this);
    // On immersive-capable devices the root view is padded by the status bar height so its content
    // starts below the bar.
    if (ImmersiveUtils.isSupporImmersive() == 1)
    {
      if (Build.VERSION.SDK_INT >= 14)
        this.rootView.setFitsSystemWindows(true);
      this.rootView.setPadding(0, i, 0, 0);
    }
    Intent localIntent = getIntent();
    // These defaults apply when an extra is absent: for example, uin falls back to 0 and allowType
    // to 5, which shows the status for 5.
    this.requestCode = localIntent.getIntExtra("requestCode", 1);
    this.accountType = localIntent.getIntExtra("accountType", 1);
    this.uin = localIntent.getLongExtra("DOV_uin", 0L);
    this.mobile = localIntent.getStringExtra("mobile");
    this.sourceId = localIntent.getIntExtra("sourceId", 0);
    this.subSourceId = localIntent.getIntExtra("sub_sourceId", 0);
    this.verifyMsg = localIntent.getStringExtra("verify_msg");
    this.acceptDirect = localIntent.getBooleanExtra("accept_direct", false);
    this.nick = localIntent.getStringExtra("nick");
    this.gender = localIntent.getIntExtra("gender", 0);
    this.additionMsg = localIntent.getStringExtra("additionMsg");
    this.allowType = localIntent.getIntExtra("allowType", 5);
    this.remindTime = localIntent.getLongExtra("remindTime", 0L);
    // Registered before bindContent, which may send a request at once on the direct-accept path.
    this.app.addObserver(this.friendListObserver);
    // Must exist before bindContent, which shows it on the direct-accept path.
    this.progressDialog = new QQProgressDialog(this);
    bindContent();
    return true;
  }


  private void showFriendFullSeatDialog()
  {
    if (QLog.isColorLevel())
      QLog.d("DOVFriendApplyActivity", 2, "showFrdFullSeatDialog");
    if ((this.progressDialog != null) && (this.progressDialog.isShowing()))
      this.progressDialog.dismiss();
    DialogUtil.createCustomDialog(this, 230, null, "因为一些奇怪的原因，添加密友失败了，是否重新添加密友？", "不用了", "重新添加密友", new RetryAddFriendListener(this), new GiveUpAddFriendListener(this)).show();
  }

  @Override
  protected void doOnActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    if (QLog.isColorLevel())
      QLog.d("DOVFriendApplyActivity", 2, "doOnActivityResult " + paramInt1);
    int i;
    switch (paramInt1)
    {
    case 111:
      if (paramInt2 == Activity.RESULT_OK)
      {
        // The returned code is only logged; any OK result for request 111 finishes this page with
        // code 2.
        i = paramIntent.getIntExtra("key_result", -1);
        if (QLog.isColorLevel())
          QLog.d("DOVFriendApplyActivity", 2, "onActivityResult result:" + i);
        finishWithResult(2);
      }
      break;
      }
  }

  private void bindContent()
  {
    // Direct accept hides the layout and sends the same type-3 request that Agree sends; without a
    // network it shows a toast and finishes with code 5.
    if (this.acceptDirect)
    {
      this.rootView.setVisibility(View.INVISIBLE);
      if (NetworkUtil.isNetworkAvailable(this))
      {
        this.progressDialog.show();
        FriendListHandler friendListHandler = (FriendListHandler)this.app.getBusinessHandler(1);
        if (friendListHandler != null)
          friendListHandler.handleFriendApply(3, this.uin, this.mobile, this.accountType, this.sourceId, this.subSourceId, "", false, 0L);
      }
      else
      {
        showToast("网络异常，请稍后重试", 1);
        finishWithResult(5);
      }
    }
    else
    {
      // Detail mode wires up the buttons and the row, then fills in the verify message, avatar,
      // nick, gender icon and the optional addition message.
      this.rootView.setBackgroundColor(-460550);
      View ignoreButton = findViewById(2131298028);
      View agreeButton = findViewById(2131298029);
      ignoreButton.setOnClickListener(this);
      agreeButton.setOnClickListener(this);
      findViewById(2131298022).setOnClickListener(this);
      this.rootView.findViewById(2131298021).setOnClickListener(this);
      ((TextView)findViewById(2131298026)).setText(this.verifyMsg == null ? "" : this.verifyMsg);
      this.avatarView = ((ImageView)this.rootView.findViewById(2131298023));
      this.faceDecoder = new FaceDecoder(this, this.app);
      this.faceDecoder.setDecodeTaskCompletionListener(this);
      // Shows the cached bitmap or a default face for now; the decoded avatar arrives later
      // through onDecodeTaskCompleted.
      Bitmap localBitmap = loadFaceBitmap(1, this.uin + "");
      this.avatarView.setImageBitmap(localBitmap);
      ((TextView)this.rootView.findViewById(2131296936)).setText(this.nick == null ? "" : this.nick);
      ImageView localImageView = (ImageView)this.rootView.findViewById(2131298024);
      // Only gender 1 or 2 shows an icon; any other value leaves the icon's layout visibility
      // unchanged.
      if (this.gender == 1)
      {
        localImageView.setVisibility(View.VISIBLE);
        localImageView.setImageResource(2130841238);
      }
      else if (this.gender == 2)
      {
        localImageView.setVisibility(View.VISIBLE);
        localImageView.setImageResource(2130841251);
      }
      TextView localTextView = (TextView)this.rootView.findViewById(2131298025);
      if (!TextUtils.isEmpty(this.additionMsg))
        localTextView.setText(this.additionMsg);
      else
        localTextView.setVisibility(View.GONE);
      this.rootView.findViewById(2131298022).setOnClickListener(this);
      View actionRow = this.rootView.findViewById(2131298027);
      TextView statusText = (TextView)this.rootView.findViewById(2131298030);
      CountDownTimerView localCountDownTimerView = (CountDownTimerView)this.rootView.findViewById(2131298031);
      TextView hintText = (TextView)this.rootView.findViewById(2131298032);
      // Only allowType 1 shows the action row. The countdown starts only for a positive
      // remindTime, and its finish listener receives the row, status, timer and hint views to
      // update.
      if (this.allowType == 1)
      {
        actionRow.setVisibility(View.VISIBLE);
        localCountDownTimerView.setVisibility(View.VISIBLE);
        if (this.remindTime > 0L)
          localCountDownTimerView.startCountDown(this.remindTime, new CountDownFinishListener(this, actionRow, statusText, localCountDownTimerView, hintText));
        hintText.setVisibility(View.VISIBLE);
      }
      else
      {
        actionRow.setVisibility(View.GONE);
        localCountDownTimerView.setVisibility(View.GONE);
        hintText.setVisibility(View.GONE);
        String str;
        // For example, allowType 3 hides the row, the timer and the hint, then sets its status
        // text; a value outside 2 to 5 shows an empty string.
        switch (this.allowType)
        {
        case 3:
          str = "已添加";
          break;
        case 4:
          str = "已忽略";
          break;
        case 5:
          str = "已过期";
          break;
        case 2:
          str = "等待验证";
          break;
        default:
          str = "";
        }
        statusText.setText(str);
      }
      // Exposure report for the detail page, tagged as sourceId.subSourceId (for example 3.7); it
      // is never sent on the direct-accept path.
      QIMReportController.report(DOVReportItem.create().setSlotL("new_fri").setSlotM("detail_page").setSlotN("exp").setSlotU(this.sourceId + "." + this.subSourceId));
    }
  }

  /**
   * Checks the cache first. On a miss it queues a decode unless the decoder is paused, and returns
   * the default face so the view always gets a bitmap.
   */
  protected Bitmap loadFaceBitmap(int paramInt, String paramString)
  {
    Bitmap localBitmap = this.faceDecoder.getBitmapFromCache(paramInt, paramString);
    if (localBitmap == null)
    {
      if (!this.faceDecoder.isPausing())
        this.faceDecoder.requestDecodeFace(paramString, paramInt, true, (byte)0);
      localBitmap = ImageUtil.getDefaultFaceBitmap();
    }
    return localBitmap;
  }


  /**
   * Always sets RESULT_OK and carries the outcome in key_result. It exits through doOnBackPressed
   * rather than finish so the cleanup there runs.
   */
  private void finishWithResult(int paramInt)
  {
    if ((this.progressDialog != null) && (this.progressDialog.isShowing()))
      this.progressDialog.dismiss();
    Intent localIntent = new Intent();
    localIntent.putExtra("key_result", paramInt);
    setResult(Activity.RESULT_OK, localIntent);
    doOnBackPressed();
  }

  @Override
  public void doOnBackPressed()
  {
    // Cleanup for every exit through finishWithResult or the back key; faceDecoder stays null on
    // the direct-accept path, hence the check.
    if (this.app != null)
      this.app.removeObserver(this.friendListObserver);
    if (this.faceDecoder != null)
      this.faceDecoder.destroy();
    super.doOnBackPressed();
  }

  public void showToast(String paramString, int paramInt)
  {
    QQToast.makeText(BaseApplication.getContext(), paramInt, paramString, 0).show(getTitleBarHeight());
  }

  @Override
  public void onClick(View paramView)
  {
    switch (paramView.getId())
    {
    // The close button finishes with code 5.
    case 2131298021:
      finishWithResult(5);
      break;
    case 2131298022:
      QIMReportController.report(DOVReportItem.create().setSlotL("new_fri").setSlotM("detail_page").setSlotN("clk_row").setSlotU(this.sourceId + "." + this.subSourceId));
      // The profile key is the uin as a string for accountType 1, otherwise the mobile number.
      String str = this.accountType == 1 ? this.uin + "" : this.mobile;
      QIMProfileActivity.startProfile(this.app, this, str, 104);
      break;
    case 2131298028:
      QIMReportController.report(DOVReportItem.create().setSlotL("new_fri").setSlotM("detail_page").setSlotN("clk_ignore").setSlotU(this.sourceId + "." + this.subSourceId));
      // Ignore sends a type-4 request behind the progress dialog; this method does not finish the
      // page itself.
      if (NetworkUtil.isNetworkAvailable(this))
      {
        this.progressDialog.show();
        FriendListHandler friendListHandler = (FriendListHandler)this.app.getBusinessHandler(1);
        if (friendListHandler != null)
          friendListHandler.handleFriendApply(4, this.uin, this.mobile, this.accountType, this.sourceId, this.subSourceId, "", false, 0L);
      }
      else
      {
        showToast("网络异常，请稍后重试", 1);
      }
      break;
    case 2131298029:
      QIMReportController.report(DOVReportItem.create().setSlotL("new_fri").setSlotM("detail_page").setSlotN("clk_agree").setSlotU(this.sourceId + "." + this.subSourceId));
      if (NetworkUtil.isNetworkAvailable(this))
      {
        // Seats are checked again at the moment of agreeing; when they are full a dialog is shown
        // and no request is sent.
        if (((FriendsManager)this.app.getManager(50)).isSeatFull())
        {
          showAgreeSeatFullDialog();
        }
        else
        {
          this.progressDialog.show();
          FriendListHandler friendListHandler = (FriendListHandler)this.app.getBusinessHandler(1);
          if (friendListHandler != null)
            friendListHandler.handleFriendApply(3, this.uin, this.mobile, this.accountType, this.sourceId, this.subSourceId, "", false, 0L);
        }
      }
      else
        showToast("网络异常，请稍后重试", 1);
      break;
    }
  }

  private void showAgreeSeatFullDialog()
  {
    if (QLog.isColorLevel())
      QLog.d("DOVFriendApplyActivity", 2, "showSeatFullDialog");
    // Same text and manage action as the static seat-full dialog, but bound to this activity with
    // its own close listener.
    DialogUtil.createCustomDialog(this, 230, null, "你的密友席位已满，不能再添加新的密友啦！", "知道了", "管理我的密友", new ManageFriendsClickListener(this), new AgreeSeatFullCloseListener(this)).show();
  }

  @Override
  protected void doOnDestroy()
  {
    if (QLog.isColorLevel())
      QLog.d("DOVFriendApplyActivity", 2, "doOnDestroy");
    super.doOnDestroy();
  }

  @Override
  public void finish()
  {
    super.finish();
    // The exit animation follows every finish, including the one on the direct-accept path.
    overridePendingTransition(2130968591, 2130968592);
  }

  @Override
  public void onDecodeTaskCompleted(int paramInt1, int paramInt2, String paramString, Bitmap paramBitmap)
  {
    // avatarView is set only in detail mode, so decode results that arrive in any other state are
    // dropped.
    if (this.avatarView != null)
      this.avatarView.setImageBitmap(paramBitmap);
  }

}
