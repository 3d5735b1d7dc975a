/*
 * Receives the DNS result for HostResolver.waitForResolve and stores the IPs into the bucket for
 * the current network key. It counts down the latch the waiter is blocked on in every path.
 */
package com.tencent.hlyyb.downloader.resolve;

import android.text.TextUtils;

import com.tencent.hlyyb.downloader.dns.ResolveCallback;
import com.tencent.hlyyb.common.net.NetState;
import com.tencent.hlyyb.downloader.dns.ServerAddress;

import java.util.List;
import java.util.concurrent.CountDownLatch;

final class ResolveListener implements ResolveCallback
{
	private HostResolver owner;		// 被监听的主体对象，必须是非空
	private CountDownLatch latch;	// 因为查询是异步的，因此要使用计数器电平锁定
	
	
	/**
	 * 构造
	 * @param owner
	 * @param latch
	 */
	ResolveListener(HostResolver owner, CountDownLatch latch)
	{
		this.owner = owner;
		this.latch = latch;
	}

	
	/**
	 * 查询失败时，调用此函数
	 */
	@Override
	public final void onFailed()
	{
		latch.countDown();
	}

	
	/**
	 * 查询成功时，调用此函数
	 * @param ipList
	 * @param ttl
	 * @param clientIp
	 * @param serverList
	 * @param sessionInfo
	 */
	@Override
	public final void onResolved(List<String> ipList, long ttl, String clientIp,
			List<ServerAddress> serverList, String sessionInfo)
	{
		try
		{
			// An empty result leaves the bucket unfinished, so the next waitForResolve on this
			// network asks again.
			if (ipList == null || ipList.size() <= 0)
			{
				latch.countDown();
				return;
			}
			NetState.refresh();
			String transCode = NetState.getNetworkKey();
			if (TextUtils.isEmpty(transCode))
			{
				latch.countDown();
				return;
			}
			owner.markFinished(transCode);
			for (String ip : ipList)
			{
				if (!TextUtils.isEmpty(ip))
				{
					// https开头的地址归为https调度类型
					AddressType type = AddressType.Type_CDN_Ip_Socket_Schedule;
					if (ip.toLowerCase().startsWith("https://"))
					{
						type = AddressType.Type_CDN_Ip_Socket_Schedule_Https;	
					}
					owner.addTypedAddress(transCode, ip, type);
				}
			}
			
			// 已有ttl或返回值无效时置为-1，否则记录返回的ttl
			owner.ttl = (owner.ttl != -1 || ttl <= 0) ? -1 : ttl;
			
			// 已有clientIp或返回为空时置为空串，否则记录返回的clientIp
			owner.clientIp = !TextUtils.isEmpty(owner.clientIp) || TextUtils.isEmpty(clientIp) ? "" : clientIp;
			
			// 首次检索时记录服务器列表和会话信息
			if (!owner.hasResolved)
			{
				owner.serverList = serverList;
				owner.sessionInfo = sessionInfo;
			}
			// Set only after the updates above. For ttl, a first result of 300 stores 300, and any
			// later result resets it to -1; clientIp behaves the same way, becoming "" on a second
			// result.
			owner.hasResolved = true;
			latch.countDown();
		}
		catch (Throwable th)
		{
			// 如果计数器还不是0，就让它从等待中退出来
			latch.countDown();
		}
	}
}
