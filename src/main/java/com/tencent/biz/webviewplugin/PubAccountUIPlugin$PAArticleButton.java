/*
 * Plain data for one bottom-bar button; PubAccountUIPlugin matches buttons by id.
 */
package com.tencent.biz.webviewplugin;

/** A button of a public-account article's bottom bar. */
public class PubAccountUIPlugin$PAArticleButton
{
  public int id;
  public String text;
  public String icon;
  public int textColor;
}
