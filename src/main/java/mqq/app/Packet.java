/*
 * Request builder that a servlet fills in onSend. toMsg turns it into a ToServiceMsg for the given
 * uin, with a 30000 ms timeout unless one is set.
 */
package mqq.app;

import com.tencent.qphone.base.remote.ToServiceMsg;

/** What a servlet fills in onSend: the SSO command, the body and the timeout of one request. */
public class Packet
{
  private String uin;
  private String ssoCommand;
  private byte[] sendData;
  private long timeout = 30000L;

  public Packet(String uin)
  {
    this.uin = uin;
  }

  public void setSSOCommand(String cmd)
  {
    this.ssoCommand = cmd;
  }

  public void putSendData(byte[] data)
  {
    this.sendData = data;
  }

  public void setTimeout(long timeout)
  {
    this.timeout = timeout;
  }

  /** The request, or null while no command was set. */
  public ToServiceMsg toMsg()
  {
    // A null return is how MSFServlet.service knows to send nothing.
    if (this.ssoCommand == null) {
      return null;
    }
    ToServiceMsg msg = new ToServiceMsg("mobileqq.service", this.uin, this.ssoCommand);
    msg.putWupBuffer(this.sendData);
    msg.setTimeout(this.timeout);
    return msg;
  }
}
