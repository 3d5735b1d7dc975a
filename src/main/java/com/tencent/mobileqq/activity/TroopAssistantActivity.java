package com.tencent.mobileqq.activity;

/**
 * The troop assistant's list screen is not in this slice; its class names the UI handler that
 * TroopAssisSettingActivity pings (message 1) when modes may have changed.
 */
public class TroopAssistantActivity
{
}
