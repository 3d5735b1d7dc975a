/*
 * Carries one push notification's room, sender, receiver, duration and generation time, plus an
 * optional TransMsg; VIAManager reads pushType, fromUin, toUin, costTime, roomId and msgGenTime
 * from it. Identity rests on id alone: equals and hashCode ignore every other field, so two pushes
 * with the same id are equal. The constructor zeroes the numeric fields and leaves transMsg null,
 * which toString prints as null.
 */
package com.qq.im.video;

public class VIAManager$PushNotifyInfo{
	public long id;
	public int pushType;
	public long roomId;
	public long fromUin;
	public long toUin;
	public int costTime;
	public int msgGenTime;
	public VIAManager$PushNotifyInfo$TransMsg transMsg;
	
	
	public VIAManager$PushNotifyInfo()
	{
		pushType = 0;
		roomId = 0;
		fromUin = 0;
		toUin = 0;
		costTime = 0;
		
		msgGenTime = 0;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		
		if (!(o instanceof VIAManager$PushNotifyInfo)) {
			return false;
		}
		
		VIAManager$PushNotifyInfo other = (VIAManager$PushNotifyInfo)o;
		
		return (this.id == other.id);
	}

	@Override
	public int hashCode() {
		
		return Long.valueOf(id).hashCode();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("PushNotifyInfo:\n");
		sb.append("  id=").append(id);
		sb.append(", pushType=").append(pushType);
		sb.append(", roomId=").append(roomId);
		sb.append(", fromUin=").append(fromUin);
		sb.append(", toUin=").append(toUin);
		sb.append(", costTime=").append(costTime);
		sb.append(", msgGenTime=").append(msgGenTime);
		sb.append(", transMsg=").append(transMsg == null ? "null":transMsg.toString());
		
		return sb.toString();
	}

}
