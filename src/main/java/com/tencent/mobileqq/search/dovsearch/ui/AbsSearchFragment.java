/*
 * Base fragment that connects a search view to a presenter. onAttach takes the app object from the
 * hosting BaseActivity. onCreate builds a DOVSearchPresenter from the search types in the
 * arguments and attaches the app and this view to it. onResume starts the presenter once and
 * onDestroy stops it. Search and reset requests are posted as messages to a main-looper handler,
 * so the presenter's search and cancelSearch calls always run on the main thread in the order they
 * were posted. Attaching must happen first because the presenter is attached with the app captured
 * there.
 */
package com.tencent.mobileqq.search.dovsearch.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;

import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.search.dovsearch.common.SearchRequest;
import com.tencent.mobileqq.search.dovsearch.presenter.DOVSearchPresenter;
import com.tencent.mobileqq.search.dovsearch.presenter.ISearchPresenter;
import com.tencent.mobileqq.search.dovsearch.view.ISearchView;

import java.util.ArrayList;

public abstract class AbsSearchFragment extends Fragment implements ISearchView, Handler.Callback {
    /**
     * Filled in onCreate and passed to the presenter as-is; it stays empty when the arguments hold
     * no list.
     */
    private ArrayList searchTypes = new ArrayList();
    private Handler handler = new Handler(Looper.getMainLooper(), this);
    private QQAppInterface app;
    private ISearchPresenter presenter;
    /**
     * Makes start run once per fragment instance; it is never reset, so a later pause and resume
     * does not start the presenter again.
     */
    private boolean presenterStarted;

    protected AbsSearchFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof BaseActivity) {
            this.app = ((BaseActivity) activity).app;
            return;
        }
        throw new IllegalStateException("Activity must be instance of BaseActivity");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            ArrayList<Integer> searchTypes = arguments.getIntegerArrayList("AbsSearchFragment:search_types_key");
            if (searchTypes != null) {
                this.searchTypes.addAll(searchTypes);
            }
        }
        this.presenter = new DOVSearchPresenter(this.searchTypes);
        this.presenter.attach(this.app, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.presenter != null && !this.presenterStarted) {
            this.presenter.start();
            this.presenterStarted = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.presenter != null) {
            this.presenter.stop();
        }
    }

    public void postSearchRequest(SearchRequest request) {
        // Message type 0 carries the SearchRequest as obj; handleMessage drops the message if obj
        // is anything else.
        Message.obtain(this.handler, 0, request).sendToTarget();
    }

    public void postSearchReset() {
        Message.obtain(this.handler, 1).sendToTarget();
    }

    // what == 0: run a search request, what == 1: cancel the running search
    @Override
    public boolean handleMessage(Message msg) {
        boolean ret = false;
        switch (msg.what) {
            case 0:
                if (msg.obj != null && (msg.obj instanceof SearchRequest)) {
                    this.presenter.search((SearchRequest) msg.obj);
                }
                break;
            case 1:
                this.presenter.cancelSearch();
                break;
        }
        return ret;
    }

    protected QQAppInterface getApp() {
        return this.app;
    }
}
