/*
 * Carries the outcome of a profile request to observers: whether it came from the local cache,
 * whether it succeeded, an error code and message, and the payload. The four factories set
 * fromCache and success in each combination, and only the two failure ones set a message. None of
 * them sets errorCode, which stays -1 unless a caller assigns it.
 */
package com.qq.im.profile;

public class QIMProfileResult
{
	public boolean fromCache;
	public boolean success;
	public int errorCode = -1;
	public String errorMessage;
	
	public Object data;

	public QIMProfileResult(Object data)
	{
		this.data = data;
	}
	
	public static QIMProfileResult fromCache(Object data)
	{
		QIMProfileResult result = new QIMProfileResult(data);
		result.fromCache = true;
		result.success = true;
		
		return result;
	}
	
	public static QIMProfileResult fromCacheFailure(String msg, Object data)
	{
		QIMProfileResult result = new QIMProfileResult(data);
		result.fromCache = true;
		result.success = false;
		result.errorMessage = msg;
		
		return result;
	}
	
	public static QIMProfileResult success(Object data)
	{
		QIMProfileResult result = new QIMProfileResult(data);
		result.fromCache = false;
		result.success = true;
		
		return result;
	}
	
	public static QIMProfileResult failure(String msg, Object data)
	{
		QIMProfileResult result = new QIMProfileResult(data);
		result.fromCache = false;
		result.success = false;
		result.errorMessage = msg;
		
		return result;
	}
	
	@Override
	public String toString()
	{
		// The text shows only the four status fields and leaves out data.
		StringBuilder sb = new StringBuilder(30);
		sb.append("fromCache: ").append(fromCache);
		sb.append(" success:").append(success);
		sb.append(" errorCode:").append(errorCode);
		sb.append(" errorMessage:").append(errorMessage);
		
		return sb.toString();
	}
	
}
