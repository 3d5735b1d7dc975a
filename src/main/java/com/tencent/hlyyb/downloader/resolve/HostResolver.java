/*
 * Tracks candidate download addresses for one CDN domain, grouped into HostBucket entries keyed by
 * the string NetState.getNetworkKey returns. waitForResolve issues a DNS request and blocks on a
 * latch. ResolveListener releases that latch after filling the bucket for the current key.
 * pickAddress and pickAddressExcluding then choose the next address to try. A separate addressList
 * holds records that callers have added, and idCounter gives every record created here or in a
 * bucket a rising weight.
 */
package com.tencent.hlyyb.downloader.resolve;

import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.hlyyb.common.net.DnsRequester;
import com.tencent.hlyyb.common.net.NetState;
import com.tencent.hlyyb.downloader.dns.ServerAddress;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 地址查询类，按网络环境记录域名对应的IP地址。<br>
 */
public final class HostResolver
{
	/**
	 * Passed to DnsRequester.request on each lookup; only the constructor sets it.
	 */
	private long lastResolveTime = -1;					// 上一次检索的时间
	
	// 按网络环境存放的地址记录
	private Map<String, HostBucket> hostMap = new ConcurrentHashMap<String, HostBucket>();
	
	public AddressRecord cdnDomain;						// cdn域名资源
	public AddressRecord srcDomain;						// 源站域名资源
	/**
	 * Shared with HostBucket so that weights rise across all buckets; the CDN domain takes 0.
	 */
	AtomicInteger idCounter = new AtomicInteger(0);		// id生成器
	
	/**
	 * -1 means unset; ResolveListener writes this field.
	 */
	volatile long ttl = -1;								// ttl资源
	String clientIp = "";								// 客户端的ip
	
	String sessionInfo = "";		// 会话信息，默认为空
	List<ServerAddress> serverList;
	
	// 状态指示
	volatile boolean hasResolved = false;			// 是否检索过
	
	// 以下全部使用addressList作为同步区
	private final List<AddressRecord> addressList = new ArrayList<AddressRecord>();
	
	
	/**
	 * 构造
	 * @param domain cdn域名的地址
	 * @param time 检索时间
	 */
	public HostResolver(final String domain, long time)
	{
		// The CDN domain takes weight 0 and is the final fallback of pickAddress.
		this.cdnDomain = new AddressRecord(domain, AddressType.Type_CDN_Domain);
		this.cdnDomain.setWeight(idCounter.getAndIncrement());
		this.lastResolveTime = time;
	}
	
	
	/**
	 * https调度列表中的下一个地址，如果找不到有效的直接返回null
	 * @param host
	 * @param record
	 * @return
	 */
	private AddressRecord nextAfter(final String host, final AddressRecord record)
	{
		AddressRecord found = null;
		
		// Reads the list under the bucket's own monitor, the same one HostBucket's synchronized
		// methods hold, so additions cannot interleave with this read.
		HostBucket bucket = hostMap.get(host);
		if (bucket != null)
		{
			synchronized (bucket)
			{
				List<AddressRecord> httpsList = bucket.httpsList;
				if (httpsList != null && httpsList.size() > 0)
				{
					// indexOf falls back to identity, since AddressRecord does not override
					// equals. A record that is not in the list, or null, restarts at the head: for
					// [A,B], A gives B, B gives null, and C gives A.
					int index = httpsList.indexOf(record);
					if (index == -1)
					{
						found = httpsList.get(0);
					}
					else if (index != httpsList.size() - 1)		// 不是结尾的情况
					{
						found = httpsList.get(index + 1);
					}
				}
			}
		}
		return found;
	}
	
	
	/**
	 * 返回地址列表中的下一条，找不到就直接返回null
	 * @param record
	 * @return
	 */
	private AddressRecord nextInAddressList(AddressRecord record)
	{
		AddressRecord found = null;
		synchronized (addressList)
		{
			if (this.addressList.size() > 0)
			{
				// Uses the same stepping as nextAfter. An unknown or null record yields the first
				// added record, and the last record yields null, so the caller falls through.
				int index = this.addressList.indexOf(record);
				if (index == -1)
				{
					found = this.addressList.get(0);
				}
				else if (index != this.addressList.size() - 1)		// 不是结尾处才给它
				{
					found = this.addressList.get(index + 1);
				}
			}
		}
		return found;
	}
	
	
	/**
	 * 根据网络环境找到记录列表，如果没有自动添加到总列表中
	 * @param host
	 * @return
	 */
	private HostBucket getOrCreateHost(final String host)
	{
		HostBucket bucket = null;
		// An empty key yields null, so callers skip the bucket.
		if (TextUtils.isEmpty(host))
		{
			return bucket;
		}
		// The lookup and the put happen under one lock, so two threads cannot create separate
		// buckets for the same key.
		synchronized (hostMap)
		{
			bucket = hostMap.get(host);
			if (bucket == null)
			{
				bucket = new HostBucket(this, host);
				hostMap.put(host, bucket);
			}
		}
		return bucket;
	}
	
	
	/**
	 * 根据地址资源类型，返回当前的对应的地址。如果找不到，就会返回null
	 * @param addressType
	 * @return
	 */
	public final AddressRecord getAddress(AddressType addressType)
	{
		AddressRecord found = null;
		
		String transCode = NetState.getNetworkKey();
		// Creates a bucket for the current key as a side effect.
		HostBucket bucket = getOrCreateHost(transCode);
		if (bucket != null)
		{
			// Domain and Type_Outer requests return the jumped CDN IP, and every other type
			// returns the jumped source IP; either may be null.
			if (addressType == AddressType.Type_CDN_Domain ||
					addressType == AddressType.Type_Outer)
			{
				found = bucket.jumpedCdn;
			}
			else
			{
				found = bucket.jumpedSrc;
			}
		}
		return found;
	}
	
	
	/**
	 * 查找下一个要尝试的地址，找不到时返回cdn域名
	 * @param host 网络环境对应的连接字符串
	 * @param current 当前正在使用的地址
	 * @param preferIp 决定地址类型的尝试顺序
	 * @param prevPreferIp 未使用
	 * @param useAddressList 是否使用已添加地址列表中的下一个
	 * @param useBucket 是否使用https调度地址列表中的下一个
	 * @return
	 */
	public final AddressRecord pickAddress(
			final String host, AddressRecord current, boolean preferIp, boolean prevPreferIp,
			boolean useAddressList, boolean useBucket)
	{
		// Tries these in order: the https list after current, then addressList after current, then
		// the next record in current's own list, then a walk over types.
		AddressRecord newAddr = null;
		
		// 优先查找bucket调度
		if (useBucket)
		{
			newAddr = nextAfter(host, current);
			if (newAddr != null)
			{
				return newAddr;
			}
		}
		
		// 其次查找地址列表调度
		if (useAddressList)
		{
			newAddr = nextInAddressList(current);
			if (newAddr != null)
			{
				return newAddr;
			}
		}
		
		AddressType addrType = null;
		if (current == null)
		{
			addrType = null;
		}
		else
		{
			addrType = current.type;
			
			// 如果current本身是优先的类型，那么就优先找
			if (AddressRecord.isPreferredIpType(current.type))
			{
				// A null result leaves newAddr null, so the type walk below starts from current's
				// type.
				HostBucket bucket = hostMap.get(host);
				if (bucket != null)
				{
					AddressRecord oneAfter = bucket.nextAddress(current);
					if (oneAfter != null)
					{
						newAddr = oneAfter;
					}
				}
			}
		}
		
		// 如果没有找到，则进行查找
		int typeCount = AddressType.copyValues().length;
		while (newAddr == null && typeCount > 0)
		{
			addrType = AddressRecord.nextType(addrType, preferIp);
			if (AddressRecord.isIpType(addrType))
			{
				HostBucket bucket = hostMap.get(host);
				if (bucket != null)
				{
					newAddr = bucket.pickFirst(addrType);
				}
			}
			else
			{
				// 域名与ip就是分离的
				if (addrType == AddressType.Type_Src_Domain)
				{
					// srcDomain is null until setSrcDomain is called; the loop then moves on to
					// the next type.
					newAddr = this.srcDomain;
				}
				else
				{
					newAddr = this.cdnDomain;
				}
			}
			typeCount--;
		}
		
		return newAddr == null ? this.cdnDomain : newAddr;
	}
	
	
	/**
	 * 返回不在给定列表中的地址：preferHttps时先找https调度地址，其余跳过域名
	 * @param addressList
	 * @return
	 */
	public final synchronized AddressRecord pickAddressExcluding(
			List<String> addressList, boolean preferHttps)
	{
		// Only the bucket for the current network key is searched; when it does not exist yet,
		// null is returned.
		String transCode = NetState.getNetworkKey();
		HostBucket bucket = hostMap.get(transCode);
		if (bucket != null)
		{
			// collectAll orders CDN entries before source ones, so the first untried match follows
			// that order. addressList holds address strings already tried, compared with contains.
			// The second pass skips domains, so once every IP has been tried, null is returned
			// even though domains remain.
			List<AddressRecord> allValidAddrList = bucket.collectAll();
			if (allValidAddrList != null)
			{
				// preferHttps的情况优先调度
				if (preferHttps)
				{
					for (AddressRecord addr : allValidAddrList)
					{
						if (addr.type == AddressType.Type_CDN_Ip_Socket_Schedule_Https)
						{
							// 不在已使用的地址列表中
							if (!addressList.contains(addr.address))
							{
								return addr;
							}
						}
					}
				}
				// 其余情况排除域名
				for (AddressRecord addr : allValidAddrList)
				{
					// 跳过域名
					if (!addr.isDomain())
					{
						// 不在已使用的地址列表中
						if (!addressList.contains(addr.address))
						{
							return addr;
						}
					}
				}
			}
		}
		return null;
	}


	
	/**
	 * 返回会话信息
	 * @return
	 */
	public final String getSessionInfo()
	{
		return sessionInfo;
	}

	
	// 等待dns解析结果回调
	public final void waitForResolve(int timeout)
	{
		// 先获得连接字符串，根据不同的连接字符串
		String transCode = null;
		NetState.refresh();
		transCode = NetState.getNetworkKey();
		
		boolean go2Resolve = false;
		if (!TextUtils.isEmpty(transCode))
		{
			// An empty network key leaves go2Resolve false, so no lookup is made.
			HostBucket bucket = hostMap.get(transCode);
			// 没有记录或者尚未检索结束时才发起检索
			go2Resolve = bucket == null || !bucket.finished;
		}
		if (!go2Resolve)
		{
			return;
		}
		
		// ResolveListener counts the latch down on every path of its callbacks, which releases
		// this thread.
		final CountDownLatch latch = new CountDownLatch(1);
		ResolveListener listener = new ResolveListener(this, latch);

		// firstTime stays true only until a successful onResolved sets hasResolved.
		boolean firstTime = !this.hasResolved;
		DnsRequester.request(this.cdnDomain.address, this.lastResolveTime,
				listener, 8000, firstTime);
		
		try
		{
			SystemClock.elapsedRealtime();
			// Waits at most 20 seconds. A timeout or an interrupt just returns, leaving whatever
			// the listener has stored so far.
			latch.await(20000L, TimeUnit.MILLISECONDS);
			SystemClock.elapsedRealtime();
			return;
		}
		catch (InterruptedException ex)	{}
	}
	

	/**
	 * 添加一条地址记录
	 * @param address
	 */
	public final void addAddress(AddressRecord address)
	{
		// Marks the record used. There is no duplicate check, so a record added twice appears
		// twice, and nextInAddressList steps from its first position.
		synchronized (addressList)
		{
			address.used = true;
			addressList.add(address);
		}
	}
	
	
	/**
	 * 设置源站url的host地址【肯定是域名】
	 * @param address
	 */
	public final void setSrcDomain(final String address)
	{
		if (!TextUtils.isEmpty(address))
		{
			// Replaces any earlier source domain and takes a fresh weight.
			this.srcDomain = new AddressRecord(address, AddressType.Type_Src_Domain);
			this.srcDomain.setWeight(idCounter.getAndIncrement());
		}
	}
	
	
	/**
	 * 添加一个由于跳转产生的cdn ip地址
	 * @param host
	 * @param address
	 */
	public final void addJumpedAddress(String host, String address)
	{
		if (TextUtils.isEmpty(host) || TextUtils.isEmpty(address))
		{
			return;
		}
		HostBucket bucket = getOrCreateHost(host);
		if (bucket != null)
		{
			bucket.addJumpedCdn(address);
		}
	}


	/**
	 * 为网络环境添加特定类型的地址
	 * @param host
	 * @param address
	 * @param addressType
	 */
	public final void addTypedAddress(String host, String address, AddressType addressType)
	{
		if (TextUtils.isEmpty(host) || TextUtils.isEmpty(address))
		{
			return;
		}
		HostBucket bucket = getOrCreateHost(host);
		if (bucket != null)
		{
			bucket.addAddress(address, addressType);
		}
	}
	

	/**
	 * 拷贝serverList
	 * @return
	 */
	public final List<ServerAddress> copyServerList()
	{
		// Returns null when no lookup has supplied a server list. Otherwise it returns fresh
		// ServerAddress objects built from each host and port.
		if (serverList == null)
		{
			return null;
		}
		
		synchronized (serverList)
		{
			List<ServerAddress> list = new ArrayList<ServerAddress>();
			for (ServerAddress addr : serverList)
			{
				list.add(new ServerAddress(addr.host, addr.port));
			}
			return list;
		}
	}
	

	public final void markFinished(String host)
	{
		if (TextUtils.isEmpty(host))
		{
			return;
		}
		// getOrCreateHost is used so that the flag can be set even before any address has been
		// added for the key.
		HostBucket resolveBucket = getOrCreateHost(host);
		if (resolveBucket != null)
		{
			resolveBucket.finished = true;
		}
	}


	/**
	 * 为特定的地址设置源站跳转地址
	 * @param host
	 * @param address
	 */
	public final void addSrcJumpedAddress(String host, String address)
	{
		if (TextUtils.isEmpty(host) || TextUtils.isEmpty(address))
		{
			return;
		}
		HostBucket bucket = getOrCreateHost(host);
		if (bucket != null)
		{
			bucket.addJumpedSrc(address);
		}
	}


	/**
	 * 获取Ttl
	 * @return
	 */
	public final long getTtl()
	{
		return ttl;
	}


	/**
	 * 返回客户端IP
	 * @return
	 */
	public final String getClientIp()
	{
		return clientIp;
	}


	/**
	 * 返回地址的数目
	 * @return
	 */
	public final int getAddressCount()
	{
		synchronized (addressList)
		{
			return addressList.size();
		}
	}


	/**
	 * 当前的网络是否存在地址
	 * @return
	 */
	public final boolean hasAddresses()
	{
		String transCode = NetState.getNetworkKey();
		HostBucket bucket = hostMap.get(transCode);
		// No bucket for the current network means no addresses.
		if (bucket == null)
		{
			return false;
		}
		// Only the two lists ResolveListener fills count here; app-input, header or jumped
		// addresses alone give false.
		boolean valid = bucket.cdnSocketList != null && bucket.cdnSocketList.size() > 0;
		if (!valid)
		{
			valid = bucket.httpsList != null && bucket.httpsList.size() > 0;
		}
		return valid;
	}


	/**
	 * 序列化所有的地址等信息
	 */
	public final String serializeAll()
	{
		// Format: "0," plus the CDN domain, then "1," plus the source domain, then each bucket,
		// with every part ending in ";". Bucket order follows ConcurrentHashMap iteration and is
		// not fixed.
		StringBuilder sb = new StringBuilder();
		if (cdnDomain != null)
		{
			sb.append("0,").append(cdnDomain).append(";");
		}
		if (srcDomain != null)
		{
			sb.append("1,").append(srcDomain).append(";");
		}
		for (String keyItem : hostMap.keySet())
		{
			HostBucket host = hostMap.get(keyItem);
			if (host != null)
			{
				sb.append(host).append(";");
			}
		}
		return sb.toString();
	}
}
