/*
 * Map view with a public location callback field; each constructor creates an
 * AutoLocationMapHandler given this view and keeps it in handler.
 */
package com.tencent.mobileqq.troop.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import com.tencent.tencentmap.mapsdk.map.MapView;

import unnamed.AutoLocationMapHandler;

public class AutoLocationMapView extends MapView
{

    public AutoLocationMapView$AutoLocationCallback locationCallback;
    Handler handler;

    public AutoLocationMapView(Context context)
    {
        super(context);
        handler = new AutoLocationMapHandler(this);
    }

    public AutoLocationMapView(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        handler = new AutoLocationMapHandler(this);
    }
}
