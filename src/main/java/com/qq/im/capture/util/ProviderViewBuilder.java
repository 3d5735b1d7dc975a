/*
 * Builds the list of capture tool tabs for a given mode and creates the panel view for each tab.
 * Each tab is described by an int array of {item id, icon resource, selected icon resource}. The
 * constructor picks which tabs appear and in what order. Index-based getters then read from that
 * list and return a default for out-of-range indexes. createView maps an item id to a panel class
 * and sets that panel's tab bar layout by mode.
 */
package com.qq.im.capture.util;

import android.content.Context;

import com.qq.im.capture.QIMManager;
import com.qq.im.capture.view.AdvancedProviderView;
import com.qq.im.capture.view.ComboProviderView;
import com.qq.im.capture.view.FilterProviderView;
import com.qq.im.capture.view.MusicProviderView;
import com.qq.im.capture.view.ProviderView;
import com.qq.im.capture.view.PtvTemplateProviderView;
import com.qq.im.capture.view.SpeedProviderView;
import com.qq.im.capture.view.StaticStickerProviderView;
import com.tencent.mobileqq.activity.richmedia.VideoFilterTools;
import com.tencent.mobileqq.shortvideo.QIMPtvTemplateManager;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;

public class ProviderViewBuilder {
    public static final int[] ITEM_COMBO = new int[]{
            108,
            2130843143, // icon
            2130840451 // 选中的icon
    };

    public static final int[] ITEM_FILTER = new int[]{
            101,
            2130843144,
            2130840523
    };

    public static final int[] ITEM_PTV_TEMPLATE = new int[]{
            102,
            2130843146,
            2130840670
    };

    public static final int[] ITEM_STATIC_STICKER = new int[]{
            103,
            2130843147,
            2130843147
    };

    public static final int[] ITEM_MUSIC = new int[]{
            104,
            2130843145,
            2130843145
    };

    public static final int[] ITEM_ADVANCED = new int[]{
            105,
            2130843142,
            2130843142
    };

    public static final int[] ITEM_SPEED = new int[]{
            107,
            2130840519,
            2130840519
    };

    private int mode = 0;
    /**
     * Holds the chosen int[] tab descriptors in display order. It is filled only by initItems.
     */
    private ArrayList items = new ArrayList();

    public ProviderViewBuilder(int mode) {
        this.mode = mode;
        initItems();
    }

    /**
     * Modes 0, 2 and 4 get five tabs, and modes 1 and 3 get three. Any other mode leaves the list
     * empty, so getItemCount returns 0.
     */
    private void initItems() {
        switch (mode) {
            case 0:
                items.add(ITEM_COMBO);
                items.add(ITEM_FILTER);
                items.add(ITEM_MUSIC);
                items.add(ITEM_PTV_TEMPLATE);
                items.add(ITEM_ADVANCED);
                break;
            case 2:
            case 4:
                items.add(ITEM_COMBO);
                items.add(ITEM_FILTER);
                items.add(ITEM_MUSIC);
                items.add(ITEM_STATIC_STICKER);
                items.add(ITEM_SPEED);
                break;
            case 1:
            case 3:
                items.add(ITEM_COMBO);
                items.add(ITEM_FILTER);
                items.add(ITEM_STATIC_STICKER);
                break;
        }
    }

    public int getItemCount() {
        return items.size();
    }

    public int getIconResId(int index) {
        // Slot 1 of the descriptor. Returns 0 for an index outside the list.
        return index >= 0 && index < items.size() ? ((int[]) items.get(index))[1] : 0;
    }

    /**
     * Reads slot 2, the selected icon. Out-of-range indexes give 0.
     */
    public int getSelectedIconResId(int index) {
        return index >= 0 && index < items.size() ? ((int[]) items.get(index))[2] : 0;
    }

    /**
     * 只有组合、滤镜和视频模板会查询状态
     */
    public boolean isItemEnabled(int index) {
        boolean result = false;
        // The filter and combo tabs ask VideoFilterTools with first arguments 1 and 6. The
        // template tab asks the template manager from QIMManager slot 3. Every other tab, or a bad
        // index, gives false.
        if (index >= 0 && index < items.size()) {
            int id = ((int[]) items.get(index))[0];
            if (id == ITEM_FILTER[0]) {
                result = VideoFilterTools.getInstance().isEnabled(1, 0, "");
            } else if (id == ITEM_COMBO[0]) {
                result = VideoFilterTools.getInstance().isEnabled(6, 0, "");
            } else if (id == ITEM_PTV_TEMPLATE[0]) {
                result = ((QIMPtvTemplateManager) QIMManager.getInstance().getManager(3)).isEnabled(1, 0, "");
            }
        }

        return result;
    }

    /**
     * 只有组合、滤镜和视频模板需要处理
     */
    public void applyItem(int index) {
        // Uses the same tab-to-target mapping as isItemEnabled, so both methods must change
        // together. Other tabs and bad indexes do nothing.
        if (index >= 0 && index < items.size()) {
            int id = ((int[]) items.get(index))[0];
            if (id == ITEM_FILTER[0]) {
                VideoFilterTools.getInstance().apply(1, 0, "");
            } else if (id == ITEM_COMBO[0]) {
                VideoFilterTools.getInstance().apply(6, 0, "");
            } else if (id == ITEM_PTV_TEMPLATE[0]) {
                ((QIMPtvTemplateManager) QIMManager.getInstance().getManager(3)).apply(1, 0, "");
            }
        }
    }

    public int getItemId(int index) {
        // Returns -1 for a bad index. That value matches no descriptor, so createView would then
        // return null.
        return index >= 0 && index < items.size() ? ((int[]) items.get(index))[0] : -1;
    }

    /**
     * Takes an item id (slot 0 of a descriptor), not a tab index. Unknown ids are logged and yield
     * null.
     */
    public ProviderView createView(Context context, int itemId) {
        ProviderView view = null;
        if (itemId == ITEM_FILTER[0]) {
            view = new FilterProviderView(context, this.mode);
            // The filter, sticker, music and combo panels get fixed view ids. The template,
            // advanced and speed panels keep their default.
            view.setId(2131362322);
        } else if (itemId == ITEM_PTV_TEMPLATE[0]) {
            view = new PtvTemplateProviderView(context);
        } else if (itemId == ITEM_STATIC_STICKER[0]) {
            view = new StaticStickerProviderView(context);
            view.setId(2131362323);
        } else if (itemId == ITEM_MUSIC[0]) {
            view = new MusicProviderView(context);
            view.setId(2131362324);
        } else if (itemId == ITEM_ADVANCED[0]) {
            view = new AdvancedProviderView(context);
            // The advanced and speed panels turn off their own tab bar.
            view.setNeedTabBar(false);
        } else if (itemId == ITEM_SPEED[0]) {
            view = new SpeedProviderView(context);
            view.setNeedTabBar(false);
        } else if (itemId == ITEM_COMBO[0]) {
            view = new ComboProviderView(context, this.mode);
            view.setId(2131362321);
        } else {
            if (QLog.isColorLevel()) {
                QLog.d("ProviderViewBuilder", 2, "bad id=" + itemId);
            }
        }

        if (view != null) {
            // Mode 0 puts the tab bar at position 2. Other modes use position 1 with an alpha of
            // 213 for native-style panels and 249 for the rest.
            if (this.mode == 0) {
                view.setTabBarPosition(2);
            } else {
                view.setTabBarPosition(1);
                if (view.isNativeStyle()) {
                    view.setTabBarAlpha(213);
                } else {
                    view.setTabBarAlpha(249);
                }
            }
        }

        return view;
    }
}
