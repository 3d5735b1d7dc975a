/*
 * Runs a contact picker screen where the user chooses recipients among friends, troops and
 * discussions, and returns the choice to the caller. Two pages in a ViewPager each show one
 * section map: index 0 holds friend groups, index 1 holds troops and then discussions. Each page's
 * SubSelectorAdapter, the grid of chosen items and the search handler all share one selectedItems
 * list. selectedItemMap, keyed "uin_uinType", makes every loader reuse one SelectedItem object per
 * contact, including the objects passed in by the intent. onCreate must fill the map and the list
 * before the adapters are built, and it must call initGridView before onItemRemoved refreshes the
 * views.
 */
package com.tencent.mobileqq.activity.mutilSelect;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import com.tencent.mobileqq.app.IphoneTitleBarActivity;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.common.config.AppSetting;
import com.tencent.mobileqq.activity.contacts.ContactsConstant;
import com.tencent.mobileqq.activity.contacts.view.SimpleSlidingIndicator;
import com.tencent.mobileqq.activity.contacts.view.SimpleSlidingIndicator$onTabListener;
import com.tencent.mobileqq.activity.selectmember.TroopListAdapter;
import com.tencent.mobileqq.activity.selectmember.TroopListAdapter$CommonlyUsedTroopCompator;
import com.tencent.mobileqq.app.DiscussionManager;
import com.tencent.mobileqq.app.FriendsManager;
import com.tencent.mobileqq.app.TroopManager;
import com.tencent.mobileqq.data.CommonlyUsedTroop;
import com.tencent.mobileqq.data.DiscussionInfo;
import com.tencent.mobileqq.data.Friends;
import com.tencent.mobileqq.data.Groups;
import com.tencent.mobileqq.data.TroopInfo;
import com.tencent.mobileqq.filemanager.util.FMToastUtil;
import com.tencent.mobileqq.search.fragment.ContactSearchFragment;
import com.tencent.mobileqq.search.model.IContactSearchModel;
import com.tencent.mobileqq.search.presenter.ContactSearchResultPresenter$OnActionListener;
import com.tencent.mobileqq.shortvideo.util.ScreenUtil;
import com.tencent.mobileqq.utils.ChnToSpell;
import com.tencent.mobileqq.utils.ContactUtils;
import com.tencent.mobileqq.utils.StringUtil;
import com.tencent.mobileqq.widget.CustomHorizontalScrollView;
import com.tencent.widget.SwipPinnedHeaderExpandableListView;
import com.tencent.widget.immersive.ImmersiveUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.DiscussionSortComparator;
import unnamed.SearchFocusChangeListener;
import unnamed.SearchKeyListener;
import unnamed.SearchEditorActionListener;
import unnamed.SubSelectorSearchTextWatcher;
import unnamed.DelayedSelectionRefresher;
import unnamed.SelectionViewRefresher;
import unnamed.SubSelectorGridItemClickListener;
import unnamed.SelectorPagerAdapter;

public class SubSelector extends IphoneTitleBarActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, SimpleSlidingIndicator$onTabListener, IDataChange, ContactSearchResultPresenter$OnActionListener {
    /**
     * Screen density, set in bindSearchListeners and used by refreshSelectedView to turn dp widths
     * into pixels; it stays 0 until initGridView has run.
     */
    protected float density;
    private GridViewAdapter gridViewAdapter;
    private ImageView mClear;
    private TextView mConfirm;
    private SimpleSlidingIndicator mIndicator;
    /**
     * One adapter per ViewPager page, in the same order as sectionMaps.
     */
    private List<SubSelectorAdapter> mListAdapters;
    BlurContext mMultiSelectAnimationFactory;
    public ContactSearchFragment contactSearchFragment;
    private View mSearchPanel;
    private View mSelectedBar;
    private Button mSend;
    private EditText mSearch;
    private GridView mSelectedGridView;
    private CustomHorizontalScrollView mSelectedScrollView;
    /**
     * Current selection in pick order, handed to every adapter and returned under "select_rc";
     * adapters and onAction change this same list.
     */
    private ArrayList selectedItems;
    /**
     * Cache of every SelectedItem created so far, keyed uin + "_" + uinType (0 friend, 1 troop,
     * 3000 discussion), so one contact in several sections is one object.
     */
    private HashMap selectedItemMap;
    /**
     * Two LinkedHashMaps from a section header (a one-entry SparseArray of id to title) to its
     * items; insertion order is display order.
     */
    private List sectionMaps;
    private String thumbPath;
    private TextView title;
    private ViewPager vp;
    private boolean isVideo;
    public InputMethodManager mInputMethodManager = null;
    public boolean selectionEnabled = true;

    /**
     * Static accessors give code outside the class access to private views and state.
     */
    public static View getSearchPanel(SubSelector selector) {
        return selector.mSearchPanel;
    }

    public static EditText getSearchEditText(SubSelector selector) {
        return selector.mSearch;
    }

    public static GridViewAdapter getGridViewAdapter(SubSelector selector) {
        return selector.gridViewAdapter;
    }

    public static CustomHorizontalScrollView getSelectedScrollView(SubSelector selector) {
        return selector.mSelectedScrollView;
    }

    public static ArrayList getSelectedItems(SubSelector selector) {
        return selector.selectedItems;
    }

    public static void triggerSearchFilter(SubSelector selector) {
        selector.applySearchFilter();
    }

    public static void refreshSelectedView(SubSelector selector, boolean scrollToEnd) {
        selector.refreshSelectedView(scrollToEnd);
    }

    public static View getSelectedBar(SubSelector selector) {
        return selector.mSelectedBar;
    }

    @Override
    protected boolean doOnCreate(Bundle icicle) {
        // The base call runs first, so this.app is ready for the loaders below.
        boolean result = super.doOnCreate(icicle);
        setContentView(2130904913);
        View mRootView = findViewById(2131297000);
        // In immersive mode the content is padded down by the status bar height so it does not
        // draw under it.
        if (ImmersiveUtils.isSupporImmersive() == 1) {
            if (Build.VERSION.SDK_INT >= 14) {
                mRootView.setFitsSystemWindows(true);
            }
            mRootView.setPadding(0, ImmersiveUtils.getStatusBarHeight(this), 0, 0);
        }
        // The map must exist before readIntentExtras fills it, and both section maps before the
        // loaders and adapters use them.
        this.selectedItemMap = new HashMap();
        this.sectionMaps = Arrays.asList(new LinkedHashMap(), new LinkedHashMap());
        readIntentExtras();
        initHeaderViews();
        this.vp = (ViewPager) findViewById(2131297533);
        this.mIndicator = (SimpleSlidingIndicator) findViewById(2131304099);
        this.vp.setOnPageChangeListener(this);
        this.mIndicator.setTabData(ContactsConstant.TAB_TITLES, ContactsConstant.TAB_IDS);
        this.mIndicator.setOnTabListener(this);
        List pages = Arrays.asList(new SwipPinnedHeaderExpandableListView(this), new SwipPinnedHeaderExpandableListView(this));
        SelectorPagerAdapter adapter = new SelectorPagerAdapter(pages, Arrays.asList(ContactsConstant.TAB_TITLES));
        this.vp.setAdapter(adapter);
        this.mListAdapters = new ArrayList<>();
        // Builds one list view and one adapter per page; the adapter for page i gets
        // sectionMaps.get(i), so the page order must match the map order.
        int i = 0;
        while (true) {
            if (i >= pages.size()) {
                break;
            }
            SwipPinnedHeaderExpandableListView listView = (SwipPinnedHeaderExpandableListView) pages.get(i);
            listView.setContentBackground(2130837906);
            listView.setGroupIndicator(null);
            listView.setDivider(null);
            // A fully transparent cache hint, so the list background shows through while
            // scrolling.
            listView.setCacheColorHint(Color.parseColor("#00000000"));
            listView.setScrollingCacheEnabled(false);
            SubSelectorAdapter fa = new SubSelectorAdapter(this, this.app, this, (LinkedHashMap) this.sectionMaps.get(i), listView, this.selectedItems);
            this.mListAdapters.add(fa);
            listView.setAdapter(fa);
            i++;
        }
        this.mSend = (Button) findViewById(2131300247);
        this.mSend.setOnClickListener(this);
        this.mSelectedBar = findViewById(2131300246);
        // The loaders run after the adapters are made; the adapters keep the same map objects, so
        // the entries added here appear on the next notify, which onItemRemoved issues.
        loadFriendGroups();
        loadTroopAndDiscussionLists();
        initGridView();
        // Does the first refresh of grid, lists, chosen bar and send button.
        onItemRemoved();
        this.mMultiSelectAnimationFactory = BlurContext.getBlurContext(this.thumbPath, this);
        // 16 is SOFT_INPUT_ADJUST_RESIZE, so the layout shrinks above the keyboard instead of
        // being covered.
        getWindow().setSoftInputMode(16);
        return result;
    }

    private void initHeaderViews() {
        this.title = (TextView) findViewById(2131297256);
        this.mConfirm = (TextView) findViewById(2131297260);
        this.mConfirm.setOnClickListener(this);
        this.mConfirm.setVisibility(View.VISIBLE);
        // The confirm button shows a resource string; under TalkBack both header views also get
        // spoken descriptions.
        this.mConfirm.setText(2131366624);
        this.title.setText("\u66f4\u591a\u597d\u53cb\u548c\u7fa4\u804a");
        if (AppSetting.enableTalkBack) {
            this.title.setContentDescription("\u53d1\u9001\u7ed9");
            this.mConfirm.setContentDescription(getString(2131366623));
        }
        // Hides a third header view.
        findViewById(2131297262).setVisibility(View.GONE);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // A missing extra yields null, which is replaced by an empty list so later code can
        // iterate without checks.
        this.selectedItems = intent.getParcelableArrayListExtra("selected_items");
        if (this.selectedItems == null) {
            this.selectedItems = new ArrayList<>();
        }
        // Indexes the pre-selected items so the loaders reuse these objects rather than making
        // copies with the same key.
        Iterator it = this.selectedItems.iterator();
        while (it.hasNext()) {
            MutilSelectManager$SelectedItem item = (MutilSelectManager$SelectedItem) it.next();
            this.selectedItemMap.put(item.uin + "_" + item.uinType, item);
        }
        this.thumbPath = intent.getStringExtra("thumb_path");
        this.isVideo = intent.getBooleanExtra("isvideo", false);
    }

    /**
     * Fills page 0 only when the friend list is loaded; otherwise the page stays empty. A special
     * header with id 1004 is inserted first so it heads the page, and each friend flagged
     * isQimFriend is added both to it and to its own group.
     */
    protected void loadFriendGroups() {
        FriendsManager friendsManager = (FriendsManager) this.app.getManager(50);
        if (friendsManager.isFriendListInited()) {
            friendsManager.getGroupList();
            if (friendsManager != null) {
                List<MutilSelectManager$SelectedItem> favoriteOrImportList = new ArrayList<>();
                SparseArray<String> group = new SparseArray<>();
                group.put(1004, "\u4ed6\u4eec\u5728\u7528DOV");
                ((LinkedHashMap) this.sectionMaps.get(0)).put(group, favoriteOrImportList);
                List groups = friendsManager.getGroupList();
                if (groups != null) {
                    Iterator it = groups.iterator();
                    while (it.hasNext()) {
                        Groups gp = (Groups) it.next();
                        String groupName = gp.group_name;
                        SparseArray<String> group2 = new SparseArray<>();
                        group2.put(gp.seqid, groupName);
                        List<MutilSelectManager$SelectedItem> list = new ArrayList<>();
                        ArrayList members = friendsManager.getGroupFriends(String.valueOf(gp.group_id));
                        // Groups with no members get no header.
                        if (members != null && members.size() != 0) {
                            LinkedHashMap<SparseArray<String>, List<MutilSelectManager$SelectedItem>> sectionMap = (LinkedHashMap) this.sectionMaps.get(0);
                            sectionMap.put(group2, list);
                            Iterator it2 = members.iterator();
                            while (it2.hasNext()) {
                                Friends friend = (Friends) it2.next();
                                // Friends use uinType 0, so a friend "123" has key "123_0".
                                String key = friend.uin + "_0";
                                MutilSelectManager$SelectedItem si;
                                if (this.selectedItemMap.keySet().contains(key)) {
                                    si = (MutilSelectManager$SelectedItem) this.selectedItemMap.get(key);
                                } else {
                                    si = new MutilSelectManager$SelectedItem();
                                    si.uinType = 0;
                                    si.uin = friend.uin;
                                    si.displayName = friend.getFriendNickWithAlias();
                                    this.selectedItemMap.put(key, si);
                                }
                                if (friend.isQimFriend) {
                                    favoriteOrImportList.add(si);
                                }
                                list.add(si);
                            }
                        }
                    }
                }
                // The map keys are SparseArray objects without value equality, so removal works
                // because this is the same instance put in earlier.
                if (favoriteOrImportList.isEmpty()) {
                    ((LinkedHashMap) this.sectionMaps.get(0)).remove(group);
                }
            }
        }
    }

    /**
     * Troop sections go into page 1 before the discussion section, so discussions appear last;
     * either block is skipped when its list is null or empty.
     */
    private void loadTroopAndDiscussionLists() {
        TroopManager troopManager = (TroopManager) this.app.getManager(51);
        ArrayList troopsList = troopManager.getTroopList();
        if (troopsList != null && troopsList.size() > 0) {
            addTroopSection(troopManager, troopsList);
        }
        DiscussionManager discussionManager = (DiscussionManager) this.app.getManager(52);
        ArrayList discList = discussionManager.getDiscussionList();
        if (discList != null && discList.size() > 0) {
            addDiscussionSection(discussionManager, discList);
        }
    }

    /**
     * Adds one discussion header (id 0) to page 1, makes or reuses a SelectedItem per discussion
     * with key uin + "_3000", and computes a sort key per discussion. Worked keys: a plain name
     * spelled from "b" gives 98; a name matching the pattern or containing the filter text and
     * spelled from "a" gives 65536 | 97 = 65633; a digit start gives 65534; an empty spelling or
     * any other character gives 65535.
     */
    private void addDiscussionSection(DiscussionManager dm, ArrayList discList) {
        List<MutilSelectManager$SelectedItem> list = new ArrayList<>();
        SparseArray<String> discuss = new SparseArray<>();
        discuss.put(0, "\u8ba8\u8bba\u7ec4");
        ((LinkedHashMap) this.sectionMaps.get(1)).put(discuss, list);
        HashMap<String, Long> sortingMap = new HashMap<>();
        String pattern = getResources().getString(2131365253);
        String filter = getResources().getString(2131365255);
        Iterator it = discList.iterator();
        while (it.hasNext()) {
            DiscussionInfo info = (DiscussionInfo) it.next();
            long sorting = 0;
            String name = ContactUtils.getDiscussionName(this, info);
            // The spelled form of the name's first character; its first char picks the low bits
            // below.
            String firstChar = ChnToSpell.toSpell(name, 1);
            // bit 16 pushes default-named discussions back, the low 16 bits order by first letter
            if (name.matches(pattern) || name.contains(filter)) {
                sorting = 0 | 65536;
            }
            if (firstChar == null || firstChar.length() == 0) {
                sorting |= 65535;
            } else if (StringUtil.isLetter(firstChar.charAt(0))) {
                sorting |= firstChar.charAt(0);
            } else if (Character.isDigit(firstChar.charAt(0))) {
                sorting |= 65534;
            } else {
                sorting |= 65535;
            }
            // Keyed by uin for DiscussionSortComparator.
            sortingMap.put(info.uin, Long.valueOf(sorting));
            String key = info.uin + "_3000";
            MutilSelectManager$SelectedItem si;
            if (this.selectedItemMap.containsKey(key)) {
                si = (MutilSelectManager$SelectedItem) this.selectedItemMap.get(key);
            } else {
                si = new MutilSelectManager$SelectedItem();
                si.uin = info.uin;
                si.uinType = 3000;
                si.displayName = name;
                this.selectedItemMap.put(key, si);
            }
            list.add(si);
        }
        // Sorts the given discList in place using the keys computed above.
        Collections.sort(discList, new DiscussionSortComparator(this, sortingMap));
    }

    /**
     * Builds the troop sections of page 1 in this order: common troops (id 104), created (100),
     * managed (101), joined (102), leaving out empty ones. A troop listed as common also appears
     * in one of the other three, as the same SelectedItem object.
     */
    private void addTroopSection(TroopManager troopManager, ArrayList troopsList) {
        List commonTroopsList = troopManager.getCommonlyUsedTroops();
        if (commonTroopsList != null && commonTroopsList.size() > 0) {
            // Orders the common troops with the troop list's comparator before the items are
            // built, so the section follows that order.
            Collections.sort(commonTroopsList, new TroopListAdapter$CommonlyUsedTroopCompator(null));
            List<MutilSelectManager$SelectedItem> commonTroops = new ArrayList<>();
            SparseArray<String> commonTroop = new SparseArray<>();
            commonTroop.put(104, "\u5e38\u7528\u7fa4\u804a");
            ((LinkedHashMap) this.sectionMaps.get(1)).put(commonTroop, commonTroops);
            for (CommonlyUsedTroop commonlyUsedTroop : (List<CommonlyUsedTroop>) commonTroopsList) {
                TroopInfo troopInfo = troopManager.findTroopInfo(commonlyUsedTroop.troopUin);
                // Common troops whose TroopInfo is not found are left out.
                if (troopInfo != null) {
                    // Troops use uinType 1, so troop "456" has key "456_1".
                    String key = troopInfo.troopuin + "_1";
                    MutilSelectManager$SelectedItem si;
                    if (this.selectedItemMap.containsKey(key)) {
                        si = (MutilSelectManager$SelectedItem) this.selectedItemMap.get(key);
                    } else {
                        si = new MutilSelectManager$SelectedItem();
                        si.uin = troopInfo.troopuin;
                        si.uinType = 1;
                        si.displayName = troopInfo.troopname;
                        this.selectedItemMap.put(key, si);
                    }
                    commonTroops.add(si);
                }
            }
        }
        List<MutilSelectManager$SelectedItem> created = new ArrayList<>();
        List<MutilSelectManager$SelectedItem> managed = new ArrayList<>();
        List<MutilSelectManager$SelectedItem> joined = new ArrayList<>();
        Iterator it = troopsList.iterator();
        while (it.hasNext()) {
            TroopInfo info = (TroopInfo) it.next();
            String key2 = info.troopuin + "_1";
            MutilSelectManager$SelectedItem si2;
            if (this.selectedItemMap.containsKey(key2)) {
                si2 = (MutilSelectManager$SelectedItem) this.selectedItemMap.get(key2);
            } else {
                si2 = new MutilSelectManager$SelectedItem();
                si2.uin = info.troopuin;
                si2.uinType = 1;
                si2.displayName = info.troopname;
                this.selectedItemMap.put(key2, si2);
            }
            TroopListAdapter.mapItemType(this.app.getTroopMask(info.troopuin));
            // Bit 0 of dwAdditionalFlag puts the troop in created; if it is clear, bit 0 of
            // dwCmdUinUinFlag puts it in managed; all others go to joined.
            if ((info.dwAdditionalFlag & 1) == 1) {
                created.add(si2);
            } else if ((info.dwCmdUinUinFlag & 1) == 1) {
                managed.add(si2);
            } else {
                joined.add(si2);
            }
        }
        if (created.size() > 0) {
            SparseArray<String> myCreated = new SparseArray<>();
            myCreated.put(100, "\u6211\u521b\u5efa\u7684\u7fa4");
            ((LinkedHashMap) this.sectionMaps.get(1)).put(myCreated, created);
        }
        if (managed.size() > 0) {
            SparseArray<String> myManaged = new SparseArray<>();
            myManaged.put(101, "\u6211\u7ba1\u7406\u7684\u7fa4");
            ((LinkedHashMap) this.sectionMaps.get(1)).put(myManaged, managed);
        }
        if (joined.size() > 0) {
            SparseArray<String> myJoined = new SparseArray<>();
            myJoined.put(102, "\u6211\u52a0\u5165\u7684\u7fa4");
            ((LinkedHashMap) this.sectionMaps.get(1)).put(myJoined, joined);
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        int id = view.getId();
        // The send button and the view with the other id end with result code 1002, the header
        // confirm with RESULT_OK; both return the whole selection under "select_rc".
        if (id == 2131300247 || id == 2131297688) {
            Intent intent2 = new Intent();
            intent2.putParcelableArrayListExtra("select_rc", this.selectedItems);
            setResult(1002, intent2);
            finish();
        } else if (id == 2131297260) {
            Intent intent3 = new Intent();
            intent3.putParcelableArrayListExtra("select_rc", this.selectedItems);
            setResult(Activity.RESULT_OK, intent3);
            finish();
        }
    }

    /**
     * Refreshes every view that shows the selection; onAction also calls it after adding an item,
     * so it runs on any change, not only removal.
     */
    @Override // com.tencent.mobileqq.activity.mutilSelect.IDataChange
    public void onItemRemoved() {
        GridViewAdapter gridViewAdapter = this.gridViewAdapter;
        // Null before initGridView; the list adapters exist by the time onCreate calls this.
        if (gridViewAdapter != null) {
            gridViewAdapter.notifyDataSetChanged();
        }
        for (SubSelectorAdapter adapter : this.mListAdapters) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        // Passing true also schedules the delayed grid refresh.
        refreshSelectedView(true);
        refreshSendButton();
    }

    @Override
    protected boolean isWrapContent() {
        return false;
    }

    @Override // com.tencent.mobileqq.activity.contacts.view.SimpleSlidingIndicator$onTabListener
    public int onTabSelected(int position, boolean isFirst) {
        if (isFirst && position >= 0 && position < this.sectionMaps.size()) {
            this.vp.setCurrentItem(position);
            return 0;
        }
        return 0;
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageSelected(int position) {
        // Keeps the tab indicator in step with swipes; out of range positions are ignored.
        if (position >= 0 && position < this.sectionMaps.size()) {
            this.mIndicator.setCurrentPosition(position, true);
        }
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int arg0) {
    }

    /**
     * Needs mSearchPanel and mSearch found before bindSearchListeners runs; that call also sets
     * density, which refreshSelectedView needs.
     */
    void initGridView() {
        this.mSelectedGridView = (GridView) findViewById(2131298394);
        this.mSelectedScrollView = (CustomHorizontalScrollView) findViewById(2131297485);
        this.gridViewAdapter = new GridViewAdapter(this, this.app, this, this.mSelectedGridView, this.selectedItems);
        this.mSelectedGridView.setAdapter(this.gridViewAdapter);
        this.mClear = (ImageView) findViewById(2131298396);
        this.mSearchPanel = findViewById(2131297012);
        // The search results panel starts hidden.
        this.mSearchPanel.setVisibility(View.GONE);
        this.mSearch = (EditText) findViewById(2131298258);
        bindSearchListeners();
        bindGridItemClick();
    }

    /**
     * Needs mInputMethodManager, which bindSearchListeners sets. Hides the keyboard, empties and
     * unfocuses the box, and closes the results panel.
     */
    void clearSearchInput() {
        InputMethodManager inputMethodManager = this.mInputMethodManager;
        inputMethodManager.hideSoftInputFromWindow(getWindow().peekDecorView().getWindowToken(), 0);
        this.mSearch.setText("");
        this.mSearch.clearFocus();
        this.mSearchPanel.setVisibility(View.GONE);
    }

    /**
     * Does nothing without a search fragment or with empty text. Otherwise the uins of all chosen
     * items are excluded from the results (by uin alone, not uin type) before the current text is
     * searched.
     */
    private void applySearchFilter() {
        if (this.contactSearchFragment == null) {
            return;
        }
        EditText editText = this.mSearch;
        if (editText == null || editText.getText() == null || this.mSearch.getText().toString().isEmpty()) {
            return;
        }
        List<String> filteredSet = new ArrayList<>();
        Iterator it = this.selectedItems.iterator();
        while (it.hasNext()) {
            MutilSelectManager$SelectedItem item = (MutilSelectManager$SelectedItem) it.next();
            filteredSet.add(item.uin);
        }
        this.contactSearchFragment.setExcludedUins(filteredSet, null);
        this.contactSearchFragment.search(this.mSearch.getText().toString());
    }

    private void bindSearchListeners() {
        // Looked up once; the density is read at the same time.
        if (this.mInputMethodManager == null) {
            this.mInputMethodManager = (InputMethodManager) getSystemService("input_method");
            this.density = getResources().getDisplayMetrics().density;
        }
        this.mSearch.setOnFocusChangeListener(new SearchFocusChangeListener(this));
        this.mSearch.setOnKeyListener(new SearchKeyListener(this));
        this.mSearch.setOnEditorActionListener(new SearchEditorActionListener(this));
        this.mSearch.addTextChangedListener(new SubSelectorSearchTextWatcher(this));
    }

    /**
     * One column per chosen item keeps the grid in a single row. Each cell takes 40 dp plus 10 dp
     * of spacing: three items at density 2.0 give (120 + 30) * 2 = 300 px. With no items the width
     * is 0.
     */
    private void refreshSelectedView(boolean scrollToEnd) {
        this.mSelectedGridView.setNumColumns(this.selectedItems.size());
        ViewGroup.LayoutParams gvParams = this.mSelectedGridView.getLayoutParams();
        gvParams.width = (int) ((this.selectedItems.size() * 40 + this.selectedItems.size() * 10) * this.density);
        this.mSelectedGridView.setLayoutParams(gvParams);
        this.gridViewAdapter.notifyDataSetChanged();
        if (scrollToEnd) {
            // The extra refresh runs 200 ms later, on the thread that calls this method.
            Handler handler = new Handler();
            handler.postDelayed(new DelayedSelectionRefresher(this), 200L);
        }
        // Posting to the bar's queue runs the refresher after the pending layout pass.
        this.mSelectedBar.post(new SelectionViewRefresher(this));
    }

    private void bindGridItemClick() {
        this.mSelectedGridView.setOnItemClickListener(new SubSelectorGridItemClickListener(this));
    }

    @Override // com.tencent.mobileqq.search.presenter.ContactSearchResultPresenter$OnActionListener
    public void onAction(View v) {
        IContactSearchModel model = (IContactSearchModel) v.getTag(2131296455);
        if (model == null) {
            return;
        }
        // The cap is 10 plus the value StoryMultiSelectController returns for the map; once the
        // selection has reached it, taps are ignored.
        int max = StoryMultiSelectController.mapContainsStoryItem(this.selectedItemMap) + 10;
        if (this.selectedItems.size() >= max) {
            return;
        }
        String selectedUin = model.getUin();
        int selectedType = model.getUinType();
        // An item with the same uin type and the same uin, ignoring case, is already chosen, so
        // nothing is added.
        Iterator it = this.selectedItems.iterator();
        while (it.hasNext()) {
            MutilSelectManager$SelectedItem item = (MutilSelectManager$SelectedItem) it.next();
            if (item.uinType == selectedType && item.uin.equalsIgnoreCase(selectedUin)) {
                return;
            }
        }
        // Reuses the cached object for this contact if a loader made one, so the list pages mark
        // the same object as chosen; a new object gets only uin and type.
        String key = selectedUin + "_" + selectedType;
        MutilSelectManager$SelectedItem si;
        if (this.selectedItemMap.containsKey(key)) {
            si = (MutilSelectManager$SelectedItem) this.selectedItemMap.get(key);
        } else {
            si = new MutilSelectManager$SelectedItem();
            si.uinType = selectedType;
            si.uin = selectedUin;
        }
        if (this.selectedItems.size() >= max) {
            FMToastUtil.showToast(getString(2131368121));
            return;
        }
        // After adding, the search is closed and all views refreshed.
        this.selectedItems.add(si);
        clearSearchInput();
        onItemRemoved();
    }

    /**
     * Releases the grid adapter and each list adapter after the base teardown.
     */
    @Override
    protected void doOnDestroy() {
        super.doOnDestroy();
        if (this.gridViewAdapter != null) {
            this.gridViewAdapter.destroy();
        }
        for (SubSelectorAdapter adapter : this.mListAdapters) {
            adapter.destroy();
        }
    }

    /**
     * The label shows the count, e.g. three items give the base label followed by "(3)"; when
     * disabled the plain label is shown. Under TalkBack the description uses the count label.
     */
    private void updateSendButton(boolean enable) {
        String txtSend;
        int selectedUserNumber = this.selectedItems.size();
        if (selectedUserNumber == 0) {
            txtSend = "\u53d1\u9001";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("\u53d1\u9001(");
            sb.append(selectedUserNumber);
            sb.append(")");
            txtSend = sb.toString();
        }
        if (enable) {
            this.mSend.setEnabled(true);
            this.mSend.setText(txtSend);
        } else {
            this.mSend.setEnabled(false);
            this.mSend.setText("\u53d1\u9001");
        }
        if (AppSetting.enableTalkBack) {
            this.mSend.setContentDescription(txtSend);
        }
    }

    protected void refreshSendButton() {
        // The button is enabled and counted only when at least one item is chosen.
        if (this.selectedItems.size() > 0) {
            updateSendButton(true);
        } else {
            updateSendButton(false);
        }
    }

    @Override // com.tencent.mobileqq.activity.mutilSelect.IDataChange
    public int getItemSize() {
        // 40 dp in pixels, the same cell size refreshSelectedView uses for its width.
        return ScreenUtil.dip2px(40.0f);
    }

    @Override // android.app.Activity
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Before initGridView there is no search box, so touches pass straight through.
        if (this.mSearch == null) {
            return super.dispatchTouchEvent(ev);
        }
        int[] location = new int[2];
        this.mSearch.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        // a touch outside the search box drops its focus and hides the keyboard,
        // unless it lands on the selected bar or the search panel
        if (ev.getX() < left || ev.getX() > left + this.mSearch.getWidth() || ev.getY() < top || ev.getY() > top + this.mSearch.getHeight()) {
            // Touches on the visible chosen bar keep focus and keyboard as they are.
            if (this.mSelectedBar != null && this.mSelectedBar.getVisibility() == View.VISIBLE) {
                int[] location2 = new int[2];
                this.mSelectedBar.getLocationOnScreen(location2);
                int left2 = location2[0];
                int top2 = location2[1];
                if (ev.getX() >= left2 && ev.getX() <= left2 + this.mSelectedBar.getWidth() && ev.getY() >= top2 && ev.getY() <= top2 + this.mSelectedBar.getHeight()) {
                    return super.dispatchTouchEvent(ev);
                }
            }
            // Focus is dropped before the panel check, so a touch on the open results panel
            // unfocuses the box but leaves the keyboard up.
            this.mSearch.clearFocus();
            View view = this.mSearchPanel;
            if (view != null && view.getVisibility() == View.VISIBLE) {
                int[] location3 = new int[2];
                this.mSearchPanel.getLocationOnScreen(location3);
                int left3 = location3[0];
                int top3 = location3[1];
                if (ev.getX() >= left3 && ev.getX() <= left3 + this.mSearchPanel.getWidth() && ev.getY() >= top3 && ev.getY() <= top3 + this.mSearchPanel.getHeight()) {
                    return super.dispatchTouchEvent(ev);
                }
            }
            InputMethodManager inputMethodManager = this.mInputMethodManager;
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(getWindow().peekDecorView().getWindowToken(), 0);
            }
        }
        // Each path passes the event on to super, so this method only changes focus and keyboard
        // and never consumes a touch.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void doOnBackPressed() {
        // Back first closes an open search; only a second press with the panel hidden leaves the
        // screen.
        if (this.mSearchPanel.getVisibility() == View.VISIBLE) {
            clearSearchInput();
        } else {
            super.doOnBackPressed();
        }
    }
}
