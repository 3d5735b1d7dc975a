/*
 * Plain mutable holder of appId, openId and accessToken, set together by the constructor and open
 * to change afterwards.
 */
package com.tencent.biz.pubaccount;

/** The open-API session of a page: the app it runs as and its token. */
public class CustomWebView$OpenApiTokenInfo
{
  public Integer appId;
  public String openId;
  public String accessToken;

  public CustomWebView$OpenApiTokenInfo(Integer appId, String openId, String accessToken)
  {
    this.appId = appId;
    this.openId = openId;
    this.accessToken = accessToken;
  }
}
