/*
 * Base class for capture parts. Every hook is a no-op except onAccountChanged, which fetches the
 * current runtime into app, and onDestroy, which clears it. The container sets index and the
 * provider listener before it calls onRestore.
 */
package com.qq.im.capture.part;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.qq.im.capture.view.ProviderView$ProviderViewListener;
import com.tencent.common.app.AppInterface;
import com.tencent.common.app.BaseApplicationImpl;

/** 
 * 视频录制功能模块的基类
 * 每个功能部分都间接继承自本类
 */
@SuppressWarnings({"unused", "DefaultFileTemplate"})
public class CaptureVideoPart {
    // The container sets this to the part's key, counting from 0 in the order parts are added.
    public int index;
    protected AppInterface app;
    protected ProviderView$ProviderViewListener providerListener;

    
    public View view;

    
    public CaptureVideoPart(AppInterface app, View view) {
        this.app = app;
        this.view = view;
    }
    
    public void onRestore(Bundle savedInstanceState) {}

    
    public void onStart() {}

    
    public void onStop() {}

    
    public void onPause() {
    }

    public void onResume() {
    }
    
    public void onAccountChanged() {
        app = (AppInterface) BaseApplicationImpl.getApplication().getRuntime();
    }
    
    public void onDestroy() {
        app = null;
    }
    
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void setProviderListener(ProviderView$ProviderViewListener istener) {
        providerListener = istener;
    }

    protected Bundle saveState() {
        // Null means the container stores no entry for this part.
        return null;
    }
}
