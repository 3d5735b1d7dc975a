/*
 * Lifecycle a presenter exposes: attach supplies the app and view, and start and stop bracket its
 * work.
 */
package com.tencent.mobileqq.search.dovsearch.presenter;

import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.search.dovsearch.view.IView;

/**
 * description:使得engine输出符合view要求 描述更上一层的协议和数据交互
 */
public interface IPresenter {
    void start();
    void stop();
    void attach(QQAppInterface app,IView view);
}
