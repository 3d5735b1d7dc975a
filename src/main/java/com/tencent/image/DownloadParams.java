/*
 * Public fields describing one image request: the URL as object and string, a tag, the wanted
 * size, the retry count and request headers.
 */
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
    public org.apache.http.Header[] headers;

    /** The first request header of that name, or null. */
    public org.apache.http.Header getHeader(String name) {
        if (headers != null) {
            for (org.apache.http.Header header : headers) {
                // Names are compared case-sensitively, so "content-type" does not match
                // "Content-Type".
                if (header.getName().equals(name)) {
                    return header;
                }
            }
        }
        return null;
    }
}
