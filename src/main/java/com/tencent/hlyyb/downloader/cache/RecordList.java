/*
 * Collects connection records under a lock on the list and joins them into one string. Each
 * record's encoding is followed by ";", so two records give "a;b;" and no records give "".
 */
package com.tencent.hlyyb.downloader.cache;

import java.util.ArrayList;
import java.util.List;

public final class RecordList
{
	private List<ConnRecord> records = new ArrayList<ConnRecord>();		// 存储所有的连接记录
	
	/**
	 * 序列化列表，返回字符串
	 * @return
	 */
	public final String serialize()
	{
		synchronized (records)
		{
			int num = records.size();
			if (num == 0)
			{
				return "";
			}
			StringBuilder sb = new StringBuilder();
			for (ConnRecord conn : records)
			{
				sb.append(conn.encode()).append(";");
			}
			return sb.toString();
		}
	}

	
	/**
	 * 添加一个连接记录，最多保留20条
	 * @param record
	 */
	public final void add(final ConnRecord record)
	{
		synchronized (records)
		{
			// Once 20 records are held, further records are dropped rather than replacing older
			// ones.
			if (records.size() < 20)
			{
				records.add(record);
			}
		}
	}
}
