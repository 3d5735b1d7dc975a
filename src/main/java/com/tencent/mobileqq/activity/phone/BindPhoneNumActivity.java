/*
 * Lets the user bind a phone number: enter the number, request an SMS code, then submit the code.
 * The send button checks the countdown and the number, then posts message 1 to the main-looper
 * handler, which issues the bind request through the phone-contact manager. Message 2 carries the
 * remaining seconds in arg1 and re-posts itself each second to drive the resend label. The static
 * accessors expose the buttons, error tip, handler and countdown flag to the bind observer, which
 * is registered in doOnCreate and unregistered in doOnDestroy.
 */
package com.tencent.mobileqq.activity.phone;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.common.config.AppSetting;
import com.tencent.mobileqq.activity.RegisterPhoneNumActivity;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.app.PhoneContactManagerImp;
import com.tencent.mobileqq.app.utils.SMSBodyObserver;
import com.tencent.mobileqq.app.utils.SmsContent;
import com.tencent.mobileqq.phonecontact.ContactBindObserver;
import com.tencent.mobileqq.statistics.FunnelModel;
import com.tencent.mobileqq.statistics.FunnelModel$Event;
import com.tencent.mobileqq.statistics.QIMReportController;
import com.tencent.mobileqq.statistics.reportitem.QIMReadWriteReportItem;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.mobileqq.widget.ConfigClearableEditText;
import com.tencent.mobileqq.widget.CustomSafeEditText;
import com.tencent.mobileqq.widget.QQToastNotifier;
import com.tencent.qim.R;
import com.tencent.util.WeakReferenceHandler;

import unnamed.BindPhoneContactObserver;
import unnamed.PhoneNumActionModeCallback;
import unnamed.PhoneNumContextMenuListener;

public class BindPhoneNumActivity
  extends BaseActivity
  implements Handler.Callback, TextWatcher, View.OnClickListener, SMSBodyObserver
{
  /**
   * Trimmed text from the last checkPhoneNumber call, stored even when the number is invalid;
   * sendVerifyCode reads it.
   */
  public String phoneNumber;
  /**
   * Default country code, shown as is; bind requests send it without the "+", as number parsing
   * uses it.
   */
  public String countryCode = "+86";
  private ConfigClearableEditText phoneNumberInput;
  private TextView countryCodeView;
  private CustomSafeEditText codeInput;
  private SmsContent smsContent;
  private TextView errorTipView;
  private TextView sendCodeButton;
  /**
   * While true, send clicks only show a toast; message 2 clears it when the count reaches zero.
   */
  private boolean isCountingDown;
  private Button nextButton;
  /**
   * Handler on the main looper with this activity as its callback, so messages 1 and 2 run in
   * handleMessage.
   */
  private WeakReferenceHandler uiHandler;
  /**
   * Set to null after unregistering so a second doOnDestroy does not unregister it again.
   */
  private ContactBindObserver bindObserver = new BindPhoneContactObserver(this);
  protected PhoneContactManagerImp phoneContactManager;
  
  public static Button accessNextButton(BindPhoneNumActivity paramBindPhoneNumActivity)
  {
    return paramBindPhoneNumActivity.nextButton;
  }
  
  public static TextView accessSendCodeButton(BindPhoneNumActivity paramBindPhoneNumActivity)
  {
    return paramBindPhoneNumActivity.sendCodeButton;
  }
  
  public static WeakReferenceHandler accessHandler(BindPhoneNumActivity paramBindPhoneNumActivity)
  {
    return paramBindPhoneNumActivity.uiHandler;
  }
  
  /**
   * Returns the value it stores so callers can use the assignment as an expression.
   */
  public static boolean accessSetCountingDown(BindPhoneNumActivity paramBindPhoneNumActivity, boolean paramBoolean)
  {
    paramBindPhoneNumActivity.isCountingDown = paramBoolean;
    return paramBoolean;
  }
  
  public static TextView accessErrorTipView(BindPhoneNumActivity paramBindPhoneNumActivity)
  {
    return paramBindPhoneNumActivity.errorTipView;
  }
  
  public static void launch(Context paramContext)
  {
    paramContext.startActivity(new Intent(paramContext, BindPhoneNumActivity.class));
  }
  
  private void initViews()
  {
    setTitleText(R.string.bind_title);
    this.errorTipView = ((TextView)findViewById(R.id.bind_error));
    this.countryCodeView = ((TextView)findViewById(R.id.bind_country));
    this.countryCodeView.setText(this.countryCode);
    this.phoneNumberInput = ((ConfigClearableEditText)findViewById(R.id.bind_phone));
    this.phoneNumberInput.setHintTextColor(getResources().getColor(R.color.bind_hint));
    this.phoneNumberInput.addTextChangedListener(this);
    // API 11 and later use an action-mode callback for text selection; older versions use a
    // context-menu listener.
    if (Build.VERSION.SDK_INT >= 11) {
      this.phoneNumberInput.setCustomSelectionActionModeCallback(new PhoneNumActionModeCallback(this));
    } else {
      this.phoneNumberInput.setOnCreateContextMenuListener(new PhoneNumContextMenuListener(this));
    }
    ((InputMethodManager)getSystemService("input_method")).showSoftInput(this.phoneNumberInput, 2);
    this.nextButton = ((Button)findViewById(R.id.bind_next));
    this.nextButton.setOnClickListener(this);
    // The SMS watcher gets this activity as its observer and is paired with unregister in
    // doOnDestroy.
    this.smsContent = new SmsContent(null, System.currentTimeMillis());
    this.smsContent.register(getActivity(), this);
    this.codeInput = ((CustomSafeEditText)findViewById(R.id.bind_code));
    this.sendCodeButton = ((TextView)findViewById(R.id.bind_send));
    this.sendCodeButton.setOnClickListener(this);
    findViewById(R.id.bind_back).setOnClickListener(this);
  }
  
  private void requestVerifyCode()
  {
    // Without a network only a toast is shown; otherwise the request is queued as message 1 rather
    // than sent inline.
    if (!NetworkUtil.isNetworkAvailable(this)) {
      showToast(R.string.accesstips_networkisNotAvailable, 1);
    } else {
      this.uiHandler.sendEmptyMessage(1);
    }
  }
  
  private boolean checkPhoneNumber()
  {
    boolean bool = true;
    this.phoneNumber = this.phoneNumberInput.getText().toString().trim();
    // Parsed with region "86"; a null result means invalid, and the toast is shown here so callers
    // only test the result.
    if (RegisterPhoneNumActivity.parsePhoneNumber("86", this.phoneNumber) == null)
    {
      showToast(R.string.reg_please_input_correct_phone_num, 1);
      bool = false;
    }
    return bool;
  }
  
  private void sendVerifyCode()
  {
    // "+86" becomes "86" for the request, and the success toast appears as soon as the request is
    // dispatched, before any reply.
    this.phoneContactManager.sendBindMobileRequest(this.countryCode.replace("+", ""), this.phoneNumber, 0, false, true, true);
    showToast(R.string.reg_smsverify_sucess, 0);
  }
  
  /**
   * Edits send no bind request; requests go only through the send button and its countdown.
   */
  @Override
  public void afterTextChanged(Editable paramEditable) {}
  
  @Override
  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
  
  @Override
  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    // Any edit hides a previous error tip.
    this.errorTipView.setVisibility(View.GONE);
  }
  
  @Override
  protected boolean doOnCreate(Bundle paramBundle)
  {
    super.doOnCreate(paramBundle);
    // The content view must be set before initViews looks up views, and the handler and manager
    // before any click can reach them.
    setContentView(R.layout.bind_phone_num);
    this.uiHandler = new WeakReferenceHandler(Looper.getMainLooper(), this);
    this.phoneContactManager = ((PhoneContactManagerImp)this.app.getManager(10));
    initViews();
    // Registered after initViews so observer callbacks find the views already assigned.
    this.app.registObserver(this.bindObserver);
    FunnelModel.reportEvent(FunnelModel$Event.bindEvent("BIND_PAGE"));
    QIMReadWriteReportItem localQIMReadWriteReportItem = new QIMReadWriteReportItem();
    localQIMReadWriteReportItem.opName = "0X80095E1";
    QIMReportController.reportReadWrite(this.app, localQIMReadWriteReportItem);
    return true;
  }
  
  @Override
  protected void doOnDestroy()
  {
    super.doOnDestroy();
    if (this.bindObserver != null)
    {
      this.app.unRegistObserver(this.bindObserver);
      this.bindObserver = null;
    }
    if (this.smsContent != null) {
      this.smsContent.unregister();
    }
  }
  
  @Override
  public boolean handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    case 1: 
      sendVerifyCode();
      break;
    case 2: 
      {
        // arg1 is the seconds left; e.g. 60 shows "(59)" and re-posts with 59 after 1000 ms, and a
        // message with 1 reaches 0, re-enables the button and drops the count.
        int i = paramMessage.arg1 - 1;
        paramMessage.arg1 = i;
        if (i <= 0)
        {
          this.isCountingDown = false;
          this.sendCodeButton.setEnabled(true);
          this.sendCodeButton.setText("重新发送");
          break;
        }
        this.sendCodeButton.setText("重新发送(" + i + ")");
        this.uiHandler.sendMessageDelayed(this.uiHandler.obtainMessage(2, i, 0), 1000L);
        break;
      }
    default: 
      break;
    }
    // Always false, so the message is not marked as consumed by this callback.
    return false;
  }
  
  @Override
  public void handleMessage(String paramString1, String paramString2) {}
  
  @Override
  public void onClick(View paramView)
  {
    switch (paramView.getId())
    {
    case R.id.bind_back: 
      finish();
      break;
    case R.id.bind_send: 
      {
        if (this.isCountingDown)
        {
          showToast(R.string.smsverify_count_down, 1);
          break;
        }
        // The report below runs even when the number check fails, so it counts attempts rather
        // than valid requests.
        this.errorTipView.setVisibility(View.GONE);
        FunnelModel.reportEvent(FunnelModel$Event.bindEvent("BIND_SMS"));
        if (checkPhoneNumber()) {
          requestVerifyCode();
        }
        QIMReadWriteReportItem localQIMReadWriteReportItem = new QIMReadWriteReportItem();
        localQIMReadWriteReportItem.opName = "0X80095E2";
        QIMReportController.reportReadWrite(this.app, localQIMReadWriteReportItem);
        break;
      }
    case R.id.bind_next: 
      {
        FunnelModel.reportEvent(FunnelModel$Event.bindEvent("BIND_SMS_NEXT"));
        // The code text is sent as entered, with no trim or empty check.
        this.phoneContactManager.verifyBindMobileCode(this.codeInput.getText().toString(), 0, false, true, true);
        QIMReadWriteReportItem localQIMReadWriteReportItem = new QIMReadWriteReportItem();
        localQIMReadWriteReportItem.opName = "0X80095E3";
        QIMReportController.reportReadWrite(this.app, localQIMReadWriteReportItem);
        break;
      }
    default: 
      break;
    }
  }
  
  protected void setTitleText(int paramInt)
  {
    TextView localTextView = (TextView)findViewById(R.id.bind_title);
    // The title view may be absent from the layout, so its text is set only when it is found.
    if (localTextView != null)
    {
      String str = getResources().getString(paramInt);
      localTextView.setText(str);
      if (AppSetting.enableTalkBack) {
        localTextView.setContentDescription(str);
      }
    }
  }
  
  public void showToast(int paramInt1, int paramInt2)
  {
    // Both overloads offset the toast by the title-bar height so it appears below the bar.
    new QQToastNotifier(this).notifyUser(paramInt1, getTitleBarHeight(), 1, paramInt2);
  }
  
  public void showToast(String paramString, int paramInt)
  {
    new QQToastNotifier(this).notifyUserText(paramString, getTitleBarHeight(), 1, paramInt);
  }
}
