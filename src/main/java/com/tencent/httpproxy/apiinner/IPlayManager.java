/*
 * Declares what a playback manager offers: configuration setters, calls that start online,
 * offline, live or URL-based playback, matching stop calls, and queries on offsets, durations,
 * download speed, versions and error codes. Many start, stop and query methods take an int
 * playerId, which ties those calls to one player. FactoryManager.getPlayManager is the shown way
 * to obtain an implementation.
 */
package com.tencent.httpproxy.apiinner;

import android.content.Context;

import com.tencent.qqlive.mediaplayer.api.TVK_PlayerVideoInfo;
import com.tencent.qqlive.mediaplayer.api.TVK_UserInfo;

import java.util.Map;


public interface IPlayManager {
	/**
	 * Play type codes with the values 0, 1 and 3; no constant here takes the value 2.
	 */
	public static final int TYPE_AUTO = 0;
	public static final int TYPE_HTTP = 1;
	public static final int TYPE_HLS = 3;

	public void pushEvent(int eventType);
	
	public void setPlayCapacity(int nCapacity);

	public void setServerConfig(String strIP);

	public void setCookie(String strCookie);

	public void setConfig(String strConfig);

	public void setIsVip(boolean bIsVip);

	public void setUpc(String strUpc);

	public void setPlayListener(PlayListener listener);
	
	public void setMaxUseMemory(int nMB);
	
	public int setLiveLibraryPath(String strPath);
	
	public String startAdvPlay(String vid) throws Exception;
	
	/**
	 * Declared to throw Throwable, so a caller must catch or rethrow Throwable itself, not only
	 * Exception, unlike startAdvPlay, which throws Exception.
	 */
	public int startOnlineOrOfflinePlay(Context context, int type, String strUrlOrVid,String strPlayType, String strOfflineDir, boolean isLoop,boolean isUrl , int playerId, Map<String, String> optionParamsMap) throws Throwable;
    
	public void stopPlay(int playerId);

	public void appToBack();

	public void appToFront();

	public void pauseDownloadOn3G();

	public void resumeDownloadOn3G();

	public void deinit();
	
	public int getDWType();
	
	public int getCkeyVer();

	public int setErrorCode(int code, int nPowerDontMatterOk);

	public int getErrorCode(int nErrCode);


	public int startLivePlay(String channelid, String definition,
			String offlineDir, int playerId,String simpleLiveJsonInfo);

	public void stopLivePlay(int playerId);


	public long getCurrentDuration(int playerId);

	public long getTotalOffset(int playerId);

	public long getCurrentOffset(int playerId);

	public int GetDownloadSpeed(int vtype, int defn);
	
	public String getCurrentVersion();
	
	public boolean isExistP2P();
	
	public void prepareMP4(int iVid);
	
	/**
	 * Two overloads: the second takes the same arguments plus optionParamsMap, so callers without
	 * extra options can use the shorter form.
	 */
	public int setNextVid(final Context context, final String strVid, final String payMark,final boolean isDlna, final boolean isLoop, final long startState, final long endState);
	public int setNextVid(final Context context, final String strVid, final String payMark,final boolean isDlna, final boolean isLoop, final long startState, final long endState, Map<String, String> optionParamsMap);
	/**
	 * buildPlayURLMP4 returns one URL string for an offset, while buildPlayURLMP4Back returns an
	 * array of strings for an offset, so its callers must handle several results.
	 */
	public String buildPlayURLMP4(final int nOffset,final boolean isLoop);
	public String[] buildPlayURLMP4Back(final int nOffset);
	public String buildCaptureImageURLMP4(final int nOffset,final boolean isLoop);
	public void setModuleUpdateP2PVersion(String strP2PVersion);
	
	public int getRecordDuration(String strUrl, String strNum);
	
	
	public boolean isOfflineRecord(String strFormat, String strUrlVid);
	
	public int StartPlayByUrl(int  type,int nOffset,int flag,String strPlayType, String strUrl, int cgiNo,boolean bNoCGI, String strOfflineFormat, int playerId, int openid, String seq);
	

	public int setNextVidByUrl(int type,int nOffset, String strPlayType, String strUrl, int cgiNo,boolean bNoCGI, String strOfflineFormat, String strSubType) ;

	
	public void setOpenApi(final String oauth_consumer_key, final String openid, final String access_token, final String pf);
	
	public int getDlnaUrl(int nPlayerID, String strUrl, String sCid, String sUdn, boolean bPreload,boolean isLocalPlay, String strOfflineFormat, Map<String,String> map);

	public boolean isLocalVideo(int playerId);
	
	
	
	
	public void setUserData(Map<String,Object> userData);
	
	public boolean isCgiCached(Context ctx, TVK_UserInfo info, TVK_PlayerVideoInfo playerInfo, String format);
	
	public boolean isPermitForceOnline(int playerId);
	
	public String getCurrentPlayURL();
}
