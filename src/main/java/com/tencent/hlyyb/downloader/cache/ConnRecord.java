/*
 * Holds one connection's IP as a long, its port and a name, and renders them as "ip,port,name". A
 * null or empty name becomes "", and any other name is passed through TextCodec.encode first.
 */
package com.tencent.hlyyb.downloader.cache;

import android.text.TextUtils;

import com.tencent.hlyyb.common.util.TextCodec;

/**
 * 一次实际的连接的信息记录
 *
 */
public final class ConnRecord
{
	private long ip;
	private int port;
	private String name;
	
	/**
	 * 构造器
	 * @param ip
	 * @param port
	 * @param rspName
	 */
	public ConnRecord(long ip, int port, String rspName)
	{
		this.ip = ip;
		this.port = port;
		if (TextUtils.isEmpty(rspName))
		{
			this.name = "";
		}
		else
		{
			this.name = TextCodec.encode(rspName);
		}
	}
	
	
	/**
	 * 返回编码后的记录
	 * @return
	 */
	public final String encode()
	{
		return ip + "," + port + "," + name;
	}
}
