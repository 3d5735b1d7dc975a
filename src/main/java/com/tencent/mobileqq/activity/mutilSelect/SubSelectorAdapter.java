/*
 * Backs a two-level expandable list where each group key is a SparseArray whose first value is the
 * title, and each group's children are selectable items backed by a shared selection list. Group
 * rows and the pinned header are bound through the same routine, so at bind time their checkbox
 * shows whether the group is expanded. Child rows show an avatar from the face decoder's cache, or
 * a default image while a decode is requested; a completed decode refreshes the whole list. Taps
 * on a child add or remove its item within a size limit and notify the data-change listener; taps
 * on a group toggle its expansion.
 */
package com.tencent.mobileqq.activity.mutilSelect;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Pair;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.common.config.AppSetting;
import com.tencent.mobileqq.activity.contact.SimpleTextView;
import com.tencent.mobileqq.activity.recent.RecentFaceDecoder;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.filemanager.util.FMToastUtil;
import com.tencent.mobileqq.theme.ThemeUtil;
import com.tencent.mobileqq.util.AccessibilityUtil;
import com.tencent.mobileqq.util.FaceDecoder;
import com.tencent.mobileqq.util.FaceDecoder$DecodeTaskCompletionListener;
import com.tencent.mobileqq.utils.ImageUtil;
import com.tencent.widget.ExpandableListView;
import com.tencent.widget.PinnedHeaderExpandableListView$ExpandableListAdapter;
import com.tencent.widget.SingleLineTextView;

import java.util.LinkedHashMap;
import java.util.List;

public class SubSelectorAdapter extends PinnedHeaderExpandableListView$ExpandableListAdapter
        implements View.OnClickListener, FaceDecoder$DecodeTaskCompletionListener {

    Context context;
    FaceDecoder faceDecoder;
    ExpandableListView listView;
    private final Bitmap defaultBitmap;
    QQAppInterface app;
    /**
     * Selection shared with the caller: child rows read it to set their checkbox, and onClick adds
     * or removes items in it directly.
     */
    List selectedItems;
    View.OnClickListener clickListener;
    /**
     * Insertion-ordered map from each group's SparseArray key to its list of child items; group
     * positions follow this order.
     */
    LinkedHashMap groupMap;
    private IDataChange dataChangeListener;

    /**
     * Registers itself as the decoder's completion listener, so finished avatar decodes come back
     * to onDecodeTaskCompleted; destroy must be called later to release that decoder.
     */
    public SubSelectorAdapter(Context context, QQAppInterface app, IDataChange listener, LinkedHashMap groupMap,
                              ExpandableListView listView, List selectedItems) {
        clickListener = null;
        this.context = context;
        this.selectedItems = selectedItems;
        this.groupMap = groupMap;
        this.app = app;
        defaultBitmap = ImageUtil.getDefaultFaceBitmap();
        faceDecoder = new FaceDecoder(context, app);
        faceDecoder.setDecodeTaskCompletionListener(this);
        dataChangeListener = listener;
        this.listView = listView;
    }

    public void destroy() {
        faceDecoder.destroy();
    }

    @Override
    public int getHeaderLayoutId() {
        return 2130903193;
    }

    /**
     * Binds the pinned header that floats over the list; one header view is reused across groups,
     * so its holder is built once and only its contents are rebound for each group position.
     */
    @Override
    public void configHeaderView(View view, int groupPosition) {

        //初始化和取缓存
        SubSelectorAdapter$GroupTag viewCache;
        Object tagObj = view.getTag();
        // Any tag that is not a group holder, including no tag, is replaced by a freshly built
        // one.
        if (!(tagObj instanceof SubSelectorAdapter$GroupTag)) {
            viewCache = new SubSelectorAdapter$GroupTag();
            viewCache.checkBox = (CheckBox) view.findViewById(2131297555);
            viewCache.checkBox.setBackgroundDrawable(null);
            viewCache.titleView = (SingleLineTextView) view.findViewById(2131297557);
            viewCache.countView = (SimpleTextView) view.findViewById(2131297558);
            view.setTag(viewCache);
        } else {
            viewCache = (SubSelectorAdapter$GroupTag) tagObj;
        }

        //显示checbox
        bindGroupTag(viewCache, groupPosition);

        //背景改成主题色
        if (ThemeUtil.isNowThemeIsDefaultCache(app, false)) {
            // The default theme gets a solid color and one checkbox background; any other theme
            // uses drawable resources for both.
            view.setBackgroundColor(context.getResources().getColor(2131427578));
            viewCache.checkBox.setBackgroundResource(2130838367);
        } else {
            view.setBackgroundResource(2130843715);
            viewCache.checkBox.setBackgroundResource(2130838366);
        }
    }

    /**
     * 显示Group（种类）
     */
    private void bindGroupTag(SubSelectorAdapter$GroupTag tag, int groupPosition) {
        //必须先默认都给好,后面根据需求改
        if (!tag.checkBox.isChecked()) {
            tag.checkBox.setChecked(true);
        }
        // The title is the value stored under the first key of the group's SparseArray.
        SparseArray group = (SparseArray) getGroup(groupPosition);
        String title = (String) group.get(group.keyAt(0));
        StringBuilder sb = tag.description;
        // For TalkBack the description accumulates title, group word, title again and expansion
        // state; e.g. title A on an expanded group gives "A 分组A 已展开".
        if (AppSetting.enableTalkBack) {
            if (sb == null) {
                sb = new StringBuilder(24);
            } else {
                sb.delete(0, sb.length());
            }
            sb.append(title + " 分组");
        }

        //显示标题，种类
        tag.titleView.setText(title);
        tag.checkBox.setVisibility(View.VISIBLE);

        //取儿子个数,显示
        int count = getChildrenCount(groupPosition);
        tag.countView.setText("" + count);
        if (AppSetting.enableTalkBack) {
            sb.append(title);
        }

        //展开状态,inner选中状态
        int state = listView.isGroupExpanded(groupPosition) ? 2 : 1;
        boolean bool = state == 2 ? true : false;
        tag.checkBox.setChecked(bool);
        if (AppSetting.enableTalkBack) {
            if (tag.checkBox.isChecked()) {
                sb.append(" 已展开");
            } else {
                sb.append(" 已折叠");
            }
            tag.countView.setContentDescription(sb.toString());
            // The checkbox is hidden from accessibility so the spoken state comes from the count
            // view's description.
            AccessibilityUtil.setImportantForAccessibility(tag.checkBox, false);
        }
    }

    @Override
    public int getGroupCount() {
        return groupMap.keySet().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return ((List) groupMap.get(getGroup(groupPosition))).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Positions index the key set in insertion order; the keys are copied to an array on every
        // call, so each lookup costs time proportional to the group count.
        return ((SparseArray) (groupMap.keySet().toArray()[groupPosition]));
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        SparseArray group = (SparseArray) getGroup(groupPosition);
        // The child list is also copied to an array per call, so childPosition must be below that
        // list's size.
        return ((List) groupMap.get(group)).toArray()[childPosition];
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which is why hasStableIds reports false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        SubSelectorAdapter$GroupTag viewCache;
        // A new row is inflated from the same layout as the pinned header and given a holder;
        // recycled rows reuse the holder in their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(2130903193, parent,
                    false);
            convertView.setBackgroundResource(2130838298);
            viewCache = new SubSelectorAdapter$GroupTag();
            viewCache.titleView = (SingleLineTextView) convertView.findViewById(2131297557);
            viewCache.checkBox = (CheckBox) convertView.findViewById(2131297555);
            viewCache.countView = (SimpleTextView) convertView.findViewById(2131297558);
            convertView.setTag(viewCache);
        } else {
            viewCache = (SubSelectorAdapter$GroupTag) convertView.getTag();
        }
        ColorStateList countViewTextColor;
        // Count text color, row background and checkbox background all switch together on whether
        // the default theme is active.
        if (ThemeUtil.isNowThemeIsDefaultCache(app, false)) {
            countViewTextColor = context.getResources()
                    .getColorStateList(2131427994);
            convertView.setBackgroundResource(2130838344);
            viewCache.checkBox.setBackgroundResource(2130838367);
        } else {
            countViewTextColor = context.getResources()
                    .getColorStateList(2131427993);
            convertView.setBackgroundResource(2130838298);
            viewCache.checkBox.setBackgroundResource(2130838366);
        }
        viewCache.countView.setTextColor(countViewTextColor);
        // Stored so onClick can tell which group this row toggles.
        viewCache.groupIndex = groupPosition;
        bindGroupTag(viewCache, groupPosition);

        // Row clicks come back to onClick, which toggles this group's expansion.
        convertView.setOnClickListener(this);
        SparseArray sparseArray = (SparseArray) getGroup(groupPosition);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        MutilSelectManager$SelectedItem item = (MutilSelectManager$SelectedItem) getChild(groupPosition,
                childPosition);
        // A null child leaves convertView untouched and returns it as is, possibly null.
        if (item != null) {
            SubSelectorAdapter$ChildTag cache;
            View view;
            if (convertView != null) {
                // Recycled rows are expected to carry a child holder set by this method.
                cache = (SubSelectorAdapter$ChildTag) convertView.getTag();
                view = convertView;
            } else {
                view = LayoutInflater.from(context).inflate(2130904902, parent, false);
                cache = new SubSelectorAdapter$ChildTag(this);
                cache.checkBox = (CheckBox) view.findViewById(2131297643);
                cache.icon = (ImageView) view.findViewById(2131296901);
                cache.nameView = (TextView) view.findViewById(2131296934);
                view.setTag(cache);
            }
            // The checkbox reflects membership in the shared selection, not the recycled row's
            // earlier state.
            if (selectedItems.contains(item)) {
                cache.checkBox.setChecked(true);
            } else {
                cache.checkBox.setChecked(false);
            }
            // The first element of the face info is the face type, used together with the uin as
            // the cache key.
            Pair pair = RecentFaceDecoder.getFaceInfo(app, item.uinType, item.uin);
            Bitmap bitmap = faceDecoder.getBitmapFromCache(((Integer) pair.first).intValue(), item.uin);
            // On a cache miss a decode is requested unless the decoder is paused, and the default
            // bitmap is shown meanwhile; the completed decode triggers a refresh that rebinds this
            // row.
            if (bitmap == null) {
                if (!faceDecoder.isPausing()) {
                    faceDecoder.requestDecodeFace(item.uin, ((Integer) pair.first).intValue(), true);
                }
                bitmap = defaultBitmap;
            }
            //取头像
            cache.icon.setBackgroundDrawable(new BitmapDrawable(context.getResources(), bitmap));
            //取名字
            cache.nameView.setText(item.displayName);
            // Stored so onClick can find which item the tapped row represents.
            cache.item = item;
            if (AppSetting.enableTalkBack) {
                if (cache.checkBox.isChecked() && cache.checkBox.isEnabled()) {
                    view.setContentDescription(item.displayName + "已选中,双击取消");
                } else {
                    view.setContentDescription(item.displayName + "未选中,双击选中");
                }
            }
            view.setOnClickListener(this);
            convertView = view;
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onDecodeTaskCompleted(int taskCount, int type, String uin,
                                      Bitmap bitmap) {
        // Only a decode that produced a bitmap refreshes the list, rebinding every visible row so
        // the new avatar is read from cache.
        if (bitmap != null) {
            super.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {

        // Child and group rows are told apart by their tag type; views with any other tag are
        // ignored.
        if (view.getTag() instanceof SubSelectorAdapter$ChildTag) {
            SubSelectorAdapter$ChildTag tag = (SubSelectorAdapter$ChildTag) view.getTag();
            // The limit is 10 plus whatever the story controller returns for the current
            // selection; e.g. if it returns 0, tapping an eleventh unselected item is refused with
            // a toast.
            int maxSize = 10 + StoryMultiSelectController.containsStoryItem(selectedItems);//获取当前最多可以选择的数量

            if (tag != null && tag.item != null && tag.checkBox != null && tag.nameView != null && tag.checkBox.isEnabled()) {
                boolean containsItem = true;
                // Despite its name, containsItem ends up true when the item is not yet selected,
                // meaning the tap should add it.
                if (!(!selectedItems.contains(tag.item))) {
                    containsItem = false;
                }
                if (containsItem) {
                    // At the limit the tap returns before the list or checkbox changes, so the row
                    // stays unchecked.
                    if (selectedItems.size() >= maxSize) {
                        FMToastUtil.showToast(context.getString(2131368121));
                        return;
                    }
                    selectedItems.add(tag.item);
                } else {
                    selectedItems.remove(tag.item);
                }
                // The checkbox is set directly rather than through a list refresh, matching the
                // add or remove just made.
                tag.checkBox.setChecked(containsItem);
                if (AppSetting.enableTalkBack) {
                    if (tag.checkBox.isChecked()) {
                        view.setContentDescription(tag.nameView.getText().toString() + "已选中,双击取消");
                    } else {
                        view.setContentDescription(tag.nameView.getText().toString() + "未选中,双击选中");
                    }
                }
                // The listener is notified after both additions and removals.
                dataChangeListener.onItemRemoved();
            }
        } else if (view.getTag() instanceof SubSelectorAdapter$GroupTag) {
            SubSelectorAdapter$GroupTag tag = (SubSelectorAdapter$GroupTag) view.getTag();
            // Expansion is toggled using the stored groupIndex; the next bind then sets the
            // checkbox to match.
            if (listView.isGroupExpanded(tag.groupIndex)) {
                // 折叠
                listView.collapseGroup(tag.groupIndex);
            } else {
                // 展开
                listView.expandGroup(tag.groupIndex);
            }
        }
    }
}
