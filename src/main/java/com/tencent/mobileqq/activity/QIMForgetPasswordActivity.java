/*
 * Runs a screen for recovering a password by phone: the user enters a number, asks for an SMS
 * code, types the code and a new password, then submits. A valid number from the text watcher
 * enables the next button and starts an account query. The visibility of the error label then
 * decides the path. A hidden label sends codes and submissions through the forget-password verify
 * unit, which reports progress back through onVerifyStateChanged; state 4 leads to resetPassword
 * and the set-password servlet. A shown label routes to the register calls instead. A resend
 * countdown is kept in countdownSeconds and countingDown, and its remaining time is passed through
 * intent extras when the screen is left and reopened. When opened from registration, the screen
 * also exchanges messages with LoginActivity's handler and binds a QQ or WX relation after the
 * account changes.
 */
package com.tencent.mobileqq.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.im.capture.login.SetPasswordObserver;
import com.qq.im.capture.login.SetPasswordServlet;
import com.qq.im.setting.QIMAccountAssistantActivity;
import com.tencent.common.config.AppSetting;
import com.tencent.qim.R;
import com.tencent.mobileqq.activity.registerGuideLogin.PhoneNoVerifyCodeUnit;
import com.tencent.mobileqq.activity.registerGuideLogin.PhoneNoVerifyCodeUnit$PhoneNoVerifyCodeUnitBuilder;
import com.tencent.mobileqq.activity.registerGuideLogin.PhoneNoVerifyCodeUnit$PhoneNoVerifyCodeUnitCallBack;
import com.tencent.mobileqq.activity.registerGuideLogin.SetForgetPWVerifyCodeUnit;
import com.tencent.mobileqq.app.BusinessObserver;
import com.tencent.mobileqq.app.utils.SMSBodyObserver;
import com.tencent.mobileqq.app.utils.SmsContent;
import com.tencent.mobileqq.mqsafeedit.MD5;
import com.tencent.mobileqq.mqsafeedit.libsafeedit;
import com.tencent.mobileqq.phonelogin.PhoneNumLoginImpl;
import com.tencent.mobileqq.relation.RelationRecommendHandler;
import com.tencent.mobileqq.relation.WXRelationObserver;
import com.tencent.mobileqq.relation.WXRelationServlet;
import com.tencent.mobileqq.statistics.FunnelModel;
import com.tencent.mobileqq.statistics.FunnelModel$Event;
import com.tencent.mobileqq.statistics.QIMReportController;
import com.tencent.mobileqq.statistics.ReportController;
import com.tencent.mobileqq.statistics.reportitem.QIMReadWriteReportItem;
import com.tencent.mobileqq.utils.DialogUtil;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.mobileqq.utils.QQCustomDialog;
import com.tencent.mobileqq.utils.StringUtil;
import com.tencent.mobileqq.widget.ConfigClearableEditText;
import com.tencent.mobileqq.widget.ConfigClearableEditText$OnTextClearedListener;
import com.tencent.mobileqq.widget.CustomSafeEditText;
import com.tencent.mobileqq.widget.QQProgressDialog;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.qphone.base.util.QLog;

import java.util.HashMap;

import mqq.app.Constants$QIMLogoutReason;
import mqq.manager.AccountManager;
import mqq.observer.AccountObserver;
import mqq.os.MqqHandler;

import unnamed.SetPasswordResultObserver;
import unnamed.PositiveClickListener;
import unnamed.NegativeClickListener;
import unnamed.ShowProgressTask;
import unnamed.HideProgressTask;
import unnamed.ShowMessageTask;
import unnamed.AccountChangeObserver;
import unnamed.PasswordFocusListener;
import unnamed.PasswordTextWatcher;
import unnamed.ResetPasswordCountdownTask;
import unnamed.SelectionActionCallback;
import unnamed.ContextMenuListener;
import unnamed.QQRelationObserver;
import unnamed.WXBindObserver;
import unnamed.ResetPasswordShowKeyboardTask;

/**
 * One instance acts as the text watcher for both the phone and SMS-code fields, as the callback
 * for both verify units, as the SMS body observer and as the clear listener of the password field,
 * so each of those entry points lands in a method below.
 */
public class QIMForgetPasswordActivity extends RegisterNewBaseActivity implements TextWatcher, View.OnClickListener, View.OnKeyListener, PhoneNoVerifyCodeUnit$PhoneNoVerifyCodeUnitCallBack, SMSBodyObserver, ConfigClearableEditText$OnTextClearedListener {
    private static final int BOTTOM_TEXT_IDS[] = {
            R.id.reg_qq_intro_tx1,
            R.id.reg_qq_intro_tx2,
            R.id.reg_qq_name_tx1,
            R.id.reg_qq_name_tx2,
            R.id.reg_qq_email_tx1,
            R.id.reg_qq_email_tx2
    };
    private PhoneNoVerifyCodeUnit phoneVerifyUnit;
    protected SetForgetPWVerifyCodeUnit forgetPwVerifyUnit;
    private boolean fromRegister;
    private InputMethodManager inputMethodManager;
    private CustomSafeEditText passwordEditText;
    private TextView errorTextView;
    private ImageView passwordToggleIcon;
    private Button nextButton;
    /**
     * Starts true, so doOnCreate masks the password at creation; each click on the toggle flips
     * it.
     */
    private boolean passwordHidden = true;

    /**
     * Read from the reset_password_from_param extra in doOnCreate. The values 1 and 2 select the
     * title layout, the login type sent with a reset and the screen opened after success; 0 is the
     * default when the extra is absent.
     */
    private int resetFrom = 0;
    /**
     * First taken from the intent. resetPassword replaces it with the verify unit's result bundle,
     * and jumpAfterSetPassword reads phone_num and country_code from whichever bundle is current.
     */
    private Bundle resetParams;
    private SetPasswordObserver setPasswordObserver = new SetPasswordResultObserver(this);
    private AccountObserver accountObserver = new AccountChangeObserver(this);
    private View.OnFocusChangeListener passwordFocusListener = new PasswordFocusListener(this);
    TextWatcher passwordWatcher = new PasswordTextWatcher(this);

    /**
     * The static methods from here down to decrementCountdown read or write private members for
     * code outside this class. Each setter returns the value it stored.
     */
    public static int getResetFrom(QIMForgetPasswordActivity qIMForgetPasswordActivity) {
        return qIMForgetPasswordActivity.resetFrom;
    }

    public static long setBoundQQUin(QIMForgetPasswordActivity qIMForgetPasswordActivity, long j) {
        qIMForgetPasswordActivity.mBoundQQUin = j;
        return j;
    }

    public static Handler getUiHandler(QIMForgetPasswordActivity qIMForgetPasswordActivity) {
        return qIMForgetPasswordActivity.uiHandler;
    }

    public static Button getNextButton(QIMForgetPasswordActivity qIMForgetPasswordActivity) {
        return qIMForgetPasswordActivity.nextButton;
    }

    public static TextView getErrorTextView(QIMForgetPasswordActivity qIMForgetPasswordActivity) {
        return qIMForgetPasswordActivity.errorTextView;
    }

    public static CustomSafeEditText getPasswordEditText(QIMForgetPasswordActivity qIMForgetPasswordActivity) {
        return qIMForgetPasswordActivity.passwordEditText;
    }

    public static QQProgressDialog getProgressDialog(QIMForgetPasswordActivity qIMForgetPasswordActivity) {
        return qIMForgetPasswordActivity.progressDialog;
    }

    public static QQProgressDialog setProgressDialog(QIMForgetPasswordActivity qIMForgetPasswordActivity, QQProgressDialog qQProgressDialog) {
        qIMForgetPasswordActivity.progressDialog = qQProgressDialog;
        return qQProgressDialog;
    }

    public static String fetchAccountKey(QIMForgetPasswordActivity qIMForgetPasswordActivity) {
        return qIMForgetPasswordActivity.getAccountKey();
    }

    public static String setWxNick(QIMForgetPasswordActivity qIMForgetPasswordActivity, String str) {
        qIMForgetPasswordActivity.mWXNick = str;
        return str;
    }

    public static void doLoginWithPassword(QIMForgetPasswordActivity qIMForgetPasswordActivity) {
        qIMForgetPasswordActivity.loginWithPassword();
    }

    public static boolean setCountingDown(QIMForgetPasswordActivity qIMForgetPasswordActivity, boolean z) {
        qIMForgetPasswordActivity.countingDown = z;
        return z;
    }

    public static int getCountdownSeconds(QIMForgetPasswordActivity qIMForgetPasswordActivity) {
        return qIMForgetPasswordActivity.countdownSeconds;
    }

    public static TextView getSendCodeView(QIMForgetPasswordActivity qIMForgetPasswordActivity) {
        return qIMForgetPasswordActivity.sendCodeView;
    }

    public static CustomSafeEditText getSmsCodeEditText(QIMForgetPasswordActivity qIMForgetPasswordActivity) {
        return qIMForgetPasswordActivity.smsCodeEditText;
    }

    public static String getSavedCode(QIMForgetPasswordActivity qIMForgetPasswordActivity) {
        return qIMForgetPasswordActivity.savedCode;
    }

    public static String setSavedCode(QIMForgetPasswordActivity qIMForgetPasswordActivity, String str) {
        qIMForgetPasswordActivity.savedCode = str;
        return str;
    }

    public static void doBindRelationAccount(QIMForgetPasswordActivity qIMForgetPasswordActivity) {
        qIMForgetPasswordActivity.bindQQOrWX();
    }

    /**
     * This uses post-decrement, so the caller gets the value before the change: with
     * countdownSeconds at 5 it returns 5 and leaves 4.
     */
    public static int decrementCountdown(QIMForgetPasswordActivity qIMForgetPasswordActivity) {
        return qIMForgetPasswordActivity.countdownSeconds--;
    }

    /**
     * Hashes the typed password with MD5 and logs in with the phone number. Its outcome reaches
     * accountObserver, which doOnCreate registered.
     */
    private void loginWithPassword() {
        byte[] passwordMd5 = MD5.toMD5Byte(String.valueOf(passwordEditText.getText()));
        getAppRuntime().loginWithPhone(phoneNum, passwordMd5, phoneNum, 2, accountObserver);
    }

    /**
     * Does nothing while resetParams is null. Otherwise it builds one intent whose target depends
     * on resetFrom: 1 opens LoginActivity on its phone-login view, and 2 opens the account
     * assistant.
     */
    public void jumpAfterSetPassword() {
        if (resetParams != null) {
            if (QLog.isColorLevel()) {
                QLog.d(TAG, 2, "onSetPasswordResult jump to Activity=" + resetFrom);
            }
            String string = resetParams.getString("phone_num");
            String string2 = resetParams.getString("country_code");
            Intent intent = new Intent();
            intent.setFlags(603979776);
            // The uin and country_code extras are added only when both the phone number and the
            // country code are non-empty, so the next screen never gets only one of them.
            if (!TextUtils.isEmpty(string) && !TextUtils.isEmpty(string2)) {
                intent.putExtra("uin", string);
                intent.putExtra("country_code", string2);
            }
            if (resetFrom == 1) {
                intent.setClass(this, LoginActivity.class);
                intent.putExtra("is_go_to_phone_login_view", true);
                intent.putExtra("from_login", false);
            } else if (resetFrom == 2) {
                intent.setClass(this, QIMAccountAssistantActivity.class);
            }
            startActivity(intent);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Hides the keyboard on every finger lift outside a consuming view. The null check covers
        // touches that arrive before doOnCreate sets the manager.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP && this.inputMethodManager != null) {
            this.inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        return super.onTouchEvent(motionEvent);
    }


    @Override
    protected void doOnResume() {
        super.doOnResume();
    }

    @Override
    protected void doOnPause() {
        super.doOnPause();
        // There is no null check here, so this relies on doOnCreate having set inputMethodManager
        // before any pause.
        inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }


    @Override
    protected void doOnDestroy() {
        super.doOnDestroy();
        // Undoes the registrations made in doOnCreate and onAccountChanged and releases the verify
        // units and the SMS listener, so no callback reaches the finished activity.
        app.unRegistObserver(setPasswordObserver);
        dismissLoadingMessage();
        forgetPwVerifyUnit = null;
        phoneVerifyUnit = null;
        if (smsContent != null) {
            smsContent.unregister();
        }
        smsContent = null;
        app.removeObserver(mRelationObserver);
        app.unRegistObserver(mWXObserver);
        if (accountObserver != null) {
            app.unRegistObserver(accountObserver);
        }
        // Under the same condition as initViews, this sends the same message code to
        // LoginActivity's handler, with null as obj where initViews passed this activity.
        if (fromRegister && regFrom != 2) {
            MqqHandler bindQQHandler = app.getHandler(LoginActivity.class);
            Message bindQQMsg = bindQQHandler.obtainMessage(2018062802);
            bindQQMsg.obj = null;
            bindQQHandler.sendMessage(bindQQMsg);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeftBackIcon:
            case R.id.ivTitleBtnLeft:
                finish();
                break;
            case R.id.btn_next:
                FunnelModel.reportEvent(FunnelModel$Event.logEvent("LOG_RESET_NEXT"));
                // The error label doubles as a mode flag. queryAccountByPhone hides it, which
                // selects the forget-password submission; showError shows it, which selects the
                // register-by-password call.
                if (errorTextView.getVisibility() == View.GONE) {
                    commitSmsCode();
                } else {
                    loginWithSmsLogin();
                }
                QIMReadWriteReportItem reportItem4 = new QIMReadWriteReportItem();
                reportItem4.opName = "0X800946C";
                QIMReportController.report(app, reportItem4);
                break;
            case R.id.tv_send_code:
                FunnelModel.reportEvent(FunnelModel$Event.logEvent("LOG_RESET_SMS"));
                if (checkPhoneNumber()) {
                    // The break inside this branch leaves the switch early, so a tap during a
                    // running countdown only shows a toast and skips the report below. A tap with
                    // an invalid number still reports.
                    if (countingDown) {
                        showToast(R.string.smsverify_count_down, 1);
                        break;
                    } else if (errorTextView.getVisibility() == View.GONE) {
                        sendForgetPwCode();
                    } else {
                        sendRegisterCode();
                    }
                }
                QIMReadWriteReportItem reportItem3 = new QIMReadWriteReportItem();
                reportItem3.opName = "0X800946A";
                QIMReportController.report(app, reportItem3);
                break;
            case R.id.password_toggle:
                // Flips the mask state, then sets the matching transformation method, icon and
                // description in the same way doOnCreate sets the initial state.
                passwordHidden = !passwordHidden;
                if (passwordHidden) {
                    passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordToggleIcon.setImageResource(R.drawable.ulun_hidden);
                    passwordToggleIcon.setContentDescription("隐藏密码");
                } else {
                    passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordToggleIcon.setImageResource(R.drawable.ulun_display);
                    passwordToggleIcon.setContentDescription("显示密码");
                }
                // Changing the transformation method can move the cursor, so it is put back at the
                // end of any non-empty text.
                if (!TextUtils.isEmpty(passwordEditText.getText().toString())) {
                    passwordEditText.setSelection(passwordEditText.length());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Picks a report code from resetFrom: 1 uses its own code, and any other value depends on the
     * unit_type extra, where 1 gives one code and anything else gives a third.
     */
    private void reportResetEntry() {
        String entryCode;
        if (resetFrom == 1) {
            entryCode = "0X800946C";
        } else {
            entryCode = getIntent().getIntExtra("unit_type", 0) == 1 ? "0X8009469" : "0X800946E";
        }
        QIMReportController.report(QIMForgetPasswordActivity.this.app, QIMReadWriteReportItem.create().setOperation(entryCode));
    }

    @Override
    public void onTextCleared() {
        // Wipes the native password buffer kept by the safe-edit library and stops PC active
        // polling whenever the password field is cleared.
        libsafeedit.clearPassBuffer();
        QIMForgetPasswordActivity.this.getAppRuntime().stopPCActivePolling("clearPassInput");
    }

    /**
     * Validates the new password and then sends either a reset, which carries the key from the
     * verified SMS step, or a plain set-password request.
     */
    private void resetPassword() {
        int phoneLoginType = 0;
        inputMethodManager.hideSoftInputFromWindow(passwordEditText.getWindowToken(), 0);
        String newPassword = passwordEditText.getText().toString();
        boolean canSubmit = true;
        // The checks do not stop at the first failure, so one input can raise several toasts;
        // canSubmit gathers the result. An empty password fails both the emptiness check and
        // isValidPassword.
        if (TextUtils.isEmpty(newPassword)) {
            showToast(R.string.reg_please_input_password, 1);
            canSubmit = false;
        }
        if (containsSpace(newPassword)) {
            showToast(R.string.regist_password_no_space, 1);
            canSubmit = false;
        }
        if (!QIMForgetPasswordActivity.this.isValidPassword(newPassword)) {
            showToast(R.string.regist_password_short, 1);
            canSubmit = false;
        }
        if (!canSubmit) {
            // On rejection the keyboard is forced back onto the password field so the user can
            // retype at once.
            inputMethodManager.showSoftInput(passwordEditText, InputMethodManager.SHOW_FORCED);
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(BaseApplication.getContext())) {
            showToast(R.string.accesstips_networkisNotAvailable, 1);
            return;
        }
        // The loading indicator is shown before the request goes out, and nothing in this method
        // hides it.
        showLoading();
        // Whatever bundle came with the intent is dropped here in favour of the unit's result.
        // jumpAfterSetPassword later reads this replacement.
        resetParams = forgetPwVerifyUnit.getResultBundle();
        if (resetParams != null) {
            int keyType = resetParams.getInt("key_type", -1);
            byte[] keyValue = resetParams.getByteArray("key_value");
            String resetPhoneNum = resetParams.getString("phone_num");
            String resetCountryCode = resetParams.getString("country_code");
            // A reset needs a key type other than -1 and a non-empty key. Without both, control
            // falls through to startSetPassword on the last line.
            if (keyType != -1 && keyValue != null && keyValue.length > 0) {
                if (QLog.isColorLevel()) {
                    QLog.d(TAG, 2, "resetPassword phoneNUM=" + resetPhoneNum + ",keyType=" + keyType);
                }
                // Maps the entry point to a login type: resetFrom 1 gives 3, resetFrom 2 gives 2,
                // and any other value keeps 0.
                if (resetFrom == 1) {
                    phoneLoginType = 3;
                } else if (resetFrom == 2) {
                    phoneLoginType = 2;
                }
                SetPasswordServlet.startResetPassword(app, newPassword, keyType, keyValue, resetCountryCode, resetPhoneNum, phoneLoginType);
                return;
            }
        }
        SetPasswordServlet.startSetPassword(app, newPassword);
    }

    /**
     * Only the ASCII space counts here, so a tab or another whitespace character passes this
     * check.
     */
    private boolean containsSpace(String str) {
        return str.indexOf(" ") != -1;
    }

    // A password must mix at least two of: digits, letters, other characters.
    private boolean isValidPassword(String str) {
        boolean z;
        boolean z2 = false;
        // Null and empty input are rejected before the scan, so the loop below always sees at
        // least one character.
        if (str == null || str.length() <= 0) {
            return false;
        }

        int digitCount = 0;
        int upperCount = 0;
        int symbolCount = 0;
        int length = str.length();
        int i = 0;
        while (true) {
            if (i < length) {
                char c = str.charAt(i);
                // Each counter is a 0/1 flag rather than a tally. Characters outside 0-9, a-z and
                // A-Z, including non-ASCII letters, set symbolCount, and both upper-case and
                // lower-case ASCII letters set upperCount.
                if (c >= '0' && c <= '9') {
                    digitCount = 1;
                } else if ((c < 'a' || c > 'z') && (c < 'A' || c > 'Z')) {
                    symbolCount = 1;
                } else {
                    upperCount = 1;
                }
                // The scan stops as soon as two flags are set. For "a1", index 0 sets upperCount
                // (sum 1) and index 1 sets digitCount (sum 2), giving true. For "abc" the sum
                // stays 1, the loop runs out, and the result is false.
                if (digitCount + upperCount + symbolCount >= 2) {
                    z = true;
                    break;
                }
                i++;
            } else {
                z = false;
                break;
            }
        }
        if (z) {
            z2 = true;
        }
        return z2;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * Sets the title, binds the SMS-code, send-code, country-code and phone views and attaches
     * this activity as their listener. It reads fromRegister, so doOnCreate must read that extra
     * first.
     */
    private void initViews() {
        setCenterTitle("找回密码");
        initTitleBar();
        setLeftViewVisible(false);
        StringBuilder countryCodeWithPlus = new StringBuilder();
        countryCodeWithPlus.append("+").append(countryCode);
        String msg;
        if (fromRegister && regFrom == 2) {
            msg = getString(R.string.forget_pwd_sent_to, countryCodeWithPlus.toString() + " " + phoneNum) + getString(R.string.forget_pwd_register_hint);
        } else {
            msg = getString(R.string.forget_pwd_sent_to, countryCodeWithPlus.toString() + " " + phoneNum);
        }

        TextView reminder = findViewById(R.id.tv_reminder);
        reminder.setText("在这里找回你的DOV吧。");

        smsCodeEditText = findViewById(R.id.et_smscode);
        sendCodeView = findViewById(R.id.tv_send_code);
        this.sendCodeView.setOnClickListener(this);
        this.sendCodeView.setText("获取验证码");

        Typeface tf3 = Typeface.create("sans-serif", Typeface.NORMAL);
        if (tf3 != null) {
            smsCodeEditText.setTypeface(tf3);
        }
        smsCodeEditText.addTextChangedListener(this);
        smsCodeEditText.setOnKeyListener(this);
        // When opened from registration with regFrom other than 2, this activity is handed to
        // LoginActivity's handler as the message obj; doOnDestroy sends the matching message with
        // a null obj.
        if (fromRegister && regFrom != 2) {
            MqqHandler bindQQHandler = app.getHandler(LoginActivity.class);
            Message bindQQMsg = bindQQHandler.obtainMessage(2018062802);
            bindQQMsg.obj = this;
            bindQQHandler.sendMessage(bindQQMsg);
        }

        initTitleBar();
        setLeftViewVisible(false);

        countryCodeView = findViewById(R.id.tv_area_code);
        phoneEditText = findViewById(R.id.et_phone);
        phoneEditText.addTextChangedListener(this);
        // API level 11 and above get a selection action-mode callback on the phone field; older
        // levels get a context-menu listener instead.
        if (Build.VERSION.SDK_INT >= 11) {
            phoneEditText.setCustomSelectionActionModeCallback(new SelectionActionCallback(this));
        } else {
            phoneEditText.setOnCreateContextMenuListener(new ContextMenuListener(this));
        }
    }

    @Override
    protected boolean onBackEvent() {
        if (countdownSeconds > 0) {
            if (QLog.isColorLevel()) {
                QLog.d(TAG, 2, "onBackEvent second=" + countdownSeconds + ", curTime=" + System.currentTimeMillis());
            }
            getIntent().putExtra("key_register_left_time", countdownSeconds);
            getIntent().putExtra("key_register_exit_time", System.currentTimeMillis());
            setResult(Activity.RESULT_OK, getIntent());
        }
        finish();
        // The screen is already finishing, and false is returned to the base class.
        return false;
    }

    @Override
    protected void onAccountChanged() {
        super.onAccountChanged();
        // finish does not end this method, so the relation fetch below still runs when this extra
        // is set.
        if (getIntent().getBooleanExtra("login_from_account_change", false)) {
            setResult(Activity.RESULT_OK);
            finish();
        }

        if (fromRegister && regFrom != 2) {
            if (QLog.isColorLevel()) {
                QLog.d(TAG, 2, "onAccountChanged fetch bound QQ/WX");
            }
            // regFrom 1 registers a QQ relation observer and fetches the bound QQ under
            // getAccountKey(). regFrom 3 registers a WX observer and queries the WX relation.
            // doOnDestroy removes both observers.
            if (this.regFrom == 1) {
                mRelationObserver = new QQRelationObserver(this);
                app.addObserver(mRelationObserver);
                ((RelationRecommendHandler) app.getBusinessHandler(61)).fetchBoundQQ(false, getAccountKey());
            } else if (this.regFrom == 3) {
                mWXObserver = new WXBindObserver(this);
                app.registObserver(mWXObserver);
                WXRelationServlet.queryWxRelation(app);
            }
        }
    }

    @Override
    protected void onAccountNotInvited() {
        super.onAccountNotInvited();
    }

    /**
     * Sends the forget-password code through the verify unit behind a loading message. The success
     * toast appears right after the request is issued, and the countdown for this path starts only
     * when the unit reports state 3.
     */
    private void sendForgetPwCode() {
        phoneNum = phoneEditText.getText().toString();
        showLoadingMessage(R.string.forget_pwd_sending_code);
        forgetPwVerifyUnit.sendVerifyCode(countryCode, phoneNum);
        showToast(R.string.reg_smsverify_sucess, 0);

    }

    /**
     * The register path starts its 60-second countdown right away, unlike sendForgetPwCode. The
     * send code is 1-second shorter for nothing; countingDown blocks a second send until the
     * countdown task clears it.
     */
    private void sendRegisterCode() {
        phoneNum = phoneEditText.getText().toString();
        phoneVerifyUnit.requestSmsCode(null, countryCode, phoneNum);
        showToast(R.string.reg_smsverify_sucess, 0);
        startCountdown(60);
    }

    /**
     * Shows "reget(n)" on the send view, posts countdownTask one second later and sets
     * countingDown, which onClick checks before it allows another send.
     */
    private void startCountdown(int seconds) {
        countdownSeconds = seconds;
        sendCodeView.setText(getString(R.string.smsverify_btn_reget) + "(" + countdownSeconds + ")");
        handler.postDelayed(countdownTask, 1000L);
        countingDown = true;
    }

    /**
     * Checks the network and a non-empty trimmed code, then hands the code with the country code
     * and phone number to the forget-password unit. Moving on to resetPassword happens only in
     * onVerifyStateChanged, on state 4.
     */
    private void commitSmsCode() {
        if (!NetworkUtil.isNetworkAvailable(BaseApplication.getContext())) {
            showToast(R.string.accesstips_networkisNotAvailable, 1);
            return;
        }
        String trim = smsCodeEditText.getEditableText().toString().trim();
        if (trim != null) {
            trim = trim.trim();
        }
        if (trim == null || trim.length() <= 0) {
            showToast(R.string.verifycode_is_null, 0);
            return;
        }
        showLoadingMessage(R.string.phone_verify_phone_num);
        if (QLog.isColorLevel()) {
            QLog.d(TAG, 2, "commitSmsCode start...");
        }
        forgetPwVerifyUnit.onSubmitClicked(trim, countryCode, phoneNum);
    }


    /**
     * Applies the same network and code checks as commitSmsCode, then registers by setting the
     * typed password along with the SMS code. The reply goes to accountObserver.
     */
    private void loginWithSmsLogin() {
        if (!NetworkUtil.isNetworkAvailable(BaseApplication.getContext())) {
            showToast(R.string.accesstips_networkisNotAvailable, 1);
            return;
        }
        String trim = smsCodeEditText.getEditableText().toString().trim();
        if (trim != null) {
            trim = trim.trim();
        }
        if (trim == null || trim.length() <= 0) {
            showToast(R.string.verifycode_is_null, 0);
            return;
        }
        showLoadingMessage(R.string.phone_verify_phone_num);
        AccountManager am = (AccountManager) QIMForgetPasswordActivity.this.app.getManager(0);
        // Auto-login for phone-number login is turned off before the register call is sent.
        PhoneNumLoginImpl.getInstance().setAutoLogin(app, false);
        String newPwd = passwordEditText.getText().toString();
        am.sendRegisterBySetPass(newPwd, "", trim, true, QIMForgetPasswordActivity.this.accountObserver);
    }

    /**
     * Created and registered in doOnCreate with the creation time; doOnDestroy unregisters it and
     * sets it to null.
     */
    private SmsContent smsContent;

    @Override
    protected Dialog onCreateDialog(int id) {
        if (QLog.isColorLevel()) {
            QLog.d(TAG, 2, "onCreateDialog() called with: id = [" + id + "]");
        }
        QQCustomDialog dialog2 = DialogUtil.createCustomDialog((Context) this, 230).setMessage(getDialogMessage());
        dialog2.setPositiveButton(getPositiveButtonText(), (new PositiveClickListener(this)));
        dialog2.setNegativeButton(getString(R.string.later), new NegativeClickListener(this));
        return dialog2;
    }

    /**
     * Binds only when nothing is bound yet. For regFrom 1 it needs no bound uin and a non-empty
     * qqUin; for regFrom 3 it needs an empty WX nick. Any other regFrom does nothing.
     */
    private void bindQQOrWX() {
        if (QLog.isColorLevel()) {
            QLog.d(TAG, 2, "bindQQOrWX() called mRegFrom=[" + regFrom + "], mBoundQQUin=[" + mBoundQQUin + "],mQQUin=[" + qqUin + "],mWXNick=[" + mWXNick + "]");
        }
        if (this.regFrom == 1) {
            // mBoundQQUin starts at -1, so a value of 0 or less means no QQ uin has been recorded
            // through setBoundQQUin.
            if (this.mBoundQQUin <= 0 && !StringUtil.isEmptyString(this.qqUin)) {
                RelationRecommendHandler relationHandler = (RelationRecommendHandler) app.getBusinessHandler(61);
                try {
                    // A qqUin that does not parse as a long ends up in the catch, which logs it
                    // and skips the bind.
                    relationHandler.bindQQ(Long.parseLong(qqUin));
                } catch (Exception e2) {
                    QLog.e(TAG, 1, e2.toString());
                }
            }
        } else if (this.regFrom == 3) {
            if (TextUtils.isEmpty(mWXNick)) {
                WXRelationServlet.bindWxRelation(app);
            }
        }
    }

    /**
     * For example, regFrom 1 with mBoundQQUin at -1 gives the "relate" label, while regFrom 2
     * always keeps the plain OK label.
     */
    private String getPositiveButtonText() {
        String positive = getString(R.string.dialog_ok);
        if (regFrom == 1) {
            if (mBoundQQUin <= 0) {
                positive = getString(R.string.relate);
            }
        } else if (regFrom == 3) {
            if (TextUtils.isEmpty(mWXNick)) {
                positive = getString(R.string.relate);
            }
        }
        return positive;
    }

    /**
     * Returns an empty message for any regFrom other than 1 or 3. A known bound uin or nick
     * selects the relation_qq_faild text, and its absence selects bind_qq_faild.
     */
    private String getDialogMessage() {
        String msg = "";
        if (regFrom == 1) {
            msg = mBoundQQUin > 0 ? getString(R.string.relation_qq_faild) : getString(R.string.bind_qq_faild);
        } else if (regFrom == 3) {
            msg = !TextUtils.isEmpty(mWXNick) ? getString(R.string.relation_qq_faild) : getString(R.string.bind_qq_faild);
        }
        return msg;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN &&
                (v instanceof EditText)) {
            Editable content = ((EditText) v).getText();
            smsCodeEditText.requestFocus();
        }
        // Returning false leaves the key event unconsumed, so the delete still edits the field.
        return flag;
    }

    /**
     * Posts to the handler rather than acting directly, so the progress dialog changes on the
     * handler's thread whichever thread calls this.
     */
    public void showLoading() {
        handler.post(new ShowProgressTask(this));
    }

    public void hideLoading() {
        handler.post(new HideProgressTask(this));
    }

    @Override
    public void handleMessage(String title, String msg) {
        runOnUiThread(new ShowMessageTask(this, title, msg));
    }

    @Override
    public void onVerifyStateChanged(int type) {
        if (type == 3) {
            startCountdown(60);
        } else if (type == 2) {
            dismissLoadingMessage();
        } else if (type == 4) {
            reportResetEntry();
            resetPassword();
        }

    }

    @Override
    public boolean isUnitActive(PhoneNoVerifyCodeUnit phoneNoVerifyCodeUnit) {
        return true;
    }

    @Override
    protected void onLogout(Constants$QIMLogoutReason logoutReason) {
        if (!fromRegister || regFrom == 2) {
            super.onLogout(logoutReason);
        }
    }


    /**
     * The verify units are built before the intent extras are read, and both restore their state
     * from the saved bundle; the views follow the extras, whose number and register flag they use. The password views must exist before the toggle state is applied.
     */
    @Override
    public boolean doOnCreate(Bundle savedInstanceState) {
        super.doOnCreate(savedInstanceState);
        super.setContentView(R.layout.qim_activity_forget_pwd_loginglide);

        // Unit type 4 is built and cast to the forget-password unit class, and unit type 0 below
        // is kept as the plain phone unit used by sendRegisterCode.
        forgetPwVerifyUnit = (SetForgetPWVerifyCodeUnit) PhoneNoVerifyCodeUnit$PhoneNoVerifyCodeUnitBuilder.build(this,
                4, app);
        forgetPwVerifyUnit.restoreState(savedInstanceState);
        forgetPwVerifyUnit.setCallBack(this);

        phoneVerifyUnit = PhoneNoVerifyCodeUnit$PhoneNoVerifyCodeUnitBuilder.build(this,
                0, app);
        phoneVerifyUnit.restoreState(savedInstanceState);
        phoneVerifyUnit.setCallBack(this);

        phoneNum = getIntent().getStringExtra("phonenum");
        countryCode = getIntent().getStringExtra("key");
        if (countryCode == null) {
            // A missing "key" extra falls back to the country code 86, which normalizePhoneNumber
            // then checks with its rules for that code.
            countryCode = "86";
        }
        int leftTime = getIntent().getIntExtra("key_register_left_time", 0);
        long exitTime = getIntent().getLongExtra("key_register_exit_time", 0);
        fromRegister = getIntent().getBooleanExtra("KEY_IS_FROM_REGISTER", false);
        initViews();
        if (QLog.isColorLevel()) {
            QLog.d(TAG, 2, "onCreate countryCode=" + countryCode + ", phoneNum=" + phoneNum + ", leftTime=" + leftTime + ", exitTime=" + exitTime);
        }
        // Resumes a countdown passed in by onBackEvent. For example, with leftTime 40 and an exit
        // 15,000 ms ago, the interval is below 40,000, so countdownSeconds becomes 40 - 15 = 25.
        // An older exit leaves the field at its default of 60.
        if (leftTime > 0 && leftTime < 60) {
            if (exitTime > 0) {
                long interval = System.currentTimeMillis() - exitTime;
                if (interval > 0 && interval < leftTime * 1000L) {
                    countdownSeconds = leftTime - (int) (interval / 1000);
                }
                if (QLog.isColorLevel()) {
                    QLog.d(TAG, 2, "onCreate interval=" + interval + ", second=" + countdownSeconds);
                }
            }
        }

        // Listens for incoming SMS bodies, with this activity as both context and observer, from
        // the creation time onwards.
        smsContent = new SmsContent(null, System.currentTimeMillis());
        smsContent.register(this, this);

        resetFrom = getIntent().getIntExtra("reset_password_from_param", 0);
        resetParams = getIntent().getBundleExtra("reset_password_params");
        // resetFrom 1 switches to the settings title, hides the skip view, shows the left title
        // button in place of the back icon and uses the six_bg background; other values keep the
        // forget-password title.
        if (QIMForgetPasswordActivity.getResetFrom(QIMForgetPasswordActivity.this) == 1) {
            TextView titleView = findViewById(R.id.ivTitleName);

            if (titleView != null) {
                String title;
                Resources resource = QIMForgetPasswordActivity.this.getResources();
                title = resource.getString(R.string.bu_setting_title);
                titleView.setText(title);
                if (AppSetting.isDebugMode) {
                    titleView.setContentDescription(title);
                }
            }
            findViewById(R.id.skip).setVisibility(View.INVISIBLE);
            findViewById(R.id.ivTitleBtnRightText).setVisibility(View.VISIBLE);
            findViewById(R.id.ivLeftBackIcon).setOnClickListener(this);
            findViewById(R.id.ivLeftBackIcon).setVisibility(View.GONE);
            findViewById(R.id.ivTitleBtnLeft).setVisibility(View.VISIBLE);
            findViewById(R.id.ivTitleBtnLeft).setOnClickListener(this);

            getWindow().setBackgroundDrawableResource(R.drawable.six_bg);
        } else {
            setTitle(getString(R.string.forget_pwd_title));
            getWindow().setBackgroundDrawableResource(R.drawable.five_zhangcheng_bg);
        }

        // The set-password result observer is registered before any reset can be sent, and
        // doOnDestroy unregisters it.
        app.registObserver(this.setPasswordObserver);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        passwordEditText = findViewById(R.id.et_new_password);
        passwordEditText.setContentDescription(getString(R.string.password));

        passwordEditText.setOnFocusChangeListener(passwordFocusListener);
        passwordEditText.addTextChangedListener(passwordWatcher);
        passwordEditText.setLongClickable(false);
        passwordEditText.setClearButtonVisible(false);
        passwordEditText.setTextClearedListener(this);

        errorTextView = findViewById(R.id.tv_error);
        passwordToggleIcon = findViewById(R.id.password_toggle);
        passwordToggleIcon.setOnClickListener(this);
        // passwordHidden is still at its default here, so this takes the masked branch at
        // creation.
        if (passwordHidden) {
            passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordToggleIcon.setImageResource(R.drawable.ulun_hidden);
            passwordToggleIcon.setContentDescription("隐藏密码");
        } else {
            passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            passwordToggleIcon.setImageResource(R.drawable.ulun_display);
            passwordToggleIcon.setContentDescription("显示密码");
        }
        nextButton = findViewById(R.id.btn_next);
        // The next button starts disabled; afterTextChanged enables it once the phone field holds
        // a valid number.
        nextButton.setEnabled(false);
        nextButton.setContentDescription(getString(R.string.continue_text));
        nextButton.setOnClickListener(this);

        // A main-looper handler shows the keyboard half a second after creation.
        uiHandler = new Handler(Looper.getMainLooper());
        uiHandler.postDelayed(new ResetPasswordShowKeyboardTask(this), 500L);
        ReportController.report(app, "CliOper", "", "", "0X8008C08", "0X8008C08", 2, 0, "", "", "", "");
        if (QIMForgetPasswordActivity.getResetFrom(QIMForgetPasswordActivity.this) == 1) {
            QIMReportController.report(QIMForgetPasswordActivity.this.app, QIMReadWriteReportItem.create().setOperation("0X800946B"));
        }
        app.registObserver(this.accountObserver);
        // This must come after nextButton is assigned, because setText fires afterTextChanged,
        // which enables the button and may start an account query.
        if (!TextUtils.isEmpty(phoneNum)) {
            phoneEditText.setText(phoneNum);
        }
        return true;
    }

    @Override
    protected boolean isWrapContent() {
        return false;
    }

    @Override
    public void doOnActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == RESULT_OK) {
            countryCode = data.getStringExtra("k_code");
            countryCodeView.setText("+" + countryCode);

            try {
                String phoneNum = phoneEditText.getText().toString();
                // The current phone text is checked again under the new country code: with code
                // 852, "123456" has six digits and enables the button, while "12345" disables it.
                String retPhoneNum = normalizePhoneNumber(phoneNum);
                if (retPhoneNum != null) {
                    nextButton.setEnabled(true);
                } else {
                    nextButton.setEnabled(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (requestCode == 20140319 && resultCode == RESULT_OK) {
            finish();
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            String phoneNum = data.getStringExtra("phonenum");
            String countryCode = data.getStringExtra("key");
            // The cache key joins country code and number, for example "86" and "12345678901" give
            // "8612345678901". Any old entry is removed first.
            String cacheKey = countryCode + phoneNum;
            if (userRegTimeInfos.containsKey(cacheKey)) {
                userRegTimeInfos.remove(cacheKey);
            }

            int second = data.getIntExtra("key_register_left_time", 0);
            long exitTime = data.getLongExtra("key_register_exit_time", 0);
            if (QLog.isColorLevel()) {
                QLog.d(TAG, 2, "doOnActivityResult countryCode=" + countryCode + ", phoneNum=" + phoneNum + ", leftTime=" + second + ", exitTime=" + exitTime);
            }
            // An entry is stored again only when both the left time and the exit time are
            // positive, so a finished countdown leaves no entry.
            if (second > 0 && exitTime > 0) {
                RegisterPhoneNumActivity$UserRegTimeInfo info = new RegisterPhoneNumActivity$UserRegTimeInfo();
                info.leftTime = second;
                info.exitTime = exitTime;
                userRegTimeInfos.put(cacheKey, info);
            }
        }
    }

    private ConfigClearableEditText phoneEditText;
    private TextView sendCodeView;
    private CustomSafeEditText smsCodeEditText;

    /**
     * On failure this also sets phoneNum to null, and it shows the toast before returning false.
     */
    private boolean checkPhoneNumber() {
        boolean validPhone = true;
        String phone = phoneEditText.getText().toString();
        this.phoneNum = normalizePhoneNumber(phone);
        if (this.phoneNum == null) {
            validPhone = false;
            showToast(R.string.reg_please_input_correct_phone_num, 1);
        }

        return validPhone;
    }

    /**
     * Returns the trimmed number when it passes the rules for the current country code, and null
     * otherwise. Null input, text that does not parse as a long, and numbers too long for a long
     * all yield null.
     */
    private String normalizePhoneNumber(String phoneNum) {
        boolean valid = true;
        int limit = 3;
        String result = null;
        if (phoneNum != null) {
            try {
                // The minimum length is 3 by default, 6 for 852 and 853, and 9 for 886.
                if ("852".equals(countryCode) || "853".equals(countryCode)) {
                    limit = 6;
                } else if ("886".equals(countryCode)) {
                    limit = 9;
                }
                phoneNum = phoneNum.toString().trim();
                // The parsed value is discarded; the call only rejects non-numeric text by
                // throwing.
                Long.parseLong(phoneNum);
                if (phoneNum.length() < limit) {
                    valid = false;
                }
                // Code 86 also needs 11 digits starting with 1. "12345678901" passes, while
                // "22345678901" and "1234567890" are rejected.
                if (!phoneNum.startsWith("1") && "86".equals(countryCode)) {
                    valid = false;
                }
                if ("86".equals(countryCode) && phoneNum.length() != 11) {
                    valid = false;
                }
            } catch (Exception e) {
                valid = false;
            }
        } else {
            valid = false;
        }

        if (valid) {
            result = phoneNum;
        }
        return result;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A valid number enables the next button and starts an account query each time the phone
        // text changes. Both phoneEditText and smsCodeEditText use this watcher, so a code typed
        // into the SMS field also runs the check on the number in the phone field, without a query.
        String phoneNum = phoneEditText.getText().toString();
        phoneNum = normalizePhoneNumber(phoneNum);
        if (phoneNum != null) {
            nextButton.setEnabled(true);
            // This keeps the raw field text, not the trimmed result of normalizePhoneNumber.
            this.phoneNum = phoneEditText.getText().toString();
            // The check compares references, so it tells an edit in the SMS-code field apart from
            // one in the phone field.
            if (s != smsCodeEditText.getText()) {
                queryAccountByPhone();
            }
        } else {
            nextButton.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    private static final String TAG = "QIMForgetPasswordActivity";
    private TextView countryCodeView;

    /**
     * Set by startCountdown and cleared through setCountingDown. onClick reads it to block a
     * second code request while the countdown runs.
     */
    private boolean countingDown;
    private Handler uiHandler;
    private String accountKey;
    private Runnable countdownTask = new ResetPasswordCountdownTask(this);
    /**
     * Defaults to 60, which is the value doOnCreate keeps when no resumable countdown was passed
     * in.
     */
    private int countdownSeconds = 60;

    /**
     * Holds countdown data per country code plus number, filled by doOnActivityResult and emptied
     * by clearRegTimeInfos.
     */
    private HashMap<String, RegisterPhoneNumActivity$UserRegTimeInfo> userRegTimeInfos = new HashMap<>();

    private String savedCode;
    private BusinessObserver mRelationObserver;
    private WXRelationObserver mWXObserver;
    private QQProgressDialog progressDialog;
    /**
     * -1 marks that no bound QQ uin is known; the checks elsewhere treat any value of 0 or less
     * the same way.
     */
    private long mBoundQQUin = -1L;
    private String mWXNick;

    /**
     * The key is created lazily from this activity's toString and then cached, so every fetch made
     * during this instance's life uses the same string.
     */
    private String getAccountKey() {
        if (accountKey == null) {
            accountKey = this.toString();
        }
        return accountKey;
    }

    /**
     * Without a network it only shows a toast and leaves the error label, and so the current mode,
     * unchanged.
     */
    private void queryAccountByPhone() {
        if (!NetworkUtil.isNetworkAvailable(BaseApplication.getContext())) {
            showToast(R.string.accesstips_networkisNotAvailable, 0);
            return;
        }

        // Hiding the label switches onClick back to the forget-password path until showError shows
        // it again.
        this.errorTextView.setVisibility(View.GONE);
        try {
            if (QLog.isColorLevel()) {
                QLog.d(TAG, 2, "startQueryAccount countryCode=" + countryCode + ", phoneNum=" + phoneNum);
            }

            AccountManager am = (AccountManager) app.getManager(0);
            // The query is sent with a null observer, so this method handles no reply itself.
            // Exceptions are only printed.
            am.sendRegisterQueryMobile(countryCode, phoneNum, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showError(String inputText) {
        this.errorTextView.setVisibility(View.VISIBLE);
        this.errorTextView.setText(inputText);
    }

    @Override
    public void clearRegTimeInfos() {
        if (this.userRegTimeInfos != null) {
            this.userRegTimeInfos.clear();
        }
    }
}
