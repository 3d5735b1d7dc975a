/*
 * Stands in for the map SDK's MapView (com.tencent.tencentmap.mapsdk), which no registry serves:
 * a plain view group that draws no map tiles; the app's own code on top of it (its children and
 * handlers) runs as usual.
 */
package com.tencent.tencentmap.mapsdk.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout
{
  public MapView(Context context)
  {
    super(context);
  }

  public MapView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
}
