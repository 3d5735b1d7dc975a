package com.tencent.mobileqq.webviewplugin;

/** Holder of the interfaces a web-view host offers its plugins (WebUiUtils$…Interface). */
public class WebUiUtils
{
}
