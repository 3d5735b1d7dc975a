/*
 * Plain data for the bottom bar; buttons may be null or empty, and PubAccountUIPlugin then shows
 * no bar.
 */
package com.tencent.biz.webviewplugin;

import java.util.ArrayList;

/** A public-account article's bottom bar: colour, buttons, leading icons and the page's callback. */
public class PubAccountUIPlugin$PAArticleInfo
{
  public int backColor;
  public String callback;
  public ArrayList<PubAccountUIPlugin$PAArticleButton> buttons;
  public ArrayList<String> preIcons;
}
