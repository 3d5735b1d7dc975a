/*
 * Holds a push's transferred message type and status, both -1 until assigned, and formats them for
 * log output.
 */
package com.qq.im.video;

public class VIAManager$PushNotifyInfo$TransMsg {

	public int msgType;
	public int status;
	
	public VIAManager$PushNotifyInfo$TransMsg()
	{
		msgType = -1;
		status = -1;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("TransMsg:\n");
		sb.append("  msgType=").append(msgType);
		sb.append(", status=").append(status);
		
		return sb.toString();
	}
	
	
}
