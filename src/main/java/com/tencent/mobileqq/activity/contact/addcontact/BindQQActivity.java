/*
 * Screen where the user types a linked account number and asks the relation handler to bind it.
 * The answer arrives on an observer that closes the screen on success, or shows an error toast and
 * stays open on failure. The observer is added in doOnCreate and removed in doOnDestroy.
 */
package com.tencent.mobileqq.activity.contact.addcontact;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.tencent.mobileqq.app.IphoneTitleBarActivity;
import com.tencent.mobileqq.relation.RelationRecommendHandler;
import com.tencent.mobileqq.relation.RelationRecommendObserver;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.qim.R;

/**
 * Binds a linked account to the signed-in account, so that its friends can be listed and invited.
 * Extras: qim_bind_qq_from (110 the invite list, 111 the feed), qim_has_bind_qq. Closes with
 * RESULT_OK once bound.
 */
public class BindQQActivity
  extends IphoneTitleBarActivity
  implements View.OnClickListener
{
  private EditText qqEdit;
  private final RelationRecommendObserver observer = new RelationRecommendObserver()
  {
    protected void onBindQQ(boolean isSuccess, long qqUin)
    {
      if (!isSuccess)
      {
        QQToast.makeText(BindQQActivity.this, QQToast.ICON_ERROR, "绑定失败，请稍后重试", 0).show();
        return;
      }
      // setResult comes before finish, so the caller receives RESULT_OK.
      setResult(RESULT_OK);
      finish();
    }
  };

  @Override
  protected boolean doOnCreate(Bundle savedInstanceState)
  {
    super.doOnCreate(savedInstanceState);
    setContentView(R.layout.bind_qq_activity);
    // The extra defaults to true, so a caller that omits it gets the re-login title.
    setTitle(getIntent().getBooleanExtra("qim_has_bind_qq", true) ? "重新登录关联账号" : "绑定关联账号");
    this.qqEdit = (EditText)findViewById(R.id.bind_qq_uin);
    findViewById(R.id.bind_qq_confirm).setOnClickListener(this);
    this.app.addObserver(this.observer);
    return true;
  }

  @Override
  protected void doOnDestroy()
  {
    super.doOnDestroy();
    this.app.removeObserver(this.observer);
  }

  public void onClick(View v)
  {
    String qq = this.qqEdit.getText().toString().trim();
    // Input is trimmed first; an empty or non-digit value such as "12a" shows a toast and sends
    // nothing.
    if ((TextUtils.isEmpty(qq)) || (!TextUtils.isDigitsOnly(qq)))
    {
      QQToast.makeText(this, QQToast.ICON_ERROR, "请输入关联账号", 0).show();
      return;
    }
    ((RelationRecommendHandler)this.app.getBusinessHandler(61)).bindQQ(Long.parseLong(qq));
  }
}
