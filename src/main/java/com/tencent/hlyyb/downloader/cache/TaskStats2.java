/*
 * Snapshots an address's weight and type ordinal when it is built. Callers then fill the public
 * fields, and everything is flattened into one comma-separated line.
 */
package com.tencent.hlyyb.downloader.cache;

import com.tencent.hlyyb.common.util.TextCodec;
import com.tencent.hlyyb.downloader.resolve.AddressRecord;

/**
 * 通用的第二类统计记录信息。
 *
 */
public final class TaskStats2
{
	private int taskId;
	private int weight;
	private int addressType;
	public boolean ready;
	public String url = "";
	public long rangeStart;
	public long rangeEnd;
	public int retryCount;
	public String referer = "";
	public String server = "";
	/**
	 * -1 marks a size, priority or state that was never set, and string fields start as "", so an
	 * untouched field prints as an empty value.
	 */
	public long fileSize = -1;
	public String filePath = "";
	public String fileName = "";
	public String headers = "";
	public String cookies = "";
	public String ipList = "";
	public int priority = -1;
	public int state = -1;
	public String sessionId = "";
	public long elapsedMs;
	public String remark = "";		// 备注
	public String tag = "";			// 标记
	
	
	/**
	 * 构造，记录地址此时的权重和类型
	 */
	public TaskStats2(int taskId, AddressRecord address)
	{
		this.taskId = taskId;
		this.weight = address.weight;
		// Only the ordinal is kept, so reading the output depends on AddressType's declaration
		// order; for example, Type_CDN_Ip_Socket_Schedule is 5.
		this.addressType = address.type.ordinal();
	}

	@Override
	public final String toString()
	{
		// Emits 22 fields in a fixed order that readers must match. server, fileName, remark and
		// tag are appended unchanged, while the other text fields go through TextCodec.encode, and
		// headers and ipList are wrapped in brackets before encoding.
		StringBuilder sb = new StringBuilder();
		sb.append(taskId);
		sb.append(",").append(weight);
		sb.append(",").append(addressType);
		sb.append(",").append(ready ? 1 : 0);
		sb.append(",").append(TextCodec.encode(url));
		sb.append(",").append(rangeStart);
		sb.append(",").append(rangeEnd);
		sb.append(",").append(retryCount);
		sb.append(",").append(TextCodec.encode(referer));
		sb.append(",").append(server);
		sb.append(",").append(fileSize);
		sb.append(",").append(TextCodec.encode(filePath));
		sb.append(",").append(fileName);
		sb.append(",").append(TextCodec.encode("[" + headers + "]"));
		sb.append(",").append(TextCodec.encode(cookies));
		sb.append(",").append(TextCodec.encode("[" + ipList + "]"));
		sb.append(",").append(priority);
		sb.append(",").append(state);
		sb.append(",").append(TextCodec.encode(sessionId));
		sb.append(",").append(elapsedMs);
		sb.append(",").append(remark);
		sb.append(",").append(tag);
		return sb.toString();
	}
}
