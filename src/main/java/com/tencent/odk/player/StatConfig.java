/*
 * Holds process-wide settings for the statistics SDK in static fields: the two report URLs, debug
 * mode, and limits on stored events, batch size and send retries. Each setter checks its input
 * (non-empty, parses as a URL, or falls in an inclusive range), and on rejection it logs an error
 * and keeps the previous value. Getters return the default until a setter accepts a value. App
 * key, install channel, user id, version, report strategy, log callback and MID are not held here;
 * they are passed to the settings and strategy stores, the logger or LocalMid.
 */
package com.tencent.odk.player;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.odk.player.client.report.MtaReportConfig;
import com.tencent.odk.player.client.log.SdkLogger;
import com.tencent.odk.player.client.repository.ReportStrategyStore;
import com.tencent.odk.player.client.repository.StatSettingsStore;
import com.tencent.odk.player.client.repository.vo.ReportStrategy;
import com.tencent.omg.mid.local.LocalMid;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * 统计SDK参数
 * 
 */
public class StatConfig {

	/**
	 * 正式环境默认  MTA 后台数据上报域名
	 */
	private static String statReportUrl = "http://mtrace.report.example/mkvcollect";

	/**
	 * 正式环境默认  QQLive 后台数据上报域名
	 */
	private static volatile String bossReportUrl = "https://btrace.report.example/kvcollect";

	/**
	 * 是否需要调试模式
	 */
	private static boolean debugEnable = false;

	/**
	 * 最大缓存事件数量
	 */
	private static int maxStoreEventCount = 100000;

	/**
	 * 单次上报最大事件数量
	 */
	private static int maxBatchReportCount = 30;

	/**
	 * 单次上报最大重试次数
	 */
	private static int maxSendRetryCount = 10;

	/**
	 * 获取MTA后台数据上报URL
	 */
	public static String getStatReportUrl() {
		// Returns the default MTA collect URL until setStatReportUrl or setStatReportHost accepts
		// a new value; rejected input never changes it.
		return statReportUrl;
	}

	/**
	 * 设置MTA后台数据上报URL
	 * 
	 * @param url
	 */
	public static void setStatReportUrl(String url) {
		if (TextUtils.isEmpty(url)) {
			SdkLogger.error("statReportUrl cannot be null or empty.");
		} else {

			try {
				// The URL object is built only to validate the string. Any exception, not just
				// MalformedURLException, counts as invalid; it is logged and the old value stays.
				new URL(url);
			} catch (Exception e) {
				SdkLogger.error("setStatReportUrl " + url + " " + e.toString());
				return;
			}

			statReportUrl = url;
			SdkLogger.debug("setStatReportUrl:" + statReportUrl);
		}
	}

	/**
	 * 会把MTA上报HOST设为baseHost：
	 * http://&lt;baseHost&gt;/mkvcollect
	 * 
	 * @param baseHost
	 */
	public static void setStatReportHost(String baseHost) {
		if (TextUtils.isEmpty(baseHost)) {
			SdkLogger.error("setStatReportHost host cannot be null or empty.");
		} else {
			String url = buildReportUrl(baseHost, "mkvcollect");

			try {
				new URL(url);
			} catch (MalformedURLException e) {
				SdkLogger.error("setStatReportHost " + baseHost + " "
						+ e.toString());
				return;
			}

			statReportUrl = url;
			SdkLogger.debug("setStatReportHost url:" + statReportUrl + ", host:"
					+ baseHost);
		}
	}

	/**
	 * 设置MTA通道数据上报URL
	 * 
	 * @param mtaReportUrl
	 */
	public static void setMtaReportUrl(String mtaReportUrl) {
		MtaReportConfig.setReportUrl(mtaReportUrl);
	}

	/**
	 * 设置MTA通道上报HOST
	 * 
	 * @param baseHost
	 */
	public static void setMtaReportHost(String baseHost) {
		MtaReportConfig.setReportHost(baseHost);
	}

	/**
	 * 设置kvcollect 后台数据上报URL
	 * 
	 * @param url
	 * @return void
	 */
	public static void setBossReportUrl(String url) {
		if (TextUtils.isEmpty(url)) {
			SdkLogger.error("setBossReportUrl host cannot be null or empty.");
		} else {

			if (url.endsWith("/")) {
				url = url.substring(0, url.length() - 1);
			}

			try {
				new URL(url);
			} catch (MalformedURLException e) {
				SdkLogger.error("setBossReportUrl " + url + e);
				return;
			}

			// The field is volatile, so a URL written here is visible to other threads that call
			// getBossReportUrl.
			bossReportUrl = url;
			SdkLogger.debug("setBossReportHost url:" + bossReportUrl);
		}
	}

	/**
	 * 设置BOSS主机名，将会把后台数据上报URL设置为: http://&lt;baseHost&gt;/kvcollect
	 * 
	 * @param baseHost
	 * @return void
	 */
	public static void setBossReportHost(String baseHost) {
		if (TextUtils.isEmpty(baseHost)) {
			SdkLogger.error("setBossReportUrl host cannot be null or empty.");
		} else {
			String url = buildReportUrl(baseHost, "kvcollect");

			try {
				new URL(url);
			} catch (MalformedURLException e) {
				SdkLogger.error("setBossReportUrl setBossReportHost " + e);
				return;
			}

			bossReportUrl = url;
			SdkLogger.debug("setBossReportUrl url:" + bossReportUrl + ", host:"
					+ baseHost);
		}
	}

	public static String getBossReportUrl() {
		return bossReportUrl;
	}

	private static String buildReportUrl(String baseHost, String uri) {
		// calculate suitable length of string builder, avoid StringBuilder resize
		StringBuilder sb = new StringBuilder(baseHost.length() + uri.length() + 10);

		if (!baseHost.startsWith("http")) {
			sb.append("http://");
		}

		sb.append(baseHost);
		if (!baseHost.endsWith("/") && !uri.startsWith("/")) {
			sb.append("/");
		}
		sb.append(uri);
		return sb.toString();
	}

	/**
	 * 设置上报用的appKey
	 * 
	 * @param appKey
	 *            appkey的长度不超过256字节
	 * 
	 */
	public static void setAppKey(String appKey) {
		// The 256 limit is checked with String.length(), which counts UTF-16 chars. A null, empty
		// or longer key is logged and not stored.
		if (!TextUtils.isEmpty(appKey) && appKey.length() <= 256) {
			StatSettingsStore.setAppKey(appKey);
		} else {
			SdkLogger.error("appkey in StatConfig.setAppKey() is null or exceed 256 bytes");
		}
	}

	/**
	 * 获取app key
	 * @param context
	 */
	public static String getAppKey(Context context) {
		return StatSettingsStore.getAppKey(context);
	}

	/**
	 * 判断是否开启调试模式
	 */
	public static boolean isDebugEnable() {
		return debugEnable;
	}

	/**
	 * 设置是否开启调试模式
	 * 
	 * @param enable
	 */
	public static void setDebugEnable(boolean enable) {
		debugEnable = enable;
	}

	/**
	 * 最大事件存储条数
	 */
	public static int getMaxStoreEventCount() {
		return maxStoreEventCount;
	}

	/**
	 * 设置最大事件存储条数
	 * @param maxCount
	 */
	public static void setMaxStoreEventCount(int maxCount) {
		// Bounds are inclusive. A value outside [5000, 100000] is logged, and the previous limit
		// stays; the default is 100000.
		if (maxCount >= 5000 && maxCount <= 100000) {
			maxStoreEventCount = maxCount;

		} else {
			SdkLogger.error("setMaxStoreEventCount can not exceed the range of [5000, 100000].");
		}
	}

	/**
	 * 单次批量上报最大事件数量
	 */
	public static int getMaxBatchReportCount() {
		return maxBatchReportCount;
	}

	/**
	 * 设置单次批量上报最大事件数量
	 * 
	 * @param maxCount
	 */
	public static void setMaxBatchReportCount(int maxCount) {
		// Inclusive range [2, 100]. An out-of-range value is logged, and the default of 30 or the
		// last accepted value is kept.
		if (maxCount >=  2 && maxCount <= 100) {
			maxBatchReportCount = maxCount;

		} else {
			SdkLogger.error("setMaxBatchReportCount can not exceed the range of [2,100].");
		}
	}

	/**
	 * 设置单次批量上报最大重试次数
	 * 
	 * @param maxCount
	 */
	public static void setMaxSendRetryCount(int maxCount) {
		// Inclusive range [1, 1000]. An out-of-range value is logged and ignored, which leaves the
		// default of 10 or the last accepted value.
		if (maxCount >= 1 && maxCount <= 1000) {
			maxSendRetryCount = maxCount;
		} else {
			SdkLogger.error("setMaxSendRetryCount can not exceed the range of [1,1000].");
		}
	}

	/**
	 * 单次批量上报最大重试次数
	 */
	public static int getMaxSendRetryCount() {
		return maxSendRetryCount;
	}

	public static void setInstallChannel(String channel) {
		// A null or empty channel is ignored without a log, unlike a channel over 128 chars.
		if (!TextUtils.isEmpty(channel)) {
			if (channel.length() > 128) {
				SdkLogger.error("the length of installChannel can not exceed the range of 128 bytes.");
			} else {
				StatSettingsStore.setInstallChannel(channel);
			}
		}
	}

	/**
	 * 获取自定义user ID
	 * 
	 * @param context
	 */
	public static String getCustomUserId(Context context) {
		return StatSettingsStore.getCustomUserId(context);
	}

	/**
	 * 设置自定义user ID
	 * 
	 * @param context
	 * @param userId
	 */
	public static void setCustomUserId(Context context, String userId) {
		StatSettingsStore.setCustomUserId(userId);
	}

	/**
	 * 获取上报策略
	 * 
	 * @param context
	 */
	public static ReportStrategy getReportStrategy(Context context) {
		return ReportStrategyStore.getReportStrategy(context);
	}

	/**
	 * 
	 * @param context
	 * @param strategy
	 *            上报策略，请参照 ReportStrategy
	 */
	public static void setReportStrategy(Context context, int strategy) {
		// The int code is converted with ReportStrategy.fromCode before it is stored, so callers
		// pass a code rather than the enum.
		ReportStrategyStore.setReportStrategy(context, ReportStrategy.fromCode(strategy));
	}

	/**
	 * 
	 * 设置APP自定义的版本号
	 * 
	 * @param ver
	 */
	public static void setVersion(String ver) {
		StatSettingsStore.setVersion(ver);
	}

	/**
	 * 
	 * 获取APP自定义的版本号
	 * 
	 */
	public static String getVersion(Context context) {
		return StatSettingsStore.getVersion(context);
	}

	/**
	 * 
	 * 设置日志回调处理
	 * 
	 * @param callback
	 */
	public static void setLogCallback(LogCallback callback) {
		SdkLogger.setLogCallback(callback);
	}

	/**
	 * 获取本地MID
	 *
	 * @param context
	 */
	public static String getMid(Context context) {
		// Delegates to the LocalMid singleton. The Context only matters on the first call, which
		// creates that instance.
		return LocalMid.getInstance(context)
				.getMid();
	}
}
