/*
 * Forwards a CGI response, with its request id, success flag and data bundle, to the onReceive
 * method of the shared WebSoCgiService instance, on whatever thread runs this task.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.mobileqq.webview.webso.WebSoCgiService;
import com.tencent.mobileqq.webview.webso.WebSoServlet;

public class WebSoCgiReceiveTask implements Runnable {

    final int requestId;
    final boolean success;
    final Bundle data;

    final WebSoServlet servlet;

    /**
     * 构造方法.
     */
    public WebSoCgiReceiveTask(WebSoServlet servlet, int requestId, boolean success, Bundle data) {
        this.servlet = servlet;
        this.requestId = requestId;
        this.success = success;
        this.data = data;
    }

    @Override
    public void run() {
        WebSoCgiService.getInstance().onReceive(requestId, success, data);
    }
}
