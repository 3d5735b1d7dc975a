/*
 * Persists a fetched page. It writes the HTML body to the uri's cache file, saves the eTag and the
 * body's SHA-1 in shared preferences, and records the time taken in the state's statistics.
 */
package unnamed;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.webview.webso.HttpResponsePackage;
import com.tencent.mobileqq.webview.webso.SHA1Util;
import com.tencent.mobileqq.webview.webso.WebSoService;
import com.tencent.mobileqq.webview.webso.WebSoService.WebSoState;
import com.tencent.mobileqq.webview.webso.WebSoUtils;

public class WebSoCacheSaveTask implements Runnable {

    final HttpResponsePackage response;
    final String eTag;
    final Uri uri;
    final WebSoService service;
    final WebSoState state;

    /**
     * 构造方法.
     */
    public WebSoCacheSaveTask(WebSoService service, HttpResponsePackage response, Uri uri, String eTag, WebSoState state) {
        this.service = service;
        this.response = response;
        this.uri = uri;
        this.eTag = eTag;
        this.state = state;
    }

    @Override
    public void run() {
        long startTime = System.currentTimeMillis();
        String htmlSha1 = "";
        //1、将网页数据保存至本地缓存
        if (response != null && response.htmlBody != null) {
            WebSoUtils.writeFile(response.htmlBody.getBytes(), WebSoUtils.getHtmlCachePath(uri));
            htmlSha1 = SHA1Util.getSHA1(response.htmlBody);
        }
        //2、将页面标识eTag保存至XML
        if (!TextUtils.isEmpty(eTag) && uri != null) {
            SharedPreferences.Editor editor = WebSoService.getPreferences().edit();
            String uin = String.valueOf(BaseApplicationImpl.getApplication().getRuntime().getLongAccountUin());
            String url = WebSoUtils.getUrlKey(uri);

            // Keys join the prefix, the current account uin and the url key with no separator, so
            // entries are kept per account and per page.
            editor.putString("eTag_" + uin + url, eTag);
            editor.putString("htmlSha1_" + uin + url, htmlSha1);

            // apply() only exists from API level 9, so older devices write synchronously with
            // commit().
            if (Build.VERSION.SDK_INT < 9) {
                editor.commit();
            } else {
                editor.apply();
            }
        }

        long endTime = System.currentTimeMillis();
        state.stats.cacheSaveTime = (int) (endTime - startTime);
    }
}
