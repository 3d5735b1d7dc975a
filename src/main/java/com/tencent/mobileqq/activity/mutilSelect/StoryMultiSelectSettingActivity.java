/*
 * Lets the user pick the location attached to a story publish and toggle a sync setting, then
 * returns the settings to the caller. It reads a StoryPublishSettings from the intent, using
 * source 102 if none is given. Depending on the source it shows a given POI, asks for POIs near
 * the video's coordinates, or uses a cached or newly requested device location to fetch POIs; the
 * first POI returned becomes the current one. Tapping the location row opens a POI search whose
 * pick comes back through doOnActivityResult. Done saves the sync flag to the story config and
 * returns the settings with RESULT_OK.
 */
package com.tencent.mobileqq.activity.mutilSelect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.biz.qqstory.model.StoryConfigManager;
import com.tencent.biz.qqstory.model.SuperManager;
import com.tencent.biz.qqstory.model.lbs.BasicLocation;
import com.tencent.biz.qqstory.model.lbs.LbsManager;
import com.tencent.biz.qqstory.model.lbs.LbsManager$LbsUpdateListener;
import com.tencent.biz.qqstory.model.lbs.LbsManager$POIListRequestCallback;
import com.tencent.biz.qqstory.model.lbs.LbsManager$POIListRequestSession;
import com.tencent.biz.qqstory.storyHome.QQStoryBaseActivity;
import com.tencent.biz.qqstory.support.logging.SLog;
import com.tencent.biz.qqstory.support.report.StoryReportor;
import com.tencent.biz.qqstory.takevideo.poilist.PoiListAdapter;
import com.tencent.biz.qqstory.takevideo.poilist.SearchPoiListActivity;
import com.tencent.mobileqq.troop.data.TroopBarPOI;
import com.tencent.mobileqq.utils.DialogUtil;

import java.util.List;

import unnamed.AllowLocationListener;
import unnamed.CancelLocationListener;

public class StoryMultiSelectSettingActivity extends QQStoryBaseActivity
		implements View.OnClickListener, LbsManager$LbsUpdateListener,
		LbsManager$POIListRequestCallback
{
	private ViewGroup locationContainer;
	private ViewGroup poiContainer;
	private ImageView locationIcon;
	private TextView locationDescView;
	private TextView locationNameView;
	/**
	 * Location progress: 0 before any result, 1 after a failed location update, 2 after a failed
	 * POI request, 3 after POIs arrived.
	 */
	private int locateState = 0;
	/**
	 * Replaced in initData by the intent's settings or a fresh instance; this object is what
	 * saveAndFinish returns.
	 */
	public StoryMultiSelectSettingActivity$StoryPublishSettings publishSettings = new StoryMultiSelectSettingActivity$StoryPublishSettings();
	private LbsManager lbsManager;
	/**
	 * One session is shared by every POI request this screen makes.
	 */
	private LbsManager$POIListRequestSession poiSession;
	private ImageView syncCheckIcon;
	private ViewGroup syncContainer;

	@Override
	protected boolean doOnCreate(Bundle paramBundle) {
		super.doOnCreate(paramBundle);
		// The layout must hold every view looked up in initViews and initData, or the later calls
		// on those views fail.
		setContentView(2130903891);
		initViews();
		initData();
		return false;
	}

	private void initViews() {
		super.setTitle("设置地点");
		// The title bar's image button is hidden and its text shown instead, with its clicks
		// routed to onClick.
		this.rightViewImg.setVisibility(View.GONE);
		this.rightViewText.setVisibility(View.VISIBLE);
		this.rightViewText.setText("完成");
		this.rightViewText.setContentDescription("完成");
		this.rightViewText.setOnClickListener(this);

		this.locationContainer = (ViewGroup)findViewById(2131300124);
		this.poiContainer = (ViewGroup)findViewById(2131300129);
		this.locationIcon = ((ImageView)findViewById(2131300126));
		this.locationDescView = ((TextView)findViewById(2131300128));
		this.locationNameView = ((TextView)findViewById(2131300127));

		this.locationContainer.setOnClickListener(this);
		this.poiContainer.setOnClickListener(this);

		this.lbsManager = new LbsManager();
		this.poiSession = new LbsManager$POIListRequestSession(2);
	}

	private void initData() {
		// Null when the caller passed no settings extra.
		this.publishSettings = ((StoryMultiSelectSettingActivity$StoryPublishSettings)getIntent().getParcelableExtra("STORY_PUBLISH_SETTINGS_KEY"));

		if (this.publishSettings == null) {
			this.publishSettings = new StoryMultiSelectSettingActivity$StoryPublishSettings();
			this.publishSettings.source = 102;
		}
		SLog.d("StoryMultiSelectSettingActivity", "source:" + this.publishSettings.source + "\nvideoLocationDescription:" + this.publishSettings.videoLocationDescription + "\nvideoLongitude:" + this.publishSettings.videoLongitude + "\nvideoLatitude:" + this.publishSettings.videoLatitude + "\ncurrPoi:" + (this.publishSettings.currPoi == null ? "null" : this.publishSettings.currPoi.name));

		int i = this.publishSettings.source;
		// A source other than 100, 101 or 102 matches no case, so both containers keep their
		// layout visibility.
		switch (i) {
			case 100:
				// Source 100 shows the given POI read-only, with no icon and no click; currPoi
				// must be non-null here, or reading its name throws.
				this.locationContainer.setVisibility(View.VISIBLE);
				this.poiContainer.setVisibility(View.GONE);
				this.locationIcon.setVisibility(View.GONE);
				this.locationContainer.setClickable(false);
				this.locationNameView.setText(this.publishSettings.currPoi.name);
				if (!TextUtils.isEmpty(this.publishSettings.currPoi.address))
					this.locationDescView.setText(this.publishSettings.currPoi.address);
				else
					this.locationDescView.setVisibility(View.GONE);
				break;
			case 101:
				// With no POI yet, asks for POIs around the video's own coordinates; the answer
				// arrives in onPOIListRequestResult.
				if (this.publishSettings.currPoi == null) {
					this.locationContainer.setVisibility(View.VISIBLE);
					this.poiContainer.setVisibility(View.GONE);
					this.locationContainer.setClickable(true);

					BasicLocation basicLocation = new BasicLocation(this.publishSettings.videoLatitude, this.publishSettings.videoLongitude);
					requestPoiList(basicLocation, this.poiSession);
				} else {
					this.locationContainer.setVisibility(View.VISIBLE);
					this.poiContainer.setVisibility(View.GONE);

					this.locationNameView.setText(this.publishSettings.currPoi.name);
					this.locationDescView.setText(this.publishSettings.currPoi.address);
					this.locationContainer.setClickable(true);
				}
				break;
			case 102:
				// With no POI, shows the placeholder row and uses the cached device location if
				// there is one; otherwise it waits for a fresh location in onLbsUpdate.
				if (this.publishSettings.currPoi == null) {
					this.locationContainer.setVisibility(View.GONE);
					this.poiContainer.setVisibility(View.VISIBLE);
					this.poiContainer.setClickable(true);

					BasicLocation localBasicLocation = LbsManager.getCachedLocation();
					if (localBasicLocation != null) {
						requestPoiList(localBasicLocation, this.poiSession);
					} else {
						this.lbsManager.addLbsUpdateListener(this);
						this.lbsManager.requestLocation(2000);
					}
				} else if (PoiListAdapter.noLocationPoi.name.equals(this.publishSettings.currPoi.name)) {
					// The no-location POI from PoiListAdapter shows only its name, with the
					// address line hidden.
					this.locationContainer.setVisibility(View.VISIBLE);
					this.poiContainer.setVisibility(View.GONE);

					this.locationNameView.setText(PoiListAdapter.noLocationPoi.name);
					this.locationDescView.setVisibility(View.GONE);
					this.locationContainer.setClickable(true);
				}else {
					this.locationContainer.setVisibility(View.VISIBLE);
					this.poiContainer.setVisibility(View.GONE);

					this.locationNameView.setText(this.publishSettings.currPoi.name);
					this.locationDescView.setText(this.publishSettings.currPoi.address);
					this.locationContainer.setClickable(true);
				}
				break;
		}

		this.syncCheckIcon = ((ImageView)findViewById(2131300380));
		this.syncContainer = ((ViewGroup)findViewById(2131300379));
		this.syncContainer.setOnClickListener(this);
		StoryConfigManager localStoryConfigManager = (StoryConfigManager) SuperManager.getInstance().getManager(10);
		// The stored sync flag falls back to a config default, which itself falls back to 0,
		// meaning off.
		Integer defaultSync = (Integer)localStoryConfigManager.getValue("key_qim_int_qim_sync_to_qq_default", Integer.valueOf(0));
		Integer syncSetting = (Integer)localStoryConfigManager.getValue("key_qim_int_qim_sync_to_qq", defaultSync);
		boolean bool = syncSetting.intValue() != 0;
		// The sync checkbox is represented by the icon's visibility: VISIBLE means on and
		// INVISIBLE means off. saveAndFinish reads it back the same way.
		int j = bool ? View.VISIBLE : View.INVISIBLE;
		this.syncCheckIcon.setVisibility(j);

		ViewGroup localViewGroup = (ViewGroup)this.locationContainer.getParent();
		localViewGroup.setBackgroundColor(getResources().getColor(2131427983));

		// Sends a pub_control report each time the screen is set up.
		StoryReportor.report("pub_control", "exp_page", 0, 0, new String[0]);
	}

	@Override
	protected void doOnActivityResult(int paramInt1, int paramInt2, Intent paramIntent) {
		super.doOnActivityResult(paramInt1, paramInt2, paramIntent);
		// Only a RESULT_OK result that carries data updates the POI.
		if ((paramInt2 == Activity.RESULT_OK) && (paramIntent != null))
			switch (paramInt1)
			{
				default:
					break;
				case 100:
					// Request code 100 is the POI search started by jumpToChoosePoi; a missing
					// choose_poi extra changes nothing.
					TroopBarPOI localTroopBarPOI = (TroopBarPOI)paramIntent.getParcelableExtra("choose_poi");
					if (localTroopBarPOI != null) {
						this.publishSettings.currPoi = localTroopBarPOI;
						this.locationContainer.setVisibility(View.VISIBLE);
						this.poiContainer.setVisibility(View.GONE);

						if (PoiListAdapter.noLocationPoi.name.equals(localTroopBarPOI.name)) {
							this.locationNameView.setText(localTroopBarPOI.name);
							this.locationDescView.setVisibility(View.GONE);
						} else {
							// Both lines are made visible again because an earlier no-location
							// POI, or source 100, may have hidden the description.
							this.locationNameView.setVisibility(View.VISIBLE);
							this.locationDescView.setVisibility(View.VISIBLE);

							this.locationNameView.setText(localTroopBarPOI.name);
							this.locationDescView.setText(localTroopBarPOI.address);
						}
					}
					break;
			}
	}

	public void requestPoiList(BasicLocation basicLocation, LbsManager$POIListRequestSession session) {
		// Results are delivered to this activity's onPOIListRequestResult.
		this.lbsManager.requestPOIList(basicLocation, session, this);
	}

	@Override
	public void onClick(View paramView) {
		// Dispatches by view id: one id saves and finishes, the location row opens the POI search,
		// the placeholder row acts on locateState, and the sync row toggles the icon.
		switch (paramView.getId()) {
			case 2131297262:
				saveAndFinish();
				break;
			case 2131300124:
				jumpToChoosePoi();
				break;
			case 2131300129:
				handleLocateState();
				break;
			case 2131300379:
			{
				// Toggles the sync icon between VISIBLE and INVISIBLE.
				int i = this.syncCheckIcon.getVisibility();
				int j = View.VISIBLE;
				if (i == View.VISIBLE) {
					j = View.INVISIBLE;
				}
				this.syncCheckIcon.setVisibility(j);
			}
		}
	}

	private void jumpToChoosePoi()
	{
		SLog.d("StoryMultiSelectSettingActivity", "jump to choose poi page.");
		// The search page is given the current POI; without one the tap only logs an error.
		if (this.publishSettings.currPoi != null) {
			Intent localIntent = new Intent(this, SearchPoiListActivity.class);
			localIntent.putExtra("curr_poi", this.publishSettings.currPoi);
			startActivityForResult(localIntent, 100);
		} else {
			SLog.e("StoryMultiSelectSettingActivity", "currPoi is null, why? locateState=" + this.locateState);
		}
	}

	private void handleLocateState() {
		// After a failed location update (state 1), a dialog asks the user to allow location, and
		// its buttons go to AllowLocationListener and CancelLocationListener; other states only
		// log.
		if (this.locateState == 1) {
			DialogUtil.createCustomDialog((Context) this, 230).setTitle("权限请求").setMessage("打开定位服务需要开放权限，是否允许？").setPositiveButton("允许", new AllowLocationListener(this)).setNegativeButton("取消", new CancelLocationListener(this)).show();
		} else if (this.locateState == 2) {
			SLog.e("StoryMultiSelectSettingActivity", "后台没有返回poi信息");
		} else {
			SLog.d("StoryMultiSelectSettingActivity", "还没拉取到定位信息，不能点击哦");
		}
	}

	private void saveAndFinish() {
		int i = this.syncCheckIcon.getVisibility();
		StoryConfigManager localStoryConfigManager = (StoryConfigManager)SuperManager.getInstance().getManager(10);
		// VISIBLE stores 1; INVISIBLE, which is the only other value this screen sets, stores 0.
		localStoryConfigManager.setValue("key_qim_int_qim_sync_to_qq", i == View.VISIBLE ? 1 : 0);

		Intent localIntent = new Intent();
		// Returns the settings, including any POI picked from the list or the search.
		localIntent.putExtra("STORY_PUBLISH_SETTINGS_KEY", this.publishSettings);
		setResult(Activity.RESULT_OK, localIntent);
		finish();
	}

	@Override
	public void onPOIListRequestResult(int paramInt, LbsManager$POIListRequestSession paramPOIListRequestSession, List paramList) {
		// Code 0 is success; an empty list only makes the location row unclickable and leaves
		// locateState unchanged.
		if (paramInt == 0) {
			if ((paramList == null) || (paramList.isEmpty())) {
				SLog.e("StoryMultiSelectSettingActivity", "some error occur poiList is empty.");
				this.locationContainer.setClickable(false);
			} else {
				this.locateState = 3;
				// The first POI becomes both currPoi and poiFromList; a later search pick replaces
				// only currPoi, so poiFromList keeps the list's first entry.
				this.publishSettings.currPoi = ((TroopBarPOI)paramList.get(0));
				this.publishSettings.poiFromList = ((TroopBarPOI)paramList.get(0));
				this.locationContainer.setVisibility(View.VISIBLE);
				this.poiContainer.setVisibility(View.GONE);
				this.locationContainer.setClickable(true);
				this.locationNameView.setText(this.publishSettings.currPoi.name);
				this.locationDescView.setText(this.publishSettings.currPoi.address);
			}
		} else {
			// Any non-zero code clears the POI and sets state 2, after which a placeholder tap
			// only logs.
			this.publishSettings.currPoi = null;
			this.locateState = 2;
			SLog.e("StoryMultiSelectSettingActivity", "onPOIListRequestResult failed. errorCode=" + paramInt);
		}
	}

	@Override
	public void onLbsUpdate(boolean paramBoolean, BasicLocation paramBasicLocation) {
		// Unregisters first, so each request is followed by only one update; onRestart registers
		// again when it retries.
		this.lbsManager.removeLbsUpdateListener(this);
		if ((paramBoolean) && (paramBasicLocation != null)) {
			requestPoiList(paramBasicLocation, this.poiSession);
		} else {
			// State 1 makes a placeholder tap show the permission dialog and lets onRestart retry.
			this.locateState = 1;
			SLog.e("StoryMultiSelectSettingActivity", "onLbsUpdate error.");
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Retries only after a failed location update with no POI chosen, resetting the state to 0
		// before the new request whenever the screen comes back to the foreground.
		if ((this.locateState == 1) && (this.publishSettings.currPoi == null)) {
			SLog.d("StoryMultiSelectSettingActivity", "onRestart. retry locate.");
			this.locateState = 0;
			this.lbsManager.addLbsUpdateListener(this);
			this.lbsManager.requestLocation(2000);
		}
	}
}
