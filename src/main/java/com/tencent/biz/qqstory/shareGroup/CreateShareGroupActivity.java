/*
 * Builds the name input and create button in doOnCreate. A click sends a CreateShareGroupRequest
 * through CmdTaskManger with this activity as the callback, and onCmdRespond turns the answer into
 * an error toast or a result for the opener. The name field is the only state shared between setup
 * and the click; each click builds and sends a fresh request.
 */
package com.tencent.biz.qqstory.shareGroup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.tencent.biz.qqstory.base.ErrorMessage;
import com.tencent.biz.qqstory.channel.BaseResponse;
import com.tencent.biz.qqstory.channel.CmdTaskManger;
import com.tencent.biz.qqstory.channel.CmdTaskManger$CommandCallback;
import com.tencent.biz.qqstory.channel.NetworkRequest;
import com.tencent.biz.qqstory.network.request.CreateShareGroupRequest;
import com.tencent.mobileqq.app.IphoneTitleBarActivity;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.qim.R;

/**
 * Creates a share group: the name typed (prefilled from "group_name") goes to the server, and the
 * group it made comes back to the opener as "KEY_RESULT_SHARE_GROUP_ITEM" with RESULT_OK; a refusal
 * (the server refuses an empty name) is told in a toast and the screen stays.
 */
public class CreateShareGroupActivity
  extends IphoneTitleBarActivity
  implements View.OnClickListener, CmdTaskManger$CommandCallback
{
  private EditText nameView;

  @Override
  protected boolean doOnCreate(Bundle savedInstanceState)
  {
    super.doOnCreate(savedInstanceState);
    setContentView(R.layout.qqstory_create_share_group);
    setTitle("创建圈子");
    this.nameView = (EditText)findViewById(R.id.create_share_group_name);
    // When the extra is absent the field keeps its layout text; startCreateShareGroup always puts
    // this extra, though its value may be null.
    String name = getIntent().getStringExtra("group_name");
    if (name != null) {
      this.nameView.setText(name);
    }
    findViewById(R.id.create_share_group_create).setOnClickListener(this);
    return true;
  }

  public void onClick(View v)
  {
    CreateShareGroupRequest request = new CreateShareGroupRequest();
    request.name = this.nameView.getText().toString();
    CmdTaskManger.getInstance().sendRequest(request, this);
  }

  public void onCmdRespond(NetworkRequest request, BaseResponse response, ErrorMessage errorMessage)
  {
    // The answer can arrive after the screen started closing; nothing is shown or set then.
    if (isFinishing()) {
      return;
    }
    // A null response counts as a failure as well, so the cast below only ever sees a real answer;
    // the toast appends the errorMsg it was given.
    if ((errorMessage.isFail()) || (response == null))
    {
      QQToast.makeText(this, QQToast.ICON_ERROR, "创建圈子失败：" + errorMessage.errorMsg, 0).show();
      return;
    }
    // Reached only on success; finish() then delivers this result to the activity that started
    // this one for result.
    setResult(RESULT_OK, new Intent().putExtra("KEY_RESULT_SHARE_GROUP_ITEM", ((CreateShareGroupRequest.Response)response).group));
    finish();
  }
}
