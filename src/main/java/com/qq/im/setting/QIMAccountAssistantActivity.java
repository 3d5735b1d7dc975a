/*
 * Builds the assistant view once in doOnCreate and refreshes it on every doOnResume: the account
 * line, a fresh bound-phone request and the reset notice from the launch extras. The phone reply
 * arrives asynchronously through the SecSvcObserver, which is registered in doOnCreate and removed
 * in doOnDestroy, and showPhone then sets the phone line and the bind button. A click opens either
 * the reset screen or the phone binding.
 */
package com.qq.im.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.mobileqq.activity.QIMForgetPasswordActivity;
import com.tencent.mobileqq.activity.phone.BindPhoneNumActivity;
import com.tencent.mobileqq.app.IphoneTitleBarActivity;
import com.tencent.mobileqq.app.SecSvcHandler;
import com.tencent.mobileqq.app.SecSvcObserver;
import com.tencent.qim.R;

/**
 * The account assistant screen the own profile's phone row opens: the signed-in account and the
 * phone the server binds to it (asked through the security service, handler 34), the password reset
 * (QIMForgetPasswordActivity, reset_password_from_param 2) and, while no phone is bound, the phone
 * binding. A reset started here comes back with the number it was done for (uin, country_code).
 */
public class QIMAccountAssistantActivity
  extends IphoneTitleBarActivity
  implements View.OnClickListener
{
  private TextView accountView;
  private TextView phoneView;
  private TextView resetDoneView;
  private View bindButton;
  private final SecSvcObserver observer = new SecSvcObserver()
  {
    @Override
    protected void onGetBindPhone(boolean isSuccess, String phone)
    {
      // A failed request changes nothing, so the phone line keeps its layout text or the last
      // phone shown.
      if (isSuccess) {
        showPhone(phone);
      }
    }
  };

  @Override
  protected boolean doOnCreate(Bundle savedInstanceState)
  {
    super.doOnCreate(savedInstanceState);
    setContentView(R.layout.qim_account_assistant);
    setTitle("账号助手");
    this.accountView = (TextView)findViewById(R.id.account_assistant_account);
    this.phoneView = (TextView)findViewById(R.id.account_assistant_phone);
    this.resetDoneView = (TextView)findViewById(R.id.account_assistant_reset_done);
    this.bindButton = findViewById(R.id.account_assistant_bind_phone);
    this.bindButton.setOnClickListener(this);
    findViewById(R.id.account_assistant_reset_password).setOnClickListener(this);
    this.app.addObserver(this.observer);
    return true;
  }

  /** Shown again on each return, so a phone bound meanwhile appears. */
  @Override
  protected void doOnResume()
  {
    super.doOnResume();
    this.accountView.setText("账号：" + this.app.getCurrentAccountUin());
    ((SecSvcHandler)this.app.getBusinessHandler(34)).requestSecurityVerify();
    // Reads the intent that launched this activity; an absent or empty uin hides the notice, so
    // this extra alone decides whether the notice shows.
    String resetNumber = getIntent().getStringExtra("uin");
    if (TextUtils.isEmpty(resetNumber))
    {
      this.resetDoneView.setVisibility(View.GONE);
    }
    else
    {
      this.resetDoneView.setText("密码已重置：+" + getIntent().getStringExtra("country_code") + " " + resetNumber);
      this.resetDoneView.setVisibility(View.VISIBLE);
    }
  }

  private void showPhone(String phone)
  {
    this.phoneView.setText("手机号：" + (TextUtils.isEmpty(phone) ? "未绑定" : phone));
    // An empty or null phone means none is bound, so the unbound label shows and the bind button
    // appears; any phone hides the button.
    this.bindButton.setVisibility(TextUtils.isEmpty(phone) ? View.VISIBLE : View.GONE);
  }

  @Override
  protected void doOnDestroy()
  {
    super.doOnDestroy();
    // Removing the observer pairs with addObserver in doOnCreate, so replies that arrive after
    // destruction no longer reach the views.
    this.app.removeObserver(this.observer);
  }

  public void onClick(View v)
  {
    if (v.getId() == R.id.account_assistant_reset_password) {
      startActivity(new Intent(this, QIMForgetPasswordActivity.class).putExtra("reset_password_from_param", 2));
    } else {
      BindPhoneNumActivity.launch(this);
    }
  }
}
