/*
 * A chat panel that hosts the capture camera and keeps its state across hide and show. While
 * shown, it pins the shared external panel height to the shorter screen side, and a non-collapsing
 * hide restores the default height. A single static state registry, bound to one activity, drives
 * the screens. The first shoot click pushes a new camera fragment; a hide saves the current state
 * and switches to an empty one; the next shoot click restores the saved state. setParams must be
 * called before any of these, since they use the stored activity, session and observer.
 */
package com.tencent.mobileqq.activity.aio.capturecamera;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.qim.R;
import com.tencent.mobileqq.activity.aio.SessionInfo;
import com.tencent.mobileqq.statistics.FunnelModel;
import com.tencent.mobileqq.statistics.FunnelModel$Event;
import com.tencent.mobileqq.statistics.QIMReportController;
import com.tencent.mobileqq.statistics.reportitem.DOVReportItem;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.XPanelContainer;

public class CameraPanel extends FrameLayout 
{
    private boolean panelShown;
    private AIOCaptureStateRegistry$StateObserver stateObserver;
    private AIOCaptureStateRegistry$State savedState;
    private FragmentActivity activity;
    private SessionInfo sessionInfo;

    /**
     * Shared by every panel and bound to the activity it was created with. A call with another
     * activity replaces it; release() clears it.
     */
    private static AIOCaptureStateRegistry stateRegistry;
    private static WeakReference<FragmentActivity> registryActivity;

    /**
     * The shorter of screen width and height in pixels, computed once when the class loads; for
     * example, 1080x1920 gives 1080.
     */
    public static final int screenSize = Math.min(
            BaseApplicationImpl.sApplication.getResources().getDisplayMetrics().widthPixels,
            BaseApplicationImpl.sApplication.getResources().getDisplayMetrics().heightPixels);

    public CameraPanel(Context context) 
    {
        super(context);
        initPanel(context);
    }

    public CameraPanel(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initPanel(context);
    }

    public CameraPanel(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initPanel(context);
    }

    private void initPanel(Context context)
    {
        // Every constructor sets the shared panel height to the screen size.
        XPanelContainer.externalPanelHeight = screenSize;
        setBackgroundColor(getResources().getColor(2131427408));
    }

    public void setParams(FragmentActivity activity, SessionInfo sessionInfo, AIOCaptureStateRegistry$StateObserver stateObserver) 
    {
        this.activity = activity;
        this.sessionInfo = sessionInfo;
        this.stateObserver = stateObserver;
    }

    public boolean isPanelShown()
    {
        return panelShown;
    }

    public void onShootClicked()
    {
        XPanelContainer.externalPanelHeight = screenSize;
        requestLayout();

        // A null state or a state id of -1 means there is nothing to restore, so a new camera
        // fragment is pushed.
        if (savedState == null || savedState.getStateId() == -1)
        {
            showCameraFragment();
        }
        else
        {
            // invoke scenario for changing state
            getStateRegistry(activity).changeState(savedState, false /* isPush */);
        }

        // Cleared so that a saved state is restored only once.
        savedState = null;
        panelShown = true;

        // 上报
        FunnelModel.reportEvent(BaseApplicationImpl.getContext(), FunnelModel$Event.aioCaptureEvent("SHOOT_CLICK", null));
        QIMReportController.report(DOVReportItem.create().setSlotL("aio")
        .setSlotM("now")
        .setSlotN("clk_mode"));
    }

    public void onHide(boolean collapsed)
    {
        if (QLog.isColorLevel())
        {
            QLog.d("CameraPanel", 2, "onHide");
        }

        // The current state is saved before switching to the empty state, so that the next shoot
        // click can restore it.
        savedState = getStateRegistry(activity).getCurrentState();
        getStateRegistry(activity).changeState(AIOCaptureStateRegistry$State.empty(), false /* isPush */);

        // On a collapsing hide, the height stays at the screen size.
        if (!collapsed)
        {
            XPanelContainer.externalPanelHeight = XPanelContainer.defaultPanelHeight;
        }

        if (QLog.isColorLevel())
        {
            QLog.d("CameraPanel", 2, "CameraPanel set mExternalPanelheight :" + XPanelContainer.externalPanelHeight);
        }

        setVisibility(GONE);
        panelShown = false;

        // 去除camera标签
        activity.getIntent().removeExtra("open_chatfragment_with_camera");
    }

    /**
     * Builds a new registry when there is none, or when the stored activity differs from the given
     * one, which includes a cleared weak reference. The old registry is released first.
     */
    public static AIOCaptureStateRegistry getStateRegistry(FragmentActivity activity)
    {
        if (stateRegistry == null || registryActivity.get() != activity)
        {
            if (stateRegistry != null)
            {
                stateRegistry.release();
            }
            stateRegistry = new AIOCaptureStateRegistry(activity);
            registryActivity = new WeakReference<FragmentActivity>(activity);
        }

        return stateRegistry;
    }

    /**
     * Because the registry is static, this affects every panel, and the next getStateRegistry call
     * builds a fresh one.
     */
    public void release()
    {
        // 释放stateRegistry
        if (stateRegistry != null)
        {
            stateRegistry.release();
            stateRegistry = null;
        }
        savedState = null;
    }

    private void showCameraFragment()
    {
        // 设置状态观察者
        getStateRegistry(activity).setStateObserver(stateObserver);

        // The fragment gets the session before it is pushed as a new state into the main
        // container.
        AIOCaptureCameraFragment fragment = new AIOCaptureCameraFragment();
        fragment.setSessionInfo(sessionInfo);
        AIOCaptureStateRegistry$State state = new AIOCaptureStateRegistry$State(fragment, 0, R.id.main);
        getStateRegistry(activity).changeState(state, true /* isPush */);
    }
}
