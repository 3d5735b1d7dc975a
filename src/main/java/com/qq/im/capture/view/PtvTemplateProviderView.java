/*
 * Shows the template groups as a swipeable pager with a matching sliding tab bar and keeps the two
 * in step: checking a tab moves the pager, and swiping a page selects the tab. onCreate inflates
 * the layout, wires the listeners and registers the config observer, then calls refreshTabs.
 * refreshTabs rebuilds the adapter and tab icons from the template manager's current group list.
 * onResume rebuilds again when the manager's static needRefresh flag is set, and re-applies the
 * template held in QIMPtvTemplateAdapter's static selection fields. onClear and onDestroy reset
 * the manager's selection to "0", and onDestroy also unregisters the observer.
 */
package com.qq.im.capture.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.qq.im.capture.QIMManager;
import com.qq.im.capture.adapter.PtvTemplateViewPagerAdapter;
import com.qq.im.capture.adapter.QIMPtvTemplateAdapter;
import com.qq.im.capture.data.TemplateGroupItem;
import com.qq.im.capture.music.CaptureConfigUpdateObserver;
import com.tencent.qim.R;
import com.tencent.mobileqq.shortvideo.QIMPtvTemplateManager;
import com.tencent.mobileqq.widget.QQViewPager;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;

import unnamed.PtvTemplateConfigUpdateObserver;

public class PtvTemplateProviderView extends ProviderView implements ViewPager.OnPageChangeListener, QIMSlidingTabView$IOnTabCheckListener {
    PtvTemplateViewPagerAdapter viewPagerAdapter;
    QQViewPager viewPager;
    QIMPtvTemplateManager templateManager;

    ArrayList templateGroups;
    /**
     * Created with this view, registered in onCreate and unregistered in onDestroy.
     */
    public CaptureConfigUpdateObserver configObserver = new PtvTemplateConfigUpdateObserver(this);

    /**
     * Page to restore after refreshTabs. buildTabIcons overwrites it when the manager's selected
     * group is in the list; otherwise the previous value (initially 1) stays.
     */
    int selectedIndex = 1;

    @Override
    public Object getTag() {
        return getTagName();
    }


    public PtvTemplateProviderView(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses a content view that already exists and inflates the layout only on the first
        // create.
        if (contentView == null) {
            contentView = LayoutInflater.from(getContext()).inflate(R.layout.capview_ptv_template_provider, this, false);
        }
        setContentView(contentView);

        viewPager = (QQViewPager) findViewById(R.id.ptv_capture_tab_vp);

        viewPagerAdapter = new PtvTemplateViewPagerAdapter(hostActivity, app, providerListener);
        templateManager = (QIMPtvTemplateManager) QIMManager.getInstance().getManager(3);

        // The pager first gets an adapter with an empty group list; refreshTabs below swaps in a
        // new adapter filled from the manager.
        viewPagerAdapter.setGroupItems(new ArrayList<>());
        viewPager.setOnPageChangeListener(this);

        viewPager.setAdapter(viewPagerAdapter);
        tabView.setTabCheckListener(this);
        captureConfigManager.registObserver(configObserver);
        refreshTabs();
    }

    /**
     * Builds a fresh adapter on every call instead of updating the old one, so the pager reloads
     * its pages. buildTabIcons must run before the selectedIndex check because it updates
     * selectedIndex. For example, with 4 groups and the selected group at index 2, selectedIndex
     * becomes 2 and both the pager and the tab move there. With only 1 group and selectedIndex
     * still 1, the size check fails and neither is moved.
     */
    public void refreshTabs() {
        viewPagerAdapter = new PtvTemplateViewPagerAdapter(hostActivity, app, providerListener);
        templateManager = (QIMPtvTemplateManager) QIMManager.getInstance().getManager(3);
        templateGroups = templateManager.getTemplateGroups();
        viewPagerAdapter.setGroupItems(templateGroups);
        viewPager.setAdapter(viewPagerAdapter);
        tabView.setTabIcons(buildTabIcons());
        tabView.setTabCheckListener(this);
        if (templateGroups.size() > selectedIndex) {
            viewPager.setCurrentItem(selectedIndex);
            tabView.setSelectedTab(selectedIndex);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.capview_ptv_template_provider;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (QLog.isColorLevel()) {
            QLog.d("PtvTemplateProviderView", 2, "random tab template onResume");
        }
        // compareAndSet reads and clears the flag in one step, so a single pending request causes
        // a single rebuild. The rebuild is skipped until onCreate has created the pager and
        // adapter.
        if (viewPagerAdapter != null && viewPager != null && QIMPtvTemplateManager.needRefresh.compareAndSet(true, false)) {
            refreshTabs();
        }
        // Re-applies the stored template only when a group other than index 0 / id "0" is selected
        // and a template id is present.
        if ((QIMPtvTemplateAdapter.selectedGroupIndex != 0 || !QIMPtvTemplateAdapter.selectedGroupId.equals("0")) && !TextUtils.isEmpty(QIMPtvTemplateAdapter.selectedTemplateId) && providerListener != null) {
            providerListener.selectTemplate(QIMPtvTemplateAdapter.selectedTemplateId, false, false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (templateManager != null) {
            templateManager.onProviderPause();
            templateManager.setPaused(true);
        }
    }

    @Override
    public void onDestroy() {
        if (templateManager != null) {
            // Clears the selection the same way onClear does, then sends the three events in the
            // order 111, 113, 112.
            templateManager.setSelectedTemplate("0", 0, "");
            templateManager.notifyEvent(111);
            templateManager.notifyEvent(113);
            templateManager.notifyEvent(112);
        }
        if (captureConfigManager != null) {
            // Unregistered before super.onDestroy, matching the registration in onCreate.
            captureConfigManager.unRegistObserver(configObserver);
        }
        super.onDestroy();
    }

    @Override
    public void onClear() {
        super.onClear();
        if (providerListener != null) {
            // Clears the listener side as well: an empty template id and null template data.
            providerListener.selectTemplate("", false, false);
            providerListener.setTemplateData(null);
        }
        if (templateManager != null) {
            templateManager.setSelectedTemplate("0", 0, "");
        }
        if (QLog.isColorLevel()) {
            QLog.d("PtvTemplateProviderView", 2, "onClear");
        }
    }

    @Override
    public void selectTab(int index) {
        viewPager.setCurrentItem(index);
        int currentSelectedGroupId = ((TemplateGroupItem)templateGroups.get(index)).groupId;
        if (templateManager != null) {
            templateManager.clearRedDot(2, currentSelectedGroupId, "");
        }
    }

    public String getTagName() {
        return "PtvTemplateProviderView";
    }

    /**
     * Builds one icon per group in list order, with the group name and the manager's red-dot
     * state. As a side effect, when the manager's selected group id is not -1 and matches a group,
     * that group's position goes into selectedIndex and the type-5 red dot is cleared.
     */
    private ArrayList buildTabIcons() {
        ArrayList tabs = new ArrayList();

        int currentGroupId = templateManager.getSelectedGroupId();
        for (int i = 0; i < templateGroups.size(); i++) {
            TemplateGroupItem groupItem = (TemplateGroupItem) templateGroups.get(i);

            if ((currentGroupId != -1) && (currentGroupId == groupItem.groupId)) {
                selectedIndex = i;
                templateManager.clearRedDot(5, 0, null);
            }
            QIMSlidingTabView$TabIcon icon = new QIMSlidingTabView$TabIcon();
            icon.text = groupItem.name;
            if (templateManager != null) {
                icon.showRedDot = templateManager.hasRedDot(2, groupItem.groupId, "");
            }
            tabs.add(icon);
        }
        return tabs;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab bar in step when the user swipes the pager.
        tabView.setSelectedTab(position);
    }

    /**
     * Saves the current page's group name under "ProviderView.select_item_category". The bundle is
     * returned empty when the pager is null, the index is outside templateGroups, or the name is
     * empty.
     */
    @Override
    protected Bundle saveState() {
        Bundle bundle = new Bundle();
        if (viewPager != null) {
            int currentItem = viewPager.getCurrentItem();
            TemplateGroupItem templateItem;
            String id;
            if (templateGroups != null && currentItem >= 0 && currentItem < templateGroups.size()) {
                templateItem = (TemplateGroupItem) templateGroups.get(currentItem);
                id = templateItem.name;
                if (!TextUtils.isEmpty(id)) {
                    if (QLog.isColorLevel()) {
                        QLog.i("PtvTemplateProviderView", 2, "save " + templateItem.name);
                    }
                    bundle.putString("ProviderView.select_item_category", id);
                    return bundle;
                }
            }
        }
        return bundle;
    }
}
