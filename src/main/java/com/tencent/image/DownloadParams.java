package com.tencent.image;

import java.net.URL;

/**
 * What one load of a URLDrawable asks for; handed to the decode handler.
 */
public class DownloadParams {
    public URL url;
    public String urlStr;
    public Object tag;
    public int reqWidth;
    public int reqHeight;
    public int retryCount;
}
