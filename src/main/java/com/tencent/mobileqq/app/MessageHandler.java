/*
 * Creates one C2C processor, registers it under "c2c_processor", and forwards to it every answer
 * whose command begins with "MessageSvc.". Answers to any other command are dropped. getProcessor
 * returns null for a name that was never registered.
 */
package com.tencent.mobileqq.app;

import com.tencent.mobileqq.app.message.C2CMessageProcessor;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import java.util.HashMap;

/** The account's message traffic; its processors (by name, e.g. "c2c_processor") do the work per kind of message. */
public class MessageHandler
  extends BusinessHandler
{
  private final HashMap<String, Object> processors = new HashMap<String, Object>();
  private final C2CMessageProcessor c2cProcessor;

  public MessageHandler(QQAppInterface app)
  {
    super(app);
    this.c2cProcessor = new C2CMessageProcessor(app, this);
    this.processors.put("c2c_processor", this.c2cProcessor);
  }

  public Object getProcessor(String name)
  {
    return this.processors.get(name);
  }

  public C2CMessageProcessor getC2CMessageProcessor()
  {
    return this.c2cProcessor;
  }

  @Override
  public void onReceive(ToServiceMsg req, FromServiceMsg res, Object data)
  {
    String cmd = req.getServiceCmd();
    // The match is on the prefix, so every MessageSvc command goes to the C2C processor whatever
    // its suffix.
    if (cmd.startsWith("MessageSvc.")) {
      this.c2cProcessor.onReceive(req, res);
    }
  }
}
