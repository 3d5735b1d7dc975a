/*
 * Shows a list of places and returns the one tapped. doOnCreate shows the no-place entry and the
 * incoming choice at once, then asks for nearby places if LbsManager has a cached location. A
 * successful answer rebuilds the list through showPois with the same first entries; with no cached
 * location the short list stays.
 */
package com.tencent.biz.qqstory.takevideo.poilist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tencent.biz.qqstory.model.lbs.BasicLocation;
import com.tencent.biz.qqstory.model.lbs.LbsManager;
import com.tencent.biz.qqstory.model.lbs.LbsManager$POIListRequestCallback;
import com.tencent.biz.qqstory.model.lbs.LbsManager$POIListRequestSession;
import com.tencent.mobileqq.app.IphoneTitleBarActivity;
import com.tencent.mobileqq.troop.data.TroopBarPOI;

import java.util.ArrayList;
import java.util.List;

/**
 * Choosing the place of a post: "no place" and the places around the device's last position;
 * the chosen one is returned as "choose_poi". The current choice comes in as "curr_poi".
 */
public class SearchPoiListActivity
  extends IphoneTitleBarActivity
  implements AdapterView.OnItemClickListener, LbsManager$POIListRequestCallback
{
  private PoiListAdapter adapter;
  private TroopBarPOI currPoi;

  @Override
  protected boolean doOnCreate(Bundle savedInstanceState)
  {
    super.doOnCreate(savedInstanceState);
    ListView list = new ListView(this);
    setContentView(list);
    setTitle("选择地点");
    this.currPoi = (TroopBarPOI)getIntent().getParcelableExtra("curr_poi");
    this.adapter = new PoiListAdapter(this);
    list.setAdapter(this.adapter);
    list.setOnItemClickListener(this);
    showPois(new ArrayList<TroopBarPOI>());
    BasicLocation location = LbsManager.getCachedLocation();
    if (location != null) {
      new LbsManager().requestPOIList(location, new LbsManager$POIListRequestSession(2), this);
    }
    return true;
  }

  private void showPois(List<TroopBarPOI> found)
  {
    List<TroopBarPOI> all = new ArrayList<TroopBarPOI>();
    all.add(PoiListAdapter.noLocationPoi);
    // The current choice is listed second unless it is the no-place entry, which would then appear
    // twice.
    if ((this.currPoi != null) && (!PoiListAdapter.noLocationPoi.name.equals(this.currPoi.name))) {
      all.add(this.currPoi);
    }
    for (TroopBarPOI poi : found) {
      // Places are matched by name only: a current choice A with found [A, B] gives [no place, A,
      // B].
      if ((this.currPoi == null) || (!poi.name.equals(this.currPoi.name))) {
        all.add(poi);
      }
    }
    this.adapter.setPoiList(all);
  }

  public void onPOIListRequestResult(int result, LbsManager$POIListRequestSession session, List list)
  {
    // A failed request, or one with no list, leaves the list as it was.
    if ((result == 0) && (list != null)) {
      showPois(list);
    }
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    Intent data = new Intent();
    // The item comes from the adapter, so it is the no-place entry, the incoming choice or a found
    // place.
    data.putExtra("choose_poi", this.adapter.getItem(position));
    setResult(RESULT_OK, data);
    finish();
  }
}
