/*
 * Fills in the empty device columns of a report item and keeps the item's report string through
 * ReportController, with the account in front. Every named entry point leads into
 * report(AppRuntime, DOVBaseReportItem), and those without an app pass null and get an empty
 * account.
 */
package com.tencent.mobileqq.statistics;

import android.content.Context;
import android.os.Build;

import com.tencent.common.config.AppSetting;
import com.tencent.mobileqq.statistics.reportitem.DOVBaseReportItem;
import com.tencent.mobileqq.statistics.reportitem.DOVReportItem;
import com.tencent.mobileqq.statistics.reportitem.QIMMsgReportItem;
import com.tencent.mobileqq.statistics.reportitem.QIMReadWriteReportItem;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.qphone.base.util.BaseApplication;

import mqq.app.AppRuntime;

/**
 * The app's own report items. Each is completed with the device's columns (app id, network,
 * version, model, OS) and kept with the app's reports (see ReportController).
 */
public class QIMReportController {
    private static final String TAG = "QIMReportController";

    public static void report(AppRuntime app, DOVBaseReportItem item) {
        Context context = BaseApplication.getContext();
        // Each column must be non-null, since length() is called on it. Only empty columns are
        // filled, so values the caller set survive.
        if (item.mAppId.length() == 0) {
            item.mAppId = String.valueOf(AppSetting.appId);
        }
        // Without an application context the package, version and network columns stay as they
        // were, while model and OS are still filled from Build.
        if (context != null) {
            if (item.mPkgName.length() == 0) {
                item.mPkgName = context.getPackageName();
            }
            if (item.mVerInfo.length() == 0) {
                try {
                    // String.valueOf turns a null versionName into the text "null", while a failed
                    // lookup leaves the column empty.
                    item.mVerInfo = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
                } catch (Exception e) {
                    item.mVerInfo = "";
                }
            }
            if (item.mNetType.length() == 0) {
                item.mNetType = String.valueOf(NetworkUtil.getNetworkType(context));
            }
        }
        if (item.mModel.length() == 0) {
            item.mModel = Build.MODEL;
        }
        if (item.mOsVer.length() == 0) {
            item.mOsVer = Build.VERSION.RELEASE;
        }
        String account = app == null ? "" : app.getAccount();
        // The account, empty without an app, goes in front of the item's own string, joined by |.
        ReportController.keep(TAG, account + "|" + item.toReportString(1));
    }

    public static void report(DOVReportItem item) {
        report(null, item);
    }

    public static void reportDov(DOVReportItem item) {
        report(null, item);
    }

    public static void reportWithApp(AppRuntime app, DOVReportItem item) {
        report(app, item);
    }

    public static void reportEvent(AppRuntime app, DOVReportItem item) {
        report(app, item);
    }

    public static void reportReadWrite(AppRuntime app, QIMReadWriteReportItem item) {
        report(app, item);
    }

    public static void reportMsg(AppRuntime app, QIMMsgReportItem item) {
        report(app, item);
    }
}
