package com.tencent.hlyyb.downloader.resolve;

/**
 * 资源地址类型枚举类型
 */
public enum AddressType
{
	Type_Outer, 			// 外部下载时的域名
	Type_CDN_Domain, 		// url结构中带有的cdn域名
	Type_CDN_Ip_App_Input,	// 应用注入的cdn ip地址
	Type_CDN_Ip_Jumped,		// cdn跳转类型的ip地址
	Type_CDN_Ip_Http_Header,// cdn HTTP头部返回的ip地址
	Type_CDN_Ip_Socket_Schedule,	// cdn通过socket连接调度的ip地址
	Type_Src_Domain,		// 源站域名
	Type_Src_Ip_App_Input,	// 应用注入的源站ip地址
	Type_Src_Ip_Jumped,		// 源站跳转类型的ip地址
	Type_CDN_Ip_Socket_Schedule_Https,
	;
	
	// 拷贝枚举的值
	public static final AddressType[] copyValues()
	{
		// A fresh copy is returned, so callers cannot alter the shared values array.
		return values().clone();
	}
}
