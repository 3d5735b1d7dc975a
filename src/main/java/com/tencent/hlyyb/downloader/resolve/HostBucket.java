/*
 * Keeps the addresses learned for one network key: a lazily created list per list-kept IP type,
 * one slot each for a jumped CDN IP and a jumped source IP, and a finished flag. Its public
 * methods lock the bucket itself, which HostResolver also locks when it reads httpsList directly.
 * Additions draw weights from the owner's shared counter. collectAll merges the lists with the
 * owner's two domain records in a fixed order, used for picking addresses not yet tried.
 */
package com.tencent.hlyyb.downloader.resolve;

import android.text.TextUtils;

import com.tencent.hlyyb.common.util.TextCodec;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址列表成员，网络环境对应的地址记录
 *
 */
final class HostBucket
{
	/**
	 * Supplies the shared id counter and the CDN and source domain records.
	 */
	private HostResolver owner;		// 本类成员变量都引用自该对象
	private String host;
	
	private List<AddressRecord> appInputList;
	private List<AddressRecord> httpHeaderList;
	List<AddressRecord> cdnSocketList;
	List<AddressRecord> httpsList;
	
	private List<AddressRecord> srcAppInputList;
	
	AddressRecord jumpedCdn;
	AddressRecord jumpedSrc;
	
	/**
	 * Set by HostResolver.markFinished once a lookup has returned IPs for this key. While it is
	 * false, waitForResolve starts another lookup.
	 */
	boolean finished;
	
	
	// 把列表中所有地址追加到sb中
	private static void appendAll(StringBuilder sb, List<AddressRecord> addressList)
	{
		if (addressList != null)
		{
			synchronized (addressList)
			{
				if (sb != null && addressList != null && addressList.size() > 0)
				{
					for (AddressRecord record : addressList)
					{
						if (record != null)
						{
							sb.append(record).append(",");
						}
					}
				}
			}
		}
	}
	
	
	/**
	 * 构造
	 * @param owner 地址收集对象
	 * @param host
	 */
	public HostBucket(HostResolver owner, String host)
	{
		this.owner = owner;
		this.finished = false;
		this.host = host;
	}
	
	
	/**
	 * 返回给定类型地址的存放列表，如果不是存放类型返回null
	 * @param addressType
	 * @return
	 */
	private List<AddressRecord> listFor(AddressType addressType)
	{
		// Returns null both for list types with no list yet and for domain, jumped or outer types;
		// callers treat these cases alike.
		List<AddressRecord> found = null;
		if (addressType == AddressType.Type_CDN_Ip_App_Input)
		{
			found = appInputList;
		}
		else if (addressType == AddressType.Type_CDN_Ip_Http_Header)
		{
			found = httpHeaderList;
		}
		else if (addressType == AddressType.Type_CDN_Ip_Socket_Schedule)
		{
			found = cdnSocketList;
		}
		else if (addressType == AddressType.Type_CDN_Ip_Socket_Schedule_Https)
		{
			found = httpsList;
		}
		else if (addressType == AddressType.Type_Src_Ip_App_Input)
		{
			found = srcAppInputList;
		}
		return found;
	}
	
	
	/**
	 * 返回同类型列表中指定地址后的下一个地址，如果没有返回null
	 * @param record
	 * @return
	 */
	public final synchronized AddressRecord nextAddress(AddressRecord record)
	{
		AddressRecord found = null;
		if (record != null)
		{
			List<AddressRecord> addressList = listFor(record.type);
			if (addressList != null)
			{
				for (int i = 0; i < addressList.size(); i++)
				{
					// Matches by identity, not equals, so a record that is not this exact instance
					// gives null. The last entry also gives null.
					if (record == addressList.get(i))
					{
						if (i != addressList.size() - 1)
						{
							found = addressList.get(i+1);
						}
						break;
					}
				}
			}
		}
		return found;
	}
	
	
	/**
	 * 给定地址类型，返回其中的第一个地址。<br>
	 * 如果给定类型找不到就直接返回null
	 * @param addressType
	 * @return
	 */
	public final synchronized AddressRecord pickFirst(AddressType addressType)
	{
		AddressRecord found = null;
		if (addressType == AddressType.Type_CDN_Ip_Jumped)
		{
			found = jumpedCdn;
		}
		else if (addressType == AddressType.Type_Src_Ip_Jumped)
		{
			found = jumpedSrc;
		}
		else if (AddressRecord.isPreferredIpType(addressType))
		{
			List<AddressRecord> listFor = listFor(addressType);
			if (listFor != null)
			{
				// A list exists only after addAddress has put an entry in it, and entries are
				// never removed, so get(0) here always finds an element.
				found = listFor.get(0);
			}
		}
		return found;
	}
	
	
	/**
	 * 收集所有的地址
	 * @return
	 */
	public final synchronized List<AddressRecord> collectAll()
	{
		List<AddressRecord> result = new ArrayList<AddressRecord>();
		
		// The owner's CDN domain always comes first, even when no IPs exist, so the result is
		// never empty.
		result.add(owner.cdnDomain);		// cdn域名总是放在第一个
		
		if (appInputList != null && appInputList.size() > 0)
		{
			result.addAll(appInputList);
		}
		if (httpHeaderList != null && httpHeaderList.size() > 0)
		{
			result.addAll(httpHeaderList);
		}
		if (cdnSocketList != null && cdnSocketList.size() > 0)
		{
			result.addAll(cdnSocketList);
		}
		if (httpsList != null && httpsList.size() > 0)
		{
			result.addAll(httpsList);
		}
		if (jumpedCdn != null)
		{
			result.add(jumpedCdn);
		}
		
		if (srcAppInputList != null && srcAppInputList.size() > 0)
		{
			result.addAll(srcAppInputList);
		}
		
		if (jumpedSrc != null)
		{
			result.add(jumpedSrc);
		}
		if (owner.srcDomain != null)
		{
			result.add(owner.srcDomain);
		}
		return result;
	}
	
	
	/**
	 * 设置由于跳转引起的Ip地址
	 * @param address
	 */
	public final synchronized void addJumpedCdn(final String address)
	{
		if (TextUtils.isEmpty(address))
		{
			return;
		}
		// Only the first jumped CDN address is kept; later calls are ignored even when they pass a
		// different address.
		if (jumpedCdn == null)
		{
			jumpedCdn = new AddressRecord(address, AddressType.Type_CDN_Ip_Jumped);
			jumpedCdn.setWeight(owner.idCounter.getAndIncrement());
		}
	}
	
	
	/**
	 * 添加一个指定类型的地址
	 * @param address
	 * @param addressType
	 */
	public final synchronized void addAddress(
			final String address, final AddressType addressType)
	{
		if (TextUtils.isEmpty(address))
		{
			return;
		}
		List<AddressRecord> addressList = null;
		if (addressType == AddressType.Type_CDN_Ip_App_Input)
		{
			if (appInputList == null)
			{
				appInputList = new ArrayList<AddressRecord>();
			}
			addressList = appInputList;
		}
		else if (addressType == AddressType.Type_CDN_Ip_Http_Header)
		{
			if (httpHeaderList == null)
			{
				httpHeaderList = new ArrayList<AddressRecord>();
			}
			addressList = httpHeaderList;
		}
		else if (addressType == AddressType.Type_CDN_Ip_Socket_Schedule)
		{
			if (cdnSocketList == null)
			{
				cdnSocketList = new ArrayList<AddressRecord>();
			}
			addressList = cdnSocketList;
		}
		else if (addressType == AddressType.Type_CDN_Ip_Socket_Schedule_Https)
		{
			if (httpsList == null)
			{
				httpsList = new ArrayList<AddressRecord>();
			}
			addressList = httpsList;
		}
		else if (addressType == AddressType.Type_Src_Ip_App_Input)
		{
			if (srcAppInputList == null)
			{
				srcAppInputList = new ArrayList<AddressRecord>();
			}
			addressList = srcAppInputList;
		}
		else
		{
			// Types without a list (domains, jumped types, Type_Outer) are ignored here.
			return;
		}
		
		// 如果是新地址，才添加
		boolean isNew = true;
		// Duplicates are checked case-insensitively within the same type only, so one IP may
		// appear in both the socket and https lists.
		for (AddressRecord record : addressList)
		{
			if (address.equalsIgnoreCase(record.address))
			{
				isNew = false;
				break;
			}
		}
		if (isNew)
		{
			AddressRecord addressRecord = new AddressRecord(address, addressType);
			// Weights come from the resolver-wide counter, so they order records across all
			// buckets by when they were added.
			addressRecord.setWeight(owner.idCounter.getAndIncrement());
			addressList.add(addressRecord);
		}
	}
	
	
	/**
	 * 设置由于跳转引起的源站地址
	 * @param address
	 */
	public final synchronized void addJumpedSrc(final String address)
	{
		if (TextUtils.isEmpty(address))
		{
			return;
		}
		// As with jumpedCdn, the first address wins and later ones are dropped.
		if (jumpedSrc == null)
		{
			jumpedSrc = new AddressRecord(address, AddressType.Type_Src_Ip_Jumped);
			jumpedSrc.setWeight(owner.idCounter.getAndIncrement());
		}
	}


	@Override
	public final String toString()
	{
		StringBuilder sb = new StringBuilder();
		// Output is the encoded key followed by the records in list order, each with a trailing
		// comma that is trimmed at the end; an empty bucket leaves just the encoded key. The
		// owner's domain records are left out because HostResolver.serializeAll writes them
		// separately.
		sb.append(TextCodec.encode(host)).append(",");
		appendAll(sb, appInputList);
		appendAll(sb, httpHeaderList);
		appendAll(sb, cdnSocketList);
		appendAll(sb, httpsList);
		
		if (jumpedCdn != null)
		{
			sb.append(jumpedCdn).append(",");
		}
		appendAll(sb, srcAppInputList);
		if (jumpedSrc != null)
		{
			sb.append(jumpedSrc).append(",");
		}
		// 去掉结尾的逗号
		sb.deleteCharAt(sb.length() - 1);
		return sb.toString();
	}
}
