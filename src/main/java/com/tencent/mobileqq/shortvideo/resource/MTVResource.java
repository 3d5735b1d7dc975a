/*
 * Provides the directory path where MTV effect materials are stored.
 */
package com.tencent.mobileqq.shortvideo.resource;

public interface MTVResource {
    public String getMaterialDir();
}
