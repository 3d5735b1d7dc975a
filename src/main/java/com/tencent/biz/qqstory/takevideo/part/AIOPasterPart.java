/*
 * Runs the paster picker in the capture edit screen. It fills the strip from the config manager
 * and tracks which position is selected. On a click it clears the doodle layer and places the
 * chosen paster at the centre of the doodle layout. That layout comes from the part registered as
 * EditDoodleExport, so clicks place nothing until that part has found it. The selected index is
 * saved to a bundle, restored when the view is built and reported when the result is generated,
 * while location results supply the city name used by information pasters.
 */
package com.tencent.biz.qqstory.takevideo.part;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.qq.im.capture.QIMManager;
import com.qq.im.capture.paster.QIMInformationPasterManager;
import com.tencent.biz.qqstory.model.lbs.LbsManager$POIListRequestCallback;
import com.tencent.biz.qqstory.model.lbs.LbsManager$POIListRequestSession;
import com.tencent.biz.qqstory.takevideo.BasePartManager;
import com.tencent.biz.qqstory.takevideo.EditDoodleExport;
import com.tencent.biz.qqstory.takevideo.EditPicPartManager;
import com.tencent.biz.qqstory.takevideo.EditVideoPart;
import com.tencent.biz.qqstory.takevideo.EditVideoPartManager;
import com.tencent.biz.qqstory.takevideo.doodle.layer.model.SelectedItem;
import com.tencent.biz.qqstory.takevideo.doodle.ui.doodle.DoodleLayout;
import com.tencent.biz.qqstory.takevideo.doodle.ui.face.InfomationFacePackage$Item;
import com.tencent.biz.qqstory.takevideo.doodle.ui.face.LocationFacePackage$Item;
import com.tencent.biz.qqstory.takevideo.publish.GenerateContext;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.image.URLDrawable;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.activity.aio.paster.AIOPasterConfigManager;
import com.tencent.mobileqq.activity.aio.paster.AIOPasterConfigManager$AIOPasterDataChangeListener;
import com.tencent.mobileqq.activity.aio.paster.AIOPasterItem;
import com.tencent.mobileqq.app.soso.SosoInterface;
import com.tencent.mobileqq.statistics.FunnelModel;
import com.tencent.mobileqq.statistics.FunnelModel$Event;
import com.tencent.mobileqq.statistics.QIMReportController;
import com.tencent.mobileqq.statistics.reportitem.DOVReportItem;
import com.tencent.mobileqq.troop.data.TroopBarPOI;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.HorizontalListView;

import java.util.List;

import unnamed.AIOSelectedPasterCallback;
import unnamed.DoodleEditViewListener;
import unnamed.InformationPasterLoadCallback;
import unnamed.PoiListUpdateRunnable;
import unnamed.SosoLocationCallback;

public class AIOPasterPart
  extends EditVideoPart
  implements AdapterView.OnItemClickListener, LbsManager$POIListRequestCallback, AIOPasterConfigManager$AIOPasterDataChangeListener
{
  private int selectedIndex;
  private AIOPasterPart$AIOPasterAdapter pasterAdapter;
  private HorizontalListView pasterList;
  private AIOPasterPart$AIOSelectedPasterListener selectedListener = new AIOSelectedPasterCallback(this);
  
  /**
   * These static accessors give the helper callback objects, which are built with this part,
   * access to the private fields; setSelectedIndex returns the value it stored.
   */
  public static int getSelectedIndex(AIOPasterPart part)
  {
    return part.selectedIndex;
  }
  
  public static int setSelectedIndex(AIOPasterPart part, int selectedIndex)
  {
    part.selectedIndex = selectedIndex;
    return selectedIndex;
  }
  
  public static AIOPasterPart$AIOPasterAdapter getPasterAdapter(AIOPasterPart part)
  {
    return part.pasterAdapter;
  }
  
  public static HorizontalListView getPasterList(AIOPasterPart part)
  {
    return part.pasterList;
  }
  
  public AIOPasterPart(BasePartManager manager)
  {
    super(manager);
  }
  
  @Override
  public void onDestroy()
  {
    super.onDestroy();
    ((AIOPasterConfigManager)QIMManager.get(23)).setDataChangeListener(null);
  }
  
  @Override
  public void onGenerate(GenerateContext context)
  {
    super.onGenerate(context);
    FunnelModel.reportEvent(BaseApplicationImpl.getContext(), FunnelModel$Event.aioCaptureEvent("SHOOT_SEND", null));
    QIMReportController.report(DOVReportItem.create().setSlotL("aio").setSlotM("now").setSlotN("send"));
    // Index 0 counts as sending no sticker; any other index also reports the id of the item at
    // that position.
    if (this.selectedIndex != 0)
    {
      AIOPasterItem selectedItem = (AIOPasterItem)this.pasterAdapter.getItem(this.selectedIndex);
      FunnelModel.reportEvent(BaseApplicationImpl.getContext(), FunnelModel$Event.aioCaptureEvent("SHOOT_STICKER_SEND", selectedItem.id));
      QIMReportController.report(DOVReportItem.create().setSlotL("aio").setSlotM("now").setSlotN("sticker"));
    }
  }
  
  @Override
  protected boolean handleMessage(Message message)
  {
    switch (message.what)
    {
      case 10:
      {
        // On message 10 the doodle edit view gets a listener bound to this part; the message still
        // goes on to the base handler.
        DoodleLayout layout = ((EditDoodleExport)getPart(EditDoodleExport.class)).getDoodleLayout();
        if (layout != null) {
          layout.editView.setDoodleEditViewListener(new DoodleEditViewListener(this));
        }
        break;
      }
      default:
        break;
    }
    return super.handleMessage(message);
  }
  
  @Override
  public void onItemClick(AdapterView adapterView, View view, int position, long id)
  {
    AIOPasterPart$ViewHolder holder = (AIOPasterPart$ViewHolder)view.getTag();
    ImageView imageView = holder.image;
    AIOPasterItem pasterItem = holder.item;
    DoodleLayout layout = ((EditDoodleExport)getPart(EditDoodleExport.class)).getDoodleLayout();
    // Dispatched before the early return, so even a repeat click on the selected paster resets the
    // doodle edit view, which CaptureDoodlePart does on event 41.
    this.partManager.dispatchEvent(41);
    if ((layout == null) || (this.selectedIndex == position)) {
      return;
    }
    int width = layout.getWidth();
    int height = layout.getHeight();
    // Only one paster is shown at a time: the layer is emptied before anything is added, and it
    // stays empty when the new item is not loaded or its type matches none of the branches below.
    layout.getLayerController().clear();
    // Read before selectedIndex changes; it is handed to the information loader callback.
    AIOPasterItem previousItem = (AIOPasterItem)this.pasterAdapter.getItem(this.selectedIndex);
    this.pasterAdapter.setItemSelected(this.pasterList.getChildAtPosition(this.selectedIndex), false);
    this.selectedIndex = position;
    this.pasterAdapter.setItemSelected(view, true);
    if (pasterItem.pasterType == 0)
    {
      Drawable drawable = imageView.getDrawable();
      if (checkDrawableLoaded(drawable))
      {
        // Called before getDynamicFacePath so the holder's path is refreshed from the drawable
        // first.
        String localPath = holder.getLocalPath();
        if (pasterItem.faceType == 1) {
          ((AIOPasterConfigManager)QIMManager.get(23)).saveDynamicFacePath(pasterItem.dynamicUrl, holder.getDynamicFacePath());
        }
        SelectedItem selectedItem = new SelectedItem("", pasterItem.fileName, drawable, pasterItem.faceType, true);
        // Placed at the layout centre, e.g. a 1080 by 1920 layout gives 540, 960, with the item's
        // scale divided by the 1 or 2 from computeScale.
        layout.getLayerController().addItem(selectedItem, width / 2, height / 2, pasterItem.scale / computeScale(drawable, 0), localPath, null);
      }
    }
    else if (pasterItem.pasterType == 1)
    {
      // Information pasters are rebuilt from the item's config and get a city text, falling back
      // to the manager's default when no city name has been stored yet.
      InfomationFacePackage$Item infoItem = new InfomationFacePackage$Item(pasterItem.infoConfig);
      infoItem.name = pasterItem.fileName;
      infoItem.url = pasterItem.url;
      infoItem.dynamicUrl = pasterItem.dynamicUrl;
      infoItem.type = 3;
      QIMInformationPasterManager informationManager = (QIMInformationPasterManager)QIMManager.getInstance().getManager(12);
      if (infoItem.showCity)
      {
        String cityName = informationManager.getCityName();
        infoItem.cityText = TextUtils.isEmpty(cityName) ? informationManager.getDefaultCityName() : cityName;
      }
      if (pasterItem.infoExtra != null)
      {
        infoItem.extraFirst = pasterItem.infoExtra.first;
        infoItem.extraSecond = pasterItem.infoExtra.second;
        infoItem.extraThird = pasterItem.infoExtra.third;
      }
      // When resources are missing they load asynchronously, and the callback receives the
      // previous item and the layout size; otherwise the paster is added at once with the raw item
      // scale.
      if (!informationManager.isResourceReady(infoItem)) {
        informationManager.loadResource(infoItem, new InformationPasterLoadCallback(this, previousItem, layout, width, height));
      } else {
        layout.getLayerController().addItem(infoItem, width / 2, height / 2, pasterItem.scale);
      }
    }
    else if ((pasterItem.pasterType == 2) && (checkDrawableLoaded(imageView.getDrawable())))
    {
      LocationFacePackage$Item locationItem = new LocationFacePackage$Item();
      locationItem.id = pasterItem.id;
      locationItem.url = pasterItem.url;
      locationItem.name = pasterItem.fileName;
      locationItem.type = pasterItem.faceType;
      locationItem.iconName = pasterItem.iconName;
      locationItem.drawable = imageView.getDrawable();
      layout.getLayerController().addItem(locationItem, width / 2, height / 2, pasterItem.scale / computeScale(locationItem.drawable, 2));
    }
  }
  
  @Override
  public void onPOIListRequestResult(int result, LbsManager$POIListRequestSession session, List list)
  {
    // Only a successful, non-empty result counts; the first POI's name becomes the city name shown
    // on information pasters.
    if ((result == 0) && (list != null) && (!list.isEmpty()))
    {
      ((QIMInformationPasterManager)QIMManager.getInstance().getManager(12)).setCityName(((TroopBarPOI)list.get(0)).getName());
      if (QLog.isColorLevel()) {
        QLog.d("AIOPasterPart", 2, "onPOIListRequestResult " + ((TroopBarPOI)list.get(0)).getName());
      }
    }
  }
  
  @Override
  public void onPOIListUpdate(List list)
  {
    // The list is always handled on the UI thread, whichever thread this callback runs on.
    this.host.getActivity().runOnUiThread(new PoiListUpdateRunnable(this, list));
  }
  
  private void requestLocation()
  {
    SosoInterface.startLocation(new SosoLocationCallback(this, "EditVideoDoodle"));
  }
  
  private void restoreSelectedIndex()
  {
    // Defaults to 0 and reads the saved value only under an EditVideoPartManager, from the bundle
    // stored under this class's simple name and the key that saveState writes.
    this.selectedIndex = 0;
    if ((this.partManager instanceof EditVideoPartManager)) {
      this.selectedIndex = ((EditVideoPartManager)this.partManager).stateBundles.getBundle(AIOPasterPart.class.getSimpleName()).getInt("selected_index", 0);
    }
  }
  
  @Override
  public Bundle saveState()
  {
    Bundle bundle = new Bundle();
    bundle.putInt("selected_index", this.selectedIndex);
    return bundle;
  }
  
  @Override
  public void onViewCreated()
  {
    super.onViewCreated();
    int dividerWidth = AIOUtils.dp2px(10.0F, this.host.getContext().getResources());
    this.pasterList = ((HorizontalListView)this.host.getRootView().findViewById(2131297158));
    this.pasterAdapter = new AIOPasterPart$AIOPasterAdapter(this.host.getContext());
    // Dynamic faces load from their URL only when editing a picture under EditPicPartManager;
    // otherwise the adapter reads local APNG files from the paster folder.
    this.pasterAdapter.setDynamicEnabled(isPicPartManager());
    this.pasterAdapter.setResourceDir(AIOPasterConfigManager.pasterDir.getAbsolutePath());
    this.pasterAdapter.setSelectedListener(this.selectedListener);
    this.pasterList.setAdapter(this.pasterAdapter);
    this.pasterList.setDividerWidth(dividerWidth);
    this.pasterList.setOnItemClickListener(this);
    AIOPasterConfigManager configManager = (AIOPasterConfigManager)QIMManager.get(23);
    configManager.setDataChangeListener(this);
    // The saved selection is restored before the items are loaded, so the first fill of the strip
    // already has the final index.
    restoreSelectedIndex();
    this.pasterAdapter.setItems(configManager.getPasterItems(true));
    requestLocation();
  }
  
  // Falls back to the first paster when the clicked one has not finished loading.
  private boolean checkDrawableLoaded(Drawable drawable)
  {
    // Only a URLDrawable whose status is not 1 counts as not loaded; any other drawable, including
    // null, passes. On failure the highlight moves to position 0 after the layer has already been
    // cleared.
    boolean loaded = true;
    if (((drawable instanceof URLDrawable)) && (((URLDrawable)drawable).getStatus() != 1))
    {
      this.pasterAdapter.setItemSelected(this.pasterList.getChildAtPosition(this.selectedIndex), false);
      this.selectedIndex = 0;
      this.pasterAdapter.setItemSelected(this.pasterList.getChildAtPosition(this.selectedIndex), true);
      loaded = false;
    }
    return loaded;
  }
  
  private float computeScale(Drawable drawable, int drawableType)
  {
    int widthView = AIOUtils.dp2px(86.0F, getContext());
    int heightView = AIOUtils.dp2px(86.0F, getContext());
    // Scale is 2 when 88% of the drawable's width is at least 1.9 times the 86 dp cell, else 1. At
    // a density of 2 the cell is 172 px, so a 400 px drawable gives 352/172 ≈ 2.05 and scale 2,
    // while 300 px gives about 1.53 and scale 1. The height and drawableType are only logged.
    float scale = drawable.getIntrinsicWidth() * 0.88F / widthView >= 1.9 ? 2.0F : 1.0F;
    if (QLog.isColorLevel()) {
      QLog.d("AIOPasterPart", 2, "getScale drawableType=" + drawableType + " drawable width=" + drawable.getIntrinsicWidth() + " height=" + drawable.getIntrinsicHeight() + " widthView=" + widthView + " heightView=" + heightView);
    }
    return scale;
  }
  
  private boolean isPicPartManager()
  {
    // True only when this part runs under an EditPicPartManager.
    return (this.partManager != null) && ((this.partManager instanceof EditPicPartManager));
  }
}
