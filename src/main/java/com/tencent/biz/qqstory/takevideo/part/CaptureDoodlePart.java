/*
 * Provides the doodle layout to other edit parts. It registers itself as EditDoodleExport when the
 * view is created and finds the layout on message 10, applying the initial stroke size. It resets
 * the doodle edit view on event 41. Most EditDoodleExport and doodle event methods are stubs with
 * fixed results. Location clicks go to the part manager as event 3 together with a POI picker
 * callback.
 */
package com.tencent.biz.qqstory.takevideo.part;

import android.graphics.Bitmap;
import android.os.Message;

import com.tencent.biz.qqstory.takevideo.BasePartManager;
import com.tencent.biz.qqstory.takevideo.EditDoodleExport;
import com.tencent.biz.qqstory.takevideo.EditVideoDoodle$LocationCallback;
import com.tencent.biz.qqstory.takevideo.EditVideoPart;
import com.tencent.biz.qqstory.takevideo.EditVideoPoiPickerCallback;
import com.tencent.biz.qqstory.takevideo.doodle.ui.doodle.DoodleLayout;
import com.tencent.biz.qqstory.takevideo.doodle.ui.doodle.DoodleLayout$DoodleEventListener;
import com.tencent.biz.qqstory.takevideo.doodle.ui.face.LocationFacePackage$Item;

import unnamed.PoiPickerCallbackImpl;

public class CaptureDoodlePart
  extends EditVideoPart
  implements EditDoodleExport, DoodleLayout$DoodleEventListener
{
  private DoodleLayout doodleLayout;
  /**
   * Created once with this part and passed along with every location click.
   */
  private EditVideoPoiPickerCallback poiPickerCallback = new PoiPickerCallbackImpl(this);
  
  /**
   * Static accessor for helper objects built with this part.
   */
  public static DoodleLayout doodleLayoutOf(CaptureDoodlePart part)
  {
    return part.doodleLayout;
  }
  
  public CaptureDoodlePart(BasePartManager manager)
  {
    super(manager);
  }
  
  @Override
  public void onViewCreated()
  {
    super.onViewCreated();
    // Registered under the interface class so AIOPasterPart and others can fetch it with getPart;
    // getDoodleLayout still returns null until message 10 arrives.
    registerPart(EditDoodleExport.class, this);
  }
  
  @Override
  protected boolean handleMessage(Message message)
  {
    boolean handled = false;
    switch (message.what)
    {
      case 10:
        // Without a host or root view, the message is reported unhandled and the layout field
        // keeps its old value.
        if ((this.host != null) && (this.host.getRootView() != null))
        {
          this.doodleLayout = ((DoodleLayout)this.host.getRootView().findViewById(2131300374));
          int size = message.arg1;
          // arg1 sets both stroke and pen size; zero or a negative value leaves the current sizes.
          if (size > 0)
          {
            this.doodleLayout.getStrokeSize().setSize(size);
            this.doodleLayout.getPenSize().setSize(size);
          }
          this.doodleLayout.setDoodleEventListener(this);
          handled = true;
        }
        break;
      default:
        break;
    }
    // The base handler is not consulted here, unlike in AIOPasterPart.
    return handled;
  }
  
  /**
   * This part draws nothing itself: the export and listener methods from here on return false,
   * null, 0 or an empty array, or do nothing.
   */
  @Override
  public boolean isSelected(int index)
  {
    return false;
  }
  
  @Override
  public void onEvent(int event, Object data)
  {
    super.onEvent(event, data);
    switch (event)
    {
      case 41:
        // Skipped until message 10 has set the layout.
        if (this.doodleLayout != null) {
          this.doodleLayout.editView.reset();
        }
        break;
      default:
        break;
    }
  }
  
  @Override
  public void onItemChanged(int index, Object item) {}
  
  @Override
  public byte[] getBytes(int index)
  {
    return new byte[0];
  }
  
  @Override
  public Bitmap getBitmap()
  {
    return null;
  }
  
  @Override
  public Bitmap getBitmap(int index, boolean scaled)
  {
    return null;
  }
  
  @Override
  public int getType()
  {
    return 0;
  }
  
  @Override
  public void setData(byte[] data) {}
  
  @Override
  public void setBitmap(Bitmap bitmap) {}
  
  @Override
  public void setReadOnly(boolean readOnly) {}
  
  @Override
  public boolean isLocked()
  {
    return false;
  }
  
  @Override
  public boolean canUndo()
  {
    return false;
  }
  
  @Override
  public boolean isSupported(int type)
  {
    return false;
  }
  
  @Override
  public void onDoodleStart() {}
  
  @Override
  public void onDoodleChanged(int first, int second, boolean changed) {}
  
  @Override
  public void onSizeChanged(int width, int height) {}
  
  @Override
  public void onDoodleEnd() {}
  
  @Override
  public void onBitmapReady(Bitmap bitmap, boolean ready) {}
  
  @Override
  public void onClear() {}
  
  @Override
  public void onUndo() {}
  
  @Override
  public void onMatrixChanged(float first, float second, float third, float fourth, float fifth, float sixth) {}
  
  @Override
  public void onRectChanged(float left, float top, float right, float bottom) {}
  
  @Override
  public void onStyleChanged(int style) {}
  
  @Override
  public void onColorChanged(int color) {}
  
  @Override
  public void onTouchEnd() {}
  
  @Override
  public void onReset() {}
  
  @Override
  public void onFinish() {}
  
  @Override
  public void onTouchStart() {}
  
  @Override
  public boolean isEditable()
  {
    return false;
  }
  
  @Override
  public DoodleLayout getDoodleLayout()
  {
    return this.doodleLayout;
  }
  
  @Override
  public void onItemSelected(LocationFacePackage$Item item) {}
  
  @Override
  public void onLocationClick(String location)
  {
    // Each click builds a new wrapper around the location text, while the picker callback is the
    // same instance every time.
    EditVideoDoodle$LocationCallback callback = new EditVideoDoodle$LocationCallback(this.poiPickerCallback, location);
    this.partManager.dispatchEvent(3, callback);
  }
}
