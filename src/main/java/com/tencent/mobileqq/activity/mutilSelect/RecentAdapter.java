/*
 * Lists the entries of a LinkedHashMap as checkable rows with a face and a title, and tracks the
 * chosen ones in a selected list shared with the caller. getView binds each row by position and
 * marks it checked if the selected list contains the item. It shows a cached face, or the default
 * bitmap while FaceDecoder decodes the real one. A finished decode calls notifyDataSetChanged so
 * rows rebind. A row click adds or removes its item in the selected list, up to a limit based on
 * the story controller's count, and then calls the IDataChange listener. The map and list are the
 * caller's own objects and are changed in place.
 */
package com.tencent.mobileqq.activity.mutilSelect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.common.config.AppSetting;
import com.tencent.mobileqq.activity.recent.RecentFaceDecoder;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.filemanager.util.FMToastUtil;
import com.tencent.mobileqq.util.FaceDecoder;
import com.tencent.mobileqq.util.FaceDecoder$DecodeTaskCompletionListener;
import com.tencent.mobileqq.utils.ImageUtil;
import com.tencent.widget.ListView;

import java.util.LinkedHashMap;
import java.util.List;

public class RecentAdapter extends BaseAdapter
        implements View.OnClickListener, FaceDecoder$DecodeTaskCompletionListener
{
    private Context context;
    private IDataChange dataChangeListener;
    private QQAppInterface appInterface;
    protected final StoryMultiSelectController storyMultiSelectController;
    /**
     * Rows in insertion order, keyed by String; the values are MutilSelectManager$SelectedItem
     * objects, as getView casts them.
     */
    private LinkedHashMap itemMap;
    /**
     * Shared with the caller; onClick adds items to it and removes them directly.
     */
    private List selectedList;
    /**
     * Shown for any row whose face is not yet in the decoder's cache.
     */
    private final Bitmap defaultBitmap;
    FaceDecoder faceDecoder;
    ListView listView;

    public RecentAdapter(Context paramContext, IDataChange paramIDataChange, ListView ListView, QQAppInterface paramQQAppInterface, LinkedHashMap paramLinkedHashMap, List paramList) {
        this.context = paramContext;
        // The context must be a MutilSelectManager or this cast throws ClassCastException; its
        // story controller sets the selection limit in onClick.
        this.storyMultiSelectController = ((MutilSelectManager)paramContext).storyController;
        this.itemMap = paramLinkedHashMap;
        this.selectedList = paramList;
        this.appInterface = paramQQAppInterface;
        this.dataChangeListener = paramIDataChange;
        this.defaultBitmap = ImageUtil.getDefaultFaceBitmap();

        this.faceDecoder = new FaceDecoder(paramContext, paramQQAppInterface);
        // Decode completions come back to onDecodeTaskCompleted, which refreshes the list.
        this.faceDecoder.setDecodeTaskCompletionListener(this);
        this.listView = ListView;
    }

    @Override
    public int getCount()
    {
        return this.itemMap.size();
    }

    @Override
    public Object getItem(int paramInt)
    {
        // Copies all keys into an array on every call, so each lookup costs time linear in the map
        // size; a position at or above getCount throws an index exception.
        String str = (String)this.itemMap.keySet().toArray()[paramInt];
        return this.itemMap.get(str);
    }

    @Override
    public long getItemId(int paramInt)
    {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0L;
    }

    @Override
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
        MutilSelectManager$SelectedItem localSelectedItem = (MutilSelectManager$SelectedItem)getItem(paramInt);
        if (localSelectedItem != null)
        {
            RecentAdapter$ViewHolder localViewHolder;
            if (paramView != null)
            {
                // Reuses the holder stored as the tag when this row view was first inflated.
                localViewHolder = (RecentAdapter$ViewHolder)paramView.getTag();
            }
            else
            {
                localViewHolder = new RecentAdapter$ViewHolder(this);
                paramView = LayoutInflater.from(this.context).inflate(2130904902, paramViewGroup, false);
                localViewHolder.checkBox = ((CheckBox)paramView.findViewById(2131297643));
                localViewHolder.faceView = ((ImageView)paramView.findViewById(2131296901));
                localViewHolder.titleView = ((TextView)paramView.findViewById(2131296934));
                // The tag links the row to its holder, both for reuse here and for onClick.
                paramView.setTag(localViewHolder);
            }
            // Checked state is derived from the selected list each bind, using the list's contains
            // and so the item's equals.
            if (this.selectedList.contains(localSelectedItem))
                localViewHolder.checkBox.setChecked(true);
            else
                localViewHolder.checkBox.setChecked(false);
            // The pair's first element, an Integer, is the key passed to both the cache lookup and
            // the decode request.
            Pair localPair = RecentFaceDecoder.getFaceInfo(this.appInterface, localSelectedItem.uinType, localSelectedItem.uin);
            Bitmap localBitmap = this.faceDecoder.getBitmapFromCache(((Integer)localPair.first).intValue(), localSelectedItem.uin);
            // On a cache miss the default bitmap is shown now, and a decode is requested only
            // while the decoder is not pausing; a successful decode refreshes the list so getView
            // runs again and repeats the cache lookup.
            if (localBitmap == null)
            {
                if (!this.faceDecoder.isPausing())
                    this.faceDecoder.requestDecodeFace(localSelectedItem.uin, ((Integer)localPair.first).intValue(), true);
                localBitmap = this.defaultBitmap;
            }
            localViewHolder.faceView.setBackgroundDrawable(new BitmapDrawable(this.context.getResources(), localBitmap));
            localViewHolder.titleView.setText(localSelectedItem.displayName);
            localViewHolder.item = localSelectedItem;
            // For accessibility the row description joins the display name with a selected or
            // not-selected hint, matching the checkbox state just set.
            if (AppSetting.accessibilityEnabled)
                if ((localViewHolder.checkBox.isChecked()) && (localViewHolder.checkBox.isEnabled()))
                    paramView.setContentDescription(localSelectedItem.displayName + "已选中,双击取消");
                else
                    paramView.setContentDescription(localSelectedItem.displayName + "未选中,双击选中");
            // The whole row, not just the checkbox, toggles selection; onClick finds the item
            // through the row's tag.
            paramView.setOnClickListener(this);
        }
        return paramView;
    }

    @Override
    public void onClick(View paramView)
    {
        RecentAdapter$ViewHolder localViewHolder = (RecentAdapter$ViewHolder)paramView.getTag();
        // Taps on rows without a bound holder, item or views are ignored.
        if (((localViewHolder == null) || (localViewHolder.item == null) || (localViewHolder.checkBox == null) || (localViewHolder.titleView == null)))
            return;
        // A disabled checkbox blocks toggling in both directions.
        if (!localViewHolder.checkBox.isEnabled())
            return;

        // selecting is true when this click selects the item and false when it deselects it.
        boolean selecting = !this.selectedList.contains(localViewHolder.item);
        if (selecting) {
            // At most ten more items than the controller's count may be selected
            int i = 10 + this.storyMultiSelectController.getSelectedCount();
            // Example: with a controller count of 2 the limit is 12; at 12 selected items the tap
            // shows the toast and changes nothing, while at 11 the item is added.
            if (this.selectedList.size() >= i)
            {
                FMToastUtil.showToast(this.context.getString(2131368121));
                return;
            }
            this.selectedList.add(localViewHolder.item);
        }
        else {
            this.selectedList.remove(localViewHolder.item);
        }
        // Set only after the list changed, so the checkbox matches the selected list.
        localViewHolder.checkBox.setChecked(selecting);
        if (AppSetting.accessibilityEnabled)
            if (localViewHolder.checkBox.isChecked())
                paramView.setContentDescription(localViewHolder.titleView.getText().toString() + "已选中,双击取消");
            else
                paramView.setContentDescription(localViewHolder.titleView.getText().toString() + "未选中,双击选中");
        // Runs after both adding and removing, so the listener hears of every toggle.
        this.dataChangeListener.onItemRemoved();
    }

    public void destroy()
    {
        // Releases the FaceDecoder that the constructor created.
        this.faceDecoder.destroy();
    }

    @Override
    public void onDecodeTaskCompleted(int paramInt1, int paramInt2, String paramString, Bitmap paramBitmap)
    {
        // A failed decode gives no bitmap and causes no refresh.
        if (paramBitmap == null)
            return;

        super.notifyDataSetChanged();
    }
}
