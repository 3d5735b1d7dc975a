package com.tencent.image;

/** What a protocol downloader is handed along with the load it serves (the load's own progress). */
public interface URLDrawableHandler {
}
