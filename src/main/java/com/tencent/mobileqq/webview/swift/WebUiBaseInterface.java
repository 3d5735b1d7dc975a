package com.tencent.mobileqq.webview.swift;

/** The host of a web view (an Activity or fragment); the plugins ask it for the title bar, share menu and so on. */
public interface WebUiBaseInterface
{
}
