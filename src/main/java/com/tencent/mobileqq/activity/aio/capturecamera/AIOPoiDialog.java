/*
 * Wraps a full-screen dialog for picking a point of interest, with a list view and a search view
 * that share one panel. The constructor builds the dialog and both views at once. show seeds the
 * list with the callback's coordinates and requests nearby places; the list's ready event then
 * swaps to the search view with the same location. Confirm and close events go to the owning part,
 * which dismisses the dialog. Back presses are offered to the list first, then to the search view.
 */
package com.tencent.mobileqq.activity.aio.capturecamera;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;

import com.qq.im.capture.poi.FacePoiSearchUI;
import com.qq.im.capture.poi.FacePoiSearchUI.FacePoiSearchUIListener;
import com.qq.im.capture.poi.FacePoiUI;
import com.qq.im.capture.poi.FacePoiUI.FacePoiUIListener;
import com.tencent.biz.qqstory.takevideo.EditVideoDoodle.LocationCallback;
import com.tencent.biz.qqstory.takevideo.EditVideoParams;
import com.tencent.biz.qqstory.takevideo.part.PoiDialogPart;
import com.tencent.mobileqq.R;

import unnamed.AIOPoiDialogSearchListener;

public class AIOPoiDialog implements FacePoiUIListener
{

    /**
     * Null after release, at which point show and hide do nothing.
     */
    private Dialog dialog;

    private Context context;

    private View panelView;

    private FacePoiUI poiUi;

    private FacePoiSearchUI searchUi;

    /**
     * Created as a field initializer, which runs before the constructor body, so it exists when
     * initViews attaches it.
     */
    private FacePoiSearchUIListener searchListener = new AIOPoiDialogSearchListener(this);

    private PoiDialogPart poiDialogPart;

    /**
     * Optional; without it, show opens the dialog without requesting a place list.
     */
    private LocationCallback locationCallback;

    public AIOPoiDialog(Context context, PoiDialogPart poiDialogpart)
    {
        this.context = context;
        poiDialogPart = poiDialogpart;
        initViews();
    }

    /**
     * Both views receive the same params, so this must be called after construction, once the
     * views exist.
     */
    public void applyEditParams(EditVideoParams params) {
        searchUi.setParams(params);
        poiUi.getPoiManager().setParams(params);
    }

    public void setLocationCallback(LocationCallback callback)
    {
        locationCallback = callback;
    }

    public FacePoiUI getPoiUi()
    {
        return poiUi;
    }

    private void initViews()
    {
        // A full-screen theme plus MATCH_PARENT window layout makes the dialog cover the whole
        // screen.
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window win = dialog.getWindow();
        win.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        win.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(
                2131427376)));

        dialog.setContentView(2130903319);
        dialog.setCanceledOnTouchOutside(false);

        // Both views are bound to this same panel view.
        panelView = dialog.getWindow().findViewById(R.id.face_pit_panel);
        poiUi = new FacePoiUI();
        poiUi.setListener(this);
        poiUi.initView(panelView);
        searchUi = new FacePoiSearchUI();
        searchUi.setListener(searchListener);
        searchUi.initView(panelView);
    }

    public void show()
    {
        if (dialog != null && !dialog.isShowing())
        {
            poiUi.getPoiManager().setActive(true);
            poiUi.show();
            if (locationCallback != null)
            {
                // The location is set before requestPoiList so that the request uses these
                // coordinates.
                poiUi.getPoiManager().setLocation(locationCallback.latitude, locationCallback.longitude);
                poiUi.requestPoiList();
            }

            dialog.show();
        }
    }

    public void hide()
    {
        if (dialog != null && dialog.isShowing())
        {
            dialog.dismiss();
        }
    }

    /**
     * After release, show and hide become no-ops, but applyEditParams and handleBackPressed still
     * reach the views.
     */
    public void release()
    {
        searchUi.release();
        if (dialog != null)
        {
            dialog.dismiss();
            dialog = null;
        }
        locationCallback = null;
    }

    /**
     * Returns true when the list consumed the back press, or when the search view was showing and
     * got hidden. It returns false only when neither happened.
     */
    public boolean handleBackPressed()
    {
        boolean handled = true;
        if (!poiUi.onBackPressed())
        {
            if (searchUi.isShowing())
            {
                searchUi.hide();
            }
            else
            {
                handled = false;
            }
        }

        return handled;
    }

    @Override
    public void onPoiUiConfirm()
    {
        poiDialogPart.dismissPoiDialog();
    }

    @Override
    public void onPoiUiReady()
    {
        // The search view takes over from the list and starts from the location the list's manager
        // currently holds.
        poiUi.hide();
        searchUi.show();
        searchUi.setLocation(poiUi.getPoiManager().getLocation());
    }

    @Override
    public void onPoiUiClose()
    {
        poiDialogPart.dismissPoiDialog();
    }

    /**
     * These static accessors let other classes reach private fields, for example the search
     * listener, which is built with this dialog.
     */
    public static FacePoiSearchUI getSearchUi(AIOPoiDialog dialog)
    {
        return dialog.searchUi;
    }

    public static PoiDialogPart getPoiDialogPart(AIOPoiDialog dialog)
    {
        return dialog.poiDialogPart;
    }

}
