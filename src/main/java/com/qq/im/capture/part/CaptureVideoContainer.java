/*
 * Holds the capture screen's feature parts in index order and relays each lifecycle event and
 * activity result to them in that order. createParts builds the parts, giving each the controller
 * as its provider listener and the state stored earlier through setSavedState. saveState gathers
 * each part's own bundle into one. findPart lets callers reach a part by type.
 */
package com.qq.im.capture.part;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import com.qq.im.capture.QIMCaptureController;
import com.tencent.common.app.AppInterface;
import com.tencent.common.app.BaseApplicationImpl;

/**
 * 视频录制功能的容器类 用来管理视频录制时各个功能模块的响应、销毁等工作
 */
@SuppressWarnings({"unused", "unchecked"})
public class CaptureVideoContainer {
    public QIMCaptureController captureController;
    /**
     * rootView
     */
    private View rootView;

    /**
     * part数组
     */
    private SparseArray parts;


    private AppInterface appInterface;
    private Bundle savedState;
    

    public CaptureVideoContainer(QIMCaptureController controller, AppInterface mApp, View mRootView) {
        rootView = mRootView;
        appInterface = mApp;
        this.captureController = controller;
        // addPart assigns keys 0, 1, 2 and so on, so the loops below reach every part when they
        // call parts.get(i) for each i below size(). The 2 is only the initial capacity.
        parts = new SparseArray(2);
    }


    public void onStart() {
        for (int i = 0; i < parts.size(); i++) {
            ((CaptureVideoPart) parts.get(i)).onStart();
        }
    }
    
    public void onStop() {
        for (int i = 0; i < parts.size(); i++) {
            ((CaptureVideoPart) parts.get(i)).onStop();
        }
    }
    
    public void onPause() {
        for (int i = 0; i < parts.size(); i++) {
            ((CaptureVideoPart) parts.get(i)).onPause();
        }
    }

    public void onResume() {
        for (int i = 0; i < parts.size(); i++) {
            ((CaptureVideoPart) parts.get(i)).onResume();
        }
    }
    
    public void onAccountChanged() {
        appInterface = (AppInterface) BaseApplicationImpl.getApplication().getRuntime();
        for (int i = 0; i < parts.size(); i++) {
            ((CaptureVideoPart) parts.get(i)).onAccountChanged();
        }
    }

    public void onDestroy() {
        for (int i = 0; i < parts.size(); i++) {
            ((CaptureVideoPart) parts.get(i)).onDestroy();
        }
        // This is cleared only after every part has run onDestroy. A createParts call after this
        // point would hand new parts a null interface.
        appInterface = null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (int i = 0; i < parts.size(); i++) {
            ((CaptureVideoPart) parts.get(i)).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 保存Part的内部数据
     */
    public Bundle saveState() {
        Bundle resultStateBundle = new Bundle();
        int partCount = parts.size();
        CaptureVideoPart part = null;
        for (int i = 0; i < partCount; i++) {
            part = (CaptureVideoPart) parts.get(i);
            Bundle partStateBundle = part.saveState();
            if (partStateBundle != null) {
                // Each part's bundle is stored under its simple class name. Parts that return
                // null, as the base class does, leave no entry.
                resultStateBundle.putBundle(part.getClass().getSimpleName(), partStateBundle);
            }
        }
        return resultStateBundle;
    }

    /**
     * 查找Part
     */
    public CaptureVideoPart findPart(Class<?> cls) {
        CaptureVideoPart part = null;
        for (int i = 0; i < parts.size(); i++) {
            part = (CaptureVideoPart) parts.get(i);
            // isInstance also matches subclasses, so the first part in index order that is cls or
            // a subtype is returned. The method returns null when no part matches.
            if (cls.isInstance(part)) {
                return part;
            }
        }
        return null;
    }
    
    /**
     * 设置Part的savedState
     */
    public Bundle setSavedState(Bundle savedState) {
        Bundle bundle = savedState;
        // This must be called before createParts for the parts to see the state in onRestore.
        // Otherwise ensureTemplateFlag starts from an empty Bundle.
        this.savedState = bundle;
        return bundle;
    }

    /*
     * 标记需要加入到Container里的模板功能模块
     */
    private void ensureTemplateFlag() {
        if (savedState == null) {
            savedState = new Bundle();
        }
        savedState.putBoolean(TemplateCaptureVideoPart.class.getSimpleName(), true);
    }

    private void addPart(CaptureVideoPart part) {
        // The index is taken before put, so keys stay contiguous from 0. The listener is set
        // before onRestore, and every part receives the container's whole savedState rather than
        // its own sub-bundle.
        part.index = parts.size();
        part.setProviderListener(captureController);
        part.onRestore(savedState);
        parts.put(part.index, part);
    }

    public void createParts() {
        // Each call adds another TemplateCaptureVideoPart and MusicCaptureVideoPart under the next indexes.
        ensureTemplateFlag();
        // ensureTemplateFlag has just stored true under this key, so on every call the template
        // part is added here, before the music part.
        if (savedState.getBoolean(TemplateCaptureVideoPart.class.getSimpleName(), false)) {
            addPart(new TemplateCaptureVideoPart(appInterface, rootView));
        }
        addPart(new MusicCaptureVideoPart(appInterface, rootView));
    }
}
