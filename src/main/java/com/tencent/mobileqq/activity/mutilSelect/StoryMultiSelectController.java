/*
 * Drives the story part of a multi-select send screen: whether to post to the story, which share
 * groups receive the post, who may see it and which location is attached. It keeps the ordered
 * selectedItems list and the selectedMap, keyed by uin and type, in step. Both are edited from its
 * own clicks, from the adapter, and from the results of the settings, share-group selection and
 * group-creation screens, and refreshViews re-renders the screen from them. initViews must run
 * before the click, result and refresh methods, because it binds the views, adopts the activity's
 * list and registers the subscriber that onDestroy unregisters. buildSelectResult turns the final
 * state into the publish result.
 */
package com.tencent.mobileqq.activity.mutilSelect;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.biz.qqstory.app.QQStoryContext;
import com.tencent.biz.qqstory.model.AddressDataProvider;
import com.tencent.biz.qqstory.model.DataProviderManager;
import com.tencent.biz.qqstory.model.SuperManager;
import com.tencent.biz.qqstory.shareGroup.ShareGroupUtil;
import com.tencent.biz.qqstory.shareGroup.model.ShareGroupItem;
import com.tencent.biz.qqstory.shareGroup.widget.GetUserShareGroupDataPuller;
import com.tencent.biz.qqstory.support.logging.SLog;
import com.tencent.biz.qqstory.support.report.StoryReportor;
import com.tencent.biz.qqstory.takevideo.poilist.PoiListAdapter;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.AppConstants;
import com.tencent.mobileqq.troop.data.TroopBarPOI;
import com.tencent.qphone.base.util.QLog;
import com.tribe.async.dispatch.Dispatchers;
import com.tribe.async.dispatch.IEventReceiver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import unnamed.StoryShareGroupSubscriber;

public class StoryMultiSelectController implements View.OnClickListener, IEventReceiver {

    protected StoryShareGroupSubscriber subscriber;
    public GetUserShareGroupDataPuller shareGroupPuller;
    protected StoryMultiSelectController$SelectedItemMap selectedMap = new StoryMultiSelectController$SelectedItemMap();
    public StoryMultiSelectController$SelectedItemMap shareGroupSelectedMap = new StoryMultiSelectController$SelectedItemMap();
    /**
     * Shared across instances and keyed by a controller's hashCode, which is also sent to the
     * share-group selection screen. onDestroy drops the entry.
     */
    protected static SparseArray listCache = new SparseArray();
    /**
     * A single shared item built in the static block stands for posting to the story. It is
     * matched by key, so any item with the same uin and type 100001 counts as it.
     */
    public static final MutilSelectManager$SelectedItem storyItem;
    /**
     * Ordered selection, adopted by reference from the activity in initViews. Every change to it
     * is mirrored in selectedMap.
     */
    protected ArrayList selectedItems;
    protected boolean initialized;
    protected CheckBox storyCheckBox;
    protected LinearLayout shareGroupLayout;
    protected NoScrollListview shareGroupList;
    protected View shareGroupEntry;
    protected View shareGroupHint;
    protected StoryMultiSelectController$StoryShareGroupAdapter shareGroupAdapter;
    protected Intent publishIntent;
    protected TroopBarPOI poi;
    protected TextView locationView;
    protected TextView subtitleView;
    protected int locationMode;
    protected TroopBarPOI publishPoi;
    protected String videoLocationDescription;
    protected int longitude;
    protected int latitude;
    protected boolean hasTag;
    /**
     * Starts at 10000, one of the five values updateTitle maps to a title. buildSelectResult
     * treats -1 as no story post.
     */
    protected int permissionType = 10000;
    protected ArrayList permissionUins = new ArrayList();
    /**
     * First of the request codes used by this controller. Offsets 0, 1 and 2 go to the settings,
     * share-group selection and group-creation screens.
     */
    public final int requestCodeBase;
    public String sessionId = String.valueOf(System.currentTimeMillis());
    public MutilSelectManager selectActivity;

    /**
     * Mode 0 shows the settings row and keeps the share-group list in listCache. Any other mode
     * hides the row and gets a fresh empty list on every getSelectedList call.
     */
    public int mode = 0;

    static {
        storyItem = new MutilSelectManager$SelectedItem();
        storyItem.uin = AppConstants.QQ_STORY_UIN;
        storyItem.uinType = 100001;
        storyItem.displayName = "日迹";
    }

    /**
     * Requires the activity to be a MutilSelectManager and a span of at least three between
     * requestCodeBase and the end code. For example, base 100 with end 102 spans 2 and throws,
     * while end 103 is accepted. A null publishIntent is only logged here.
     */
    public StoryMultiSelectController(FragmentActivity activity, int requestCodeBase, int endCodeInRequestCodeRangeRESERVE, Intent publishIntent) {
        if ((activity instanceof MutilSelectManager)) {
            if (publishIntent == null) {
                if (QLog.isColorLevel()) {
                    QLog.e("StoryMultiSelectController", 2, "publishIntent is null");
                }
            }
            this.requestCodeBase = requestCodeBase;
            int requestCodeRangeRESERVE = endCodeInRequestCodeRangeRESERVE - requestCodeBase;
            if (requestCodeRangeRESERVE < 3) {
                throw new IllegalArgumentException("Request Code Range should be large than 3");
            }
            this.selectActivity = ((MutilSelectManager) activity);
            this.publishIntent = publishIntent;

        } else {
            throw new IllegalArgumentException("参数不对!!");
        }
    }

    public int getRequestCode(int offset) {
        return this.requestCodeBase + offset;
    }

    /**
     * Throws unless the activity's selectedItems list is non-null. The story box starts checked
     * when resultCallback has no initial item or the current account's preferences have the flag
     * set. A checked box puts the story item at the front of the list and into the map. Location
     * is parsed before the subscriber is registered and initialized is set, and the share-group
     * pull starts last unless share groups are hidden.
     */
    public void initViews(Bundle savedInstanceState) {
        if (this.selectActivity.selectedItems != null) {
            setSelectedItems(this.selectActivity.selectedItems);
            StoryReportor.report("qim_pub", "exp_choose", 0, 0, new String[0]);
            // The adapter is built over getSelectedList, so in mode 0 it shares the cached list
            // that group creation later prepends to.
            this.shareGroupAdapter = new StoryMultiSelectController$StoryShareGroupAdapter(this, this.selectActivity, getSelectedList());
            this.shareGroupPuller = new GetUserShareGroupDataPuller(QQStoryContext.getInstance().getCurrentUid(), this.sessionId);

            this.shareGroupList = ((NoScrollListview) this.selectActivity.findViewById(2131304108));

            this.shareGroupLayout = ((LinearLayout) this.selectActivity.findViewById(2131304106));
            this.shareGroupLayout.setVisibility(View.GONE);
            this.shareGroupEntry = this.selectActivity.findViewById(2131304110);
            this.shareGroupEntry.setVisibility(View.GONE);
            this.shareGroupHint = this.selectActivity.findViewById(2131304109);
            this.shareGroupHint.setVisibility(View.GONE);


            this.locationView = (TextView) this.selectActivity.findViewById(2131304105);
            this.subtitleView = (TextView) this.selectActivity.findViewById(2131304104);

            this.selectActivity.findViewById(2131304102).setOnClickListener(this);

            if (this.mode == 0) {
                this.selectActivity.findViewById(2131304101).setVisibility(View.VISIBLE);
            } else {
                this.selectActivity.findViewById(2131304101).setVisibility(View.GONE);
            }

            this.selectActivity.findViewById(2131304101).setOnClickListener(this);
            this.selectActivity.findViewById(2131304110).setOnClickListener(this);
            TextView addGroup = (TextView) this.selectActivity.findViewById(2131304107);
            // When share groups are hidden, the add-group view keeps its space but gets no click
            // listener.
            if (ShareGroupUtil.hideShareGroup) {
                addGroup.setVisibility(View.INVISIBLE);
            } else {
                addGroup.setVisibility(View.VISIBLE);
                this.selectActivity.findViewById(2131304107).setOnClickListener(this);
            }

            this.storyCheckBox = ((CheckBox) this.selectActivity.findViewById(2131297643));

            this.shareGroupList.setAdapter(this.shareGroupAdapter);
            this.shareGroupList.setDividerHeight(0);


            SharedPreferences sp = BaseApplicationImpl.getApplication().getSharedPreferences(this.selectActivity.app.getCurrentAccountUin(), 0);
            boolean flag = (MutilSelectManager.resultCallback.getInitialItem() == null) || (sp.getBoolean("AIO_MUTILE_SEND_QQSTORY_CHECKED", false));
            this.storyCheckBox.setChecked(flag);
            if (this.storyCheckBox.isChecked()) {
                this.selectedItems.add(0, storyItem);
                this.selectedMap.addItem(storyItem);
            }

            parseLocationIntent();

            this.subscriber = new StoryShareGroupSubscriber(this);
            Dispatchers.get().registerSubscriber(this.subscriber);

            this.initialized = true;
            updateTitle();
            if (!ShareGroupUtil.hideShareGroup) {
                this.shareGroupPuller.start();
            }
        } else {
            throw new IllegalStateException("多选器中, 内缓存数据mResultList/mRecentData 为空, 异常逻辑!");
        }
    }

    /**
     * Sets locationMode from the publish intent. It is -1 with no intent, and 100 when a
     * description is given; the coordinates are then zeroed and a POI is built from the
     * description and the current address. It is 101 when both coordinates are nonzero, and 102
     * otherwise with everything cleared. An intent with no description, longitude 0 and latitude 5
     * therefore falls to 102.
     */
    private void parseLocationIntent() {
        if (this.publishIntent == null) {
            SLog.e("StoryMultiSelectController", "publishIntent is null");
            this.locationMode = -1;
        } else {
            String videoLocationDescription = this.publishIntent.getStringExtra("VIDEO_LOCATE_DESCRIPTION");
            this.longitude = this.publishIntent.getIntExtra("VIDEO_LOCAL_LONGITUDE", 0);
            this.latitude = this.publishIntent.getIntExtra("VIDEO_LOCAL_LATITUDE", 0);
            this.hasTag = this.publishIntent.getBooleanExtra("VIDEO_HAS_TAG", false);
            SLog.info("StoryMultiSelectController", "videoLocationDescription:" + videoLocationDescription + "\nvideoLongitude:" + this.longitude + "\nvideoLatitude:" + this.latitude);
            if (!TextUtils.isEmpty(videoLocationDescription)) {
                this.videoLocationDescription = videoLocationDescription;
                this.longitude = 0;
                this.latitude = 0;
                AddressDataProvider dp = (AddressDataProvider) ((DataProviderManager) SuperManager.getInstance().getManager(20)).getProvider(1);

                this.poi = new TroopBarPOI("-1", "", this.videoLocationDescription, 0, dp.getCurrentAddress(), 0, "");

                setLocationText(videoLocationDescription);

                this.locationMode = 100;

            } else if ((this.longitude != 0) && (this.latitude != 0)) {
                this.videoLocationDescription = null;
                this.locationMode = 101;
                setLocationText(null);
            } else {
                this.videoLocationDescription = null;
                this.longitude = 0;
                this.latitude = 0;
                this.locationMode = 102;
                setLocationText(null);
            }
        }
    }

    public ArrayList getSelectedList() {
        ArrayList selectedList;
        if (this.mode == 0) {
            selectedList = getListByHash(hashCode());

        } else {
            selectedList = new ArrayList();
        }
        return selectedList;
    }

    /**
     * Creates and caches an empty list on first lookup, so the same hash returns the same list
     * object until onDestroy removes it.
     */
    public static ArrayList getListByHash(int hash) {
        ArrayList list = (ArrayList) listCache.get(hash);
        if (list == null) {
            list = new ArrayList();
            listCache.put(hash, list);
        }
        return list;
    }

    /**
     * Must follow initViews, since it unregisters the subscriber and reads the adapter created
     * there.
     */
    public void onDestroy() {
        this.initialized = false;
        Dispatchers.get().unRegisterSubscriber(this.subscriber);
        listCache.remove(hashCode());
        if (this.shareGroupAdapter.itemClicked) {
            StoryReportor.report("qim_pub", "clk_share_story", 0, 0, new String[0]);
        }
    }

    public void onResume() {

    }

    /**
     * Returns true for any of this controller's three request codes, even when the result was
     * cancelled or had no data. Other codes return false so the caller can handle them.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean bRet = true;
        if (requestCode == getRequestCode(0)) { // 返回选择设置界面
            if ((resultCode == Activity.RESULT_OK) && (data != null)) {
                // Keeps the current permission type when the result has none. Only types 10002 and
                // 10003 carry a uin list; any other type leaves the stored uins empty.
                int permissionType = data.getIntExtra("PERMISSION_TYPE_KEY", this.permissionType);

                ArrayList<String> permissionUinList = null;
                switch (permissionType) {
                    case 10002:
                    case 10003:
                        permissionUinList = data.getStringArrayListExtra("PERMISSION_UIN_LIST_KEY");
                        break;
                }
                this.permissionType = permissionType;
                this.permissionUins.clear();
                if (permissionUinList != null) {
                    this.permissionUins.addAll(permissionUinList);
                }

                updateTitle();
                StoryMultiSelectSettingActivity$StoryPublishSettings settings = data.getParcelableExtra("STORY_PUBLISH_SETTINGS_KEY");
                this.poi = settings.currPoi;
                this.publishPoi = settings.poiFromList;
                // A poi that is null or has the no-location entry's name shows empty location
                // text.
                if ((this.poi == null) || (PoiListAdapter.noLocationPoi.name.equals(this.poi.name))) {
                    setLocationText("");
                } else {
                    SLog.info("StoryMultiSelectController", "selectPoi:" + this.poi.name + "," + this.poi.address);
                    setLocationText(this.poi.name);
                }
            }
        } else if (requestCode == getRequestCode(1)) {// 分享组多选界面返回
            if (((resultCode == Activity.RESULT_OK) || (resultCode == 1002)) && (data != null)) {
                List returnedItems = data.getParcelableArrayListExtra("select_rc");
                // Rebuilds the list from the returned items, reusing the stored instance for any
                // key already in the map so existing objects keep their identity. The map is then
                // cleared and refilled from the list, which drops keys that were not returned.
                this.selectedItems.clear();
                Iterator returnedIterator = returnedItems.iterator();
                while (returnedIterator.hasNext()) {
                    MutilSelectManager$SelectedItem returnedItem = (MutilSelectManager$SelectedItem) returnedIterator.next();
                    MutilSelectManager$SelectedItem existItemOrAdd = this.selectedMap.getExistItemOrAdd(returnedItem);
                    this.selectedItems.add(existItemOrAdd);
                }

                this.selectedMap.clear();
                Iterator selectedIterator = this.selectedItems.iterator();
                while (selectedIterator.hasNext()) {
                    MutilSelectManager$SelectedItem selectedItem = (MutilSelectManager$SelectedItem) selectedIterator.next();
                    this.selectedMap.addItem(selectedItem);
                }
                refreshViews(false);
            }
        } else if (requestCode == getRequestCode(2)) {// ShareGroup创建
            if ((resultCode == Activity.RESULT_OK) && (data != null) && (data.getExtras() != null)) {
                ArrayList selectedList = getSelectedList();
                ShareGroupItem selectItem = (ShareGroupItem) data.getExtras().get("KEY_RESULT_SHARE_GROUP_ITEM");


                StoryMultiSelectController$StoryShareGroupSelectedItem item = new StoryMultiSelectController$StoryShareGroupSelectedItem();
                fillShareGroupItem(item, selectItem);

                // The new group is keyed by its id with type 100002, the same key
                // fillShareGroupItem gives the item. A key already in the map throws instead of
                // adding a duplicate.
                boolean isExisted = selectedMap.containsKey(StoryMultiSelectController$SelectedItemMap.getKey(selectItem.shareGroupId, 100002));
                if (isExisted) {
                    throw new IllegalStateException("创建了一个已经存在的 ShareGroup !");
                }

                // The group goes to the front of the adapter's list and to the end of the ordered
                // selection.
                selectedList.add(0, item);
                this.selectedItems.add(item);
                this.selectedMap.addItem(item);
                refreshViews(false);
            }

        } else {
            bRet = false;
        }
        return bRet;
    }

    /**
     * Picks the title text for each of the five known permission types; any other value leaves the
     * text unchanged.
     */
    private void updateTitle() {
        TextView sendCount = (TextView) this.selectActivity.findViewById(2131304103);
        switch (permissionType) {
            case 10000:
                sendCount.setText(2131368041);
                break;
            case 10001:
                sendCount.setText(2131368042);
                break;
            case 10002:
                sendCount.setText(2131368043);
                break;
            case 10003:
                sendCount.setText(2131368044);
                break;
            case 10004:
                sendCount.setText(2131368035);
                break;
        }
    }

    private void setLocationText(String text) {
        this.locationView.setText(text);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case 2131304101: {
                this.selectActivity.removeOverlay();

                // Hands the current location and permission state to the settings screen, whose
                // result returns through onActivityResult with request offset 0.
                Intent intent = new Intent(this.selectActivity, StoryMultiSelectSettingActivity.class);
                StoryMultiSelectSettingActivity$StoryPublishSettings settings = new StoryMultiSelectSettingActivity$StoryPublishSettings();
                settings.source = this.locationMode;
                settings.currPoi = this.poi;
                settings.poiFromList = this.publishPoi;
                settings.videoLatitude = this.latitude;
                settings.videoLongitude = this.longitude;
                settings.videoLocationDescription = this.videoLocationDescription;
                intent.putExtra("PERMISSION_TYPE_KEY", this.permissionType);
                intent.putStringArrayListExtra("PERMISSION_UIN_LIST_KEY", this.permissionUins);
                intent.putExtra("STORY_PUBLISH_SETTINGS_KEY", settings);
                intent.putExtra("PERMISSION_HAS_TAG_KEY", this.hasTag);
                this.selectActivity.startActivityForResult(intent, getRequestCode(0));
                StoryReportor.report("qim_pub", "clk_set", 0, 0, new String[0]);
                break;
            }
            case 2131304102: {
                toggleStoryItem();
                refresh();
                this.selectActivity.removeOverlay();
                break;
            }
            case 2131304107: {
                this.selectActivity.removeOverlay();
                // A timestamp kept in the view's tag ignores repeat taps within 800 ms. A second
                // tap 500 ms after the first returns early, while one at 900 ms opens the screen
                // again. The stamp is written only after the screen has been started.
                Long ts = (Long) v.getTag(2131296666);
                if ((ts != null) && (System.currentTimeMillis() - ts <= 800))
                    return;
                ShareGroupUtil.startCreateShareGroup(this.selectActivity, getRequestCode(2), false, null, 4);

                v.setTag(2131296666, Long.valueOf(System.currentTimeMillis()));
                break;
            }
            case 2131304110: {
                Long ts = (Long) v.getTag(2131296666);
                if ((ts != null) && (System.currentTimeMillis() - ts <= 800))
                    return;
                // The selection screen gets the current selection and this controller's hash code,
                // and its result returns with request offset 1.
                Intent intent = new Intent(this.selectActivity, StoryShareGroupMultiSelectionActivity.class);
                intent.putExtra("select_type", 100002);
                intent.putExtra("hash_code", hashCode());
                intent.putParcelableArrayListExtra("selected_items", this.selectedItems);
                intent.putExtra("thumb_path", this.selectActivity.thumbPath);
                intent.putExtra("isvideo", this.selectActivity.isVideo);
                this.selectActivity.startActivityForResult(intent, getRequestCode(1));

                v.setTag(2131296666, Long.valueOf(System.currentTimeMillis()));
                break;
            }
        }
    }

    /**
     * Checking puts the story item at the front of the list and restores the settings row's click
     * listener. Unchecking removes the item by key and detaches that listener, so the settings
     * screen opens only while the story is selected.
     */
    private void toggleStoryItem() {
        this.storyCheckBox.toggle();
        if (this.storyCheckBox.isChecked()) {
            this.selectActivity.findViewById(2131304101).setOnClickListener(this);
            this.selectedItems.add(0, storyItem);
            this.selectedMap.addItem(storyItem);
        } else {
            this.selectActivity.findViewById(2131304101).setOnClickListener(null);
            MutilSelectManager$SelectedItem item = this.selectedMap.removeItem(storyItem);
            this.selectedItems.remove(item);
        }
    }

    public void refresh() {
        refreshViews(true);
    }

    /**
     * Re-syncs the story box from the map and shows the share-group area only when the selected
     * list is non-empty. The entry and hint appear only beyond three groups, matching the
     * adapter's three-row cap. For four groups, three rows show plus the entry and hint.
     */
    public void refreshViews(boolean removeOverlay) {
        this.storyCheckBox.setChecked(this.selectedMap.containsItem(storyItem));
        int visibility = (getSelectedList().size() == 0) ? View.GONE : View.VISIBLE;
        int visibilityHint = (getSelectedList().size() > 3) ? View.VISIBLE : View.GONE;

        this.shareGroupLayout.setVisibility(visibility);

        this.shareGroupList.setVisibility(visibility);
        this.shareGroupEntry.setVisibility(visibilityHint);
        this.shareGroupHint.setVisibility(visibilityHint);


        if (this.shareGroupAdapter != null)
            this.shareGroupAdapter.notifyDataSetChanged();
        if (removeOverlay)
            this.selectActivity.onItemRemoved();
    }

    /**
     * Returns 1 when the story item's key is in the selected map and 0 otherwise; the adapter adds
     * this to its cap of ten.
     */
    public int getSelectedCount() {
        return mapContainsStoryItem(this.selectedMap);
    }

    public static int mapContainsStoryItem(Map itemMap) {
        int result = 0;
        if (itemMap != null) {
            result = containsStoryItem(new ArrayList(itemMap.values()));
        }
        return result;
    }

    /**
     * Compares keys rather than references and stops at the first match, so the result is 0 or 1
     * however many matches exist. A null list gives 0.
     */
    public static int containsStoryItem(List selectedItems) {
        int result = 0;
        if (selectedItems != null) {
            String storyKey = StoryMultiSelectController$SelectedItemMap.getKey(storyItem);
            Iterator iterator = selectedItems.iterator();

            while (iterator.hasNext()) {
                MutilSelectManager$SelectedItem item = (MutilSelectManager$SelectedItem) iterator.next();
                String key = StoryMultiSelectController$SelectedItemMap.getKey(item);
                if (key.equals(storyKey)) {
                    result = 1;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Posts to the story only when the box is checked and the permission type is not -1. Each
     * share-group item contributes its uin, which fillShareGroupItem set to the group id. The uin
     * list is passed by reference, and a poi with the no-location entry's name is sent as null.
     */
    public MutilSelectManager$StorySelectResult buildSelectResult() {
        MutilSelectManager$StorySelectResult result = new MutilSelectManager$StorySelectResult();
        result.permissionType = this.permissionType;
        result.addToStory = (this.storyCheckBox.isChecked()) && (this.permissionType != -1);
        result.storyGroupIds = new ArrayList();
        for (MutilSelectManager$SelectedItem item : (ArrayList<MutilSelectManager$SelectedItem>) this.selectedItems) {
            if ((item instanceof StoryMultiSelectController$StoryShareGroupSelectedItem)) {
                result.storyGroupIds.add(item.uin);
            }
        }
        result.uinList = this.permissionUins;
        if ((this.poi != null) && (!PoiListAdapter.noLocationPoi.name.equals(this.poi.name)))
            result.poi = this.poi;
        else {
            result.poi = null;
        }
        return result;
    }

    /**
     * Unchecks the story box for the story key even when the map lacks that key. Only items of
     * type 100001 or 100002 are also removed from the ordered list, and the method returns true
     * only in that case. Other types are removed from the map alone.
     */
    public boolean removeSelectedItem(MutilSelectManager$SelectedItem selectedItem) {
        boolean bShareGroup = false;
        if (selectedItem != null) {
            if (TextUtils.equals(StoryMultiSelectController$SelectedItemMap.getKey(selectedItem), StoryMultiSelectController$SelectedItemMap.getKey(storyItem))) {
                this.storyCheckBox.setChecked(false);
            }
            if (this.selectedMap.containsItem(selectedItem)) {
                MutilSelectManager$SelectedItem item = this.selectedMap.removeItem(selectedItem);
                if ((selectedItem.uinType == 100001) || (selectedItem.uinType == 100002)) {
                    this.selectedItems.remove(item);
                    this.shareGroupAdapter.notifyDataSetChanged();
                    bShareGroup = true;
                }
            }
        }
        return bShareGroup;
    }

    /**
     * Adopts the given list by reference and rebuilds the map from it; a later item with the same
     * key replaces the earlier one in the map.
     */
    public void setSelectedItems(ArrayList items) {
        this.selectedItems = items;
        this.selectedMap.clear();
        for (MutilSelectManager$SelectedItem item : (ArrayList<MutilSelectManager$SelectedItem>) this.selectedItems) {
            this.selectedMap.addItem(item);
        }
    }

    /**
     * Returns a new list without items of type 100001 or 100002; a null input gives an empty list.
     */
    public static ArrayList excludeStoryItems(ArrayList selectedItems) {
        ArrayList result = new ArrayList();
        if (selectedItems != null) {
            ListIterator iterator = selectedItems.listIterator();
            while (iterator.hasNext()) {
                MutilSelectManager$SelectedItem item = (MutilSelectManager$SelectedItem) iterator.next();
                boolean isStoryGroup = (item.uinType == 100001) || (item.uinType == 100002);
                if (!isStoryGroup)
                    result.add(item);
            }
        }
        return result;
    }

    /**
     * True only after initViews has completed and before onDestroy, while the activity is not
     * finishing.
     */
    public boolean isValidate() {
        return (this.initialized) && (!this.selectActivity.isFinishing());
    }

    /**
     * Throws on a null argument. It copies the header id list into a new list, which is empty when
     * the group has none, and marks promotion when ownerType is 3.
     */
    public static void fillShareGroupItem(StoryMultiSelectController$StoryShareGroupSelectedItem item, ShareGroupItem shareGroup) {
        if ((item == null) || (shareGroup == null)) {
            throw new IllegalArgumentException("item can not be null!");
        }
        item.uin = shareGroup.shareGroupId;
        item.uinType = 100002;
        item.displayName = shareGroup.getName();
        item.headerUnionIds = new ArrayList(shareGroup.headerUnionIdList == null?Collections.emptyList():shareGroup.headerUnionIdList);
        item.promotion =(shareGroup.ownerType == 3);
    }
}
