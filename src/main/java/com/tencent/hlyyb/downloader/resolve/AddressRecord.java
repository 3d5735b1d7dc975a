/*
 * Describes one candidate address, either a domain or an IP, with its type, a weight and a used
 * flag. It also holds the static rules that classify types and step through them in one of two
 * fixed orders. HostResolver walks types with nextType and then picks an address for each type.
 * Weights come from a shared counter, so they grow in creation order. toString gives the
 * "weight:ordinal:address" form used when serializing.
 */
package com.tencent.hlyyb.downloader.resolve;

import com.tencent.hlyyb.common.util.TextCodec;

public final class AddressRecord
{
	/**
	 * Used when preferIp is true. Neither order contains Type_Outer, so passing it always restarts
	 * at the head.
	 */
	private static final AddressType[] preferredOrder =
		{
			AddressType.Type_CDN_Ip_App_Input,
			AddressType.Type_CDN_Domain,
			AddressType.Type_CDN_Ip_Socket_Schedule,
			AddressType.Type_CDN_Ip_Http_Header,
			AddressType.Type_CDN_Ip_Socket_Schedule_Https,
			AddressType.Type_CDN_Ip_Jumped,
			AddressType.Type_Src_Ip_App_Input,
			AddressType.Type_Src_Ip_Jumped,
			AddressType.Type_Src_Domain,
		};
	/**
	 * Used when preferIp is false; it starts from socket-scheduled CDN IPs rather than app-input
	 * ones.
	 */
	private static final AddressType[] fallbackOrder =
		{
			AddressType.Type_CDN_Ip_Socket_Schedule,
			AddressType.Type_CDN_Ip_App_Input,
			AddressType.Type_CDN_Ip_Http_Header,
			AddressType.Type_CDN_Ip_Jumped,
			AddressType.Type_CDN_Ip_Socket_Schedule_Https,
			AddressType.Type_CDN_Domain,
			AddressType.Type_Src_Ip_App_Input,
			AddressType.Type_Src_Ip_Jumped,
			AddressType.Type_Src_Domain,
		};
	
	public String address;			// 域名或者ip地址
	public int weight = 0;			// 为了实现连接的顺序
	public boolean used = false;
	public String hostHeader = "";
	public String sniName = "";
	public AddressType type;
	
	
	/**
	 * 构造
	 * @param address
	 * @param type
	 */
	public AddressRecord(String address, AddressType type)
	{
		this.address = address;
		this.type = type;
	}
	
	
	/**
	 * 返回下一个地址资源类型
	 * @param current
	 * @param preferIp
	 * @return
	 */
	public static AddressType nextType(AddressType current, boolean preferIp)
	{
		// Steps one position along the chosen order and wraps at the end. With preferIp true,
		// Type_CDN_Domain (index 1) gives Type_CDN_Ip_Socket_Schedule, while Type_Src_Domain
		// (last) or Type_Outer (absent) gives back Type_CDN_Ip_App_Input.
		AddressType[] orders = preferIp ? preferredOrder : fallbackOrder;
		AddressType firstType = orders[0];		// 第一个类型
		if (current == null)
		{
			return firstType;
		}
		int index = 0;
		while (index < orders.length)
		{
			// 找到，并且不是尾巴
			if (current == orders[index] && index != orders.length - 1)
			{
				return orders[index + 1];
			}
			index++;
		}
		return firstType;
	}
	
	
	/**
	 * 判断某一类型是否是ip型的地址
	 * @param type
	 * @return
	 */
	public static boolean isIpType(final AddressType type)
	{
		// Every type except Type_Outer, Type_CDN_Domain and Type_Src_Domain counts as an IP type.
		return type == AddressType.Type_CDN_Ip_App_Input	||
				type == AddressType.Type_CDN_Ip_Jumped		||
				type == AddressType.Type_CDN_Ip_Http_Header ||
				type == AddressType.Type_CDN_Ip_Socket_Schedule ||
				type == AddressType.Type_Src_Ip_App_Input ||
				type == AddressType.Type_Src_Ip_Jumped ||
				type == AddressType.Type_CDN_Ip_Socket_Schedule_Https;
	}
	
	
	/**
	 * 判断一个类型是否应该是优先的
	 * @param type
	 * @return
	 */
	public static boolean isPreferredIpType(final AddressType type)
	{
		// Exactly the types HostBucket keeps in lists. The two jumped types, which are stored in
		// single slots, are left out.
		return type == AddressType.Type_CDN_Ip_App_Input ||
				type == AddressType.Type_CDN_Ip_Http_Header ||
				type == AddressType.Type_CDN_Ip_Socket_Schedule ||
				type == AddressType.Type_Src_Ip_App_Input ||
				type == AddressType.Type_CDN_Ip_Socket_Schedule_Https;
	}
	
	
	/**
	 * 设置权重
	 * @param weight
	 */
	public final void setWeight(final int weight)
	{
		this.weight = weight;
	}

	
	/**
	 * 是否是域名
	 * @return
	 */
	public final boolean isDomain()
	{
		return type == AddressType.Type_CDN_Domain ||
				type == AddressType.Type_Outer ||
				type == AddressType.Type_Src_Domain;
	}


	@Override
	public final String toString()
	{
		// This set equals isPreferredIpType, so jumped IPs are passed with isip false. For
		// example, weight 3 with Type_CDN_Ip_Socket_Schedule gives "3:5:" followed by the encoded
		// address.
		boolean isip =
				(type == AddressType.Type_CDN_Ip_Http_Header) ||
				(type == AddressType.Type_CDN_Ip_Socket_Schedule) ||
				(type == AddressType.Type_CDN_Ip_Socket_Schedule_Https) ||
				(type == AddressType.Type_CDN_Ip_App_Input) ||
				(type == AddressType.Type_Src_Ip_App_Input);
		return weight + ":" + type.ordinal() + ":" + TextCodec.encodeAddress(address, isip);
	}
}
